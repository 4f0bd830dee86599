/*
 * Binds the ImageView with id v_my_pic_item in a PicViewHolderOne's item view to its vMyPicItemOne
 * field, and unbind clears it. A second unbind throws IllegalStateException.
 */
package com.pellefen.red.module.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class PicViewAdapter$PicViewHolderOne_ViewBinding implements Unbinder {
  private PicViewAdapter.PicViewHolderOne target;

  @UiThread
  public PicViewAdapter$PicViewHolderOne_ViewBinding(PicViewAdapter.PicViewHolderOne target,
      View source) {
    this.target = target;

    // The field name differs from the id; the single-image layout reuses the same v_my_pic_item id
    // as the multi-image one.
    target.vMyPicItemOne = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item, "field 'vMyPicItemOne'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicViewAdapter.PicViewHolderOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyPicItemOne = null;
  }
}
