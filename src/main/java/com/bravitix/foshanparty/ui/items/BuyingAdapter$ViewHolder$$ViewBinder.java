/*
 * Binds a BuyingAdapter.ViewHolder to its row. bind looks up each of the thirteen view ids in the
 * source, casts each view to the type of the matching field, stores it on the target, and then
 * returns an InnerUnbinder that holds the target. Calling unbind on that object sets the same
 * thirteen fields to null and drops the target, so the binder and the unbinder must list the same
 * fields. unbind may run only once; a second call throws.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class BuyingAdapter$ViewHolder$$ViewBinder<T extends BuyingAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup. If a required view is missing, the lookup
        // throws and no unbinder is returned.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not in the source, and its error message reports
        // the quoted field name. castView then casts to the field's declared type, so a layout
        // whose view has the wrong class also fails at this step.
        view = finder.findRequiredView(source, R.id.thingIv, "field 'thingIv'");
        target.thingIv = finder.castView(view, R.id.thingIv, "field 'thingIv'");
        view = finder.findRequiredView(source, R.id.iv_home, "field 'iv_home'");
        target.iv_home = finder.castView(view, R.id.iv_home, "field 'iv_home'");
        view = finder.findRequiredView(source, R.id.thingNameTv, "field 'thingNameTv'");
        target.thingNameTv = finder.castView(view, R.id.thingNameTv, "field 'thingNameTv'");
        view = finder.findRequiredView(source, R.id.thingPriceTv, "field 'thingPriceTv'");
        target.thingPriceTv = finder.castView(view, R.id.thingPriceTv, "field 'thingPriceTv'");
        view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
        target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
        target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
        view = finder.findRequiredView(source, R.id.seeTv, "field 'seeTv'");
        target.seeTv = finder.castView(view, R.id.seeTv, "field 'seeTv'");
        view = finder.findRequiredView(source, R.id.callSellerTv, "field 'callSellerTv'");
        target.callSellerTv = finder.castView(view, R.id.callSellerTv, "field 'callSellerTv'");
        view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'");
        target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
        view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn'");
        target.leftBtn = finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
        view = finder.findRequiredView(source, R.id.buttonsRl, "field 'buttonsRl'");
        target.buttonsRl = finder.castView(view, R.id.buttonsRl, "field 'buttonsRl'");
        view = finder.findRequiredView(source, R.id.orderStatusTv, "field 'orderStatusTv'");
        target.orderStatusTv = finder.castView(view, R.id.orderStatusTv, "field 'orderStatusTv'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
        return unbinder;
    }

    /**
     * This hook is protected, so a subclass can return its own InnerUnbinder that overrides
     * unbind(T) to clear further fields.
     */
    protected BuyingAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new BuyingAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends BuyingAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is non-null only between bind and the first unbind, so a null target means the
         * fields were already cleared. target is set to null only after the fields are cleared.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Clears exactly the fields that bind assigns. A field added to one list must also be
         * added to the other.
         */
        protected void unbind(T target) {
            target.thingIv = null;
            target.iv_home = null;
            target.thingNameTv = null;
            target.thingPriceTv = null;
            target.messageTv = null;
            target.tv_score = null;
            target.seeTv = null;
            target.callSellerTv = null;
            target.rightBtn = null;
            target.leftBtn = null;
            target.buttonsRl = null;
            target.orderStatusTv = null;
            target.tv_state = null;
        }
    }
}
