/*
 * Wires the six view fields of a TextImgAdapter row holder to views found by resource id in a
 * source, and returns an unbinder that later nulls those same fields. bind asks the finder for
 * each required view and casts it to the field's type, so a missing id or a wrong view type fails
 * at bind time with the quoted field name in the message. The unbinder holds the holder only until
 * unbind is first called, and a second call throws.
 */
package com.bravitix.foshanparty.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class TextImgAdapter$ViewHolder$$ViewBinder<T extends TextImgAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, through an overridable factory, so a subclass can
    // supply its own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_news_head, "field 'ivNewsHead'");
    target.ivNewsHead = finder.castView(view, R.id.iv_news_head, "field 'ivNewsHead'");
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_content, "field 'tvNewsContent'");
    target.tvNewsContent = finder.castView(view, R.id.tv_news_content, "field 'tvNewsContent'");
    view = finder.findRequiredView(source, R.id.tv_news_time, "field 'tvNewsTime'");
    target.tvNewsTime = finder.castView(view, R.id.tv_news_time, "field 'tvNewsTime'");
    view = finder.findRequiredView(source, R.id.seeNumTV, "field 'seeNumTV'");
    target.seeNumTV = finder.castView(view, R.id.seeNumTV, "field 'seeNumTV'");
    view = finder.findRequiredView(source, R.id.newsRl, "field 'newsRl'");
    target.newsRl = finder.castView(view, R.id.newsRl, "field 'newsRl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TextImgAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the fields are reset makes unbind one-shot: a second call finds null
      // and throws instead of touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivNewsHead = null;
      target.tvNewsTitle = null;
      target.tvNewsContent = null;
      target.tvNewsTime = null;
      target.seeNumTV = null;
      target.newsRl = null;
    }
  }
}
