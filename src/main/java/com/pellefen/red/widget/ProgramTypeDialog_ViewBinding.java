/*
 * Attaches a click listener to each of the eight category views of a ProgramTypeDialog, all
 * forwarding to its onViewClicked, and unbind detaches them. The dialog has no view fields, so the
 * views are kept only in the private fields here, which lets unbind reach them. Every id lookup is
 * required, so a layout without one of them fails at bind time with a message naming
 * onViewClicked.
 */
package com.pellefen.red.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class ProgramTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value afterwards means the binding has been released.
   */
  private ProgramTypeDialog target;

  private View partyView;

  private View locomotionView;

  private View travelView;

  private View ktvView;

  private View eatView;

  private View shoppingView;

  private View movieView;

  private View gameView;

  @UiThread
  public ProgramTypeDialog_ViewBinding(ProgramTypeDialog target) {
    // Uses the window's decor view as the lookup root. The dialog itself binds through the
    // two-argument form with its inflated view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramTypeDialog_ViewBinding(final ProgramTypeDialog target, View source) {
    this.target = target;

    // This one local is reused for every lookup, so each result is copied into its own field
    // before the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.v_dialog_program_party, "method 'onViewClicked'");
    partyView = view;
    // Each listener captures the final target parameter, so clicks reach the dialog through this
    // closure until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_dialog_program_locomotion, "method 'onViewClicked'");
    locomotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_dialog_program_travel, "method 'onViewClicked'");
    travelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_dialog_program_ktv, "method 'onViewClicked'");
    ktvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_dialog_program_eat, "method 'onViewClicked'");
    eatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order in which listeners are installed does not affect which case in onViewClicked runs;
    // only the clicked view's id decides that.
    view = Utils.findRequiredView(source, R.id.ic_dialog_program_shopping, "method 'onViewClicked'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_dialog_program_movie, "method 'onViewClicked'");
    movieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_dialog_program_game, "method 'onViewClicked'");
    gameView = view;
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
    ProgramTypeDialog target = this.target;
    // A second call to unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every stored view loses its listener and is then set to null, so none keeps a path back to
    // the dialog.
    partyView.setOnClickListener(null);
    partyView = null;
    locomotionView.setOnClickListener(null);
    locomotionView = null;
    travelView.setOnClickListener(null);
    travelView = null;
    ktvView.setOnClickListener(null);
    ktvView = null;
    eatView.setOnClickListener(null);
    eatView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    movieView.setOnClickListener(null);
    movieView = null;
    gameView.setOnClickListener(null);
    gameView = null;
  }
}
