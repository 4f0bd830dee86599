/*
 * Binds the five view fields of MyPicGPActivity2 to views found by id and clears them again in
 * unbind. The one-argument constructor looks them up from the activity window's decor view.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.previewlibrary.wight.PhotoViewPager;
import com.pellefen.red.R;

public class MyPicGPActivity2_ViewBinding implements Unbinder {
  private MyPicGPActivity2 target;

  @UiThread
  public MyPicGPActivity2_ViewBinding(MyPicGPActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPicGPActivity2_ViewBinding(MyPicGPActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the stated type;
    // the quoted text names the field in that error.
    target.vMyGpBack = Utils.findRequiredViewAsType(source, R.id.v_my_gp_back, "field 'vMyGpBack'", ImageView.class);
    target.vMyGpCenter = Utils.findRequiredViewAsType(source, R.id.v_my_gp_center, "field 'vMyGpCenter'", TextView.class);
    target.vMyGpTool = Utils.findRequiredViewAsType(source, R.id.v_my_gp_tool, "field 'vMyGpTool'", RelativeLayout.class);
    target.vMyGpVp = Utils.findRequiredViewAsType(source, R.id.v_my_gp_vp, "field 'vMyGpVp'", PhotoViewPager.class);
    target.vMyGpConfirm = Utils.findRequiredViewAsType(source, R.id.v_my_gp_confirm, "field 'vMyGpConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPicGPActivity2 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyGpBack = null;
    target.vMyGpCenter = null;
    target.vMyGpTool = null;
    target.vMyGpVp = null;
    target.vMyGpConfirm = null;
  }
}
