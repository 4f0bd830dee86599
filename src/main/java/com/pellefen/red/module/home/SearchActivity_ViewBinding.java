/*
 * Binds SearchActivity's back image, search view, result list and empty view, and sends back image
 * clicks to the activity's no-argument onViewClicked. Each lookup is required and throws if the id
 * is missing or has the wrong widget type. unbind nulls the four fields, removes the one listener
 * and throws if called a second time.
 */
package com.pellefen.red.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View vSearchBackClick;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_search_back, "field 'vSearchBackImg' and method 'onViewClicked'");
    target.vSearchBackImg = Utils.castView(view, R.id.v_search_back, "field 'vSearchBackImg'", ImageView.class);
    vSearchBackClick = view;
    // The handler takes no arguments, so the clicked view is not passed on; repeat clicks in quick
    // succession are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vSearch = Utils.findRequiredViewAsType(source, R.id.v_search, "field 'vSearch'", SearchView.class);
    target.vSearchRv = Utils.findRequiredViewAsType(source, R.id.v_search_rv, "field 'vSearchRv'", RecyclerView.class);
    target.vNoData = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'vNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSearchBackImg = null;
    target.vSearch = null;
    target.vSearchRv = null;
    target.vNoData = null;

    vSearchBackClick.setOnClickListener(null);
    vSearchBackClick = null;
  }
}
