/*
 * Looks up the five views a message row needs inside a source view and stores each one, cast, in
 * the matching MessageAdapter.ViewHolder field. The returned unbinder later nulls the same five
 * fields, so bind and InnerUnbinder.unbind must list the same fields. timeTv is read from the view
 * with id formTv.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first, through the overridable createUnbinder, so a subclass can substitute an
        // unbinder that clears more fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iconIv, "field 'iconIv'");
        target.iconIv = finder.castView(view, R.id.iconIv, "field 'iconIv'");
        view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
        target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
        view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
        target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
        view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.formTv, "field 'timeTv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MessageAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws on a second call because target is nulled after the first clear, so each
            // unbinder can be used once.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Mirrors bind field for field; a field added to the holder must be cleared here too.
         */
        protected void unbind(T target) {
            target.iconIv = null;
            target.nameTv = null;
            target.tagTv = null;
            target.messageTv = null;
            target.timeTv = null;
        }
    }
}
