/*
 * Finds the four views of one grid cell inside the cell's inflated view and assigns them to the
 * holder's fields; the holder's constructor starts this through ButterKnife.bind(this, itemView).
 * unbind() drops the target and nulls those fields.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class MyPicActivity$MyPicAdapter$MyPicViewHolder_ViewBinding implements Unbinder {
  private MyPicActivity.MyPicAdapter.MyPicViewHolder target;

  @UiThread
  public MyPicActivity$MyPicAdapter$MyPicViewHolder_ViewBinding(
      MyPicActivity.MyPicAdapter.MyPicViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks the id or the view has another type,
    // so the cell layout must contain all four views.
    target.vMyPicItem = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item, "field 'vMyPicItem'", ImageView.class);
    target.vIsChecked = Utils.findRequiredViewAsType(source, R.id.v_is_checked, "field 'vIsChecked'", ImageView.class);
    target.vMyPicItemFenshao = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item_fenshao, "field 'vMyPicItemFenshao'", ImageView.class);
    target.vMyPicItemFenshaoTrip = Utils.findRequiredViewAsType(source, R.id.v_my_pic_item_fenshao_trip, "field 'vMyPicItemFenshaoTrip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPicActivity.MyPicAdapter.MyPicViewHolder target = this.target;
    // Nulling target first makes unbind single-use: a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyPicItem = null;
    target.vIsChecked = null;
    target.vMyPicItemFenshao = null;
    target.vMyPicItemFenshaoTrip = null;
  }
}
