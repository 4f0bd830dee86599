/*
 * Binds one row of the follow/fans list: the constructor finds the avatar ImageView and the two
 * TextViews in the row view and stores them on the JoinViewHolder. unbind nulls those fields and
 * drops its own target reference, so the holder stops holding the row's views.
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

public class GzFansActivity$JoinViewHolder_ViewBinding implements Unbinder {
  private GzFansActivity.JoinViewHolder target;

  @UiThread
  public GzFansActivity$JoinViewHolder_ViewBinding(GzFansActivity.JoinViewHolder target,
      View source) {
    this.target = target;

    target.vGzFansHead = Utils.findRequiredViewAsType(source, R.id.v_gz_fans_head, "field 'vGzFansHead'", ImageView.class);
    target.vJoinGzFansName = Utils.findRequiredViewAsType(source, R.id.v_join_gz_fans_name, "field 'vJoinGzFansName'", TextView.class);
    target.vIsGuanzhuButn = Utils.findRequiredViewAsType(source, R.id.v_is_guanzhu_butn, "field 'vIsGuanzhuButn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GzFansActivity.JoinViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGzFansHead = null;
    target.vJoinGzFansName = null;
    target.vIsGuanzhuButn = null;
  }
}
