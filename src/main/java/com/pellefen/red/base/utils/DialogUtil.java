package com.pellefen.red.base.utils;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.pellefen.red.base.view.dialog.ConfirmDialog;

public class DialogUtil {

    /** 展示确认取消对话框 */
    public static void showConfirmDialog(String title, FragmentManager fragmentManager, ConfirmDialog.OnDialogCallback onDialogCallback){
        // Here the parameter named title becomes the dialog body, and no heading is set.
        showConfirmDialog(null, title, null, null, fragmentManager, onDialogCallback);
    }

    /** 展示确认取消对话框 */
    public static void showConfirmDialog(String title, @Nullable String cancelBtnText, @Nullable String confirmBtnText, FragmentManager fragmentManager, ConfirmDialog.OnDialogCallback onDialogCallback){
        showConfirmDialog(null, title, cancelBtnText, confirmBtnText, fragmentManager, onDialogCallback);
    }

    /** 展示确认取消对话框 */
    public static void showConfirmDialog(String titel, String title, @Nullable String cancelBtnText, @Nullable String confirmBtnText, FragmentManager fragmentManager, ConfirmDialog.OnDialogCallback onDialogCallback){
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnDialogCallback(onDialogCallback);
        // The parameter named title fills the body; the heading comes from titel.
        confirmDialog.setContent(title);
        confirmDialog.setCancelText(cancelBtnText);
        confirmDialog.setConfirmText(confirmBtnText);
        confirmDialog.setTitle(titel);
        // Each call creates and shows a new dialog under the same tag; one already showing is not
        // reused.
        confirmDialog.show(fragmentManager, ConfirmDialog.class.getSimpleName());
    }

}
