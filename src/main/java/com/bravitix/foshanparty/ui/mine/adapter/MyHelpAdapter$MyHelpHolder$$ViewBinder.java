/*
 * Binds each view field of a MyHelpHolder to its view in a row layout, and clears those fields
 * again later. bind looks up every required id in the source through the Finder, casts the typed
 * views, and stores them in the target. It then returns an InnerUnbinder that holds the same
 * target. Calling unbind on that object nulls the same fields, and a second call throws because
 * the target reference has already been dropped.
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

@SuppressWarnings("unchecked")
public class MyHelpAdapter$MyHelpHolder$$ViewBinder<T extends MyHelpAdapter.MyHelpHolder> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, so it refers to the same holder whose fields are
   * filled below. findRequiredView fails on a missing id instead of returning null, which is why
   * no null checks follow; the quoted description is what appears in that failure.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    MyHelpAdapter$MyHelpHolder$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // firstLine, line2 and line are plain Views, so they are stored without a castView step.
    view = finder.findRequiredView(source, R.id.firstLine, "field 'firstLine'");
    target.firstLine = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.helpIconIv, "field 'helpIconIv'");
    target.helpIconIv = (ImageView) finder.castView(view, R.id.helpIconIv, "field 'helpIconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = (ImageView) finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.jifenIv, "field 'jifenIv'");
    target.jifenIv = (ImageView) finder.castView(view, R.id.jifenIv, "field 'jifenIv'");
    view = finder.findRequiredView(source, R.id.scoreTv, "field 'scoreTv'");
    target.scoreTv = (TextView) finder.castView(view, R.id.scoreTv, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = (TextView) finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    // timeTv is looked up under the formTv id, the same id its @BindView names; the description
    // string names the field, not the id.
    view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.formTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.commentTv, "field 'commentTv'");
    target.commentTv = (TextView) finder.castView(view, R.id.commentTv, "field 'commentTv'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.contentTv, "field 'contentTv'");
    // The view at picGrid must be the app's NoScrollGridView, or castView fails here rather than
    // later in the adapter.
    view = finder.findRequiredView(source, R.id.picGrid, "field 'picGrid'");
    target.picGrid = (NoScrollGridView) finder.castView(view, R.id.picGrid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.locationTv, "field 'locationTv'");
    target.locationTv = (TextView) finder.castView(view, R.id.locationTv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.phone2Tv, "field 'phone2Tv'");
    target.phone2Tv = (TextView) finder.castView(view, R.id.phone2Tv, "field 'phone2Tv'");
    view = finder.findRequiredView(source, R.id.locationLL, "field 'locationLL'");
    target.locationLL = (LinearLayout) finder.castView(view, R.id.locationLL, "field 'locationLL'");
    view = finder.findRequiredView(source, R.id.phoneLL, "field 'phoneLL'");
    target.phoneLL = (LinearLayout) finder.castView(view, R.id.phoneLL, "field 'phoneLL'");
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'");
    target.rightBtn = (Button) finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.buttonsRl, "field 'buttonsRl'");
    target.buttonsRl = (RelativeLayout) finder.castView(view, R.id.buttonsRl, "field 'buttonsRl'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    // The caller keeps this object to release the nineteen views when the row is discarded.
    return viewBinding;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder subtype that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound holder until unbind is called; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends MyHelpAdapter.MyHelpHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, this keeps the cleared-state check and the dropping of target in one place,
     * even when a subclass overrides unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what makes any later call hit the exception above.
      target = null;
    }

    /**
     * Clears exactly the nineteen fields that bind set, so the holder no longer keeps the row
     * views alive; a subclass that binds more fields can override this.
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
      target.locationLL = null;
      target.phoneLL = null;
      target.rightBtn = null;
      target.buttonsRl = null;
      target.line = null;
    }
  }
}
