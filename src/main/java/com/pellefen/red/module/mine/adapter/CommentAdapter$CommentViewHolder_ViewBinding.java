/*
 * Binds the three views of a comment-tag row onto a CommentViewHolder and clears them again on
 * unbind. The constructor looks each view up by id, failing if one is absent or of the wrong type,
 * and unbind nulls the same fields.
 */
package com.pellefen.red.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentViewHolder target;

  @UiThread
  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.vCommentItem = Utils.findRequiredViewAsType(source, R.id.v_comment_item, "field 'vCommentItem'", TextView.class);
    target.vCommentItemLayout = Utils.findRequiredViewAsType(source, R.id.v_comment_item_layout, "field 'vCommentItemLayout'", RelativeLayout.class);
    target.vIsComment = Utils.findRequiredViewAsType(source, R.id.v_is_comment, "field 'vIsComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    // A second unbind call throws here, because the first one nulled the target. The holder's
    // fields keep their views until that first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCommentItem = null;
    target.vCommentItemLayout = null;
    target.vIsComment = null;
  }
}
