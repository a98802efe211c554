/*
 * Binds the item detail activity's views and click handlers, and later releases them. bind looks
 * up each required view in source by id, casts it to the field's type and stores it on the target.
 * Eight views also get a debounced click listener that forwards to target.onViewClicked, and those
 * views are kept on the returned InnerUnbinder. Calling unbind on that object detaches the
 * listeners and nulls every bound field, so bind must run before any field is read, and unbind may
 * run at most once afterwards.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollListView;

/**
 * The type parameter lets a subclass of the activity reuse these bindings; only fields and the
 * click method declared on ItemDetailActivity are touched.
 */
public class ItemDetailActivity$$ViewBinder<T extends ItemDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found; createUnbinder is the hook a subclass binder can override to return its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, using the description string in
    // its message, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.viewNumTv, "field 'viewNumTv'");
    target.viewNumTv = (TextView) finder.castView(view, R.id.viewNumTv, "field 'viewNumTv'");
    view = finder.findRequiredView(source, R.id.bottomRl, "field 'bottomRl'");
    target.bottomRl = (LinearLayout) finder.castView(view, R.id.bottomRl, "field 'bottomRl'");
    // Clickable views are stored twice: on the activity field and on the unbinder, which needs its
    // own reference to remove the listener after the activity field is nulled.
    view = finder.findRequiredView(source, R.id.messageNumTv, "field 'messageNumTv' and method 'onViewClicked'");
    target.messageNumTv = (TextView) finder.castView(view, R.id.messageNumTv, "field 'messageNumTv'");
    unbinder.messageNumTvView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls onViewClicked once; every listener here calls
    // the same method, and the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = (TextView) finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.likeTv, "field 'likeTv' and method 'onViewClicked'");
    target.likeTv = (TextView) finder.castView(view, R.id.likeTv, "field 'likeTv'");
    unbinder.likeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv' and method 'onViewClicked'");
    target.messageTv = (TextView) finder.castView(view, R.id.messageTv, "field 'messageTv'");
    unbinder.messageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addTv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = (TextView) finder.castView(view, R.id.addTv, "field 'addTv'");
    unbinder.addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.helpIconIv, "field 'helpIconIv'");
    target.helpIconIv = (ImageView) finder.castView(view, R.id.helpIconIv, "field 'helpIconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    // tagTv is cast to ImageView, so the view with this id in the layout must be an ImageView or
    // castView throws.
    target.tagTv = (ImageView) finder.castView(view, R.id.tagTv, "field 'tagTv'");
    // The view with id formTv is stored in the timeTv field, so errors for this id name timeTv.
    view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.formTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
    target.priceTv = (TextView) finder.castView(view, R.id.priceTv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.timelagTv, "field 'timelagTv'");
    target.timelagTv = (TextView) finder.castView(view, R.id.timelagTv, "field 'timelagTv'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.shareStatusTv, "field 'shareStatusTv'");
    target.shareStatusTv = (TextView) finder.castView(view, R.id.shareStatusTv, "field 'shareStatusTv'");
    view = finder.findRequiredView(source, R.id.picList, "field 'picList'");
    target.picList = (NoScrollListView) finder.castView(view, R.id.picList, "field 'picList'");
    view = finder.findRequiredView(source, R.id.name2Tv, "field 'name2Tv'");
    target.name2Tv = (TextView) finder.castView(view, R.id.name2Tv, "field 'name2Tv'");
    view = finder.findRequiredView(source, R.id.identifyTv, "field 'identifyTv'");
    target.identifyTv = (TextView) finder.castView(view, R.id.identifyTv, "field 'identifyTv'");
    view = finder.findRequiredView(source, R.id.personContentTv, "field 'personContentTv'");
    target.personContentTv = (TextView) finder.castView(view, R.id.personContentTv, "field 'personContentTv'");
    view = finder.findRequiredView(source, R.id.evaluateTv, "field 'evaluateTv' and method 'onViewClicked'");
    target.evaluateTv = (TextView) finder.castView(view, R.id.evaluateTv, "field 'evaluateTv'");
    unbinder.evaluateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic2Iv, "field 'pic2Iv'");
    target.pic2Iv = (ImageView) finder.castView(view, R.id.pic2Iv, "field 'pic2Iv'");
    view = finder.findRequiredView(source, R.id.messageList, "field 'messageList'");
    target.messageList = (NoScrollListView) finder.castView(view, R.id.messageList, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.evaluateList, "field 'evaluateList'");
    target.evaluateList = (NoScrollListView) finder.castView(view, R.id.evaluateList, "field 'evaluateList'");
    view = finder.findRequiredView(source, R.id.wantBtn, "field 'wantBtn' and method 'onViewClicked'");
    target.wantBtn = (Button) finder.castView(view, R.id.wantBtn, "field 'wantBtn'");
    unbinder.wantBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemScroll, "field 'itemScroll'");
    target.itemScroll = (ScrollView) finder.castView(view, R.id.itemScroll, "field 'itemScroll'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // tv_report has no field on the activity; only its listener is bound, and the view is held
    // solely by the unbinder so that listener can be cleared.
    view = finder.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    unbinder.reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the only holder of the clickable view references used for cleanup.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the eight clickable views; target becomes null after the first unbind,
   * and that null is what marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends ItemDetailActivity> implements Unbinder {
    private T target;

    View messageNumTvView;

    View rlBackView;

    View likeTvView;

    View messageTvView;

    View addTvView;

    View evaluateTvView;

    View wantBtnView;

    View reportTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-field work runs before target is cleared, because the protected overload needs the
      // target passed in.
      unbind(target);
      target = null;
    }

    /**
     * Each listener closure captures the activity, so clearing it keeps a view that outlives the
     * binding from holding the activity. The view references on this object are not nulled, which
     * is why the final unbind prevents a second run.
     */
    protected void unbind(T target) {
      target.viewNumTv = null;
      target.bottomRl = null;
      messageNumTvView.setOnClickListener(null);
      target.messageNumTv = null;
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      likeTvView.setOnClickListener(null);
      target.likeTv = null;
      messageTvView.setOnClickListener(null);
      target.messageTv = null;
      addTvView.setOnClickListener(null);
      target.addTv = null;
      target.helpIconIv = null;
      target.nameTv = null;
      target.tagTv = null;
      target.timeTv = null;
      target.priceTv = null;
      target.timelagTv = null;
      target.contentTv = null;
      target.shareStatusTv = null;
      target.picList = null;
      target.name2Tv = null;
      target.identifyTv = null;
      target.personContentTv = null;
      evaluateTvView.setOnClickListener(null);
      target.evaluateTv = null;
      target.pic2Iv = null;
      target.messageList = null;
      target.evaluateList = null;
      wantBtnView.setOnClickListener(null);
      target.wantBtn = null;
      target.itemScroll = null;
      target.tv_address = null;
      reportTvView.setOnClickListener(null);
    }
  }
}
