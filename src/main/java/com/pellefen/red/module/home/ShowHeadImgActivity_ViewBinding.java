/*
 * Binds ShowHeadImgActivity's single image field, from the decor view or from a given root, and
 * unbind clears it. No listener is set here, so unbind only nulls the field and throws if it is
 * called twice.
 */
package com.pellefen.red.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class ShowHeadImgActivity_ViewBinding implements Unbinder {
  private ShowHeadImgActivity target;

  @UiThread
  public ShowHeadImgActivity_ViewBinding(ShowHeadImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowHeadImgActivity_ViewBinding(ShowHeadImgActivity target, View source) {
    this.target = target;

    // Required lookup: it throws if v_pic is missing or is not an ImageView.
    target.vPic = Utils.findRequiredViewAsType(source, R.id.v_pic, "field 'vPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowHeadImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPic = null;
  }
}
