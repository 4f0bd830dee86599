/*
 * Fills the activity's two RecyclerView fields by finding them in a view tree, and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view. unbind clears
 * target, so a second call throws IllegalStateException.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class UserInfoSelectActivity_ViewBinding implements Unbinder {
  private UserInfoSelectActivity target;

  @UiThread
  public UserInfoSelectActivity_ViewBinding(UserInfoSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSelectActivity_ViewBinding(UserInfoSelectActivity target, View source) {
    this.target = target;

    // ButterKnife throws if either id is missing or its view is not a RecyclerView.
    target.vFirstRv = Utils.findRequiredViewAsType(source, R.id.v_job_first, "field 'vFirstRv'", RecyclerView.class);
    target.vSecondRv = Utils.findRequiredViewAsType(source, R.id.v_job_second, "field 'vSecondRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFirstRv = null;
    target.vSecondRv = null;
  }
}
