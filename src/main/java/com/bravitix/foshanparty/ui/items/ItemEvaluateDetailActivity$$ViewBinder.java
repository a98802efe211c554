/*
 * Binds ItemEvaluateDetailActivity's twelve annotated views and its shared click handler, and
 * clears them again. bind looks up each id with findRequiredView, casts it into the target field,
 * and attaches debounced listeners to the back area and nameTv that both route to onViewClicked.
 * It returns an InnerUnbinder that holds the target and those two clickable views. unbind works
 * once: it detaches both listeners, nulls every bound field and then forgets the target.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ItemEvaluateDetailActivity$$ViewBinder<T extends ItemEvaluateDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Built before the lookups so each clickable view can be stored on it for later listener
    // removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Kept separately because unbind has to reach the view after target.rlBack has been nulled.
    unbinder.rlBackView = view;
    // Both listeners call the same onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names both the field and the method, so a missing nameTv reports both uses.
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    unbinder.nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    // The layout id formTv fills the field timeTv; the description string carries the field name
    // so a failure points at timeTv.
    view = finder.findRequiredView(source, R.id.formTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.formTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.itemPicIv, "field 'itemPicIv'");
    target.itemPicIv = finder.castView(view, R.id.itemPicIv, "field 'itemPicIv'");
    view = finder.findRequiredView(source, R.id.itemNameTv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.itemNameTv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.itemTimeTv, "field 'itemTimeTv'");
    target.itemTimeTv = finder.castView(view, R.id.itemTimeTv, "field 'itemTimeTv'");
    view = finder.findRequiredView(source, R.id.evaIconIv, "field 'evaIconIv'");
    target.evaIconIv = finder.castView(view, R.id.evaIconIv, "field 'evaIconIv'");
    view = finder.findRequiredView(source, R.id.evaNameTv, "field 'evaNameTv'");
    target.evaNameTv = finder.castView(view, R.id.evaNameTv, "field 'evaNameTv'");
    view = finder.findRequiredView(source, R.id.evaContentTv, "field 'evaContentTv'");
    target.evaContentTv = finder.castView(view, R.id.evaContentTv, "field 'evaContentTv'");
    view = finder.findRequiredView(source, R.id.evaTimeTv, "field 'evaTimeTv'");
    target.evaTimeTv = finder.castView(view, R.id.evaTimeTv, "field 'evaTimeTv'");
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds just what is needed to reverse bind: the activity and the two views that got listeners.
   */
  protected static class InnerUnbinder<T extends ItemEvaluateDetailActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View nameTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call, which would otherwise dereference a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener before nulling that view's field, then nulls the remaining display-only
     * fields.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      nameTvView.setOnClickListener(null);
      target.nameTv = null;
      target.contentTv = null;
      target.timeTv = null;
      target.itemPicIv = null;
      target.itemNameTv = null;
      target.itemTimeTv = null;
      target.evaIconIv = null;
      target.evaNameTv = null;
      target.evaContentTv = null;
      target.evaTimeTv = null;
    }
  }
}
