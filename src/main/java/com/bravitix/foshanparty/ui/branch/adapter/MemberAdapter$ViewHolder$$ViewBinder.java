/*
 * Wires a MemberAdapter.ViewHolder to its row layout. bind looks up the icon, name, skills and tag
 * views by id in the source view and casts each one into the matching holder field. It returns an
 * unbinder that later clears those four fields.
 */
package com.bravitix.foshanparty.ui.branch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MemberAdapter$ViewHolder$$ViewBinder<T extends MemberAdapter.ViewHolder>
    implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, so all four ids must exist
    // in the row layout.
    view = finder.findRequiredView(source, R.id.memberIconIv, "field 'memberIconIv'");
    target.memberIconIv = finder.castView(view, R.id.memberIconIv, "field 'memberIconIv'");
    view = finder.findRequiredView(source, R.id.memberNameTv, "field 'memberNameTv'");
    target.memberNameTv = finder.castView(view, R.id.memberNameTv, "field 'memberNameTv'");
    view = finder.findRequiredView(source, R.id.skillsTv, "field 'skillsTv'");
    target.skillsTv = finder.castView(view, R.id.skillsTv, "field 'skillsTv'");
    view = finder.findRequiredView(source, R.id.tagIv, "field 'tagIv'");
    target.tagIv = finder.castView(view, R.id.tagIv, "field 'tagIv'");
    return unbinder;
  }

  /**
   * Protected, so a subclass may return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bravitix.foshanparty.ui.branch.adapter.MemberAdapter.ViewHolder>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulling the fields drops the holder's references to the row's views.
      target.memberIconIv = null;
      target.memberNameTv = null;
      target.skillsTv = null;
      target.tagIv = null;
    }
  }
}
