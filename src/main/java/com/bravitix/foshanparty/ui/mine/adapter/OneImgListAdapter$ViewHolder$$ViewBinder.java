/*
 * Looks up the image view and the video player of a thumbnail row by id and stores them in
 * OneImgListAdapter.ViewHolder. It returns an Unbinder that nulls both fields, and that unbinder
 * can be used only once.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.bravitix.foshanparty.R;

public class OneImgListAdapter$ViewHolder$$ViewBinder<T extends OneImgListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that it holds the same target these two fields are written
    // to.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.itemIv, "field 'itemIv'");
    target.itemIv = finder.castView(view, R.id.itemIv, "field 'itemIv'");
    view = finder.findRequiredView(source, R.id.itemJZ, "field 'itemJZ'");
    // itemJZ is cast to the player type declared on the holder field.
    target.itemJZ = finder.castView(view, R.id.itemJZ, "field 'itemJZ'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OneImgListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind set.
     */
    protected void unbind(T target) {
      target.itemIv = null;
      target.itemJZ = null;
    }
  }
}
