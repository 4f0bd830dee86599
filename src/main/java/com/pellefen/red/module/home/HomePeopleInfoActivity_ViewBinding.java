/*
 * Binds the views of a person-profile screen's layout into fields of HomePeopleInfoActivity and
 * sends clicks on twelve of those views to the activity's single onViewClicked(View) handler. The
 * constructor looks up each view by its R.id in a root view, checks its type, and assigns it to
 * the matching activity field. For the clickable views it also keeps its own reference, so that
 * unbind can later remove their listeners. Expected order: build the binding once, after the
 * activity's layout is in place. Call unbind at most once, because a second call throws.
 */
package com.pellefen.red.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.previewlibrary.wight.SmoothImageView;
import com.pellefen.red.R;
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.widget.DefaultIntentView;

public class HomePeopleInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set to null in unbind, and that null is what
   * marks the bindings as already cleared.
   */
  private HomePeopleInfoActivity target;

  /**
   * References to the views that got a click listener. unbind uses them to detach listeners after
   * the activity's own fields have already been set to null.
   */
  private View peopleHeadView;

  private View peoplePicView;

  private View peopleCommentView;

  private View peopleInfoChatView;

  private View headShowView;

  private View headView;

  private View getWechatView;

  private View becomeSendGiftView;

  private View peopleInfoGiftView;

  private View peopleInfoLikeView;

  private View peopleDynamicView;

  private View peopleProgramView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity window.
   * The layout must already be set, otherwise the first required lookup throws.
   */
  @UiThread
  public HomePeopleInfoActivity_ViewBinding(HomePeopleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePeopleInfoActivity_ViewBinding(final HomePeopleInfoActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here, unlike the single-step calls further down, because the same
    // View object is also stored in peopleHeadView and given a listener.
    view = Utils.findRequiredView(source, R.id.v_people_head, "field 'vPeopleHead' and method 'onViewClicked'");
    target.vPeopleHead = Utils.castView(view, R.id.v_people_head, "field 'vPeopleHead'", ImageView.class);
    peopleHeadView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables it
    // after the previous one. The flag is shared by all such listeners, so two quick taps on
    // different views of this screen yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call this same method, so the activity has to tell the sources
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views that only need a field, with no click handler, are fetched and cast in one step, and
    // no extra reference is kept for them.
    target.vPeopleNikeName = Utils.findRequiredViewAsType(source, R.id.v_people_nike_name, "field 'vPeopleNikeName'", TextView.class);
    target.vPeopleInfo = Utils.findRequiredViewAsType(source, R.id.v_people_info, "field 'vPeopleInfo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.v_people_pic, "field 'vPeoplePic' and method 'onViewClicked'");
    target.vPeoplePic = Utils.castView(view, R.id.v_people_pic, "field 'vPeoplePic'", DefaultIntentView.class);
    peoplePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is only bound here. Adapter and layout manager setup is left to the
    // activity.
    target.vPeoplePicRv = Utils.findRequiredViewAsType(source, R.id.v_people_pic_rv, "field 'vPeoplePicRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_people_comment, "field 'vPeopleComment' and method 'onViewClicked'");
    target.vPeopleComment = Utils.castView(view, R.id.v_people_comment, "field 'vPeopleComment'", DefaultIntentView.class);
    peopleCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vPeoplePicComment = Utils.findRequiredViewAsType(source, R.id.v_people_pic_comment, "field 'vPeoplePicComment'", RecyclerView.class);
    target.vPeopleLike = Utils.findRequiredViewAsType(source, R.id.v_people_like, "field 'vPeopleLike'", DefaultIntentView.class);
    target.vPeopleGander = Utils.findRequiredViewAsType(source, R.id.v_people_gander, "field 'vPeopleGander'", TextView.class);
    target.vPeopleAge = Utils.findRequiredViewAsType(source, R.id.v_people_age, "field 'vPeopleAge'", TextView.class);
    target.vPeopleJob = Utils.findRequiredViewAsType(source, R.id.v_people_job, "field 'vPeopleJob'", TextView.class);
    target.vPeopleHeight = Utils.findRequiredViewAsType(source, R.id.v_people_height, "field 'vPeopleHeight'", TextView.class);
    target.vPeopleWeight = Utils.findRequiredViewAsType(source, R.id.v_people_weight, "field 'vPeopleWeight'", TextView.class);
    target.vPeopleAppointmentCity = Utils.findRequiredViewAsType(source, R.id.v_people_appointment_city, "field 'vPeopleAppointmentCity'", TextView.class);
    target.vPeopleAddress = Utils.findRequiredViewAsType(source, R.id.v_people_address, "field 'vPeopleAddress'", TextView.class);
    target.vPeopleDistance = Utils.findRequiredViewAsType(source, R.id.v_people_distance, "field 'vPeopleDistance'", TextView.class);
    target.vPeopleRegisterTime = Utils.findRequiredViewAsType(source, R.id.v_people_register_time, "field 'vPeopleRegisterTime'", TextView.class);
    // vLl1 and vLl2 are bound as LinearLayout. The cast fails if the layout declares a different
    // container type for these ids.
    target.vLl1 = Utils.findRequiredViewAsType(source, R.id.v_ll1, "field 'vLl1'", LinearLayout.class);
    target.vLl2 = Utils.findRequiredViewAsType(source, R.id.v_ll2, "field 'vLl2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.v_people_info_chat, "field 'vPeopleInfoChat' and method 'onViewClicked'");
    target.vPeopleInfoChat = Utils.castView(view, R.id.v_people_info_chat, "field 'vPeopleInfoChat'", LinearLayout.class);
    peopleInfoChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vHeadShowView is a SmoothImageView from the preview library. It is clickable like the other
    // views, and its click is routed to the same handler.
    view = Utils.findRequiredView(source, R.id.v_head_show_view, "field 'vHeadShowView' and method 'onViewClicked'");
    target.vHeadShowView = Utils.castView(view, R.id.v_head_show_view, "field 'vHeadShowView'", SmoothImageView.class);
    headShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_head_view, "field 'vHeadView' and method 'onViewClicked'");
    target.vHeadView = Utils.castView(view, R.id.v_head_view, "field 'vHeadView'", LinearLayout.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vPrivateChatIcon sits beside the clickable chat view but has no listener of its own. Taps on
    // it reach onViewClicked only if its parent handles them.
    target.vPrivateChatIcon = Utils.findRequiredViewAsType(source, R.id.v_private_chat_icon, "field 'vPrivateChatIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_get_wechat, "field 'vGetWechat' and method 'onViewClicked'");
    target.vGetWechat = Utils.castView(view, R.id.v_get_wechat, "field 'vGetWechat'", TextView.class);
    getWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vGetWechatLayout = Utils.findRequiredViewAsType(source, R.id.v_get_wechat_layout, "field 'vGetWechatLayout'", RelativeLayout.class);
    target.vPeopleMemberIcon = Utils.findRequiredViewAsType(source, R.id.v_people_member_icon, "field 'vPeopleMemberIcon'", ImageView.class);
    target.vGiftNoDataLayout = Utils.findRequiredViewAsType(source, R.id.v_gift_no_data_layout, "field 'vGiftNoDataLayout'", LinearLayout.class);
    target.vGiftRv = Utils.findRequiredViewAsType(source, R.id.v_gift_rv, "field 'vGiftRv'", RecyclerView.class);
    // vBecomeSendGift is cast to TextView. Its listener is attached exactly like the earlier ones.
    view = Utils.findRequiredView(source, R.id.v_become_send_gift, "field 'vBecomeSendGift' and method 'onViewClicked'");
    target.vBecomeSendGift = Utils.castView(view, R.id.v_become_send_gift, "field 'vBecomeSendGift'", TextView.class);
    becomeSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vGiftIcon = Utils.findRequiredViewAsType(source, R.id.v_gift_icon, "field 'vGiftIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_people_info_gift, "field 'vPeopleInfoGift' and method 'onViewClicked'");
    target.vPeopleInfoGift = Utils.castView(view, R.id.v_people_info_gift, "field 'vPeopleInfoGift'", LinearLayout.class);
    peopleInfoGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vLike = Utils.findRequiredViewAsType(source, R.id.v_like, "field 'vLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_people_info_like, "field 'vPeopleInfoLike' and method 'onViewClicked'");
    target.vPeopleInfoLike = Utils.castView(view, R.id.v_people_info_like, "field 'vPeopleInfoLike'", LinearLayout.class);
    peopleInfoLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // toolbar must be the custom MyToolbar type in the layout, otherwise castView throws and
    // binding stops at this line.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.vLikeText = Utils.findRequiredViewAsType(source, R.id.v_like_text, "field 'vLikeText'", TextView.class);
    target.vPeopleDynamicText = Utils.findRequiredViewAsType(source, R.id.v_people_dynamic_text, "field 'vPeopleDynamicText'", TextView.class);
    target.vDynamicPicRv = Utils.findRequiredViewAsType(source, R.id.v_dynamic_pic_rv, "field 'vDynamicPicRv'", RecyclerView.class);
    target.vPeopleProgramText = Utils.findRequiredViewAsType(source, R.id.v_people_program_text, "field 'vPeopleProgramText'", TextView.class);
    target.vProgramPicRv = Utils.findRequiredViewAsType(source, R.id.v_program_pic_rv, "field 'vProgramPicRv'", RecyclerView.class);
    target.mVDynamicBack = Utils.findRequiredViewAsType(source, R.id.v_dynamic_back, "field 'mVDynamicBack'", ImageView.class);
    // The m-prefixed fields follow the same pattern as the others; only the field names differ
    // from the id names.
    view = Utils.findRequiredView(source, R.id.v_people_dynamic, "field 'mVPeopleDynamic' and method 'onViewClicked'");
    target.mVPeopleDynamic = Utils.castView(view, R.id.v_people_dynamic, "field 'mVPeopleDynamic'", RelativeLayout.class);
    peopleDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVProgramBack = Utils.findRequiredViewAsType(source, R.id.v_program_back, "field 'mVProgramBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_people_program, "field 'mVPeopleProgram' and method 'onViewClicked'");
    target.mVPeopleProgram = Utils.castView(view, R.id.v_people_program, "field 'mVPeopleProgram'", RelativeLayout.class);
    peopleProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are the last lookups. If any earlier lookup throws, the constructor aborts with the
    // activity partly filled and some listeners already attached, and no binding object is
    // returned to unbind them.
    target.vPeopleIntroduction = Utils.findRequiredViewAsType(source, R.id.v_people_introduction, "field 'vPeopleIntroduction'", DefaultIntentView.class);
    target.vIntroduction = Utils.findRequiredViewAsType(source, R.id.v_introduction, "field 'vIntroduction'", TextView.class);
  }

  /**
   * Order matters: target is captured and cleared first, then the activity's fields, then the
   * listeners. After this, the binding and the views no longer reference each other through this
   * object.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePeopleInfoActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so the owner
    // must call this exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work means a repeated call fails fast even if the first
    // call threw partway through.
    this.target = null;

    // After this block, any code in the activity that touches these fields gets a
    // NullPointerException. View access is therefore only valid between construction and unbind.
    target.vPeopleHead = null;
    target.vPeopleNikeName = null;
    target.vPeopleInfo = null;
    target.vPeoplePic = null;
    target.vPeoplePicRv = null;
    target.vPeopleComment = null;
    target.vPeoplePicComment = null;
    target.vPeopleLike = null;
    target.vPeopleGander = null;
    target.vPeopleAge = null;
    target.vPeopleJob = null;
    target.vPeopleHeight = null;
    target.vPeopleWeight = null;
    target.vPeopleAppointmentCity = null;
    target.vPeopleAddress = null;
    target.vPeopleDistance = null;
    target.vPeopleRegisterTime = null;
    target.vLl1 = null;
    target.vLl2 = null;
    target.vPeopleInfoChat = null;
    target.vHeadShowView = null;
    target.vHeadView = null;
    target.vPrivateChatIcon = null;
    target.vGetWechat = null;
    target.vGetWechatLayout = null;
    target.vPeopleMemberIcon = null;
    target.vGiftNoDataLayout = null;
    target.vGiftRv = null;
    target.vBecomeSendGift = null;
    target.vGiftIcon = null;
    target.vPeopleInfoGift = null;
    target.vLike = null;
    target.vPeopleInfoLike = null;
    target.toolbar = null;
    target.vLikeText = null;
    target.vPeopleDynamicText = null;
    target.vDynamicPicRv = null;
    target.vPeopleProgramText = null;
    target.vProgramPicRv = null;
    target.mVDynamicBack = null;
    target.mVPeopleDynamic = null;
    target.mVProgramBack = null;
    target.mVPeopleProgram = null;
    target.vPeopleIntroduction = null;
    target.vIntroduction = null;

    // Each anonymous listener captures target, so removing it breaks the path from a still-alive
    // view back to the activity. It also stops later clicks from reaching onViewClicked while the
    // fields are null.
    peopleHeadView.setOnClickListener(null);
    peopleHeadView = null;
    peoplePicView.setOnClickListener(null);
    peoplePicView = null;
    peopleCommentView.setOnClickListener(null);
    peopleCommentView = null;
    peopleInfoChatView.setOnClickListener(null);
    peopleInfoChatView = null;
    headShowView.setOnClickListener(null);
    headShowView = null;
    headView.setOnClickListener(null);
    headView = null;
    getWechatView.setOnClickListener(null);
    getWechatView = null;
    becomeSendGiftView.setOnClickListener(null);
    becomeSendGiftView = null;
    peopleInfoGiftView.setOnClickListener(null);
    peopleInfoGiftView = null;
    peopleInfoLikeView.setOnClickListener(null);
    peopleInfoLikeView = null;
    peopleDynamicView.setOnClickListener(null);
    peopleDynamicView = null;
    peopleProgramView.setOnClickListener(null);
    // After this line every listener reference is null, so the binding holds no views and no
    // activity.
    peopleProgramView = null;
  }
}
