/*
 * Stores MyProgramActivity's list, refresh layout and empty view in the activity's fields after
 * finding each by id under a root view; unbind nulls the same three fields. A lookup that finds no
 * view, or one of the wrong type, fails with an error naming the quoted field.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyProgramActivity_ViewBinding implements Unbinder {
  private MyProgramActivity target;

  @UiThread
  public MyProgramActivity_ViewBinding(MyProgramActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole layout
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProgramActivity_ViewBinding(MyProgramActivity target, View source) {
    this.target = target;

    target.vMyProgramRv = Utils.findRequiredViewAsType(source, R.id.v_my_program_rv, "field 'vMyProgramRv'", RecyclerView.class);
    target.vMyProgramSrl = Utils.findRequiredViewAsType(source, R.id.v_my_program_srl, "field 'vMyProgramSrl'", SmartRefreshLayout.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'vNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProgramActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding holds no target, so a repeated unbind throws instead of silently
    // succeeding.
    this.target = null;

    target.vMyProgramRv = null;
    target.vMyProgramSrl = null;
    target.vNoData = null;
  }
}
