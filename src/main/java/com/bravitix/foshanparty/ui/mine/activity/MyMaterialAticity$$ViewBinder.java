/*
 * Connects MyMaterialAticity to its layout and disconnects it again. bind looks up each required
 * view by ID, casts it into the matching field, and for the six clickable views installs a
 * debouncing listener that forwards to onViewClicked. Each of those six views is also kept in the
 * InnerUnbinder so its listener can be removed later. unbind clears the listeners and fields and
 * may run only once.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on any subclass of the activity, so a subclass can reuse these bindings.
 */
public class MyMaterialAticity$$ViewBinder<T extends MyMaterialAticity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the ID is not found; castView then
    // assigns it to the field of the declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The description names both the field and the click method, since this view feeds both.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Kept so unbind can remove this listener without going through the target's fields.
    unbinder.rlBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.fl_tool_bar, "field 'flToolBar'");
    target.flToolBar = finder.castView(view, R.id.fl_tool_bar, "field 'flToolBar'");
    view = finder.findRequiredView(source, R.id.tv_sikll_mater, "field 'tvSikllMater'");
    target.tvSikllMater = finder.castView(view, R.id.tv_sikll_mater, "field 'tvSikllMater'");
    // Same pattern for the picker's confirm view.
    view = finder.findRequiredView(source, R.id.tv_success_mater, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = finder.castView(view, R.id.tv_success_mater, "field 'tvSuccess'");
    unbinder.tvSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_skill_mater, "field 'rvSkill'");
    target.rvSkill = finder.castView(view, R.id.rv_skill_mater, "field 'rvSkill'");
    view = finder.findRequiredView(source, R.id.fl_skill_mater, "field 'flSkill'");
    target.flSkill = finder.castView(view, R.id.fl_skill_mater, "field 'flSkill'");
    view = finder.findRequiredView(source, R.id.picIv_mater, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.picIv_mater, "field 'picIv'");
    // Same pattern for the avatar row, which opens the photo popup.
    view = finder.findRequiredView(source, R.id.portraitRl_mater, "field 'portraitRl' and method 'onViewClicked'");
    target.portraitRl = finder.castView(view, R.id.portraitRl_mater, "field 'portraitRl'");
    unbinder.portraitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.dianhua_mater, "field 'dianhua'");
    target.dianhua = finder.castView(view, R.id.dianhua_mater, "field 'dianhua'");
    view = finder.findRequiredView(source, R.id.phoneEt_mater, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt_mater, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.neighborCheckTv_mater, "field 'neighborCheckTv'");
    target.neighborCheckTv = finder.castView(view, R.id.neighborCheckTv_mater, "field 'neighborCheckTv'");
    view = finder.findRequiredView(source, R.id.xiaoqu_mater, "field 'xiaoqu'");
    target.xiaoqu = finder.castView(view, R.id.xiaoqu_mater, "field 'xiaoqu'");
    view = finder.findRequiredView(source, R.id.aroundTv_mater, "field 'aroundTv'");
    target.aroundTv = finder.castView(view, R.id.aroundTv_mater, "field 'aroundTv'");
    // Same pattern for the area row, which opens the address picker.
    view = finder.findRequiredView(source, R.id.neighborRl_mater, "field 'neighborRl' and method 'onViewClicked'");
    target.neighborRl = finder.castView(view, R.id.neighborRl_mater, "field 'neighborRl'");
    unbinder.neighborRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.buildingCheckTv_mater, "field 'buildingCheckTv'");
    target.buildingCheckTv = finder.castView(view, R.id.buildingCheckTv_mater, "field 'buildingCheckTv'");
    view = finder.findRequiredView(source, R.id.loupaihao_mater, "field 'loupaihao'");
    target.loupaihao = finder.castView(view, R.id.loupaihao_mater, "field 'loupaihao'");
    view = finder.findRequiredView(source, R.id.buildingNoEt_mater, "field 'buildingNoEt'");
    target.buildingNoEt = finder.castView(view, R.id.buildingNoEt_mater, "field 'buildingNoEt'");
    view = finder.findRequiredView(source, R.id.fenlei_mater, "field 'fenlei'");
    target.fenlei = finder.castView(view, R.id.fenlei_mater, "field 'fenlei'");
    view = finder.findRequiredView(source, R.id.skillsTv_mater, "field 'skillsTv'");
    target.skillsTv = finder.castView(view, R.id.skillsTv_mater, "field 'skillsTv'");
    // Same pattern for the skills row.
    view = finder.findRequiredView(source, R.id.skillsRl_mater, "field 'skillsRl' and method 'onViewClicked'");
    target.skillsRl = finder.castView(view, R.id.skillsRl_mater, "field 'skillsRl'");
    unbinder.skillsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.jutijineng_mater, "field 'jutijineng'");
    target.jutijineng = finder.castView(view, R.id.jutijineng_mater, "field 'jutijineng'");
    view = finder.findRequiredView(source, R.id.skillEt_mater, "field 'skillEt'");
    target.skillEt = finder.castView(view, R.id.skillEt_mater, "field 'skillEt'");
    view = finder.findRequiredView(source, R.id.indicatorTv_mater, "field 'indicatorTv'");
    target.indicatorTv = finder.castView(view, R.id.indicatorTv_mater, "field 'indicatorTv'");
    // Same pattern for the save button.
    view = finder.findRequiredView(source, R.id.saveMessage_mater, "field 'saveMessage' and method 'onViewClicked'");
    target.saveMessage = finder.castView(view, R.id.saveMessage_mater, "field 'saveMessage'");
    unbinder.saveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The caller keeps this to undo the bindings.
    return unbinder;
  }

  /**
   * Factory for the unbinder; an overriding binder can supply a subclass here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six views whose listeners need clearing.
   */
  protected static class InnerUnbinder<T extends MyMaterialAticity> implements Unbinder {
    private T target;

    View rlBackView;

    View tvSuccessView;

    View portraitRlView;

    View neighborRlView;

    View skillsRlView;

    View saveMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener through its stored view, then nulls the matching field, so the views
     * no longer call into the activity and the activity no longer holds them.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvMainTitle = null;
      target.ivBack = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.tvRightTitle = null;
      target.tvRight = null;
      target.rlRight = null;
      target.flToolBar = null;
      target.tvSikllMater = null;
      tvSuccessView.setOnClickListener(null);
      target.tvSuccess = null;
      target.rvSkill = null;
      target.flSkill = null;
      target.picIv = null;
      portraitRlView.setOnClickListener(null);
      target.portraitRl = null;
      target.dianhua = null;
      target.phoneEt = null;
      target.neighborCheckTv = null;
      target.xiaoqu = null;
      target.aroundTv = null;
      neighborRlView.setOnClickListener(null);
      target.neighborRl = null;
      target.buildingCheckTv = null;
      target.loupaihao = null;
      target.buildingNoEt = null;
      target.fenlei = null;
      target.skillsTv = null;
      skillsRlView.setOnClickListener(null);
      target.skillsRl = null;
      target.jutijineng = null;
      target.skillEt = null;
      target.indicatorTv = null;
      saveMessageView.setOnClickListener(null);
      target.saveMessage = null;
    }
  }
}
