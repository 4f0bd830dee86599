/*
 * Shows the user's gold-coin balance and a list of coin amounts, and runs a top-up through Alipay
 * or WeChat Pay. onCreate binds the views, registers with EventBus and calls initView, which shows
 * the locally stored balance and fetches the amount list. Tapping a row opens a PayDialog, and the
 * chosen way makes rechargeCreate ask the server for an order, whose data goes to alipay or
 * startWechatPay. The Alipay result comes back through mHandler and the WeChat result through
 * wxPayResult, and on success both call rechargeCsuss with the order number; when the server
 * confirms, getUserInfo refreshes the balance. Each request sends a signed JSON body of timestamp,
 * nonce and token, plus its own fields.
 */
package com.pellefen.red.module.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.PayResult;
import com.pellefen.red.api.bean.PayResultBean;
import com.pellefen.red.api.bean.WxPayBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.WXPayRerultEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.widget.PayDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldCoinActivity extends BaseActivity {
    /**
     * Starts the screen with a plain Intent and no extras, so its data comes from the local
     * database and the server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GoldCoinActivity.class);
        context.startActivity(intent);
    }

    //商品列表
    private List<String> goldCoinList = new ArrayList<>();
    /**
     * Built in initView over goldCoinList; getCoinList appends server data to that list and then
     * notifies this adapter.
     */
    private GoldCoinAdapter adapter;

    /**
     * Replaced by a new dialog on every row tap.
     */
    private PayDialog payDialog;
    /**
     * Price string of the last tapped row. The row click handler sets it, and rechargeCreate sends
     * it as amount.
     */
    private String mSelectedPrice;
    private BaseUi baseUi;
    /**
     * First UserBean row from the local database, replaced by the server copy in getUserInfo.
     */
    private UserBean mUserBean;
    /**
     * Set to false when rechargeCreate or rechargeCsuss starts, and back to true when an Alipay or
     * WeChat result arrives.
     */
    private boolean isClick = true;

    @BindView(R.id.v_gold_coin_num)
    TextView vGoldCoinNum;
    @BindView(R.id.v_gold_coin_rv)
    RecyclerView vGoldCoinRv;
    /**
     * Message.what value that alipay sends and mHandler matches to recognise an Alipay result.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;
    /**
     * Kept by startWechatPay so that wxPayResult can read out_trade_no when the success event
     * arrives; it is null until a WeChat order has been started.
     */
    private WxPayBean wxPayBean;

    /**
     * 支付宝支付结果监听
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // The no-argument Handler constructor runs during field initialisation, so it binds to
            // the thread that builds the activity, the main thread. Results posted from the worker
            // thread in alipay are therefore handled, and toasted, on the main thread.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    isClick = true;
                    // msg.obj is the Map returned by PayTask.payV2 in alipay; PayResult wraps it
                    // to expose the result text and the status code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus","resultStatus-------------------"+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On the success status the result text is JSON. Gson maps it to
                        // PayResultBean, and the out_trade_no under alipay_trade_app_pay_response
                        // becomes the order number reported to the server.
                        String payResultJson = payResult.getResult();
                        PayResultBean bean = new Gson().fromJson(payResultJson, PayResultBean.class);
                        rechargeCsuss(bean.alipay_trade_app_pay_response.out_trade_no);
                        ToastUtil.toastLong("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // This branch and the two below only show a toast; no completion request
                        // is sent for them.
                        Toast.makeText(GoldCoinActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Log.e("error", "error: ========" + payResult);
                        Toast.makeText(GoldCoinActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GoldCoinActivity.this, "支付失败" + payResult, Toast.LENGTH_SHORT).show();
                        Log.e("error", "error: ========" + payResult);

                    }
                    break;
                }
            }
        }

        ;
    };

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(WXPayRerultEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN. event.code is compared with WeChat's
        // BaseResp error codes.
        isClick = true;
        switch (event.code) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.toastCenter("支付成功");
                Log.d("WX", "onResp: resp.errCode = 0   支付成功");
                // Uses the order number kept by startWechatPay, so this event has to follow a call
                // to it in the same activity instance.
                rechargeCsuss(wxPayBean.out_trade_no);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.toastCenter("支付取消");
                Log.d("WX", "onResp: resp.errCode = -2  用户取消");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.toastCenter("支付错误");
                Log.d("WX", "onResp: resp.errCode = -1  支付错误");
                break;
            // Any other code is ignored without a toast.
            default:
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_gold_coin);
        // Binding has to come before initView, which writes to vGoldCoinNum and vGoldCoinRv.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; wxPayResult only receives events while this
        // activity is registered.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setBackAction(true);
        baseUi.setTitle("金币");
        baseUi.getMyToolbar().setRightTextButton("账单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoinBillActivity.start(v.getContext());
            }
        });

        // querySingle returns the first stored UserBean, and its rcoin text is shown until
        // getUserInfo replaces it.
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        vGoldCoinNum.setText(mUserBean.rcoin);

        vGoldCoinRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new GoldCoinAdapter(goldCoinList);
        vGoldCoinRv.setAdapter(adapter);
        // The list starts empty and fills when the response to getCoinList arrives.
        getCoinList();
    }

    private void getCoinList() {
        // The loading dialog is dismissed in both callbacks, including the early return when the
        // body is rejected.
        LoadingDialogUtils.show(this);

        // The HashMap goes through SignUtils.getAfterSortingParams into a LinkedHashMap, so Gson
        // writes the keys in the order that call produced. The sign is computed before the sign
        // key is added, so it is not part of its own input.
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> requestParam = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(requestParam);
        requestParam.put("sign", sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestParam));

        RetrofitManager.getInstance().getHttpService().coinList(requestBody).enqueue(new Callback<BaseModel<List<String>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<String>>> call, Response<BaseModel<List<String>>> response) {
                LoadingDialogUtils.dismiss();
                // If ValidateUtil.isNotEmpty rejects the body, only the dialog dismissal happens.
                if (!ValidateUtil.isNotEmpty(response.body())) return;
                // Success needs the code "succeed" and non-empty data. A "succeed" response with
                // an empty list falls through to the msg check and then to the message toast.
                if ("succeed".equals(response.body().code) && ValidateUtil.isNotEmpty(response.body().data)) {
                    goldCoinList.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(GoldCoinActivity.this);
                    EventBus.getDefault().post(new LoginExpireEvent());
                    finish();
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<String>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });

    }

    /**
     * Called after a recharge is confirmed. On success the returned UserBean replaces mUserBean,
     * is written back with update(), and its rcoin refreshes the balance text.
     */
    private void getUserInfo() {
        LoadingDialogUtils.show(this);

        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> requestParam = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(requestParam);
        requestParam.put("sign", sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestParam));

        RetrofitManager.getInstance().getHttpService().getUserInfo(requestBody).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                LoadingDialogUtils.dismiss();
                if (!ValidateUtil.isNotEmpty(response.body())) return;
                if ("succeed".equals(response.body().code)) {
                    mUserBean = response.body().data;
                    mUserBean.update();
                    vGoldCoinNum.setText(mUserBean.rcoin);
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(GoldCoinActivity.this);
                    EventBus.getDefault().post(new LoginExpireEvent());
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Row holder for one coin amount string; its views are filled by
     * GoldCoinActivity$GoldCoinViewHolder_ViewBinding.
     */
    public class GoldCoinViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.v_gold_img)
        ImageView vGoldImg;
        @BindView(R.id.v_gold_item_num)
        TextView vGoldItemNum;
        @BindView(R.id.v_gold_item_num1)
        TextView vGoldItemNum1;


        public GoldCoinViewHolder(@NonNull View view) {
            // onCreateViewHolder passes the parent ViewGroup here with the row layout id.
            // ButterKnife binds against itemView only after super has set it.
            super(view, R.layout.item_gold_coin);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final String data) {
            // For example, for data "60" the first text is "60" and the second is the R.string.rmb
            // text followed by "60".
            vGoldItemNum.setText(data);
            vGoldItemNum1.setText(getString(R.string.rmb) + data);
            // Each tap builds a new PayDialog for this row's amount. The chosen way index goes to
            // rechargeCreate; the amount argument is not passed on, and the price comes from
            // mSelectedPrice instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog = new PayDialog(GoldCoinActivity.this, data);
                    payDialog.setPayWayListener(new PayDialog.PayWayListener() {
                        @Override
                        public void payWay(int type, String amount) {
                            rechargeCreate(type);
                        }
                    });
                    payDialog.show();
                    // Assigned after show but before the user can pick a way, because the dialog's
                    // callback only runs later on the same UI thread. So rechargeCreate reads this
                    // row's price.
                    mSelectedPrice = data;
                }
            });
        }
    }

    /**
     * payV2 returns only when the Alipay flow ends, so it runs on a new Thread. Its result Map is
     * sent to mHandler as an SDK_PAY_FLAG message, and the handling happens on the main thread.
     */
    public void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(GoldCoinActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void startWechatPay(String data) {
        // The order data from rechargeCreate is parsed as a WxPayBean and kept for wxPayResult.
        // Its partner id, prepay id, nonce, timestamp and sign fill the PayReq, and a
        // WXPayRerultEvent is handled by wxPayResult.
        wxPayBean = new Gson().fromJson(data, WxPayBean.class);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayBean.partnerid;
        request.prepayId = wxPayBean.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.noncestr;
        request.timeStamp = wxPayBean.timestamp;
        request.sign = wxPayBean.sign;
        wxapi.sendReq(request);

    }

    /**
     * Raw-typed adapter over the coin list; every view type gets a GoldCoinViewHolder built from
     * the parent.
     */
    public class GoldCoinAdapter extends BaseRecyclerAdapter {
        public GoldCoinAdapter(List data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup view, int i) {
            return new GoldCoinViewHolder(view);
        }
    }

    /**
     * 充值创建订单支付
     */
    private void rechargeCreate(final int type) {
        // type comes from PayDialog: 0 sends "alipay" and 1 sends "wxpay". Any other value sends
        // no type key, and a successful response then starts neither payment.
        isClick = false;
        LoadingDialogUtils.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("amount", mSelectedPrice);
        if (type == 0) {
            params.put("type", "alipay");
        } else if (type == 1) {
            params.put("type", "wxpay");
        }

        LinkedHashMap<String, Object> requestParam = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(requestParam);
        requestParam.put("sign", sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestParam));
        // On success, data is the order string: it goes unchanged to alipay for type 0, or is
        // parsed as WeChat JSON for type 1. The same final type captured above makes the choice.
        RetrofitManager.getInstance().getHttpService().rechargeCoin(requestBody).enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                LoadingDialogUtils.dismiss();
                if (!ValidateUtil.isNotEmpty(response.body())) return;
                if ("succeed".equals(response.body().code)) {
                    if (type == 0) {
                        alipay(response.body().data);
                    } else if (type == 1) {
                        startWechatPay(response.body().data);
                    }
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(GoldCoinActivity.this);
                    EventBus.getDefault().post(new LoginExpireEvent());
                    finish();
                } else {
                    ToastUtil.toastCenter(response.body().message);
                    Log.e("============", "----------------------");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * 充值完成
     */
    private void rechargeCsuss(final String orderNo) {
        // Sends the finished payment's order number as no. Only the server's "succeed" reply leads
        // to the balance reload.
        isClick = false;

        LoadingDialogUtils.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        params.put("no", orderNo);

        LinkedHashMap<String, Object> requestParam = SignUtils.getAfterSortingParams(params);
        String sign = SignUtils.getSign(requestParam);
        requestParam.put("sign", sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestParam));

        RetrofitManager.getInstance().getHttpService().rechargeCsuss(requestBody).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                if (!ValidateUtil.isNotEmpty(response.body())) return;
                if ("succeed".equals(response.body().code)) {
                    // The balance text is refreshed only by this follow-up request, which shows
                    // its own loading dialog after this one has been dismissed.
                    getUserInfo();
                } else if ("tokenValidateFailed".equals(response.body().msg)) {
                    ToastUtil.toastCenter("登录过期，请重新登录");
                    NewLoginActivity.start(GoldCoinActivity.this);
                    EventBus.getDefault().post(new LoginExpireEvent());
                } else {
                    ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so wxPayResult is no longer called after the activity
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
