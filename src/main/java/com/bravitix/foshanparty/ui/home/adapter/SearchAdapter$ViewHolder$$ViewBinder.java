/*
 * Binds the eleven view fields of SearchAdapter.ViewHolder by resource id from a row view, casting
 * each found view to its field's type, and returns an Unbinder that nulls them all. bind and the
 * unbinder share only the target holder, and unbind may run once.
 */
package com.bravitix.foshanparty.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every id is looked up as required; a layout lacking one fails here, and the error names the
    // quoted field.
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
    view = finder.findRequiredView(source, R.id.tv_score0, "field 'tvScore0'");
    target.tvScore0 = finder.castView(view, R.id.tv_score0, "field 'tvScore0'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.orderStatusTv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.orderStatusTv, "field 'orderStatusTv'");
    // xian is declared as a plain View, so the found view is assigned as it is, without a cast.
    view = finder.findRequiredView(source, R.id.xian, "field 'xian'");
    target.xian = view;
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    // rl_root is the row's root layout; SearchAdapter attaches the row's click listener to it.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works once: target is nulled after clearing, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind, xian and rl_root included, is nulled here so the holder drops its
     * view references.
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
      target.xian = null;
      target.ivHome = null;
      target.rl_root = null;
    }
  }
}
