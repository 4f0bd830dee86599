/*
 * Connects SendProgramActivity's layout to its fields and its click handler. The constructor finds
 * each required view in the source tree and casts it into the activity's field. For seven views it
 * also installs a debounced listener that passes the clicked view to target.onViewClicked, which
 * tells them apart by view id. Those seven views are also kept in this binding's own fields, so
 * unbind can remove their listeners and null both sides. unbind may run only once per binding.
 */
package com.pellefen.red.module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class SendProgramActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here marks the binding as
   * already released.
   */
  private SendProgramActivity target;

  /**
   * These fields hold the seven clickable views. Five of them (time, address, hope, hope confirm,
   * date) have no field on the activity, so these fields are the only reference unbind can use to
   * remove their listeners.
   */
  private View whoCanSeeClick;
  private View hopeViewClick;
  private View clickTime;
  private View clickAddress;
  private View clickHope;
  private View hopeConfirm;
  private View clickDate;

  @UiThread
  public SendProgramActivity_ViewBinding(SendProgramActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendProgramActivity_ViewBinding(final SendProgramActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent from
    // source or the view has another type. A layout mismatch therefore fails at bind time instead
    // of leaving a null field.
    target.vSendProgramTime = Utils.findRequiredViewAsType(source, R.id.v_send_program_time, "field 'vSendProgramTime'", TextView.class);
    target.vSendProgramAddress = Utils.findRequiredViewAsType(source, R.id.v_send_program_address, "field 'vSendProgramAddress'", TextView.class);
    target.vSendProgramHope = Utils.findRequiredViewAsType(source, R.id.v_send_program_hope, "field 'vSendProgramHope'", TextView.class);
    target.vSendProgramRemark = Utils.findRequiredViewAsType(source, R.id.v_send_program_remark, "field 'vSendProgramRemark'", TextView.class);
    target.vProgramAddPicRv = Utils.findRequiredViewAsType(source, R.id.v_program_add_pic_rv, "field 'vProgramAddPicRv'", RecyclerView.class);
    // A view bound to both a field and the click method is looked up once. It is cast for the
    // field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.v_send_program_who_can_see, "field 'vSendProgramWhoCanSee' and method 'onViewClicked'");
    target.vSendProgramWhoCanSee = Utils.castView(view, R.id.v_send_program_who_can_see, "field 'vSendProgramWhoCanSee'", TextView.class);
    whoCanSeeClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once. The clicked view is passed through so
    // the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vSendProgramWechat = Utils.findRequiredViewAsType(source, R.id.v_send_program_wechat, "field 'vSendProgramWechat'", ImageView.class);
    target.vHopeRv = Utils.findRequiredViewAsType(source, R.id.v_hope_rv, "field 'vHopeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_hope_view, "field 'vHopeView' and method 'onViewClicked'");
    target.vHopeView = Utils.castView(view, R.id.v_hope_view, "field 'vHopeView'", RelativeLayout.class);
    hopeViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vSendProgramDate = Utils.findRequiredViewAsType(source, R.id.v_send_program_date, "field 'vSendProgramDate'", TextView.class);
    // This view and the next four exist only as click targets, with no activity field; a missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.v_click_time, "method 'onViewClicked'");
    clickTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_click_address, "method 'onViewClicked'");
    clickAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_click_hope, "method 'onViewClicked'");
    clickHope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_hope_confirm, "method 'onViewClicked'");
    hopeConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_click_date, "method 'onViewClicked'");
    clickDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendProgramActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the steps below, so any later unbind fails the check above.
    this.target = null;

    // Nulling the activity's fields lets the view tree be released after unbind.
    target.vSendProgramTime = null;
    target.vSendProgramAddress = null;
    target.vSendProgramHope = null;
    target.vSendProgramRemark = null;
    target.vProgramAddPicRv = null;
    target.vSendProgramWhoCanSee = null;
    target.vSendProgramWechat = null;
    target.vHopeRv = null;
    target.vHopeView = null;
    target.vSendProgramDate = null;

    // Each listener reaches the activity through target, so it is detached before the reference to
    // its view is dropped.
    whoCanSeeClick.setOnClickListener(null);
    whoCanSeeClick = null;
    hopeViewClick.setOnClickListener(null);
    hopeViewClick = null;
    clickTime.setOnClickListener(null);
    clickTime = null;
    clickAddress.setOnClickListener(null);
    clickAddress = null;
    clickHope.setOnClickListener(null);
    clickHope = null;
    hopeConfirm.setOnClickListener(null);
    hopeConfirm = null;
    clickDate.setOnClickListener(null);
    clickDate = null;
  }
}
