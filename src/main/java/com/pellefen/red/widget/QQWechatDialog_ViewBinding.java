/*
 * Binds the dialog's cancel icon, hint text, RecyclerView and non-member layout by id, and routes
 * debounced clicks on the cancel icon to the dialog's onViewClicked. unbind nulls those fields and
 * detaches the listener.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class QQWechatDialog_ViewBinding implements Unbinder {
  private QQWechatDialog target;

  private View view7f080267;

  @UiThread
  public QQWechatDialog_ViewBinding(QQWechatDialog target) {
    // Uses the window's decor view as the lookup root, so this constructor works only after the
    // dialog's content view has been set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QQWechatDialog_ViewBinding(final QQWechatDialog target, View source) {
    this.target = target;

    View view;
    // The cancel view is looked up once and serves both as the field value and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.v_cancel, "field 'mVCancel' and method 'onViewClicked'");
    target.mVCancel = Utils.castView(view, R.id.v_cancel, "field 'mVCancel'", ImageView.class);
    view7f080267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mVTripText = Utils.findRequiredViewAsType(source, R.id.v_trip_text, "field 'mVTripText'", TextView.class);
    target.mVRv = Utils.findRequiredViewAsType(source, R.id.v_rv, "field 'mVRv'", RecyclerView.class);
    target.mVNotMemberLayout = Utils.findRequiredViewAsType(source, R.id.v_not_member_layout, "field 'mVNotMemberLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQWechatDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVCancel = null;
    target.mVTripText = null;
    target.mVRv = null;
    target.mVNotMemberLayout = null;

    // Detaching the listener drops its reference to the dialog along with the cleared fields.
    view7f080267.setOnClickListener(null);
    view7f080267 = null;
  }
}
