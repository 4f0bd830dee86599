/*
 * Connects BindPhoneActivity's annotated fields to the views in its layout and routes the
 * send-code, bind and back clicks to onViewClicked. The constructor looks up each view by id,
 * casts it to the declared type, and keeps the three clickable views so unbind can detach their
 * listeners later. unbind nulls every view field on the activity and removes the listeners, and it
 * may run only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept only so unbind can clear their click listeners; the back button has no activity field,
   * only this reference.
   */
  private View vBindCheckCodeBtView;
  private View vBindView;
  private View vBindBackView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With no explicit root, the activity's decor view is searched, so the layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an exception that names the field.
    target.vBindPhoneEd = Utils.findRequiredViewAsType(source,
        R.id.v_bind_phone_ed, "field 'vBindPhoneEd'", EditText.class);
    target.vBindPhone = Utils.findRequiredViewAsType(source,
        R.id.v_bind_phone, "field 'vBindPhone'", LinearLayout.class);
    target.vBindCheckCodeText = Utils.findRequiredViewAsType(source,
        R.id.v_bind_check_code_text, "field 'vBindCheckCodeText'", TextView.class);
    target.vBindCheckCodeEd = Utils.findRequiredViewAsType(source,
        R.id.v_bind_check_code_ed, "field 'vBindCheckCodeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_bind_check_code_bt, "field 'vBindCheckCodeBt' and method 'onViewClicked'");
    target.vBindCheckCodeBt = Utils.castView(view, R.id.v_bind_check_code_bt, "field 'vBindCheckCodeBt'", TextView.class);
    vBindCheckCodeBtView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, then forwards the clicked view,
    // whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vBindCheckCodeLayout = Utils.findRequiredViewAsType(source,
        R.id.v_bind_check_code_layout, "field 'vBindCheckCodeLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.v_bind, "field 'vBind' and method 'onViewClicked'");
    target.vBind = Utils.castView(view, R.id.v_bind, "field 'vBind'", TextView.class);
    vBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vPrivacyAgreement = Utils.findRequiredViewAsType(source,
        R.id.v_privacy_agreement, "field 'vPrivacyAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_bind_back, "method 'onViewClicked'");
    vBindBackView = view;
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
    BindPhoneActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBindPhoneEd = null;
    target.vBindPhone = null;
    target.vBindCheckCodeText = null;
    target.vBindCheckCodeEd = null;
    target.vBindCheckCodeBt = null;
    target.vBindCheckCodeLayout = null;
    target.vBind = null;
    target.vPrivacyAgreement = null;

    // Removing the listeners drops the anonymous classes that capture target.
    vBindCheckCodeBtView.setOnClickListener(null);
    vBindCheckCodeBtView = null;
    vBindView.setOnClickListener(null);
    vBindView = null;
    vBindBackView.setOnClickListener(null);
    vBindBackView = null;
  }
}
