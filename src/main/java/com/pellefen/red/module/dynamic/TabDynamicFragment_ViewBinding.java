/*
 * Wires TabDynamicFragment's views to the inflated layout and sends their clicks to one handler,
 * the fragment's onViewClicked. The constructor looks up views in source and stores eight of them
 * in the fragment's fields. It attaches a debouncing click listener to eleven views, and each
 * listener passes the clicked view to target.onViewClicked, so that handler must tell the views
 * apart itself. Each clickable view is also kept in a private field here so that unbind can detach
 * its listener later. unbind clears the fragment's fields and this object's references, and a
 * second call throws.
 */
package com.pellefen.red.module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.pellefen.red.widget.TextAndArrowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class TabDynamicFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private TabDynamicFragment target;

  /**
   * Keeps the clickable view so unbind can remove its listener; each View field below has the same
   * role for one clickable view.
   */
  private View view7f0802b8;

  private View view7f0802b1;

  private View view7f0802b0;

  private View view7f080401;

  private View view7f0800d4;

  private View view7f0800d7;

  private View view7f0800d3;

  private View view7f0800d1;

  private View view7f0800d6;

  private View view7f0800d5;

  private View view7f0800d2;

  @UiThread
  public TabDynamicFragment_ViewBinding(TabDynamicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from source, and the
    // description string names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.v_dynamic_release_time, "field 'vDynamicReleaseTime' and method 'onViewClicked'");
    // The same view is type-checked as a TextAndArrowView before it goes into the fragment field,
    // so a layout using another widget class fails at bind time.
    target.vDynamicReleaseTime = Utils.castView(view, R.id.v_dynamic_release_time, "field 'vDynamicReleaseTime'", TextAndArrowView.class);
    view7f0802b8 = view;
    // The debouncing listener filters rapid repeated clicks before doClick forwards the view to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dynamic_no_gander, "field 'vDynamicNoGander' and method 'onViewClicked'");
    target.vDynamicNoGander = Utils.castView(view, R.id.v_dynamic_no_gander, "field 'vDynamicNoGander'", TextAndArrowView.class);
    view7f0802b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dynamic_no_area, "field 'vDynamicNoArea' and method 'onViewClicked'");
    target.vDynamicNoArea = Utils.castView(view, R.id.v_dynamic_no_area, "field 'vDynamicNoArea'", TextAndArrowView.class);
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views only need fields, not clicks, so each is found and type-checked in one call
    // and this object keeps no reference to them.
    target.vDynamicSelectView = Utils.findRequiredViewAsType(source, R.id.v_dynamic_select_view, "field 'vDynamicSelectView'", LinearLayout.class);
    target.vDynamicRv = Utils.findRequiredViewAsType(source, R.id.v_dynamic_rv, "field 'vDynamicRv'", RecyclerView.class);
    target.vDynamicAppBar = Utils.findRequiredViewAsType(source, R.id.v_dynamic_app_bar, "field 'vDynamicAppBar'", AppBarLayout.class);
    target.vDynamicSfl = Utils.findRequiredViewAsType(source, R.id.v_dynamic_sfl, "field 'vDynamicSfl'", SmartRefreshLayout.class);
    target.vDynamicBanner = Utils.findRequiredViewAsType(source, R.id.v_dynamic_banner, "field 'vDynamicBanner'", Banner.class);
    // From here on, the views only get click listeners: the fragment has no fields for
    // v_program_party or the seven ic_program views, so they are reached only through the View
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.v_program_party, "method 'onViewClicked'");
    view7f080401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_program_locomotion, "method 'onViewClicked'");
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_program_travel, "method 'onViewClicked'");
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_program_ktv, "method 'onViewClicked'");
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_program_eat, "method 'onViewClicked'");
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_program_shopping, "method 'onViewClicked'");
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_program_movie, "method 'onViewClicked'");
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_program_game, "method 'onViewClicked'");
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is nulled so the fragment's fields can still be
    // cleared below; the null check makes a second unbind throw.
    TabDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old view hierarchy be released while the
    // fragment object stays alive.
    target.vDynamicReleaseTime = null;
    target.vDynamicNoGander = null;
    target.vDynamicNoArea = null;
    target.vDynamicSelectView = null;
    target.vDynamicRv = null;
    target.vDynamicAppBar = null;
    target.vDynamicSfl = null;
    target.vDynamicBanner = null;

    // Removing each listener drops the anonymous listener's reference to the fragment that the
    // view would otherwise keep.
    view7f0802b8.setOnClickListener(null);
    view7f0802b8 = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
    view7f080401.setOnClickListener(null);
    view7f080401 = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
  }
}
