/*
 * Wires the views of the EvaluateResActivity layout into the activity's fields and clears them
 * again later. bind looks up each id through the Finder, casts the view to the field's type and
 * stores it on the target. The back row and the confirm button also get debounced click listeners
 * that forward to the activity's onViewClicked. The returned InnerUnbinder keeps those two
 * clickable views so that unbind can detach their listeners, then nulls every bound field. Calling
 * unbind a second time throws.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class EvaluateResActivity$$ViewBinder<T extends EvaluateResActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view
   * has the wrong type. A layout that lacks any of these ids therefore fails here, inside bind,
   * rather than later through a null field. The quoted description only feeds those error
   * messages, and the one local view is reused for every lookup.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the clickable views can be recorded on it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Kept on the unbinder so that unbind can still reach this view's listener after target.rlBack
    // has been set to null.
    unbinder.rlBackView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can tell rl_back from sureItemBtn by
        // its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    view = finder.findRequiredView(source, R.id.iv_user_imager, "field 'ivUserImager'");
    target.ivUserImager = finder.castView(view, R.id.iv_user_imager, "field 'ivUserImager'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = finder.castView(view, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_time, "field 'tvEvaluateTime'");
    target.tvEvaluateTime = finder.castView(view, R.id.tv_evaluate_time, "field 'tvEvaluateTime'");
    view = finder.findRequiredView(source, R.id.iv_res_imager, "field 'ivResImager'");
    target.ivResImager = finder.castView(view, R.id.iv_res_imager, "field 'ivResImager'");
    view = finder.findRequiredView(source, R.id.iv_res_name, "field 'ivResName'");
    target.ivResName = finder.castView(view, R.id.iv_res_name, "field 'ivResName'");
    view = finder.findRequiredView(source, R.id.iv_res_time, "field 'ivResTime'");
    target.ivResTime = finder.castView(view, R.id.iv_res_time, "field 'ivResTime'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_res, "field 'tvEvaluateRes'");
    target.tvEvaluateRes = finder.castView(view, R.id.tv_evaluate_res, "field 'tvEvaluateRes'");
    view = finder.findRequiredView(source, R.id.fl_line, "field 'flLine'");
    target.flLine = finder.castView(view, R.id.fl_line, "field 'flLine'");
    view = finder.findRequiredView(source, R.id.tv_add_to_evaluate, "field 'tvAddToEvaluate'");
    target.tvAddToEvaluate = finder.castView(view, R.id.tv_add_to_evaluate, "field 'tvAddToEvaluate'");
    view = finder.findRequiredView(source, R.id.fl_line2, "field 'flLine2'");
    target.flLine2 = finder.castView(view, R.id.fl_line2, "field 'flLine2'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.evaIconIv, "field 'evaIconIv'");
    target.evaIconIv = finder.castView(view, R.id.evaIconIv, "field 'evaIconIv'");
    view = finder.findRequiredView(source, R.id.evaNameTv, "field 'evaNameTv'");
    target.evaNameTv = finder.castView(view, R.id.evaNameTv, "field 'evaNameTv'");
    view = finder.findRequiredView(source, R.id.evaContentTv, "field 'evaContentTv'");
    target.evaContentTv = finder.castView(view, R.id.evaContentTv, "field 'evaContentTv'");
    view = finder.findRequiredView(source, R.id.evaTimeTv, "field 'evaTimeTv'");
    target.evaTimeTv = finder.castView(view, R.id.evaTimeTv, "field 'evaTimeTv'");
    view = finder.findRequiredView(source, R.id.sureItemBtn, "field 'sureItemBtn' and method 'onViewClicked'");
    target.sureItemBtn = finder.castView(view, R.id.sureItemBtn, "field 'sureItemBtn'");
    // This is the second and last view recorded on the unbinder, and the same onViewClicked
    // handler serves it and rl_back.
    unbinder.sureItemBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_selling, "field 'rlSelling'");
    target.rlSelling = finder.castView(view, R.id.rl_selling, "field 'rlSelling'");
    // The caller holds this unbinder and must call unbind exactly once when the activity's views
    // go away.
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps only the two views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends EvaluateResActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View sureItemBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the activity alive and arms the
      // check above.
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.ivBack = null;
      // The listener is removed through the stored view because target.rlBack is nulled on the
      // next line.
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.tvRight = null;
      target.ivRight = null;
      target.rlRight = null;
      target.tvRightTitle = null;
      target.ivUserImager = null;
      target.tvName = null;
      target.tvEvaluateContent = null;
      target.tvEvaluateTime = null;
      target.ivResImager = null;
      target.ivResName = null;
      target.ivResTime = null;
      target.tvEvaluateRes = null;
      target.flLine = null;
      target.tvAddToEvaluate = null;
      target.flLine2 = null;
      target.main = null;
      target.evaIconIv = null;
      target.evaNameTv = null;
      target.evaContentTv = null;
      target.evaTimeTv = null;
      // This follows the same order as for rlBack: detach the debounced listener first, then null
      // the field.
      sureItemBtnView.setOnClickListener(null);
      target.sureItemBtn = null;
      target.rlSelling = null;
    }
  }
}
