/*
 * Connects EventsDetailActivity's fields and click handler to its layout for ButterKnife. bind
 * looks up each id in source and casts the view into the matching field. For the back area and
 * both buttons it also attaches a listener that forwards to onViewClicked and records those three
 * views on an InnerUnbinder. Calling unbind on the returned object detaches the listeners and
 * nulls every field, and may be done only once.
 */
package com.bravitix.foshanparty.ui.events;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollListView;

public class EventsDetailActivity$$ViewBinder<T extends EventsDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so that each clickable view can be stored on it as soon as that view is
        // bound. unbind needs those stored views to detach the listeners.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from source, so a layout missing any of
        // these ids fails at bind time, and the description string names the field. Fields
        // assigned earlier in this method stay set when that happens.
        view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
        target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        unbinder.rlBackView = view;
        // The listener captures target, so it keeps the activity reachable until unbind removes
        // it. DebouncingOnClickListener drops a click that follows too quickly after the previous
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.onlineBtn, "field 'onlineBtn' and method 'onViewClicked'");
        target.onlineBtn = finder.castView(view, R.id.onlineBtn, "field 'onlineBtn'");
        unbinder.onlineBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.joinBtn, "field 'joinBtn' and method 'onViewClicked'");
        target.joinBtn = finder.castView(view, R.id.joinBtn, "field 'joinBtn'");
        unbinder.joinBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views have no click handler, so only their fields are assigned and nothing
        // is recorded on the unbinder.
        view = finder.findRequiredView(source, R.id.coverIv, "field 'coverIv'");
        target.coverIv = finder.castView(view, R.id.coverIv, "field 'coverIv'");
        view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.priceTv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.payWayTv, "field 'payWayTv'");
        target.payWayTv = finder.castView(view, R.id.payWayTv, "field 'payWayTv'");
        view = finder.findRequiredView(source, R.id.briefTv, "field 'briefTv'");
        target.briefTv = finder.castView(view, R.id.briefTv, "field 'briefTv'");
        view = finder.findRequiredView(source, R.id.eventTimeTv, "field 'eventTimeTv'");
        target.eventTimeTv = finder.castView(view, R.id.eventTimeTv, "field 'eventTimeTv'");
        view = finder.findRequiredView(source, R.id.eLocationTv, "field 'eLocationTv'");
        target.eLocationTv = finder.castView(view, R.id.eLocationTv, "field 'eLocationTv'");
        view = finder.findRequiredView(source, R.id.joinPeopleTv, "field 'joinPeopleTv'");
        target.joinPeopleTv = finder.castView(view, R.id.joinPeopleTv, "field 'joinPeopleTv'");
        view = finder.findRequiredView(source, R.id.endTimeTv, "field 'endTimeTv'");
        target.endTimeTv = finder.castView(view, R.id.endTimeTv, "field 'endTimeTv'");
        view = finder.findRequiredView(source, R.id.contentList, "field 'contentList'");
        target.contentList = finder.castView(view, R.id.contentList, "field 'contentList'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder subclass that clears
     * extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * The three view fields are filled in by bind, and unbind(T) dereferences all of them, so they
     * must be non-null by then.
     */
    protected static class InnerUnbinder<T extends EventsDetailActivity> implements Unbinder {
        private T target;

        View rlBackView;

        View onlineBtnView;

        View joinBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks that unbind already ran, so a second call throws instead of
            // touching the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvMainTitle = null;
            // The stored view reference lets the listener, and with it the activity reference, be
            // released even after the field itself is nulled.
            rlBackView.setOnClickListener(null);
            target.rlBack = null;
            onlineBtnView.setOnClickListener(null);
            target.onlineBtn = null;
            joinBtnView.setOnClickListener(null);
            target.joinBtn = null;
            target.coverIv = null;
            target.priceTv = null;
            target.payWayTv = null;
            target.briefTv = null;
            target.eventTimeTv = null;
            target.eLocationTv = null;
            target.joinPeopleTv = null;
            target.endTimeTv = null;
            target.contentList = null;
        }
    }
}
