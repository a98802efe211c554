/*
 * Wires DisputeResActivity's @BindView fields and its two click targets, rl_back and sureItemBtn,
 * to views found in a source. bind looks up every id as a required view, so a missing view fails
 * at bind time, and casts the field views into place. Both clicks go through
 * DebouncingOnClickListener instances to onViewClicked. InnerUnbinder remembers the two clickable
 * views so that unbind can remove their listeners as well as null the fields.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class DisputeResActivity$$ViewBinder<T extends DisputeResActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_res_imager, "field 'ivResImager'");
    target.ivResImager = finder.castView(view, R.id.iv_res_imager, "field 'ivResImager'");
    view = finder.findRequiredView(source, R.id.iv_res_name, "field 'ivResName'");
    target.ivResName = finder.castView(view, R.id.iv_res_name, "field 'ivResName'");
    view = finder.findRequiredView(source, R.id.iv_res_time, "field 'ivResTime'");
    target.ivResTime = finder.castView(view, R.id.iv_res_time, "field 'ivResTime'");
    view = finder.findRequiredView(source, R.id.lv_add_to_dispute, "field 'lvAddToDispute'");
    target.lvAddToDispute = finder.castView(view, R.id.lv_add_to_dispute, "field 'lvAddToDispute'");
    // rl_back has no field in the activity, so this view is kept only in the unbinder.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sureItemBtn, "method 'onViewClicked'");
    unbinder.sureItemBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DisputeResActivity> implements Unbinder {
    private T target;

    /**
     * Held only so that unbind can remove the click listeners set in bind.
     */
    View rlBackView;

    View sureItemBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.ivResImager = null;
      target.ivResName = null;
      target.ivResTime = null;
      target.lvAddToDispute = null;
      // Removing the listeners keeps debounced clicks from reaching the activity once its fields
      // are cleared.
      rlBackView.setOnClickListener(null);
      sureItemBtnView.setOnClickListener(null);
    }
  }
}
