/*
 * Connects MyGiftActivity to its layout: it finds the list and the empty-data view by id under a
 * root view and stores them in the activity's fields. unbind clears both fields again and may run
 * only once per binding.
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

public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
    this.target = target;

    target.vJoinProgramRv = Utils.findRequiredViewAsType(source, R.id.v_join_program_rv, "field 'vJoinProgramRv'", RecyclerView.class);
    target.mVNoData = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'mVNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing fields on
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vJoinProgramRv = null;
    target.mVNoData = null;
  }
}
