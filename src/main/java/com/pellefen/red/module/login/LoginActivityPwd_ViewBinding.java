/*
 * Binds LoginActivityPwd's views from a root view into its fields and routes clicks on the login
 * and register views to onViewClicked; unbind reverses both. The one-argument constructor uses the
 * activity's decor view as that root, so the layout must already be set.
 */
package com.pellefen.red.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.pellefen.red.base.view.MyToolbar;

public class LoginActivityPwd_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as released.
   */
  private LoginActivityPwd target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View vLoginView;

  private View vLoginRegisterView;

  @UiThread
  public LoginActivityPwd_ViewBinding(LoginActivityPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityPwd_ViewBinding(final LoginActivityPwd target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.vLoginPhoneEd = Utils.findRequiredViewAsType(source, R.id.v_login_phone_ed, "field 'vLoginPhoneEd'", EditText.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'vPhone'", LinearLayout.class);
    target.vLoginCheckCodeText = Utils.findRequiredViewAsType(source, R.id.v_login_check_code_text, "field 'vLoginCheckCodeText'", TextView.class);
    target.vLoginCheckCodeEd = Utils.findRequiredViewAsType(source, R.id.v_login_check_code_ed, "field 'vLoginCheckCodeEd'", EditText.class);
    // The check code view is bound to its field only; unlike in LoginActivity's binding, it gets
    // no click listener here.
    target.vLoginCheckCodeBt = Utils.findRequiredViewAsType(source, R.id.v_login_check_code_bt, "field 'vLoginCheckCodeBt'", TextView.class);
    target.vLoginCheckCodeLayout = Utils.findRequiredViewAsType(source, R.id.v_login_check_code_layout, "field 'vLoginCheckCodeLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.v_login, "field 'vLogin' and method 'onViewClicked'");
    target.vLogin = Utils.castView(view, R.id.v_login, "field 'vLogin'", TextView.class);
    vLoginView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.v_login_register, "field 'vLoginRegister' and method 'onViewClicked'");
    target.vLoginRegister = Utils.castView(view, R.id.v_login_register, "field 'vLoginRegister'", TextView.class);
    vLoginRegisterView = view;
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
    LoginActivityPwd target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLoginPhoneEd = null;
    target.vPhone = null;
    target.vLoginCheckCodeText = null;
    target.vLoginCheckCodeEd = null;
    target.vLoginCheckCodeBt = null;
    target.vLoginCheckCodeLayout = null;
    target.vLogin = null;
    target.toolbar = null;
    target.vLoginRegister = null;

    // Removing the listeners stops these views from holding the anonymous listeners that reference
    // the activity.
    vLoginView.setOnClickListener(null);
    vLoginView = null;
    vLoginRegisterView.setOnClickListener(null);
    vLoginRegisterView = null;
  }
}
