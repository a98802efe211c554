/*
 * Wires HelpDetailActivity's views for ButterKnife: bind looks up every required view by id, casts
 * it into the matching target field, and gives rl_back, evaluateBtn and addProcessTv debouncing
 * click listeners that all forward to onViewClicked. InnerUnbinder holds those three views so
 * unbind can remove their listeners, then sets every bound field to null. A second unbind throws.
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

public class HelpDetailActivity$$ViewBinder<T extends HelpDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The clickable views are also stored in the unbinder, because unbind clears the target fields
    // and needs its own references to remove the listeners.
    unbinder.rlBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself,
    // so a quick double tap on evaluateBtn cannot send two help-done requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluateBtn, "field 'evaluateBtn' and method 'onViewClicked'");
    target.evaluateBtn = finder.castView(view, R.id.evaluateBtn, "field 'evaluateBtn'");
    unbinder.evaluateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.helpIconIv, "field 'helpIconIv'");
    target.helpIconIv = finder.castView(view, R.id.helpIconIv, "field 'helpIconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    // The formTv id is bound to the field named timeTv.
    view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.formTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.commentTv, "field 'commentTv'");
    target.commentTv = finder.castView(view, R.id.commentTv, "field 'commentTv'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.picGrid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.picGrid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.helpProcessList, "field 'helpProcessList'");
    target.helpProcessList = finder.castView(view, R.id.helpProcessList, "field 'helpProcessList'");
    view = finder.findRequiredView(source, R.id.evaluateLL, "field 'evaluateLL'");
    target.evaluateLL = finder.castView(view, R.id.evaluateLL, "field 'evaluateLL'");
    view = finder.findRequiredView(source, R.id.addProcessTv, "field 'addProcessTv' and method 'onViewClicked'");
    target.addProcessTv = finder.castView(view, R.id.addProcessTv, "field 'addProcessTv'");
    unbinder.addProcessTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addPartLL, "field 'addPartLL'");
    target.addPartLL = finder.castView(view, R.id.addPartLL, "field 'addPartLL'");
    // The pingjiall id is bound to evaluateBtnLL.
    view = finder.findRequiredView(source, R.id.pingjiall, "field 'evaluateBtnLL'");
    target.evaluateBtnLL = finder.castView(view, R.id.pingjiall, "field 'evaluateBtnLL'");
    view = finder.findRequiredView(source, R.id.evaluateEt, "field 'evaluateEt'");
    target.evaluateEt = finder.castView(view, R.id.evaluateEt, "field 'evaluateEt'");
    view = finder.findRequiredView(source, R.id.processLL, "field 'processLL'");
    target.processLL = finder.castView(view, R.id.processLL, "field 'processLL'");
    view = finder.findRequiredView(source, R.id.memberGrid, "field 'memberGrid'");
    target.memberGrid = finder.castView(view, R.id.memberGrid, "field 'memberGrid'");
    view = finder.findRequiredView(source, R.id.rBtn0, "field 'rBtn0'");
    target.rBtn0 = finder.castView(view, R.id.rBtn0, "field 'rBtn0'");
    view = finder.findRequiredView(source, R.id.rBtn1, "field 'rBtn1'");
    target.rBtn1 = finder.castView(view, R.id.rBtn1, "field 'rBtn1'");
    view = finder.findRequiredView(source, R.id.rBtn2, "field 'rBtn2'");
    target.rBtn2 = finder.castView(view, R.id.rBtn2, "field 'rBtn2'");
    view = finder.findRequiredView(source, R.id.rBtn3, "field 'rBtn3'");
    target.rBtn3 = finder.castView(view, R.id.rBtn3, "field 'rBtn3'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only until the first unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends HelpDetailActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View evaluateBtnView;

    View addProcessTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, and each field is set to null so the target
     * no longer holds its views after unbinding.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      evaluateBtnView.setOnClickListener(null);
      target.evaluateBtn = null;
      target.helpIconIv = null;
      target.nameTv = null;
      target.tagTv = null;
      target.phoneTv = null;
      target.timeTv = null;
      target.commentTv = null;
      target.contentTv = null;
      target.picGrid = null;
      target.helpProcessList = null;
      target.evaluateLL = null;
      addProcessTvView.setOnClickListener(null);
      target.addProcessTv = null;
      target.addPartLL = null;
      target.evaluateBtnLL = null;
      target.evaluateEt = null;
      target.processLL = null;
      target.memberGrid = null;
      target.rBtn0 = null;
      target.rBtn1 = null;
      target.rBtn2 = null;
      target.rBtn3 = null;
      target.ratingBar = null;
    }
  }
}
