/*
 * ButterKnife binding for CreateOrderActivity: bind looks up each required view by id, assigns it
 * to the activity's field, and for the six clickable ids installs a DebouncingOnClickListener that
 * forwards to onViewClicked. The clickable views are kept in InnerUnbinder, whose unbind removes
 * those listeners and nulls the fields. After that the unbinder clears its target, so calling
 * unbind a second time throws.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class CreateOrderActivity$$ViewBinder<T extends CreateOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a renamed
    // id surfaces as a bind-time error rather than a null field.
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    target.topBlack = finder.castView(view, R.id.top_black, "field 'topBlack'");
    unbinder.topBlackView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, before onViewClicked
    // sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
    unbinder.topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_list, "field 'createList'");
    target.createList = finder.castView(view, R.id.create_list, "field 'createList'");
    view = finder.findRequiredView(source, R.id.choose_number_tv, "field 'chooseNumberTv'");
    target.chooseNumberTv = finder.castView(view, R.id.choose_number_tv, "field 'chooseNumberTv'");
    view = finder.findRequiredView(source, R.id.create_delete, "field 'createDelete' and method 'onViewClicked'");
    target.createDelete = finder.castView(view, R.id.create_delete, "field 'createDelete'");
    unbinder.createDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_number, "field 'createNumber'");
    target.createNumber = finder.castView(view, R.id.create_number, "field 'createNumber'");
    view = finder.findRequiredView(source, R.id.create_add, "field 'createAdd' and method 'onViewClicked'");
    target.createAdd = finder.castView(view, R.id.create_add, "field 'createAdd'");
    unbinder.createAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, R.id.view_container, "field 'viewContainer'");
    view = finder.findRequiredView(source, R.id.create_addView, "field 'createAddView' and method 'onViewClicked'");
    target.createAddView = finder.castView(view, R.id.create_addView, "field 'createAddView'");
    unbinder.createAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // btn_submit has no field on the activity, only a click handler, so just the view is kept so
    // that its listener can be removed later.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a listener; unbind uses both to undo the
   * bindings.
   */
  protected static class InnerUnbinder<T extends CreateOrderActivity> implements Unbinder {
    private T target;

    View topBlackView;

    View topRightView;

    View createDeleteView;

    View createAddBtnView;

    View createAddImageView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call ends here with an exception.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored listener and nulls each bound field; btn_submit only has its listener
     * cleared, since no field was assigned for it.
     */
    protected void unbind(T target) {
      topBlackView.setOnClickListener(null);
      target.topBlack = null;
      target.topTitle = null;
      topRightView.setOnClickListener(null);
      target.topRight = null;
      target.createList = null;
      target.chooseNumberTv = null;
      createDeleteView.setOnClickListener(null);
      target.createDelete = null;
      target.createNumber = null;
      createAddBtnView.setOnClickListener(null);
      target.createAdd = null;
      target.viewContainer = null;
      createAddImageView.setOnClickListener(null);
      target.createAddView = null;
      target.tvCount = null;
      target.tvPrice = null;
      submitView.setOnClickListener(null);
    }
  }
}
