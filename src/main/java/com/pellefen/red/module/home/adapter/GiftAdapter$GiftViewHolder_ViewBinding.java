/*
 * Fills a GiftAdapter.GiftViewHolder's four view fields from the item view passed in, and clears
 * them again on unbind; no click handling is attached here.
 */
package com.pellefen.red.module.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class GiftAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private GiftAdapter.GiftViewHolder target;

  @UiThread
  public GiftAdapter$GiftViewHolder_ViewBinding(GiftAdapter.GiftViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id and also checks that it is the stated widget type, so a layout
    // whose v_item_gift_img is not an ImageView fails here rather than at first use.
    target.vItemGiftImg = Utils.findRequiredViewAsType(source, R.id.v_item_gift_img, "field 'vItemGiftImg'", ImageView.class);
    target.vItemGiftName = Utils.findRequiredViewAsType(source, R.id.v_item_gift_name, "field 'vItemGiftName'", TextView.class);
    target.vItemGiftPrice = Utils.findRequiredViewAsType(source, R.id.v_item_gift_price, "field 'vItemGiftPrice'", TextView.class);
    target.vImgBg = Utils.findRequiredViewAsType(source, R.id.v_img_bg, "field 'vImgBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAdapter.GiftViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vItemGiftImg = null;
    target.vItemGiftName = null;
    target.vItemGiftPrice = null;
    target.vImgBg = null;
  }
}
