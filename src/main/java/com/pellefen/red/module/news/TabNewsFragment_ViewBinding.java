/*
 * Finds the fragment's RecyclerView in the given view and assigns it to vNewsRv, and unbind clears
 * it again. There is only the two-argument constructor, so the caller passes the inflated root
 * view. A second unbind throws, because target is cleared on the first.
 */
package com.pellefen.red.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class TabNewsFragment_ViewBinding implements Unbinder {
  private TabNewsFragment target;

  @UiThread
  public TabNewsFragment_ViewBinding(TabNewsFragment target, View source) {
    this.target = target;

    target.vNewsRv = Utils.findRequiredViewAsType(source, R.id.v_news_rv, "field 'vNewsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNewsRv = null;
  }
}
