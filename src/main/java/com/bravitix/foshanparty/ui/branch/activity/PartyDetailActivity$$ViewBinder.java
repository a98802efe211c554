/*
 * Connects PartyDetailActivity's annotated fields to the views in its layout and sends back and
 * help clicks to onViewClicked. bind looks up each id in the source, casts the view into the
 * target field and returns an InnerUnbinder that keeps the two clickable views. A later unbind
 * removes their listeners and nulls every field, and calling unbind a second time throws.
 */
package com.bravitix.foshanparty.ui.branch.activity;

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
import com.bravitix.foshanparty.widget.NoScrollGridView;
import com.bravitix.foshanparty.widget.NoScrollListView;

public class PartyDetailActivity$$ViewBinder<T extends com.bravitix.foshanparty.ui.branch.activity.PartyDetailActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups so each clickable view can be stored on it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails the whole bind, using the given description, if the id is absent,
        // so every id listed here must exist in the layout. castView then converts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
        target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
        view = finder.findRequiredView(source, R.id.joinNumTv, "field 'joinNumTv'");
        target.joinNumTv = finder.castView(view, R.id.joinNumTv, "field 'joinNumTv'");
        // The description names both the field and the click method because this view feeds the
        // field and the listener below.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        unbinder.rlBackView = view;
        // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick
        // succession, then forwards the accepted one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detailIconIv, "field 'detailIconIv'");
        target.detailIconIv = finder.castView(view, R.id.detailIconIv, "field 'detailIconIv'");
        view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
        target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
        view = finder.findRequiredView(source, R.id.askDetailTv, "field 'askDetailTv'");
        target.askDetailTv = finder.castView(view, R.id.askDetailTv, "field 'askDetailTv'");
        view = finder.findRequiredView(source, R.id.picList, "field 'picList'");
        target.picList = finder.castView(view, R.id.picList, "field 'picList'");
        view = finder.findRequiredView(source, R.id.deadLineTv, "field 'deadLineTv'");
        target.deadLineTv = finder.castView(view, R.id.deadLineTv, "field 'deadLineTv'");
        view = finder.findRequiredView(source, R.id.detailPhoneTv, "field 'detailPhoneTv'");
        target.detailPhoneTv = finder.castView(view, R.id.detailPhoneTv, "field 'detailPhoneTv'");
        view = finder.findRequiredView(source, R.id.detailLocationTv, "field 'detailLocationTv'");
        target.detailLocationTv = finder.castView(view, R.id.detailLocationTv, "field 'detailLocationTv'");
        view = finder.findRequiredView(source, R.id.helpBtn, "field 'helpBtn' and method 'onViewClicked'");
        target.helpBtn = finder.castView(view, R.id.helpBtn, "field 'helpBtn'");
        // The view is kept on the unbinder so its listener can be cleared in unbind, after the
        // target field has been nulled.
        unbinder.helpBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name memberGrid differs from the id membersGrid, and the description string
        // uses the field name.
        view = finder.findRequiredView(source, R.id.membersGrid, "field 'memberGrid'");
        target.memberGrid = finder.castView(view, R.id.membersGrid, "field 'memberGrid'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.bravitix.foshanparty.ui.branch.activity.PartyDetailActivity>
            implements Unbinder {
        /**
         * Non-null until unbind runs; null marks the bindings as already cleared.
         */
        private T target;

        View rlBackView;

        View helpBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Checking target makes unbind one-shot, so a second call throws instead of touching
            // nulled fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after the per-field unbind, so that method still receives a live
            // target.
            target = null;
        }

        protected void unbind(T target) {
            target.tvMainTitle = null;
            target.joinNumTv = null;
            // Listeners are removed through the stored views rather than the target fields,
            // because those fields are nulled in this same pass.
            rlBackView.setOnClickListener(null);
            target.rlBack = null;
            target.detailIconIv = null;
            target.nameTv = null;
            target.tagTv = null;
            target.askDetailTv = null;
            target.picList = null;
            target.deadLineTv = null;
            target.detailPhoneTv = null;
            target.detailLocationTv = null;
            helpBtnView.setOnClickListener(null);
            target.helpBtn = null;
            target.memberGrid = null;
        }
    }
}
