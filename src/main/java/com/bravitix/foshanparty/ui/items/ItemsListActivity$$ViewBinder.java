/*
 * Connects ItemsListActivity's annotated fields and click handler to its layout. bind finds each
 * view by id and casts it into the matching field. For the title, back and right-icon views it
 * also attaches a click listener that forwards to onViewClicked. Those three views are kept on an
 * InnerUnbinder, so unbind can detach their listeners and clear every field. bind must run after
 * the activity's content view is set, and the returned Unbinder works only once.
 */
package com.bravitix.foshanparty.ui.items;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

// Generated code from Butter Knife. Do not modify!
public class ItemsListActivity$$ViewBinder<T extends com.bravitix.foshanparty.ui.items.ItemsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A subclass can override createUnbinder to supply its own InnerUnbinder; it is made first so
    // clickable views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle' and method 'onViewClicked'");
    target.tvMainTitle = finder.<TextView>castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    unbinder.tvMainTitleView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.<RelativeLayout>castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are only assigned; they are not kept on the unbinder because
    // there is no listener to detach.
    view = finder.findRequiredView(source, R.id.itemList, "field 'itemListView'");
    target.itemListView = finder.<ListView>castView(view, R.id.itemList, "field 'itemListView'");
    view = finder.findRequiredView(source, R.id.item_oneLevel, "field 'itemOneLevel'");
    target.itemOneLevel = finder.<ListView>castView(view, R.id.item_oneLevel, "field 'itemOneLevel'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = finder.<ImageView>castView(view, R.id.iv_right, "field 'iv_right'");
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = finder.<RelativeLayout>castView(view, R.id.rl_right, "field 'rl_right'");
    view = finder.findRequiredView(source, R.id.item_twoLevel, "field 'itemTwoLevel'");
    target.itemTwoLevel = finder.<RecyclerView>castView(view, R.id.item_twoLevel, "field 'itemTwoLevel'");
    view = finder.findRequiredView(source, R.id.item_swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.item_swip_refresh, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the three clickable views whose listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends com.bravitix.foshanparty.ui.items.ItemsListActivity> implements Unbinder {
    private T target;

    View tvMainTitleView;

    View rlBackView;

    View ivRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners on the kept views are cleared first, then every bound field is nulled so the
     * activity's fields stop referencing its views.
     */
    protected void unbind(T target) {
      tvMainTitleView.setOnClickListener(null);
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.itemListView = null;
      target.itemOneLevel = null;
      ivRightView.setOnClickListener(null);
      target.iv_right = null;
      target.rl_right = null;
      target.itemTwoLevel = null;
      target.swipeRefreshLayout = null;
    }
  }
}
