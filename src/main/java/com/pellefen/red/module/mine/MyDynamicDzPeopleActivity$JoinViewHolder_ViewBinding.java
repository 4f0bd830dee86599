/*
 * Binds the avatar, nickname and join-time views of one JoinViewHolder row from the view the
 * caller passes, and nulls them on unbind. There is no decor-view constructor because a holder has
 * no window of its own.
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

public class MyDynamicDzPeopleActivity$JoinViewHolder_ViewBinding implements Unbinder {
  private MyDynamicDzPeopleActivity.JoinViewHolder target;

  @UiThread
  public MyDynamicDzPeopleActivity$JoinViewHolder_ViewBinding(MyDynamicDzPeopleActivity.JoinViewHolder target,
      View source) {
    this.target = target;

    target.vJoinProgramHead = Utils.findRequiredViewAsType(source, R.id.v_join_program_head, "field 'vJoinProgramHead'", ImageView.class);
    target.vJoinProgramNikeName = Utils.findRequiredViewAsType(source, R.id.v_join_program_nike_name, "field 'vJoinProgramNikeName'", TextView.class);
    target.vJoinTime = Utils.findRequiredViewAsType(source, R.id.v_join_time, "field 'vJoinTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicDzPeopleActivity.JoinViewHolder target = this.target;
    // Clearing the target first is the guard, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vJoinProgramHead = null;
    target.vJoinProgramNikeName = null;
    target.vJoinTime = null;
  }
}
