/*
 * Binds a DisputeAdapter.ViewHolder. bind looks up each of six required views in the source, casts
 * each to its field's type and stores it on the target. It returns an InnerUnbinder that later
 * sets the same six fields to null. unbind may run only once; a second call throws.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class DisputeAdapter$ViewHolder$$ViewBinder<T extends DisputeAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // The quoted text names the field in the error raised when the id is missing. That is why
        // it reads ivUserImager, although the id is iv_user_imager.
        view = finder.findRequiredView(source, R.id.iv_user_imager, "field 'ivUserImager'");
        target.ivUserImager = finder.castView(view, R.id.iv_user_imager, "field 'ivUserImager'");
        view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'iv_add_photo'");
        target.iv_add_photo = finder.castView(view, R.id.iv_add_photo, "field 'iv_add_photo'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_dispute_time, "field 'tvDisputeTime'");
        target.tvDisputeTime = finder.castView(view, R.id.tv_dispute_time, "field 'tvDisputeTime'");
        view = finder.findRequiredView(source, R.id.tv_dispute_content, "field 'tvDisputeContent'");
        target.tvDisputeContent = finder.castView(view, R.id.tv_dispute_content, "field 'tvDisputeContent'");
        view = finder.findRequiredView(source, R.id.lv_imager, "field 'lv_imager'");
        target.lv_imager = finder.castView(view, R.id.lv_imager, "field 'lv_imager'");
        return unbinder;
    }

    /**
     * Overridable, so a subclass can supply an unbinder that clears more fields.
     */
    protected DisputeAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new DisputeAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends DisputeAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target also serves as the bound flag. It is set to null only after the fields are
         * cleared, so a null target means unbind already ran.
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
         * Must clear the same six fields that bind assigns.
         */
        protected void unbind(T target) {
            target.ivUserImager = null;
            target.iv_add_photo = null;
            target.tvName = null;
            target.tvDisputeTime = null;
            target.tvDisputeContent = null;
            target.lv_imager = null;
        }
    }
}
