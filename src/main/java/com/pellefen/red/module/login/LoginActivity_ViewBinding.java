/*
 * Binds LoginActivity's views from a root view into the activity's fields and sends clicks on the
 * check code, login and register views to its onViewClicked; unbind clears the fields and removes
 * those three listeners. It differs from the password screen's binding only in giving the check
 * code view a click listener.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a repeat call.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can detach the listener; the target's own field is cleared separately.
   */
  private View vLoginCheckCodeBtView;

  private View vLoginView;

  private View vLoginRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the search root, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or belongs to a view of another
    // type, and the message names the field.
    target.vLoginPhoneEd = Utils.findRequiredViewAsType(source, R.id.v_login_phone_ed, "field 'vLoginPhoneEd'", EditText.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'vPhone'", LinearLayout.class);
    target.vLoginCheckCodeText = Utils.findRequiredViewAsType(source, R.id.v_login_check_code_text, "field 'vLoginCheckCodeText'", TextView.class);
    target.vLoginCheckCodeEd = Utils.findRequiredViewAsType(source, R.id.v_login_check_code_ed, "field 'vLoginCheckCodeEd'", EditText.class);
    // findRequiredView plus castView is used where the view also needs a listener, because the raw
    // view has to be kept in vLoginCheckCodeBtView.
    view = Utils.findRequiredView(source, R.id.v_login_check_code_bt, "field 'vLoginCheckCodeBt' and method 'onViewClicked'");
    target.vLoginCheckCodeBt = Utils.castView(view, R.id.v_login_check_code_bt, "field 'vLoginCheckCodeBt'", TextView.class);
    vLoginCheckCodeBtView = view;
    // All three listeners call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLoginCheckCodeLayout = Utils.findRequiredViewAsType(source, R.id.v_login_check_code_layout, "field 'vLoginCheckCodeLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.v_login, "field 'vLogin' and method 'onViewClicked'");
    target.vLogin = Utils.castView(view, R.id.v_login, "field 'vLogin'", TextView.class);
    vLoginView = view;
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
    LoginActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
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

    // Listeners are detached after the target's fields are nulled, because the binding's own
    // references still point at the views.
    vLoginCheckCodeBtView.setOnClickListener(null);
    vLoginCheckCodeBtView = null;
    vLoginView.setOnClickListener(null);
    vLoginView = null;
    vLoginRegisterView.setOnClickListener(null);
    vLoginRegisterView = null;
  }
}
