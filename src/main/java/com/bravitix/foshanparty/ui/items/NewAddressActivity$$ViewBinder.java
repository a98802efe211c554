/*
 * Binds NewAddressActivity's title, region text, back container, clear and save buttons and three
 * text inputs. Clicks on the region text, back, clear, save and the map icon go to onViewClicked.
 * Each view is found by id with findRequiredView, so a layout missing any of these ids fails at
 * bind time. Clickable views are also stored in the InnerUnbinder, whose unbind removes their
 * listeners and nulls the activity's fields; it works once and throws on a second call.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class NewAddressActivity$$ViewBinder<T extends NewAddressActivity> implements ViewBinder<T> {
  /**
   * All five listeners call the same target.onViewClicked, which tells the source apart by view
   * id.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onViewClicked'");
    target.tv_province = finder.castView(view, R.id.tv_province, "field 'tv_province'");
    unbinder.tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_address_clear, "field 'new_address_clear' and method 'onViewClicked'");
    target.new_address_clear = finder.castView(view, R.id.new_address_clear, "field 'new_address_clear'");
    unbinder.newAddressClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_address_save, "field 'new_address_save' and method 'onViewClicked'");
    target.new_address_save = finder.castView(view, R.id.new_address_save, "field 'new_address_save'");
    unbinder.newAddressSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'et_detail_address'");
    target.et_detail_address = finder.castView(view, R.id.et_detail_address, "field 'et_detail_address'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    // The map icon has no field on the activity; it is found only to attach the listener, so the
    // unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.iv_didian, "method 'onViewClicked'");
    unbinder.ivDidianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewAddressActivity> implements Unbinder {
    private T target;

    View tvProvinceView;

    View rlBackView;

    View newAddressClearView;

    View newAddressSaveView;

    View ivDidianView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is non-null until the first unbind and null after it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each view the listener is removed before its field is cleared; iv_didian has no field,
     * so only its listener is removed.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      tvProvinceView.setOnClickListener(null);
      target.tv_province = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      newAddressClearView.setOnClickListener(null);
      target.new_address_clear = null;
      newAddressSaveView.setOnClickListener(null);
      target.new_address_save = null;
      target.et_detail_address = null;
      target.et_phone = null;
      target.et_name = null;
      ivDidianView.setOnClickListener(null);
    }
  }
}
