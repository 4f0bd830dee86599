/*
 * Connects SettingActivity to its layout: each required view is found under the given root, and
 * most are cast into the activity's fields. Clickable views get a debouncing listener that
 * forwards the view to onViewClicked. Every clickable view is kept in its own field so that unbind
 * can detach the listener later. unbind must be called at most once.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.widget.DefaultIntentView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View loginOutClickView;
  private View clearClickView;
  private View logOffClickView;
  private View aboutUsClickView;
  private View checkUpdateClickView;
  private View userPrivateClickView;
  private View feedBackClickView;
  private View userAgreementClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be set, as it is when
    // onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each lookup in turn. findRequiredView throws if an id is absent; the string
    // passed names the field and method for that error.
    View view;
    view = Utils.findRequiredView(source, R.id.v_setting_login_out, "field 'vSettingLoginOut' and method 'onViewClicked'");
    target.vSettingLoginOut = Utils.castView(view, R.id.v_setting_login_out, "field 'vSettingLoginOut'", TextView.class);
    loginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting_clear, "field 'vSettingClear' and method 'onViewClicked'");
    target.vSettingClear = Utils.castView(view, R.id.v_setting_clear, "field 'vSettingClear'", DefaultIntentView.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar is bound as a field only and gets no click listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.v_user_agreement, "field 'vUserAgreement' and method 'onViewClicked'");
    target.vUserAgreement = Utils.castView(view, R.id.v_user_agreement, "field 'vUserAgreement'", DefaultIntentView.class);
    userAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_about_us, "field 'vAboutUs' and method 'onViewClicked'");
    target.vAboutUs = Utils.castView(view, R.id.v_about_us, "field 'vAboutUs'", DefaultIntentView.class);
    aboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_check_update, "field 'vCheckUpdate' and method 'onViewClicked'");
    target.vCheckUpdate = Utils.castView(view, R.id.v_check_update, "field 'vCheckUpdate'", DefaultIntentView.class);
    checkUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The privacy, feedback and log-off entries have no field in the activity; they are found only
    // to attach a listener, and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.v_user_private, "method 'onViewClicked'");
    userPrivateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_feed_back, "method 'onViewClicked'");
    feedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting_log_off, "method 'onViewClicked'");
    logOffClickView = view;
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
    SettingActivity target = this.target;
    // A second call throws. Clearing target first marks the bindings as released before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSettingLoginOut = null;
    target.vSettingClear = null;
    target.toolbar = null;
    target.vUserAgreement = null;
    target.vAboutUs = null;
    target.vCheckUpdate = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so the views
    // no longer hold it.
    loginOutClickView.setOnClickListener(null);
    loginOutClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    userAgreementClickView.setOnClickListener(null);
    userAgreementClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
    checkUpdateClickView.setOnClickListener(null);
    checkUpdateClickView = null;
    userPrivateClickView.setOnClickListener(null);
    userPrivateClickView = null;
    feedBackClickView.setOnClickListener(null);
    feedBackClickView = null;
    logOffClickView.setOnClickListener(null);
    logOffClickView = null;
  }
}
