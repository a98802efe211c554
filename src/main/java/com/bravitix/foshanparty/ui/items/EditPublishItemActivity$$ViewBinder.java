/*
 * Wires each view of EditPublishItemActivity's layout into the activity's fields and routes ten
 * clickable views to its single onViewClicked handler. bind looks each id up in source, casts the
 * view to the field's type and assigns it. For clickable views it also keeps the raw view in an
 * InnerUnbinder and attaches a debouncing listener. The returned unbinder undoes all of this: its
 * unbind removes those listeners and nulls every field, and may be called once per bind.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

// Generated code from Butter Knife. Do not modify!
public class EditPublishItemActivity$$ViewBinder<T extends EditPublishItemActivity> implements ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and stops at the first id the source lacks, because
   * findRequiredView throws rather than returning null. The quoted description names the field,
   * and for clickable views the method, so that failure says which binding broke.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; reassigning it leaves earlier fields pointing at their
    // own views.
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The raw view is kept on the unbinder rather than read back from the target field, because
    // unbind nulls target fields and still needs the view to clear its listener.
    unbinder.rlBackView = view;
    // Butter Knife's debouncing listener drops further clicks until its posted reset runs on the
    // main thread, so a fast double tap calls onViewClicked once. Every clickable view shares that
    // one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sureItemBtn, "field 'sureItemBtn' and method 'onViewClicked'");
    target.sureItemBtn = finder.castView(view, R.id.sureItemBtn, "field 'sureItemBtn'");
    unbinder.sureItemBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scanBtn, "field 'scanBtn' and method 'onViewClicked'");
    target.scanBtn = finder.castView(view, R.id.scanBtn, "field 'scanBtn'");
    unbinder.scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleEt, "field 'titleEt'");
    target.titleEt = finder.castView(view, R.id.titleEt, "field 'titleEt'");
    view = finder.findRequiredView(source, R.id.storyEt, "field 'storyEt'");
    target.storyEt = finder.castView(view, R.id.storyEt, "field 'storyEt'");
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'iv_add_photo' and method 'onViewClicked'");
    target.iv_add_photo = finder.castView(view, R.id.iv_add_photo, "field 'iv_add_photo'");
    unbinder.ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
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
    unbinder.llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    unbinder.llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sharing_mode, "field 'llSharingMode' and method 'onViewClicked'");
    target.llSharingMode = finder.castView(view, R.id.ll_sharing_mode, "field 'llSharingMode'");
    unbinder.llSharingModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_transation_mode, "field 'llTransationMode' and method 'onViewClicked'");
    target.llTransationMode = finder.castView(view, R.id.ll_transation_mode, "field 'llTransationMode'");
    unbinder.llTransationModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = finder.castView(view, R.id.ll_classify, "field 'llClassify'");
    unbinder.llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sharing_time, "field 'tv_sharing_time'");
    target.tv_sharing_time = finder.castView(view, R.id.tv_sharing_time, "field 'tv_sharing_time'");
    view = finder.findRequiredView(source, R.id.rl_sharing_time, "field 'rl_sharing_time' and method 'onViewClicked'");
    target.rl_sharing_time = finder.castView(view, R.id.rl_sharing_time, "field 'rl_sharing_time'");
    unbinder.rlSharingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // The spinner gets no listener here; the activity sets its selection listener itself in
    // initSpinner.
    view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner1'");
    target.spinner1 = finder.castView(view, R.id.spinner1, "field 'spinner1'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder subclass, for example
   * one whose unbind(T) clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the ten views that received click listeners, which is the state unbind
   * needs; plain fields are cleared through the target alone.
   */
  protected static class InnerUnbinder<T extends EditPublishItemActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Package-private so bind, in the enclosing class, can fill it right after the lookup.
     */
    View rlBackView;

    View sureItemBtnView;

    View scanBtnView;

    View ivAddPhotoView;

    View llAddressView;

    View llPriceView;

    View llSharingModeView;

    View llTransationModeView;

    View llClassifyView;

    View rlSharingTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be bypassed; subclasses override unbind(T) instead.
     */
    @Override public final void unbind() {
      // A second call fails fast here instead of reaching setOnClickListener on the views of a
      // screen already unbound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even while the unbinder object
      // itself is still held.
      target = null;
    }

    /**
     * Takes the target as a parameter because the field is nulled only after this returns. Each
     * clickable view loses its listener before its field is nulled, and fields are cleared in the
     * same order bind set them.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.tv_address = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      sureItemBtnView.setOnClickListener(null);
      target.sureItemBtn = null;
      scanBtnView.setOnClickListener(null);
      target.scanBtn = null;
      target.titleEt = null;
      target.storyEt = null;
      ivAddPhotoView.setOnClickListener(null);
      target.iv_add_photo = null;
      target.ll_add = null;
      target.tvPrice = null;
      target.tvSharingMode = null;
      target.rbYes = null;
      target.rbNo = null;
      target.rgReturn = null;
      target.tvTransationMode = null;
      target.tvClassify = null;
      llAddressView.setOnClickListener(null);
      target.llAddress = null;
      llPriceView.setOnClickListener(null);
      target.llPrice = null;
      llSharingModeView.setOnClickListener(null);
      target.llSharingMode = null;
      llTransationModeView.setOnClickListener(null);
      target.llTransationMode = null;
      llClassifyView.setOnClickListener(null);
      target.llClassify = null;
      target.tv_sharing_time = null;
      rlSharingTimeView.setOnClickListener(null);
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
