/*
 * Binds the activity's picture grid and no-data view by id from its content layout. unbind() nulls
 * both fields and the target, and it fails if called a second time.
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

public class MyPicActivity_ViewBinding implements Unbinder {
  private MyPicActivity target;

  @UiThread
  public MyPicActivity_ViewBinding(MyPicActivity target) {
    // Searches the window's decor view, so it only finds the views after setContentView; onCreate
    // binds right after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPicActivity_ViewBinding(MyPicActivity target, View source) {
    this.target = target;

    target.vMyPicRv = Utils.findRequiredViewAsType(source, R.id.v_my_pic_rv, "field 'vMyPicRv'", RecyclerView.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'vNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyPicRv = null;
    target.vNoData = null;
  }
}
