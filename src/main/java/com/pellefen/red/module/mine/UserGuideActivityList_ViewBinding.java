/*
 * Connects UserGuideActivityList to its layout. The constructor looks up the toolbar and the
 * expandable list by id under the given root view and assigns them to the activity's fields, and
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as the
 * root, so setContentView has to have run first.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.pellefen.red.base.view.MyToolbar;

public class UserGuideActivityList_ViewBinding implements Unbinder {
  private UserGuideActivityList target;

  @UiThread
  public UserGuideActivityList_ViewBinding(UserGuideActivityList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGuideActivityList_ViewBinding(UserGuideActivityList target, View source) {
    this.target = target;

    // The quoted field name is what appears in the error if the view is missing or has the wrong
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
    target.mVGuideList = Utils.findRequiredViewAsType(source, R.id.v_guide_list, "field 'mVGuideList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideActivityList target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mVGuideList = null;
  }
}
