package com.pellefen.red.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.BuildConfig;
import com.pellefen.red.R;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.v_about_version)
    TextView vAboutVersion;

    private BaseUi baseUi;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_about_us);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setBackAction(true);
        baseUi.setTitle("关于我们");
        vAboutVersion.setText("版本号：V" + BuildConfig.VERSION_NAME);
    }
}
