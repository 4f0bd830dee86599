/*
 * Connects SendDynamicActivity's six annotated fields to their views and sends clicks on four of
 * them to onViewClicked. The content EditText and the picture RecyclerView are only stored. The
 * talk, location, visibility and wechat views also get debouncing click listeners and are kept in
 * the view7f0801 fields so unbind can detach them. unbind may run once; it clears the activity's
 * fields before the listeners and throws if called again.
 */
package com.pellefen.red.module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class SendDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which makes a second unbind throw.
   */
  private SendDynamicActivity target;

  /**
   * Saved click views outlive the cleared activity fields so unbind can still remove their
   * listeners.
   */
  private View view7f0801ba;

  private View view7f0801b8;

  private View view7f0801b9;

  private View view7f0801bb;

  @UiThread
  public SendDynamicActivity_ViewBinding(SendDynamicActivity target) {
    // Uses the decor view as the search root, covering the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDynamicActivity_ViewBinding(final SendDynamicActivity target, View source) {
    this.target = target;

    View view;
    // No click handler for these two, so they are stored without a saved reference.
    target.vSendDynamicContent = Utils.findRequiredViewAsType(source, R.id.v_send_dynamic_content, "field 'vSendDynamicContent'", EditText.class);
    target.vAddPicRv = Utils.findRequiredViewAsType(source, R.id.v_add_pic_rv, "field 'vAddPicRv'", RecyclerView.class);
    // Binding stops with a descriptive failure if any of these required ids is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.v_send_dynamic_talk, "field 'vSendDynamicTalk' and method 'onViewClicked'");
    target.vSendDynamicTalk = Utils.castView(view, R.id.v_send_dynamic_talk, "field 'vSendDynamicTalk'", TextView.class);
    view7f0801ba = view;
    // Debouncing stops a quick double tap, such as on the location row, from calling onViewClicked
    // twice and opening two selection screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_send_dynamic_location, "field 'vSendDynamicLocation' and method 'onViewClicked'");
    target.vSendDynamicLocation = Utils.castView(view, R.id.v_send_dynamic_location, "field 'vSendDynamicLocation'", TextView.class);
    view7f0801b8 = view;
    // All four listeners route to the one onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_send_dynamic_who_can_see, "field 'vSendDynamicWhoCanSee' and method 'onViewClicked'");
    target.vSendDynamicWhoCanSee = Utils.castView(view, R.id.v_send_dynamic_who_can_see, "field 'vSendDynamicWhoCanSee'", TextView.class);
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_send_dynamic_wechat, "field 'vSendDynamicWechat' and method 'onViewClicked'");
    target.vSendDynamicWechat = Utils.castView(view, R.id.v_send_dynamic_wechat, "field 'vSendDynamicWechat'", ImageView.class);
    view7f0801bb = view;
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
    SendDynamicActivity target = this.target;
    // Guards against a repeated call before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked as released even before the field resets below run.
    this.target = null;

    target.vSendDynamicContent = null;
    target.vAddPicRv = null;
    target.vSendDynamicTalk = null;
    target.vSendDynamicLocation = null;
    target.vSendDynamicWhoCanSee = null;
    target.vSendDynamicWechat = null;

    // Each listener is set to null so the views no longer hold handlers that point back to the
    // activity.
    view7f0801ba.setOnClickListener(null);
    view7f0801ba = null;
    view7f0801b8.setOnClickListener(null);
    view7f0801b8 = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
    view7f0801bb.setOnClickListener(null);
    view7f0801bb = null;
  }
}
