/*
 * Assigns the fragment's three view fields from the inflated layout and sets them back to null on
 * unbind. ButterKnife.bind in onCreateView returns an instance of this class, and onDestroyView
 * calls its unbind.
 */
package com.pellefen.red.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeInsideFragment_ViewBinding implements Unbinder {
  private HomeInsideFragment target;

  @UiThread
  public HomeInsideFragment_ViewBinding(HomeInsideFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.v_home_inside_fragment_rv = Utils.findRequiredViewAsType(source, R.id.v_home_inside_fragment_rv, "field 'v_home_inside_fragment_rv'", RecyclerView.class);
    target.vHomeSrl = Utils.findRequiredViewAsType(source, R.id.v_home_srl, "field 'vHomeSrl'", SmartRefreshLayout.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'vNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeInsideFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_home_inside_fragment_rv = null;
    target.vHomeSrl = null;
    target.vNoData = null;
  }
}
