package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class AuthenActivity_ViewBinding implements Unbinder {
  private AuthenActivity target;

  private View confirmClickView;

  @UiThread
  public AuthenActivity_ViewBinding(AuthenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenActivity_ViewBinding(final AuthenActivity target, View source) {
    this.target = target;

    View view;
    target.vAuthenStatus = Utils.findRequiredViewAsType(source, R.id.v_authen_status, "field 'vAuthenStatus'", TextView.class);
    target.vAuthenLayout = Utils.findRequiredViewAsType(source, R.id.v_authen_layout, "field 'vAuthenLayout'", LinearLayout.class);
    target.vAuthenNameEd = Utils.findRequiredViewAsType(source, R.id.v_authen_name_ed, "field 'vAuthenNameEd'", EditText.class);
    target.vAuthenIdcardEd = Utils.findRequiredViewAsType(source, R.id.v_authen_idcard_ed, "field 'vAuthenIdcardEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_authen_confirm, "field 'vAuthenConfirm' and method 'onViewClicked'");
    target.vAuthenConfirm = Utils.castView(view, R.id.v_authen_confirm, "field 'vAuthenConfirm'", TextView.class);
    confirmClickView = view;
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
    AuthenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAuthenStatus = null;
    target.vAuthenLayout = null;
    target.vAuthenNameEd = null;
    target.vAuthenIdcardEd = null;
    target.vAuthenConfirm = null;

    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
