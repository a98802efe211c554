/*
 * Binds the eleven views of a PartyMenmberShareAdapter.ViewHolder from a row view and returns an
 * Unbinder that nulls them again. Each id is found with findRequiredView and, except for xian,
 * cast to its field's type before it is stored. The InnerUnbinder holds the holder until its
 * single unbind call.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class PartyMenmberShareAdapter$ViewHolder$$ViewBinder<T extends PartyMenmberShareAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first, so it already references the target even if a later lookup
    // throws.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.thingIv, "field 'thingIv'");
    target.thingIv = finder.castView(view, R.id.thingIv, "field 'thingIv'");
    view = finder.findRequiredView(source, R.id.thingNameTv, "field 'thingNameTv'");
    target.thingNameTv = finder.castView(view, R.id.thingNameTv, "field 'thingNameTv'");
    view = finder.findRequiredView(source, R.id.thingPriceTv, "field 'thingPriceTv'");
    target.thingPriceTv = finder.castView(view, R.id.thingPriceTv, "field 'thingPriceTv'");
    view = finder.findRequiredView(source, R.id.seeTv, "field 'seeTv'");
    target.seeTv = finder.castView(view, R.id.seeTv, "field 'seeTv'");
    view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
    // The description names the field, so a missing tv_score0 view is reported as 'tvScore0'.
    view = finder.findRequiredView(source, R.id.tv_score0, "field 'tvScore0'");
    target.tvScore0 = finder.castView(view, R.id.tv_score0, "field 'tvScore0'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.orderStatusTv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.orderStatusTv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.xian, "field 'xian'");
    // xian is declared as a plain View, so it is stored without a cast.
    target.xian = view;
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PartyMenmberShareAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears every field that bind set, including xian and ivHome.
     */
    protected void unbind(T target) {
      target.thingIv = null;
      target.thingNameTv = null;
      target.thingPriceTv = null;
      target.seeTv = null;
      target.messageTv = null;
      target.tvScore0 = null;
      target.tvState = null;
      target.orderStatusTv = null;
      target.tvScore = null;
      target.xian = null;
      target.ivHome = null;
    }
  }
}
