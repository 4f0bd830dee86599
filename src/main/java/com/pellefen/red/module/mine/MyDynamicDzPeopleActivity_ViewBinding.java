/*
 * Fills MyDynamicDzPeopleActivity's list and empty-state views from the window's decor view and
 * releases them on unbind, which throws if it is called a second time.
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

public class MyDynamicDzPeopleActivity_ViewBinding implements Unbinder {
  private MyDynamicDzPeopleActivity target;

  @UiThread
  public MyDynamicDzPeopleActivity_ViewBinding(MyDynamicDzPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicDzPeopleActivity_ViewBinding(MyDynamicDzPeopleActivity target, View source) {
    this.target = target;

    target.vJoinProgramRv = Utils.findRequiredViewAsType(source, R.id.v_join_program_rv, "field 'vJoinProgramRv'", RecyclerView.class);
    // The v_no_data lookup is required, so this activity's layout must include that id just as the
    // dynamic list screen's layout does.
    target.mVNoData = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'mVNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicDzPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vJoinProgramRv = null;
    target.mVNoData = null;
  }
}
