/*
 * Looks up each view the publish screen needs from `source` by resource id and stores it in the
 * matching field of the target activity. Views that react to taps also get a debounced click
 * listener, and every one of those listeners forwards to `target.onViewClicked`. `bind` returns an
 * `InnerUnbinder` that keeps a reference to each view that has a listener. Its `unbind` later
 * detaches those listeners and nulls every field that `bind` set. Every lookup uses the required
 * form, so the first missing id aborts binding at that point.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

/**
 * Typed on `PublishItemActivity` subtypes, so the fields it writes must stay accessible from this
 * package.
 */
public class PublishItemActivity$$ViewBinder<T extends PublishItemActivity> implements ViewBinder<T> {
  /**
   * Each view goes through the same steps: find the required view, then cast it to the field's
   * declared type. A clickable view is also recorded in the unbinder and given a listener. The
   * quoted descriptions only appear in the error for a failed lookup.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded as soon as it is bound. It is a
    // protected hook, so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable serves every lookup. Each cast reads it right after its find, so a find
    // and its cast must stay adjacent.
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The view is stored apart from `target.rlBack`, so `unbind` can detach the listener without
    // reading the activity's field.
    unbinder.view2131755254 = view;
    // `DebouncingOnClickListener` ignores further clicks until the main thread has finished with
    // the current one, so a fast double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners share one handler method, and the activity tells them apart by
        // `v.getId()`.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sureItemBtn, "field 'sureItemBtn' and method 'onViewClicked'");
    target.sureItemBtn = finder.castView(view, R.id.sureItemBtn, "field 'sureItemBtn'");
    unbinder.view2131755352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scanBtn, "field 'scanBtn' and method 'onViewClicked'");
    target.scanBtn = finder.castView(view, R.id.scanBtn, "field 'scanBtn'");
    unbinder.view2131755631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text inputs and labels get no listener, so the unbinder keeps no field for them.
    view = finder.findRequiredView(source, R.id.titleEt, "field 'titleEt'");
    target.titleEt = finder.castView(view, R.id.titleEt, "field 'titleEt'");
    view = finder.findRequiredView(source, R.id.storyEt, "field 'storyEt'");
    target.storyEt = finder.castView(view, R.id.storyEt, "field 'storyEt'");
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'iv_add_photo' and method 'onViewClicked'");
    target.iv_add_photo = finder.castView(view, R.id.iv_add_photo, "field 'iv_add_photo'");
    unbinder.view2131755567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sharing_mode, "field 'tvSharingMode'");
    target.tvSharingMode = finder.castView(view, R.id.tv_sharing_mode, "field 'tvSharingMode'");
    view = finder.findRequiredView(source, R.id.rb_yes, "field 'rbYes'");
    target.rbYes = finder.castView(view, R.id.rb_yes, "field 'rbYes'");
    view = finder.findRequiredView(source, R.id.rb_no, "field 'rbNo'");
    target.rbNo = finder.castView(view, R.id.rb_no, "field 'rbNo'");
    view = finder.findRequiredView(source, R.id.rg_return, "field 'rgReturn'");
    target.rgReturn = finder.castView(view, R.id.rg_return, "field 'rgReturn'");
    view = finder.findRequiredView(source, R.id.tv_transation_mode, "field 'tvTransationMode'");
    target.tvTransationMode = finder.castView(view, R.id.tv_transation_mode, "field 'tvTransationMode'");
    view = finder.findRequiredView(source, R.id.tv_classify, "field 'tvClassify'");
    target.tvClassify = finder.castView(view, R.id.tv_classify, "field 'tvClassify'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    unbinder.view2131755268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    unbinder.view2131755639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sharing_mode, "field 'llSharingMode' and method 'onViewClicked'");
    target.llSharingMode = finder.castView(view, R.id.ll_sharing_mode, "field 'llSharingMode'");
    unbinder.view2131755641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_transation_mode, "field 'llTransationMode' and method 'onViewClicked'");
    target.llTransationMode = finder.castView(view, R.id.ll_transation_mode, "field 'llTransationMode'");
    unbinder.view2131755650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = finder.castView(view, R.id.ll_classify, "field 'llClassify'");
    unbinder.view2131755652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sharing_time, "field 'tv_sharing_time'");
    target.tv_sharing_time = finder.castView(view, R.id.tv_sharing_time, "field 'tv_sharing_time'");
    view = finder.findRequiredView(source, R.id.rl_sharing_time, "field 'rl_sharing_time' and method 'onViewClicked'");
    target.rl_sharing_time = finder.castView(view, R.id.rl_sharing_time, "field 'rl_sharing_time'");
    unbinder.view2131755643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_price, "field 'rl_price'");
    target.rl_price = finder.castView(view, R.id.rl_price, "field 'rl_price'");
    view = finder.findRequiredView(source, R.id.rl_sharing_mode, "field 'rl_sharing_mode'");
    target.rl_sharing_mode = finder.castView(view, R.id.rl_sharing_mode, "field 'rl_sharing_mode'");
    view = finder.findRequiredView(source, R.id.rl_return, "field 'rl_return'");
    target.rl_return = finder.castView(view, R.id.rl_return, "field 'rl_return'");
    view = finder.findRequiredView(source, R.id.rl_share_points, "field 'rl_share_points'");
    target.rl_share_points = finder.castView(view, R.id.rl_share_points, "field 'rl_share_points'");
    view = finder.findRequiredView(source, R.id.ll_share_points, "field 'll_share_points'");
    target.ll_share_points = finder.castView(view, R.id.ll_share_points, "field 'll_share_points'");
    // This is the last lookup. If an earlier required view is missing, `bind` throws before
    // reaching here and returns no unbinder.
    view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner1'");
    target.spinner1 = finder.castView(view, R.id.spinner1, "field 'spinner1'");
    // The returned unbinder is the only handle for undoing these bindings.
    return unbinder;
  }

  /**
   * The default just wraps the target. Overriding lets a subclass return an `InnerUnbinder`
   * subtype with extra clearing in `unbind(T)`.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a click listener, so the work done in `bind` can
   * be reversed.
   */
  protected static class InnerUnbinder<T extends PublishItemActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live. Set to null once they are cleared.
     */
    private T target;

