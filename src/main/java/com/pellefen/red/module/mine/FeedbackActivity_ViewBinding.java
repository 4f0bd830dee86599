package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View confirmClickView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.vFeedbackEd = Utils.findRequiredViewAsType(source, R.id.v_feedback_ed, "field 'vFeedbackEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_feedback_confirm, "field 'vFeedbackConfirm' and method 'onViewClicked'");
    target.vFeedbackConfirm = Utils.castView(view, R.id.v_feedback_confirm, "field 'vFeedbackConfirm'", TextView.class);
    confirmClickView = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFeedbackEd = null;
    target.vFeedbackConfirm = null;

    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
