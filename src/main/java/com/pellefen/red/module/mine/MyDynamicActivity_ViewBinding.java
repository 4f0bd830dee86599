/*
 * Fills MyDynamicActivity's three @BindView fields from its window and clears them on unbind.
 * Every lookup is required, so the layout set by setContentView must contain each id. A second
 * unbind throws.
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

public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity target;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target, View source) {
    this.target = target;

    // The list and the refresh layout are type-checked on lookup, so an id that points at another
    // kind of view fails here rather than at first use.
    target.vMyDynamicRv = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_rv, "field 'vMyDynamicRv'", RecyclerView.class);
    target.vMyDynamicSrl = Utils.findRequiredViewAsType(source, R.id.v_my_dynamic_srl, "field 'vMyDynamicSrl'", SmartRefreshLayout.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'vNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyDynamicRv = null;
    target.vMyDynamicSrl = null;
    target.vNoData = null;
  }
}
