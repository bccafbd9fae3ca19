/*
 * Binds the calendar layout's LinearLayout root and its two calendar widgets, a CalendarPickerView
 * and a CalendarRowView from the timessquare library, to fields. Both inflate methods end in bind,
 * which looks up the picker first and then the weekday row. It builds the binding only if both
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarRowView;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final CalendarRowView crvDayOfTheWeek;

  /**
   * Private; bind calls it only after both lookups returned non-null views.
   */
  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView calendarView, @NonNull CalendarRowView crvDayOfTheWeek) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.crvDayOfTheWeek = crvDayOfTheWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout root; with
    // attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.crv_day_of_the_week;
      CalendarRowView crvDayOfTheWeek = ViewBindings.findChildViewById(rootView, id);
      if (crvDayOfTheWeek == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the bound root has another type.
      return new FragmentCalendarBinding((LinearLayout) rootView, calendarView, crvDayOfTheWeek);
    }
    // id still holds whichever of the two ids failed, and it is calendar_view if both are absent,
    // since that one is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
