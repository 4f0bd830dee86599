/*
 * Binds the three row views of an UnlockDialog.UnlockHolder by id from the row's root view into
 * the holder's fields, and clears them again on unbind. Each lookup throws an exception naming the
 * field if the id is missing or the view has another type.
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

public class UnlockDialog$UnlockHolder_ViewBinding implements Unbinder {
  private UnlockDialog.UnlockHolder target;

  @UiThread
  public UnlockDialog$UnlockHolder_ViewBinding(UnlockDialog.UnlockHolder target, View source) {
    this.target = target;

    target.vPayWayIcon = Utils.findRequiredViewAsType(source, R.id.v_pay_way_icon, "field 'vPayWayIcon'", ImageView.class);
    target.vPayWayName = Utils.findRequiredViewAsType(source, R.id.v_pay_way_name, "field 'vPayWayName'", TextView.class);
    target.vPayWayChecked = Utils.findRequiredViewAsType(source, R.id.v_pay_way_checked, "field 'vPayWayChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockDialog.UnlockHolder target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPayWayIcon = null;
    target.vPayWayName = null;
    target.vPayWayChecked = null;
  }
}
