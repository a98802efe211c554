/*
 * Binds the seven view fields of a comment-row holder to their views and returns an unbinder that
 * clears those fields again. bind looks up each id in source, casts the view to the field's type,
 * and assigns it, in a fixed order. It then returns the InnerUnbinder that createUnbinder built
 * before any lookup. Calling unbind on that object once nulls the same seven fields, and any later
 * call throws.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field in its message, when the id is absent from source,
    // so every layout bound here must contain all seven ids.
    view = finder.findRequiredView(source, R.id.iconIv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.iconIv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass can return its own InnerUnbinder subtype, for example one that
   * overrides unbind(T) to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: it is set to null after the first unbind, so a repeat
      // call fails here instead of touching a released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the holder keeps no references to the row's
     * views.
     */
    protected void unbind(T target) {
      target.iconIv = null;
      target.nameTv = null;
      target.timeTv = null;
      target.tagTv = null;
      target.messageTv = null;
      target.tv_more = null;
      target.llMore = null;
    }
  }
}
