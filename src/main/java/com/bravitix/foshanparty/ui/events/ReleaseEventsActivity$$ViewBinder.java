/*
 * Connects ReleaseEventsActivity's fields and click handler to its layout for ButterKnife. bind
 * finds each id in source and casts the view into its field. For the back area and the six
 * tappable form fields it also attaches a listener that calls onViewClicked and remembers each of
 * those views on the InnerUnbinder. Several ids end in Et while their fields end in Tv, and the
 * description strings use the field names so a failed lookup points at the field. The returned
 * unbinder removes the listeners and nulls every field, once.
 */
package com.bravitix.foshanparty.ui.events;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ReleaseEventsActivity$$ViewBinder<T extends ReleaseEventsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Must exist before the first listener is attached, since each clickable view is stored on
        // it right after it is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
        target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        unbinder.rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titleEt, "field 'titleEt'");
        target.titleEt = finder.castView(view, R.id.titleEt, "field 'titleEt'");
        // The id eventStartEt feeds the field eventStartTv. The cast only requires a TextView or a
        // subclass, so an EditText in the layout also passes.
        view = finder.findRequiredView(source, R.id.eventStartEt, "field 'eventStartTv' and method 'onViewClicked'");
        target.eventStartTv = finder.castView(view, R.id.eventStartEt, "field 'eventStartTv'");
        unbinder.eventStartView = view;
        // Every listener calls the same onViewClicked, which tells the source apart by
        // view.getId(). The view passed in is the one that was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eventEndEt, "field 'eventEndTv' and method 'onViewClicked'");
        target.eventEndTv = finder.castView(view, R.id.eventEndEt, "field 'eventEndTv'");
        unbinder.eventEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.endTimeEt, "field 'endTimeTv' and method 'onViewClicked'");
        target.endTimeTv = finder.castView(view, R.id.endTimeEt, "field 'endTimeTv'");
        unbinder.endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addressEt, "field 'addressTv' and method 'onViewClicked'");
        target.addressTv = finder.castView(view, R.id.addressEt, "field 'addressTv'");
        unbinder.addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // costEt through phoneEt take no clicks, so only their fields are set and nothing is kept
        // for unbinding.
        view = finder.findRequiredView(source, R.id.costEt, "field 'costEt'");
        target.costEt = finder.castView(view, R.id.costEt, "field 'costEt'");
        view = finder.findRequiredView(source, R.id.numberEt, "field 'numberEt'");
        target.numberEt = finder.castView(view, R.id.numberEt, "field 'numberEt'");
        view = finder.findRequiredView(source, R.id.contentEt, "field 'contentEt'");
        target.contentEt = finder.castView(view, R.id.contentEt, "field 'contentEt'");
        view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
        // categoryEt is declared as an EditText but still gets a click listener, so its taps also
        // reach onViewClicked.
        view = finder.findRequiredView(source, R.id.categoryEt, "field 'categoryEt' and method 'onViewClicked'");
        target.categoryEt = finder.castView(view, R.id.categoryEt, "field 'categoryEt'");
        unbinder.categoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.moneyCodeEt, "field 'moneyCodeTv' and method 'onViewClicked'");
        target.moneyCodeTv = finder.castView(view, R.id.moneyCodeEt, "field 'moneyCodeTv'");
        unbinder.moneyCodeView = view;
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

    /**
     * Keeps one View for each listener attached in bind. unbind(T) dereferences all seven, so
     * every one of them must have been set.
     */
    protected static class InnerUnbinder<T extends ReleaseEventsActivity> implements Unbinder {
        private T target;

        View rlBackView;

        View eventStartView;

        View eventEndView;

        View endTimeView;

        View addressView;

        View categoryView;

        View moneyCodeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the first call makes a repeat call throw IllegalStateException
            // rather than null the fields a second time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is removed through the saved view rather than the field, so this works
         * even if the activity has since changed or nulled that field.
         */
        protected void unbind(T target) {
            target.tvMainTitle = null;
            rlBackView.setOnClickListener(null);
            target.rlBack = null;
            target.titleEt = null;
            eventStartView.setOnClickListener(null);
            target.eventStartTv = null;
            eventEndView.setOnClickListener(null);
            target.eventEndTv = null;
            endTimeView.setOnClickListener(null);
            target.endTimeTv = null;
            addressView.setOnClickListener(null);
            target.addressTv = null;
            target.costEt = null;
            target.numberEt = null;
            target.contentEt = null;
            target.phoneEt = null;
            categoryView.setOnClickListener(null);
            target.categoryEt = null;
            moneyCodeView.setOnClickListener(null);
            target.moneyCodeTv = null;
        }
    }
}
