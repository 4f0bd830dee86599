/*
 * Binds the views of DynamicDetailsActivity and wires their clicks. The constructor looks up each
 * view by id under the source view, casts it to its field's type and stores it on the target. Four
 * of those views (back, head, sign-up, dianzan) also get debounced click listeners, and all four
 * forward to target.onViewClicked. unbind() reverses this: it nulls every bound field on the
 * target and detaches the four listeners. It may be called only once per binding.
 */
package com.pellefen.red.module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null here also marks this binding as already
   * cleared.
   */
  private DynamicDetailsActivity target;

  /**
   * The four views with click listeners are kept in fields so unbind() can detach their listeners
   * without looking them up again.
   */
  private View backView;

  private View headView;

  private View signUpView;

  private View dianzanView;

  @UiThread
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field in the message, if the id is missing from the
    // layout or the view has another type. Binding therefore fails at once instead of leaving a
    // null field.
    target.vCommentBtn = Utils.findRequiredViewAsType(source, R.id.v_comment_btn, "field 'vCommentBtn'", TextView.class);
    target.vCommentView = Utils.findRequiredViewAsType(source, R.id.v_comment_view, "field 'vCommentView'", RelativeLayout.class);
    // The view is found first and cast separately because the same View object serves as the field
    // value and as the listener holder. The description names both uses so an error points at
    // each.
    view = Utils.findRequiredView(source, R.id.v_dynamic_details_back, "field 'vDynamicDetailsBack' and method 'onViewClicked'");
    target.vDynamicDetailsBack = Utils.castView(view, R.id.v_dynamic_details_back, "field 'vDynamicDetailsBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // dispatched. The clicked view is passed through, so the shared onViewClicked can tell the
    // four sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dynamic_details_head, "field 'vDynamicDetailsHead' and method 'onViewClicked'");
    target.vDynamicDetailsHead = Utils.castView(view, R.id.v_dynamic_details_head, "field 'vDynamicDetailsHead'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDynamicDetailsNikeName = Utils.findRequiredViewAsType(source, R.id.v_dynamic_details_nike_name, "field 'vDynamicDetailsNikeName'", TextView.class);
    target.vDynamicDetailsTime = Utils.findRequiredViewAsType(source, R.id.v_dynamic_details_time, "field 'vDynamicDetailsTime'", TextView.class);
    target.vDynamicDetailsPlace = Utils.findRequiredViewAsType(source, R.id.v_dynamic_details_place, "field 'vDynamicDetailsPlace'", TextView.class);
    target.vDynamicDetailsDistance = Utils.findRequiredViewAsType(source, R.id.v_dynamic_details_distance, "field 'vDynamicDetailsDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_dynamic_type_sign_up, "field 'vDynamicTypeSignUp' and method 'onViewClicked'");
    target.vDynamicTypeSignUp = Utils.castView(view, R.id.v_dynamic_type_sign_up, "field 'vDynamicTypeSignUp'", ImageView.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDynamicTypeMore = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_more, "field 'vDynamicTypeMore'", ImageView.class);
    target.vDetailsProgramImg = Utils.findRequiredViewAsType(source, R.id.v_details_program_img, "field 'vDetailsProgramImg'", ImageView.class);
    target.vDetailsProgramContent = Utils.findRequiredViewAsType(source, R.id.v_details_program_content, "field 'vDetailsProgramContent'", TextView.class);
    target.vDetailsTimePlaceImg = Utils.findRequiredViewAsType(source, R.id.v_details_time_place_img, "field 'vDetailsTimePlaceImg'", ImageView.class);
    target.vDetailsTimePlaceContent = Utils.findRequiredViewAsType(source, R.id.v_details_time_place_content, "field 'vDetailsTimePlaceContent'", TextView.class);
    target.vDetailsHopeObjectImg = Utils.findRequiredViewAsType(source, R.id.v_details_hope_object_img, "field 'vDetailsHopeObjectImg'", ImageView.class);
    target.vDetailsHopeObjectContent = Utils.findRequiredViewAsType(source, R.id.v_details_hope_object_content, "field 'vDetailsHopeObjectContent'", TextView.class);
    target.vDetailsRemarkImg = Utils.findRequiredViewAsType(source, R.id.v_details_remark_img, "field 'vDetailsRemarkImg'", ImageView.class);
    target.vDetailsRemarkContent = Utils.findRequiredViewAsType(source, R.id.v_details_remark_content, "field 'vDetailsRemarkContent'", TextView.class);
    target.vDynamicDetailsFourText = Utils.findRequiredViewAsType(source, R.id.v_dynamic_details_four_text, "field 'vDynamicDetailsFourText'", ConstraintLayout.class);
    target.vDynamicDetailsContent = Utils.findRequiredViewAsType(source, R.id.v_dynamic_details_content, "field 'vDynamicDetailsContent'", TextView.class);
    target.vDynamicTypeImgRv = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_img_rv, "field 'vDynamicTypeImgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_dynamic_type_dianzan, "field 'vDynamicTypeDianzan' and method 'onViewClicked'");
    target.vDynamicTypeDianzan = Utils.castView(view, R.id.v_dynamic_type_dianzan, "field 'vDynamicTypeDianzan'", ImageView.class);
    dianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDynamicTypeSee = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_see, "field 'vDynamicTypeSee'", TextView.class);
    target.vDynamicTypeComment = Utils.findRequiredViewAsType(source, R.id.v_dynamic_type_comment, "field 'vDynamicTypeComment'", TextView.class);
    target.vDynamicDetailsComment = Utils.findRequiredViewAsType(source, R.id.v_dynamic_details_comment, "field 'vDynamicDetailsComment'", TextView.class);
    target.vDynamicDetailsCommentRv = Utils.findRequiredViewAsType(source, R.id.v_dynamic_details_comment_rv, "field 'vDynamicDetailsCommentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so the field can be cleared before the target's fields are reset.
    DynamicDetailsActivity target = this.target;
    // A second call to unbind() finds the field already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCommentBtn = null;
    target.vCommentView = null;
    target.vDynamicDetailsBack = null;
    target.vDynamicDetailsHead = null;
    target.vDynamicDetailsNikeName = null;
    target.vDynamicDetailsTime = null;
    target.vDynamicDetailsPlace = null;
    target.vDynamicDetailsDistance = null;
    target.vDynamicTypeSignUp = null;
    target.vDynamicTypeMore = null;
    target.vDetailsProgramImg = null;
    target.vDetailsProgramContent = null;
    target.vDetailsTimePlaceImg = null;
    target.vDetailsTimePlaceContent = null;
    target.vDetailsHopeObjectImg = null;
    target.vDetailsHopeObjectContent = null;
    target.vDetailsRemarkImg = null;
    target.vDetailsRemarkContent = null;
    target.vDynamicDetailsFourText = null;
    target.vDynamicDetailsContent = null;
    target.vDynamicTypeImgRv = null;
    target.vDynamicTypeDianzan = null;
    target.vDynamicTypeSee = null;
    target.vDynamicTypeComment = null;
    target.vDynamicDetailsComment = null;
    target.vDynamicDetailsCommentRv = null;

    // The anonymous listeners capture the target. Removing them from views that may outlive the
    // activity releases that reference.
    backView.setOnClickListener(null);
    backView = null;
    headView.setOnClickListener(null);
    headView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    dianzanView.setOnClickListener(null);
    dianzanView = null;
  }
}
