/*
 * Looks up each view of a help-request row by its resource id and stores it in the matching field
 * of a MySeekHelpAdapter.MyHelpHolder. It returns an Unbinder that later sets the same fields back
 * to null. bind must run before the holder's fields are read, and the returned unbinder can clear
 * them only once. The fields firstLine, line2 and line are stored as plain View; every other field
 * is converted to its declared type through castView.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollGridView;

/**
 * T is bounded by MyHelpHolder, so the same binder also fills a subclass of the holder.
 */
public class MySeekHelpAdapter$MyHelpHolder$$ViewBinder<T extends MySeekHelpAdapter.MyHelpHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so the caller can later
    // clear exactly the fields set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a field description, which ButterKnife uses in its error message when the
    // id is absent from the row layout.
    view = finder.findRequiredView(source, R.id.firstLine, "field 'firstLine'");
    // View-typed fields need no cast, so the found view is assigned directly.
    target.firstLine = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.helpIconIv, "field 'helpIconIv'");
    target.helpIconIv = finder.castView(view, R.id.helpIconIv, "field 'helpIconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.jifenIv, "field 'jifenIv'");
    target.jifenIv = finder.castView(view, R.id.jifenIv, "field 'jifenIv'");
    view = finder.findRequiredView(source, R.id.scoreTv, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.scoreTv, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    // timeTv is bound from the formTv id, while the description names timeTv, so a lookup error
    // reports the holder's field name.
    view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.formTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.commentTv, "field 'commentTv'");
    target.commentTv = finder.castView(view, R.id.commentTv, "field 'commentTv'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.picGrid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.picGrid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.locationTv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.locationTv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.phone2Tv, "field 'phone2Tv'");
    target.phone2Tv = finder.castView(view, R.id.phone2Tv, "field 'phone2Tv'");
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.buttonsRl, "field 'buttonsRl'");
    target.buttonsRl = finder.castView(view, R.id.buttonsRl, "field 'buttonsRl'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.locationLL, "field 'locationLL'");
    target.locationLL = finder.castView(view, R.id.locationLL, "field 'locationLL'");
    view = finder.findRequiredView(source, R.id.phoneLL, "field 'phoneLL'");
    target.phoneLL = finder.castView(view, R.id.phoneLL, "field 'phoneLL'");
    view = finder.findRequiredView(source, R.id.itemInfoPartRl, "field 'itemInfoPartRl'");
    target.itemInfoPartRl = finder.castView(view, R.id.itemInfoPartRl, "field 'itemInfoPartRl'");
    // By this point all twenty fields have been assigned.
    return unbinder;
  }

  /**
   * This is a protected hook: a subclass can return its own InnerUnbinder that clears additional
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder until unbind() runs; after that the reference is dropped.
   */
  protected static class InnerUnbinder<T extends MySeekHelpAdapter.MyHelpHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the unbinder stop keeping the holder reachable.
      target = null;
    }

    /**
     * Clears the same twenty fields that bind assigned; a field added to bind also needs a line
     * here.
     */
    protected void unbind(T target) {
      target.firstLine = null;
      target.line2 = null;
      target.helpIconIv = null;
      target.nameTv = null;
      target.tagTv = null;
      target.jifenIv = null;
      target.scoreTv = null;
      target.phoneTv = null;
      target.timeTv = null;
      target.commentTv = null;
      target.contentTv = null;
      target.picGrid = null;
      target.locationTv = null;
      target.phone2Tv = null;
      target.rightBtn = null;
      target.buttonsRl = null;
      target.line = null;
      target.locationLL = null;
      target.phoneLL = null;
      target.itemInfoPartRl = null;
    }
  }
}
