/*
 * Binds latestAdapter.ViewHolder's seven views: bind looks each one up by ID in the source row,
 * requiring it to exist, casts it to the field's type and stores it on the holder. Unlike the
 * activity binder, no listeners are attached, so the returned InnerUnbinder only has to null the
 * fields.
 */
package com.bravitix.foshanparty.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class latestAdapter$ViewHolder$$ViewBinder<T extends latestAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.headIconIv, "field 'headIconIv'");
    target.headIconIv = finder.castView(view, R.id.headIconIv, "field 'headIconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
    // The holder's timeTv field is bound from the formTv ID, so a layout change must keep that ID.
    view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.formTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.affairIconIv, "field 'affairIconIv'");
    target.affairIconIv = finder.castView(view, R.id.affairIconIv, "field 'affairIconIv'");
    view = finder.findRequiredView(source, R.id.affairTitleTv, "field 'affairTitleTv'");
    target.affairTitleTv = finder.castView(view, R.id.affairTitleTv, "field 'affairTitleTv'");
    view = finder.findRequiredView(source, R.id.affairContentTv, "field 'affairContentTv'");
    target.affairContentTv = finder.castView(view, R.id.affairContentTv, "field 'affairContentTv'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends latestAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeat call; target is nulled after the first unbind, so each binding can be
      // cleared once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only clears references; the views themselves are left as they are.
     */
    protected void unbind(T target) {
      target.headIconIv = null;
      target.nameTv = null;
      target.tagTv = null;
      target.timeTv = null;
      target.affairIconIv = null;
      target.affairTitleTv = null;
      target.affairContentTv = null;
    }
  }
}
