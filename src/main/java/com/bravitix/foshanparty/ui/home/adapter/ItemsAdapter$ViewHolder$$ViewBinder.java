/*
 * Binds the five view fields of ItemsAdapter.ViewHolder by resource id from a row view and returns
 * an Unbinder that clears them again; that unbinder may be used only once.
 */
package com.bravitix.foshanparty.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ItemsAdapter$ViewHolder$$ViewBinder<T extends ItemsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: a missing id fails the bind, and the quoted field name is what the
    // error reports.
    view = finder.findRequiredView(source, R.id.itemPicIv, "field 'itemPicIv'");
    target.itemPicIv = finder.castView(view, R.id.itemPicIv, "field 'itemPicIv'");
    view = finder.findRequiredView(source, R.id.itemNameTv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.itemNameTv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.itemSellerTv, "field 'itemSellerTv'");
    target.itemSellerTv = finder.castView(view, R.id.itemSellerTv, "field 'itemSellerTv'");
    view = finder.findRequiredView(source, R.id.itemDesTv, "field 'itemDesTv'");
    target.itemDesTv = finder.castView(view, R.id.itemDesTv, "field 'itemDesTv'");
    view = finder.findRequiredView(source, R.id.itemPriceTv, "field 'itemPriceTv'");
    target.itemPriceTv = finder.castView(view, R.id.itemPriceTv, "field 'itemPriceTv'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ItemsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields drops the holder's references to the row's views.
     */
    protected void unbind(T target) {
      target.itemPicIv = null;
      target.itemNameTv = null;
      target.itemSellerTv = null;
      target.itemDesTv = null;
      target.itemPriceTv = null;
    }
  }
}
