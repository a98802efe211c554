/*
 * Fills the view fields of a SellingAdapter.ViewHolder from an inflated row, and later clears
 * them, as a Butter Knife ViewBinder. bind looks up each of the fourteen ids in the source, casts
 * each view to its field's type and assigns it. It then returns an InnerUnbinder that holds the
 * same holder. Calling unbind on that object nulls the same fourteen fields, so bind must run
 * first and unbind may run at most once.
 */
package com.bravitix.foshanparty.ui.items.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

/**
 * The bound on T lets this binder write the holder's package-private fields directly, since both
 * classes share a package.
 */
public class SellingAdapter$ViewHolder$$ViewBinder<T extends SellingAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup but is returned only if all fourteen lookups
        // succeed; a failing lookup throws and leaves the holder with just the fields assigned
        // before it.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the source, and the quoted field name
        // goes into that failure's message; castView then converts the view to the field's
        // declared type, an ImageView here.
        View view1 = finder.findRequiredView(source, R.id.thingIv, "field 'thingIv'");
        target.thingIv = finder.castView(view1, R.id.thingIv, "field 'thingIv'");
        View view2 = finder.findRequiredView(source, R.id.thingNameTv, "field 'thingNameTv'");
        target.thingNameTv = finder.castView(view2, R.id.thingNameTv, "field 'thingNameTv'");
        View view3 = finder.findRequiredView(source, R.id.thingPriceTv, "field 'thingPriceTv'");
        target.thingPriceTv = finder.castView(view3, R.id.thingPriceTv, "field 'thingPriceTv'");
        View view4 = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
        target.messageTv = finder.castView(view4, R.id.messageTv, "field 'messageTv'");
        View view5 = finder.findRequiredView(source, R.id.seeTv, "field 'seeTv'");
        target.seeTv = finder.castView(view5, R.id.seeTv, "field 'seeTv'");
        View view6 = finder.findRequiredView(source, R.id.callSellerTv, "field 'callSellerTv'");
        target.callSellerTv = finder.castView(view6, R.id.callSellerTv, "field 'callSellerTv'");
        View view7 = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view7, R.id.tv_state, "field 'tv_state'");
        View view8 = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
        target.tv_score = finder.castView(view8, R.id.tv_score, "field 'tv_score'");
        View view9 = finder.findRequiredView(source, R.id.tv_buyer, "field 'tv_buyer'");
        target.tv_buyer = finder.castView(view9, R.id.tv_buyer, "field 'tv_buyer'");
        View view10 = finder.findRequiredView(source, R.id.orderStatusTv, "field 'orderStatusTv'");
        target.orderStatusTv = finder.castView(view10, R.id.orderStatusTv, "field 'orderStatusTv'");
        View view11 = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'");
        target.rightBtn = finder.castView(view11, R.id.rightBtn, "field 'rightBtn'");
        View view12 = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn'");
        target.leftBtn = finder.castView(view12, R.id.leftBtn, "field 'leftBtn'");
        View view13 = finder.findRequiredView(source, R.id.refuse, "field 'refuse'");
        target.refuse = finder.castView(view13, R.id.refuse, "field 'refuse'");
        View view14 = finder.findRequiredView(source, R.id.buttonsRl, "field 'buttonsRl'");
        target.buttonsRl = finder.castView(view14, R.id.buttonsRl, "field 'buttonsRl'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can return its own InnerUnbinder that clears further
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    @SuppressWarnings("WeakerAccess")
    protected static class InnerUnbinder<T extends SellingAdapter.ViewHolder> implements Unbinder {
        /**
         * Non-null until the first unbind; setting it to null afterwards is what marks the
         * bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call finds target null and throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields bind assigned, so the holder no longer refers to the row's
         * views once unbound.
         */
        protected void unbind(T target) {
            target.thingIv = null;
            target.thingNameTv = null;
            target.thingPriceTv = null;
            target.messageTv = null;
            target.seeTv = null;
            target.callSellerTv = null;
            target.tv_state = null;
            target.tv_score = null;
            target.tv_buyer = null;
            target.orderStatusTv = null;
            target.rightBtn = null;
            target.leftBtn = null;
            target.refuse = null;
            target.buttonsRl = null;
        }
    }
}
