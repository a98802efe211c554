/*
 * Connects AskHelpDetailActivity's annotated fields to the views of its layout, and routes clicks
 * on the back area and the help button to onViewClicked. bind looks up each view id in the source,
 * casts the view to the field's type and stores it in the target. It also keeps the two clickable
 * views in an InnerUnbinder. That unbinder's unbind later clears the fields and both click
 * listeners. It may run only once, after which it drops its reference to the target.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollGridView;

public class AskHelpDetailActivity$$ViewBinder<T extends com.bravitix.foshanparty.ui.branch.activity.AskHelpDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AskHelpDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = (TextView) finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The raw view is stored in the unbinder so its listener can still be removed after
    // target.rlBack is cleared.
    unbinder.rlBackView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has already handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detailIconIv, "field 'detailIconIv'");
    target.detailIconIv = (ImageView) finder.castView(view, R.id.detailIconIv, "field 'detailIconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = (ImageView) finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.askDetailTv, "field 'askDetailTv'");
    target.askDetailTv = (TextView) finder.castView(view, R.id.askDetailTv, "field 'askDetailTv'");
    view = finder.findRequiredView(source, R.id.picGrid, "field 'picGrid'");
    target.picGrid = (NoScrollGridView) finder.castView(view, R.id.picGrid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.detailPhoneTv, "field 'detailPhoneTv'");
    target.detailPhoneTv = (TextView) finder.castView(view, R.id.detailPhoneTv, "field 'detailPhoneTv'");
    view = finder.findRequiredView(source, R.id.deadLineTv, "field 'deadLineTv'");
    target.deadLineTv = (TextView) finder.castView(view, R.id.deadLineTv, "field 'deadLineTv'");
    view = finder.findRequiredView(source, R.id.detailLocationTv, "field 'detailLocationTv'");
    target.detailLocationTv = (TextView) finder.castView(view, R.id.detailLocationTv, "field 'detailLocationTv'");
    view = finder.findRequiredView(source, R.id.helpBtn, "field 'helpBtn' and method 'onViewClicked'");
    target.helpBtn = (Button) finder.castView(view, R.id.helpBtn, "field 'helpBtn'");
    // Kept for the same reason as rlBackView, so that unbind can detach the help button's
    // listener.
    unbinder.helpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deadLineLL, "field 'deadLineLL'");
    target.deadLineLL = (LinearLayout) finder.castView(view, R.id.deadLineLL, "field 'deadLineLL'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected AskHelpDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AskHelpDetailActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the two views that received click listeners, for use at teardown.
   */
  protected static class InnerUnbinder<T extends com.bravitix.foshanparty.ui.branch.activity.AskHelpDetailActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View helpBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every bound field to null and removes both click listeners, so the views can no longer
     * call back into the activity. After this the activity must not use these fields.
     */
    protected void unbind(final T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.detailIconIv = null;
      target.nameTv = null;
      target.tagTv = null;
      target.askDetailTv = null;
      target.picGrid = null;
      target.detailPhoneTv = null;
      target.deadLineTv = null;
      target.detailLocationTv = null;
      helpBtnView.setOnClickListener(null);
      target.helpBtn = null;
      target.deadLineLL = null;
    }
  }
}
