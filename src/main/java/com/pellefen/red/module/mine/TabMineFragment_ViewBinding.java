/*
 * Binds the views of a fragment's layout to fields on that fragment, routes clicks on twenty-two
 * of them to one handler, and undoes all of it on unbind. The constructor looks up each view by
 * resource id inside the source view and casts it to the field's type. It stores each view on the
 * target. For clickable views it also keeps a private reference and attaches a debouncing listener
 * that forwards to target.onViewClicked. unbind is meant to run once after construction: it clears
 * the target's fields, detaches every listener and drops the private references, and a second call
 * throws.
 */
package com.pellefen.red.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.widget.DefaultIntentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the owner can release these bindings through that interface alone. Each
 * instance serves exactly one target and the source view passed with it.
 */
public class TabMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. The constructor sets it and unbind sets it to null, and
   * unbind uses that null as its sign that the bindings were already cleared.
   */
  private TabMineFragment target;

  /**
   * Each private View field below holds a clickable view found in the constructor. It exists so
   * unbind can still remove that view's listener after the matching field on the target has been
   * nulled.
   */
  private View vMineHeadView;

  private View vMineInfoView;

  private View vMineAuthenticationView;

  private View vMineMemberView;

  private View vMineWalletView;

  private View vMineDynamicView;

  private View vMineProgramView;

  private View vMineInviteFriendView;

  private View vMineUploadPicView;

  private View vMyPicView;

  private View vMineCommentView;

  private View vMinePicCommentView;

  private View vMineLikeView;

  private View vMineLikeMeView;

  private View vMineSawMeView;

  private View vMineBlacklistView;

  private View vMineServiceView;

  private View vMineGoldCoinView;

  private View vPeopleGiftView;

  private View vMineGuanzhuView;

  private View vMineFansView;

  /**
   * The user-guide view is bound only for its click and has no field on the target, so this is the
   * only reference to it.
   */
  private View vMineUserGuideView;

  /**
   * Must run on the main thread because it reads and changes views. findRequiredView throws if an
   * id is not found under source, and castView throws if the view is not of the given class. A
   * layout change that drops or retypes a view therefore fails here, at bind time, rather than
   * later as a null or cast error. The quoted strings only name the field or method in that error
   * message.
   */
  @UiThread
  public TabMineFragment_ViewBinding(final TabMineFragment target, View source) {
    // Stored first so that unbind can reach the fragment and clear the fields assigned below.
    this.target = target;

    // Scratch variable reused for each clickable lookup; it is only valid until the next
    // assignment.
    View view;
    // Clickable views are found and cast in two steps rather than with findRequiredViewAsType. The
    // plain View is needed both for the private field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.v_mine_head, "field 'vMineHead' and method 'onViewClicked'");
    target.vMineHead = Utils.castView(view, R.id.v_mine_head, "field 'vMineHead'", ImageView.class);
    vMineHeadView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier handled click has
    // been reset on the main thread, so a fast double tap does not run onViewClicked twice. The
    // guard is shared by all such listeners, not kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same handler and passes itself. The target must tell the
        // views apart from the view it receives, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so they need no
    // private field here.
    target.vMineNikeName = Utils.findRequiredViewAsType(source, R.id.v_mine_nike_name, "field 'vMineNikeName'", TextView.class);
    target.vMineGander = Utils.findRequiredViewAsType(source, R.id.v_mine_gander, "field 'vMineGander'", ImageView.class);
    target.vMineAge = Utils.findRequiredViewAsType(source, R.id.v_mine_age, "field 'vMineAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_mine_info, "field 'vMineInfo' and method 'onViewClicked'");
    target.vMineInfo = Utils.castView(view, R.id.v_mine_info, "field 'vMineInfo'", ConstraintLayout.class);
    vMineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_authentication, "field 'vMineAuthentication' and method 'onViewClicked'");
    // DefaultIntentView is a custom widget, so the layout must declare exactly that class at this
    // id, or the cast check fails.
    target.vMineAuthentication = Utils.castView(view, R.id.v_mine_authentication, "field 'vMineAuthentication'", DefaultIntentView.class);
    vMineAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_member, "field 'vMineMember' and method 'onViewClicked'");
    target.vMineMember = Utils.castView(view, R.id.v_mine_member, "field 'vMineMember'", RelativeLayout.class);
    vMineMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_wallet, "field 'vMineWallet' and method 'onViewClicked'");
    target.vMineWallet = Utils.castView(view, R.id.v_mine_wallet, "field 'vMineWallet'", DefaultIntentView.class);
    vMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only so the fragment can fill in text; it reacts to no click here.
    target.vMineRegisterTime = Utils.findRequiredViewAsType(source, R.id.v_mine_register_time, "field 'vMineRegisterTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_mine_dynamic, "field 'vMineDynamic' and method 'onViewClicked'");
    target.vMineDynamic = Utils.castView(view, R.id.v_mine_dynamic, "field 'vMineDynamic'", DefaultIntentView.class);
    vMineDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_program, "field 'vMineProgram' and method 'onViewClicked'");
    target.vMineProgram = Utils.castView(view, R.id.v_mine_program, "field 'vMineProgram'", DefaultIntentView.class);
    vMineProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_invite_friend, "field 'vMineInviteFriend' and method 'onViewClicked'");
    target.vMineInviteFriend = Utils.castView(view, R.id.v_mine_invite_friend, "field 'vMineInviteFriend'", DefaultIntentView.class);
    vMineInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_upload_pic, "field 'vMineUploadPic' and method 'onViewClicked'");
    target.vMineUploadPic = Utils.castView(view, R.id.v_mine_upload_pic, "field 'vMineUploadPic'", TextView.class);
    vMineUploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_my_pic, "field 'vMyPic' and method 'onViewClicked'");
    target.vMyPic = Utils.castView(view, R.id.v_my_pic, "field 'vMyPic'", TextView.class);
    vMyPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The picture list is bound as a plain field with no listener, unlike the comment list bound
    // below.
    target.vMinePicRv = Utils.findRequiredViewAsType(source, R.id.v_mine_pic_rv, "field 'vMinePicRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_mine_comment, "field 'vMineComment' and method 'onViewClicked'");
    target.vMineComment = Utils.castView(view, R.id.v_mine_comment, "field 'vMineComment'", DefaultIntentView.class);
    vMineCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This id is a RecyclerView that also gets a click listener. Its private field is named
    // vMinePicCommentView while the target field is vMinePicCommentRv, and unbind uses the private
    // name to detach the listener.
    view = Utils.findRequiredView(source, R.id.v_mine_pic_comment_rv, "field 'vMinePicCommentRv' and method 'onViewClicked'");
    target.vMinePicCommentRv = Utils.castView(view, R.id.v_mine_pic_comment_rv, "field 'vMinePicCommentRv'", RecyclerView.class);
    vMinePicCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_like, "field 'vMineLike' and method 'onViewClicked'");
    target.vMineLike = Utils.castView(view, R.id.v_mine_like, "field 'vMineLike'", DefaultIntentView.class);
    vMineLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_like_me, "field 'vMineLikeMe' and method 'onViewClicked'");
    target.vMineLikeMe = Utils.castView(view, R.id.v_mine_like_me, "field 'vMineLikeMe'", DefaultIntentView.class);
    vMineLikeMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_saw_me, "field 'vMineSawMe' and method 'onViewClicked'");
    target.vMineSawMe = Utils.castView(view, R.id.v_mine_saw_me, "field 'vMineSawMe'", DefaultIntentView.class);
    vMineSawMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_blacklist, "field 'vMineBlacklist' and method 'onViewClicked'");
    target.vMineBlacklist = Utils.castView(view, R.id.v_mine_blacklist, "field 'vMineBlacklist'", DefaultIntentView.class);
    vMineBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vMineMemberTerm = Utils.findRequiredViewAsType(source, R.id.v_mine_member_term, "field 'vMineMemberTerm'", TextView.class);
    target.vMineMemberIcon = Utils.findRequiredViewAsType(source, R.id.v_mine_member_icon, "field 'vMineMemberIcon'", ImageView.class);
    target.vMineMemberText = Utils.findRequiredViewAsType(source, R.id.v_mine_member_text, "field 'vMineMemberText'", TextView.class);
    // The toolbar must be a MyToolbar in the layout; any other class makes the cast check throw.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.v_mine_service, "field 'vMineService' and method 'onViewClicked'");
    target.vMineService = Utils.castView(view, R.id.v_mine_service, "field 'vMineService'", TextView.class);
    vMineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tool layout, the gender/member row and the register-time label are bound for display
    // only, so they are cleared in unbind but have no listener to remove.
    target.vToolLayout = Utils.findRequiredViewAsType(source, R.id.v_tool_layout, "field 'vToolLayout'", FrameLayout.class);
    target.vLlGanderMember = Utils.findRequiredViewAsType(source, R.id.v_ll_gander_member, "field 'vLlGanderMember'", LinearLayout.class);
    target.vMineRegisterTimeText = Utils.findRequiredViewAsType(source, R.id.v_mine_register_time_text, "field 'vMineRegisterTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_mine_gold_coin, "field 'vMineGoldCoin' and method 'onViewClicked'");
    target.vMineGoldCoin = Utils.castView(view, R.id.v_mine_gold_coin, "field 'vMineGoldCoin'", DefaultIntentView.class);
    vMineGoldCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vGiftRv = Utils.findRequiredViewAsType(source, R.id.v_gift_rv, "field 'vGiftRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_people_gift, "field 'vPeopleGift' and method 'onViewClicked'");
    target.vPeopleGift = Utils.castView(view, R.id.v_people_gift, "field 'vPeopleGift'", DefaultIntentView.class);
    vPeopleGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The SmartRefreshLayout is handed to the fragment as a field only; any refresh listener is
    // not set here.
    target.vMineSpl = Utils.findRequiredViewAsType(source, R.id.v_mine_spl, "field 'vMineSpl'", SmartRefreshLayout.class);
    target.vMineWarning = Utils.findRequiredViewAsType(source, R.id.v_mine_warning, "field 'vMineWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_mine_guanzhu, "field 'vMineGuanzhu' and method 'onViewClicked'");
    target.vMineGuanzhu = Utils.castView(view, R.id.v_mine_guanzhu, "field 'vMineGuanzhu'", TextView.class);
    vMineGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_fans, "field 'vMineFans' and method 'onViewClicked'");
    target.vMineFans = Utils.castView(view, R.id.v_mine_fans, "field 'vMineFans'", TextView.class);
    vMineFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The only view that gets a listener but no field on the target, which is why the error text
    // names just the method.
    view = Utils.findRequiredView(source, R.id.v_mine_user_guide, "method 'onViewClicked'");
    vMineUserGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call super, so these fields and listeners are still
   * cleared. Calling it a second time throws IllegalStateException, because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for the clearing below after the field has been
    // nulled.
    TabMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call fails at the check above instead of running
    // the clearing again.
    this.target = null;

    // Nulling the fragment's view fields lets those views be collected while the fragment object
    // stays alive. After this, the fragment must not use these fields until it is bound again.
    target.vMineHead = null;
    target.vMineNikeName = null;
    target.vMineGander = null;
    target.vMineAge = null;
    target.vMineInfo = null;
    target.vMineAuthentication = null;
    target.vMineMember = null;
    target.vMineWallet = null;
    target.vMineRegisterTime = null;
    target.vMineDynamic = null;
    target.vMineProgram = null;
    target.vMineInviteFriend = null;
    target.vMineUploadPic = null;
    target.vMyPic = null;
    target.vMinePicRv = null;
    target.vMineComment = null;
    target.vMinePicCommentRv = null;
    target.vMineLike = null;
    target.vMineLikeMe = null;
    target.vMineSawMe = null;
    target.vMineBlacklist = null;
    target.vMineMemberTerm = null;
    target.vMineMemberIcon = null;
    target.vMineMemberText = null;
    target.toolbar = null;
    target.vMineService = null;
    target.vToolLayout = null;
    target.vLlGanderMember = null;
    target.vMineRegisterTimeText = null;
    target.vMineGoldCoin = null;
    target.vGiftRv = null;
    target.vPeopleGift = null;
    target.vMineSpl = null;
    target.vMineWarning = null;
    target.vMineGuanzhu = null;
    target.vMineFans = null;

    // Removing each listener stops the anonymous listeners, which hold the target, from keeping
    // the fragment reachable through the views. None of these references can be null here, because
    // the constructor either set each one or threw before this object existed.
    vMineHeadView.setOnClickListener(null);
    vMineHeadView = null;
    vMineInfoView.setOnClickListener(null);
    vMineInfoView = null;
    vMineAuthenticationView.setOnClickListener(null);
    vMineAuthenticationView = null;
    vMineMemberView.setOnClickListener(null);
    vMineMemberView = null;
    vMineWalletView.setOnClickListener(null);
    vMineWalletView = null;
    vMineDynamicView.setOnClickListener(null);
    vMineDynamicView = null;
    vMineProgramView.setOnClickListener(null);
    vMineProgramView = null;
    vMineInviteFriendView.setOnClickListener(null);
    vMineInviteFriendView = null;
    vMineUploadPicView.setOnClickListener(null);
    vMineUploadPicView = null;
    vMyPicView.setOnClickListener(null);
    vMyPicView = null;
    vMineCommentView.setOnClickListener(null);
    vMineCommentView = null;
    vMinePicCommentView.setOnClickListener(null);
    vMinePicCommentView = null;
    vMineLikeView.setOnClickListener(null);
    vMineLikeView = null;
    vMineLikeMeView.setOnClickListener(null);
    vMineLikeMeView = null;
    vMineSawMeView.setOnClickListener(null);
    vMineSawMeView = null;
    vMineBlacklistView.setOnClickListener(null);
    vMineBlacklistView = null;
    vMineServiceView.setOnClickListener(null);
    vMineServiceView = null;
    vMineGoldCoinView.setOnClickListener(null);
    vMineGoldCoinView = null;
    vPeopleGiftView.setOnClickListener(null);
    vPeopleGiftView = null;
    vMineGuanzhuView.setOnClickListener(null);
    vMineGuanzhuView = null;
    vMineFansView.setOnClickListener(null);
    vMineFansView = null;
    // Last in the list, the user-guide view is reachable only through this field, so detaching its
    // listener must happen here before the reference is dropped.
    vMineUserGuideView.setOnClickListener(null);
    vMineUserGuideView = null;
  }
}
