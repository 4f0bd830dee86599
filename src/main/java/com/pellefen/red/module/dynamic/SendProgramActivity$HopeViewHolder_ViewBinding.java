/*
 * Ties a HopeViewHolder to its item view. The constructor finds the required title TextView,
 * stores it in the holder and sends its clicks through a debounced listener to the holder's
 * onViewClicked. unbind undoes both steps and may run only once.
 */
package com.pellefen.red.module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class SendProgramActivity$HopeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SendProgramActivity.HopeViewHolder target;

  private View titleContentView;

  @UiThread
  public SendProgramActivity$HopeViewHolder_ViewBinding(SendProgramActivity.HopeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the item layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.v_item_title_content, "field 'vItemTitleContent' and method 'onViewClicked'");
    target.vItemTitleContent = Utils.castView(view, R.id.v_item_title_content, "field 'vItemTitleContent'", TextView.class);
    // Kept so unbind can remove the click listener after target has been cleared.
    titleContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendProgramActivity.HopeViewHolder target = this.target;
    // A repeated unbind call ends here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vItemTitleContent = null;

    titleContentView.setOnClickListener(null);
    titleContentView = null;
  }
}
