/*
 * Connects a MemberActivity.VipTcHolder to the views of one membership-package row. The
 * constructor finds the period name, price, per-day price and check-mark views by id in the source
 * view; Utils.findRequiredViewAsType fails if one is missing or has the wrong type. unbind nulls
 * all four fields and the target, so calling it twice throws IllegalStateException.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class MemberActivity$VipTcHolder_ViewBinding implements Unbinder {
  private MemberActivity.VipTcHolder target;

  @UiThread
  public MemberActivity$VipTcHolder_ViewBinding(MemberActivity.VipTcHolder target, View source) {
    this.target = target;

    target.vVipTcTimeName = Utils.findRequiredViewAsType(source, R.id.v_vip_tc_time_name, "field 'vVipTcTimeName'", TextView.class);
    target.vVipTcMoney = Utils.findRequiredViewAsType(source, R.id.v_vip_tc_money, "field 'vVipTcMoney'", TextView.class);
    target.vVipTcMoneyTime = Utils.findRequiredViewAsType(source, R.id.v_vip_tc_money_time, "field 'vVipTcMoneyTime'", TextView.class);
    target.vPayWayChecked = Utils.findRequiredViewAsType(source, R.id.v_pay_way_checked, "field 'vPayWayChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity.VipTcHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVipTcTimeName = null;
    target.vVipTcMoney = null;
    target.vVipTcMoneyTime = null;
    target.vPayWayChecked = null;
  }
}
