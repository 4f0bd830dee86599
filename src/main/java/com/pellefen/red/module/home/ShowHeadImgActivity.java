/*
 * Shows one image, whose URL comes from the launch intent, over the whole view and closes on any
 * tap on it. start puts the URL under the key "imgUrl" and applies a fade transition; onCreate
 * binds vPic, then initView reads that key back and hands the URL to ImageLoaderZb.
 */
package com.pellefen.red.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.R;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.utils.ImageLoaderZb;

public class ShowHeadImgActivity extends BaseActivity {
    @BindView(R.id.v_pic)
    ImageView vPic;
    private String mImgUrl;

    public static void start(Activity context, String imgUrl) {
        Intent starter = new Intent(context, ShowHeadImgActivity.class);
        starter.putExtra("imgUrl", imgUrl);
        context.startActivity(starter);
        // Called right after startActivity so that the fade applies to this launch.
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Null when the activity is started without the "imgUrl" extra; it is passed to the loader
        // as is.
        mImgUrl = getIntent().getStringExtra("imgUrl");

        ImageLoaderZb.loadImg(mImgUrl, vPic);
        // The image itself is the only close control, so any tap finishes the activity.
        vPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
