/*
 * Keeps at most one shared progress dialog. show replaces a dialog that belongs to another
 * activity, and does nothing if the same activity's dialog is already showing. dismiss closes the
 * dialog and drops the reference.
 */
package com.pellefen.red.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局唯一的加载框
 */
public class LoadingDialogUtils {

    private static ProgressDialog sDialog;

    public static void show(Activity activity) {
        // A finishing or destroyed activity cannot host a new window, so the call is skipped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (sDialog != null && sDialog.getOwnerActivity() == activity && sDialog.isShowing()) {
            return;
        }
        dismiss();
        sDialog = new ProgressDialog(activity);
        sDialog.setOwnerActivity(activity);
        sDialog.setMessage("加载中...");
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void dismiss() {
        if (sDialog != null) {
            Activity owner = sDialog.getOwnerActivity();
            // The dialog is only closed while its owner is still alive. Either way the reference
            // is cleared, so the activity is no longer held.
            if (sDialog.isShowing() && owner != null && !owner.isDestroyed()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }

    /** 退出登录等场合释放对页面的引用 */
    public static void unInit() {
        dismiss();
    }
}
