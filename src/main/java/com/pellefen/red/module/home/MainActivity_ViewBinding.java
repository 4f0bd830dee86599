/*
 * Connects MainActivity's layout to its view fields and routes clicks to it, then undoes that
 * wiring. The constructor finds each view under source by id, casts it to the field's widget type
 * and stores it on the activity. For the thirteen clickable views it also keeps the view in a
 * matching private field here and attaches a debouncing listener that calls
 * target.onViewClicked(View). unbind must run at most once after construction: it nulls the
 * activity's fields, then removes each listener through the private references and clears them.
 */
package com.pellefen.red.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills; it is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private MainActivity target;

  /**
   * Each ...Click field holds a view that was given a listener, one per clickable view, so unbind
   * can still reach that view to remove the listener after the activity's own field has been
   * nulled.
   */
  private View vMainDynamicIconClick;
  private View vMainProgramIconClick;
  private View vMainSendDynamicClick;
  private View vMineSendViewClick;
  private View llTabHomeClick;
  private View llTabDynamicClick;
  private View ivTabSendClick;
  private View llTabNewsClick;
  private View llTabMineClick;
  private View vUpdateCancelClick;
  private View vUpdateConfirmClick;
  private View vUpdateLayoutClick;
  private View vUpdateConfirm2Click;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below will throw.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another widget type throws at once,
   * with the quoted field description in the message, so layout ids and field types must stay in
   * step.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // view is reused for each clickable item: it is found once, cast into the activity field, kept
    // in the matching ...Click field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.v_main_dynamic_icon, "field 'vMainDynamicIcon' and method 'onViewClicked'");
    target.vMainDynamicIcon = Utils.castView(view, R.id.v_main_dynamic_icon, "field 'vMainDynamicIcon'", TextView.class);
    vMainDynamicIconClick = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap reaches onViewClicked once; the clicked view is passed on so the single
    // handler can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_program_icon, "field 'vMainProgramIcon' and method 'onViewClicked'");
    target.vMainProgramIcon = Utils.castView(view, R.id.v_main_program_icon, "field 'vMainProgramIcon'", TextView.class);
    vMainProgramIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_send_dynamic, "field 'vMainSendDynamic' and method 'onViewClicked'");
    target.vMainSendDynamic = Utils.castView(view, R.id.v_main_send_dynamic, "field 'vMainSendDynamic'", ConstraintLayout.class);
    vMainSendDynamicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_send_view, "field 'vMineSendView' and method 'onViewClicked'");
    target.vMineSendView = Utils.castView(view, R.id.v_mine_send_view, "field 'vMineSendView'", RelativeLayout.class);
    vMineSendViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The home tab's icon and label get no listener; only its container llTabHome receives clicks.
    target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_home, "field 'llTabHome' and method 'onViewClicked'");
    target.llTabHome = Utils.castView(view, R.id.ll_tab_home, "field 'llTabHome'", LinearLayout.class);
    llTabHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTabDynamic = Utils.findRequiredViewAsType(source, R.id.iv_tab_dynamic, "field 'ivTabDynamic'", ImageView.class);
    target.tvTabDynamic = Utils.findRequiredViewAsType(source, R.id.tv_tab_dynamic, "field 'tvTabDynamic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_dynamic, "field 'llTabDynamic' and method 'onViewClicked'");
    target.llTabDynamic = Utils.castView(view, R.id.ll_tab_dynamic, "field 'llTabDynamic'", LinearLayout.class);
    llTabDynamicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send tab differs from the other tabs: its icon ivTabSend gets the listener, while its
    // container llTabSend is bound without one.
    view = Utils.findRequiredView(source, R.id.iv_tab_send, "field 'ivTabSend' and method 'onViewClicked'");
    target.ivTabSend = Utils.castView(view, R.id.iv_tab_send, "field 'ivTabSend'", ImageView.class);
    ivTabSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabSend = Utils.findRequiredViewAsType(source, R.id.tv_tab_send, "field 'tvTabSend'", TextView.class);
    target.llTabSend = Utils.findRequiredViewAsType(source, R.id.ll_tab_send, "field 'llTabSend'", LinearLayout.class);
    target.ivTabNews = Utils.findRequiredViewAsType(source, R.id.iv_tab_news, "field 'ivTabNews'", ImageView.class);
    target.tvTabNews = Utils.findRequiredViewAsType(source, R.id.tv_tab_news, "field 'tvTabNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_news, "field 'llTabNews' and method 'onViewClicked'");
    // llTabNews is cast to RelativeLayout, unlike the other tab containers, which are
    // LinearLayout; if the layout's widget type changes, the field type must change with it or the
    // cast throws.
    target.llTabNews = Utils.castView(view, R.id.ll_tab_news, "field 'llTabNews'", RelativeLayout.class);
    llTabNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTabMine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'ivTabMine'", ImageView.class);
    target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_mine, "field 'llTabMine' and method 'onViewClicked'");
    target.llTabMine = Utils.castView(view, R.id.ll_tab_mine, "field 'llTabMine'", LinearLayout.class);
    llTabMineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without listeners; the field unreadLabel is bound to the id
    // unread_msg_number, so a search by field name will not match the id.
    target.vBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.v_bottom_tab_layout, "field 'vBottomTabLayout'", LinearLayout.class);
    target.unreadLabel = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadLabel'", TextView.class);
    target.vUpdateTitle = Utils.findRequiredViewAsType(source, R.id.v_update_title, "field 'vUpdateTitle'", TextView.class);
    target.vUpdateContent = Utils.findRequiredViewAsType(source, R.id.v_update_content, "field 'vUpdateContent'", TextView.class);
    // Within the update views, cancel, confirm, the layout itself and confirm2 all get listeners
    // that lead to the same handler, while the title and content are display only.
    view = Utils.findRequiredView(source, R.id.v_update_cancel, "field 'vUpdateCancel' and method 'onViewClicked'");
    target.vUpdateCancel = Utils.castView(view, R.id.v_update_cancel, "field 'vUpdateCancel'", TextView.class);
    vUpdateCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_update_confirm, "field 'vUpdateConfirm' and method 'onViewClicked'");
    target.vUpdateConfirm = Utils.castView(view, R.id.v_update_confirm, "field 'vUpdateConfirm'", TextView.class);
    vUpdateConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_update_layout, "field 'vUpdateLayout' and method 'onViewClicked'");
    target.vUpdateLayout = Utils.castView(view, R.id.v_update_layout, "field 'vUpdateLayout'", LinearLayout.class);
    vUpdateLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_update_confirm2, "field 'vUpdateConfirm2' and method 'onViewClicked'");
    target.vUpdateConfirm2 = Utils.castView(view, R.id.v_update_confirm2, "field 'vUpdateConfirm2'", TextView.class);
    vUpdateConfirm2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call, because target is cleared before anything else is done. The
   * activity's fields are nulled first; listeners are then removed through this object's own
   * ...Click references, since the activity's fields are already gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMainDynamicIcon = null;
    target.vMainProgramIcon = null;
    target.vMainSendDynamic = null;
    target.vMineSendView = null;
    target.ivTabHome = null;
    target.tvTabHome = null;
    target.llTabHome = null;
    target.ivTabDynamic = null;
    target.tvTabDynamic = null;
    target.llTabDynamic = null;
    target.ivTabSend = null;
    target.tvTabSend = null;
    target.llTabSend = null;
    target.ivTabNews = null;
    target.tvTabNews = null;
    target.llTabNews = null;
    target.ivTabMine = null;
    target.tvTabMine = null;
    target.llTabMine = null;
    target.vBottomTabLayout = null;
    target.unreadLabel = null;
    target.vUpdateTitle = null;
    target.vUpdateContent = null;
    target.vUpdateCancel = null;
    target.vUpdateConfirm = null;
    target.vUpdateLayout = null;
    target.vUpdateConfirm2 = null;

    // Removing a listener drops the anonymous listener and with it its reference to target, so the
    // views no longer keep the activity reachable through this binding.
    vMainDynamicIconClick.setOnClickListener(null);
    vMainDynamicIconClick = null;
    vMainProgramIconClick.setOnClickListener(null);
    vMainProgramIconClick = null;
    vMainSendDynamicClick.setOnClickListener(null);
    vMainSendDynamicClick = null;
    vMineSendViewClick.setOnClickListener(null);
    vMineSendViewClick = null;
    llTabHomeClick.setOnClickListener(null);
    llTabHomeClick = null;
    llTabDynamicClick.setOnClickListener(null);
    llTabDynamicClick = null;
    ivTabSendClick.setOnClickListener(null);
    ivTabSendClick = null;
    llTabNewsClick.setOnClickListener(null);
    llTabNewsClick = null;
    llTabMineClick.setOnClickListener(null);
    llTabMineClick = null;
    vUpdateCancelClick.setOnClickListener(null);
    vUpdateCancelClick = null;
    vUpdateConfirmClick.setOnClickListener(null);
    vUpdateConfirmClick = null;
    vUpdateLayoutClick.setOnClickListener(null);
    vUpdateLayoutClick = null;
    vUpdateConfirm2Click.setOnClickListener(null);
    vUpdateConfirm2Click = null;
  }
}
