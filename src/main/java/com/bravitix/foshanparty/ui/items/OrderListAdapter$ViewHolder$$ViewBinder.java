/*
 * Binds the nine views of an OrderListAdapter.ViewHolder from a row view and returns an Unbinder
 * that nulls them again. bind looks up each id in the source with findRequiredView, casts it to
 * the field's type and stores it straight into the holder. The returned InnerUnbinder keeps the
 * holder until its single unbind call.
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

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target. If a required id
    // is absent, findRequiredView throws and the fields after it stay unassigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, not the id, and is what an error for a missing view
    // reports.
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
    view = finder.findRequiredView(source, R.id.callSellerTv, "field 'callSellerTv'");
    target.callSellerTv = finder.castView(view, R.id.callSellerTv, "field 'callSellerTv'");
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.buttonsRl, "field 'buttonsRl'");
    target.buttonsRl = finder.castView(view, R.id.buttonsRl, "field 'buttonsRl'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first call target is null, so a second call throws and each binding can be
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the same nine fields that bind set, so the holder no longer references the row's
     * views.
     */
    protected void unbind(T target) {
      target.thingIv = null;
      target.thingNameTv = null;
      target.thingPriceTv = null;
      target.messageTv = null;
      target.seeTv = null;
      target.callSellerTv = null;
      target.rightBtn = null;
      target.leftBtn = null;
      target.buttonsRl = null;
    }
  }
}
