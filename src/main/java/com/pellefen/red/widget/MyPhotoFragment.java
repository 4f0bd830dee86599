package com.pellefen.red.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.previewlibrary.view.BasePhotoFragment;
import com.pellefen.red.R;

import jp.wasabeef.blurry.Blurry;

public class MyPhotoFragment extends BasePhotoFragment {
    private TextView mTvConfirm;
    private RadioButton mRbtCheck;
    private ImageView v_img;

    private boolean blurred = false;
    private boolean isChecked = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted on the root view, the blur runs only after this method returns and the view is
        // laid out, so v_img, assigned further down, is set and has its size when the Runnable
        // reads it.
        view.post(
                new Runnable() {
                    public void run() {
                        // Blur v_img into itself once the views are bound
                        Blurry.with(getContext()).capture(v_img).into(v_img);

                    }
                });
        mTvConfirm = view.findViewById(R.id.v_my_gp_right);
        mRbtCheck = view.findViewById(R.id.rbtCheck);
        v_img = view.findViewById(R.id.v_img);
        // imageView is inherited. Long presses alternate: odd presses lay a blurred copy of the
        // whole root view over it, even presses remove that overlay. Returning true consumes the
        // press.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast toast = Toast.makeText(getContext(), "长按事件:", Toast.LENGTH_LONG);
                toast.show();
                if (blurred) {
                    // The cast needs the fragment's root view to be a ViewGroup, or the second
                    // long press throws ClassCastException.
                    Blurry.delete((ViewGroup) view);
                } else {
                    Blurry.with(getContext()).onto((ViewGroup) view);
                }
                blurred = !blurred;
                return true;
            }
        });
        TextView v_my_gp_center = view.findViewById(R.id.v_my_gp_center);
        v_my_gp_center.setText("1/3");
        mRbtCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                isChecked = isCheck;
                // setChecked with the value already held does not fire this listener again, so
                // this does not recurse.
                mRbtCheck.setChecked(isChecked);
            }
        });


        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = isChecked;
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_my_photo, container, false);
    }

}
