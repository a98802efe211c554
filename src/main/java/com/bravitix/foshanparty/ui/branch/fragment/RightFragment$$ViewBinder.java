/*
 * Connects RightFragment's rightList field to the view with id rightList and returns an unbinder
 * that later clears that field. The unbinder holds the fragment only until unbind runs once.
 */
package com.bravitix.foshanparty.ui.branch.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class RightFragment$$ViewBinder<T extends RightFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // If the layout has no rightList view, the lookup fails and names the field in its
        // message.
        View view = finder.findRequiredView(source, R.id.rightList, "field 'rightList'");
        target.rightList = finder.castView(view,R.id.rightList,"field 'rightList'");
        return unbinder;
    }

    /**
     * Subclasses can override this to clear further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RightFragment> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Bindings can be cleared only once; a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference releases the fragment and lets a repeated call be detected.
            target = null;
        }

        protected void unbind(T target) {
            target.rightList = null;
        }
    }
}
