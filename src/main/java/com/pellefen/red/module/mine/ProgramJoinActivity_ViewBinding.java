/*
 * Binds the list view and the empty-state view of the sign-up page onto the activity's fields, and
 * nulls them again on unbind.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class ProgramJoinActivity_ViewBinding implements Unbinder {
  private ProgramJoinActivity target;

  @UiThread
  public ProgramJoinActivity_ViewBinding(ProgramJoinActivity target) {
    // Without an explicit root, the lookups search the whole window from its decor view, which
    // holds the layout once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramJoinActivity_ViewBinding(ProgramJoinActivity target, View source) {
    this.target = target;

    target.vJoinProgramRv = Utils.findRequiredViewAsType(source, R.id.v_join_program_rv, "field 'vJoinProgramRv'", RecyclerView.class);
    target.mVNoData = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'mVNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramJoinActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vJoinProgramRv = null;
    target.mVNoData = null;
  }
}
