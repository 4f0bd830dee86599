/*
 * Connects InviteCodeActivity to its layout. The constructor finds the invite-code EditText and
 * the next button under the given root, stores them, and routes button clicks to onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.pellefen.red.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same button it was set on.
   */
  private View view7f080278;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // With no root given, the activity's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.vNewInviteCodeEd = Utils.findRequiredViewAsType(source, R.id.v_new_invite_code_ed, "field 'vNewInviteCodeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_code_next, "method 'onViewClicked'");
    view7f080278 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards them to the
    // activity.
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
    InviteCodeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNewInviteCodeEd = null;

    view7f080278.setOnClickListener(null);
    view7f080278 = null;
  }
}
