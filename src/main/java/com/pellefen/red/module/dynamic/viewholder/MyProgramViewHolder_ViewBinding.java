/*
 * Looks up each view of a program row by its resource id and stores it in the matching field of
 * MyProgramViewHolder; the holder's constructor triggers this through ButterKnife.bind. unbind
 * reverses it by clearing every field and detaching the holder. After unbind the binding holds no
 * reference to the holder, and a second call fails.
 */
package com.pellefen.red.module.dynamic.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

/**
 * Keeps the target holder only between construction and unbind.
 */
public class MyProgramViewHolder_ViewBinding implements Unbinder {
    private MyProgramViewHolder target;

    /**
     * Must run on the UI thread, like any view lookup.
     */
    @UiThread
    public MyProgramViewHolder_ViewBinding(MyProgramViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name in the message tells which field failed.
        target.vProgramItemHead = Utils.findRequiredViewAsType(source, R.id.v_program_item_head, "field 'vProgramItemHead'", ImageView.class);
        target.vProgramItemNikeName = Utils.findRequiredViewAsType(source, R.id.v_program_item_nike_name, "field 'vProgramItemNikeName'", TextView.class);
        target.vProgramItemAge = Utils.findRequiredViewAsType(source, R.id.v_program_item_age, "field 'vProgramItemAge'", TextView.class);
        target.vProgramItemPlace = Utils.findRequiredViewAsType(source, R.id.v_program_item_place, "field 'vProgramItemPlace'", TextView.class);
        target.vProgramItemTime = Utils.findRequiredViewAsType(source, R.id.v_program_item_time, "field 'vProgramItemTime'", TextView.class);
        target.vProgramItemDistance = Utils.findRequiredViewAsType(source, R.id.v_program_item_distance, "field 'vProgramItemDistance'", TextView.class);
        target.vProgramImg = Utils.findRequiredViewAsType(source, R.id.v_program_img, "field 'vProgramImg'", ImageView.class);
        target.vProgramContent = Utils.findRequiredViewAsType(source, R.id.v_program_content, "field 'vProgramContent'", TextView.class);
        target.vTimePlaceImg = Utils.findRequiredViewAsType(source, R.id.v_time_place_img, "field 'vTimePlaceImg'", ImageView.class);
        target.vTimePlaceContent = Utils.findRequiredViewAsType(source, R.id.v_time_place_content, "field 'vTimePlaceContent'", TextView.class);
        target.vHopeObjectImg = Utils.findRequiredViewAsType(source, R.id.v_hope_object_img, "field 'vHopeObjectImg'", ImageView.class);
        target.vHopeObjectContent = Utils.findRequiredViewAsType(source, R.id.v_hope_object_content, "field 'vHopeObjectContent'", TextView.class);
        target.vRemarkImg = Utils.findRequiredViewAsType(source, R.id.v_remark_img, "field 'vRemarkImg'", ImageView.class);
        target.vRemarkContent = Utils.findRequiredViewAsType(source, R.id.v_remark_content, "field 'vRemarkContent'", TextView.class);
        target.vProgramItemFourText = Utils.findRequiredViewAsType(source, R.id.v_program_item_four_text, "field 'vProgramItemFourText'", ConstraintLayout.class);
        target.vProgramImgRv = Utils.findRequiredViewAsType(source, R.id.v_program_img_rv, "field 'vProgramImgRv'", RecyclerView.class);
        target.vProgramSee = Utils.findRequiredViewAsType(source, R.id.v_program_see, "field 'vProgramSee'", TextView.class);
        target.vProgramComment = Utils.findRequiredViewAsType(source, R.id.v_program_comment, "field 'vProgramComment'", TextView.class);
        target.vProgramDianzanImg = Utils.findRequiredViewAsType(source, R.id.v_program_dianzan_img, "field 'vProgramDianzanImg'", ImageView.class);
        target.vProgramDianzanNum = Utils.findRequiredViewAsType(source, R.id.v_program_dianzan_num, "field 'vProgramDianzanNum'", TextView.class);
        target.vProgramPeopleImg = Utils.findRequiredViewAsType(source, R.id.v_program_people_img, "field 'vProgramPeopleImg'", ImageView.class);
        target.vProgramPeopleNum = Utils.findRequiredViewAsType(source, R.id.v_program_people_num, "field 'vProgramPeopleNum'", TextView.class);
        target.vProgramDianzan = Utils.findRequiredViewAsType(source, R.id.v_program_dianzan, "field 'vProgramDianzan'", LinearLayout.class);
        target.vProgramPeople = Utils.findRequiredViewAsType(source, R.id.v_program_people, "field 'vProgramPeople'", LinearLayout.class);
    }

    /**
     * Subclasses overriding this must call super so the fields here still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyProgramViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so the binding never holds the holder again.
        this.target = null;

        // Clearing each field releases the row's views, so the holder no longer keeps them alive.
        target.vProgramItemHead = null;
        target.vProgramItemNikeName = null;
        target.vProgramItemAge = null;
        target.vProgramItemPlace = null;
        target.vProgramItemTime = null;
        target.vProgramItemDistance = null;
        target.vProgramImg = null;
        target.vProgramContent = null;
        target.vTimePlaceImg = null;
        target.vTimePlaceContent = null;
        target.vHopeObjectImg = null;
        target.vHopeObjectContent = null;
        target.vRemarkImg = null;
        target.vRemarkContent = null;
        target.vProgramItemFourText = null;
        target.vProgramImgRv = null;
        target.vProgramSee = null;
        target.vProgramComment = null;
        target.vProgramDianzanImg = null;
        target.vProgramDianzanNum = null;
        target.vProgramPeopleImg = null;
        target.vProgramPeopleNum = null;
        target.vProgramDianzan = null;
        target.vProgramPeople = null;
    }
}
