/*
 * DialogFragment that shows an optional title, content text, and cancel and confirm buttons.
 * onCreateView reads the fields once, so the setters must be called before the view is created.
 * Each button dismisses the dialog and then calls its matching callback. Cancelling through the
 * system, such as the back key, calls onCancel instead. A callback must be set before the dialog
 * is shown.
 */
package com.pellefen.red.base.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellefen.red.base.R;

/**
 * 确认取消对话框。标题为空时不显示；取消文字 null 用默认，"" 时不显示取消按钮
 */
public class ConfirmDialog extends DialogFragment {

    private OnDialogCallback mCallback;
    private String mTitle;
    private String mContent;
    private String mCancelText;
    private String mConfirmText;

    /**
     * onCancelClick is for the cancel button; onCancel is for the system cancel path.
     */
    public interface OnDialogCallback {
        void onConfirm();

        void onCancel();

        void onCancelClick();
    }

    public void setOnDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setCancelText(String cancelText) {
        mCancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        mConfirmText = confirmText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the platform's dialog title bar, so the layout's own title view
        // is the only one shown.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_confirm, container, false);
        TextView vTitle = view.findViewById(R.id.v_confirm_title);
        TextView vContent = view.findViewById(R.id.v_confirm_content);
        TextView vCancel = view.findViewById(R.id.v_confirm_cancel);
        TextView vOk = view.findViewById(R.id.v_confirm_ok);

        vTitle.setText(mTitle);
        // A null or empty title hides the title view entirely.
        vTitle.setVisibility(mTitle == null || mTitle.isEmpty() ? View.GONE : View.VISIBLE);
        vContent.setText(mContent);
        // null gets the default label, while an empty string hides the button, so null and ""
        // behave differently here.
        vCancel.setText(mCancelText == null ? "取消" : mCancelText);
        vCancel.setVisibility("".equals(mCancelText) ? View.GONE : View.VISIBLE);
        // For the confirm button, both null and empty fall back to the default label.
        vOk.setText(mConfirmText == null || mConfirmText.isEmpty() ? "确定" : mConfirmText);

        vCancel.setOnClickListener(v -> {
            // The dialog is closed before the callback runs.
            dismiss();
            mCallback.onCancelClick();
        });
        vOk.setOnClickListener(v -> {
            dismiss();
            mCallback.onConfirm();
        });
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs after the framework's cancel handling, so the dialog is already cancelled when the
        // callback runs.
        mCallback.onCancel();
    }
}
