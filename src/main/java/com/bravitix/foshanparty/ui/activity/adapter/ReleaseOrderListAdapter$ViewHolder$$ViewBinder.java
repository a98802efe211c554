/*
 * Binds the ten view fields of a ReleaseOrderListAdapter.ViewHolder to the views with matching
 * resource ids, and clears them again later. bind looks up each view inside source, casts it to
 * the field's type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target until unbind nulls the same ten fields, which can happen only once.
 */
package com.bravitix.foshanparty.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ReleaseOrderListAdapter$ViewHolder$$ViewBinder<T extends ReleaseOrderListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds only the target. createUnbinder is
    // protected, so a subclass can return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, with the quoted field name in its message, when source has no view
    // with this id. Binding then stops at the first missing id, and later fields stay unset.
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    // castView casts the found view to the field's declared type, a TextView here. A layout that
    // uses a different widget class for this id fails with an error naming the field.
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.m_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.m_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.m_img_type, "field 'mImgType'");
    target.mImgType = finder.castView(view, R.id.m_img_type, "field 'mImgType'");
    view = finder.findRequiredView(source, R.id.m_start_to_end, "field 'mStartToEnd'");
    target.mStartToEnd = finder.castView(view, R.id.m_start_to_end, "field 'mStartToEnd'");
    view = finder.findRequiredView(source, R.id.m_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.m_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.m_num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.m_num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.tv_sum_left, "field 'tvSumLeft'");
    target.tvSumLeft = finder.castView(view, R.id.tv_sum_left, "field 'tvSumLeft'");
    view = finder.findRequiredView(source, R.id.tv_sum_right, "field 'tvSumRight'");
    target.tvSumRight = finder.castView(view, R.id.tv_sum_right, "field 'tvSumRight'");
    view = finder.findRequiredView(source, R.id.m_delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.m_delete, "field 'mDelete'");
    view = finder.findRequiredView(source, R.id.m_again, "field 'mAgain'");
    target.mAgain = finder.castView(view, R.id.m_again, "field 'mAgain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReleaseOrderListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call always lands here and throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned. A field added to bind also has to be nulled
     * here, or the holder keeps a reference to its view.
     */
    protected void unbind(T target) {
      target.tvOrderNumber = null;
      target.mIcon = null;
      target.mImgType = null;
      target.mStartToEnd = null;
      target.mAddress = null;
      target.mNum = null;
      target.tvSumLeft = null;
      target.tvSumRight = null;
      target.mDelete = null;
      target.mAgain = null;
    }
  }
}
