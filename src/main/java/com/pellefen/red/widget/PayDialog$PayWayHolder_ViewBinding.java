/*
 * Binds the icon, name and check-mark views of a PayDialog.PayWayHolder row by id, and unbind
 * clears them again. Each lookup is required and cast to the field's type, so a row layout missing
 * one of the ids fails at bind time with a message naming the field.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class PayDialog$PayWayHolder_ViewBinding implements Unbinder {
  private PayDialog.PayWayHolder target;

  @UiThread
  public PayDialog$PayWayHolder_ViewBinding(PayDialog.PayWayHolder target, View source) {
    this.target = target;

    target.vPayWayIcon = Utils.findRequiredViewAsType(source, R.id.v_pay_way_icon, "field 'vPayWayIcon'", ImageView.class);
    target.vPayWayName = Utils.findRequiredViewAsType(source, R.id.v_pay_way_name, "field 'vPayWayName'", TextView.class);
    target.vPayWayChecked = Utils.findRequiredViewAsType(source, R.id.v_pay_way_checked, "field 'vPayWayChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog.PayWayHolder target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPayWayIcon = null;
    target.vPayWayName = null;
    target.vPayWayChecked = null;
  }
}
