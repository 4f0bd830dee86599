/*
 * Connects UserGuideActivity to its layout by finding the RecyclerView with id v_guide_rv under
 * the given root and storing it in vGuideRv. unbind nulls that field and clears the target. A
 * missing or wrongly typed view makes findRequiredViewAsType throw, with the field name in the
 * message.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  @UiThread
  public UserGuideActivity_ViewBinding(UserGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
    this.target = target;

    target.vGuideRv = Utils.findRequiredViewAsType(source, R.id.v_guide_rv, "field 'vGuideRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGuideRv = null;
  }
}
