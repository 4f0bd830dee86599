/*
 * Attaches the four views of a photo cell to a PicViewHolder. The constructor looks each view up
 * by id and fails when one is missing or has an unexpected type. unbind releases those same
 * fields.
 */
package com.pellefen.red.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class UserPicAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private UserPicAdapter.PicViewHolder target;

  @UiThread
  public UserPicAdapter$PicViewHolder_ViewBinding(UserPicAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    target.vMyPicItem = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item, "field 'vMyPicItem'", ImageView.class);
    target.vMyPicItemFenshao = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item_fenshao, "field 'vMyPicItemFenshao'", ImageView.class);
    target.vMyPicItemFenshaoTrip = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item_fenshao_trip, "field 'vMyPicItemFenshaoTrip'", TextView.class);
    target.vIsChecked = Utils.findRequiredViewAsType(source, R.id.v_is_checked, "field 'vIsChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPicAdapter.PicViewHolder target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call. That makes a
    // double release visible immediately instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyPicItem = null;
    target.vMyPicItemFenshao = null;
    target.vMyPicItemFenshaoTrip = null;
    target.vIsChecked = null;
  }
}
