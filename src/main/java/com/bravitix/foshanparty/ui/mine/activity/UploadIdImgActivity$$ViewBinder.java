/*
 * Binds the activity's annotated fields to views found by id, and routes clicks on the eight
 * clickable views to onViewClicked. Each clickable view is also kept in the InnerUnbinder so that
 * unbind can later clear both its listener and the activity's field.
 */
package com.bravitix.foshanparty.ui.mine.activity;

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

public class UploadIdImgActivity$$ViewBinder<T extends UploadIdImgActivity> implements ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, whose description string appears in the error
   * raised when the view is absent, and is then cast and assigned; tvMainTitle is the only bound
   * view that gets no listener.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before forwarding to
    // onViewClicked, which chooses its action by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.releaseBtn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = finder.castView(view, R.id.releaseBtn, "field 'releaseBtn'");
    unbinder.releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addFrontIv, "field 'addFrontIv' and method 'onViewClicked'");
    target.addFrontIv = finder.castView(view, R.id.addFrontIv, "field 'addFrontIv'");
    unbinder.addFrontIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upFrontIv, "field 'upFrontIv' and method 'onViewClicked'");
    target.upFrontIv = finder.castView(view, R.id.upFrontIv, "field 'upFrontIv'");
    unbinder.upFrontIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addBackIv, "field 'addBackIv' and method 'onViewClicked'");
    target.addBackIv = finder.castView(view, R.id.addBackIv, "field 'addBackIv'");
    unbinder.addBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upBackIv, "field 'upBackIv' and method 'onViewClicked'");
    target.upBackIv = finder.castView(view, R.id.upBackIv, "field 'upBackIv'");
    unbinder.upBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_addFrontIV, "field 'readAddFrontIV' and method 'onViewClicked'");
    target.readAddFrontIV = finder.castView(view, R.id.read_addFrontIV, "field 'readAddFrontIV'");
    unbinder.readAddFrontIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_addBackIV, "field 'readAddBackIV' and method 'onViewClicked'");
    target.readAddBackIV = finder.castView(view, R.id.read_addBackIV, "field 'readAddBackIV'");
    unbinder.readAddBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views so their listeners can be removed without looking the
   * views up again.
   */
  protected static class InnerUnbinder<T extends UploadIdImgActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View releaseBtnView;

    View addFrontIvView;

    View upFrontIvView;

    View addBackIvView;

    View upBackIvView;

    View readAddFrontIVView;

    View readAddBackIVView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target afterwards makes a second call throw IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each click listener, so the views no longer call back
     * into the activity after unbinding.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      releaseBtnView.setOnClickListener(null);
      target.releaseBtn = null;
      addFrontIvView.setOnClickListener(null);
      target.addFrontIv = null;
      upFrontIvView.setOnClickListener(null);
      target.upFrontIv = null;
      addBackIvView.setOnClickListener(null);
      target.addBackIv = null;
      upBackIvView.setOnClickListener(null);
      target.upBackIv = null;
      readAddFrontIVView.setOnClickListener(null);
      target.readAddFrontIV = null;
      readAddBackIVView.setOnClickListener(null);
      target.readAddBackIV = null;
    }
  }
}
