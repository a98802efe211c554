/*
 * Binds EvaluateActivity's view fields to views found by id in source, and routes clicks on the
 * back area, the four radio buttons and the evaluate button to target.onViewClicked. bind assigns
 * the fields one by one and keeps each clickable view in an InnerUnbinder. unbind later uses those
 * stored views to detach the listeners, then nulls every field. The layout must contain every id
 * listed, because each lookup is a required one.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.CustomRatingbar;
import com.bravitix.foshanparty.widget.NoScrollGridView;
import com.bravitix.foshanparty.widget.NoScrollListView;

/**
 * T is bounded by EvaluateActivity, so the binder writes the activity's package-private fields
 * directly; that works because both classes are in the same package.
 */
public class EvaluateActivity$$ViewBinder<T extends com.bravitix.foshanparty.ui.mine.activity.EvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only names the field in the error raised when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = (TextView) finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    // This description also names onViewClicked because the view receives a click listener as well
    // as a field.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    // The debouncing listener drops a second click that arrives before the first is dispatched, so
    // a fast double tap opens one dialog.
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
    target.tagTv = (TextView) finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = (TextView) finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    // The id formTv is bound to the field timeTv; renaming either the id or the field must keep
    // this pairing.
    view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.formTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.commentTv, "field 'commentTv'");
    target.commentTv = (TextView) finder.castView(view, R.id.commentTv, "field 'commentTv'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.picGrid, "field 'picGrid'");
    target.picGrid = (NoScrollGridView) finder.castView(view, R.id.picGrid, "field 'picGrid'");
    // Clicks on rBtn0 to rBtn3 reach onViewClicked, whose switch has no case for them.
    view = finder.findRequiredView(source, R.id.rBtn0, "field 'rBtn0' and method 'onViewClicked'");
    target.rBtn0 = (RadioButton) finder.castView(view, R.id.rBtn0, "field 'rBtn0'");
    unbinder.rBtn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rBtn1, "field 'rBtn1' and method 'onViewClicked'");
    target.rBtn1 = (RadioButton) finder.castView(view, R.id.rBtn1, "field 'rBtn1'");
    unbinder.rBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rBtn2, "field 'rBtn2' and method 'onViewClicked'");
    target.rBtn2 = (RadioButton) finder.castView(view, R.id.rBtn2, "field 'rBtn2'");
    unbinder.rBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rBtn3, "field 'rBtn3' and method 'onViewClicked'");
    target.rBtn3 = (RadioButton) finder.castView(view, R.id.rBtn3, "field 'rBtn3'");
    unbinder.rBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This listener is the only path to showConfirmDialog.
    view = finder.findRequiredView(source, R.id.evaluateBtn, "field 'evaluateBtn' and method 'onViewClicked'");
    target.evaluateBtn = (Button) finder.castView(view, R.id.evaluateBtn, "field 'evaluateBtn'");
    unbinder.evaluateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.helpProcessList, "field 'helpProcessList'");
    target.helpProcessList = (NoScrollListView) finder.castView(view, R.id.helpProcessList, "field 'helpProcessList'");
    view = finder.findRequiredView(source, R.id.addPartLL, "field 'addPartLL'");
    target.addPartLL = (LinearLayout) finder.castView(view, R.id.addPartLL, "field 'addPartLL'");
    view = finder.findRequiredView(source, R.id.evaluateEt, "field 'evaluateEt'");
    target.evaluateEt = (EditText) finder.castView(view, R.id.evaluateEt, "field 'evaluateEt'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = (CustomRatingbar) finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.helpPhoneTv, "field 'helpPhoneTv'");
    target.helpPhoneTv = (TextView) finder.castView(view, R.id.helpPhoneTv, "field 'helpPhoneTv'");
    // The returned unbinder is the only handle that can later clear these fields and listeners.
    return unbinder;
  }

  /**
   * A subclass can override this hook to return an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six views that carry click listeners, so unbinding never has to read
   * views back from the target.
   */
  protected static class InnerUnbinder<T extends com.bravitix.foshanparty.ui.mine.activity.EvaluateActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View rBtn0View;

    View rBtn1View;

    View rBtn2View;

    View rBtn3View;

    View evaluateBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view's listener is removed through the stored view before its field is
     * nulled; the fields are cleared in the same order bind set them.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.helpIconIv = null;
      target.nameTv = null;
      target.tagTv = null;
      target.phoneTv = null;
      target.timeTv = null;
      target.commentTv = null;
      target.contentTv = null;
      target.picGrid = null;
      rBtn0View.setOnClickListener(null);
      target.rBtn0 = null;
      rBtn1View.setOnClickListener(null);
      target.rBtn1 = null;
      rBtn2View.setOnClickListener(null);
      target.rBtn2 = null;
      rBtn3View.setOnClickListener(null);
      target.rBtn3 = null;
      evaluateBtnView.setOnClickListener(null);
      target.evaluateBtn = null;
      target.helpProcessList = null;
      target.addPartLL = null;
      target.evaluateEt = null;
      target.ratingBar = null;
      target.helpPhoneTv = null;
    }
  }
}
