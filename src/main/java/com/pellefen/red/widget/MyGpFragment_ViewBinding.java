/*
 * Binds MyGpFragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks each id up in the source view and casts it to the field's type, failing with
 * the named field if a view is missing or of the wrong type. unbind drops the target and nulls
 * every field; MyGpFragment calls it from onDestroyView through the Unbinder it keeps.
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

import com.previewlibrary.wight.SmoothImageView;
import com.pellefen.red.R;

public class MyGpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it records whether the bindings are still
   * live.
   */
  private MyGpFragment target;

  @UiThread
  public MyGpFragment_ViewBinding(MyGpFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'imageView'", SmoothImageView.class);
    target.newImg = Utils.findRequiredViewAsType(source, R.id.newImg, "field 'newImg'", ImageView.class);
    target.vMyPgOnclickLayout = Utils.findRequiredViewAsType(source, R.id.v_my_pg_onclick_layout, "field 'vMyPgOnclickLayout'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.vMyPgOnclickLayoutRead = Utils.findRequiredViewAsType(source, R.id.v_my_pg_onclick_layout_read, "field 'vMyPgOnclickLayoutRead'", RelativeLayout.class);
    target.vMyGpIsCheck = Utils.findRequiredViewAsType(source, R.id.v_my_gp_is_check, "field 'vMyGpIsCheck'", ImageView.class);
    target.vBottomView = Utils.findRequiredViewAsType(source, R.id.v_bottom_view, "field 'vBottomView'", LinearLayout.class);
    target.vCountdownView = Utils.findRequiredViewAsType(source, R.id.v_countdown_view, "field 'vCountdownView'", CountDownView.class);
    target.vBecomeVip = Utils.findRequiredViewAsType(source, R.id.v_become_vip, "field 'vBecomeVip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGpFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.imageView = null;
    target.newImg = null;
    target.vMyPgOnclickLayout = null;
    target.rootView = null;
    target.vMyPgOnclickLayoutRead = null;
    target.vMyGpIsCheck = null;
    target.vBottomView = null;
    target.vCountdownView = null;
    target.vBecomeVip = null;
  }
}
