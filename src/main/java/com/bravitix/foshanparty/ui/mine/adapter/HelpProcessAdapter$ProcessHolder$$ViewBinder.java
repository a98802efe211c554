/*
 * Looks up the nine views a help-process row needs inside a source view and stores each one, cast,
 * in the matching ProcessHolder field. bind returns an unbinder that later nulls those same
 * fields, so the two lists have to stay in step when a field is added. The timeTv field is filled
 * from the view with id formTv, not from an id named after the field. Unbinding works once only:
 * the unbinder drops its holder after the first call.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollGridView;

public class HelpProcessAdapter$ProcessHolder$$ViewBinder<T extends HelpProcessAdapter.ProcessHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, through the overridable createUnbinder, so a
        // subclass can return its own InnerUnbinder subtype that clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView is expected to raise an error for a missing id rather than return null,
        // and the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.formTv, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.picGrid, "field 'picGrid'");
        target.picGrid = finder.castView(view, R.id.picGrid, "field 'picGrid'");
        view = finder.findRequiredView(source, R.id.locationTv, "field 'locationTv'");
        target.locationTv = finder.castView(view, R.id.locationTv, "field 'locationTv'");
        view = finder.findRequiredView(source, R.id.addPartLL, "field 'addPartLL'");
        target.addPartLL = finder.castView(view, R.id.addPartLL, "field 'addPartLL'");
        view = finder.findRequiredView(source, R.id.parentLL, "field 'parentLL'");
        target.parentLL = finder.castView(view, R.id.parentLL, "field 'parentLL'");
        view = finder.findRequiredView(source, R.id.locationLL, "field 'locationLL'");
        target.locationLL = finder.castView(view, R.id.locationLL, "field 'locationLL'");
        view = finder.findRequiredView(source, R.id.addProcessTv, "field 'addProcessTv'");
        target.addProcessTv = finder.castView(view, R.id.addProcessTv, "field 'addProcessTv'");
        view = finder.findRequiredView(source, R.id.processIcon, "field 'processIcon'");
        target.processIcon = finder.castView(view, R.id.processIcon, "field 'processIcon'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends HelpProcessAdapter.ProcessHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first call target is null, so a second call throws and each unbinder can
            // be used only once.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls every field that bind set, so the holder no longer refers to its views; a subclass
         * overriding this can clear more fields.
         */
        protected void unbind(T target) {
            target.timeTv = null;
            target.contentTv = null;
            target.picGrid = null;
            target.locationTv = null;
            target.addPartLL = null;
            target.parentLL = null;
            target.locationLL = null;
            target.addProcessTv = null;
            target.processIcon = null;
        }
    }
}
