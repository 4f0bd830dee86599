/*
 * Connects a MemberActivity.PayWayHolder to the views of one pay-method row. The constructor looks
 * up the icon, name and check-mark views by id in the source view and stores them in the holder's
 * fields. unbind nulls those fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class MemberActivity$PayWayHolder_ViewBinding implements Unbinder {
  private MemberActivity.PayWayHolder target;

  @UiThread
  public MemberActivity$PayWayHolder_ViewBinding(MemberActivity.PayWayHolder target, View source) {
    this.target = target;

    target.vPayWayIcon = Utils.findRequiredViewAsType(source, R.id.v_pay_way_icon, "field 'vPayWayIcon'", ImageView.class);
    target.vPayWayName = Utils.findRequiredViewAsType(source, R.id.v_pay_way_name, "field 'vPayWayName'", TextView.class);
    target.vPayWayChecked = Utils.findRequiredViewAsType(source, R.id.v_pay_way_checked, "field 'vPayWayChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity.PayWayHolder target = this.target;
    // The target is cleared before the fields are nulled, so the stored reference cannot be reused
    // by a later unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPayWayIcon = null;
    target.vPayWayName = null;
    target.vPayWayChecked = null;
  }
}
