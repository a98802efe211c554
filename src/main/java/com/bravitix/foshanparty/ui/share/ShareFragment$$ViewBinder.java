/*
 * Connects ShareFragment's layout to its fields and its click handler. bind looks up each view in
 * source by resource id, casts it into the matching field of the target, and gives each clickable
 * view a debouncing listener that passes the clicked view to target.onViewClicked, so that one
 * method tells the buttons apart by id. Each view that got a listener is also kept in the
 * InnerUnbinder that bind returns. Calling unbind on that object undoes the work: it nulls the
 * target's fields and removes the listeners, and it may be called only once.
 */
package com.bravitix.foshanparty.ui.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.bravitix.foshanparty.R;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which throws when an id is missing from source, so binding
   * stops at the first absent view. The description string names the field or method in that error
   * message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    // The view is kept in the unbinder so unbind can still remove this listener after
    // target.rlRight has been set to null.
    unbinder.rlRightView = view;
    // All nine listeners call the same target.onViewClicked. Only the id of p0 decides which
    // action runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.shareMapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.shareMapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.addItemBtn, "field 'addItemBtn' and method 'onViewClicked'");
    target.addItemBtn = finder.castView(view, R.id.addItemBtn, "field 'addItemBtn'");
    unbinder.addItemBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemListBtn, "field 'itemListBtn' and method 'onViewClicked'");
    target.itemListBtn = finder.castView(view, R.id.itemListBtn, "field 'itemListBtn'");
    unbinder.itemListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_goods_list, "field 'btnGoodsList' and method 'onViewClicked'");
    target.btnGoodsList = finder.castView(view, R.id.btn_goods_list, "field 'btnGoodsList'");
    unbinder.btnGoodsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_skill_list, "field 'btnSkillList' and method 'onViewClicked'");
    target.btnSkillList = finder.castView(view, R.id.btn_skill_list, "field 'btnSkillList'");
    unbinder.btnSkillListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    unbinder.btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Release_goods, "field 'tvReleaseGoods' and method 'onViewClicked'");
    target.tvReleaseGoods = finder.castView(view, R.id.tv_Release_goods, "field 'tvReleaseGoods'");
    unbinder.tvReleaseGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Release_skills, "field 'tvReleaseSkills' and method 'onViewClicked'");
    target.tvReleaseSkills = finder.castView(view, R.id.tv_Release_skills, "field 'tvReleaseSkills'");
    unbinder.tvReleaseSkillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_open_share gets a click listener but no field, so the target holds no reference to it
    // and unbind only clears its listener.
    view = finder.findRequiredView(source, R.id.img_open_share, "method 'onViewClicked'");
    unbinder.imgOpenShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that does extra cleanup in
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and the views that bind gave listeners to; bind fills the
   * package-private view fields after construction.
   */
  protected static class InnerUnbinder<T extends ShareFragment> implements Unbinder {
    private T target;

    View rlRightView;

    View addItemBtnView;

    View itemListBtnView;

    View btnGoodsListView;

    View btnSkillListView;

    View btnAddView;

    View tvReleaseGoodsView;

    View tvReleaseSkillsView;

    View imgOpenShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the "still bound" flag. It is set to null after the first unbind, so
      // a second call throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener set in bind is removed through the view saved in this unbinder, and each field
     * on target is set to null so the fragment stops referencing its views. The saved view
     * references in this object are not cleared.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.rlBack = null;
      rlRightView.setOnClickListener(null);
      target.rlRight = null;
      target.tvRight = null;
      target.iv_right = null;
      target.mapView = null;
      addItemBtnView.setOnClickListener(null);
      target.addItemBtn = null;
      itemListBtnView.setOnClickListener(null);
      target.itemListBtn = null;
      btnGoodsListView.setOnClickListener(null);
      target.btnGoodsList = null;
      btnSkillListView.setOnClickListener(null);
      target.btnSkillList = null;
      btnAddView.setOnClickListener(null);
      target.btnAdd = null;
      tvReleaseGoodsView.setOnClickListener(null);
      target.tvReleaseGoods = null;
      tvReleaseSkillsView.setOnClickListener(null);
      target.tvReleaseSkills = null;
      imgOpenShareView.setOnClickListener(null);
    }
  }
}
