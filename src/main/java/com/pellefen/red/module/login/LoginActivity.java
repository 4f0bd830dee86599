/*
 * Signs a user in with a phone number and an SMS code, then routes them onward according to the
 * server's reply. Each click reads both fields and calls checkInfo, which validates them and
 * either requests a code (type 1) or logs in (type 2). requestApiGetCode starts a 60-second
 * countdown that blocks repeat requests. login clears the stored user and saves the returned
 * token, then either loads the profile through getUserInfo or sends the user to the invite-code
 * step. getUserInfo chooses between the profile-completion screen and the main screen, and the
 * main screen needs location permission first.
 */
package com.pellefen.red.module.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.InputType;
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
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.eventbean.LoginRegisterEvent;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.v_phone)
    LinearLayout vPhone;
    @BindView(R.id.v_login_phone_ed)
    EditText vLoginPhoneEd;
    @BindView(R.id.v_login_check_code_text)
    TextView vLoginCheckCodeText;
    @BindView(R.id.v_login_check_code_ed)
    EditText vLoginCheckCodeEd;
    @BindView(R.id.v_login_check_code_bt)
    TextView vLoginCheckCodeBt;
    @BindView(R.id.v_login_check_code_layout)
    ConstraintLayout vLoginCheckCodeLayout;
    @BindView(R.id.v_login)
    TextView vLogin;
    @BindView(R.id.v_login_register)
    TextView vLoginRegister;

    /**
     * Non-null while the 60-second resend countdown runs. onFinish and onDestroy reset it to null,
     * and checkInfo relies on that null check to allow a new code request.
     */
    private CountDownTimer countDownTimer;

    private String mPhone;
    private String mCode;

    private BaseUi baseUi;

    /**
     * Invite code read from preferences under 'inviteCode' in the userInfoError branch of login.
     */
    private String getCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("登录");
        baseUi.setBackAction(true);
        vLoginPhoneEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The numeric keyboard and 11-character limit match the mobile-number check in checkInfo.
        vLoginPhoneEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        vLoginRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Type 1 checks only the phone and then requests a code. Type 2 also requires a code of
     * exactly 4 characters, so '123' or '12345' is rejected. Any type other than 1 or 2 skips the
     * code-length check and goes straight to login.
     */
    public void checkInfo(int type) {
        if (ValidateUtil.isEmpty(mPhone)) {
            ToastUtil.toastCenter("请输入手机号");
            return;
        }

        if (!ValidateUtil.isMobileNumber(mPhone)) {
            ToastUtil.toastCenter("手机号格式不对");
            return;
        }

        if (type == 2) {
            if (ValidateUtil.isEmpty(mCode) || mCode.length() != 4) {
                ToastUtil.toastCenter("验证码格式不对");
                return;
            }
        }
        // While a countdown is running, a tap on the code button passes validation but then does
        // nothing.
        if (type == 1) {
            if (countDownTimer == null) {
                requestApiGetCode();
            }
        } else {
            login();
        }
    }

    /**
     * 登录操作
     */
    @SuppressLint("CheckResult")
    private void login() {
        // Removes every stored UserBean before the request, so no profile from an earlier session
        // remains. getUserInfo saves the new one only on its path to the main screen.
        Delete.table(UserBean.class);
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("phone", mPhone);
        map.put("code", mCode);
        // The signature is computed over the ordered parameters before 'sign' is added, so it
        // covers timestamp, nonce, phone and code only.
        LinkedHashMap<String, Object> covertMap = SignUtils.getAfterSortingParams(map);
        covertMap.put("sign", SignUtils.getSign(covertMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(covertMap));
        RetrofitManager.getInstance().getHttpService().login(requestBody).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                LoadingDialogUtils.dismiss();
                if (response.body() == null) {
                    ToastUtil.toastCenter("网络异常");
                    return;
                }
                // Replies are routed by msg, not code. 'apiRequestSucceed' stores the token and
                // phone and then calls getUserInfo. 'userInfoError' stores only the token and
                // leads to the invite-code step. Anything else shows the server message. A success
                // reply with empty data does nothing further.
                if ("apiRequestSucceed".equals(response.body().msg)) {
                    if(ValidateUtil.isNotEmpty(response.body().data)){
                        SharedPrefUtils.getInstance(LoginActivity.this).put("userToken", response.body().data.token);
                        SharedPrefUtils.getInstance(LoginActivity.this).put("userPhone",mPhone);
                        getUserInfo();
                    }
                } else if("userInfoError".equals(response.body().msg)){
                    SharedPrefUtils.getInstance(LoginActivity.this).put("userToken", response.body().data.token);
                    getCode = SharedPrefUtils.getInstance(LoginActivity.this).getString("inviteCode");
                    // A previously saved invite code is submitted directly through UpdateUserInfo
                    // with type 1. Without one, the user is sent to InviteCodeActivity to type it.
                    if(ValidateUtil.isNotEmpty(getCode)){
                        UpdateUserInfo.updateUerInfo(1, LoginActivity.this, "pcode", "", "", getCode, "", "", "", "");
                    }else {
                        InviteCodeActivity.start(1,LoginActivity.this);
                    }
                }else {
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
     * 获取验证码
     */
    private void requestApiGetCode() {
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("phone", mPhone);
        map.put("type", "LOGIN");
        LinkedHashMap<String, Object> covertMap = SignUtils.getAfterSortingParams(map);
        covertMap.put("sign", SignUtils.getSign(covertMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(covertMap));
        RetrofitManager.getInstance().getHttpService().getCode(requestBody).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LoadingDialogUtils.dismiss();
                // Unlike the login call, a null body is ignored silently here. Only a 'succeed'
                // code starts the countdown.
                if(ValidateUtil.isNotEmpty(response.body())){
                    if ("succeed".equals(response.body().code)) {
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

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        // Uses the token that login just stored in preferences, so this call must run after that
        // put.
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> covertMap = SignUtils.getAfterSortingParams(map);
        covertMap.put("sign", SignUtils.getSign(covertMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(covertMap));
        RetrofitManager.getInstance().getHttpService().getUserInfo(requestBody).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                if(ValidateUtil.isNotEmpty(response.body())){
                    if ("succeed".equals(response.body().code)) {
                        // gender arrives as a string. A value below 1 means an unfinished profile
                        // and opens PeopleInfoActivity with 1, while 1 or more completes the
                        // login.
                        int genderS = Integer.parseInt(response.body().data.gender);
                        if (genderS < 1) {
                            PeopleInfoActivity.start(LoginActivity.this,1);
                        } else {
                            // Order of steps: mark the login in preferences, notify listeners
                            // through EventBus, save the returned user as the local row other
                            // screens query, then ask for location before opening the main screen.
                            SharedPrefUtils.getInstance(LoginActivity.this).put("isLogin",1);
                            EventBus.getDefault().post(LoginRegisterEvent.getInstance("1","login_register"));
                            response.body().data.save();
                            startMainActivity();
                        }
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
                // The dialog is dismissed after the reply is handled, including when the body is
                // null.
                LoadingDialogUtils.dismiss();
            }

            @Override
            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    /**
     * 打开主页
     */
    @SuppressLint("CheckResult")
    private void startMainActivity() {
        // Location permission gates entry. If granted, MainActivity opens and this screen closes.
        // If denied, a toast is shown and the user stays here, although the login has already been
        // recorded.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        MainActivity.start(this);
                        finish();
                    } else {
                        ToastUtil.toastCenter("需要授权后才能使用");
                    }
                });
    }

    /**
     * 点击获取验证码后的操作
     */
    private void setSendCodeBtn() {
        vLoginCheckCodeBt.setBackgroundResource(R.drawable.default_box_bg);
        // Counts 60000 ms in ticks of 1000 ms. onTick shows the whole seconds left by integer
        // division, so 45800 ms shows '已发送(45)'. The button background is swapped while counting
        // and restored in onFinish.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                vLoginCheckCodeBt.setText("已发送(" + time + ")");
            }

            @Override
            public void onFinish() {
                vLoginCheckCodeBt.setBackgroundResource(R.drawable.check_code_bg);
                vLoginCheckCodeBt.setText("发验证码");
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }


    @OnClick({R.id.v_login, R.id.v_login_check_code_bt, R.id.v_login_register})
    public void onViewClicked(View v) {
        // Both fields are read, untrimmed, on every click, so checkInfo and the register screen
        // see the current text.
        mPhone = vLoginPhoneEd.getText().toString();
        mCode = vLoginCheckCodeEd.getText().toString();
        switch (v.getId()) {
            case R.id.v_login:
                checkInfo(2);
                break;
            case R.id.v_login_check_code_bt:
                checkInfo(1);
                break;
            case R.id.v_login_register:
                // Register opens with type 1 and whatever phone was typed, even if it is empty or
                // invalid.
                RegisterActivity.start(v.getContext(),1,mPhone);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
