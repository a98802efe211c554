/*
 * Connects MyFragment to its inflated layout. bind looks up each view by id in a source view and
 * casts it into the matching field of the fragment. For clickable views it also installs a
 * listener that forwards to the fragment's single onViewClicked handler. Views that carry a
 * listener are also kept in an InnerUnbinder, which bind returns; its unbind later removes those
 * listeners and nulls the fragment fields. MyFragment.onCreateView starts this by calling
 * ButterKnife.bind with the fragment and its root view, so every id used here must exist in that
 * layout, and unbind can run only once per bind.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a binder for a subclass of MyFragment reuse this code, and
 * createUnbinder is the hook such a binder overrides to return its own unbinder.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  /**
   * Runs the lookups in a fixed sequence and stops at the first missing view, since
   * findRequiredView throws rather than returning null; fields set before that point stay
   * assigned. The description string passed with each id only feeds that error message. The local
   * view is reused for each lookup, and each listener captures target rather than that variable.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.isTrueTv, "field 'isTrueTv'");
    target.isTrueTv = finder.castView(view, R.id.isTrueTv, "field 'isTrueTv'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    // For a view that is both a field and a click source, the description names both uses, so a
    // missing id reports both.
    view = finder.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onViewClicked'");
    target.rlMine = finder.castView(view, R.id.rl_mine, "field 'rlMine'");
    // The view is kept in the unbinder as well as in the fragment field because unbind clears the
    // field but still needs the view to detach its listener.
    unbinder.rlMineView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any view
    // using it until the main thread runs its next posted message, so a quick double tap opens
    // only one screen. Every listener here passes the clicked view to onViewClicked, which chooses
    // the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_identity, "field 'rlIdentity' and method 'onViewClicked'");
    target.rlIdentity = finder.castView(view, R.id.rl_identity, "field 'rlIdentity'");
    unbinder.rlIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_request, "field 'rlMyRequest' and method 'onViewClicked'");
    target.rlMyRequest = finder.castView(view, R.id.rl_my_request, "field 'rlMyRequest'");
    unbinder.rlMyRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_help, "field 'rlMyHelp' and method 'onViewClicked'");
    target.rlMyHelp = finder.castView(view, R.id.rl_my_help, "field 'rlMyHelp'");
    unbinder.rlMyHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_points, "field 'rlPoints' and method 'onViewClicked'");
    target.rlPoints = finder.castView(view, R.id.rl_points, "field 'rlPoints'");
    unbinder.rlPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_advice, "field 'rlAdvice' and method 'onViewClicked'");
    target.rlAdvice = finder.castView(view, R.id.rl_advice, "field 'rlAdvice'");
    unbinder.rlAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_call_service, "field 'rlCallService' and method 'onViewClicked'");
    target.rlCallService = finder.castView(view, R.id.rl_call_service, "field 'rlCallService'");
    unbinder.rlCallServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a click listener, such as the title and the back container, get no slot
    // in the unbinder; unbind only nulls their fields.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.rl_items, "field 'rlItems' and method 'onViewClicked'");
    target.rlItems = finder.castView(view, R.id.rl_items, "field 'rlItems'");
    unbinder.rlItemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = finder.castView(view, R.id.logoutBtn, "field 'logoutBtn'");
    unbinder.logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myNeighborTv, "field 'myNeighborTv'");
    target.myNeighborTv = finder.castView(view, R.id.myNeighborTv, "field 'myNeighborTv'");
    view = finder.findRequiredView(source, R.id.rl_neighbor, "field 'rlNeighbor' and method 'onViewClicked'");
    target.rlNeighbor = finder.castView(view, R.id.rl_neighbor, "field 'rlNeighbor'");
    unbinder.rlNeighborView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_get, "field 'rlMyGet' and method 'onViewClicked'");
    target.rlMyGet = finder.castView(view, R.id.rl_my_get, "field 'rlMyGet'");
    unbinder.rlMyGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = finder.castView(view, R.id.rl_collection, "field 'rlCollection'");
    unbinder.rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share_room, "field 'rlShareRoom' and method 'onViewClicked'");
    target.rlShareRoom = finder.castView(view, R.id.rl_share_room, "field 'rlShareRoom'");
    unbinder.rlShareRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fabulous, "field 'rlFabulous' and method 'onViewClicked'");
    target.rlFabulous = finder.castView(view, R.id.rl_fabulous, "field 'rlFabulous'");
    unbinder.rlFabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container rl_right gets no listener; of this pair only iv_right, bound next, reacts to
    // taps.
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = finder.castView(view, R.id.rl_right, "field 'rl_right'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade, "field 'grade'");
    target.grade = finder.castView(view, R.id.grade, "field 'grade'");
    view = finder.findRequiredView(source, R.id.iv_my_address, "field 'ivMyAddress'");
    target.ivMyAddress = finder.castView(view, R.id.iv_my_address, "field 'ivMyAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    unbinder.rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_release, "field 'myRelease' and method 'onViewClicked'");
    target.myRelease = finder.castView(view, R.id.rl_my_release, "field 'myRelease'");
    unbinder.myReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ac_list, "field 'rLList' and method 'onViewClicked'");
    target.rLList = finder.castView(view, R.id.rl_ac_list, "field 'rLList'");
    unbinder.rLListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_join_release, "field 'rl_my_join_release' and method 'onViewClicked'");
    target.rl_my_join_release = finder.castView(view, R.id.rl_my_join_release, "field 'rl_my_join_release'");
    unbinder.rlMyJoinReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no field in the fragment: they are looked up only to attach a
    // click listener, so the unbinder's reference is the only handle kept on them. onViewClicked
    // receives them by id like the others.
    view = finder.findRequiredView(source, R.id.rl_material, "method 'onViewClicked'");
    unbinder.rlMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_publish, "method 'onViewClicked'");
    unbinder.rlPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_buying, "method 'onViewClicked'");
    unbinder.rlBuyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_selling, "method 'onViewClicked'");
    unbinder.rlSellingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
    unbinder.rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_synthesize, "method 'onViewClicked'");
    unbinder.rlHomeSynthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_provide_aged, "method 'onViewClicked'");
    unbinder.rlProvideAgedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller holds this object to undo the bindings; bind itself keeps no reference to it.
    return unbinder;
  }

  /**
   * Kept as a separate factory method so a binder for a subclass can return its own InnerUnbinder
   * subclass and extend unbind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment and each view given a listener, so both halves of bind can be reversed
   * later; a null target doubles as the already-unbound marker.
   */
  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    private T target;

    /**
     * Each view slot is assigned once in bind and read only by unbind(T) to remove that view's
     * listener; views without a listener have no slot here.
     */
    View rlMineView;

    View rlIdentityView;

    View rlMyRequestView;

    View rlMyHelpView;

    View rlPointsView;

    View rlAdviceView;

    View rlCallServiceView;

    View rlItemsView;

    View logoutBtnView;

    View rlNeighborView;

    View rlMyGetView;

    View rlCollectionView;

    View rlShareRoomView;

    View rlFabulousView;

    View ivRightView;

    View rlAddressView;

    View myReleaseView;

    View rLListView;

    View rlMyJoinReleaseView;

    View rlMaterialView;

    View rlPublishView;

    View rlBuyingView;

    View rlSellingView;

    View rlHelpView;

    View rlHomeSynthesizeView;

    View rlProvideAgedView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the guard and the clearing of target always wrap any subclass cleanup. A
     * second call throws IllegalStateException instead of touching the views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after cleanup makes later calls hit the guard and drops this object's hold
      // on the fragment.
      target = null;
    }

    /**
     * Undoes bind in the same sequence. For each clickable view the listener is removed through
     * the stored view before the fragment field is nulled, and plain fields are simply nulled.
     * Example: for rlMine, rlMineView.setOnClickListener(null) runs first, then target.rlMine =
     * null. The stored view references themselves are left set.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.isTrueTv = null;
      target.tvPhoneNumber = null;
      rlMineView.setOnClickListener(null);
      target.rlMine = null;
      rlIdentityView.setOnClickListener(null);
      target.rlIdentity = null;
      rlMyRequestView.setOnClickListener(null);
      target.rlMyRequest = null;
      rlMyHelpView.setOnClickListener(null);
      target.rlMyHelp = null;
      rlPointsView.setOnClickListener(null);
      target.rlPoints = null;
      rlAdviceView.setOnClickListener(null);
      target.rlAdvice = null;
      rlCallServiceView.setOnClickListener(null);
      target.rlCallService = null;
      target.tvMainTitle = null;
      target.rlBack = null;
      rlItemsView.setOnClickListener(null);
      target.rlItems = null;
      target.ivHead = null;
      logoutBtnView.setOnClickListener(null);
      target.logoutBtn = null;
      target.myNeighborTv = null;
      rlNeighborView.setOnClickListener(null);
      target.rlNeighbor = null;
      rlMyGetView.setOnClickListener(null);
      target.rlMyGet = null;
      rlCollectionView.setOnClickListener(null);
      target.rlCollection = null;
      rlShareRoomView.setOnClickListener(null);
      target.rlShareRoom = null;
      rlFabulousView.setOnClickListener(null);
      target.rlFabulous = null;
      target.rl_right = null;
      ivRightView.setOnClickListener(null);
      target.iv_right = null;
      target.grade = null;
      target.ivMyAddress = null;
      rlAddressView.setOnClickListener(null);
      target.rlAddress = null;
      myReleaseView.setOnClickListener(null);
      target.myRelease = null;
      rLListView.setOnClickListener(null);
      target.rLList = null;
      rlMyJoinReleaseView.setOnClickListener(null);
      target.rl_my_join_release = null;
      // The seven listener-only views end the sequence; with no fragment field there is nothing to
      // null for them.
      rlMaterialView.setOnClickListener(null);
      rlPublishView.setOnClickListener(null);
      rlBuyingView.setOnClickListener(null);
      rlSellingView.setOnClickListener(null);
      rlHelpView.setOnClickListener(null);
      rlHomeSynthesizeView.setOnClickListener(null);
      rlProvideAgedView.setOnClickListener(null);
    }
  }
}
