/*
 * Binds the title text view and the skill RecyclerView into the activity for ButterKnife, and
 * clears them through InnerUnbinder. Both views are required, so a layout missing either id fails
 * inside bind. unbind works once: it nulls both fields and drops its target reference, and any
 * later call throws IllegalStateException.
 */
package com.bravitix.foshanparty.ui.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class SkillListActivity$$ViewBinder<T extends SkillListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.skill_activity_recycler, "field 'skillRecycler'");
    target.skillRecycler = finder.castView(view, R.id.skill_activity_recycler, "field 'skillRecycler'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SkillListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the view fields so the activity no longer holds the views after unbinding.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.skillRecycler = null;
    }
  }
}
