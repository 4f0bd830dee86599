/*
 * Connects DynamicTypeViewHolder's view fields to the views under a given root and later clears
 * them. The constructor looks up each id under source with Utils.findRequiredViewAsType, which
 * fails, quoting the field description, if a view is missing or of the wrong type. unbind sets
 * every field back to null and can succeed only once.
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

public class DynamicTypeViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private DynamicTypeViewHolder target;

    /**
     * Must be called on the UI thread; source is the root passed to ButterKnife.bind, here the
     * row's itemView.
     */
    @UiThread
    public DynamicTypeViewHolder_ViewBinding(DynamicTypeViewHolder target, View source) {
        this.target = target;

        // The quoted string is used only in the error message, to name the field whose view was
        // not found.
        target.vDynamicTypeItemHead = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_item_head, "field 'vDynamicTypeItemHead'", ImageView.class);
        target.vDynamicTypeItemNikeName = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_item_nike_name, "field 'vDynamicTypeItemNikeName'", TextView.class);
        target.vDynamicTypeItemPlace = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_item_place, "field 'vDynamicTypeItemPlace'", TextView.class);
        target.vDynamicTypeSignUp = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_sign_up, "field 'vDynamicTypeSignUp'", ImageView.class);
        target.vProgramContent = Utils.findRequiredViewAsType(source, R.id.v_program_content, "field 'vProgramContent'", TextView.class);
        target.vTimePlaceContent = Utils.findRequiredViewAsType(source, R.id.v_time_place_content, "field 'vTimePlaceContent'", TextView.class);
        target.vHopeObjectContent = Utils.findRequiredViewAsType(source, R.id.v_hope_object_content, "field 'vHopeObjectContent'", TextView.class);
        target.vRemarkContent = Utils.findRequiredViewAsType(source, R.id.v_remark_content, "field 'vRemarkContent'", TextView.class);
        target.vDynamicTypeItemFourText = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_item_four_text, "field 'vDynamicTypeItemFourText'", ConstraintLayout.class);
        target.vDynamicTypeItemContent = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_item_content, "field 'vDynamicTypeItemContent'", TextView.class);
        target.vDynamicTypeImgRv = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_img_rv, "field 'vDynamicTypeImgRv'", RecyclerView.class);
        target.vDynamicTypeDianzan = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_dianzan, "field 'vDynamicTypeDianzan'", ImageView.class);
        target.vDynamicTypeSee = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_see, "field 'vDynamicTypeSee'", TextView.class);
    }

    /**
     * Drops the target reference first and then nulls each field, so the holder no longer holds
     * the views; calling unbind again throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        DynamicTypeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vDynamicTypeItemHead = null;
        target.vDynamicTypeItemNikeName = null;
        target.vDynamicTypeItemPlace = null;
        target.vDynamicTypeSignUp = null;
        target.vProgramContent = null;
        target.vTimePlaceContent = null;
        target.vHopeObjectContent = null;
        target.vRemarkContent = null;
        target.vDynamicTypeItemFourText = null;
        target.vDynamicTypeItemContent = null;
        target.vDynamicTypeImgRv = null;
        target.vDynamicTypeDianzan = null;
        target.vDynamicTypeSee = null;
    }
}
