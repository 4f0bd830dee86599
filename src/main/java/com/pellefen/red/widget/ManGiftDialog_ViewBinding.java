/*
 * Binds ManGiftDialog's title, both lists, the coin texts and the bottom layout, and routes clicks
 * on the cancel and confirm-send views to its onViewClicked. Every id is searched for under the
 * source view. The two click views are kept so that unbind can detach their listeners, and unbind
 * works only once.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class ManGiftDialog_ViewBinding implements Unbinder {
  private ManGiftDialog target;

  private View viewCancel;
  private View viewConfirmSend;

  @UiThread
  public ManGiftDialog_ViewBinding(ManGiftDialog target) {
    // Searching the window's decor view finds the ids only after the dialog's content view is set.
    // ManGiftDialog itself binds with the view it inflated, which uses the other constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManGiftDialog_ViewBinding(final ManGiftDialog target, View source) {
    this.target = target;

    View view;
    target.vManTittle = Utils.findRequiredViewAsType(source, R.id.v_man_tittle, "field 'vManTittle'", TextView.class);
    target.vGiftManRv = Utils.findRequiredViewAsType(source, R.id.v_gift_man_rv, "field 'vGiftManRv'", RecyclerView.class);
    target.vManAlreadySelectedGiftRv = Utils.findRequiredViewAsType(source, R.id.v_man_already_selected_gift_rv, "field 'vManAlreadySelectedGiftRv'", RecyclerView.class);
    target.vGoldCoinText = Utils.findRequiredViewAsType(source, R.id.v_gold_coin_text, "field 'vGoldCoinText'", TextView.class);
    target.vManGoldCoinPayNum = Utils.findRequiredViewAsType(source, R.id.v_man_gold_coin_pay_num, "field 'vManGoldCoinPayNum'", TextView.class);
    target.vManGoldCoinBalance = Utils.findRequiredViewAsType(source, R.id.v_man_gold_coin_balance, "field 'vManGoldCoinBalance'", TextView.class);
    target.vBottomLayout = Utils.findRequiredViewAsType(source, R.id.v_bottom_layout, "field 'vBottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.v_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, which damps quick double taps on either button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_confirm_send, "method 'onViewClicked'");
    viewConfirmSend = view;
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
    ManGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vManTittle = null;
    target.vGiftManRv = null;
    target.vManAlreadySelectedGiftRv = null;
    target.vGoldCoinText = null;
    target.vManGoldCoinPayNum = null;
    target.vManGoldCoinBalance = null;
    target.vBottomLayout = null;

    // The listeners hold target, so they are detached here along with nulling the fields, which
    // lets the dialog be released.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirmSend.setOnClickListener(null);
    viewConfirmSend = null;
  }
}
