/*
 * Looks up the six views a chat-list row needs inside a source view and stores them in a
 * MessageFragmentToAdapter.ViewHolder. The unbinder nulls the same six fields. Five views are cast
 * to their field types; delete is assigned as a plain View. bind and InnerUnbinder.unbind must
 * stay in step.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MessageFragmentToAdapter$ViewHolder$$ViewBinder<T extends MessageFragmentToAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first, through the overridable createUnbinder, so a subclass may return its own
        // unbinder type.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rc_left, "field 'rcLeft'");
        target.rcLeft = finder.castView(view, R.id.rc_left, "field 'rcLeft'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.rc_right, "field 'rcRight'");
        target.rcRight = finder.castView(view, R.id.rc_right, "field 'rcRight'");
        view = finder.findRequiredView(source, R.id.delete_button, "field 'delete'");
        // The delete field is declared as View, so the found view is stored without a cast.
        target.delete = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MessageFragmentToAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one nulls target.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Clears all six fields that bind set.
         */
        protected void unbind(T target) {
            target.rcLeft = null;
            target.tvName = null;
            target.tvMessage = null;
            target.tvDate = null;
            target.rcRight = null;
            target.delete = null;
        }
    }
}
