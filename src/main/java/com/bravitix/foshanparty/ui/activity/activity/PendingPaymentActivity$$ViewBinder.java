/*
 * Binds PendingPaymentActivity's annotated fields and click handler. bind looks up each id in
 * source through the Finder, casts the view and assigns it to the target. For top_black and
 * p_submit it also installs a DebouncingOnClickListener that forwards to onViewClicked. It returns
 * an InnerUnbinder that keeps the target and the two clickable views. Its unbind clears those
 * listeners, nulls every bound field, and can be called only once.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollListView;

public class PendingPaymentActivity$$ViewBinder<T extends PendingPaymentActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source. The description string names
        // the field and the method for that error.
        view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
        target.topBlack = (ImageView) finder.castView(view, R.id.top_black, "field 'topBlack'");
        // The view is kept separately because unbind nulls target.topBlack but must still detach
        // this listener.
        unbinder.topBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = (TextView) finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
        target.topRight = (TextView) finder.castView(view, R.id.top_right, "field 'topRight'");
        view = finder.findRequiredView(source, R.id.p_list, "field 'pList'");
        target.pList = (NoScrollListView) finder.castView(view, R.id.p_list, "field 'pList'");
        view = finder.findRequiredView(source, R.id.p_container, "field 'pContainer'");
        target.pContainer = (LinearLayout) finder.castView(view, R.id.p_container, "field 'pContainer'");
        view = finder.findRequiredView(source, R.id.p_count, "field 'pCount'");
        target.pCount = (TextView) finder.castView(view, R.id.p_count, "field 'pCount'");
        view = finder.findRequiredView(source, R.id.p_price, "field 'pPrice'");
        target.pPrice = (TextView) finder.castView(view, R.id.p_price, "field 'pPrice'");
        view = finder.findRequiredView(source, R.id.p_submit, "field 'pSubmit' and method 'onViewClicked'");
        target.pSubmit = (TextView) finder.castView(view, R.id.p_submit, "field 'pSubmit'");
        unbinder.pSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.p_main, "field 'pMain'");
        target.pMain = (FrameLayout) finder.castView(view, R.id.p_main, "field 'pMain'");
        view = finder.findRequiredView(source, R.id.p_bottom, "field 'pBottom'");
        target.pBottom = (RelativeLayout) finder.castView(view, R.id.p_bottom, "field 'pBottom'");
        return unbinder;
    }

    /**
     * An overridable factory, so a binder for a subclass can return an unbinder that clears more
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PendingPaymentActivity> implements Unbinder {
        private T target;

		View topBlackView;
		View pSubmitView;
		
		protected InnerUnbinder(T target) {
          this.target = target;
        }

        @Override
		public final void unbind() {
          // target is nulled after the first unbind, so a second call lands here and throws.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          unbind(target);
          target = null;
        }

		protected void unbind(T target) {
			// Listeners are detached through the saved views, because the target's fields are
			// about to be nulled.
			topBlackView.setOnClickListener(null);
            target.topBlack = null;
            target.topTitle = null;
            target.topRight = null;
            target.pList = null;
            target.pContainer = null;
            target.pCount = null;
            target.pPrice = null;
            pSubmitView.setOnClickListener(null);
            target.pSubmit = null;
            target.pMain = null;
            target.pBottom = null;
        }
    }
}
