/*
 * Assigns the eight view fields of a HomeHolder from its row view and clears them on unbind. The
 * constructor must finish before HomeHolder.bindData runs, since bindData writes to every one of
 * these fields. unbind may be called once and throws if repeated.
 */
package com.pellefen.red.module.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class HomeHolder_ViewBinding implements Unbinder {
  private HomeHolder target;

  /**
   * source is the row's itemView, and each id is looked up beneath it.
   */
  @UiThread
  public HomeHolder_ViewBinding(HomeHolder target, View source) {
    this.target = target;

    // Each lookup also checks the widget class, so a layout that changes the type of a view, such
    // as the avatar ImageView, fails here when the holder is created.
    target.vHomeItemImg = Utils.findRequiredViewAsType(source, R.id.v_home_item_img, "field 'vHomeItemImg'", ImageView.class);
    target.vHomeItemNikename = Utils.findRequiredViewAsType(source, R.id.v_home_item_nikename, "field 'vHomeItemNikename'", TextView.class);
    target.vHomeItemAge = Utils.findRequiredViewAsType(source, R.id.v_home_item_age, "field 'vHomeItemAge'", TextView.class);
    target.vDistance = Utils.findRequiredViewAsType(source, R.id.v_distance, "field 'vDistance'", TextView.class);
    target.vOnlineText = Utils.findRequiredViewAsType(source, R.id.v_online_text, "field 'vOnlineText'", TextView.class);
    target.vHomeItemMember = Utils.findRequiredViewAsType(source, R.id.v_home_item_member, "field 'vHomeItemMember'", ImageView.class);
    target.vHomeItemProfession = Utils.findRequiredViewAsType(source, R.id.v_home_item_profession, "field 'vHomeItemProfession'", TextView.class);
    target.vHomeItemReal = Utils.findRequiredViewAsType(source, R.id.v_home_item_real, "field 'vHomeItemReal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHolder target = this.target;
    // target is cleared before the fields, so it records whether unbinding has already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views; no listeners are bound
    // here, so nothing else needs detaching.
    target.vHomeItemImg = null;
    target.vHomeItemNikename = null;
    target.vHomeItemAge = null;
    target.vDistance = null;
    target.vOnlineText = null;
    target.vHomeItemMember = null;
    target.vHomeItemProfession = null;
    target.vHomeItemReal = null;
  }
}
