/*
 * Bottom-anchored dialog with eight program categories. Tapping one starts SendProgramActivity
 * with that category's string code and closes the dialog. onCreate inflates and binds the layout
 * and sets bottom gravity. show then stretches the window to full width once the base show has
 * run.
 */
package com.pellefen.red.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellefen.red.R;
import com.pellefen.red.module.dynamic.SendProgramActivity;

public class ProgramTypeDialog extends Dialog {

    private final Context mContext;

    public ProgramTypeDialog(Context context) {
        super(context, R.style.VipTipDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_program_type_layout, null);
        Window window = getWindow();
        window.setContentView(view);
        ButterKnife.bind(this, view);
        // Unlike PayDialog, a touch outside the window cancels this dialog.
        setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // The attributes are applied after super.show(), when onCreate has already run. The width
        // and height set here replace the sizing from the dialog style.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clears the decor view's padding so the content reaches both edges of the screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.v_dialog_program_party, R.id.ic_dialog_program_eat, R.id.ic_dialog_program_movie, R.id.ic_dialog_program_locomotion
            , R.id.ic_dialog_program_ktv, R.id.ic_dialog_program_shopping, R.id.ic_dialog_program_travel, R.id.ic_dialog_program_game})
    public void onViewClicked(View view) {
        // Each button sends a fixed string code, and the codes are not in the order the ids are
        // listed in the annotation. A new category needs both its id in the annotation and its own
        // case here, or the click is ignored.
        switch (view.getId()) {
            case R.id.v_dialog_program_party: {
                SendProgramActivity.start(view.getContext(), "1");
                // In every case dismiss runs after the start call, so the dialog closes once the
                // activity has been requested.
                dismiss();
                break;
            }
            case R.id.ic_dialog_program_locomotion: {
                SendProgramActivity.start(view.getContext(), "2");
                dismiss();
                break;
            }
            case R.id.ic_dialog_program_travel: {
                SendProgramActivity.start(view.getContext(), "4");
                dismiss();
                break;
            }
            case R.id.ic_dialog_program_ktv: {
                SendProgramActivity.start(view.getContext(), "6");
                dismiss();
                break;
            }
            case R.id.ic_dialog_program_eat: {
                SendProgramActivity.start(view.getContext(), "5");
                dismiss();
                break;
            }
            case R.id.ic_dialog_program_shopping: {
                SendProgramActivity.start(view.getContext(), "9");
                dismiss();
                break;
            }
            case R.id.ic_dialog_program_movie: {
                SendProgramActivity.start(view.getContext(), "3");
                dismiss();
                break;
            }
            case R.id.ic_dialog_program_game: {
                SendProgramActivity.start(view.getContext(), "7");
                dismiss();
                break;
            }
        }
    }
}
