/*
 * Fills the five view fields of an ActivityCommentAdapter.ViewHolder from an inflated row, and
 * clears them again later. bind looks up each view by resource id through the Finder, which fails
 * if the id is missing. It casts each view into the matching field and returns an InnerUnbinder
 * that holds the holder until unbind nulls those same fields.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ActivityCommentAdapter$ViewHolder$$ViewBinder<T extends ActivityCommentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iconIv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.iconIv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
    // The timeTv field is filled from the view with id formTv, the same id its @BindView
    // annotation names.
    view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.formTv, "field 'timeTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ActivityCommentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first call clears the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iconIv = null;
      target.nameTv = null;
      target.tagTv = null;
      target.messageTv = null;
      target.timeTv = null;
    }
  }
}
