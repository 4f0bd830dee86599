/*
 * Binds the ImageView with id v_my_pic_item in a PicViewHolder's item view to its vMyPicItem
 * field, and unbind clears that field. A second unbind throws IllegalStateException.
 */
package com.pellefen.red.module.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class PicViewAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private PicViewAdapter.PicViewHolder target;

  @UiThread
  public PicViewAdapter$PicViewHolder_ViewBinding(PicViewAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not an ImageView.
    target.vMyPicItem = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item, "field 'vMyPicItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicViewAdapter.PicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyPicItem = null;
  }
}
