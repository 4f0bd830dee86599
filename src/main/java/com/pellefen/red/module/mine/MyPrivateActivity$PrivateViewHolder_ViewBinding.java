/*
 * Fills a PrivateViewHolder's avatar, name and follow-button fields from the row view passed in as
 * source, and clears them on unbind. PrivateViewHolder's constructor supplies its own itemView as
 * that source, so each row gets its own binding.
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

public class MyPrivateActivity$PrivateViewHolder_ViewBinding implements Unbinder {
  private MyPrivateActivity.PrivateViewHolder target;

  @UiThread
  public MyPrivateActivity$PrivateViewHolder_ViewBinding(MyPrivateActivity.PrivateViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type; the quoted field description is used in the
    // error raised when the view is missing or has the wrong type.
    target.vGzFansHead = Utils.findRequiredViewAsType(source, R.id.v_gz_fans_head, "field 'vGzFansHead'", ImageView.class);
    target.vJoinGzFansName = Utils.findRequiredViewAsType(source, R.id.v_join_gz_fans_name, "field 'vJoinGzFansName'", TextView.class);
    target.vIsGuanzhuButn = Utils.findRequiredViewAsType(source, R.id.v_is_guanzhu_butn, "field 'vIsGuanzhuButn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivateActivity.PrivateViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGzFansHead = null;
    target.vJoinGzFansName = null;
    target.vIsGuanzhuButn = null;
  }
}
