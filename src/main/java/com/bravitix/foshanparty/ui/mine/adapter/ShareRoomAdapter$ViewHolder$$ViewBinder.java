/*
 * Binds the five views of one share-room list row into a ShareRoomAdapter.ViewHolder and returns
 * an unbinder that later clears them. bind looks up each id in the source through the Finder and
 * casts the four TextViews to their field type. The InnerUnbinder keeps the holder until unbind
 * nulls every bound field.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ShareRoomAdapter$ViewHolder$$ViewBinder<T extends ShareRoomAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShareRoomAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvQuTitle, "field 'tvQuTitle'");
    target.tvQuTitle = finder.castView(view, R.id.tvQuTitle, "field 'tvQuTitle'");
    view = finder.findRequiredView(source, R.id.tvQuName, "field 'tvQuName'");
    target.tvQuName = finder.castView(view, R.id.tvQuName, "field 'tvQuName'");
    view = finder.findRequiredView(source, R.id.tvQuAddress, "field 'tvQuAddress'");
    target.tvQuAddress = finder.castView(view, R.id.tvQuAddress, "field 'tvQuAddress'");
    view = finder.findRequiredView(source, R.id.tvQuPhone, "field 'tvQuPhone'");
    target.tvQuPhone = finder.castView(view, R.id.tvQuPhone, "field 'tvQuPhone'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 is declared as a plain View, so the found view is stored without a castView step.
    target.view1 = view;
    return unbinder;
  }

  protected ShareRoomAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ShareRoomAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareRoomAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of the first unbind, so a second call ends here with an
      // exception instead of touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field assigned in bind is cleared here, which lets the row views be collected while
     * the holder lives on.
     */
    protected void unbind(T target) {
      target.tvQuTitle = null;
      target.tvQuName = null;
      target.tvQuAddress = null;
      target.tvQuPhone = null;
      target.view1 = null;
    }
  }
}
