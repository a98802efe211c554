/*
 * Binds MyItemNewAdapter.ViewHolder's nine view fields to the views of one row, with that row view
 * passed as the source. Each view is fetched with findRequiredView, so a missing id fails at bind
 * time with the field name in the message, and is then cast to the field's type. No listeners are
 * attached here, because the adapter sets them on every bind. The unbinder therefore only nulls
 * fields.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MyItemNewAdapter$ViewHolder$$ViewBinder<T extends MyItemNewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned at the end, still holding the same
    // holder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.thingIv, "field 'thingIv'");
    target.thingIv = finder.castView(view, R.id.thingIv, "field 'thingIv'");
    view = finder.findRequiredView(source, R.id.thingNameTv, "field 'thingNameTv'");
    target.thingNameTv = finder.castView(view, R.id.thingNameTv, "field 'thingNameTv'");
    view = finder.findRequiredView(source, R.id.stateTv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.stateTv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.thingPriceTv, "field 'thingPriceTv'");
    target.thingPriceTv = finder.castView(view, R.id.thingPriceTv, "field 'thingPriceTv'");
    view = finder.findRequiredView(source, R.id.orderStatusTv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.orderStatusTv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.callSellerTv, "field 'callSellerTv'");
    target.callSellerTv = finder.castView(view, R.id.callSellerTv, "field 'callSellerTv'");
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.itemRL, "field 'itemRL'");
    target.itemRL = finder.castView(view, R.id.itemRL, "field 'itemRL'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyItemNewAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Fields are nulled in the order they were bound, and nothing else is released.
      target.thingIv = null;
      target.thingNameTv = null;
      target.stateTv = null;
      target.thingPriceTv = null;
      target.orderStatusTv = null;
      target.callSellerTv = null;
      target.rightBtn = null;
      target.leftBtn = null;
      target.itemRL = null;
    }
  }
}
