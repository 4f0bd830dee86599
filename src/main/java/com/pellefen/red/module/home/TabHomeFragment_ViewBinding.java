/*
 * Fills TabHomeFragment's view fields from the inflated layout and sends taps on the search and
 * city views to its onViewClicked. Both clickable views are kept in fields so that unbind can
 * remove their listeners. unbind nulls everything and can succeed only once.
 */
package com.pellefen.red.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class TabHomeFragment_ViewBinding implements Unbinder {
  private TabHomeFragment target;

  /**
   * Search view kept so that unbind can clear its click listener.
   */
  private View vHomeSearchClick;

  private View vHomeCityClick;

  @UiThread
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    target.vHomeTabRv = Utils.findRequiredViewAsType(source, R.id.v_home_tab_rv, "field 'vHomeTabRv'", RecyclerView.class);
    // The view is looked up as a plain View for the listener and then cast to TextView for the
    // field. The message names both the field and the method for the case where the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.v_home_search, "field 'vHomeSearch' and method 'onViewClicked'");
    target.vHomeSearch = Utils.castView(view, R.id.v_home_search, "field 'vHomeSearch'", TextView.class);
    vHomeSearchClick = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vHomeSelectView = Utils.findRequiredViewAsType(source, R.id.v_home_select_view, "field 'vHomeSelectView'", LinearLayout.class);
    // Same pattern as the search view: one lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.v_home_city, "field 'vHomeCity' and method 'onViewClicked'");
    target.vHomeCity = Utils.castView(view, R.id.v_home_city, "field 'vHomeCity'", TextView.class);
    vHomeCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vHomeOnline = Utils.findRequiredViewAsType(source, R.id.v_home_online, "field 'vHomeOnline'", CheckBox.class);
    target.vHomeVp = Utils.findRequiredViewAsType(source, R.id.v_home_vp, "field 'vHomeVp'", ViewPager.class);
  }

  /**
   * Nulls the fields, then detaches both click listeners so the views no longer refer to the
   * fragment; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TabHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHomeTabRv = null;
    target.vHomeSearch = null;
    target.vHomeSelectView = null;
    target.vHomeCity = null;
    target.vHomeOnline = null;
    target.vHomeVp = null;

    vHomeSearchClick.setOnClickListener(null);
    vHomeSearchClick = null;
    vHomeCityClick.setOnClickListener(null);
    vHomeCityClick = null;
  }
}
