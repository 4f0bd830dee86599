/*
 * Connects a DynamicTypeActivity to the views in its layout and removes that connection again. The
 * activity-only constructor searches the window's decor view, and the two-argument constructor can
 * search any root view. Three TextAndArrowView rows are found, cast, stored on the activity and
 * given click listeners that forward to target.onViewClicked. The RecyclerView and
 * SmartRefreshLayout are only stored. unbind may run once; it clears the activity's fields,
 * detaches the listeners and throws on a second call.
 */
package com.pellefen.red.module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.pellefen.red.widget.TextAndArrowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicTypeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private DynamicTypeActivity target;

  /**
   * Kept separately from the activity field so unbind can still detach the listener after that
   * field is cleared.
   */
  private View view7f080189;

  private View view7f08018a;

  private View view7f08018b;

  @UiThread
  public DynamicTypeActivity_ViewBinding(DynamicTypeActivity target) {
    // Uses the decor view as the root, so any id in the activity's window can be resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicTypeActivity_ViewBinding(final DynamicTypeActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails at once if the id is absent, and the description text names both the field and
    // the handler.
    view = Utils.findRequiredView(source, R.id.v_dynamic_type_type_release_time, "field 'vDynamicTypeTypeReleaseTime' and method 'onViewClicked'");
    target.vDynamicTypeTypeReleaseTime = Utils.castView(view, R.id.v_dynamic_type_type_release_time, "field 'vDynamicTypeTypeReleaseTime'", TextAndArrowView.class);
    view7f080189 = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dynamic_type_no_gander, "field 'vDynamicTypeNoGander' and method 'onViewClicked'");
    target.vDynamicTypeNoGander = Utils.castView(view, R.id.v_dynamic_type_no_gander, "field 'vDynamicTypeNoGander'", TextAndArrowView.class);
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dynamic_type_no_area, "field 'vDynamicTypeNoArea' and method 'onViewClicked'");
    target.vDynamicTypeNoArea = Utils.castView(view, R.id.v_dynamic_type_no_area, "field 'vDynamicTypeNoArea'", TextAndArrowView.class);
    view7f08018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views take no click, so no separate reference is kept for unbind.
    target.vDynamicTypeRv = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_rv, "field 'vDynamicTypeRv'", RecyclerView.class);
    target.vDynamicSrl = Utils.findRequiredViewAsType(source, R.id.v_dynamic_srl, "field 'vDynamicSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTypeActivity target = this.target;
    // Fails on a second call instead of hitting null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDynamicTypeTypeReleaseTime = null;
    target.vDynamicTypeNoGander = null;
    target.vDynamicTypeNoArea = null;
    target.vDynamicTypeRv = null;
    target.vDynamicSrl = null;

    // Listeners are removed through the saved references because the activity's fields were
    // already set to null above.
    view7f080189.setOnClickListener(null);
    view7f080189 = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f08018b.setOnClickListener(null);
    view7f08018b = null;
  }
}
