/*
 * Lets the user bind a phone number by requesting an SMS code and then submitting the number
 * together with that code. On create it reads the stored UserBean, pre-fills the phone field from
 * it, and writes every edit of that field back to the database. Both buttons go through checkInfo,
 * which validates the input first. A send request is signed and posted as JSON, and a success
 * starts a 60-second CountDownTimer that blocks further sends until it finishes or the activity is
 * destroyed. Submitting hands the phone and code to UpdateUserInfo.
 */
package com.pellefen.red.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定手机号和短信验证码
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.v_bind_phone_ed)
    EditText vBindPhoneEd;
    @BindView(R.id.v_bind_phone)
    LinearLayout vBindPhone;
    @BindView(R.id.v_bind_check_code_text)
    TextView vBindCheckCodeText;
    @BindView(R.id.v_bind_check_code_ed)
    EditText vBindCheckCodeEd;
    @BindView(R.id.v_bind_check_code_bt)
    TextView vBindCheckCodeBt;
    @BindView(R.id.v_bind_check_code_layout)
    ConstraintLayout vBindCheckCodeLayout;
    @BindView(R.id.v_bind)
    TextView vBind;
    @BindView(R.id.v_privacy_agreement)
    TextView vPrivacyAgreement;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    /**
     * Re-read from the input fields on every checkInfo call, then used by the code request and the
     * submit step.
     */
    private String mPhone;
    private String mCode;
    private UserBean mUserBean;
    private int mType;
    /**
     * Non-null only while a countdown is running; checkInfo treats null as permission to request
     * another code.
     */
    private CountDownTimer countDownTimer;//一分钟倒计时；
    private BaseUi baseUi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setTitle("绑定手机");

        // querySingle returns one stored user row, and the text watcher below changes and updates
        // this same instance.
        mUserBean = SQLite.select().from(UserBean.class).querySingle();
        vBindPhoneEd.setInputType(InputType.TYPE_CLASS_NUMBER);//设置键盘类型：数字键盘；
        vBindPhoneEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//限制手机号长度为11；
        // The field is pre-filled before the watcher is attached, so setting the stored account
        // does not cause an immediate write back.
        if (ValidateUtil.isNotEmpty(mUserBean.user_account)){
            vBindPhoneEd.setText(mUserBean.user_account);
        }
        //监听输入手机号码,将改变的账号实时保存到数据库中；
        vBindPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit trims and saves the account, so the stored value follows the field
                // even if binding is never submitted.
                mUserBean.user_account = s.toString().trim();
                mUserBean.update();
            }
        });
    }

    /**
     * All three clicks arrive here; back just finishes the activity and saves nothing beyond what
     * the watcher already stored.
     */
    @OnClick({R.id.v_bind_back, R.id.v_bind_check_code_bt, R.id.v_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_bind_back:
                finish();
                break;
            case R.id.v_bind_check_code_bt:
                checkInfo(1);
                break;
            case R.id.v_bind:
                checkInfo(2);
                break;
        }
    }


    /**
     * status == 1 点击发送验证码，status == 2 提交绑定
     */
    public void checkInfo(int status) {
        // Values are captured at click time; the phone checks run for both actions, while the code
        // check runs only for submit.
        mPhone = vBindPhoneEd.getText().toString();
        mCode = vBindCheckCodeEd.getText().toString();
        if (ValidateUtil.isEmpty(mPhone)) {
            ToastUtil.toastCenter("请输入手机号");
            return;
        }
        if (!ValidateUtil.isMobileNumber(mPhone)) {
            ToastUtil.toastCenter("手机号格式不对");
            return;
        }
        if (status == 2) {//完成验证
            // The code must be exactly 4 characters, so "123" or "12345" is rejected before any
            // network call.
            if (ValidateUtil.isEmpty(mCode) || mCode.length() != 4) {
                ToastUtil.toastCenter("验证码格式不对");
                return;
            }
        }

        if (status == 1) {//发送验证码
            // While a countdown is running the send click does nothing. The timer is created only
            // after the server reports success, so a failed send leaves the button usable.
            if (countDownTimer == null) {
                //倒计时为空是发送验证码；
                requestApiGetCode();
            }
        } else {  //更新资料；
            // Passes type 2 and the "user_account" key, with the phone and code in the last two
            // positions and empty strings in the other slots.
            UpdateUserInfo.updateUerInfo(2, this, "user_account", "",
                    "", "", "", "", mPhone, mCode);
        }
    }

    /**
     * 访问服务器获取验证码
     */
    private void requestApiGetCode() {

        // The loading dialog is dismissed in both callbacks, whether the send succeeds, the server
        // returns an error or the network fails.
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate()); //时间戳；
        map.put("nonce", TimeUtils.getNonce());  //随机串；
        map.put("phone", mPhone);
        map.put("type", "BINDING");
        // The parameters are sorted before signing and the sign is added afterwards, so it covers
        // timestamp, nonce, phone and type but not itself.
        LinkedHashMap<String, Object> sortingParams = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(sortingParams);
        sortingParams.put("sign", sign); //对排序后的参数签名；
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8"); // mdeia_type为json格式
        Gson gson = new Gson();
        String gsonstr = gson.toJson(sortingParams);
        RequestBody body = RequestBody.create(MEDIA_TYPE, gsonstr);  //将gson后的字符床转成请求体，同时设置mediatype为JSON；

        // enqueue runs the call asynchronously, and its callbacks update the UI when it completes.
        RetrofitManager.getInstance().getHttpService()
                .getCode(body)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        LoadingDialogUtils.dismiss();
                        // A null body shows no message. Only the literal code "succeed" starts the
                        // countdown; any other code shows the server's message.
                        if (ValidateUtil.isNotEmpty(response.body())){
                            if ("succeed".equals(response.body().code)){
                                setSendCodeBtn();
                                ToastUtil.toastCenter("发送成功");
                            }else {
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
     * 设置发送验证码按钮
     */
    private void setSendCodeBtn() {
        // Switches the button to the default_box_bg background for the countdown; onFinish
        // restores check_code_bg.
        vBindCheckCodeBt.setBackgroundResource(R.drawable.default_box_bg);
        // Counts 60 000 ms in total with a tick every 1 000 ms.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so with 45 300 ms left the button reads 已发送(45).
                int s = (int) (millisUntilFinished / 1000);
                String ss = String.valueOf(s);
                vBindCheckCodeBt.setText("已发送(" + ss + ")");
            }

            @Override
            public void onFinish() {
                vBindCheckCodeBt.setBackgroundResource(R.drawable.check_code_bg);
                vBindCheckCodeBt.setText("发验证码");
                // Clearing the field is what lets checkInfo send a new code again.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from touching the button after the activity is gone.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
