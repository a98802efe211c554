/*
 * Binds the views of a LoginNewActivity layout to the activity's fields by id, casting each one to
 * its field's type. It also wires ten of those views (loginBtn, regisBtn, deleteBtn, seeCodeIv,
 * vCodeBtn, seePolicyTv, forgetTv, actionBtn, IMILoginLL, wxLoginLL) so that their clicks reach
 * target.onViewClicked. bind looks up every view through the Finder against the given source and
 * keeps each clickable view in an InnerUnbinder. Calling unbind later detaches those listeners and
 * nulls every bound field. Each returned unbinder can be used once; a second unbind throws.
 */
package com.bravitix.foshanparty.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class LoginNewActivity$$ViewBinder<T extends LoginNewActivity> implements ViewBinder<T> {
  /**
   * Each step looks up a view and then casts it. findRequiredView throws when the id is absent
   * from source, and the quoted description names the field and method in the error message.
   * Because of this, a layout missing any of these ids fails here rather than leaving a null field
   * behind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found. createUnbinder is protected, so a subclass binder can return its own
    // InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    // The raw View is kept apart from target.loginBtn so that unbind can still clear its listener
    // when the field is nulled in the same pass.
    unbinder.loginBtnView = view;
    // DebouncingOnClickListener passes a click to doClick and ignores further clicks until it
    // re-enables itself on the main thread, so one tap cannot be handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every click listener forwards to the single onViewClicked method, which chooses its
        // action by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regisBtn, "field 'regisBtn' and method 'onViewClicked'");
    target.regisBtn = finder.castView(view, R.id.regisBtn, "field 'regisBtn'");
    unbinder.regisBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = finder.castView(view, R.id.deleteBtn, "field 'deleteBtn'");
    unbinder.deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phoneEt has no click handler, so only the field is set and the unbinder does not keep its
    // view.
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.seeCodeIv, "field 'seeCodeIv' and method 'onViewClicked'");
    target.seeCodeIv = finder.castView(view, R.id.seeCodeIv, "field 'seeCodeIv'");
    unbinder.seeCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.passwordEt, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.passwordEt, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.vCodeBtn, "field 'vCodeBtn' and method 'onViewClicked'");
    target.vCodeBtn = finder.castView(view, R.id.vCodeBtn, "field 'vCodeBtn'");
    unbinder.vCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vCodeEt, "field 'vCodeEt'");
    target.vCodeEt = finder.castView(view, R.id.vCodeEt, "field 'vCodeEt'");
    view = finder.findRequiredView(source, R.id.vCodeRl, "field 'vCodeRl'");
    target.vCodeRl = finder.castView(view, R.id.vCodeRl, "field 'vCodeRl'");
    view = finder.findRequiredView(source, R.id.checkIv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.checkIv, "field 'checkIv'");
    view = finder.findRequiredView(source, R.id.seePolicyTv, "field 'seePolicyTv' and method 'onViewClicked'");
    target.seePolicyTv = finder.castView(view, R.id.seePolicyTv, "field 'seePolicyTv'");
    unbinder.seePolicyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.policyLL, "field 'policyLL'");
    target.policyLL = finder.castView(view, R.id.policyLL, "field 'policyLL'");
    view = finder.findRequiredView(source, R.id.forgetTv, "field 'forgetTv' and method 'onViewClicked'");
    target.forgetTv = finder.castView(view, R.id.forgetTv, "field 'forgetTv'");
    unbinder.forgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionBtn, "field 'actionBtn' and method 'onViewClicked'");
    target.actionBtn = finder.castView(view, R.id.actionBtn, "field 'actionBtn'");
    unbinder.actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.leftIv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.rightIv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.rightIv, "field 'rightIv'");
    // The layout id ll_third_login feeds the field IMILoginLL; the description strings use the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.ll_third_login, "field 'IMILoginLL' and method 'onViewClicked'");
    target.IMILoginLL = finder.castView(view, R.id.ll_third_login, "field 'IMILoginLL'");
    unbinder.IMILoginLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wxLoginLL, "field 'wxLoginLL' and method 'onViewClicked'");
    target.wxLoginLL = finder.castView(view, R.id.wxLoginLL, "field 'wxLoginLL'");
    unbinder.wxLoginLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkLoginIv, "field 'checkLoginIv'");
    target.checkLoginIv = finder.castView(view, R.id.checkLoginIv, "field 'checkLoginIv'");
    view = finder.findRequiredView(source, R.id.rememberLL, "field 'rememberLL'");
    target.rememberLL = finder.castView(view, R.id.rememberLL, "field 'rememberLL'");
    // The id beijing feeds the field bgIv.
    view = finder.findRequiredView(source, R.id.beijing, "field 'bgIv'");
    target.bgIv = finder.castView(view, R.id.beijing, "field 'bgIv'");
    // The caller must keep this unbinder to clear the bindings later; the bind itself keeps no
    // reference to it.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity and each clickable view found during bind, so that unbind can reverse
   * exactly what bind attached.
   */
  protected static class InnerUnbinder<T extends LoginNewActivity> implements Unbinder {
    /**
     * Stays non-null from construction until the first unbind, and unbind uses it as its "already
     * cleared" flag.
     */
    private T target;

    View loginBtnView;

    View regisBtnView;

    View deleteBtnView;

    View seeCodeIvView;

    View vCodeBtnView;

    View seePolicyTvView;

    View forgetTvView;

    View actionBtnView;

    View IMILoginLLView;

    View wxLoginLLView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast instead of dereferencing the nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is nulled only after the subclass hook runs, so the hook still receives a live
      // target.
      target = null;
    }

    /**
     * Runs in the same order as bind. Views that got a listener have it removed through the stored
     * View, and then every bound field on the activity is set to null.
     */
    protected void unbind(T target) {
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      regisBtnView.setOnClickListener(null);
      target.regisBtn = null;
      deleteBtnView.setOnClickListener(null);
      target.deleteBtn = null;
      target.phoneEt = null;
      seeCodeIvView.setOnClickListener(null);
      target.seeCodeIv = null;
      target.passwordEt = null;
      vCodeBtnView.setOnClickListener(null);
      target.vCodeBtn = null;
      target.vCodeEt = null;
      target.vCodeRl = null;
      target.checkIv = null;
      seePolicyTvView.setOnClickListener(null);
      target.seePolicyTv = null;
      target.policyLL = null;
      forgetTvView.setOnClickListener(null);
      target.forgetTv = null;
      actionBtnView.setOnClickListener(null);
      target.actionBtn = null;
      target.leftIv = null;
      target.rightIv = null;
      IMILoginLLView.setOnClickListener(null);
      target.IMILoginLL = null;
      wxLoginLLView.setOnClickListener(null);
      target.wxLoginLL = null;
      target.checkLoginIv = null;
      target.rememberLL = null;
      target.bgIv = null;
    }
  }
}
