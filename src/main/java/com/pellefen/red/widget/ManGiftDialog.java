/*
 * Shows a bottom-anchored dialog where the user picks gifts for another user, sets their
 * quantities and pays for them in gold coins. Tapping a tile in the three-column gift grid appends
 * that gift to the selected list below it. The quantity steppers there move the running total in
 * mTotalPrice, which is shown as the amount to pay. On confirm, the cached coin balance from the
 * local UserBean is compared with that total: a shortfall opens the recharge dialog, which leads
 * to PayDialog and hands the chosen pay way to the PayWayListener. Enough coins sends a signed
 * JSON request and, on success, deducts the total locally and closes the dialog.
 */
package com.pellefen.red.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ManGiftDialog extends Dialog {

    @BindView(R.id.v_man_tittle)
    TextView vManTittle;
    @BindView(R.id.v_gift_man_rv)
    RecyclerView vGiftManRv;
    @BindView(R.id.v_man_already_selected_gift_rv)
    RecyclerView vManAlreadySelectedGiftRv;
    @BindView(R.id.v_gold_coin_text)
    TextView vGoldCoinText;
    @BindView(R.id.v_man_gold_coin_pay_num)
    TextView vManGoldCoinPayNum;
    @BindView(R.id.v_man_gold_coin_balance)
    TextView vManGoldCoinBalance;
    @BindView(R.id.v_bottom_layout)
    RelativeLayout vBottomLayout;

    /**
     * Gift catalogue shown in the grid, and grid positions index straight into it. The selected
     * list holds these same objects, so a quantity written on a selected gift is written on its
     * catalogue entry.
     */
    private List<GiftBean> mList = new ArrayList<>();
    /**
     * Gifts picked for sending, in tap order, with at most one per gift_name. This order decides
     * the order of gift_ids and numbers in the request.
     */
    private List<GiftBean> mSelectList = new ArrayList<>();
    private List<GoldCoinBean> mGoldCoinList = new ArrayList<>();
    private GoldRechargeDialog goldRechargeDialog;
    private final Activity mActivity;
    private PayWayListener mListener;
    /**
     * Running cost in coins of all selected quantities. It is changed by one unit price per add or
     * step, not recomputed from the list.
     */
    private double mTotalPrice = 0;
    private String mTaId;
    private UserBean mUserBean;
    private PayDialog payDialog;
    private SelectGiftAdapter selectGiftAdapter;

    /**
     * The list passed in becomes mList itself, so the caller's GiftBean objects get their number
     * fields rewritten.
     */
    public ManGiftDialog(Activity context, String taId, List<GiftBean> list, List<GoldCoinBean> mGoldCoinList) {
        super(context, R.style.VipTipDialog);
        this.mActivity = context;
        this.mList = list;
        this.mGoldCoinList = mGoldCoinList;
        this.mTaId = taId;
    }

    public void setPayWayListener(PayWayListener listener) {
        mListener = listener;
    }

    /**
     * Re-reads the single UserBean row and refreshes the balance text. It uses a bound view, so it
     * only works after onCreate has bound the layout.
     */
    public void setBalanceNum() {
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        vManGoldCoinBalance.setText("剩余" + mUserBean.rcoin + "金币");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mActivity, R.layout.dialog_man_gift, null);
        setContentView(view);
        // Binding fills the @BindView fields from the inflated view, so it must come before the
        // balance text and lists are set up below.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);

        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        vManGoldCoinBalance.setText("剩余" + mUserBean.rcoin + "金币");

        // A grid tap calls selectGiftAdapter, which is created a few lines below. Taps can only
        // happen after onCreate returns, so by then it is set.
        vGiftManRv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        vGiftManRv.setAdapter(new ManGiftAdapter(mList));

        vManAlreadySelectedGiftRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        selectGiftAdapter = new SelectGiftAdapter(mSelectList);
        vManAlreadySelectedGiftRv.setAdapter(selectGiftAdapter);


        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //获取屏幕信息
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window
                .getAttributes();
        // The integer division happens first. On a 1920-pixel display, 1920 / 7 = 274, and times 6
        // that gives 1644, slightly under six sevenths.
        layoutParams.height = display.getHeight() / 7 * 6;
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);

    }

    @OnClick({R.id.v_cancel, R.id.v_confirm_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_cancel:
                dismiss();
                break;
            case R.id.v_confirm_send:
                if (mSelectList.size() == 0) {
                    ToastUtil.toastCenter("请选择礼物");
                } else {

                    // rcoin is stored as a string and parsed here. For example, a balance of "100"
                    // with a total of 120 leaves -20, which opens recharge, while a total of 100
                    // leaves 0 and sends.
                    double remain = DoubleOperationUtils.subDouble(Double.parseDouble(mUserBean.rcoin),
                            mTotalPrice);

                    if (remain < 0) {
                        // The recharge path does not send the gifts. It only leads to PayDialog,
                        // whose pay way and password go out to mListener, and that step is skipped
                        // when no listener is set.
                        goldRechargeDialog = new GoldRechargeDialog(view.getContext(), mGoldCoinList);

                        goldRechargeDialog.setConfirmOnclickListener(new GoldRechargeDialog.ConfirmOnclickListener() {
                            @Override
                            public void setConfirmListener(String tag) {
                                payDialog = new PayDialog(mActivity, tag);
                                payDialog.setPayWayListener(new PayDialog.PayWayListener() {
                                    @Override
                                    public void payWay(int payway, String password) {
                                        if (mListener != null) {
                                            mListener.payWay(payway, password);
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


                }
                break;
        }
    }

    /**
     * 赠送礼物
     */
    private void sendGift() {
        LoadingDialogUtils.show(mActivity);
        // Every request field except sign goes into this map. gift_ids and numbers are built below
        // as parallel comma lists.
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(mActivity).getString("userToken"));
        String giftIds = "";
        // Joins the ids with commas and no trailing comma: gifts 3 and 7 give "3,7", and a single
        // gift gives just its id.
        for (int i = 0; i < mSelectList.size(); i++) {
            if (i == mSelectList.size() - 1) {
                giftIds = giftIds + (mSelectList.get(i)).gift_id;
            } else {
                giftIds = giftIds + (mSelectList.get(i)).gift_id + ",";
            }
        }

        String numbers = "";
        // Walks the list in the same order as the id loop, so each count lines up with its gift:
        // quantities 1 and 2 give "1,2".
        for (int i = 0; i < mSelectList.size(); i++) {
            if (i == mSelectList.size() - 1) {
                numbers = numbers + (mSelectList.get(i)).number;
            } else {
                numbers = numbers + (mSelectList.get(i)).number + ",";
            }
        }

        map.put("ta_id", mTaId);
        map.put("gift_ids", giftIds);
        map.put("numbers", numbers);
        //参数排序后签名
        LinkedHashMap<String, Object> sortParams = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(sortParams);
        sortParams.put("sign", sign);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(sortParams));
        RetrofitManager.getInstance().getHttpService().giftCreate(body)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // The loading dialog opened at the start of sendGift is closed on every
                        // reply. When the body fails the ValidateUtil check, nothing further
                        // happens.
                        LoadingDialogUtils.dismiss();

                        if (ValidateUtil.isNotEmpty(response.body())) {
                            // Success is read from code and token expiry from msg, and any other
                            // failure shows the message field.
                            if ("succeed".equals(response.body().code)) {
                                ToastUtil.toastCenter("礼物已赠送");
                                EventBus.getDefault().post(new SendGiftEvent());
                                // Subtracts the same total that was checked on confirm and writes
                                // it to the database, so setBalanceNum or a new dialog sees the
                                // lowered balance.
                                mUserBean.rcoin = "" + DoubleOperationUtils.subDouble(
                                        Double.parseDouble(mUserBean.rcoin), mTotalPrice);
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
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");

                    }
                });
    }

    public class ManGiftAdapter extends BaseRecyclerAdapter {

        public ManGiftAdapter(List list) {
            super(list);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ManGiftViewHolder(parent);
        }
    }

    public class ManGiftViewHolder extends BaseViewHolder<GiftBean> {

        @BindView(R.id.v_item_gift_img)
        ImageView vItemGiftImg;
        @BindView(R.id.v_item_gift_name)
        TextView vItemGiftName;
        @BindView(R.id.v_item_gift_price)
        TextView vItemGiftPrice;

        public ManGiftViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.item_gifit);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(GiftBean data) {
            vItemGiftName.setText(data.gift_name);
            vItemGiftPrice.setText(data.gift_price);

            ImageLoaderZb.load(data.image, vItemGiftImg);
            // The listener is replaced on each bind, and getLayoutPosition is read at click time.
            // That position indexes mList because this grid shows mList in order.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectGiftAdapter.addData(getLayoutPosition());
                }
            });
        }
    }

    public class SelectGiftAdapter extends BaseRecyclerAdapter {

        public SelectGiftAdapter(List list) {
            super(list);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectGiftViewHolder(parent);
        }

        /**
         * position is a grid index into mList. For example, tapping a gift priced "10" twice adds
         * it once and raises the total by 10 only once, because a repeated gift_name returns
         * before anything changes.
         */
        public void addData(int position) {
            if (mSelectList.size() > 0) {
                for (int i = 0; i < mSelectList.size(); i++) {
                    if (mList.get(position).gift_name.equals(mSelectList.get(i).gift_name
                    )) {
                        return;
                    }
                }
                mSelectList.add(mList.get(position));

            } else {
                mSelectList.add(mList.get(position));
            }
            // The gift objects outlive the dialog, so a number stepped in an earlier one starts over.
            mList.get(position).number = "1";

            mTotalPrice = DoubleOperationUtils.addDouble(mTotalPrice,
                    Double.parseDouble(mList.get(position).gift_price));
            Log.e("添加mTotalPrice=========", mTotalPrice + "");
            vManGoldCoinPayNum.setText(mTotalPrice + "");
            notifyItemInserted(mSelectList.size() - 1);
        }

        /**
         * Only the text changes, since the caller has already updated mTotalPrice. A double prints
         * in a form such as "20.0".
         */
        public void setTotalPrice(String totalPrice) {
            vManGoldCoinPayNum.setText(totalPrice);
        }

        public void removeData(int position) {

            // Out-of-range positions, such as -1 when the holder is no longer attached, are
            // ignored. The total is not touched here because the stepper callback has already
            // subtracted.
            if (position >= 0 && position < mSelectList.size()) {
                mSelectList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public class SelectGiftViewHolder extends BaseViewHolder<GiftBean> {
        @BindView(R.id.v_one_img)
        ImageView vOneImg;
        @BindView(R.id.v_one_name)
        TextView vOneName;
        @BindView(R.id.v_one_gold_num)
        TextView vOneGoldNum;
        @BindView(R.id.v_one_layout)
        ConstraintLayout vOneLayout;
        @BindView(R.id.amountView)
        AmountView amountView;

        public SelectGiftViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.item_already_selected_gift);
            ButterKnife.bind(this, this.itemView);

        }

        @Override
        public void bindData(GiftBean data) {
            vOneName.setText(data.gift_name);
            vOneGoldNum.setText(data.gift_price);
            // The stepper of a reused row starts from this gift's number.
            ((EditText) amountView.findViewById(R.id.etAmount)).setText(data.number);

            ImageLoaderZb.load(data.image, vOneImg);
            // Each callback finds its gift by the holder's current adapter position, so a row that
            // moves up after a removal still updates the right entry.
            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountAddChange(View view, int amount) {
                    // Each step adds one unit price. For example, a gift at "10" with a total of
                    // 10 stepped to 2 gives a total of 20, and number becomes "2".
                    mTotalPrice = DoubleOperationUtils.addDouble(mTotalPrice,
                            Double.parseDouble((mSelectList.get(getAdapterPosition())).gift_price));
                    Log.e("加mTotalPrice=========", mTotalPrice + "");
                    selectGiftAdapter.setTotalPrice(mTotalPrice + "");
                    mSelectList.get(getAdapterPosition()).number = amount + "";

                }

                @Override
                public void onAmountReduceChange(View view, int amount) {
                    mTotalPrice = DoubleOperationUtils.subDouble(mTotalPrice,
                            Double.parseDouble((mSelectList.get(getAdapterPosition())).gift_price));
                    Log.e("减mTotalPrice=========", mTotalPrice + "");
                    selectGiftAdapter.setTotalPrice(mTotalPrice + "");

                    // number is floored at "1", even when the stepper reaches 0 and the row is
                    // then removed.
                    if (amount <= 1) {
                        (mSelectList.get(getAdapterPosition())).number = 1 + "";
                    } else {
                        (mSelectList.get(getAdapterPosition())).number = amount + "";
                    }


                    // For example, one gift at 10 with quantity 1: a reduce step lowers the total
                    // to 0 and, since amount is 0, the row is removed.
                    if (amount == 0) {
                        selectGiftAdapter.removeData(getAdapterPosition());
                    }

                }
            });

        }
    }


    /**
     * Receives the pay way and password chosen in PayDialog after a recharge; the dialog does
     * nothing else with them.
     */
    public interface PayWayListener {
        void payWay(int payway, String password);
    }
}
