/*
 * Binds the nine view fields of MyPicGPActivity to views found by id and clears them in unbind.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * form accepts any root view. Each lookup is required, so one missing id or a view of the wrong
 * type stops binding with an exception naming the field. unbind sets every field back to null and
 * can run only once per binding.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.previewlibrary.wight.BezierBannerView;
import com.pellefen.red.R;

public class MyPicGPActivity_ViewBinding implements Unbinder {
  private MyPicGPActivity target;

  @UiThread
  public MyPicGPActivity_ViewBinding(MyPicGPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPicGPActivity_ViewBinding(MyPicGPActivity target, View source) {
    this.target = target;

    // Lookups run in declaration order, so a failure here leaves the fields above already assigned
    // and the ones below unset.
    target.vMyGpBack = Utils.findRequiredViewAsType(source, R.id.v_my_gp_back, "field 'vMyGpBack'", ImageView.class);
    target.vMyGpCenter = Utils.findRequiredViewAsType(source, R.id.v_my_gp_center, "field 'vMyGpCenter'", TextView.class);
    target.vMyGpRight = Utils.findRequiredViewAsType(source, R.id.v_my_gp_right, "field 'vMyGpRight'", TextView.class);
    target.vMyGpTool = Utils.findRequiredViewAsType(source, R.id.v_my_gp_tool, "field 'vMyGpTool'", RelativeLayout.class);
    target.vMyGpIsCheck = Utils.findRequiredViewAsType(source, R.id.v_my_gp_is_check, "field 'vMyGpIsCheck'", ImageView.class);
    target.vMyPgOnclickLayout = Utils.findRequiredViewAsType(source, R.id.v_my_pg_onclick_layout, "field 'vMyPgOnclickLayout'", RelativeLayout.class);
    target.mVBottomView = Utils.findRequiredViewAsType(source, R.id.v_bottom_view, "field 'mVBottomView'", LinearLayout.class);
    target.mLtAddDot = Utils.findRequiredViewAsType(source, R.id.ltAddDot, "field 'mLtAddDot'", TextView.class);
    target.mBezierBannerView = Utils.findRequiredViewAsType(source, R.id.bezierBannerView, "field 'mBezierBannerView'", BezierBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPicGPActivity target = this.target;
    // target doubles as the bound flag: it is null only after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object remains.
    target.vMyGpBack = null;
    target.vMyGpCenter = null;
    target.vMyGpRight = null;
    target.vMyGpTool = null;
    target.vMyGpIsCheck = null;
    target.vMyPgOnclickLayout = null;
    target.mVBottomView = null;
    target.mLtAddDot = null;
    target.mBezierBannerView = null;
  }
}
