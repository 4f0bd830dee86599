/*
 * Binding for InviteFriendActivity: finds the invite image and the copy and share TextViews,
 * assigns them to the activity's fields, and routes clicks on both TextViews to onViewClicked. It
 * keeps its own references to the two clickable views so unbind can detach their listeners after
 * nulling the activity fields; a second unbind throws.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; shareView serves the same purpose.
   */
  private View copyTextView;

  private View shareView;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.vInviteImg = Utils.findRequiredViewAsType(source, R.id.v_invite_img, "field 'vInviteImg'", ImageView.class);
    // The lookup and the type check are separate steps, so the same raw view can also be given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.v_invite_copy_text, "field 'vInviteCopyText' and method 'onViewClicked'");
    target.vInviteCopyText = Utils.castView(view, R.id.v_invite_copy_text, "field 'vInviteCopyText'", TextView.class);
    copyTextView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked, which
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_invite_share, "field 'vInviteShare' and method 'onViewClicked'");
    target.vInviteShare = Utils.castView(view, R.id.v_invite_share, "field 'vInviteShare'", TextView.class);
    shareView = view;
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
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vInviteImg = null;
    target.vInviteCopyText = null;
    target.vInviteShare = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    copyTextView.setOnClickListener(null);
    copyTextView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
