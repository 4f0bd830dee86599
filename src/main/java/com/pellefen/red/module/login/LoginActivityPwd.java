/*
 * Password login screen. A login tap checks both fields, then loginWithPwd posts a signed JSON
 * request. On success the returned token is stored in shared preferences, and getUserInfo uses it
 * to fetch the profile. A profile with gender below 1 goes to PeopleInfoActivity; otherwise the
 * user is saved, a login_register event is posted, and startMainActivity asks for fine location
 * before opening MainActivity. mPhone and mCode carry the typed values from the click handler into
 * the request and its callback.
 */
package com.pellefen.red.module.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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

public class LoginActivityPwd extends BaseActivity {

    @BindView(R.id.v_login_phone_ed)
    EditText vLoginPhoneEd;
    @BindView(R.id.v_phone)
    LinearLayout vPhone;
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
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.v_login_register)
    TextView vLoginRegister;
    /**
     * Set from the phone field only when login is tapped; read by loginWithPwd and stored as
     * userPhone on success.
     */
    private String mPhone;
    /**
     * Holds the password field text, which is sent as the pwd parameter.
     */
    private String mCode;

    private BaseUi baseUi;
    private CountDownTimer countDownTimer;

    /**
     * Launches this screen with a plain intent from the given context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivityPwd.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("登录");
        baseUi.setBackAction(true);
        // setFlags replaces all paint flags, so only underline and anti-aliasing are on
        // afterwards.
        vLoginRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 密码登录
     */
    private void loginWithPwd() {
        // Runs before the request, so stored user rows are gone even if the login then fails;
        // getUserInfo saves the new user later.
        Delete.table(UserBean.class);
        LoadingDialogUtils.show(this);
        HashMap map = new HashMap<String, Object>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("info", mPhone);
        map.put("pwd", mCode);
        // The sign is computed from the map returned here and only then added, so it is not part
        // of its own input; because this is a LinkedHashMap, Gson writes sign as the last key.
        LinkedHashMap<String, Object> stringObjectHashMap = SignUtils.getAfterSortingParams(map);
        stringObjectHashMap.put("sign", SignUtils.getSign(stringObjectHashMap));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(stringObjectHashMap));
        RetrofitManager.getInstance().getHttpService()
                .siteNlogin(body)
                .enqueue(new Callback<BaseModel<UserBean>>() {
                    @Override
                    public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                        LoadingDialogUtils.dismiss();
                        // If the body fails the isNotEmpty check, the dialog closes and no message
                        // is shown.
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                // The token must be stored before getUserInfo runs, because that
                                // method reads it back from preferences rather than receiving it
                                // as an argument.
                                SharedPrefUtils.getInstance(LoginActivityPwd.this).put("userToken", response.body().data.token);
                                SharedPrefUtils.getInstance(LoginActivityPwd.this).put("userPhone", mPhone);
                                SharedPrefUtils.getInstance(LoginActivityPwd.this).put("isLogin", 1);
                                getUserInfo();
                            } else {
                                ToastUtil.toastCenter(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                        // Transport failures show a network error toast; rejections reported by
                        // the server are handled in onResponse instead.
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");
                    }
                });
    }

    /**
     * Second step of login: posts the stored token with the same timestamp, nonce and sign scheme,
     * then routes the user by the returned gender.
     */
    private void getUserInfo() {
        HashMap map = new HashMap<String, Object>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> stringObjectHashMap = SignUtils.getAfterSortingParams(map);
        stringObjectHashMap.put("sign", SignUtils.getSign(stringObjectHashMap));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(stringObjectHashMap));
        RetrofitManager.getInstance().getHttpService().getUserInfo(body).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        // Example: gender "0" opens PeopleInfoActivity with mode 1, and this
                        // screen stays open without saving the user; gender "2" takes the else
                        // branch.
                        if (Integer.parseInt(response.body().data.gender) < 1) {
                            PeopleInfoActivity.start(LoginActivityPwd.this,1);
                        } else {
                            // The login_register tag makes LoginRegisterActivity finish itself;
                            // save() then writes the user into the table cleared in loginWithPwd.
                            EventBus.getDefault().post(LoginRegisterEvent.getInstance("1", "login_register"));
                            response.body().data.save();
                            startMainActivity();
                        }
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
                // Dismissed after every response that reaches onResponse, including the profile
                // branch.
                LoadingDialogUtils.dismiss();
            }

            @Override
            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

    /**
     * Location permission gates entry: if granted, MainActivity opens and this screen closes; if
     * denied, a toast shows and the user stays here, where another login tap repeats both
     * requests.
     */
    private void startMainActivity() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        MainActivity.start(LoginActivityPwd.this);
                        finish();
                    } else {
                        ToastUtil.toastCenter("需要授权后才能使用");
                    }
                });
    }

    @OnClick({R.id.v_login, R.id.v_login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_login:
                // Both fields are read on every tap, so the latest text is always used; an empty
                // phone is checked before an empty password, and each stops the flow with its own
                // toast.
                mPhone = vLoginPhoneEd.getText().toString();
                mCode = vLoginCheckCodeEd.getText().toString();
                if (ValidateUtil.isEmpty(mPhone)) {
                    ToastUtil.toastCenter("手机号不能为空");
                    return;
                }
                if (ValidateUtil.isEmpty(mCode)) {
                    ToastUtil.toastCenter("密码不能为空");
                    return;
                }
                loginWithPwd();
                break;
            case R.id.v_login_register:
                // Passes mPhone, which stays null until login has been tapped at least once.
                RegisterActivity.start(view.getContext(), 1, mPhone);
                break;
        }
    }

}
