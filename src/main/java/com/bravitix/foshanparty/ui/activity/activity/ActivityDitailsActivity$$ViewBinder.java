/*
 * Connects ActivityDitailsActivity's annotated fields to the views of its layout and routes clicks
 * on four of those views to onViewClicked. bind looks up each required view by id, casts it to the
 * field's type and assigns it directly into the target, so those fields cannot be private. The
 * four clickable views are also stored on the InnerUnbinder. Later the unbinder clears their
 * listeners and nulls every bound field, so the activity lets go of its views, and calling unbind
 * a second time throws.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollListView;

public class ActivityDitailsActivity$$ViewBinder<T extends com.bravitix.foshanparty.ui.activity.activity.ActivityDitailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it while it is
    // bound.
    ActivityDitailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    target.topBlack = finder.<ImageView>castView(view, R.id.top_black, "field 'topBlack'");
    unbinder.topBlackView = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding them, so onViewClicked
    // gets one click per burst. All four clickable views use the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are only looked up and cast; the unbinder keeps no reference to
    // them.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.<TextView>castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = finder.<TextView>castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = finder.<TextView>castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.order_play_mode, "field 'orderPlayMode'");
    target.orderPlayMode = finder.<TextView>castView(view, R.id.order_play_mode, "field 'orderPlayMode'");
    view = finder.findRequiredView(source, R.id.order_banner, "field 'orderBanner'");
    target.orderBanner = finder.<ImageView>castView(view, R.id.order_banner, "field 'orderBanner'");
    view = finder.findRequiredView(source, R.id.order_title, "field 'orderTitle'");
    target.orderTitle = finder.<TextView>castView(view, R.id.order_title, "field 'orderTitle'");
    view = finder.findRequiredView(source, R.id.order_star_to_end, "field 'orderStarToEnd'");
    target.orderStarToEnd = finder.<TextView>castView(view, R.id.order_star_to_end, "field 'orderStarToEnd'");
    view = finder.findRequiredView(source, R.id.order_address, "field 'orderAddress'");
    target.orderAddress = finder.<TextView>castView(view, R.id.order_address, "field 'orderAddress'");
    view = finder.findRequiredView(source, R.id.order_limit_number, "field 'orderLimitNumber'");
    target.orderLimitNumber = finder.<TextView>castView(view, R.id.order_limit_number, "field 'orderLimitNumber'");
    view = finder.findRequiredView(source, R.id.order_endTime, "field 'orderEndTime'");
    target.orderEndTime = finder.<TextView>castView(view, R.id.order_endTime, "field 'orderEndTime'");
    view = finder.findRequiredView(source, R.id.order_describe, "field 'orderDescribe'");
    target.orderDescribe = finder.<TextView>castView(view, R.id.order_describe, "field 'orderDescribe'");
    view = finder.findRequiredView(source, R.id.messageNumTv, "field 'messageNumTv'");
    target.messageNumTv = finder.<TextView>castView(view, R.id.messageNumTv, "field 'messageNumTv'");
    view = finder.findRequiredView(source, R.id.order_btn_Online_msg, "field 'orderBtnOnlineMsg' and method 'onViewClicked'");
    target.orderBtnOnlineMsg = finder.<Button>castView(view, R.id.order_btn_Online_msg, "field 'orderBtnOnlineMsg'");
    unbinder.orderBtnOnlineMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_sign_up, "field 'orderSignUp' and method 'onViewClicked'");
    target.orderSignUp = finder.<Button>castView(view, R.id.order_sign_up, "field 'orderSignUp'");
    unbinder.orderSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to NoScrollListView, the field's declared type, so a view of a different class under
    // this id fails in castView.
    view = finder.findRequiredView(source, R.id.evaluateList, "field 'evaluateList'");
    target.evaluateList = finder.<NoScrollListView>castView(view, R.id.evaluateList, "field 'evaluateList'");
    view = finder.findRequiredView(source, R.id.bt_check_order, "field 'btCheck' and method 'onViewClicked'");
    target.btCheck = finder.<Button>castView(view, R.id.bt_check_order, "field 'btCheck'");
    unbinder.btCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this returned unbinder in order to release the bindings later.
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can supply its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ActivityDitailsActivity> implements Unbinder {
    /**
     * Cleared by the first unbind and used afterwards as the marker that bindings are already
     * gone.
     */
    private T target;

    View topBlackView;

    View orderBtnOnlineMsgView;

    View orderSignUpView;

    View btCheckView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than through the target's fields. Each
     * field is then set to null so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      topBlackView.setOnClickListener(null);
      target.topBlack = null;
      target.topTitle = null;
      target.topRight = null;
      target.orderPrice = null;
      target.orderPlayMode = null;
      target.orderBanner = null;
      target.orderTitle = null;
      target.orderStarToEnd = null;
      target.orderAddress = null;
      target.orderLimitNumber = null;
      target.orderEndTime = null;
      target.orderDescribe = null;
      target.messageNumTv = null;
      orderBtnOnlineMsgView.setOnClickListener(null);
      target.orderBtnOnlineMsg = null;
      orderSignUpView.setOnClickListener(null);
      target.orderSignUp = null;
      target.evaluateList = null;
      btCheckView.setOnClickListener(null);
      target.btCheck = null;
    }
  }
}
