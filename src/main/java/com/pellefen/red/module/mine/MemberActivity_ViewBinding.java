/*
 * Binds MemberActivity's views into its fields and sends clicks on the pay-confirm view to the
 * activity's onViewClicked; unbind undoes both. The constructor must run after the activity's
 * content view is set, because every lookup is required and throws when its id is absent. unbind
 * may run only once, since the target reference it clears doubles as its guard.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on, after the target's
   * own field has already been nulled.
   */
  private View vMemberPayConfirmView;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Searches the whole window's decor view, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    target.vMemberVipzx = Utils.findRequiredViewAsType(source, R.id.v_member_vipzx, "field 'vMemberVipzx'", TextView.class);
    target.vMemberVipzxRv = Utils.findRequiredViewAsType(source, R.id.v_member_vipzx_rv, "field 'vMemberVipzxRv'", RecyclerView.class);
    target.vMemberViptc = Utils.findRequiredViewAsType(source, R.id.v_member_viptc, "field 'vMemberViptc'", TextView.class);
    target.vMemberViptcRv = Utils.findRequiredViewAsType(source, R.id.v_member_viptc_rv, "field 'vMemberViptcRv'", RecyclerView.class);
    target.vMemberPayWay = Utils.findRequiredViewAsType(source, R.id.v_member_pay_way, "field 'vMemberPayWay'", TextView.class);
    target.vMemberPayWayRv = Utils.findRequiredViewAsType(source, R.id.v_member_pay_way_rv, "field 'vMemberPayWayRv'", RecyclerView.class);
    target.vMemberPayMoney = Utils.findRequiredViewAsType(source, R.id.v_member_pay_money, "field 'vMemberPayMoney'", TextView.class);
    // Looked up as a plain View first because one view serves both the typed field and the click
    // listener, and the message names both uses.
    View view = Utils.findRequiredView(source, R.id.v_member_pay_confirm, "field 'vMemberPayConfirm' and method 'onViewClicked'");
    target.vMemberPayConfirm = Utils.castView(view, R.id.v_member_pay_confirm, "field 'vMemberPayConfirm'", TextView.class);
    vMemberPayConfirmView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap calls onViewClicked once.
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
    MemberActivity target = this.target;
    // Clearing target before anything else turns a second unbind into an IllegalStateException
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMemberVipzx = null;
    target.vMemberVipzxRv = null;
    target.vMemberViptc = null;
    target.vMemberViptcRv = null;
    target.vMemberPayWay = null;
    target.vMemberPayWayRv = null;
    target.vMemberPayMoney = null;
    target.vMemberPayConfirm = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    vMemberPayConfirmView.setOnClickListener(null);
    vMemberPayConfirmView = null;
  }
}
