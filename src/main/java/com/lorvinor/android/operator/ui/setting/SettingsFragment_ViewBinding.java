/*
 * Looks up the settings screen's views in the given root view, stores them in SettingsFragment
 * fields, and routes their events back to it. Changes on all four switches go to one
 * onCheckedChanged method, and clicks on the language picker card go to onClick. Each view that
 * gets a listener is also kept in a field here, so unbind can detach that listener later. The
 * constructor must run before the fragment reads its view fields, and unbind may be called only
 * once, after which those fragment fields are null.
 */
package com.lorvinor.android.operator.ui.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class SettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private SettingsFragment target;

  /**
   * Each of these fields keeps one view that had a listener attached, only so unbind can remove
   * that listener; nothing else reads them.
   */
  private View view2131296974;

  private View view2131296975;

  private View view2131296938;

  private View view2131296937;

  private View view2131296412;

  /**
   * The base binding runs first, then this screen's views are bound. If any required id is missing
   * from source, or names a view of the wrong class, the Utils lookups throw, so the layout must
   * contain every one of them.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text is only used in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.setting_dofd_sc, "field 'mSettingDofdSc' and method 'onCheckedChanged'");
    target.mSettingDofdSc = Utils.castView(view, R.id.setting_dofd_sc, "field 'mSettingDofdSc'", SwitchCompat.class);
    view2131296974 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // All four switches forward to the same target method, so it must tell them apart by the
        // CompoundButton it receives, for example by its id.
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_sc, "field 'mSettingLogoutSc' and method 'onCheckedChanged'");
    target.mSettingLogoutSc = Utils.castView(view, R.id.setting_logout_sc, "field 'mSettingLogoutSc'", SwitchCompat.class);
    view2131296975 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_incentive_updates, "field 'mSettingIncentive' and method 'onCheckedChanged'");
    target.mSettingIncentive = Utils.castView(view, R.id.sc_incentive_updates, "field 'mSettingIncentive'", SwitchCompat.class);
    view2131296938 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_ddd_updates, "field 'mSettingDdd' and method 'onCheckedChanged'");
    target.mSettingDdd = Utils.castView(view, R.id.sc_ddd_updates, "field 'mSettingDdd'", SwitchCompat.class);
    view2131296937 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_language_picker, "field 'mLanguagePicker' and method 'onClick'");
    // The picker is stored as a plain View without a cast, so any view class at that id is
    // accepted.
    target.mLanguagePicker = view;
    view2131296412 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap on the card reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views only get fields and no listeners, so the binding keeps no reference to them
    // for unbind.
    target.mPushNotiTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_push_notification_title, "field 'mPushNotiTitle'", TextView.class);
    target.mLogoutTV = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'mLogoutTV'", TextView.class);
    target.mDOFDTV = Utils.findRequiredViewAsType(source, R.id.dofd_tv, "field 'mDOFDTV'", TextView.class);
    target.mIncUpdateTV = Utils.findRequiredViewAsType(source, R.id.tv_incentive_updates, "field 'mIncUpdateTV'", TextView.class);
    target.mDDDTV = Utils.findRequiredViewAsType(source, R.id.tv_ddd_updates, "field 'mDDDTV'", TextView.class);
    target.mAppLangLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_app_language_label, "field 'mAppLangLabelTV'", TextView.class);
    target.mAppLangDescTV = Utils.findRequiredViewAsType(source, R.id.tv_app_language_desc, "field 'mAppLangDescTV'", TextView.class);
    target.mOtherAppSettings = Utils.findRequiredViewAsType(source, R.id.tv_setting_other, "field 'mOtherAppSettings'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of acting on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first; the listeners below are then removed, so the views stop
    // holding anonymous listeners that point at the fragment.
    target.mSettingDofdSc = null;
    target.mSettingLogoutSc = null;
    target.mSettingIncentive = null;
    target.mSettingDdd = null;
    target.mLanguagePicker = null;
    target.mPushNotiTitle = null;
    target.mLogoutTV = null;
    target.mDOFDTV = null;
    target.mIncUpdateTV = null;
    target.mDDDTV = null;
    target.mAppLangLabelTV = null;
    target.mAppLangDescTV = null;
    target.mOtherAppSettings = null;

    ((CompoundButton) view2131296974).setOnCheckedChangeListener(null);
    view2131296974 = null;
    ((CompoundButton) view2131296975).setOnCheckedChangeListener(null);
    view2131296975 = null;
    ((CompoundButton) view2131296938).setOnCheckedChangeListener(null);
    view2131296938 = null;
    ((CompoundButton) view2131296937).setOnCheckedChangeListener(null);
    view2131296937 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;

    // The base class is unbound last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
