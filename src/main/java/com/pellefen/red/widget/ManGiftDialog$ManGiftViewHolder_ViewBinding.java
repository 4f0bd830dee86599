/*
 * Connects a gift grid row's image, name and price views to the fields of
 * ManGiftDialog.ManGiftViewHolder, and clears them again. The constructor, reached through
 * ButterKnife.bind on the row view, looks up each id under the given source view. unbind nulls the
 * same three fields and may run only once.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class ManGiftDialog$ManGiftViewHolder_ViewBinding implements Unbinder {
  private ManGiftDialog.ManGiftViewHolder target;

  @UiThread
  public ManGiftDialog$ManGiftViewHolder_ViewBinding(ManGiftDialog.ManGiftViewHolder target,
      View source) {
    this.target = target;

    target.vItemGiftImg = Utils.findRequiredViewAsType(source, R.id.v_item_gift_img, "field 'vItemGiftImg'", ImageView.class);
    target.vItemGiftName = Utils.findRequiredViewAsType(source, R.id.v_item_gift_name, "field 'vItemGiftName'", TextView.class);
    target.vItemGiftPrice = Utils.findRequiredViewAsType(source, R.id.v_item_gift_price, "field 'vItemGiftPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManGiftDialog.ManGiftViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vItemGiftImg = null;
    target.vItemGiftName = null;
    target.vItemGiftPrice = null;
  }
}
