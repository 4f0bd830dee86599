/*
 * Shows a confirm/cancel ConfirmDialog: the two shorter overloads pass null for whatever they omit
 * and delegate to the six-argument form, which builds a fresh dialog, sets callback, body, button
 * texts and title, then shows it.
 */
package com.pellefen.red.base.utils;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.pellefen.red.base.view.dialog.ConfirmDialog;

public class DialogUtil {

    /** 展示确认取消对话框 */
    public static void showConfirmDialog(String content, FragmentManager fragmentManager, ConfirmDialog.OnDialogCallback onDialogCallback){
        // content becomes the dialog body, and no heading is set.
        showConfirmDialog(null, content, null, null, fragmentManager, onDialogCallback);
    }

    /** 展示确认取消对话框 */
    public static void showConfirmDialog(String content, @Nullable String cancelBtnText, @Nullable String confirmBtnText, FragmentManager fragmentManager, ConfirmDialog.OnDialogCallback onDialogCallback){
        // Title is null here, and the button texts pass through as given, including null.
        showConfirmDialog(null, content, cancelBtnText, confirmBtnText, fragmentManager, onDialogCallback);
    }

    /** 展示确认取消对话框 */
    public static void showConfirmDialog(String title, String content, @Nullable String cancelBtnText, @Nullable String confirmBtnText, FragmentManager fragmentManager, ConfirmDialog.OnDialogCallback onDialogCallback){
        // A new instance is made per call and nothing checks for one already showing, so two quick
        // calls add two dialogs.
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnDialogCallback(onDialogCallback);
        // content fills the body; the heading comes from title.
        confirmDialog.setContent(content);
        confirmDialog.setCancelText(cancelBtnText);
        confirmDialog.setConfirmText(confirmBtnText);
        confirmDialog.setTitle(title);
        // The tag is the class's simple name, so the dialog can be found later with
        // findFragmentByTag.
        confirmDialog.show(fragmentManager, ConfirmDialog.class.getSimpleName());
    }

}
