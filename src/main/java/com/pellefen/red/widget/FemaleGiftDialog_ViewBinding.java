/*
 * Links the gift dialog's views to its fields by resource id and sends clicks on the cancel and
 * confirm views to onViewClicked through debouncing listeners. unbind undoes both, dropping the
 * view references and removing the listeners.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class FemaleGiftDialog_ViewBinding implements Unbinder {
  private FemaleGiftDialog target;

  private View cancelClickView;

  private View confirmSendClickView;

  @UiThread
  public FemaleGiftDialog_ViewBinding(FemaleGiftDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FemaleGiftDialog_ViewBinding(final FemaleGiftDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_cancel, "field 'vCancel' and method 'onViewClicked'");
    target.vCancel = Utils.castView(view, R.id.v_cancel, "field 'vCancel'", ImageView.class);
    // Kept so that unbind can remove this listener later.
    cancelClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps do not run onViewClicked several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No type check here, because the field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.vGiftFemaleRv = Utils.findRequiredViewAsType(source, R.id.v_gift_female_rv, "field 'vGiftFemaleRv'", RecyclerView.class);
    target.vFemaleTittle = Utils.findRequiredViewAsType(source, R.id.v_female_tittle, "field 'vFemaleTittle'", TextView.class);
    target.vGoldCoinText = Utils.findRequiredViewAsType(source, R.id.v_gold_coin_text, "field 'vGoldCoinText'", TextView.class);
    target.vFemaleGoldCoinPayNum = Utils.findRequiredViewAsType(source, R.id.v_female_gold_coin_pay_num, "field 'vFemaleGoldCoinPayNum'", TextView.class);
    target.vFemaleGoldCoinBalance = Utils.findRequiredViewAsType(source, R.id.v_female_gold_coin_balance, "field 'vFemaleGoldCoinBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_confirm_send, "field 'vConfirmSend' and method 'onViewClicked'");
    target.vConfirmSend = Utils.castView(view, R.id.v_confirm_send, "field 'vConfirmSend'", TextView.class);
    confirmSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vBottomLayout = Utils.findRequiredViewAsType(source, R.id.v_bottom_layout, "field 'vBottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FemaleGiftDialog target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCancel = null;
    target.view = null;
    target.vGiftFemaleRv = null;
    target.vFemaleTittle = null;
    target.vGoldCoinText = null;
    target.vFemaleGoldCoinPayNum = null;
    target.vFemaleGoldCoinBalance = null;
    target.vConfirmSend = null;
    target.vBottomLayout = null;

    // Removing the listeners stops the views from calling back into the dialog after unbind.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmSendClickView.setOnClickListener(null);
    confirmSendClickView = null;
  }
}
