/*
 * Binds the address list screen's views to its fields and connects its two clickable views to
 * onViewClicked. It returns an unbinder that undoes both steps. bind looks up each view by id and
 * casts it into the matching field on the target. For the add button and the back area it also
 * keeps the view on the unbinder, so that view's listener can be removed later. unbind may run
 * once per bind, because the unbinder drops its target after the first call.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lv_address'");
    target.lv_address = finder.castView(view, R.id.lv_address, "field 'lv_address'");
    view = finder.findRequiredView(source, R.id.bt_add_address, "field 'bt_add_address' and method 'onViewClicked'");
    target.bt_add_address = finder.castView(view, R.id.bt_add_address, "field 'bt_add_address'");
    unbinder.btAddAddressView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a double tap
    // does not open the new-address screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressListActivity> implements Unbinder {
    private T target;

    View btAddAddressView;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of touching fields that are already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lv_address = null;

      // Listeners are removed through the views kept at bind time, because the target fields are
      // set to null in the same pass.
      btAddAddressView.setOnClickListener(null);
      target.bt_add_address = null;
      target.tvMainTitle = null;

      rlBackView.setOnClickListener(null);
      target.rlBack = null;
    }
  }
}
