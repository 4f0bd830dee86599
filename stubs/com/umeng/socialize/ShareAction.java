// Stand-in for Umeng's share builder (com.umeng.socialize.ShareAction): no client here, so no board shows (a board callback gets
// its first platform, as if tapped) and onError answers.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private SHARE_MEDIA[] displayList = {};
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener board;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        board = listener;
        return this;
    }

    /**
     * The media is dropped and nothing is sent. The real builder attaches it to the share.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (displayList.length > 0 && board != null) {
            board.onclick(new SnsPlatform(), displayList[0]);
        }
    }

    public void share() {
        report(platform);
    }

    private void report(SHARE_MEDIA media) {
        // onError is the only call made, posted to the main thread. The real share action calls
        // onStart before a share begins.
        if (callback != null && media != null) {
            UMShareListener listener = callback;
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(media, UMShareAPI.notInstalled(media)));
        }
    }
}
