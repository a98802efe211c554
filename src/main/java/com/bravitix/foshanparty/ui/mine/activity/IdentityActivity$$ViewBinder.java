/*
 * Binds IdentityActivity's annotated fields to views found in the layout and routes the clickable
 * views to its onViewClicked. bind looks up each view by id, casts it to the field's type, stores
 * it on the activity, and attaches a click listener where one is declared. It returns an
 * InnerUnbinder that keeps the clickable views, so unbind can later detach their listeners and
 * clear every bound field once; a second unbind throws.
 */
package com.bravitix.foshanparty.ui.mine.activity;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class IdentityActivity$$ViewBinder<T extends IdentityActivity> implements ViewBinder<T> {
  /**
   * Binds each field in turn; a missing view makes findRequiredView fail, and the description
   * string names the field, and the method where one exists, for that error.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.indicatorTv, "field 'indicatorTv'");
    target.indicatorTv = finder.castView(view, R.id.indicatorTv, "field 'indicatorTv'");
    view = finder.findRequiredView(source, R.id.skillsTv, "field 'skillsTv'");
    target.skillsTv = finder.castView(view, R.id.skillsTv, "field 'skillsTv'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The view is kept on the unbinder so its listener can be removed in unbind.
    unbinder.rlBackView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first has been
    // handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    unbinder.saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.picIv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.picIv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.nameEt, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.nameEt, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.idNumberEt, "field 'idNumberEt'");
    target.idNumberEt = finder.castView(view, R.id.idNumberEt, "field 'idNumberEt'");
    // genderTv gets a click listener here, although onViewClicked has no case for its id.
    view = finder.findRequiredView(source, R.id.genderTv, "field 'genderTv' and method 'onViewClicked'");
    target.genderTv = finder.castView(view, R.id.genderTv, "field 'genderTv'");
    unbinder.genderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.buildingNoEt, "field 'buildingNoEt'");
    target.buildingNoEt = finder.castView(view, R.id.buildingNoEt, "field 'buildingNoEt'");
    view = finder.findRequiredView(source, R.id.skillsRl, "field 'skillsRl' and method 'onViewClicked'");
    target.skillsRl = finder.castView(view, R.id.skillsRl, "field 'skillsRl'");
    unbinder.skillsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.skillEt, "field 'skillEt'");
    target.skillEt = finder.castView(view, R.id.skillEt, "field 'skillEt'");
    view = finder.findRequiredView(source, R.id.tagRl, "field 'tagRl' and method 'onViewClicked'");
    target.tagRl = finder.castView(view, R.id.tagRl, "field 'tagRl'");
    unbinder.tagRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.genderRl, "field 'genderRl' and method 'onViewClicked'");
    target.genderRl = finder.castView(view, R.id.genderRl, "field 'genderRl'");
    unbinder.genderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.portraitRl, "field 'portraitRl' and method 'onViewClicked'");
    target.portraitRl = finder.castView(view, R.id.portraitRl, "field 'portraitRl'");
    unbinder.portraitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // neighborRl is routed to onViewClicked like the others, which has no case for this id either.
    view = finder.findRequiredView(source, R.id.neighborRl, "field 'neighborRl' and method 'onViewClicked'");
    target.neighborRl = finder.castView(view, R.id.neighborRl, "field 'neighborRl'");
    unbinder.neighborRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.idPicRl, "field 'idPicRl' and method 'onViewClicked'");
    target.idPicRl = finder.castView(view, R.id.idPicRl, "field 'idPicRl'");
    unbinder.idPicRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.etMessage, "field 'EtMessage'");
    target.EtMessage = finder.castView(view, R.id.etMessage, "field 'EtMessage'");
    view = finder.findRequiredView(source, R.id.neighborCheckTv, "field 'neighborCheckTv'");
    target.neighborCheckTv = finder.castView(view, R.id.neighborCheckTv, "field 'neighborCheckTv'");
    view = finder.findRequiredView(source, R.id.buildingCheckTv, "field 'buildingCheckTv'");
    target.buildingCheckTv = finder.castView(view, R.id.buildingCheckTv, "field 'buildingCheckTv'");
    view = finder.findRequiredView(source, R.id.btngetMessage, "field 'btnBindPhone' and method 'onViewClicked'");
    target.btnBindPhone = finder.castView(view, R.id.btngetMessage, "field 'btnBindPhone'");
    // Stored as btnGetMessageView, named after the view id rather than the btnBindPhone field.
    unbinder.btnGetMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each clickable view until unbind runs.
   */
  protected static class InnerUnbinder<T extends IdentityActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View saveBtnView;

    View genderTvView;

    View skillsRlView;

    View tagRlView;

    View genderRlView;

    View portraitRlView;

    View neighborRlView;

    View idPicRlView;

    View btnGetMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Can run only once: it clears the bindings and then drops the target, so a second call finds
     * target null and throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored click listener before nulling the matching field, and nulls the plain
     * view fields directly.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.indicatorTv = null;
      target.skillsTv = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      saveBtnView.setOnClickListener(null);
      target.saveBtn = null;
      target.picIv = null;
      target.tagTv = null;
      target.nameEt = null;
      target.idNumberEt = null;
      genderTvView.setOnClickListener(null);
      target.genderTv = null;
      target.phoneEt = null;
      target.buildingNoEt = null;
      skillsRlView.setOnClickListener(null);
      target.skillsRl = null;
      target.skillEt = null;
      tagRlView.setOnClickListener(null);
      target.tagRl = null;
      genderRlView.setOnClickListener(null);
      target.genderRl = null;
      portraitRlView.setOnClickListener(null);
      target.portraitRl = null;
      neighborRlView.setOnClickListener(null);
      target.neighborRl = null;
      idPicRlView.setOnClickListener(null);
      target.idPicRl = null;
      target.EtMessage = null;
      target.neighborCheckTv = null;
      target.buildingCheckTv = null;
      btnGetMessageView.setOnClickListener(null);
      target.btnBindPhone = null;
    }
  }
}
