/*
 * Connects a LoginRegisterActivity to its layout. The two-argument constructor looks up seven
 * views under a root view and stores four of them in the activity's fields. It sends clicks on all
 * seven to the activity's single onViewClicked handler through debouncing listeners. Each clicked
 * view is also kept in a field here so that unbind can later detach its listener. unbind may run
 * only once, because the second call finds target already cleared and throws.
 */
package com.pellefen.red.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, and also the marker of a live binding: unbind sets it to null and treats a
   * null value as already unbound.
   */
  private LoginRegisterActivity target;

  /**
   * These view fields exist only so unbind can reach each clicked view again to remove its
   * listener, including views the activity keeps no field for.
   */
  private View view7f0802b3;

  private View view7f0802b2;

  private View view7f080290;

  private View view7f080296;

  private View view7f080286;

  private View view7f080288;

  private View view7f080291;

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error if the id is not under source; the description string
    // names the field and method so that error points at the right binding.
    view = Utils.findRequiredView(source, R.id.v_login_btn, "field 'vLoginBtn' and method 'onViewClicked'");
    // castView checks the found view is a TextView, so a layout that uses another widget type
    // fails here at bind time rather than later at use.
    target.vLoginBtn = Utils.castView(view, R.id.v_login_btn, "field 'vLoginBtn'", TextView.class);
    view7f0802b3 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_register_btn, "field 'vRegisterBtn' and method 'onViewClicked'");
    target.vRegisterBtn = Utils.castView(view, R.id.v_register_btn, "field 'vRegisterBtn'", TextView.class);
    view7f0802b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_login_wechat, "field 'vLoginWechat' and method 'onViewClicked'");
    target.vLoginWechat = Utils.castView(view, R.id.v_login_wechat, "field 'vLoginWechat'", ImageView.class);
    view7f080290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_register_way_layout, "field 'vRegisterWayLayout' and method 'onViewClicked'");
    target.vRegisterWayLayout = Utils.castView(view, R.id.v_register_way_layout, "field 'vRegisterWayLayout'", LinearLayout.class);
    view7f080296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel, register-code and register views get only click handling; the activity has no
    // field for them, so only this object holds their references.
    view = Utils.findRequiredView(source, R.id.v_cancel, "method 'onViewClicked'");
    view7f080286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_register_code, "method 'onViewClicked'");
    view7f080288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_register, "method 'onViewClicked'");
    view7f080291 = view;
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
    LoginRegisterActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds views from the layout after
    // unbinding.
    target.vLoginBtn = null;
    target.vRegisterBtn = null;
    target.vLoginWechat = null;
    target.vRegisterWayLayout = null;

    // Removes each listener before dropping the reference; each listener captures target, so a
    // view outliving the activity would otherwise keep it reachable.
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
    view7f0802b2.setOnClickListener(null);
    view7f0802b2 = null;
    view7f080290.setOnClickListener(null);
    view7f080290 = null;
    view7f080296.setOnClickListener(null);
    view7f080296 = null;
    view7f080286.setOnClickListener(null);
    view7f080286 = null;
    view7f080288.setOnClickListener(null);
    view7f080288 = null;
    view7f080291.setOnClickListener(null);
    view7f080291 = null;
  }
}
