/*
 * Connects MyDynamicProgramViewHolder to its item view. The constructor looks up each annotated
 * view by id and stores it in the holder's fields. Each of the three clickable rows gets a
 * debouncing listener that forwards to onViewClicked. The three row views are also kept here so
 * that unbind can detach their listeners. unbind may run only once: it clears the holder's fields
 * and the listeners, and a second call throws.
 */
package com.pellefen.red.module.mine.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class MyDynamicProgramViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is also how a repeated
   * unbind is detected.
   */
  private MyDynamicProgramViewHolder target;

  /**
   * These are the rows that carry a click listener; they are kept only so that unbind can remove
   * those listeners.
   */
  private View view7f0802b3;

  private View view7f0802b4;

  private View view7f0802b7;

  @UiThread
  public MyDynamicProgramViewHolder_ViewBinding(final MyDynamicProgramViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // source or the view is not of the requested type.
    target.vDynamicProgramNikeName = Utils.findRequiredViewAsType(source, R.id.v_dynamic_program_nike_name, "field 'vDynamicProgramNikeName'", TextView.class);
    target.vDynamicProgramImg = Utils.findRequiredViewAsType(source, R.id.v_dynamic_program_img, "field 'vDynamicProgramImg'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // One local view is reused for each clickable row. It is looked up once, cast into the
    // holder's field, remembered for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.v_dynamic_program_dianzan, "field 'vDynamicProgramDianzan' and method 'onViewClicked'");
    target.vDynamicProgramDianzan = Utils.castView(view, R.id.v_dynamic_program_dianzan, "field 'vDynamicProgramDianzan'", LinearLayout.class);
    view7f0802b4 = view;
    // The listener captures the final target, so the holder stays reachable from this view until
    // unbind runs. Rapid repeat clicks are filtered before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dynamic_program_see, "field 'vDynamicProgramSee' and method 'onViewClicked'");
    target.vDynamicProgramSee = Utils.castView(view, R.id.v_dynamic_program_see, "field 'vDynamicProgramSee'", LinearLayout.class);
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dynamic_program_comment, "field 'vDynamicProgramComment' and method 'onViewClicked'");
    target.vDynamicProgramComment = Utils.castView(view, R.id.v_dynamic_program_comment, "field 'vDynamicProgramComment'", LinearLayout.class);
    view7f0802b3 = view;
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
    MyDynamicProgramViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated call fails here instead
    // of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDynamicProgramNikeName = null;
    target.vDynamicProgramImg = null;
    target.view = null;
    target.vDynamicProgramDianzan = null;
    target.vDynamicProgramSee = null;
    target.vDynamicProgramComment = null;

    // Removing each listener drops the view's reference to the holder through the captured target.
    view7f0802b4.setOnClickListener(null);
    view7f0802b4 = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
  }
}
