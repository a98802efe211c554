/*
 * Wires an item row's views into a ViewHolder: bind looks up each of thirteen ids in the source
 * view, casts each view and stores it in the matching field, then hands back an unbinder that
 * holds the same holder. Calling unbind on that result nulls those thirteen fields once, so the
 * holder stops referencing the row's views.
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

public class ItemListAdapter$ViewHolder$$ViewBinder<T extends ItemListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, but it only reaches the caller if every required
    // view below is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error. castView then converts the view to the field's type and fails with the
    // same text if the view is of another class.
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
    // Here the layout id and the field name differ, so the message names the field skillBtn rather
    // than the id.
    view = finder.findRequiredView(source, R.id.skill_btn, "field 'skillBtn'");
    target.skillBtn = finder.castView(view, R.id.skill_btn, "field 'skillBtn'");
    return unbinder;
  }

  /**
   * Kept as a protected hook so a subclass can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ItemListAdapter.ViewHolder> implements Unbinder {
    /**
     * Null once unbind has run; this is how a repeat call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, so a second unbind() hits the check above and
      // throws instead of touching the holder again.
      target = null;
    }

    /**
     * Must list the same thirteen fields that bind assigns; a field left out keeps its view after
     * unbinding.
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
