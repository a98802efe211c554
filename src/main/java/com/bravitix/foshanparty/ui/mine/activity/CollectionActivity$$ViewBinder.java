/*
 * Connects CollectionActivity's @BindView fields and its back-button click to the views of a given
 * source. bind looks up each id as a required view and casts it into the matching field. It routes
 * rl_back clicks through a DebouncingOnClickListener to onViewClicked. The returned InnerUnbinder
 * keeps the rl_back view so that unbinding can detach that listener and null the fields.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.RefreshListView;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // rl_back serves both the rlBack field and the click handler, so the same view is also kept in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_list, "field 'collectionList'");
    target.collectionList = finder.castView(view, R.id.collection_list, "field 'collectionList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CollectionActivity> implements Unbinder {
    private T target;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.ivBack = null;
      // Detaching the listener stops the debounced click from calling into the activity after
      // unbind.
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.collectionList = null;
    }
  }
}
