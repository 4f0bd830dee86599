/*
 * Connects the five views of a selected-gift row, including the quantity stepper, to
 * ManGiftDialog.SelectGiftViewHolder, and releases them. Every lookup runs under the row view
 * given as source. Each required lookup fails with an exception naming the field when the id is
 * absent or has another type, so the row layout must carry all five ids.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class ManGiftDialog$SelectGiftViewHolder_ViewBinding implements Unbinder {
  private ManGiftDialog.SelectGiftViewHolder target;

  @UiThread
  public ManGiftDialog$SelectGiftViewHolder_ViewBinding(ManGiftDialog.SelectGiftViewHolder target,
      View source) {
    this.target = target;

    target.vOneImg = Utils.findRequiredViewAsType(source, R.id.v_one_img, "field 'vOneImg'", ImageView.class);
    target.vOneName = Utils.findRequiredViewAsType(source, R.id.v_one_name, "field 'vOneName'", TextView.class);
    target.vOneGoldNum = Utils.findRequiredViewAsType(source, R.id.v_one_gold_num, "field 'vOneGoldNum'", TextView.class);
    target.vOneLayout = Utils.findRequiredViewAsType(source, R.id.v_one_layout, "field 'vOneLayout'", ConstraintLayout.class);
    // The view at this id is cast to the app's own AmountView, so the layout must use that class
    // here.
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManGiftDialog.SelectGiftViewHolder target = this.target;
    // Clearing target first makes the binding single-use, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOneImg = null;
    target.vOneName = null;
    target.vOneGoldNum = null;
    target.vOneLayout = null;
    target.amountView = null;
  }
}
