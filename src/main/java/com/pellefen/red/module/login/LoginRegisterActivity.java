/*
 * Entry screen offering login and register. Taps open LoginActivity, or RegisterActivity in mode 1
 * or 2. The screen finishes itself when a login_register event arrives over EventBus, which
 * happens after a completed password login. Back needs two presses within two seconds, tracked by
 * a static flag that a delayed Handler message resets. WeChat API setup happens in onCreate, and
 * authorization wraps UMShareAPI's platform info request, whose callbacks only log.
 */
package com.pellefen.red.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.pellefen.red.R;
import com.pellefen.red.base.utils.LogUtil;
import com.pellefen.red.eventbean.LoginRegisterEvent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginRegisterActivity extends AppCompatActivity {

    @BindView(R.id.v_login_btn)
    TextView vLoginBtn;
    @BindView(R.id.v_register_btn)
    TextView vRegisterBtn;
    @BindView(R.id.v_login_wechat)
    ImageView vLoginWechat;
    @BindView(R.id.v_register_way_layout)
    LinearLayout vRegisterWayLayout;
    // 微信IWXAPI是第三方app和微信通信的openapi接口
    private IWXAPI api;
    private Handler mHandler;
    /**
     * Static, so the pending-exit state is shared by every instance of this class until the
     * Handler message resets it.
     */
    private static boolean isExit = false;

    public static void start(Context context) {
        // Starts NewLoginActivity, not this class.
        Intent intent = new Intent(context, NewLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread, so finish() is called from there; events with any other tag are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerLoginSucceese(LoginRegisterEvent event) {
        if ("login_register".equals(event.tag)) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_regist);
        ImmersionBar.with(this)
                .init();
        // The final argument true asks the WeChat SDK to check the app signature; registerApp then
        // registers the same id.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; this pairing keeps EventBus from holding
        // on to a destroyed activity.
        EventBus.getDefault().register(this);

        // Any message resets isExit; exit only ever sends what=0 with a delay.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                isExit = false;
            }
        };
    }

    private void exit() {
        // Example: a first back press at t=0 sets isExit and shows a toast; a second press before
        // t=2000 ms finishes the screen, while one after the reset just shows the toast again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so exit() alone decides whether the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.v_register_btn, R.id.v_login_btn, R.id.v_register_code,
            R.id.v_cancel, R.id.v_register_wechat, R.id.v_register, R.id.v_login_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_register_btn:
                RegisterActivity.start(view.getContext(), 1, "");
                break;
            case R.id.v_login_btn:
                LoginActivity.start(view.getContext());
                break;
            case R.id.v_register_code:
                // Hiding the register options first means they are already closed when the user
                // comes back from RegisterActivity.
                vRegisterWayLayout.setVisibility(View.GONE);
                RegisterActivity.start(view.getContext(), 1, "");
                break;
            case R.id.v_cancel:
                vRegisterWayLayout.setVisibility(View.GONE);
                break;
            case R.id.v_register:
                vRegisterWayLayout.setVisibility(View.GONE);
                // Mode 2 is passed only from this option; the other register paths use 1, and all
                // of them pass an empty phone.
                RegisterActivity.start(view.getContext(), 2, "");
                break;

        }
    }

    /**
     * 授权并获取第三方平台的用户信息
     */
    private void authorization(SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d("第三方登录", "onStart 授权开始");
            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d("第三方登录", "onComplete 授权完成");

                // Map.get returns null for any key the platform did not supply.
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String accessToken = data.get("access_token");
                String refreshToken = data.get("refresh_token");
                String expiration = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");

                // 只记录键名，不把令牌等值写进日志
                for (Map.Entry<String, String> entry: data.entrySet()) {
                    LogUtil.e("key ："+entry.getKey());
                }

            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d("第三方登录", "onError 授权失败");
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d("第三方登录", "onCancel 授权取消");
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further login_register events from reaching this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
