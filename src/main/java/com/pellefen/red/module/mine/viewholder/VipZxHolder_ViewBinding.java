/*
 * Connects VipZxHolder to its item view by finding its name TextView by id. The view is released
 * again in unbind, which may run only once.
 */
package com.pellefen.red.module.mine.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class VipZxHolder_ViewBinding implements Unbinder {
  private VipZxHolder target;

  @UiThread
  public VipZxHolder_ViewBinding(VipZxHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming vVipzxName if the id is absent or the view is not a
    // TextView.
    target.vVipzxName = Utils.findRequiredViewAsType(source, R.id.v_vipzx_name, "field 'vVipzxName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipZxHolder target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVipzxName = null;
  }
}
