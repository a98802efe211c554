/*
 * Binds ChooseSkillActivity's annotated fields to its layout views by id, and sends clicks on the
 * confirm button and the back area to onViewClicked through debouncing listeners. The
 * InnerUnbinder keeps those two clickable views so that unbind can remove their listeners and then
 * null the fields. unbind may be called only once.
 */
package com.bravitix.foshanparty.ui.mine.activity;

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

public class ChooseSkillActivity$$ViewBinder<T extends ChooseSkillActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    // The description names both the field and the click method, so the error for a missing id
    // says what would lose its binding.
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
    unbinder.sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView fails if the layout puts a widget other than a ListView under skillExdList.
    view = finder.findRequiredView(source, R.id.skillExdList, "field 'skillList'");
    target.skillList = finder.castView(view, R.id.skillExdList, "field 'skillList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseSkillActivity> implements Unbinder {
    private T target;

    View sureBtnView;
    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the fields, so a repeated unbind throws IllegalStateException
      // instead of clearing the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      sureBtnView.setOnClickListener(null);
      target.sureBtn = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.skillList = null;
    }
  }
}
