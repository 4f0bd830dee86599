/*
 * Opens the Umeng share board listing WeChat, WeChat Moments, QQ and Qzone. When a platform is
 * tapped, it shares either a web link with fixed title, description and logo thumbnail, or a
 * bitmap, to that platform. getInstance stores the activity in a static field and returns a new
 * object, so every instance shares the most recent activity; call it with the current activity
 * before sharing. Failures and cancels show a toast; start and success do nothing.
 */
package com.pellefen.red.utils;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.pellefen.red.R;
import com.pellefen.red.base.parent.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareUtils {

    private static ShareUtils shareUtils;
    /**
     * Static and shared by all instances; each getInstance call replaces it, and the listener's
     * toasts and both share methods use it.
     */
    private static BaseActivity mActivity;

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(mActivity, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mActivity, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public static ShareUtils getInstance(BaseActivity activity){
        mActivity = activity;
        shareUtils = new ShareUtils();
        return shareUtils;
    }

    public void share(String link){

        // The thumbnail is the app logo from mipmap resources, whatever the link points to.
        UMImage thumb =  new UMImage(mActivity, R.mipmap.icon_logo_default);

        final UMWeb web = new UMWeb(link);
        web.setTitle("标题");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("描述");//描述

        //链接
        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The board only picks the platform; this second ShareAction sends the web
                        // item to it, with shareListener reporting the outcome.
                        new ShareAction(mActivity).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                }).open();
    }

    public void WxBitmapShare(Bitmap bitmap){

        UMImage image = new UMImage(mActivity, bitmap);

        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Same flow as share, with the bitmap as the shared media.
                        new ShareAction(mActivity).withMedia(image)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                }).open();
    }
}
