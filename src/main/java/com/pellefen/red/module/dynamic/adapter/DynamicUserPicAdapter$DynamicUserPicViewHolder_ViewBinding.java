/*
 * Binds the ImageView with id v_my_pic_item in a DynamicUserPicViewHolder's item view to its
 * vMyPicItem field, and unbind clears that field again. unbind may run only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.pellefen.red.module.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class DynamicUserPicAdapter$DynamicUserPicViewHolder_ViewBinding implements Unbinder {
  private DynamicUserPicAdapter.DynamicUserPicViewHolder target;

  @UiThread
  public DynamicUserPicAdapter$DynamicUserPicViewHolder_ViewBinding(
      DynamicUserPicAdapter.DynamicUserPicViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from source or the view found is not an ImageView.
    target.vMyPicItem = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item, "field 'vMyPicItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicUserPicAdapter.DynamicUserPicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyPicItem = null;
  }
}
