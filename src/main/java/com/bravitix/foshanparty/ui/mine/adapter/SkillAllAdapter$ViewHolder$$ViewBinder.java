/*
 * Binds a skill-category row's title TextView and nested NoScrollGridView into a
 * SkillAllAdapter.ViewHolder. The returned InnerUnbinder holds that holder until unbind clears
 * both fields.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollGridView;

public class SkillAllAdapter$ViewHolder$$ViewBinder<T extends SkillAllAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SkillAllAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.itemSkillGrid, "field 'itemSkillGrid'");
    // castView gives the found view the field's NoScrollGridView type.
    target.itemSkillGrid = finder.castView(view, R.id.itemSkillGrid, "field 'itemSkillGrid'");
    return unbinder;
  }

  protected SkillAllAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SkillAllAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SkillAllAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here with "Bindings
      // already cleared."
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTv = null;
      target.itemSkillGrid = null;
    }
  }
}
