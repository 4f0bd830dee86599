/*
 * Connects UnlockDialog's annotated fields and its two click handlers to the views of its window,
 * and undoes that on unbind. The one-argument constructor searches the dialog window's decor view;
 * the two-argument one searches any root it is given. Each required lookup throws with the field
 * name when the id is missing or the view has another type. The cancel and confirm views both
 * forward clicks through a DebouncingOnClickListener to onViewClicked, which then switches on the
 * clicked view's id.
 */
package com.pellefen.red.widget;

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

public class UnlockDialog_ViewBinding implements Unbinder {
  private UnlockDialog target;

  /**
   * Both click views are kept so that unbind can remove their listeners.
   */
  private View view2131231802;

  private View view2131231803;

  @UiThread
  public UnlockDialog_ViewBinding(UnlockDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockDialog_ViewBinding(final UnlockDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_unlock_cancel, "field 'v_unlock_cancel' and method 'onViewClicked'");
    target.v_unlock_cancel = Utils.castView(view, R.id.v_unlock_cancel, "field 'v_unlock_cancel'", ImageView.class);
    view2131231802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVTripText = Utils.findRequiredViewAsType(source, R.id.v_trip_text, "field 'mVTripText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_unlock_confirm, "field 'mVUnlockConfirm' and method 'onViewClicked'");
    target.mVUnlockConfirm = Utils.castView(view, R.id.v_unlock_confirm, "field 'mVUnlockConfirm'", TextView.class);
    view2131231803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVUnlockRv = Utils.findRequiredViewAsType(source, R.id.v_unlock_rv, "field 'mVUnlockRv'", RecyclerView.class);
    target.mVNotMemberLayout = Utils.findRequiredViewAsType(source, R.id.v_not_member_layout, "field 'mVNotMemberLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockDialog target = this.target;
    // Throws if called twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_unlock_cancel = null;
    target.mVTripText = null;
    target.mVUnlockConfirm = null;
    target.mVUnlockRv = null;
    target.mVNotMemberLayout = null;

    view2131231802.setOnClickListener(null);
    view2131231802 = null;
    view2131231803.setOnClickListener(null);
    view2131231803 = null;
  }
}
