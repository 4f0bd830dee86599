/*
 * Connects WalletActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required id under a root view, casts it to the field's type and stores
 * it on the activity; five of those views also get a debouncing click listener that forwards to
 * onViewClicked, and are kept in their own fields. unbind undoes all of this once: it drops the
 * activity reference, nulls every view field and detaches the five listeners so the views stop
 * holding the activity.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private WalletActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View walletAlipayClickView;
  private View walletConfirmClickView;
  private View bindCancelClickView;
  private View bindConfirmClickView;
  private View walletBindAlipayClickView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as root, so it only finds views once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, because the view is needed both for the field and for its
    // listener.
    View view;
    target.vWalletRemark = Utils.findRequiredViewAsType(source, R.id.v_wallet_remark, "field 'vWalletRemark'", TextView.class);
    target.vCashOutText = Utils.findRequiredViewAsType(source, R.id.v_cash_out_text, "field 'vCashOutText'", TextView.class);
    target.vAmountMoney = Utils.findRequiredViewAsType(source, R.id.v_amount_money, "field 'vAmountMoney'", TextView.class);
    target.vCashOut = Utils.findRequiredViewAsType(source, R.id.v_cash_out, "field 'vCashOut'", TextView.class);
    target.vAlipayIcon = Utils.findRequiredViewAsType(source, R.id.v_alipay_icon, "field 'vAlipayIcon'", ImageView.class);
    target.vAlipayName = Utils.findRequiredViewAsType(source, R.id.v_alipay_name, "field 'vAlipayName'", TextView.class);
    // findRequiredView throws with this description when the id is absent, and castView throws if
    // the view is not of the given type.
    view = Utils.findRequiredView(source, R.id.v_wallet_alipay, "field 'vWalletAlipay' and method 'onViewClicked'");
    target.vWalletAlipay = Utils.castView(view, R.id.v_wallet_alipay, "field 'vWalletAlipay'", RelativeLayout.class);
    walletAlipayClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
    // which limits repeat taps on buttons that send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which tells the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_wallet_confirm, "field 'vWalletConfirm' and method 'onViewClicked'");
    target.vWalletConfirm = Utils.castView(view, R.id.v_wallet_confirm, "field 'vWalletConfirm'", TextView.class);
    walletConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bind_cancel, "field 'vBindCancel' and method 'onViewClicked'");
    target.vBindCancel = Utils.castView(view, R.id.v_bind_cancel, "field 'vBindCancel'", ImageView.class);
    bindCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vBindNameText = Utils.findRequiredViewAsType(source, R.id.v_bind_name_text, "field 'vBindNameText'", TextView.class);
    target.vBindPhoneEd = Utils.findRequiredViewAsType(source, R.id.v_bind_phone_ed, "field 'vBindPhoneEd'", EditText.class);
    target.vBindAccountText = Utils.findRequiredViewAsType(source, R.id.v_bind_account_text, "field 'vBindAccountText'", TextView.class);
    target.vBindAccountEd = Utils.findRequiredViewAsType(source, R.id.v_bind_account_ed, "field 'vBindAccountEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_bind_confirm, "field 'vBindConfirm' and method 'onViewClicked'");
    target.vBindConfirm = Utils.castView(view, R.id.v_bind_confirm, "field 'vBindConfirm'", TextView.class);
    bindConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vBindAlipayLayout = Utils.findRequiredViewAsType(source, R.id.v_bind_alipay_layout, "field 'vBindAlipayLayout'", ConstraintLayout.class);
    target.vAmountMoneyText = Utils.findRequiredViewAsType(source, R.id.v_amount_money_text, "field 'vAmountMoneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_wallet_bind_alipay, "field 'vWalletBindAlipay' and method 'onViewClicked'");
    target.vWalletBindAlipay = Utils.castView(view, R.id.v_wallet_bind_alipay, "field 'vWalletBindAlipay'", TextView.class);
    walletBindAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vBindAlipayText = Utils.findRequiredViewAsType(source, R.id.v_bind_alipay_text, "field 'vBindAlipayText'", TextView.class);
    target.vAmountText = Utils.findRequiredViewAsType(source, R.id.v_amount_text, "field 'vAmountText'", TextView.class);
    target.vAmountEd = Utils.findRequiredViewAsType(source, R.id.v_amount_ed, "field 'vAmountEd'", EditText.class);
    target.vServiceCharge = Utils.findRequiredViewAsType(source, R.id.v_service_charge, "field 'vServiceCharge'", TextView.class);
    target.vCashOutLayout = Utils.findRequiredViewAsType(source, R.id.v_cash_out_layout, "field 'vCashOutLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the activity object is still held
    // elsewhere.
    target.vWalletRemark = null;
    target.vCashOutText = null;
    target.vAmountMoney = null;
    target.vCashOut = null;
    target.vAlipayIcon = null;
    target.vAlipayName = null;
    target.vWalletAlipay = null;
    target.vWalletConfirm = null;
    target.vBindCancel = null;
    target.vBindNameText = null;
    target.vBindPhoneEd = null;
    target.vBindAccountText = null;
    target.vBindAccountEd = null;
    target.vBindConfirm = null;
    target.vBindAlipayLayout = null;
    target.vAmountMoneyText = null;
    target.vWalletBindAlipay = null;
    target.vBindAlipayText = null;
    target.vAmountText = null;
    target.vAmountEd = null;
    target.vServiceCharge = null;
    target.vCashOutLayout = null;

    // The anonymous listeners capture target, so each one is removed to keep the views from
    // holding the activity.
    walletAlipayClickView.setOnClickListener(null);
    walletAlipayClickView = null;
    walletConfirmClickView.setOnClickListener(null);
    walletConfirmClickView = null;
    bindCancelClickView.setOnClickListener(null);
    bindCancelClickView = null;
    bindConfirmClickView.setOnClickListener(null);
    bindConfirmClickView = null;
    walletBindAlipayClickView.setOnClickListener(null);
    walletBindAlipayClickView = null;
  }
}
