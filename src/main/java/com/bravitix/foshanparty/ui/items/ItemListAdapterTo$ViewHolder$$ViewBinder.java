/*
 * Wires each view of one list row into the matching field of an ItemListAdapterTo.ViewHolder, and
 * undoes that wiring later. bind looks up all thirteen views by id through the ButterKnife Finder,
 * casts each one to its field type, and returns an InnerUnbinder that holds the target. Calling
 * unbind on that object nulls the same thirteen fields and drops the target. So bind must run
 * first, and unbind may run only once for each bind.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ItemListAdapterTo$ViewHolder$$ViewBinder<T extends ItemListAdapterTo.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every view is found.
    // The quoted field name in each call is the text used in the error thrown when an id is
    // missing from source.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.thingIv, "field 'thingIv'");
    target.thingIv = finder.castView(view, R.id.thingIv, "field 'thingIv'");
    view = finder.findRequiredView(source, R.id.thingNameTv, "field 'thingNameTv'");
    target.thingNameTv = finder.castView(view, R.id.thingNameTv, "field 'thingNameTv'");
    view = finder.findRequiredView(source, R.id.thingPriceTv, "field 'thingPriceTv'");
    target.thingPriceTv = finder.castView(view, R.id.thingPriceTv, "field 'thingPriceTv'");
    view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
    view = finder.findRequiredView(source, R.id.seeTv, "field 'seeTv'");
    target.seeTv = finder.castView(view, R.id.seeTv, "field 'seeTv'");
    view = finder.findRequiredView(source, R.id.orderStatusTv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.orderStatusTv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.callSellerTv, "field 'callSellerTv'");
    target.callSellerTv = finder.castView(view, R.id.callSellerTv, "field 'callSellerTv'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.buttonsRl, "field 'buttonsRl'");
    target.buttonsRl = finder.castView(view, R.id.buttonsRl, "field 'buttonsRl'");
    view = finder.findRequiredView(source, R.id.sellout, "field 'sellout'");
    target.sellout = finder.castView(view, R.id.sellout, "field 'sellout'");
    // The view id is skill_btn while the field is skillBtn, so the id and the field name differ
    // here.
    view = finder.findRequiredView(source, R.id.skill_btn, "field 'skillBtn'");
    target.skillBtn = finder.castView(view, R.id.skill_btn, "field 'skillBtn'");
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can return its own InnerUnbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ItemListAdapterTo.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes a second unbind fail loudly rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing lets the holder be collected and marks this unbinder as
      // spent.
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned; a subclass overriding this should call super
     * so these stay cleared.
     */
    protected void unbind(T target) {
      target.thingIv = null;
      target.thingNameTv = null;
      target.thingPriceTv = null;
      target.messageTv = null;
      target.seeTv = null;
      target.orderStatusTv = null;
      target.callSellerTv = null;
      target.tv_score = null;
      target.rightBtn = null;
      target.leftBtn = null;
      target.buttonsRl = null;
      target.sellout = null;
      target.skillBtn = null;
    }
  }
}
