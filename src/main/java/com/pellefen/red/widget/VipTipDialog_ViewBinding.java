/*
 * Binds a VipTipDialog's views to its fields and sends clicks on the cancel image and the
 * become-member text to the dialog's onViewClicked. The constructor looks up each view by id under
 * a root view and throws if a view is missing or has the wrong type. It keeps the two clickable
 * views so that unbind can detach their listeners, and unbind may run only once.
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

public class VipTipDialog_ViewBinding implements Unbinder {
  private VipTipDialog target;

  private View view2131296693;

  private View view2131296324;

  @UiThread
  public VipTipDialog_ViewBinding(VipTipDialog target) {
    // Searches from the dialog window's decor view, so the dialog's layout must already be set on
    // its window when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipTipDialog_ViewBinding(final VipTipDialog target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is not found under
    // the source view.
    view = Utils.findRequiredView(source, R.id.v_not_member_cancel, "field 'vNotMemberCancel' and method 'onViewClicked'");
    target.vNotMemberCancel = Utils.castView(view, R.id.v_not_member_cancel, "field 'vNotMemberCancel'", ImageView.class);
    // Kept so that unbind can remove this listener later.
    view2131296693 = view;
    // The debouncing listener ignores rapid repeat clicks. Both clickable views share
    // onViewClicked, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vNotMemberTip = Utils.findRequiredViewAsType(source, R.id.v_not_member_tip, "field 'vNotMemberTip'", TextView.class);
    target.vMineMemberVipzx = Utils.findRequiredViewAsType(source, R.id.v_mine_member_vipzx, "field 'vMineMemberVipzx'", TextView.class);
    target.vVipzxLayout = Utils.findRequiredViewAsType(source, R.id.v_vipzx_layout, "field 'vVipzxLayout'", RelativeLayout.class);
    target.vMineMemberVipzxRv = Utils.findRequiredViewAsType(source, R.id.v_mine_member_vipzx_rv, "field 'vMineMemberVipzxRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_become_member, "field 'vBecomeMember' and method 'onViewClicked'");
    target.vBecomeMember = Utils.castView(view, R.id.v_become_member, "field 'vBecomeMember'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vNotMemberLayout = Utils.findRequiredViewAsType(source, R.id.v_not_member_layout, "field 'vNotMemberLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTipDialog target = this.target;
    // A second unbind, or an unbind after clearing, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNotMemberCancel = null;
    target.vNotMemberTip = null;
    target.vMineMemberVipzx = null;
    target.vVipzxLayout = null;
    target.vMineMemberVipzxRv = null;
    target.vBecomeMember = null;
    target.vNotMemberLayout = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which still
    // reference the dialog.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
