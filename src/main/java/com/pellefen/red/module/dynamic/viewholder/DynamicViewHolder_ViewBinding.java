/*
 * Connects the holder's view fields to its row layout and later releases them. The constructor
 * assigns each of the twenty fields by looking up a required view by id in source and casting it
 * to the field's type. unbind clears the stored target first, so a second call throws, then sets
 * every field to null.
 */
package com.pellefen.red.module.dynamic.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

/**
 * Holds the holder between binding and unbind.
 */
public class DynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which marks the bindings as released.
   */
  private DynamicViewHolder target;

  @UiThread
  public DynamicViewHolder_ViewBinding(DynamicViewHolder target, View source) {
    this.target = target;

    target.vDynamicItemHead = Utils.findRequiredViewAsType(source, R.id.v_dynamic_item_head, "field 'vDynamicItemHead'", ImageView.class);
    target.vDynamicItemNikeName = Utils.findRequiredViewAsType(source, R.id.v_dynamic_item_nike_name, "field 'vDynamicItemNikeName'", TextView.class);
    target.vDynamicItemTime = Utils.findRequiredViewAsType(source, R.id.v_dynamic_item_time, "field 'vDynamicItemTime'", TextView.class);
    target.vDynamicItemPlace = Utils.findRequiredViewAsType(source, R.id.v_dynamic_item_place, "field 'vDynamicItemPlace'", TextView.class);
    target.vDynamicItemDistance = Utils.findRequiredViewAsType(source, R.id.v_dynamic_item_distance, "field 'vDynamicItemDistance'", TextView.class);
    target.vDynamicSignUp = Utils.findRequiredViewAsType(source, R.id.v_dynamic_sign_up, "field 'vDynamicSignUp'", ImageView.class);
    target.vProgramImg = Utils.findRequiredViewAsType(source, R.id.v_program_img, "field 'vProgramImg'", ImageView.class);
    target.vProgramContent = Utils.findRequiredViewAsType(source, R.id.v_program_content, "field 'vProgramContent'", TextView.class);
    target.vTimePlaceImg = Utils.findRequiredViewAsType(source, R.id.v_time_place_img, "field 'vTimePlaceImg'", ImageView.class);
    target.vTimePlaceContent = Utils.findRequiredViewAsType(source, R.id.v_time_place_content, "field 'vTimePlaceContent'", TextView.class);
    target.vHopeObjectImg = Utils.findRequiredViewAsType(source, R.id.v_hope_object_img, "field 'vHopeObjectImg'", ImageView.class);
    target.vHopeObjectContent = Utils.findRequiredViewAsType(source, R.id.v_hope_object_content, "field 'vHopeObjectContent'", TextView.class);
    target.vRemarkImg = Utils.findRequiredViewAsType(source, R.id.v_remark_img, "field 'vRemarkImg'", ImageView.class);
    target.vRemarkContent = Utils.findRequiredViewAsType(source, R.id.v_remark_content, "field 'vRemarkContent'", TextView.class);
    target.vDynamicItemFourText = Utils.findRequiredViewAsType(source, R.id.v_dynamic_item_four_text, "field 'vDynamicItemFourText'", ConstraintLayout.class);
    target.vDynamicItemContent = Utils.findRequiredViewAsType(source, R.id.v_dynamic_item_content, "field 'vDynamicItemContent'", TextView.class);
    target.vDynamicImgRv = Utils.findRequiredViewAsType(source, R.id.v_dynamic_img_rv, "field 'vDynamicImgRv'", RecyclerView.class);
    target.vDynamicDianzan = Utils.findRequiredViewAsType(source, R.id.v_dynamic_dianzan, "field 'vDynamicDianzan'", ImageView.class);
    target.vDynamicSee = Utils.findRequiredViewAsType(source, R.id.v_dynamic_see, "field 'vDynamicSee'", TextView.class);
    target.vDynamicComment = Utils.findRequiredViewAsType(source, R.id.v_dynamic_comment, "field 'vDynamicComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.vDynamicItemHead = null;
    target.vDynamicItemNikeName = null;
    target.vDynamicItemTime = null;
    target.vDynamicItemPlace = null;
    target.vDynamicItemDistance = null;
    target.vDynamicSignUp = null;
    target.vProgramImg = null;
    target.vProgramContent = null;
    target.vTimePlaceImg = null;
    target.vTimePlaceContent = null;
    target.vHopeObjectImg = null;
    target.vHopeObjectContent = null;
    target.vRemarkImg = null;
    target.vRemarkContent = null;
    target.vDynamicItemFourText = null;
    target.vDynamicItemContent = null;
    target.vDynamicImgRv = null;
    target.vDynamicDianzan = null;
    target.vDynamicSee = null;
    target.vDynamicComment = null;
  }
}
