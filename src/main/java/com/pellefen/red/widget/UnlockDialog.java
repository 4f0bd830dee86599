/*
 * Shows a dialog that lets the user unlock another user, given by the uid passed to the
 * constructor, in one of three ways: a free unlock when the locally stored user record still has
 * one, a paid unlock, or a prompt to become a member. onCreate reads the stored user and initDate
 * builds the option list. The row holder tracks the selection in mCheckedData and mWayPosition,
 * and onViewClicked reads them to choose a path. Free and paid unlocks both go through
 * rechargeCreate, which posts a signed request. For paid unlocks the server's reply goes to the
 * Alipay or WeChat SDK, and a successful payment is reported back through rechargeCsuss, which
 * then calls the PaySuccess listener.
 */
package com.pellefen.red.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.PayResult;
import com.pellefen.red.api.bean.PayResultBean;
import com.pellefen.red.api.bean.PayWayBean;
import com.pellefen.red.api.bean.WxPayBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.FreeUnlockEvent;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.WXPayRerultEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnlockDialog extends Dialog {
    @BindView(R.id.v_unlock_cancel)
    ImageView v_unlock_cancel;//取消按钮
    @BindView(R.id.v_trip_text)
    TextView mVTripText;//解锁文字
    @BindView(R.id.v_unlock_confirm)
    TextView mVUnlockConfirm;//确认解锁按钮
    @BindView(R.id.v_unlock_rv)
    RecyclerView mVUnlockRv;
    @BindView(R.id.v_not_member_layout)
    RelativeLayout mVNotMemberLayout;
    /**
     * Row read from the local database in onCreate; kept so that a successful free unlock can
     * update and save its free_unlock count.
     */
    private UserBean mUserBean;
    private final Activity mContext;
    private String mUid;
    /**
     * Value of Message.what for Alipay results posted from the payment thread to mHandler;
     * mHandler acts only on this value.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;
    /**
     * Called by rechargeCsuss once the server confirms a payment. It must be set with
     * setPaySuccessListener before any payment finishes, since it is called without a null check.
     */
    private PaySuccess mPaySuccessListener;
    private PayDialog mPayDialog;
    /**
     * Option currently selected; UnlockHolder.bindData compares it by reference to mark the
     * checked row.
     */
    private PayWayBean mCheckedData;
    /**
     * Adapter position of the selected row. What each position means depends on whether the free
     * row is in the list (see initDate).
     */
    private int mWayPosition;
    private String mfreeLock;//用户是否有免费解锁的次数   0有      1没有
    private WxPayBean wxPayBean;//微信支付需要的参数对象

    /**
     * uid is the user to unlock and is sent as the uid parameter of the unlock order.
     */
    public UnlockDialog(Activity context, String uid) {
        super(context, R.style.VipTipDialog);
        this.mContext = context;
        this.mUid = uid;
    }

    public void setPaySuccessListener(PaySuccess paySuccessListener) {
        mPaySuccessListener = paySuccessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and set on the window before ButterKnife binds, so the annotated
        // fields exist before initDate uses mVUnlockRv.
        View view = View.inflate(mContext, R.layout.dialog_unlock_layout, null);
        getWindow().setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        //获取用户是否有免费解锁次数
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        // free_unlock is later passed to Integer.parseInt, so it must hold a decimal integer
        // string. "0" means a free unlock is left; any other number means none is.
        mfreeLock = mUserBean.free_unlock;
        initDate();

    }

    /**
     * Builds the rows in display order, so list index equals the mWayPosition values onViewClicked
     * expects. With free_unlock "0" the rows are [free, pay, vip] and free is preselected;
     * otherwise they are [pay, vip] and pay is preselected. In both cases the preselected row sits
     * at index 0, which is why mWayPosition starts at 0.
     */
    private void initDate() {
        ArrayList<PayWayBean> datas = new ArrayList<>();
        //免费解锁
        PayWayBean freeLock = new PayWayBean();
        freeLock.payWayIcon = R.mipmap.ic_free_lock;
        freeLock.payWayName = "免费解锁当前用户";
        //付费解锁
        PayWayBean payLock = new PayWayBean();
        payLock.payWayIcon = R.mipmap.ic_unlock_gold;
        payLock.payWayName = "付费解锁私聊（9.9元）";
        //成为会员
        PayWayBean vipLock = new PayWayBean();
        vipLock.payWayIcon = R.mipmap.ic_unlock_member;
        vipLock.payWayName = "开通会员，免费解锁";
        //有免费解锁次数时才显示免费解锁
        if (Integer.parseInt(mfreeLock) == 0) {
            datas.add(freeLock);
        }
        datas.add(payLock);
        datas.add(vipLock);
        if (Integer.parseInt(mfreeLock) == 0) {
            mCheckedData = freeLock;
        } else {
            mCheckedData = payLock;
        }
        mWayPosition = 0;
        mVUnlockRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The anonymous adapter only overrides holder creation, returning an UnlockHolder for
        // every row.
        mVUnlockRv.setAdapter(new BaseRecyclerAdapter(datas) {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new UnlockHolder(parent);
            }
        });
    }

    /**
     * Inner (non-static) class, so each row can read and write the dialog's mCheckedData and
     * mWayPosition and reach mVUnlockRv.
     */
    public class UnlockHolder extends BaseViewHolder<PayWayBean> implements View.OnClickListener {

        private PayWayBean mData;
        @BindView(R.id.v_pay_way_icon)
        ImageView vPayWayIcon;
        @BindView(R.id.v_pay_way_name)
        TextView vPayWayName;
        @BindView(R.id.v_pay_way_checked)
        ImageView vPayWayChecked;

        public UnlockHolder(@NonNull View view) {
            super(view, R.layout.mine_item_pay_way);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(PayWayBean data) {
            // The listener and mData are set again on every bind because holders are reused for
            // other rows, so onClick always selects the row shown now.
            itemView.setOnClickListener(this);
            mData = data;
            //判断当前条目是不是被选中的
            if (mCheckedData == mData) {
                data.isChecked = true;
            } else {
                data.isChecked = false;
            }
            vPayWayIcon.setImageResource(data.payWayIcon);
            vPayWayName.setText(data.payWayName);
            vPayWayChecked.setImageResource(data.isChecked ? R.mipmap.ic_unlock_selector : R.mipmap.ic_unlock);
        }

        @Override
        public void onClick(View v) {
            // Stores both the bean and its position: bindData uses the bean to draw the check
            // mark, while onViewClicked only reads the position.
            mCheckedData = mData;
            mWayPosition = getAdapterPosition();
            mVUnlockRv.getAdapter().notifyDataSetChanged();//重新绘制刷新界面
        }
    }

    //解锁dialog
    @OnClick({R.id.v_unlock_cancel, R.id.v_unlock_confirm})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.v_unlock_cancel:
                dismiss();
                break;
            case R.id.v_unlock_confirm:
                // The unlock dialog is closed before any follow-up dialog or request starts.
                dismiss();
                //0代表有免费解锁次数   1代表没有
                if (Integer.parseInt(mfreeLock) == 0) {
                    // With a free unlock left the rows are [free, pay, vip], so positions 0, 1 and
                    // 2 map straight to those options. Each case returns, so the dismiss() after
                    // the if/else is not reached on this path.
                    switch (mWayPosition) {
                        case 0://免费解锁当前用户   -1代表不需要type
                            rechargeCreate(-1);
                            return;
                        case 1://付费解锁私聊
                            // PayDialog is given the amount "9.9" as text. The chosen pay way
                            // comes back as type, which rechargeCreate reads as 0 for Alipay and 1
                            // for WeChat; cardNo is not used here.
                            mPayDialog = new PayDialog(mContext, "9.9");
                            mPayDialog.setPayWayListener(new PayDialog.PayWayListener() {
                                @Override
                                public void payWay(int type, String cardNo) {
                                    rechargeCreate(type);
                                }
                            });
                            mPayDialog.show();

                            return;
                        case 2://成为会员 免费解锁
                            new VipTipDialog(view.getContext()).show();
                            return;
                        default:
                            return;
                    }
                } else {//没有免费解锁次数   付费解锁 或者开通会员
                    // Without a free unlock the rows are [pay, vip], so position 0 is the paid
                    // unlock and any other position opens the membership prompt. For example,
                    // clicking the second row sets mWayPosition to 1 and leads to VipTipDialog.
                    if (mWayPosition == 0) {
                        mPayDialog = new PayDialog(mContext, "9.9");
                        mPayDialog.setPayWayListener(new PayDialog.PayWayListener() {
                            @Override
                            public void payWay(int type, String cardNo) {
                                rechargeCreate(type);
                            }
                        });
                        mPayDialog.show();
                    } else {
                        new VipTipDialog(view.getContext()).show();
                    }
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    //用于付款
    public void alipay(String orderInfo) {

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map is handed to mHandler as a SDK_PAY_FLAG message and processed on the handler's
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", "resultStatus-------------------" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        String string = payResult.getResult();
                        // On status 9000 the result string is parsed as JSON to get out_trade_no,
                        // which rechargeCsuss reports to the server. The PaySuccess listener is
                        // only called after that server call succeeds.
                        Gson gson = new Gson();
                        PayResultBean bean = gson.fromJson(string, PayResultBean.class);
                        //充值成功时告诉后台
                        rechargeCsuss(bean.alipay_trade_app_pay_response.out_trade_no);
                        ToastUtil.toastLong("支付成功");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.toastCenter("支付结果确认中");

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 is shown as a cancel. Neither 8000 nor 6001 calls
                            // rechargeCsuss, so the listener is not notified on those paths.
                            Log.e("error", "error: ========" + payResult);
                            ToastUtil.toastCenter("取消支付");

                        } else {
                            // 其他值就可以判断为支付失败
                            ToastUtil.toastCenter("支付失败");
                            Log.e("error", "error: ========" + payResult);

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //微信支付
    private void startWechatPay(String json) {
        // json is the data string from the create-order reply. It must carry the partnerid,
        // prepayid, noncestr, timestamp and sign fields that are copied into PayReq below.
        Gson gson = new Gson();
        // Kept in a field because wxPayResult needs its out_trade_no after WeChat returns.
        wxPayBean = gson.fromJson(json, WxPayBean.class);
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        PayReq payReq = new PayReq();
        payReq.appId = "WX_APP_ID_PLACEHOLDER";
        payReq.partnerId = wxPayBean.partnerid;
        payReq.prepayId = wxPayBean.prepayid;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wxPayBean.noncestr;
        payReq.timeStamp = wxPayBean.timestamp;
        payReq.sign = wxPayBean.sign;
        // Registering just before the request lets wxPayResult receive the WXPayRerultEvent for
        // this payment. wxPayResult unregisters on its first event.
        EventBus.getDefault().register(this);
        api.sendReq(payReq);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(WXPayRerultEvent pay) {
        EventBus.getDefault().unregister(this);
        switch (pay.code) {
            case 0:
                ToastUtil.toastCenter("支付成功");
                //充值成功时告诉后台
                rechargeCsuss(wxPayBean.out_trade_no);
                break;
            case -1:
                ToastUtil.toastCenter("支付错误");
                break;
            case -2:
                ToastUtil.toastCenter("支付取消");
                break;
            default:
                break;
        }
    }

    //创建解锁订单
    private void rechargeCreate(int type) {
        // The loading dialog opened here is dismissed in both onResponse and onFailure.
        LoadingDialogUtils.show(mContext);
        HashMap<String, Object> params = new HashMap<>();
        //普通参数赋值
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(mContext).getString("userToken"));
        params.put("uid", mUid);
        //utype 1代表付款  2代表免费解锁
        //type  alipay wxpay
        if (type == -1) {//免费解锁当前用户
            params.put("utype", "2");
        } else {//付款解锁
            params.put("utype", "1");
            if (type == 0) {//支付宝支付
                params.put("type", "alipay");
            } else if (type == 1) {//微信支付
                params.put("type", "wxpay");
            }
        }
        // Parameters are sorted first because the sign is computed over the sorted map. sign is
        // added only afterwards, so it is not part of its own input, and it ends up last in the
        // JSON body.
        LinkedHashMap<String, Object> stringObjectLinkedHashMap = SignUtils.getAfterSortingParams(params);
        //用排序后的参数计算sign
        String sign = SignUtils.getSign(stringObjectLinkedHashMap);
        stringObjectLinkedHashMap.put("sign", sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringObjectLinkedHashMap));
        RetrofitManager.getInstance().getHttpService().rechargeUnlock(requestBody).enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                LoadingDialogUtils.dismiss();
                // When ValidateUtil.isNotEmpty rejects the body, the reply is dropped once the
                // loading dialog has closed.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        //succeed  返回字符串
                        if (type == -1) {
                            // The stored free_unlock goes from "0" to "1" and is saved, so the
                            // next UnlockDialog built from the database leaves out the free row.
                            mUserBean.free_unlock = Integer.parseInt(mUserBean.free_unlock) + 1 + "";
                            mUserBean.update();
                            ToastUtil.toastCenter("解锁成功");
                            EventBus.getDefault().post(FreeUnlockEvent.getInstance());
                        } else {
                            if (type == 0) {//支付宝支付
                                alipay(response.body().data);
                            } else if (type == 1) {//微信支付
                                startWechatPay(response.body().data);
                            }
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {//token值过期了
                        // An expired token is detected by msg rather than code. The user is sent
                        // to login and a LoginExpireEvent is posted.
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(mContext);
                        EventBus.getDefault().post(new LoginExpireEvent());
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");

            }
        });

    }

    //充值完成时上传订单号
    private void rechargeCsuss(String no) {
        // Reports the paid order number no, signed the same way as in rechargeCreate. Only a
        // succeed reply reaches mPaySuccessListener; any other reply shows the server's message.
        LoadingDialogUtils.show(mContext);
        HashMap<String, Object> params = new HashMap<>();
        //普通参数赋值
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(mContext).getString("userToken"));
        params.put("no", no);
        LinkedHashMap<String, Object> stringObjectLinkedHashMap = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(stringObjectLinkedHashMap);
        stringObjectLinkedHashMap.put("sign", sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringObjectLinkedHashMap));
        RetrofitManager.getInstance().getHttpService().rechargeUsuss(requestBody).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        mPaySuccessListener.paySuccess();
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

    /**
     * 支付成功的回调接口
     */
    public interface PaySuccess {
        /**
         * Implemented by the caller to react once the server has confirmed a payment through
         * rechargeCsuss. Free unlocks post FreeUnlockEvent instead and do not call it.
         */
        void paySuccess();
    }


}
