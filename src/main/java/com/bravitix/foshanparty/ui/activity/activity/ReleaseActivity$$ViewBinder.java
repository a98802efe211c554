/*
 * Connects each annotated field of a ReleaseActivity to its view and sends clicks on the listed
 * views to onViewClicked. It returns an unbinder that reverses all of this. For each id,
 * findRequiredView finds the view and uses the description string in its error message, then
 * castView checks the view's type before the field is assigned. Views that take a click get a
 * DebouncingOnClickListener and are also kept in the InnerUnbinder, so their listeners can be
 * removed later. Unbinding can happen only once: it clears listeners and fields and then drops the
 * target.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ReleaseActivity$$ViewBinder<T extends ReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a missing top_black view reports
    // both bindings in its error.
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    // castView checks the found view against the declared type, ImageView here, before the field
    // is assigned.
    target.topBlack = finder.<ImageView>castView(view, R.id.top_black, "field 'topBlack'");
    viewBinding.topBlackView = view;
    // All click bindings use the debouncing listener, which drops a rapid repeat tap instead of
    // calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only cast and assigned. They are not kept in the unbinder,
    // because they have no listener to clear.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.<TextView>castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = finder.<TextView>castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = finder.<ImageView>castView(view, R.id.add_img, "field 'addImg'");
    viewBinding.addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_img_toast, "field 'addImgToast'");
    target.addImgToast = finder.<TextView>castView(view, R.id.add_img_toast, "field 'addImgToast'");
    view = finder.findRequiredView(source, R.id.activity_bg, "field 'activityBg' and method 'onViewClicked'");
    target.activityBg = finder.<ImageView>castView(view, R.id.activity_bg, "field 'activityBg'");
    viewBinding.activityBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.<TextView>castView(view, R.id.tv_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.release_title, "field 'releaseTitle'");
    target.releaseTitle = finder.<EditText>castView(view, R.id.release_title, "field 'releaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_theme_time, "field 'tvThemeTime'");
    target.tvThemeTime = finder.<TextView>castView(view, R.id.tv_theme_time, "field 'tvThemeTime'");
    // Taps on start_time and end_time reach onViewClicked, which opens the matching date picker.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.<TextView>castView(view, R.id.start_time, "field 'startTime'");
    viewBinding.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_middle_time, "field 'tvMiddleTime'");
    target.tvMiddleTime = finder.<TextView>castView(view, R.id.tv_middle_time, "field 'tvMiddleTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = finder.<TextView>castView(view, R.id.end_time, "field 'endTime'");
    viewBinding.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp'");
    target.tvSignUp = finder.<TextView>castView(view, R.id.tv_sign_up, "field 'tvSignUp'");
    // The deadline text and its row both get listeners, and onViewClicked treats the two ids the
    // same way.
    view = finder.findRequiredView(source, R.id.deadline_time, "field 'deadlineTime' and method 'onViewClicked'");
    target.deadlineTime = finder.<TextView>castView(view, R.id.deadline_time, "field 'deadlineTime'");
    viewBinding.deadlineTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deadline_time_rl, "field 'deadlineTimeRl' and method 'onViewClicked'");
    target.deadlineTimeRl = finder.<RelativeLayout>castView(view, R.id.deadline_time_rl, "field 'deadlineTimeRl'");
    viewBinding.deadlineTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.<TextView>castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.release_address, "field 'releaseAddress'");
    target.releaseAddress = finder.<TextView>castView(view, R.id.release_address, "field 'releaseAddress'");
    // The address row is clickable, but the address TextView bound just above it is not.
    view = finder.findRequiredView(source, R.id.release_address_rl, "field 'releaseAddressRl' and method 'onViewClicked'");
    target.releaseAddressRl = finder.<RelativeLayout>castView(view, R.id.release_address_rl, "field 'releaseAddressRl'");
    viewBinding.releaseAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Cost_amount, "field 'tvCostAmount'");
    target.tvCostAmount = finder.<TextView>castView(view, R.id.tv_Cost_amount, "field 'tvCostAmount'");
    view = finder.findRequiredView(source, R.id.release_value, "field 'releaseValue'");
    target.releaseValue = finder.<EditText>castView(view, R.id.release_value, "field 'releaseValue'");
    view = finder.findRequiredView(source, R.id.tv_Numerus_Clausus, "field 'tvNumerusClausus'");
    target.tvNumerusClausus = finder.<TextView>castView(view, R.id.tv_Numerus_Clausus, "field 'tvNumerusClausus'");
    view = finder.findRequiredView(source, R.id.release_limit, "field 'releaseLimit'");
    target.releaseLimit = finder.<EditText>castView(view, R.id.release_limit, "field 'releaseLimit'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = finder.<TextView>castView(view, R.id.tv_details, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.release_describe, "field 'releaseDescribe'");
    target.releaseDescribe = finder.<EditText>castView(view, R.id.release_describe, "field 'releaseDescribe'");
    view = finder.findRequiredView(source, R.id.tv_sign_up_setting, "field 'tvSignUpSetting'");
    target.tvSignUpSetting = finder.<TextView>castView(view, R.id.tv_sign_up_setting, "field 'tvSignUpSetting'");
    view = finder.findRequiredView(source, R.id.release_register, "field 'releaseRegister'");
    target.releaseRegister = finder.<TextView>castView(view, R.id.release_register, "field 'releaseRegister'");
    view = finder.findRequiredView(source, R.id.release_register_rl, "field 'releaseRegisterRl' and method 'onViewClicked'");
    target.releaseRegisterRl = finder.<RelativeLayout>castView(view, R.id.release_register_rl, "field 'releaseRegisterRl'");
    viewBinding.releaseRegisterRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_consult_phone, "field 'tvConsultPhone'");
    target.tvConsultPhone = finder.<TextView>castView(view, R.id.tv_consult_phone, "field 'tvConsultPhone'");
    view = finder.findRequiredView(source, R.id.release_tel, "field 'releaseTel'");
    target.releaseTel = finder.<EditText>castView(view, R.id.release_tel, "field 'releaseTel'");
    // A listener is attached here too, but onViewClicked has no case for release_tel_rl, so a tap
    // on it has no effect.
    view = finder.findRequiredView(source, R.id.release_tel_rl, "field 'releaseTelRl' and method 'onViewClicked'");
    target.releaseTelRl = finder.<RelativeLayout>castView(view, R.id.release_tel_rl, "field 'releaseTelRl'");
    viewBinding.releaseTelRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classification, "field 'tvClassification'");
    target.tvClassification = finder.<TextView>castView(view, R.id.tv_classification, "field 'tvClassification'");
    // The tag text and its row both lead to the same classification screen in onViewClicked.
    view = finder.findRequiredView(source, R.id.release_tags, "field 'releaseTags' and method 'onViewClicked'");
    target.releaseTags = finder.<TextView>castView(view, R.id.release_tags, "field 'releaseTags'");
    viewBinding.releaseTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_tags_rl, "field 'releaseTagsRl' and method 'onViewClicked'");
    target.releaseTagsRl = finder.<RelativeLayout>castView(view, R.id.release_tags_rl, "field 'releaseTagsRl'");
    viewBinding.releaseTagsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment_method, "field 'tvPaymentMethod'");
    target.tvPaymentMethod = finder.<TextView>castView(view, R.id.tv_payment_method, "field 'tvPaymentMethod'");
    // The submit button's click runs getViewData through onViewClicked.
    view = finder.findRequiredView(source, R.id.success_release, "field 'successRelease' and method 'onViewClicked'");
    target.successRelease = finder.<Button>castView(view, R.id.success_release, "field 'successRelease'");
    viewBinding.successReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons are bound as fields only. No click listener is attached to them here.
    view = finder.findRequiredView(source, R.id.personal_rb, "field 'personalRb'");
    target.personalRb = finder.<RadioButton>castView(view, R.id.personal_rb, "field 'personalRb'");
    view = finder.findRequiredView(source, R.id.Official_rb, "field 'OfficialRb'");
    target.OfficialRb = finder.<RadioButton>castView(view, R.id.Official_rb, "field 'OfficialRb'");
    view = finder.findRequiredView(source, R.id.release_activity, "field 'releaseActivity'");
    target.releaseActivity = finder.<ScrollView>castView(view, R.id.release_activity, "field 'releaseActivity'");
    view = finder.findRequiredView(source, R.id.Auditing_Yes, "field 'AuditingYes'");
    target.AuditingYes = finder.<RadioButton>castView(view, R.id.Auditing_Yes, "field 'AuditingYes'");
    view = finder.findRequiredView(source, R.id.Auditing_No, "field 'AuditingNo'");
    target.AuditingNo = finder.<RadioButton>castView(view, R.id.Auditing_No, "field 'AuditingNo'");
    // The caller must keep this unbinder to release the views and listeners later.
    return viewBinding;
  }

  /**
   * This hook can be overridden so that a subclass binder returns its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that was given a click listener, so unbinding can remove those
   * listeners as well as the fields.
   */
  protected static class InnerUnbinder<T extends ReleaseActivity> implements Unbinder {
    /**
     * Set to null after the first unbind. This is how a second call is detected.
     */
    private T target;

    /**
     * Each field below is the view whose listener bind attached. unbind clears that listener, so
     * the view no longer calls onViewClicked.
     */
    View topBlackView;

    View addImgView;

    View activityBgView;

    View startTimeView;

    View endTimeView;

    View deadlineTimeView;

    View deadlineTimeRlView;

    View releaseAddressRlView;

    View releaseRegisterRlView;

    View releaseTelRlView;

    View releaseTagsView;

    View releaseTagsRlView;

    View successReleaseView;

    /**
     * Starts holding the target so that unbind can reach its fields later.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the target was already nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared through the overridable method first. Only after that is the target
      // released.
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener before its field is nulled, and the non-clickable
     * fields are simply set to null. This covers every field that bind assigned.
     */
    protected void unbind(T target) {
      topBlackView.setOnClickListener(null);
      target.topBlack = null;
      target.topTitle = null;
      target.topRight = null;
      addImgView.setOnClickListener(null);
      target.addImg = null;
      target.addImgToast = null;
      activityBgView.setOnClickListener(null);
      target.activityBg = null;
      target.tvTheme = null;
      target.releaseTitle = null;
      target.tvThemeTime = null;
      startTimeView.setOnClickListener(null);
      target.startTime = null;
      target.tvMiddleTime = null;
      endTimeView.setOnClickListener(null);
      target.endTime = null;
      target.tvSignUp = null;
      deadlineTimeView.setOnClickListener(null);
      target.deadlineTime = null;
      deadlineTimeRlView.setOnClickListener(null);
      target.deadlineTimeRl = null;
      target.tvAddress = null;
      target.releaseAddress = null;
      releaseAddressRlView.setOnClickListener(null);
      target.releaseAddressRl = null;
      target.tvCostAmount = null;
      target.releaseValue = null;
      target.tvNumerusClausus = null;
      target.releaseLimit = null;
      target.tvDetails = null;
      target.releaseDescribe = null;
      target.tvSignUpSetting = null;
      target.releaseRegister = null;
      releaseRegisterRlView.setOnClickListener(null);
      target.releaseRegisterRl = null;
      target.tvConsultPhone = null;
      target.releaseTel = null;
      releaseTelRlView.setOnClickListener(null);
      target.releaseTelRl = null;
      target.tvClassification = null;
      releaseTagsView.setOnClickListener(null);
      target.releaseTags = null;
      releaseTagsRlView.setOnClickListener(null);
      target.releaseTagsRl = null;
      target.tvPaymentMethod = null;
      // Clearing the submit listener means a tap arriving after unbind cannot start getViewData on
      // views that are already null.
      successReleaseView.setOnClickListener(null);
      target.successRelease = null;
      target.personalRb = null;
      target.OfficialRb = null;
      target.releaseActivity = null;
      target.AuditingYes = null;
      target.AuditingNo = null;
    }
  }
}
