/*
 * Binds PeopleInfoActivity's annotated fields to the views under a root view and sends clicks on
 * the avatar, confirm and birthday views to onViewClicked. It keeps references to those three
 * clickable views so that unbind can detach their listeners and clear every bound field.
 */
package com.pellefen.red.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.widget.DefaultIntentView;

public class PeopleInfoActivity_ViewBinding implements Unbinder {
  private PeopleInfoActivity target;

  /**
   * Holds the clickable views by reference so their listeners can be removed in unbind; the fields
   * below do the same.
   */
  private View view7f0803d7;

  private View view7f0803d0;

  private View view7f080318;

  @UiThread
  public PeopleInfoActivity_ViewBinding(PeopleInfoActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleInfoActivity_ViewBinding(final PeopleInfoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent under source. The message names
    // both the field and the click method it serves.
    view = Utils.findRequiredView(source, R.id.v_people_info_tack_pic, "field 'vPeopleInfoTackPic' and method 'onViewClicked'");
    target.vPeopleInfoTackPic = Utils.castView(view, R.id.v_people_info_tack_pic, "field 'vPeopleInfoTackPic'", ImageView.class);
    view7f0803d7 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous click has
    // been handled, which keeps a double tap from starting the picker or the submit flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vPeopleInfoMan = Utils.findRequiredViewAsType(source, R.id.v_people_info_man, "field 'vPeopleInfoMan'", RadioButton.class);
    target.vPeopleInfoFemale = Utils.findRequiredViewAsType(source, R.id.v_people_info_female, "field 'vPeopleInfoFemale'", RadioButton.class);
    target.vPeopleInfoRg = Utils.findRequiredViewAsType(source, R.id.v_people_info_rg, "field 'vPeopleInfoRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.v_people_info_confirm, "field 'vPeopleInfoConfirm' and method 'onViewClicked'");
    target.vPeopleInfoConfirm = Utils.castView(view, R.id.v_people_info_confirm, "field 'vPeopleInfoConfirm'", TextView.class);
    view7f0803d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.vNikeNameEd = Utils.findRequiredViewAsType(source, R.id.v_nike_name_ed, "field 'vNikeNameEd'", EditText.class);
    target.vInviteCodeEd = Utils.findRequiredViewAsType(source, R.id.v_invite_code_ed, "field 'vInviteCodeEd'", EditText.class);
    target.vPeopleInfoInvite = Utils.findRequiredViewAsType(source, R.id.v_people_info_invite, "field 'vPeopleInfoInvite'", RelativeLayout.class);
    target.vLayout = Utils.findRequiredViewAsType(source, R.id.v_layout, "field 'vLayout'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.v_info_born, "field 'vInfoBorn' and method 'onViewClicked'");
    target.vInfoBorn = Utils.castView(view, R.id.v_info_born, "field 'vInfoBorn'", DefaultIntentView.class);
    view7f080318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleInfoActivity target = this.target;
    // A second unbind call throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from keeping views alive, and removing the
    // listeners below stops the views from referring back to the activity.
    target.vPeopleInfoTackPic = null;
    target.vPeopleInfoMan = null;
    target.vPeopleInfoFemale = null;
    target.vPeopleInfoRg = null;
    target.vPeopleInfoConfirm = null;
    target.toolbar = null;
    target.vNikeNameEd = null;
    target.vInviteCodeEd = null;
    target.vPeopleInfoInvite = null;
    target.vLayout = null;
    target.vInfoBorn = null;

    view7f0803d7.setOnClickListener(null);
    view7f0803d7 = null;
    view7f0803d0.setOnClickListener(null);
    view7f0803d0 = null;
    view7f080318.setOnClickListener(null);
    view7f080318 = null;
  }
}
