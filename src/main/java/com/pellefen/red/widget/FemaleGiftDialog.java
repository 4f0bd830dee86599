/*
 * Shows a bottom-anchored dialog with a three-column grid of gifts. Tapping a cell stores that
 * gift in mCheckedData, which every cell's bindData reads to draw its highlight. On confirm, if
 * the stored coin balance covers the price, the gift is sent to the user mTaId; otherwise a
 * recharge dialog opens, which in turn opens a payment dialog whose choice goes to mListener. A
 * successful send posts SendGiftEvent, lowers the stored balance by the price and closes the
 * dialog.
 */
package com.pellefen.red.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.GiftBean;
import com.pellefen.red.api.bean.GoldCoinBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.SendGiftEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.DoubleOperationUtils;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 女生礼物弹窗
 */

public class FemaleGiftDialog extends Dialog {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.v_cancel)
    ImageView vCancel;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.v_gift_female_rv)
    RecyclerView vGiftFemaleRv;
    @BindView(R.id.v_female_tittle)
    TextView vFemaleTittle;
    @BindView(R.id.v_gold_coin_text)
    TextView vGoldCoinText;
    @BindView(R.id.v_female_gold_coin_pay_num)
    TextView vFemaleGoldCoinPayNum;
    @BindView(R.id.v_female_gold_coin_balance)
    TextView vFemaleGoldCoinBalance;
    @BindView(R.id.v_confirm_send)
    TextView vConfirmSend;
    @BindView(R.id.v_bottom_layout)
    RelativeLayout vBottomLayout;
    private Activity mActivity;
    /**
     * The single stored user row; its rcoin balance, a numeric string, is checked against gift
     * prices and rewritten after a successful send.
     */
    private UserBean mUserBean;

    private List<GiftBean> mList = new ArrayList<>();
    private List<GoldCoinBean> mGoldCoinList = new ArrayList<>();
    private String mTaId;
    /**
     * The selected gift, compared by reference in bindData; while it is null, confirm only shows a
     * prompt.
     */
    private GiftBean mCheckedData;
    private GoldRechargeDialog goldRechargeDialog;
    /**
     * If this is never set, the payment choice from PayDialog is dropped.
     */
    private PayWayListener mListener;
    private int mPayWayPosition;

    private PayDialog payDialog;

    public void setPayWayListener(PayWayListener payWayListener) {
        this.mListener = payWayListener;
    }

    public interface PayWayListener {
        void payWay(int position, String payWay);
    }


    /**
     * 设置余额显示
     */
    public void setBalanceNum() {
        // Re-reads the row from the database and replaces mUserBean, so the confirm check uses the
        // new balance too; call this only after onCreate has bound the balance view.
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        vFemaleGoldCoinBalance.setText("剩余" + mUserBean.rcoin + "金币");
    }

    /**
     * Only stores the arguments; the views are created in onCreate, which Dialog runs on the first
     * show.
     */
    public FemaleGiftDialog(Activity activity, String taId, List<GiftBean> list, List<GoldCoinBean> goldCoinList) {
        super(activity, R.style.VipTipDialog);
        mActivity = activity;
        mList = list;
        mGoldCoinList = goldCoinList;
        mTaId = taId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against a detached FrameLayout gives the root its layout params without
        // attaching it; setContentView attaches it.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_female_gift, new FrameLayout(mActivity), false);
        setContentView(view);
        // Binding needs the inflated view, so it must follow inflation; the click handlers are
        // wired here as well.
        ButterKnife.bind(this, view);

        setCanceledOnTouchOutside(false);

        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        vFemaleGoldCoinBalance.setText("剩余" + mUserBean.rcoin + "金币");

        vGiftFemaleRv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        vGiftFemaleRv.setAdapter(new FemaleGiftAdapter(mList));

        //---------------------布局设置---------
        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM);
        WindowManager manager = window.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The full display width in pixels, e.g. 1080 on a 1080x1920 screen, so the dialog spans
        // edge to edge.
        int screenWidth = display.getWidth();
        params.width = screenWidth;
        window.setAttributes(params);
    }

    @OnClick({R.id.v_cancel, R.id.v_confirm_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_cancel:
                dismiss();
                break;
            case R.id.v_confirm_send:
                if (ValidateUtil.isEmpty(mCheckedData)) {
                    ToastUtil.toastCenter("请选择礼物");
                    return;
                }
                // Balance minus price picks the path: for example, "50" and "66" give -16 and open
                // recharge, while "66" and "66" give 0 and send. parseDouble throws on non-numeric
                // text.
                double result = DoubleOperationUtils.subDouble(
                        Double.parseDouble(mUserBean.rcoin), Double.parseDouble(mCheckedData.gift_price));
                if (result < 0) {
                    // Chained dialogs: the chosen coin package yields a payInfoId, which opens
                    // PayDialog, and PayDialog's pay-way choice is forwarded to mListener.
                    goldRechargeDialog = new GoldRechargeDialog(view.getContext(), mGoldCoinList);
                    goldRechargeDialog.setConfirmOnclickListener(new GoldRechargeDialog.ConfirmOnclickListener() {
                        @Override
                        public void setConfirmListener(String payInfoId) {
                            payDialog = new PayDialog(mActivity, payInfoId);
                            payDialog.setPayWayListener(new PayDialog.PayWayListener() {
                                @Override
                                public void payWay(int position, String payWay) {
                                    if (mListener != null) {
                                        mListener.payWay(position, payWay);
                                    }
                                }
                            });
                            payDialog.show();
                        }
                    });
                    goldRechargeDialog.show();
                } else {
                    sendGift();
                }
                break;
        }
    }

    //赠送礼物
    private void sendGift() {
        // Dismissed again in both callbacks.
        LoadingDialogUtils.show(mActivity);

        //参数 礼物id（gift_ids） 礼物数量（numbers） 被赠送用户id（ta_id）
        HashMap<String, Object> params = new HashMap<>();
        // The timestamp, nonce and stored token travel with the gift fields, and all of them are
        // covered by the sign.
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(mActivity).getString("userToken"));
        // 选中状态的礼物id
        params.put("gift_ids", mCheckedData.gift_id);
        // 这里假设只选择了一个礼物
        params.put("numbers", "1");
        // 被赠送用户id
        params.put("ta_id", mTaId);

        // The sign is computed over the sorted map and then added to it, so it is not part of its
        // own input, and any key added after this point would not be signed.
        LinkedHashMap<String, Object> sortingParams = SignUtils.getAfterSortingParams(params);
        // 将签名装进去
        sortingParams.put("sign", SignUtils.getSign(sortingParams));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Gson writes a LinkedHashMap in insertion order, so the JSON has the sorted keys followed
        // by sign.
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(sortingParams));
        RetrofitManager.getInstance()
                .getHttpService()
                .giftCreate(body)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        LoadingDialogUtils.dismiss();
                        // With an empty body, only the loading indicator is hidden.
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            // Success is read from code, while token expiry is read from msg; any
                            // other result shows message.
                            if ("succeed".equals(response.body().code)) {
                                ToastUtil.toastCenter("礼物已赠送");
                                // 赠送礼物成功，发送事件
                                EventBus.getDefault().post(new SendGiftEvent());
                                // Lowers the local balance by the checked price, e.g. "120" minus
                                // "66" is stored as "54.0", and saves it so later checks see it.
                                double sub = DoubleOperationUtils.subDouble(Double.parseDouble(mUserBean.rcoin),
                                        Double.parseDouble(mCheckedData.gift_price));
                                mUserBean.rcoin = String.valueOf(sub);
                                mUserBean.update();
                                dismiss();
                            } else if ("tokenValidateFailed".equals(response.body().msg)) {
                                ToastUtil.toastCenter("登录过期，请重新登录");
                                NewLoginActivity.start(mActivity);
                                EventBus.getDefault().post(new LoginExpireEvent());
                            } else {
                                ToastUtil.toastCenter(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        // The selection and balance are left unchanged, so the user can confirm
                        // again.
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");
                    }

                });
    }

    /**
     * Every row is a FemaleGiftViewHolder, whatever the viewType.
     */
    public class FemaleGiftAdapter extends BaseRecyclerAdapter {

        public FemaleGiftAdapter(List listData) {
            super(listData);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FemaleGiftViewHolder(parent);
        }
    }


    /**
     * An inner class, so each cell can read and change the dialog's selection and views.
     */
    public class FemaleGiftViewHolder extends BaseViewHolder<GiftBean> {

        @BindView(R.id.v_item_gift_img)
        ImageView vItemGiftImg;
        @BindView(R.id.v_item_gift_name)
        TextView vItemGiftName;
        @BindView(R.id.v_item_gift_num)
        TextView vItemGiftNum;
        @BindView(R.id.v_item_img_bg)
        LinearLayout vItemImgBg;
        private GiftBean mData;

        public FemaleGiftViewHolder(@NonNull View itemView) {
            // Binds against this.itemView as set by the base constructor, not against the
            // argument, which the adapter passes as the parent RecyclerView.
            super(itemView, R.layout.item_already_get_gifit);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(GiftBean data) {
            mData = data;

            // isChecked is reset on every bind, so a recycled cell never keeps the highlight of an
            // earlier selection; only the very object held in mCheckedData counts as selected.
            if (mCheckedData == mData) {
                data.isChecked = true;
            } else {
                data.isChecked = false;
            }
            vItemGiftName.setText(data.gift_name);
            vItemGiftNum.setText(data.gift_price);

            ImageLoaderZb.load(data.image, vItemGiftImg);
            vItemImgBg.setBackground(data.isChecked ?
                    mActivity.getDrawable(R.mipmap.bg_rectangle_selected) : mActivity.getDrawable(R.mipmap.bg_rectangle));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Makes this cell the selection and rebinds the whole grid, which moves the
                    // highlight off the previous cell; the price then appears as the amount to
                    // pay.
                    mCheckedData = mData;
                    mPayWayPosition = getAdapterPosition();
                    vGiftFemaleRv.getAdapter().notifyDataSetChanged();
                    //设置支付金额
                    vFemaleGoldCoinPayNum.setText(mCheckedData.gift_price);
                }
            });
        }
    }
}
