/*
 * Binds GoldRechargeDialog's cancel button, recharge list and confirm button from a source view
 * and routes clicks on both buttons to its onViewClicked; unbind clears the fields and the two
 * click listeners.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class GoldRechargeDialog_ViewBinding implements Unbinder {
  private GoldRechargeDialog target;

  /**
   * The cancel and confirm views are kept only so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public GoldRechargeDialog_ViewBinding(GoldRechargeDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view, so the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldRechargeDialog_ViewBinding(final GoldRechargeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_gold_recharge_cancel, "field 'vGoldRechargeCancel' and method 'onViewClicked'");
    target.vGoldRechargeCancel = Utils.castView(view, R.id.v_gold_recharge_cancel, "field 'vGoldRechargeCancel'", ImageView.class);
    cancelView = view;
    // ButterKnife's debouncing listener passes on the clicked view, so onViewClicked tells the two
    // buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vGoldRechargeRv = Utils.findRequiredViewAsType(source, R.id.v_gold_recharge_rv, "field 'vGoldRechargeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_gold_recharge_confirm, "field 'vGoldRechargeConfirm' and method 'onViewClicked'");
    target.vGoldRechargeConfirm = Utils.castView(view, R.id.v_gold_recharge_confirm, "field 'vGoldRechargeConfirm'", TextView.class);
    confirmView = view;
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
    GoldRechargeDialog target = this.target;
    // Because target is nulled on the first unbind, a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGoldRechargeCancel = null;
    target.vGoldRechargeRv = null;
    target.vGoldRechargeConfirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
