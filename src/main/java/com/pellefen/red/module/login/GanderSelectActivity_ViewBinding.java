/*
 * Connects GanderSelectActivity's annotated views to its layout and sends all six clickable views
 * to the same onViewClicked handler. Four of the clickable views are also activity fields, while
 * next and back are kept only here. The age picker is bound without a listener. unbind clears the
 * five view fields on the activity and detaches each stored listener, and it may be called only
 * once.
 */
package com.pellefen.red.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.pellefen.red.widget.HorizontalselectedView;

public class GanderSelectActivity_ViewBinding implements Unbinder {
  private GanderSelectActivity target;

  /**
   * These six references exist so unbind can remove their listeners; next and back have no field
   * on the activity.
   */
  private View vGanderManView;
  private View vGanderFemaleView;
  private View vGanderManTextView;
  private View vGanderFemaleTextView;
  private View vGanderNextView;
  private View vGanderBackView;

  @UiThread
  public GanderSelectActivity_ViewBinding(GanderSelectActivity target) {
    // The decor view is the search root, so setContentView must have run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GanderSelectActivity_ViewBinding(final GanderSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type, here an
    // ImageView for the man icon.
    view = Utils.findRequiredView(source, R.id.v_gander_man, "field 'vGanderMan' and method 'onViewClicked'");
    target.vGanderMan = Utils.castView(view, R.id.v_gander_man, "field 'vGanderMan'", ImageView.class);
    vGanderManView = view;
    // The icon and label for each gender both forward here, and onViewClicked maps both ids to the
    // same setter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gander_female, "field 'vGanderFemale' and method 'onViewClicked'");
    target.vGanderFemale = Utils.castView(view, R.id.v_gander_female, "field 'vGanderFemale'", ImageView.class);
    vGanderFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gander_man_text, "field 'vGanderManText' and method 'onViewClicked'");
    target.vGanderManText = Utils.castView(view, R.id.v_gander_man_text, "field 'vGanderManText'", TextView.class);
    vGanderManTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gander_female_text, "field 'vGanderFemaleText' and method 'onViewClicked'");
    target.vGanderFemaleText = Utils.castView(view, R.id.v_gander_female_text, "field 'vGanderFemaleText'", TextView.class);
    vGanderFemaleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type only; its selection callback is set later in the activity's initView.
    target.vHdAge = Utils.findRequiredViewAsType(source,
        R.id.v_hd_age, "field 'vHdAge'", HorizontalselectedView.class);
    view = Utils.findRequiredView(source, R.id.v_gander_next, "method 'onViewClicked'");
    vGanderNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gander_back, "method 'onViewClicked'");
    vGanderBackView = view;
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
    GanderSelectActivity target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGanderMan = null;
    target.vGanderFemale = null;
    target.vGanderManText = null;
    target.vGanderFemaleText = null;
    target.vHdAge = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    vGanderManView.setOnClickListener(null);
    vGanderManView = null;
    vGanderFemaleView.setOnClickListener(null);
    vGanderFemaleView = null;
    vGanderManTextView.setOnClickListener(null);
    vGanderManTextView = null;
    vGanderFemaleTextView.setOnClickListener(null);
    vGanderFemaleTextView = null;
    vGanderNextView.setOnClickListener(null);
    vGanderNextView = null;
    vGanderBackView.setOnClickListener(null);
    vGanderBackView = null;
  }
}
