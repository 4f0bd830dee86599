/*
 * Looks up MyPrivateActivity's tab strip, user list and empty view by id and stores them in the
 * activity's fields; unbind clears them. The single-argument form searches the whole window, and
 * each lookup fails if a view is missing or has the wrong type.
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

public class MyPrivateActivity_ViewBinding implements Unbinder {
  private MyPrivateActivity target;

  @UiThread
  public MyPrivateActivity_ViewBinding(MyPrivateActivity target) {
    // The decor view is the window's root, so the tab list, the user list and the empty view can
    // all be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrivateActivity_ViewBinding(MyPrivateActivity target, View source) {
    this.target = target;

    target.vPrivateTabRv = Utils.findRequiredViewAsType(source, R.id.v_private_tab_rv, "field 'vPrivateTabRv'", RecyclerView.class);
    target.vPrivateRv = Utils.findRequiredViewAsType(source, R.id.v_private_rv, "field 'vPrivateRv'", RecyclerView.class);
    target.mVNoData = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'mVNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivateActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast rather than clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPrivateTabRv = null;
    target.vPrivateRv = null;
    target.mVNoData = null;
  }
}
