/*
 * Binds layout_action_shift_today, a layout made of one TextView. bind checks the root for null
 * and then casts it once, exposing it as both getRoot and tvToday.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvinor.android.operator.R;

public final class LayoutActionShiftTodayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root itself, because bind casts the root into this field.
   */
  @NonNull
  public final TextView tvToday;

  private LayoutActionShiftTodayBinding(@NonNull TextView rootView, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionShiftTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionShiftTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards when asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_action_shift_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionShiftTodayBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and land in the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a TextView throws ClassCastException.
    TextView tvToday = (TextView) rootView;

    return new LayoutActionShiftTodayBinding((TextView) rootView, tvToday);
  }
}
