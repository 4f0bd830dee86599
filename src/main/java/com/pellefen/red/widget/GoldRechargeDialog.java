/*
 * Shows a dialog listing gold recharge options in a vertical RecyclerView, keeps one option
 * checked and hands the checked option's price to a listener when confirm is pressed. The list
 * comes from the constructor and must be non-null, since onCreate calls isEmpty on it. Row holders
 * are an inner class, so they read and write the dialog's mCheckedData and refresh the whole list
 * on a row tap, and bindData derives every row's highlight from that one field.
 */
package com.pellefen.red.widget;

import android.app.Dialog;
import android.content.Context;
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
import com.pellefen.red.api.bean.GoldCoinBean;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ViewUtil;

import java.util.List;

/**
 * 金币充值弹窗：选择充值金额后回调 price
 */
public class GoldRechargeDialog extends Dialog {

    @BindView(R.id.v_gold_recharge_cancel)
    ImageView vGoldRechargeCancel;
    @BindView(R.id.v_gold_recharge_rv)
    RecyclerView vGoldRechargeRv;
    @BindView(R.id.v_gold_recharge_confirm)
    TextView vGoldRechargeConfirm;
    private Context mContext;
    private List<GoldCoinBean> mList;
    /**
     * The one checked item, compared by reference; null only when the list is empty.
     */
    private GoldCoinBean mCheckedData;
    private ConfirmOnclickListener mListener;

    public GoldRechargeDialog(Context context, List<GoldCoinBean> list) {
        super(context, R.style.VipTipDialog);
        mContext = context;
        mList = list;
    }

    public void setConfirmOnclickListener(ConfirmOnclickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_gold_recharge, null);
        getWindow().setContentView(view);
        // The annotated fields stay null until this bind, so the RecyclerView setup below must
        // come after it.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        // 默认选中第一个
        mCheckedData = mList.isEmpty() ? null : mList.get(0);
        vGoldRechargeRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        vGoldRechargeRv.addItemDecoration(ViewUtil.getRvItemDecVertical1dp());
        vGoldRechargeRv.setAdapter(new BaseRecyclerAdapter<GoldCoinBean>(mList) {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GoldRechargeHolder(parent);
            }
        });
    }

    @OnClick({R.id.v_gold_recharge_cancel, R.id.v_gold_recharge_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_gold_recharge_cancel:
                dismiss();
                break;
            case R.id.v_gold_recharge_confirm:
                // With no listener or nothing checked the dialog still closes, just without a
                // callback; the listener receives the checked item's price string.
                if (mListener != null && mCheckedData != null) {
                    mListener.setConfirmListener(mCheckedData.price);
                }
                dismiss();
                break;
        }
    }

    public interface ConfirmOnclickListener {
        void setConfirmListener(String payInfoId);
    }

    public class GoldRechargeHolder extends BaseViewHolder<GoldCoinBean> implements View.OnClickListener {

        @BindView(R.id.v_gold_img)
        ImageView vGoldImg;
        @BindView(R.id.v_gold_item_num)
        TextView vGoldItemNum;
        @BindView(R.id.v_gold_item_num1)
        TextView vGoldItemNum1;
        private GoldCoinBean mData;

        public GoldRechargeHolder(@NonNull View itemView) {
            super(itemView, R.layout.item_gold_coin);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(GoldCoinBean data) {
            itemView.setOnClickListener(this);
            mData = data;
            // isChecked is written on the bean itself at each bind, by identity with mCheckedData,
            // so two equal but distinct beans are never both checked.
            data.isChecked = mCheckedData == mData;
            vGoldItemNum.setText(data.price + "金币");
            // Example: a price of 6 shows "6金币" and the rmb string followed by 6.
            vGoldItemNum1.setText(mContext.getString(R.string.rmb) + data.price);
            itemView.setBackgroundResource(data.isChecked ? R.color.colorPrimaryDark : R.color.col_fff);
        }

        @Override
        public void onClick(View v) {
            mCheckedData = mData;
            // Rebinding every row is what clears the old highlight, because bindData recomputes
            // each row from mCheckedData.
            vGoldRechargeRv.getAdapter().notifyDataSetChanged();
        }
    }
}
