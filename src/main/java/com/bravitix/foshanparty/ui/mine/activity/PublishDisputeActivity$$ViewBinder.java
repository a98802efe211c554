/*
 * Connects a PublishDisputeActivity to its layout: bind finds each required view in source, stores
 * it in the matching activity field, and routes clicks on the add-photo image, the back area and
 * the submit button to onViewClicked through debouncing listeners that filter rapid repeat clicks.
 * It returns an InnerUnbinder that keeps the three clickable views, so that unbind can later drop
 * their listeners and null the fields. That unbinder can be used once only.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class PublishDisputeActivity$$ViewBinder<T extends PublishDisputeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.evaluateItemEt, "field 'evaluateItemEt'");
    target.evaluateItemEt = finder.castView(view, R.id.evaluateItemEt, "field 'evaluateItemEt'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    // The description names both a field and a method because this one view is both a bound field
    // and a click source; findRequiredView puts the description in its error when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'iv_add_photo' and method 'onViewClicked'");
    target.iv_add_photo = finder.castView(view, R.id.iv_add_photo, "field 'iv_add_photo'");
    unbinder.ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field receives the back area or the submit button; they are kept only on the
    // unbinder so that their listeners can be removed later.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluateBtn, "method 'onViewClicked'");
    unbinder.evaluateBtnView = view;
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

  protected static class InnerUnbinder<T extends PublishDisputeActivity> implements Unbinder {
    private T target;

    View ivAddPhotoView;

    View rlBackView;

    View evaluateBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listeners as well as the fields means the views stop holding listeners that
     * capture the activity.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.evaluateItemEt = null;
      target.ll_add = null;
      ivAddPhotoView.setOnClickListener(null);
      target.iv_add_photo = null;
      rlBackView.setOnClickListener(null);
      evaluateBtnView.setOnClickListener(null);
    }
  }
}
