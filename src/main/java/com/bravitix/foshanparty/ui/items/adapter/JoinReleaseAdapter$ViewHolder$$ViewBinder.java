/*
 * Binds the views of one row of the join/release list to the fields of a
 * JoinReleaseAdapter.ViewHolder, and clears them again. bind looks up each of the thirteen views
 * by id in the row, casts it and stores it on the holder. It returns an InnerUnbinder that keeps
 * the holder until unbind sets every one of those fields back to null.
 */
package com.bravitix.foshanparty.ui.items.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class JoinReleaseAdapter$ViewHolder$$ViewBinder<T extends JoinReleaseAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and returned at the end, so the caller receives it only after
    // all thirteen fields have been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every view is required: Butterknife's findRequiredView fails when the id is not in source,
    // and the quoted field name goes into that error message. A layout change that drops any of
    // these ids therefore breaks binding of the whole row.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.m_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.m_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.m_img_type, "field 'mImgType'");
    target.mImgType = finder.castView(view, R.id.m_img_type, "field 'mImgType'");
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title, "field 'mTitle'");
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
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass can supply its own InnerUnbinder and clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder only until the first unbind; clearing the reference lets the holder's
   * views be released.
   */
  protected static class InnerUnbinder<T extends JoinReleaseAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is already null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same thirteen fields that bind assigns, so a field added to bind must also be
     * added here.
     */
    protected void unbind(T target) {
      target.tvTime = null;
      target.tvState = null;
      target.mIcon = null;
      target.mImgType = null;
      target.mTitle = null;
      target.mStartToEnd = null;
      target.mAddress = null;
      target.mNum = null;
      target.tvSumLeft = null;
      target.tvSumRight = null;
      target.mDelete = null;
      target.mAgain = null;
      target.mRootView = null;
    }
  }
}
