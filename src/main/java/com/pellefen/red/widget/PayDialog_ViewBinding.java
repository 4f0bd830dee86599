/*
 * Connects PayDialog's annotated view fields and its onViewClicked handler to views found by id
 * under a source view, and unbind undoes both. The cancel and confirm views get click listeners
 * that forward to onViewClicked. The three display views are only stored in fields. Every lookup
 * is required and checked against the field's type, so a missing id or the wrong view class fails
 * at bind time.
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

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target) {
    // Uses the window's decor view as the lookup root. PayDialog itself binds through the
    // two-argument form with its inflated view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    // The cancel view is both a field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.v_gold_pay_cancel, "field 'vGoldPayCancel' and method 'onViewClicked'");
    target.vGoldPayCancel = Utils.castView(view, R.id.v_gold_pay_cancel, "field 'vGoldPayCancel'", ImageView.class);
    cancelView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vGoldCoinPayNum = Utils.findRequiredViewAsType(source, R.id.v_gold_coin_pay_num, "field 'vGoldCoinPayNum'", TextView.class);
    target.vGoldCoinPayMoney = Utils.findRequiredViewAsType(source, R.id.v_gold_coin_pay_money, "field 'vGoldCoinPayMoney'", TextView.class);
    target.vGoldPayRv = Utils.findRequiredViewAsType(source, R.id.v_gold_pay_rv, "field 'vGoldPayRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_gold_coin_confirm, "field 'vGoldCoinConfirm' and method 'onViewClicked'");
    target.vGoldCoinConfirm = Utils.castView(view, R.id.v_gold_coin_confirm, "field 'vGoldCoinConfirm'", TextView.class);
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
    PayDialog target = this.target;
    // A second call to unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGoldPayCancel = null;
    target.vGoldCoinPayNum = null;
    target.vGoldCoinPayMoney = null;
    target.vGoldPayRv = null;
    target.vGoldCoinConfirm = null;

    // Removing the listeners drops the views' references back to the dialog through the captured
    // target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
