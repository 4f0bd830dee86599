/*
 * Shows the signed-in user's wallet and lets them bind a payout account and request a withdrawal.
 * On creation the single stored UserBean row fills the balance labels and the bind form, and a
 * watcher on the amount field keeps a fee label current. Clicks route through onViewClicked:
 * confirm checks that an account is bound and that the typed amount is present, at least 10 and
 * within the withdrawable balance before calling withdrawCreate, while the bind panel's confirm
 * calls bindAlipay. Both network methods build a signed JSON body the same way and handle the
 * reply alike: success, expired token (open login and close), or a toast of the server's message.
 */
package com.pellefen.red.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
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
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.eventbean.UserInfoUpdateEvent;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.DoubleOperationUtils;
import com.pellefen.red.utils.SetTextDiffColorUtils;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * mUserBean is shared by every handler: it is read once in initView and written back only after a
 * successful bind.
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.v_wallet_remark)
    TextView vWalletRemark;
    @BindView(R.id.v_cash_out_text)
    TextView vCashOutText;
    @BindView(R.id.v_amount_money)
    TextView vAmountMoney;
    @BindView(R.id.v_cash_out)
    TextView vCashOut;
    @BindView(R.id.v_alipay_icon)
    ImageView vAlipayIcon;
    @BindView(R.id.v_alipay_name)
    TextView vAlipayName;
    @BindView(R.id.v_wallet_alipay)
    RelativeLayout vWalletAlipay;
    @BindView(R.id.v_wallet_confirm)
    TextView vWalletConfirm;
    @BindView(R.id.v_bind_cancel)
    ImageView vBindCancel;
    @BindView(R.id.v_bind_name_text)
    TextView vBindNameText;
    @BindView(R.id.v_bind_phone_ed)
    EditText vBindPhoneEd;
    @BindView(R.id.v_bind_account_text)
    TextView vBindAccountText;
    @BindView(R.id.v_bind_account_ed)
    EditText vBindAccountEd;
    @BindView(R.id.v_bind_confirm)
    TextView vBindConfirm;
    @BindView(R.id.v_bind_alipay_layout)
    ConstraintLayout vBindAlipayLayout;
    @BindView(R.id.v_amount_money_text)
    TextView vAmountMoneyText;
    @BindView(R.id.v_wallet_bind_alipay)
    TextView vWalletBindAlipay;
    @BindView(R.id.v_bind_alipay_text)
    TextView vBindAlipayText;
    @BindView(R.id.v_amount_text)
    TextView vAmountText;
    @BindView(R.id.v_amount_ed)
    EditText vAmountEd;
    @BindView(R.id.v_service_charge)
    TextView vServiceCharge;
    @BindView(R.id.v_cash_out_layout)
    RelativeLayout vCashOutLayout;
    private BaseUi baseUi;
    private UserBean mUserBean;

    /**
     * Starts the screen with no extras; everything it shows comes from the local database or the
     * server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_wallet);
        // Must follow setContentView, because the binding looks views up under the window's decor
        // view and throws if a required id is missing.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setBackAction(true);
        baseUi.setTitle("钱包");

        String content = "您获取的收益都会进入这里,当提现金额大于10后即可体现,提现将收取5%的手续费";
        String targetText = "5%";
        // Colors only the first occurrence of "5%", spanning from its start index to that index
        // plus its length of 2.
        SpannableString spannableString = SetTextDiffColorUtils.set(content, content.indexOf(targetText),
                content.indexOf(targetText) + targetText.length(), getResources().getColor(R.color.col_careful));
        vWalletRemark.setText(spannableString);
        // querySingle returns the first UserBean row and the code dereferences it at once, so a
        // user row must already be saved.
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        vAmountMoney.setText(mUserBean.acoin);
        // This label's text is read back in onViewClicked as the withdrawal ceiling and parsed
        // with parseDouble, so it has to hold a number.
        vCashOut.setText(mUserBean.gcoin);
        if (ValidateUtil.isNotEmpty(mUserBean.aaccount))
            vWalletBindAlipay.setText(mUserBean.aaccount);
        // The field named for a phone holds the payout account and the other holds the full name;
        // bindAlipay reads them in that same pairing.
        vBindPhoneEd.setText(ValidateUtil.isEmpty(mUserBean.aaccount) ? "" : mUserBean.aaccount);
        vBindAccountEd.setText(ValidateUtil.isEmpty(mUserBean.afull_name) ? "" : mUserBean.afull_name);
        // Only onTextChanged does work, so the fee follows every keystroke, and deleting down to
        // empty clears the label.
        vAmountEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing 100 gives 100 * 0.95 = 95.00, so the fee shown is 5.0.
                // A lone "." is not a number yet, so it shows no fee.
                if (ValidateUtil.isNotEmpty(s.toString()) && !".".equals(s.toString())) {
                    // fee = amount - amount * 0.95 (rounded to two decimals)
                    vServiceCharge.setText("手续费为：" + DoubleOperationUtils.subDouble(Double.parseDouble(s.toString()), Double.parseDouble(DoubleOperationUtils.two(DoubleOperationUtils.mul(Double.parseDouble(s.toString()), 0.95)))));
                } else {
                    vServiceCharge.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.v_wallet_bind_alipay, R.id.v_wallet_confirm, R.id.v_bind_cancel, R.id.v_bind_confirm, R.id.v_wallet_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_wallet_bind_alipay:
                vBindAlipayLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.v_wallet_confirm:
                // A withdrawal needs a bound account, so with none stored the bind panel opens
                // instead of the amount being checked.
                if (ValidateUtil.isEmpty(mUserBean.aaccount)) {
                    vBindAlipayLayout.setVisibility(View.VISIBLE);
                } else {
                    String cashOut = vCashOut.getText().toString();
                    String amount = vAmountEd.getText().toString().trim();
                    // Double.parseDouble throws on an empty string and on a lone ".", so both are
                    // turned away before any parse; "5." still parses as 5.0.
                    if (ValidateUtil.isEmpty(amount) || ".".equals(amount)) {
                        ToastUtil.toastCenter("请输入提现金额");
                        return;
                    }
                    // Example: 8 gives 8 - 10 = -2, below zero, so it is refused; exactly 10 gives
                    // 0 and passes.
                    if (DoubleOperationUtils.subDouble(Double.parseDouble(amount), 10) < 0) {
                        ToastUtil.toastCenter("满10元才可体现");
                        return;
                    }
                    // Example: with 30 withdrawable, 50 gives 20 > 0 and is refused, while 30
                    // gives 0 and passes. The checks run in this order, so an amount under 10 gets
                    // the minimum message even if the balance is short too.
                    if (DoubleOperationUtils.subDouble(Double.parseDouble(amount), Double.parseDouble(cashOut)) > 0) {
                        ToastUtil.toastCenter("可体现金额不足");
                        return;
                    }
                    withdrawCreate(amount);
                }
                break;
            case R.id.v_bind_cancel:
                vBindAlipayLayout.setVisibility(View.GONE);
                break;
            case R.id.v_bind_confirm:
                bindAlipay();
                break;
        }
    }

    /**
     * On success the two values are saved into mUserBean, so a later confirm click sees a bound
     * account without reopening the screen.
     */
    private void bindAlipay() {
        String account = vBindAccountEd.getText().toString().trim();
        String alipay = vBindPhoneEd.getText().toString().trim();
        if (ValidateUtil.isEmpty(account)) {
            ToastUtil.toastCenter("请输入用户名");
            return;
        }
        if (ValidateUtil.isEmpty(alipay)) {
            ToastUtil.toastCenter("请输入支付宝账号");
            return;
        }
        // The dialog is shown before the request, and both callbacks dismiss it first, whatever
        // the outcome.
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        map.put("account", alipay);
        map.put("full_name", account);
        // The sign is computed over the sorted map before it is added, so it never covers itself;
        // the LinkedHashMap keeps it last, after the sorted keys, in the JSON.
        LinkedHashMap<String, Object> params = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
        RetrofitManager.getInstance().getHttpService().bindAlipay(requestBody).enqueue(new retrofit2.Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                // Retrofit gives a null body for an unsuccessful HTTP response, and then nothing
                // is shown beyond closing the dialog.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    // Success is read from code, token expiry from msg, and any other error shows
                    // message, so the three fields play different parts.
                    if ("succeed".equals(response.body().code)) {
                        ToastUtil.toastCenter("绑定成功");
                        vBindAlipayLayout.setVisibility(View.GONE);
                        mUserBean.aaccount = alipay;
                        mUserBean.afull_name = account;
                        // Writing the row back means the next initView shows the bound account and
                        // fills the form with it.
                        mUserBean.update();
                        vWalletBindAlipay.setText(mUserBean.aaccount);
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(WalletActivity.this);
                        finish();
                    } else ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // A failed call only closes the dialog; the panel stays open and its fields keep
                // their text for another try.
                LoadingDialogUtils.dismiss();
            }
        });
    }

    /**
     * amount is the trimmed text as typed, not the parsed number, so "10.50" goes to the server
     * unchanged.
     */
    private void withdrawCreate(String amount) {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        map.put("amount", amount);
        LinkedHashMap<String, Object> params = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
        RetrofitManager.getInstance().getHttpService().withdrawCreate(requestBody).enqueue(new retrofit2.Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // The event is posted before finish so that screens listening for it can
                        // reload user data; this screen does not update its own balance because it
                        // closes.
                        EventBus.getDefault().post(UserInfoUpdateEvent.getInstance());
                        ToastUtil.toastCenter("已提现");
                        finish();
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(WalletActivity.this);
                        finish();
                    } else ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }
}
