/*
 * Shows the membership purchase screen and takes a paid upgrade through Alipay or WeChat Pay.
 * onCreate loads the stored UserBean, requests the package prices and fills three lists: a fixed
 * grid of perks, the server's packages and two payment methods. The confirm button asks the server
 * to create an order for the chosen package and method, then hands the returned data to the
 * matching payment SDK. On success rechargeSuss reports the trade number back, marks the user as a
 * member and closes the screen. Selection state lives in activity fields that both row holders
 * read while binding and write on click, and isClick blocks a second order until a payment result
 * arrives.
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
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.PayResult;
import com.pellefen.red.api.bean.PayResultBean;
import com.pellefen.red.api.bean.PayWayBean;
import com.pellefen.red.api.bean.RechargePriceBean;
import com.pellefen.red.api.bean.WxPayBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.LogUtil;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.utils.ViewUtil;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.eventbean.UserInfoUpdateEvent;
import com.pellefen.red.eventbean.UserMemberUpdateEvent;
import com.pellefen.red.eventbean.WXPayRerultEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.mine.viewholder.VipZxHolder;
import com.pellefen.red.utils.PointUtils;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

public class MemberActivity extends BaseActivity {

    @BindView(R.id.v_member_vipzx)
    TextView vMemberVipzx;
    @BindView(R.id.v_member_vipzx_rv)
    RecyclerView vMemberVipzxRv;
    @BindView(R.id.v_member_viptc)
    TextView vMemberViptc;
    @BindView(R.id.v_member_viptc_rv)
    RecyclerView vMemberViptcRv;
    @BindView(R.id.v_member_pay_way)
    TextView vMemberPayWay;
    @BindView(R.id.v_member_pay_way_rv)
    RecyclerView vMemberPayWayRv;
    @BindView(R.id.v_member_pay_money)
    TextView vMemberPayMoney;
    @BindView(R.id.v_member_pay_confirm)
    TextView vMemberPayConfirm;

    private BaseUi baseUi;

    public static void start(Context context) {
        Intent starter = new Intent(context, MemberActivity.class);
        context.startActivity(starter);
    }

    /**
     * Packages in the order the server returned them, filled by getRechargePrice and passed by
     * reference to the package adapter, which is attached only after the list is filled.
     */
    private List<RechargePriceBean> vipTcList = new ArrayList<>();
    /**
     * mCheckedData and mCheckedTcData hold the selected pay method and package by identity; the
     * holders compare each row's bean with == to decide which row shows the check mark.
     */
    private PayWayBean mCheckedData;
    private RechargePriceBean mCheckedTcData;
    /**
     * Index of the chosen method in the two-entry list built by initPayWay: 0 is Alipay and 1 is
     * WeChat Pay. rechargeCreate branches on it both when building the request and again in its
     * callback.
     */
    private int mPayWayPosition;
    private int mVipTcPosition;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_member);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);

        // Registration lets wxPayResult receive WeChat Pay outcomes; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Gate for the confirm button. rechargeCreate clears it, and only a payment result (the WeChat
     * event or the Alipay handler message) sets it again. A failed order request or a reply other
     * than succeed does not reset it.
     */
    private boolean isClick = true;

    /**
     * Runs on the main thread for WeChat Pay outcomes. Code 0 confirms the order with the server,
     * using out_trade_no from the wxPayBean saved by startWechatPay. Codes -1 and -2 only show a
     * toast, and any other code just re-enables the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(WXPayRerultEvent event) {
        isClick = true;
        switch (event.code) {
            case 0:
                ToastUtil.toastCenter("支付成功");
                Log.d("WX", "onResp: resp.errCode = 0   支付成功");
                rechargeSuss(wxPayBean.out_trade_no);
                break;
            case -1:
                ToastUtil.toastCenter("支付错误");
                Log.d("WX", "onResp: resp.errCode = -1  支付错误");
                break;
            case -2:
                ToastUtil.toastCenter("支付取消");
                Log.d("WX", "onResp: resp.errCode = -2  用户取消");
                break;
        }
    }

    private UserBean mUserBean;

    /**
     * Reads the single stored user row. A member (is_member "1") gets the alternate confirm
     * background, and onViewClicked ignores that user's taps. The price request is asynchronous,
     * so the package list is set up in its callback rather than here.
     */
    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setBackAction(true);
        baseUi.setTitle("会员");
        mUserBean = SQLite.select().from(UserBean.class).querySingle();

        vMemberPayConfirm.setBackground(this.getResources().getDrawable("1".equals(mUserBean.is_member) ? R.drawable.pay_btn_bg_no : R.drawable.pay_btn_bg));

        getRechargePrice();
        initVipZx();
        initPayWay();
    }

    /**
     * Returns early for members and while an order is in flight. Both branches go through
     * rechargeCreate, which picks the method from mPayWayPosition itself.
     */
    @OnClick(R.id.v_member_pay_confirm)
    public void onViewClicked() {
        if ("1".equals(mUserBean.is_member)) {
            return;
        }
        if (!isClick) {
            return;
        }
        if (mPayWayPosition == 0) {
            rechargeCreate();
        } else {
            rechargeCreate();
        }
    }

    /**
     * Posts UserMemberUpdateEvent on every close, whether or not a payment completed, so
     * subscribers can refresh.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new UserMemberUpdateEvent());

    }

    /**
     * A fixed list of six perk labels, laid out three per row; the server does not supply these.
     */
    private void initVipZx() {
        List<String> list = new ArrayList<>();
        list.add("随心发布");
        list.add("随心畅聊");
        list.add("获取微信");
        list.add("查看访客");
        list.add("照片延时");
        list.add("快速邀约");
        vMemberVipzxRv.setLayoutManager(new GridLayoutManager(this, 3));
        vMemberVipzxRv.setAdapter(new BaseRecyclerAdapter(list) {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                return new VipZxHolder(parent);
            }
        });
    }

    /**
     * Called only from the price callback after vipTcList is filled. Calling it again would add a
     * second item decoration to the same RecyclerView.
     */
    private void initVipTc() {
        vMemberViptcRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        vMemberViptcRv.addItemDecoration(ViewUtil.getRvItemDecVertical1dp());
        vMemberViptcRv.setAdapter(new BaseRecyclerAdapter(vipTcList) {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                return new VipTcHolder(parent);
            }
        });
    }

    /**
     * Builds the two pay methods in a fixed order that matches the position checks in
     * rechargeCreate (0 Alipay, 1 WeChat). Alipay is preselected, so mCheckedData is never null
     * once this has run.
     */
    private void initPayWay() {
        List<PayWayBean> list = new ArrayList<>();
        PayWayBean bean1 = new PayWayBean();
        bean1.payWayIcon = R.mipmap.ic_alipay;
        bean1.payWayName = "支付宝支付";

        PayWayBean bean2 = new PayWayBean();
        bean2.payWayIcon = R.mipmap.ic_wechat;
        bean2.payWayName = "微信支付";


        list.add(bean1);
        list.add(bean2);
        mCheckedData = bean1;
        mPayWayPosition = 0;
        vMemberPayWayRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        vMemberPayWayRv.addItemDecoration(ViewUtil.getRvItemDecVertical1dp());
        vMemberPayWayRv.setAdapter(new BaseRecyclerAdapter(list) {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                return new PayWayHolder(parent);
            }
        });
    }

    /**
     * Needs mCheckedTcData, which is set only after a successful price response. Sends the chosen
     * package's expires value as pid, plus the method type, timestamp, nonce and token, signed and
     * posted as JSON. On succeed, the returned data string goes to alipay or startWechatPay. A
     * tokenValidateFailed reply sends the user to login and closes this screen.
     */
    private void rechargeCreate() {
        isClick = false;
        LoadingDialogUtils.show(this);
        HashMap<String, Object> newParams = new HashMap<String, Object>();
        newParams.put("timestamp", TimeUtils.timestampToDate());
        newParams.put("nonce", TimeUtils.getNonce());
        newParams.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        newParams.put("pid", mCheckedTcData.expires);
        if (mPayWayPosition == 0) {
            newParams.put("type", "alipay");
        } else if (mPayWayPosition == 1) {
            newParams.put("type", "wxpay");
        }
        // The signature is computed over the map from getAfterSortingParams, and sign is added
        // only afterwards, so it is not part of its own input. Every request in this class follows
        // the same sequence.
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(newParams);
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));

        Call<BaseModel<String>> call = RetrofitManager.getInstance().getHttpService().rechargeCreate(body);
        call.enqueue(new Callback<BaseModel<String>>() {

            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                LoadingDialogUtils.dismiss();
                // A body that ValidateUtil treats as empty is ignored without a toast.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // mPayWayPosition is read again at response time, so switching the method
                        // while the request is in flight changes which SDK receives the order
                        // data.
                        if (mPayWayPosition == 0) {
                            alipay(response.body().data);
                        } else if (mPayWayPosition == 1) {
                            startWechatPay(response.body().data);
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(MemberActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                        Log.e("============", "----------------------");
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


    /**
     * Requests the package prices, signing only timestamp, nonce and token. The reply is a map
     * keyed per package, and LinkedHashMap keeps the server's order. The first entry becomes the
     * default package and sets the pay amount text, and only then is the package list attached.
     */
    private void getRechargePrice() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> newParams = new HashMap<String, Object>();
        newParams.put("timestamp", TimeUtils.timestampToDate());
        newParams.put("nonce", TimeUtils.getNonce());
        newParams.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(newParams);
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));

        Call<BaseModel<LinkedHashMap<String, RechargePriceBean>>> call = RetrofitManager.getInstance().getHttpService().rechargePrice(body);
        call.enqueue(new Callback<BaseModel<LinkedHashMap<String, RechargePriceBean>>>() {

            @Override
            public void onResponse(Call<BaseModel<LinkedHashMap<String, RechargePriceBean>>> call, Response<BaseModel<LinkedHashMap<String, RechargePriceBean>>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // Copies values into vipTcList in key order. The list is not cleared
                        // first, so each successful call appends to it.
                        Iterator it = response.body().data.keySet().iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            vipTcList.add(response.body().data.get(key));
                        }
                        mCheckedTcData = vipTcList.get(0);
                        mVipTcPosition = 0;
                        // The amount label always shows the selected package's aumount;
                        // VipTcHolder.onClick updates it the same way.
                        vMemberPayMoney.setText("支付金额：" + PointUtils.two(mCheckedTcData.aumount) + "元");
                        initVipTc();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(MemberActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<LinkedHashMap<String, RechargePriceBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * Only SDK_PAY_FLAG is handled; a message with SDK_AUTH_FLAG falls into the default branch and
     * does nothing.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;

    /**
     * Created as a field on the main thread, so it delivers Alipay results there; payV2 runs on a
     * worker thread, and views and toasts must be touched here instead.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Any Alipay outcome re-enables the confirm button, including cancel and
                    // failure.
                    isClick = true;
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("resultStatus", "resultStatus-------------------" + resultStatus);
                    // On 9000 the result JSON is parsed for
                    // alipay_trade_app_pay_response.out_trade_no, which rechargeSuss sends to the
                    // server. 8000 (result still being confirmed) and 6001 (cancelled) only show a
                    // toast and do not confirm the order.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String result = payResult.getResult();
                        PayResultBean bean = new Gson().fromJson(result, PayResultBean.class);
                        rechargeSuss(bean.alipay_trade_app_pay_response.out_trade_no);
                        ToastUtil.toastLong("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(MemberActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Log.e("error", "error: ========" + payResult);
                        Toast.makeText(MemberActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(MemberActivity.this, "支付失败" + payResult, Toast.LENGTH_SHORT).show();
                        Log.e("error", "error: ========" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 调用支付宝支付
     */
    public void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
        // returns through mHandler with what set to SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberActivity.this);
                // 调用支付接口，获取支付结果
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

    /**
     * 支付成功提交服务器
     */
    private void rechargeSuss(String no) {
        // Confirms a finished payment by trade number. On a succeed reply the stored user is
        // marked as a member and saved, and UserInfoUpdateEvent is posted. The screen closes on
        // any response, but stays open if the request itself fails.
        LoadingDialogUtils.show(this);
        HashMap<String, Object> newParams = new HashMap<String, Object>();
        newParams.put("timestamp", TimeUtils.timestampToDate());
        newParams.put("nonce", TimeUtils.getNonce());
        newParams.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        newParams.put("no", no);
        LinkedHashMap<String, Object> map = SignUtils.getAfterSortingParams(newParams);
        String sign = SignUtils.getSign(map);
        map.put("sign", sign);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));

        Call<BaseModel> call = RetrofitManager.getInstance().getHttpService().rechargeSucc(body);
        call.enqueue(new Callback<BaseModel>() {

            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LogUtil.e("=====================onResponse");
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body()) && "succeed".equals(response.body().code)) {
                    // Saving the local row lets initView and onViewClicked treat the user as a
                    // member next time without asking the server.
                    mUserBean.is_member = "1";
                    mUserBean.update();
                    EventBus.getDefault().post(UserInfoUpdateEvent.getInstance());
                }
                finish();
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }


    //微信支付   bean
    private WxPayBean wxPayBean;

    /**
     * Parses the order data into wxPayBean and keeps it so that wxPayResult can confirm its
     * out_trade_no later. The server's partner, prepay, nonce, timestamp and sign values are
     * copied into a PayReq. The outcome arrives later as a WXPayRerultEvent, not as a return
     * value.
     */
    private void startWechatPay(String jsonStr) {
        wxPayBean = new Gson().fromJson(jsonStr, WxPayBean.class);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "your_wechat_app_id"); //初始化微信api
        wxapi.registerApp("your_wechat_app_id"); //注册appid
        PayReq request = new PayReq();
        request.appId = "your_wechat_app_id";
        request.partnerId = wxPayBean.partnerid;
        request.prepayId = wxPayBean.prepayid;
        // A fixed value, not taken from the server reply.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.noncestr;
        request.timeStamp = wxPayBean.timestamp;
        request.sign = wxPayBean.sign;
        wxapi.sendReq(request); //发起请求
    }

    /**
     * Row for one pay method; it keeps its bean so a click can make that bean the shared
     * selection.
     */
    public class PayWayHolder extends BaseViewHolder<PayWayBean> implements View.OnClickListener {

        @BindView(R.id.v_pay_way_icon)
        ImageView vPayWayIcon;
        @BindView(R.id.v_pay_way_name)
        TextView vPayWayName;
        @BindView(R.id.v_pay_way_checked)
        ImageView vPayWayChecked;

        public PayWayHolder(@NonNull View itemView) {
            super(itemView, R.layout.mine_item_pay_way);
            ButterKnife.bind(this, this.itemView);
        }


        private PayWayBean mData;

        @Override
        public void bindData(PayWayBean data) {
            // The listener is set on every bind because rows are recycled. isChecked is recomputed
            // from mCheckedData here, so a bean's flag matches the selection only once its row has
            // been bound.
            itemView.setOnClickListener(this);
            mData = data;
            if (mCheckedData == mData) {
                mData.isChecked = true;
            } else {
                mData.isChecked = false;
            }
            vPayWayIcon.setImageResource(data.payWayIcon);
            vPayWayName.setText(data.payWayName);
            vPayWayChecked.setImageResource(data.isChecked ? R.mipmap.ic_pay_checked : R.mipmap.ic_pay_no_checked);
        }

        @Override
        public void onClick(View v) {
            // The whole list is redrawn because only bindData sets the icons, and the previously
            // checked row must clear its mark. getAdapterPosition gives the row index; for
            // example, tapping the second row sets 1 and selects WeChat Pay.
            mCheckedData = mData;
            mPayWayPosition = getAdapterPosition();
            vMemberPayWayRv.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Row for one membership package; a click makes it the selected package and updates the pay
     * amount label.
     */
    public class VipTcHolder extends BaseViewHolder<RechargePriceBean> implements View.OnClickListener {
        @BindView(R.id.v_vip_tc_time_name)
        TextView vVipTcTimeName;
        @BindView(R.id.v_vip_tc_money)
        TextView vVipTcMoney;
        @BindView(R.id.v_vip_tc_money_time)
        TextView vVipTcMoneyTime;
        @BindView(R.id.v_pay_way_checked)
        ImageView vPayWayChecked;

        public VipTcHolder(@NonNull View itemView) {
            super(itemView, R.layout.mine_item_vip_tc);
            ButterKnife.bind(this, this.itemView);
        }

        private RechargePriceBean mData;

        @Override
        public void bindData(RechargePriceBean data) {
            itemView.setOnClickListener(this);
            mData = data;
            if (mCheckedTcData == mData) {
                mData.isChecked = true;
            } else {
                mData.isChecked = false;
            }
            vVipTcTimeName.setText(data.name);
            vVipTcMoney.setText(PointUtils.two(data.aumount) + "元");
            // The per-day figure is aumount divided by expires, so the label treats expires as a
            // day count; for example, aumount 30 and expires 30 give 1 before formatting.
            double price = data.aumount / data.expires;

            vVipTcMoneyTime.setText("(" + PointUtils.two(price) + "元/天)");
            vPayWayChecked.setImageResource(data.isChecked ? R.mipmap.ic_pay_checked : R.mipmap.ic_pay_no_checked);
        }

        @Override
        public void onClick(View v) {
            // Same redraw pattern as PayWayHolder.onClick. The amount label is refreshed here
            // because it is outside the list.
            mCheckedTcData = mData;
            mVipTcPosition = getAdapterPosition();
            vMemberViptcRv.getAdapter().notifyDataSetChanged();
            vMemberPayMoney.setText("支付金额：" + PointUtils.two(mCheckedTcData.aumount) + "元");
        }
    }

}
