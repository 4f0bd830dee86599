/*
 * Connects MyInfoActivity's annotated fields and its onViewClicked handler to the layout. The
 * constructor looks up each view by id, fails with the field name in the message if a required one
 * is missing, and stores it on the target. For the five picker rows, it also keeps the view and
 * installs a click listener that forwards to onViewClicked. unbind reverses this by clearing the
 * target's fields and removing the listeners, and it throws if called a second time.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.pellefen.red.widget.DefaultIntentView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private MyInfoActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View addressView;
  private View bornView;
  private View workView;
  private View heightView;
  private View weightView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.vMyInfoNikeName = Utils.findRequiredViewAsType(source, R.id.v_my_info_nike_name, "field 'vMyInfoNikeName'", EditText.class);
    // Looked up as a plain View first because the same reference is stored and given a listener.
    // The cast comes separately.
    view = Utils.findRequiredView(source, R.id.v_my_info_address, "field 'vMyInfoAddress' and method 'onViewClicked'");
    target.vMyInfoAddress = Utils.castView(view, R.id.v_my_info_address, "field 'vMyInfoAddress'", DefaultIntentView.class);
    addressView = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_my_info_born, "field 'vMyInfoBorn' and method 'onViewClicked'");
    target.vMyInfoBorn = Utils.castView(view, R.id.v_my_info_born, "field 'vMyInfoBorn'", DefaultIntentView.class);
    bornView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_my_info_work, "field 'vMyInfoWork' and method 'onViewClicked'");
    target.vMyInfoWork = Utils.castView(view, R.id.v_my_info_work, "field 'vMyInfoWork'", DefaultIntentView.class);
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMyInfoQq = Utils.findRequiredViewAsType(source, R.id.v_my_info_qq, "field 'vMyInfoQq'", EditText.class);
    target.vMyInfoWechat = Utils.findRequiredViewAsType(source, R.id.v_my_info_wechat, "field 'vMyInfoWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_my_info_height, "field 'vMyInfoHeight' and method 'onViewClicked'");
    target.vMyInfoHeight = Utils.castView(view, R.id.v_my_info_height, "field 'vMyInfoHeight'", DefaultIntentView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_my_info_weight, "field 'vMyInfoWeight' and method 'onViewClicked'");
    target.vMyInfoWeight = Utils.castView(view, R.id.v_my_info_weight, "field 'vMyInfoWeight'", DefaultIntentView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMyInfoRemark = Utils.findRequiredViewAsType(source, R.id.v_my_info_remark, "field 'vMyInfoRemark'", EditText.class);
    target.vInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'vInfoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyInfoNikeName = null;
    target.vMyInfoAddress = null;
    target.vMyInfoBorn = null;
    target.vMyInfoWork = null;
    target.vMyInfoQq = null;
    target.vMyInfoWechat = null;
    target.vMyInfoHeight = null;
    target.vMyInfoWeight = null;
    target.vMyInfoRemark = null;
    target.vInfoLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    addressView.setOnClickListener(null);
    addressView = null;
    bornView.setOnClickListener(null);
    bornView = null;
    workView.setOnClickListener(null);
    workView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
  }
}
