package com.bravitix.foshanparty.ui.branch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

/**
 * Fills each field of a HelpAdapter ViewHolder with the matching view from a row, looking it up as
 * a required view and casting it to the field's type. No click listeners are attached, so the
 * returned unbinder only nulls the fields, and it works once only.
 */
public class HelpAdapter$ViewHolder$$ViewBinder<T extends HelpAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.helpIconIv, "field 'helpIconIv'");
    target.helpIconIv = finder.castView(view, R.id.helpIconIv, "field 'helpIconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.helpContentTv, "field 'helpContentTv'");
    target.helpContentTv = finder.castView(view, R.id.helpContentTv, "field 'helpContentTv'");
    // The formTv view id fills the timeTv field, which is the field the adapter uses for the
    // creation time.
    view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.formTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.locationTv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.locationTv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.itemLL, "field 'itemLL'");
    target.itemLL = finder.castView(view, R.id.itemLL, "field 'itemLL'");
    // The unbinder keeps a reference to the holder until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HelpAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.helpIconIv = null;
      target.nameTv = null;
      target.tagTv = null;
      target.helpContentTv = null;
      target.timeTv = null;
      target.locationTv = null;
      target.phoneTv = null;
      target.itemLL = null;
    }
  }
}
