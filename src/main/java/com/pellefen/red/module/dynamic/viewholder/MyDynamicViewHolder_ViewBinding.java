/*
 * Connects MyDynamicViewHolder's annotated view fields to the views of a row layout, and releases
 * them again. The constructor looks up each of the thirteen ids in source and assigns the cast
 * view to the matching field of target. unbind clears those same fields and drops the target
 * reference. Each binding can be unbound once: after unbind the held target is null, so a second
 * call throws IllegalStateException.
 */
package com.pellefen.red.module.dynamic.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class MyDynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which is how unbind detects a repeated call.
   */
  private MyDynamicViewHolder target;

  @UiThread
  public MyDynamicViewHolder_ViewBinding(MyDynamicViewHolder target, View source) {
    this.target = target;

    target.vMyDynamicItemHead = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_item_head, "field 'vMyDynamicItemHead'", ImageView.class);
    target.vMyDynamicItemNikeName = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_item_nike_name, "field 'vMyDynamicItemNikeName'", TextView.class);
    target.vMyDynamicItemAge = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_item_age, "field 'vMyDynamicItemAge'", TextView.class);
    target.vMyDynamicItemPlace = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_item_place, "field 'vMyDynamicItemPlace'", TextView.class);
    target.vMyDynamicItemTime = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_item_time, "field 'vMyDynamicItemTime'", TextView.class);
    target.vMyDynamicItemDistance = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_item_distance, "field 'vMyDynamicItemDistance'", TextView.class);
    target.vMyDynamicItemContent = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_item_content, "field 'vMyDynamicItemContent'", TextView.class);
    target.vMyDynamicImgRv = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_img_rv, "field 'vMyDynamicImgRv'", RecyclerView.class);
    target.vMyDynamicSee = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_see, "field 'vMyDynamicSee'", TextView.class);
    target.vMyDynamicComment = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_comment, "field 'vMyDynamicComment'", TextView.class);
    target.vMyDynamicDianzanImg = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_dianzan_img, "field 'vMyDynamicDianzanImg'", ImageView.class);
    target.vMyDynamicDianzanNum = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_dianzan_num, "field 'vMyDynamicDianzanNum'", TextView.class);
    target.vMyDynamicDianzan = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_dianzan, "field 'vMyDynamicDianzan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    MyDynamicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the row's views, so it no longer keeps them reachable.
    target.vMyDynamicItemHead = null;
    target.vMyDynamicItemNikeName = null;
    target.vMyDynamicItemAge = null;
    target.vMyDynamicItemPlace = null;
    target.vMyDynamicItemTime = null;
    target.vMyDynamicItemDistance = null;
    target.vMyDynamicItemContent = null;
    target.vMyDynamicImgRv = null;
    target.vMyDynamicSee = null;
    target.vMyDynamicComment = null;
    target.vMyDynamicDianzanImg = null;
    target.vMyDynamicDianzanNum = null;
    target.vMyDynamicDianzan = null;
  }
}
