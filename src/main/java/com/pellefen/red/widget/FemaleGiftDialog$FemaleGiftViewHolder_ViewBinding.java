/*
 * Binds the four views of one gift cell (image, name, price and background) to a
 * FemaleGiftViewHolder by resource id, and unbind clears them again, so the holder's fields hold
 * views only between construction and unbind.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class FemaleGiftDialog$FemaleGiftViewHolder_ViewBinding implements Unbinder {
  private FemaleGiftDialog.FemaleGiftViewHolder target;

  @UiThread
  public FemaleGiftDialog$FemaleGiftViewHolder_ViewBinding(FemaleGiftDialog.FemaleGiftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has the
    // wrong type, so all four fields are non-null afterwards.
    target.vItemGiftImg = Utils.findRequiredViewAsType(source, R.id.v_item_gift_img, "field 'vItemGiftImg'", ImageView.class);
    target.vItemGiftName = Utils.findRequiredViewAsType(source, R.id.v_item_gift_name, "field 'vItemGiftName'", TextView.class);
    target.vItemGiftNum = Utils.findRequiredViewAsType(source, R.id.v_item_gift_num, "field 'vItemGiftNum'", TextView.class);
    target.vItemImgBg = Utils.findRequiredViewAsType(source, R.id.v_item_img_bg, "field 'vItemImgBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FemaleGiftDialog.FemaleGiftViewHolder target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vItemGiftImg = null;
    target.vItemGiftName = null;
    target.vItemGiftNum = null;
    target.vItemImgBg = null;
  }
}
