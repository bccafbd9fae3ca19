/*
 * Binds the fragment_settings layout, a FrameLayout root whose seventeen required descendants are
 * CardViews, a RelativeLayout, ImageViews, SwitchCompat toggles and TextViews, each kept in a
 * public final field for the fragment to read and wire up. Both inflate overloads inflate the
 * layout detached and end in bind, which can also be called on a view that was inflated elsewhere.
 * bind searches for each ID in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. As a result, a returned binding never has a null field, and a layout change
 * that removes or renames any of these IDs fails at bind time rather than later in use.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The layout's top-level FrameLayout, exposed only through getRoot so callers attach or return
   * this view, not one of the children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardviewLanguagePicker;

  @NonNull
  public final TextView dofdTv;

  @NonNull
  public final ImageView ivLocale;

  @NonNull
  public final ImageView ivNavigateNext;

  @NonNull
  public final TextView logoutTv;

  /**
   * Bound from the ID my_recycler_view, and the lookup below types it as a CardView, so code
   * treating it as any other view class would need that lookup changed too.
   */
  @NonNull
  public final CardView myRecyclerView;

  @NonNull
  public final RelativeLayout rlLanguagePicker;

  /**
   * The four SwitchCompat fields are looked up like any other child; their checked state is not
   * read or set anywhere in this class.
   */
  @NonNull
  public final SwitchCompat scDddUpdates;

  @NonNull
  public final SwitchCompat scIncentiveUpdates;

  @NonNull
  public final SwitchCompat settingDofdSc;

  @NonNull
  public final SwitchCompat settingLogoutSc;

  @NonNull
  public final TextView tvAppLanguageDesc;

  @NonNull
  public final TextView tvAppLanguageLabel;

  @NonNull
  public final TextView tvDddUpdates;

  @NonNull
  public final TextView tvIncentiveUpdates;

  @NonNull
  public final TextView tvSettingOther;

  @NonNull
  public final TextView tvSettingPushNotificationTitle;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardviewLanguagePicker, @NonNull TextView dofdTv, @NonNull ImageView ivLocale,
      @NonNull ImageView ivNavigateNext, @NonNull TextView logoutTv, @NonNull CardView myRecyclerView,
      @NonNull RelativeLayout rlLanguagePicker, @NonNull SwitchCompat scDddUpdates,
      @NonNull SwitchCompat scIncentiveUpdates, @NonNull SwitchCompat settingDofdSc,
      @NonNull SwitchCompat settingLogoutSc, @NonNull TextView tvAppLanguageDesc,
      @NonNull TextView tvAppLanguageLabel, @NonNull TextView tvDddUpdates,
      @NonNull TextView tvIncentiveUpdates, @NonNull TextView tvSettingOther,
      @NonNull TextView tvSettingPushNotificationTitle) {
    this.rootView = rootView;
    this.cardviewLanguagePicker = cardviewLanguagePicker;
    this.dofdTv = dofdTv;
    this.ivLocale = ivLocale;
    this.ivNavigateNext = ivNavigateNext;
    this.logoutTv = logoutTv;
    this.myRecyclerView = myRecyclerView;
    this.rlLanguagePicker = rlLanguagePicker;
    this.scDddUpdates = scDddUpdates;
    this.scIncentiveUpdates = scIncentiveUpdates;
    this.settingDofdSc = settingDofdSc;
    this.settingLogoutSc = settingLogoutSc;
    this.tvAppLanguageDesc = tvAppLanguageDesc;
    this.tvAppLanguageLabel = tvAppLanguageLabel;
    this.tvDddUpdates = tvDddUpdates;
    this.tvIncentiveUpdates = tvIncentiveUpdates;
    this.tvSettingOther = tvSettingOther;
    this.tvSettingPushNotificationTitle = tvSettingPushNotificationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's layout parameters come only from the
    // container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach because with true it would return the parent, and bind would
    // then search and cast the wrong view; the optional addView below attaches the root instead.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths converge here, so the missing-view checks in bind apply equally to
    // freshly inflated and externally supplied roots.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id survives the labeled block, so after a break it holds the ID of the lookup that returned
    // null.
    int id;
    // Breaking out of this block skips the constructor call and lands on the exception code;
    // falling off its end is impossible because the block ends in a return.
    missingId: {
      id = R.id.cardview_language_picker;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // none match; the result type is inferred from the variable, so a view of the wrong class
      // would fail with ClassCastException rather than reach the null check.
      CardView cardviewLanguagePicker = ViewBindings.findChildViewById(rootView, id);
      if (cardviewLanguagePicker == null) {
        break missingId;
      }

      id = R.id.dofd_tv;
      TextView dofdTv = ViewBindings.findChildViewById(rootView, id);
      if (dofdTv == null) {
        break missingId;
      }

      id = R.id.iv_locale;
      ImageView ivLocale = ViewBindings.findChildViewById(rootView, id);
      if (ivLocale == null) {
        break missingId;
      }

      id = R.id.iv_navigate_next;
      ImageView ivNavigateNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigateNext == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      // Lookups are independent of one another, so a missing view early in the list hides any
      // later missing ones; for example, if both logout_tv and tv_setting_other are absent, only
      // logout_tv is reported.
      id = R.id.my_recycler_view;
      CardView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_language_picker;
      RelativeLayout rlLanguagePicker = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguagePicker == null) {
        break missingId;
      }

      id = R.id.sc_ddd_updates;
      SwitchCompat scDddUpdates = ViewBindings.findChildViewById(rootView, id);
      if (scDddUpdates == null) {
        break missingId;
      }

      id = R.id.sc_incentive_updates;
      SwitchCompat scIncentiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (scIncentiveUpdates == null) {
        break missingId;
      }

      id = R.id.setting_dofd_sc;
      SwitchCompat settingDofdSc = ViewBindings.findChildViewById(rootView, id);
      if (settingDofdSc == null) {
        break missingId;
      }

      id = R.id.setting_logout_sc;
      SwitchCompat settingLogoutSc = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoutSc == null) {
        break missingId;
      }

      id = R.id.tv_app_language_desc;
      TextView tvAppLanguageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLanguageDesc == null) {
        break missingId;
      }

      id = R.id.tv_app_language_label;
      TextView tvAppLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLanguageLabel == null) {
        break missingId;
      }

      id = R.id.tv_ddd_updates;
      TextView tvDddUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvDddUpdates == null) {
        break missingId;
      }

      id = R.id.tv_incentive_updates;
      TextView tvIncentiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveUpdates == null) {
        break missingId;
      }

      id = R.id.tv_setting_other;
      TextView tvSettingOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingOther == null) {
        break missingId;
      }

      // The last of the seventeen lookups; getting past it means every required view was found.
      id = R.id.tv_setting_push_notification_title;
      TextView tvSettingPushNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPushNotificationTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout, and the arguments
      // must follow the constructor's parameter order, since several neighbouring parameters share
      // a type and a swap would still compile.
      return new FragmentSettingsBinding((FrameLayout) rootView, cardviewLanguagePicker, dofdTv,
          ivLocale, ivNavigateNext, logoutTv, myRecyclerView, rlLanguagePicker, scDddUpdates,
          scIncentiveUpdates, settingDofdSc, settingLogoutSc, tvAppLanguageDesc, tvAppLanguageLabel,
          tvDddUpdates, tvIncentiveUpdates, tvSettingOther, tvSettingPushNotificationTitle);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name, so the
    // message reads as a readable view name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