    /**
     * There is one field per listener-bearing view, each filled by `bind` right before its
     * listener is attached.
     */
    View view2131755254;

    View view2131755352;

    View view2131755631;

    View view2131755567;

    View view2131755268;

    View view2131755639;

    View view2131755641;

    View view2131755650;

    View view2131755652;

    View view2131755643;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears every binding and drops `target`. A second call finds it null and
     * throws `IllegalStateException`.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // `target` is nulled only after the fields are cleared. This is what makes a repeated call
      // throw.
      target = null;
    }

    /**
     * Listeners are detached before the fields are nulled. The anonymous listeners capture the
     * target, so removing them keeps the views from holding the activity.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.tv_address = null;
      view2131755254.setOnClickListener(null);
      target.rlBack = null;
      view2131755352.setOnClickListener(null);
      target.sureItemBtn = null;
      view2131755631.setOnClickListener(null);
      target.scanBtn = null;
      target.titleEt = null;
      target.storyEt = null;
      view2131755567.setOnClickListener(null);
      target.iv_add_photo = null;
      target.ll_add = null;
      target.tvPrice = null;
      target.tvSharingMode = null;
      target.rbYes = null;
      target.rbNo = null;
      target.rgReturn = null;
      target.tvTransationMode = null;
      target.tvClassify = null;
      view2131755268.setOnClickListener(null);
      target.llAddress = null;
      view2131755639.setOnClickListener(null);
      target.llPrice = null;
      view2131755641.setOnClickListener(null);
      target.llSharingMode = null;
      view2131755650.setOnClickListener(null);
      target.llTransationMode = null;
      view2131755652.setOnClickListener(null);
      target.llClassify = null;
      target.tv_sharing_time = null;
      view2131755643.setOnClickListener(null);
      target.rl_sharing_time = null;
      target.rl_price = null;
      target.rl_sharing_mode = null;
      target.rl_return = null;
      target.rl_share_points = null;
      target.ll_share_points = null;
      target.spinner1 = null;
    }
  }
}
