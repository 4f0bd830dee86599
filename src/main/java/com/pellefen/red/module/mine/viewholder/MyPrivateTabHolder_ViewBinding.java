/*
 * Fills MyPrivateTabHolder's single label field from the item view. unbind clears that field again
 * and throws if it is called a second time.
 */
package com.pellefen.red.module.mine.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class MyPrivateTabHolder_ViewBinding implements Unbinder {
  private MyPrivateTabHolder target;

  @UiThread
  public MyPrivateTabHolder_ViewBinding(MyPrivateTabHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // TextView.
    target.vPrivateTabItemName = Utils.findRequiredViewAsType(source, R.id.v_private_tab_item_name, "field 'vPrivateTabItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivateTabHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPrivateTabItemName = null;
  }
}
