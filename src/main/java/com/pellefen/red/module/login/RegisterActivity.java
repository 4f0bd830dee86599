/*
 * Registers a user by phone number and a four-digit SMS code. The code button and the register
 * button both go through checkInfo, which validates the input and then either requests a code or
 * submits the registration. Both requests put timestamp, nonce and phone into a map, sort it with
 * SignUtils, add a "sign" entry computed over the sorted map and post it as JSON. A confirmed send
 * starts a 60-second countdown held in countDownTimer, which also blocks further code requests
 * until it finishes. A successful registration stores the token and phone, starts an invite-code
 * step, posts a login event and closes the page.
 */
package com.pellefen.red.module.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.pellefen.red.eventbean.LoginRegisterEvent;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName RegisterActivity
 * @Description 注册页
 */

public class RegisterActivity extends BaseActivity {
    /**
     * phone may be null; initView only prefills the field when it is non-empty.
     */
    public static void start(Context context, int type,String phone) {
        Intent starter = new Intent(context, RegisterActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("phone",phone);
        context.startActivity(starter);
    }
    @BindView(R.id.v_register_phone_ed)
    EditText vRegisterPhoneEd;
    @BindView(R.id.v_phone)
    LinearLayout vPhone;
    @BindView(R.id.v_register_check_code_text)
    TextView vRegisterCheckCodeText;
    @BindView(R.id.v_register_check_code_ed)
    EditText vRegisterCheckCodeEd;
    @BindView(R.id.v_register_check_code_bt)
    TextView vRegisterCheckCodeBt;
    @BindView(R.id.v_register_check_code_layout)
    ConstraintLayout vRegisterCheckCodeLayout;
    @BindView(R.id.v_register)
    TextView vRegister;
    @BindView(R.id.v_privacy_agreement)
    TextView vPrivacyAgreement;
    private BaseUi baseUi;
    private String mPhone;
    private String mCode;
    private int mType;
    /**
     * Non-null only while a countdown runs; checkInfo uses it as the guard against requesting
     * another code.
     */
    private CountDownTimer countDownTimer;
    /**
     * Invite code read from shared preferences after a successful registration.
     */
    private String getCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        mType = getIntent().getIntExtra("type", 2);
        mPhone = getIntent().getStringExtra("phone");
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("注册");
        baseUi.setBackAction(true);
        if(ValidateUtil.isNotEmpty(mPhone)) {
            vRegisterPhoneEd.setText(mPhone);
        }

        // Number-only keyboard and at most 11 characters; checkInfo still judges the format with
        // isMobileNumber.
        vRegisterPhoneEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        vRegisterPhoneEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        agreementTextClick();
    }

    /**
     * type 1 requests a code and type 2 submits. The phone checks apply to both, the code check
     * only to submit, so "1234" passes while "123" or an empty code toasts and returns.
     */
    public void checkInfo(int type) {

        // Fields are re-read on every click and stored in mPhone and mCode, which the request
        // methods read later.
        mPhone = vRegisterPhoneEd.getText().toString();
        mCode = vRegisterCheckCodeEd.getText().toString();

        if (ValidateUtil.isEmpty(mPhone)) {
            ToastUtil.toastCenter("请输入手机号");
            return;
        }
        if (!ValidateUtil.isMobileNumber(mPhone)) {
            ToastUtil.toastCenter("手机号格式不对");
            return;
        }
        if (type == 2) {//提交
            if (ValidateUtil.isEmpty(mCode) || mCode.length() != 4) {
                ToastUtil.toastCenter("验证码格式不对");
                return;
            }
        }

        if(type == 1) {//获取验证码
            // During the 60 seconds after a confirmed send, a tap on the code button silently does
            // nothing.
            if(countDownTimer == null) {
                requestApiGetCode();
            }
        } else {
            //注册
            register();
        }


    }

