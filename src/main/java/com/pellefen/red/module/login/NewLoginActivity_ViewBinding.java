/*
 * Connects a NewLoginActivity to its layout. The privacy-agreement text view is stored in the
 * activity's field. Clicks on the WeChat login, phone login and phone register views are debounced
 * and sent to the activity's onViewClicked. The three clicked views are held here so unbind can
 * remove their listeners, and a second unbind throws.
 */
package com.pellefen.red.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View view7f080254;

  private View view7f080251;

  private View view7f080255;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view and checks its type in one step, failing if it is missing or not a
    // TextView; agreementTextClick relies on this field being set.
    target.vPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.v_privacy_agreement, "field 'vPrivacyAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_wechat_login_btn, "method 'onViewClicked'");
    view7f080254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_phone_login_btn, "method 'onViewClicked'");
    view7f080251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_phone_regist_btn, "method 'onViewClicked'");
    view7f080255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPrivacyAgreement = null;

    // Removing each listener drops the view's reference to the activity, which the listener
    // captured.
    view7f080254.setOnClickListener(null);
    view7f080254 = null;
    view7f080251.setOnClickListener(null);
    view7f080251 = null;
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
  }
}
