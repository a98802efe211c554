/*
 * Connects ReleaseRequestActivity's fields to views by id, sends clicks to onViewClicked, and
 * undoes both on unbind. bind looks up each required view, casts it into the target's field and,
 * for the seven clickable views, records the view in the unbinder and attaches a listener that
 * calls onViewClicked. The InnerUnbinder it returns keeps those views so unbind can remove the
 * listeners and null every field, and a second unbind throws.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

/**
 * Generic over the activity type so a subclass of ReleaseRequestActivity can use the same
 * bindings.
 */
public class ReleaseRequestActivity$$ViewBinder<T extends com.bravitix.foshanparty.ui.branch.activity.ReleaseRequestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.indicatorTv, "field 'indicatorTv'");
    target.indicatorTv = finder.castView(view, R.id.indicatorTv, "field 'indicatorTv'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Stored so unbind can still reach this view to remove its listener after the target's field
    // has been nulled.
    unbinder.rlBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "field 'addLL'");
    target.addLL = finder.castView(view, R.id.ll_add, "field 'addLL'");
    view = finder.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = finder.castView(view, R.id.addressRl, "field 'addressRl'");
    unbinder.addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.releaseBtn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = finder.castView(view, R.id.releaseBtn, "field 'releaseBtn'");
    unbinder.releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.affairNameTv, "field 'affairNameTv'");
    target.affairNameTv = finder.castView(view, R.id.affairNameTv, "field 'affairNameTv'");
    view = finder.findRequiredView(source, R.id.contentEt, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.contentEt, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.locationEt, "field 'locationEt'");
    target.locationEt = finder.castView(view, R.id.locationEt, "field 'locationEt'");
    view = finder.findRequiredView(source, R.id.addressDetailEt, "field 'addressDetailEt'");
    target.addressDetailEt = finder.castView(view, R.id.addressDetailEt, "field 'addressDetailEt'");
    view = finder.findRequiredView(source, R.id.addressRBtn, "field 'addressRBtn' and method 'onViewClicked'");
    target.addressRBtn = finder.castView(view, R.id.addressRBtn, "field 'addressRBtn'");
    unbinder.addressRBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three photo slots share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.addPicIv0, "field 'addPicIv0' and method 'onViewClicked'");
    target.addPicIv0 = finder.castView(view, R.id.addPicIv0, "field 'addPicIv0'");
    unbinder.addPicIv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addPicIv1, "field 'addPicIv1' and method 'onViewClicked'");
    target.addPicIv1 = finder.castView(view, R.id.addPicIv1, "field 'addPicIv1'");
    unbinder.addPicIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addPicIv2, "field 'addPicIv2' and method 'onViewClicked'");
    target.addPicIv2 = finder.castView(view, R.id.addPicIv2, "field 'addPicIv2'");
    unbinder.addPicIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returned for the caller to keep and call at teardown.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the seven clickable views until unbind.
   */
  protected static class InnerUnbinder<T extends com.bravitix.foshanparty.ui.branch.activity.ReleaseRequestActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View addressRlView;

    View releaseBtnView;

    View addressRBtnView;

    View addPicIv0View;

    View addPicIv1View;

    View addPicIv2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second call throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target releases the activity and marks the bindings as cleared.
      target = null;
    }

    /**
     * Listeners are detached from the stored views and then every bound field is nulled, so the
     * views no longer refer back to the activity.
     */
    protected void unbind(T target) {
      target.indicatorTv = null;
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.addLL = null;
      addressRlView.setOnClickListener(null);
      target.addressRl = null;
      releaseBtnView.setOnClickListener(null);
      target.releaseBtn = null;
      target.affairNameTv = null;
      target.contentEt = null;
      target.phoneEt = null;
      target.locationEt = null;
      target.addressDetailEt = null;
      addressRBtnView.setOnClickListener(null);
      target.addressRBtn = null;
      addPicIv0View.setOnClickListener(null);
      target.addPicIv0 = null;
      addPicIv1View.setOnClickListener(null);
      target.addPicIv1 = null;
      addPicIv2View.setOnClickListener(null);
      target.addPicIv2 = null;
    }
  }
}
