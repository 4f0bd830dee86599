/*
 * Looks up the image and two text views of one recharge row inside the row's view and stores them
 * in the holder's fields, and nulls those fields again on unbind.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class GoldRechargeDialog$GoldRechargeHolder_ViewBinding implements Unbinder {
  private GoldRechargeDialog.GoldRechargeHolder target;

  @UiThread
  public GoldRechargeDialog$GoldRechargeHolder_ViewBinding(GoldRechargeDialog.GoldRechargeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout mismatch fails at bind time.
    target.vGoldImg = Utils.findRequiredViewAsType(source, R.id.v_gold_img, "field 'vGoldImg'", ImageView.class);
    target.vGoldItemNum = Utils.findRequiredViewAsType(source, R.id.v_gold_item_num, "field 'vGoldItemNum'", TextView.class);
    target.vGoldItemNum1 = Utils.findRequiredViewAsType(source, R.id.v_gold_item_num1, "field 'vGoldItemNum1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldRechargeDialog.GoldRechargeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.vGoldImg = null;
    target.vGoldItemNum = null;
    target.vGoldItemNum1 = null;
  }
}
