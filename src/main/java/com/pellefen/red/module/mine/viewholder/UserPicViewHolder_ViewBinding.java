/*
 * Looks up UserPicViewHolder's image view by id and stores it in the holder. unbind nulls that
 * field and the stored holder, so a second unbind throws.
 */
package com.pellefen.red.module.mine.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class UserPicViewHolder_ViewBinding implements Unbinder {
  private UserPicViewHolder target;

  @UiThread
  public UserPicViewHolder_ViewBinding(UserPicViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming vMyPicItem if the layout lacks the id or the view
    // found is not an ImageView.
    target.vMyPicItem = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item, "field 'vMyPicItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyPicItem = null;
  }
}
