/*
 * Wires each view of ForgetActivity's layout into the activity's fields, routes clicks on five of
 * them to onViewClicked, and undoes both on unbind. bind looks up each view by resource id and
 * casts it into the matching target field. For a clickable view it also stores the view in the
 * InnerUnbinder and attaches a DebouncingOnClickListener. The returned InnerUnbinder keeps those
 * views so unbind can detach the listeners and null the fields, and it can be used only once per
 * bind.
 */
package com.bravitix.foshanparty.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it while it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView throws when the id is absent from source, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Keeping the raw view lets unbind clear its listener separately from nulling the target
    // field.
    unbinder.rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled in the same frame, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = finder.castView(view, R.id.deleteBtn, "field 'deleteBtn'");
    unbinder.deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phoneEt has no click handler, so no view is kept for it in the unbinder.
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.seeCodeIv, "field 'seeCodeIv' and method 'onViewClicked'");
    target.seeCodeIv = finder.castView(view, R.id.seeCodeIv, "field 'seeCodeIv'");
    unbinder.seeCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.passwordEt, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.passwordEt, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.vCodeBtn, "field 'vCodeBtn' and method 'onViewClicked'");
    target.vCodeBtn = finder.castView(view, R.id.vCodeBtn, "field 'vCodeBtn'");
    unbinder.vCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
    unbinder.sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vCodeEt, "field 'vCodeEt'");
    target.vCodeEt = finder.castView(view, R.id.vCodeEt, "field 'vCodeEt'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to return an InnerUnbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus the five views that got click listeners, which it needs again
   * when unbinding.
   */
  protected static class InnerUnbinder<T extends ForgetActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View deleteBtnView;

    View seeCodeIvView;

    View vCodeBtnView;

    View sureBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views rather than the target fields, so each removal
     * does not depend on when that field is nulled.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      deleteBtnView.setOnClickListener(null);
      target.deleteBtn = null;
      target.phoneEt = null;
      seeCodeIvView.setOnClickListener(null);
      target.seeCodeIv = null;
      target.passwordEt = null;
      vCodeBtnView.setOnClickListener(null);
      target.vCodeBtn = null;
      sureBtnView.setOnClickListener(null);
      target.sureBtn = null;
      target.vCodeEt = null;
    }
  }
}
