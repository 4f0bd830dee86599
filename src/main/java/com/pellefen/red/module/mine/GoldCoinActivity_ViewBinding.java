/*
 * Binds GoldCoinActivity's balance TextView and coin-list RecyclerView by id, and clears both on
 * unbind.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class GoldCoinActivity_ViewBinding implements Unbinder {
  private GoldCoinActivity target;

  @UiThread
  public GoldCoinActivity_ViewBinding(GoldCoinActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinActivity_ViewBinding(GoldCoinActivity target, View source) {
    this.target = target;

    target.vGoldCoinNum = Utils.findRequiredViewAsType(source, R.id.v_gold_coin_num, "field 'vGoldCoinNum'", TextView.class);
    target.vGoldCoinRv = Utils.findRequiredViewAsType(source, R.id.v_gold_coin_rv, "field 'vGoldCoinRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinActivity target = this.target;
    // A second unbind throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGoldCoinNum = null;
    target.vGoldCoinRv = null;
  }
}
