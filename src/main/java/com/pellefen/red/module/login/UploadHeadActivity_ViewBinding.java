/*
 * Binds UploadHeadActivity's view fields and click handlers to views found by id under a given
 * root, and clears them again in unbind. The constructor looks up each view and casts it to its
 * field type. It gives the image, next and back views a DebouncingOnClickListener that forwards to
 * onViewClicked. It keeps those three views so that unbind can remove their listeners.
 */
package com.pellefen.red.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class UploadHeadActivity_ViewBinding implements Unbinder {
  private UploadHeadActivity target;

  private View tackPicView;

  private View picNextView;

  private View picBackView;

  @UiThread
  public UploadHeadActivity_ViewBinding(UploadHeadActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadHeadActivity_ViewBinding(final UploadHeadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_tack_pic, "field 'vTackPic' and method 'onViewClicked'");
    target.vTackPic = Utils.castView(view, R.id.v_tack_pic, "field 'vTackPic'", ImageView.class);
    tackPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_pic_next, "field 'vPicNext' and method 'onViewClicked'");
    target.vPicNext = Utils.castView(view, R.id.v_pic_next, "field 'vPicNext'", TextView.class);
    picNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vRegisterNicknameEd = Utils.findRequiredViewAsType(source, R.id.v_register_nickname_ed, "field 'vRegisterNicknameEd'", EditText.class);
    target.vRegisterNickname = Utils.findRequiredViewAsType(source, R.id.v_register_nickname, "field 'vRegisterNickname'", LinearLayout.class);
    // The back view has no field on the activity and is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.v_pic_back, "method 'onViewClicked'");
    picBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadHeadActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTackPic = null;
    target.vPicNext = null;
    target.vRegisterNicknameEd = null;
    target.vRegisterNickname = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    tackPicView.setOnClickListener(null);
    tackPicView = null;
    picNextView.setOnClickListener(null);
    picNextView = null;
    picBackView.setOnClickListener(null);
    picBackView = null;
  }
}
