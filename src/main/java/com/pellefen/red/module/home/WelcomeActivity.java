/*
 * Splash screen that runs a countdown and then routes to the main screen or the login screen. On
 * first run it shows an agreement panel before that. First run is detected by the absence of a
 * FirstOpenApp row: confirming saves one and starts the countdown, and cancelling finishes the
 * activity. Both the countdown and the skip button end in jump, which acts once and finishes the
 * activity.
 */
package com.pellefen.red.module.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellefen.red.R;
import com.pellefen.red.base.bean.FirstOpenApp;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.module.login.PricacyActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * 启动页：倒计时可跳过，第一次运行先同意用户协议和隐私政策
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.v_welcome_jump_num)
    TextView vWelcomeJumpNum;
    @BindView(R.id.v_welcome_jump)
    LinearLayout vWelcomeJump;
    @BindView(R.id.v_agreement_content)
    TextView vAgreementContent;
    @BindView(R.id.v_agreement_confirm)
    TextView vAgreementConfirm;
    @BindView(R.id.v_agreement_cancel)
    TextView vAgreementCancel;
    @BindView(R.id.v_agreement_layout)
    LinearLayout vAgreementLayout;

    /**
     * Created on the main thread, so countDown runs on the UI thread and can update views.
     */
    private Handler mHandler = new Handler();
    /**
     * Seconds left. The runnable shows 3s, 2s and 1s one second apart, then jumps on its fourth
     * run, about three seconds after it starts.
     */
    private int mCount = 3;
    /**
     * Stops jump from acting twice, for example when skip is tapped just as the countdown ends.
     */
    private boolean isJump;

    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (mCount <= 0) {
                jump();
                return;
            }
            vWelcomeJumpNum.setText(mCount + "s");
            mCount--;
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // The countdown starts only after the agreement is accepted, so nothing routes away while
        // the panel is visible.
        if (SQLite.select().from(FirstOpenApp.class).querySingle() == null) {
            initAgreement();
            vAgreementLayout.setVisibility(View.VISIBLE);
        } else {
            mHandler.post(countDown);
        }
    }

    private void initAgreement() {
        String text = "欢迎使用！请您仔细阅读《用户协议》和《隐私政策》，同意后开始使用我们的服务。";
        SpannableString span = new SpannableString(text);
        // The last argument is passed to PricacyActivity to pick which document to open: 2 for the
        // first link and 1 for the second.
        setLink(span, text, "《用户协议》", 2);
        setLink(span, text, "《隐私政策》", 1);
        vAgreementContent.setText(span);
        // A LinkMovementMethod is needed so that taps on the ClickableSpans reach their onClick.
        vAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setLink(SpannableString span, String text, String link, final int type) {
        // Each link string occurs once in text, so indexOf gives its span, from start to start
        // plus its length.
        int start = text.indexOf(link);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PricacyActivity.start(widget.getContext(), type);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick({R.id.v_welcome_jump, R.id.v_agreement_confirm, R.id.v_agreement_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_welcome_jump:
                jump();
                break;
            case R.id.v_agreement_confirm:
                FirstOpenApp firstOpenApp = new FirstOpenApp();
                firstOpenApp.isFirst = "1";
                // Saving this row makes later launches skip the panel.
                firstOpenApp.save();
                vAgreementLayout.setVisibility(View.GONE);
                mHandler.post(countDown);
                break;
            case R.id.v_agreement_cancel:
                finish();
                break;
        }
    }

    private void jump() {
        if (isJump) {
            return;
        }
        isJump = true;
        // Removes any pending countdown post so that it cannot run again after the activity has
        // left.
        mHandler.removeCallbacks(countDown);
        // An isLogin value of "1" goes to the main screen; any other value, including a missing
        // one, goes to login.
        if ("1".equals(SharedPrefUtils.getInstance(this).getString("isLogin"))) {
            MainActivity.start(this);
        } else {
            NewLoginActivity.start(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown if the activity is destroyed before it ends, so no jump starts from
        // a destroyed activity.
        mHandler.removeCallbacks(countDown);
        super.onDestroy();
    }
}
