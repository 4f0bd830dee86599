package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class MyGiftActivity$GiftViewHolder_ViewBinding implements Unbinder {
  private MyGiftActivity.GiftViewHolder target;

  @UiThread
  public MyGiftActivity$GiftViewHolder_ViewBinding(MyGiftActivity.GiftViewHolder target,
      View source) {
    this.target = target;

    target.vGiftHead = Utils.findRequiredViewAsType(source, R.id.v_gift_head, "field 'vGiftHead'", ImageView.class);
    target.vGiftUserName = Utils.findRequiredViewAsType(source, R.id.v_gift_user_name, "field 'vGiftUserName'", TextView.class);
    target.vGiftImg = Utils.findRequiredViewAsType(source, R.id.v_gift_img, "field 'vGiftImg'", ImageView.class);
    target.vGiftNum = Utils.findRequiredViewAsType(source, R.id.v_gift_num, "field 'vGiftNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity.GiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGiftHead = null;
    target.vGiftUserName = null;
    target.vGiftImg = null;
    target.vGiftNum = null;
  }
}
