/*
 * Wires one row holder of the QQ/WeChat dialog to its item view by looking up its icon, text and
 * copy views by id and sending debounced clicks on the copy view to the holder's onViewClicked.
 * unbind undoes this and may run only once per binding.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class QQWechatDialog$QqWechatHolder_ViewBinding implements Unbinder {
  private QQWechatDialog.QqWechatHolder target;

  /**
   * Keeps the copy view so unbind can detach its click listener after the holder's fields are
   * nulled.
   */
  private View view7f080282;

  @UiThread
  public QQWechatDialog$QqWechatHolder_ViewBinding(final QQWechatDialog.QqWechatHolder target, View source) {
    this.target = target;

    View view;
    target.mVIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'mVIcon'", ImageView.class);
    target.mVText = Utils.findRequiredViewAsType(source, R.id.v_text, "field 'mVText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_copy, "field 'mVCopy' and method 'onViewClicked'");
    target.mVCopy = Utils.castView(view, R.id.v_copy, "field 'mVCopy'", TextView.class);
    view7f080282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QQWechatDialog.QqWechatHolder target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVIcon = null;
    target.mVText = null;
    target.mVCopy = null;

    view7f080282.setOnClickListener(null);
    view7f080282 = null;
  }
}
