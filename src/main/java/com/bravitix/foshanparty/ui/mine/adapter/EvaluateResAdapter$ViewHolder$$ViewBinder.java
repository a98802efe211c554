/*
 * Binds the nine view fields of an evaluation-row holder and returns an unbinder that clears them.
 * bind looks up each id in source, casts it to the field's type, and assigns it in a fixed order.
 * It returns the InnerUnbinder created first by createUnbinder. unbind nulls the same nine fields
 * once; after that target is null, and a second call throws IllegalStateException.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class EvaluateResAdapter$ViewHolder$$ViewBinder<T extends EvaluateResAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw with the quoted field description. The layout
    // passed as source must therefore contain every id below, from the buyer's avatar to the
    // seller's reply container.
    view = finder.findRequiredView(source, R.id.iv_user_imager, "field 'ivUserImager'");
    target.ivUserImager = finder.castView(view, R.id.iv_user_imager, "field 'ivUserImager'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = finder.castView(view, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_time, "field 'tvEvaluateTime'");
    target.tvEvaluateTime = finder.castView(view, R.id.tv_evaluate_time, "field 'tvEvaluateTime'");
    view = finder.findRequiredView(source, R.id.iv_selling_imager, "field 'ivSellingImager'");
    target.ivSellingImager = finder.castView(view, R.id.iv_selling_imager, "field 'ivSellingImager'");
    view = finder.findRequiredView(source, R.id.tv_selling_name, "field 'tvSellingName'");
    target.tvSellingName = finder.castView(view, R.id.tv_selling_name, "field 'tvSellingName'");
    view = finder.findRequiredView(source, R.id.iv_selling_evaluate_content, "field 'ivSellingEvaluateContent'");
    target.ivSellingEvaluateContent = finder.castView(view, R.id.iv_selling_evaluate_content, "field 'ivSellingEvaluateContent'");
    view = finder.findRequiredView(source, R.id.iv_selling_time, "field 'ivSellingTime'");
    target.ivSellingTime = finder.castView(view, R.id.iv_selling_time, "field 'ivSellingTime'");
    // The cast target for this field is a RelativeLayout, not a TextView, so the view under
    // tv_evaluate_res must be a RelativeLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.tv_evaluate_res, "field 'tvEvaluateRes'");
    target.tvEvaluateRes = finder.castView(view, R.id.tv_evaluate_res, "field 'tvEvaluateRes'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EvaluateResAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null below marks the bindings as cleared, so this check catches a second
      // unbind call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the nine fields bind set, in the same order, releasing the holder's references to the
     * row's views.
     */
    protected void unbind(T target) {
      target.ivUserImager = null;
      target.tvName = null;
      target.tvEvaluateContent = null;
      target.tvEvaluateTime = null;
      target.ivSellingImager = null;
      target.tvSellingName = null;
      target.ivSellingEvaluateContent = null;
      target.ivSellingTime = null;
      target.tvEvaluateRes = null;
    }
  }
}
