/*
 * Looks up the avatar image and the two text views of one sign-up row inside the given view and
 * stores them on the holder. Unbind clears those fields and drops the holder reference.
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

public class ProgramJoinActivity$JoinViewHolder_ViewBinding implements Unbinder {
  private ProgramJoinActivity.JoinViewHolder target;

  @UiThread
  public ProgramJoinActivity$JoinViewHolder_ViewBinding(ProgramJoinActivity.JoinViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so the row layout must contain all three.
    target.vJoinProgramHead = Utils.findRequiredViewAsType(source, R.id.v_join_program_head, "field 'vJoinProgramHead'", ImageView.class);
    target.vJoinProgramNikeName = Utils.findRequiredViewAsType(source, R.id.v_join_program_nike_name, "field 'vJoinProgramNikeName'", TextView.class);
    target.vJoinTime = Utils.findRequiredViewAsType(source, R.id.v_join_time, "field 'vJoinTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramJoinActivity.JoinViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vJoinProgramHead = null;
    target.vJoinProgramNikeName = null;
    target.vJoinTime = null;
  }
}
