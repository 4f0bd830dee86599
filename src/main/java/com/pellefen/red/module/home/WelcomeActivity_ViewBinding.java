/*
 * Connects a WelcomeActivity's view fields to views found in its layout and routes clicks on the
 * jump, confirm and cancel views to the activity's onViewClicked. The constructor looks up each
 * view by id under the source view, casts it, and stores it on the activity. For the three
 * clickable views it also keeps its own reference, so unbind can later detach their listeners.
 * unbind may run once: it nulls the activity's fields and those listeners, and a second call
 * throws.
 */
package com.pellefen.red.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131296650;

  private View view2131296581;

  private View view2131296580;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The single-argument form searches from the window's decor view, so every bound id must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.vWelcomeJumpNum = Utils.findRequiredViewAsType(source, R.id.v_welcome_jump_num, "field 'vWelcomeJumpNum'", TextView.class);
    // The string is only a description for the error raised when the id is missing, naming both
    // the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.v_welcome_jump, "field 'vWelcomeJump' and method 'onViewClicked'");
    target.vWelcomeJump = Utils.castView(view, R.id.v_welcome_jump, "field 'vWelcomeJump'", LinearLayout.class);
    // The raw view is kept here so unbind can clear its listener without going through the
    // activity's fields.
    view2131296650 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, and the activity tells them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.vAgreementContent = Utils.findRequiredViewAsType(source, R.id.v_agreement_content, "field 'vAgreementContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_agreement_confirm, "field 'vAgreementConfirm' and method 'onViewClicked'");
    target.vAgreementConfirm = Utils.castView(view, R.id.v_agreement_confirm, "field 'vAgreementConfirm'", TextView.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_agreement_cancel, "field 'vAgreementCancel' and method 'onViewClicked'");
    target.vAgreementCancel = Utils.castView(view, R.id.v_agreement_cancel, "field 'vAgreementCancel'", TextView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vAgreementLayout = Utils.findRequiredViewAsType(source, R.id.v_agreement_layout, "field 'vAgreementLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // target doubles as the bound flag; because it is cleared first, a second unbind reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWelcomeJumpNum = null;
    target.vWelcomeJump = null;
    target.vAgreementContent = null;
    target.vAgreementConfirm = null;
    target.vAgreementCancel = null;
    target.vAgreementLayout = null;

    // Removing the listeners drops their captured reference to the activity from these views.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
