/*
 * Payment dialog that shows the chosen price, lets the user pick one of two fixed payment methods
 * and reports the choice on confirm. onCreate inflates and binds the layout, fills the two price
 * labels and calls initPayWay, which builds both entries and the list. The selection lives in two
 * dialog fields, mCheckedData and mPayWayPosition. A row tap updates both and refreshes the list,
 * and each row's bindData marks itself checked when it is the same object as mCheckedData. The
 * confirm button passes mPayWayPosition and the price to PayWayListener.
 */
package com.pellefen.red.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.PayWayBean;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付弹窗
 */
public class PayDialog extends Dialog {

    @BindView(R.id.v_gold_pay_cancel)
    ImageView vGoldPayCancel;
    @BindView(R.id.v_gold_coin_pay_num)
    TextView vGoldCoinPayNum;
    @BindView(R.id.v_gold_coin_pay_money)
    TextView vGoldCoinPayMoney;
    @BindView(R.id.v_gold_pay_rv)
    RecyclerView vGoldPayRv;
    @BindView(R.id.v_gold_coin_confirm)
    TextView vGoldCoinConfirm;
    private Activity mActivity;
    /**
     * This value appears in both labels unchanged and is also passed to the listener on confirm.
     */
    private String mSelectedPrice;
    // 支付方式选中数据
    private PayWayBean mCheckedData;
    /**
     * Index into initPayWay's list: 0 for the first entry, 1 for the second. It starts at 0.
     */
    private int mPayWayPosition;
    private PayWayListener mListener;

    public void setPayWayListener(PayWayListener listener) {
        mListener = listener;
    }

    public PayDialog(Activity activity, String selectedPrice) {
        super(activity, R.style.VipTipDialog);
        mActivity = activity;
        mSelectedPrice = selectedPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mActivity, R.layout.dialog_pay, null);
        getWindow().setContentView(view);
        // Binds against the inflated view. This must come before the setText calls below, which
        // use the bound fields.
        ButterKnife.bind(this, view);
        // Touches outside the window do not cancel the dialog; the cancel button closes it.
        setCanceledOnTouchOutside(false);
        // For a price of "30", one label shows the rmb string followed by 30 and the other shows
        // 30 followed by the gold-coin suffix.
        vGoldCoinPayMoney.setText(mActivity.getString(R.string.rmb) +mSelectedPrice);
        vGoldCoinPayNum.setText(mSelectedPrice + "金币");
        initPayWay();
    }

    private void initPayWay() {
        List<PayWayBean> data = new ArrayList<>();

        PayWayBean payWay1 = new PayWayBean();
        // 默认选中
        payWay1.payWayIcon = R.mipmap.ic_alipay;
        payWay1.payWayName = "支付宝支付";

        PayWayBean payWay2 = new PayWayBean();
        payWay2.payWayIcon = R.mipmap.ic_wechat;
        payWay2.payWayName = "微信支付";

        data.add(payWay1);
        data.add(payWay2);

        // 设置默认支付方式
        mCheckedData = payWay1;
        mPayWayPosition = 0;

        vGoldPayRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        vGoldPayRv.addItemDecoration(ViewUtil.getRvItemDecVertical1dp());
        // PayWayHolder is an inner class, so every holder created here shares the dialog's
        // selection fields.
        vGoldPayRv.setAdapter(new BaseRecyclerAdapter<PayWayBean>(data) {

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PayWayHolder(parent);
            }
        });
    }

    @OnClick({R.id.v_gold_pay_cancel, R.id.v_gold_coin_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_gold_pay_cancel:
                dismiss();
                break;
            case R.id.v_gold_coin_confirm:
                if (mListener != null) {
                    // Reports the index of the chosen entry, not the PayWayBean itself.
                    mListener.payWay(mPayWayPosition, mSelectedPrice);
                }
                // The dialog dismisses whether or not a listener is set.
                dismiss();
                break;
        }
    }

    public interface PayWayListener {
        void payWay(int payWayPosition, String selectedPrice);
    }

    public class PayWayHolder extends BaseViewHolder<PayWayBean> implements View.OnClickListener {

        @BindView(R.id.v_pay_way_icon)
        ImageView vPayWayIcon;
        @BindView(R.id.v_pay_way_name)
        TextView vPayWayName;
        @BindView(R.id.v_pay_way_checked)
        ImageView vPayWayChecked;
        /**
         * Entry last bound to this holder; onClick publishes it as the dialog's selection.
         */
        private PayWayBean mData;

        public PayWayHolder(@NonNull View itemView) {
            super(itemView, R.layout.mine_item_pay_way);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(PayWayBean data) {
            itemView.setOnClickListener(this);
            mData = data;
            // Compares references, so only the object stored in mCheckedData is marked and all
            // others are reset. This leaves one check mark across the rebound list.
            if (mCheckedData == mData) {
                data.isChecked = true;
            } else {
                data.isChecked = false;
            }
            vPayWayIcon.setImageResource(data.payWayIcon);
            vPayWayName.setText(data.payWayName);
            vPayWayChecked.setImageResource(data.isChecked ? R.mipmap.ic_pay_checked : R.mipmap.ic_pay_no_checked);
        }

        @Override
        public void onClick(View v) {
            mCheckedData = mData;
            // Position at click time; with the two-entry list it is 0 or 1.
            mPayWayPosition = getAdapterPosition();
            // 刷新选中
            vGoldPayRv.getAdapter().notifyDataSetChanged();
        }
    }
}