    /**
     * Sends the validated phone and code; on success the server's UserBean carries the token that
     * is saved.
     */
    private void register() {
        LoadingDialogUtils.show(RegisterActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        // timestamp and nonce are part of the signed parameters, so they change the sign on every
        // request.
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("phone", mPhone);
        params.put("code", mCode);

        // The sign is computed over the sorted map before "sign" is added, so it never signs
        // itself; LinkedHashMap keeps that order in the JSON that Gson writes.
        LinkedHashMap<String, Object> sortedParams = SignUtils.getAfterSortingParams(params);
        sortedParams.put("sign", SignUtils.getSign(sortedParams));
        String json = new Gson().toJson(sortedParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Call<BaseModel<UserBean>> postRegister = RetrofitManager.getInstance().getHttpService().register(requestBody);
        postRegister.enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // Token and phone are saved before the invite step starts, so later
                        // screens can read them.
                        SharedPrefUtils.getInstance(RegisterActivity.this).put("userToken", response.body().data.token);
                        SharedPrefUtils.getInstance(RegisterActivity.this).put("userPhone", mPhone);
                        // If a stored invite code exists it is sent to link the account right
                        // away; otherwise the invite-code page opens for manual entry.
                        getCode = SharedPrefUtils.getInstance(RegisterActivity.this).getString("inviteCode");
                        //如果注册成功有邀请码
                        if (ValidateUtil.isNotEmpty(getCode)) {
                            //用邀请码关联上级
                            UpdateUserInfo.updateUerInfo(1,RegisterActivity.this, "pcode", "", "", getCode,"","","","");
                        } else {
                            //跳转邀请码页面
                            InviteCodeActivity.start(1,RegisterActivity.this);
                        }
                        // Posted after the invite step is started; finish then removes this page
                        // from the back stack.
                        EventBus.getDefault().post(LoginRegisterEvent.getInstance("1","login_register"));
                        finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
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
     * Same signing flow as register, with "type" set to REGISTER in place of the code.
     */
    private void requestApiGetCode() {
        LoadingDialogUtils.show(RegisterActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", TimeUtils.timestampToDate());
        params.put("nonce", TimeUtils.getNonce());
        params.put("phone", mPhone);
        params.put("type", "REGISTER");

        LinkedHashMap<String, Object> sortedParams = SignUtils.getAfterSortingParams(params);
        sortedParams.put("sign", SignUtils.getSign(sortedParams));
        String json = new Gson().toJson(sortedParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Call<BaseModel> requestApiGetCode = RetrofitManager.getInstance().getHttpService().getCode(requestBody);
        requestApiGetCode.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // The countdown starts only after the server confirms, so a failed send
                        // leaves the button ready for a retry.
                        setSendCodeBtn();
                        ToastUtil.toastCenter("发送成功");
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

    private void setSendCodeBtn() {
        vRegisterCheckCodeBt.setBackgroundResource(R.drawable.default_box_bg);

        // 60 000 ms in total, ticking every 1000 ms; onTick shows whole seconds left, so 42 500 ms
        // left shows 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String seconds = String.valueOf(((int) (millisUntilFinished / 1000)));
                vRegisterCheckCodeBt.setText("已发送" + "(" + seconds + ")");
            }

            @Override
            public void onFinish() {
                vRegisterCheckCodeBt.setBackgroundResource(R.drawable.check_code_bg);
                vRegisterCheckCodeBt.setText("发验证码");
                // Clearing the field lets checkInfo request a new code again.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * All three views share this handler; the view id selects the action.
     */
    @OnClick({R.id.v_register_check_code_bt, R.id.v_register, R.id.v_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_register_check_code_bt:
                checkInfo(1);
                break;
            case R.id.v_register:
                checkInfo(2);
                break;
            case R.id.v_privacy_agreement:
                //跳转隐私政策
                PricacyActivity.start(view.getContext(), 1);
                break;
        }
    }

    /**
     * Builds the agreement line with two clickable links. The prefix is 5 characters long and u
     * and y are 6 each, so the user-agreement span covers [5, 11) and the privacy span covers [12,
     * 18); the +1 skips the one-character joiner between them.
     */
    private void agreementTextClick() {
        int u = "《用户协议》".length();
        int y = "《隐私协议》".length();
        SpannableString msp = new SpannableString("注册即同意" + "《用户协议》" + "和" + "《隐私协议》");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link color with no underline, applied to each span as it is drawn.
                ds.setColor(Color.parseColor("#3E82FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // type 2 opens the user agreement.
                PricacyActivity.start(widget.getContext(),2);
            }
        };
        msp.setSpan(clickableSpan, "注册即同意".length(), "注册即同意".length() + u, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3E82FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // type 1 opens the privacy policy.
                PricacyActivity.start(widget.getContext(),1);
            }
        };

        msp.setSpan(protocolSpan, "注册即同意".length() + u + 1, "注册即同意".length() + u + y + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vPrivacyAgreement.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // append adds msp after any text the layout already put in the view.
        vPrivacyAgreement.append(msp);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        vPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Cancelling stops onTick and onFinish from touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
