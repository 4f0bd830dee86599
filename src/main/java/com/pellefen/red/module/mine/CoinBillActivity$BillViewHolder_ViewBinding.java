package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class CoinBillActivity$BillViewHolder_ViewBinding implements Unbinder {
  private CoinBillActivity.BillViewHolder target;

  @UiThread
  public CoinBillActivity$BillViewHolder_ViewBinding(CoinBillActivity.BillViewHolder target,
      View source) {
    this.target = target;

    target.vBillType = Utils.findRequiredViewAsType(source, R.id.v_bill_type, "field 'vBillType'", TextView.class);
    target.vBillTime = Utils.findRequiredViewAsType(source, R.id.v_bill_time, "field 'vBillTime'", TextView.class);
    target.vBillAmount = Utils.findRequiredViewAsType(source, R.id.v_bill_amount, "field 'vBillAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinBillActivity.BillViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBillType = null;
    target.vBillTime = null;
    target.vBillAmount = null;
  }
}
