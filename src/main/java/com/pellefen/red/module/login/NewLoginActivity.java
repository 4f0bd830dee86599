/*
 * Shows the entry login screen and runs WeChat sign-in. A tap on the WeChat button starts Umeng
 * OAuth, whose success callback fetches the WeChat profile and passes openid, unionid and name to
 * loginWx. On success loginWx stores the returned token, and getUserInfo fetches and saves the
 * user before startMainActivity asks for location permission and opens the main screen. When the
 * profile is reported unfinished, the invite code read from the clipboard on each resume is
 * submitted, or the invite-code screen opens. The screen also handles press-back-twice to exit and
 * builds the clickable agreement text.
 */
package com.pellefen.red.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.FirstOpenApp;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.LogUtil;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.StringSplitUtils;
import com.pellefen.red.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewLoginActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and read by agreementTextClick.
     */
    @BindView(R.id.v_privacy_agreement)
    TextView vPrivacyAgreement;

    /**
     * WeChat SDK handle, used to register the app id and to check that the WeChat client is
     * installed before OAuth starts.
     */
    private IWXAPI api;
    /**
     * Holds the invite code last read from preferences in the unfinished-profile branch of
     * loginWx.
     */
    private String getCode;
    /**
     * Set only when the WeChat button is tapped with WeChat installed; both the profile request
     * and onActivityResult use it.
     */
    private UMShareAPI mShareAPI;
    /**
     * Built once in onCreate by authorization and passed to doOauthVerify on every WeChat tap.
     */
    private UMAuthListener umAuthListener;
    private FirstOpenApp codeBean;

    /**
     * Launches this screen from any activity, with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewLoginActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ImmersionBar.with(this).init();
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // agreementTextClick below needs vPrivacyAgreement set.
        ButterKnife.bind(this);
        // The same app id string is used both to create the API object and to register it with the
        // WeChat client.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Only builds the listener; no authorization starts until the WeChat button is tapped.
        authorization(SHARE_MEDIA.WEIXIN);

        /**
         * 处理双击退出
         */
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any message clears the flag, which ends the two-second window opened by exit().
                isExit = false;
            }
        };;

        agreementTextClick();

    }
    @Override
    protected void onResume() {
        // Re-reads the clipboard every time the screen returns to the foreground, so an invite
        // code copied while away is picked up before the user logs in.
        getClipboardData();
        super.onResume();
    }

    private void getClipboardData() {
        // Posting to the decor view runs the read later on the main thread's queue, after onResume
        // has returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String code = StringSplitUtils.paste(NewLoginActivity.this);
                // A non-empty result from checkCode is stored as the invite code; otherwise a
                // fixed default code is stored. Either way, the inviteCode preference holds a
                // non-empty value after this runs.
                code = StringSplitUtils.checkCode(code);
                if (ValidateUtil.isNotEmpty(code)) {
                    SharedPrefUtils.getInstance(NewLoginActivity.this).put("inviteCode", code);
                } else {
                    SharedPrefUtils.getInstance(NewLoginActivity.this).put("inviteCode", "AB9CD6X");
                }

            }
        });
    }




    @OnClick({R.id.v_wechat_login_btn, R.id.v_phone_login_btn, R.id.v_phone_regist_btn})
    public void onViewClicked(View view) {
        // Phone login and phone register open their own screens; register is started with the
        // arguments 1 and an empty string.
        switch (view.getId()) {
            case R.id.v_phone_login_btn:
                LoginActivity.start(this);
                break;
            case R.id.v_phone_regist_btn:
                RegisterActivity.start(this, 1, "");
                break;
            case R.id.v_wechat_login_btn:
                // Without the WeChat client OAuth cannot run, so the user only gets a toast.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.toastCenter("您的设备未安装微信客户端");
                } else {
                    mShareAPI = UMShareAPI.get(this);
                    // Starts OAuth with the listener from authorization; the result comes back
                    // through onActivityResult and then that listener's onComplete.
                    mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a two-stage listener. The outer onComplete only marks authorization as done and then
     * asks Umeng for the profile, and the inner onComplete calls loginWx. Errors and cancels at
     * either stage do nothing, so the screen stays as it was.
     */
    private void authorization(SHARE_MEDIA platform) {
        umAuthListener = new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @desc 授权成功的回调，随后获取用户资料
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Profile fields are taken from this second call's data, not from the
                // authorization result passed to the outer onComplete.
                mShareAPI.getPlatformInfo(NewLoginActivity.this, platform, new UMAuthListener() {

                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        Log.d("第三方登录", "onComplete 授权完成");
                        // Of these values, openid, unionid and name are the ones passed on to
                        // loginWx.
                        String uid = data.get("uid");
                        String openId = data.get("openid");
                        String unionId = data.get("unionid");
                        String accessToken = data.get("access_token");
                        String refreshToken = data.get("refresh_token");
                        String expiration = data.get("expires_in");
                        String name = data.get("name");
                        String gender = data.get("gender");
                        String iconurl = data.get("iconurl");

                        // Logs every field WeChat returned, key and value.
                        for( Map.Entry<String, String> entry: data.entrySet()) {
                            LogUtil.e("wechat ：" + entry.getKey() + "========" + entry.getValue());
                        }

                        loginWx(openId,unionId,name);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }

                });
            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Umeng must receive the activity result, or the WeChat result never reaches
        // umAuthListener.
        super.onActivityResult(requestCode, resultCode, data);
        //调用SSO授权--微信
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private void loginWx(String openId,String unionID,String nickName) {
        // The loading dialog shown here is dismissed on every callback path below, success or
        // failure.
        LoadingDialogUtils.show(this);
        HashMap<String, Object> map = new HashMap<>();
        // Each request carries a fresh timestamp and nonce, and both go into the signature.
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("openid", openId);
        map.put("unionid", unionID);
        map.put("nickname", nickName);

        // Parameters are sorted and signed in that order, and sign is added afterwards so it is
        // not part of its own input. Because LinkedHashMap keeps insertion order, the JSON body
        // lists the fields in sorted order with sign last.
        LinkedHashMap<String, Object> treeMap = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(treeMap);
        treeMap.put("sign", sign);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(treeMap));
        RetrofitManager.getInstance().getHttpService().wxLogin(body).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                LoadingDialogUtils.dismiss();
                // A null body, such as from a non-2xx status, is reported as a network error.
                if (response.body() == null) {
                    ToastUtil.toastCenter("网络异常");
                    return;
                }
                // The server's msg picks the branch. apiRequestSucceed leads on to getUserInfo.
                // userInfoError still returns a token, stored the same way, plus a step value that
                // picks the next action. Any other msg shows the server's message.
                if ("apiRequestSucceed".equals(response.body().msg)) {
                    if (ValidateUtil.isNotEmpty(response.body().data)) {
                        SharedPrefUtils.getInstance(NewLoginActivity.this).put("userToken", response.body().data.token);
                        // getUserInfo reads the token just stored, so this put must come first;
                        // with empty data nothing further happens.
                        getUserInfo();
                    }
                } else if("userInfoError".equals(response.body().msg)) {
                    if (ValidateUtil.isNotEmpty(response.body().data)) {
                        SharedPrefUtils.getInstance(NewLoginActivity.this).put("userToken", response.body().data.token);
                        // The four known steps all act alike: a stored invite code is submitted
                        // through UpdateUserInfo with mode 2, and with none stored the invite-code
                        // screen opens. For example, step pcode with a clipboard code saved on
                        // resume submits that code directly. Any other step does nothing.
                        switch (response.body().data.step) {
                            case "gender":
                                //邀请码输入界面
                                getCode = SharedPrefUtils.getInstance(NewLoginActivity.this).getString("inviteCode");
                                if (ValidateUtil.isNotEmpty(getCode)) {
                                    UpdateUserInfo.updateUerInfo(2, NewLoginActivity.this, "pcode", "", "",getCode, "", "", "","");
                                }else {
                                    InviteCodeActivity.start(2, NewLoginActivity.this);
                                }
                                break;
                            case "pcode":
                                //邀请码输入界面
                                getCode = SharedPrefUtils.getInstance(NewLoginActivity.this).getString("inviteCode");
                                if (ValidateUtil.isNotEmpty(getCode)) {
                                    UpdateUserInfo.updateUerInfo(2, NewLoginActivity.this, "pcode", "", "",getCode, "", "", "","");
                                }else {
                                    InviteCodeActivity.start(2, NewLoginActivity.this);
                                }
                                break;
                            case "head_image":
                                getCode = SharedPrefUtils.getInstance(NewLoginActivity.this).getString("inviteCode");
                                if (ValidateUtil.isNotEmpty(getCode)) {
                                    UpdateUserInfo.updateUerInfo(2, NewLoginActivity.this, "pcode", "", "",getCode, "", "", "","");
                                }else {
                                    InviteCodeActivity.start(2, NewLoginActivity.this);
                                }
                                break;
                            case "user_account":
                                getCode = SharedPrefUtils.getInstance(NewLoginActivity.this).getString("inviteCode");
                                if (ValidateUtil.isNotEmpty(getCode)) {
                                    UpdateUserInfo.updateUerInfo(2, NewLoginActivity.this, "pcode", "", "",getCode, "", "", "","");
                                }else {
                                    InviteCodeActivity.start(2, NewLoginActivity.this);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Shows the server's own message text for any other msg.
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
     * Empties the local UserBean table before fetching, so a failed fetch leaves no saved user
     * rather than an old one.
     */
    private void getUserInfo() {
        Delete.table(UserBean.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        // The token stored by loginWx identifies the user in this request.
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> treeMap = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(treeMap);
        treeMap.put("sign", sign);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(treeMap));
        RetrofitManager.getInstance().getHttpService().getUserInfo(body).enqueue(new Callback<BaseModel<UserBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {
                if (ValidateUtil.isNotEmpty(response.body())) {
                    // Success is judged here by code, not by msg as in loginWx.
                    if ("succeed".equals(response.body().code)) {
                        SharedPrefUtils.getInstance(NewLoginActivity.this)
                            .put("userGender", response.body().data.gender);
                        SharedPrefUtils.getInstance(NewLoginActivity.this)
                            .put("isLogin", 1);
                        // Saves the returned user into the table emptied at the start, after
                        // gender and the login flag are in preferences.
                        response.body().data.save();
                        SharedPrefUtils.getInstance(NewLoginActivity.this)
                            .put("isLogin", 1);
                        // The main screen opens only once the user row and the isLogin flag are
                        // stored.
                        startMainActivity();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
                LoadingDialogUtils.dismiss();
            }
            @Override
            public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

    private void startMainActivity() {
        // Location permission gates entry. If it is granted, the main screen opens and this one
        // finishes. If it is refused, a toast is shown and the user stays here and can log in
        // again.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(b -> {
                    if (b){
                        MainActivity.start(NewLoginActivity.this);
                        finish();
                    }else {
                        ToastUtil.toastCenter("需要授权后才能使用");
                    }
                });
    }

    /**
     * 双击退出
     */
    private static boolean isExit = false;
    /**
     * Created in onCreate; exit() posts a delayed message to it to reset isExit.
     */
    private Handler mHandler;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 键盘按键被按下
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press never reaches super.onKeyDown, so exit() alone decides whether this
            // screen finishes.
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void exit() {
        // For example, the first press sets isExit and schedules its reset 2000 ms later. A second
        // press within that time finishes the activity, and a press after the reset starts the
        // cycle again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    /**
     * 处理文字特殊颜色和监听
     */
    private void agreementTextClick() {
        // 前缀文字
        String normalStr = "登录即同意";
        // 用户协议
        String agreement = "《用户协议》";
        // 连接词
        String and = "和";
        // 隐私协议
        String privacy = "《隐私协议》";
        // 创建一个可修改内容
        SpannableString spannableString = new SpannableString(normalStr + agreement + and + privacy);

        int start;
        int end;

        // 获取用户协议的开始和结束位置
        start = normalStr.length();
        // The spans index the combined string. With the 5-character prefix and the 6-character
        // agreement title, this span covers indices 5 to 11, end exclusive.
        end = start + agreement.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 改为自己项目中的蓝色，设置不要下划线。其他属性也可以设置
                ds.setColor(Color.parseColor("#3E82FF"));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                // Opens the policy screen with 2 for the user agreement; the privacy link below
                // passes 1.
                PricacyActivity.start(widget.getContext(), 2);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 获取隐私协议的开始和结束位置
        start = end + 1;
        // The +1 skips the one-character connector, so the privacy span covers 12 to 18, ending at
        // the string's full length; a longer connector word would shift this span.
        end = start + privacy.length();
        // spannableString.setSpan 设置高亮。点击监听事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3E82FF"));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                PricacyActivity.start(widget.getContext(), 1);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击后的颜色为透明。否则会一直出现高亮
        vPrivacyAgreement.setHighlightColor(Color.TRANSPARENT);
        // 开始响应点击事件
        vPrivacyAgreement.append(spannableString);
        // Without LinkMovementMethod the spans still draw in blue but receive no clicks; append
        // adds the text after any text the layout already set.
        vPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
