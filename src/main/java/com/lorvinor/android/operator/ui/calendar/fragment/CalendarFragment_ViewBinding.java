/*
 * Binds CalendarFragment's calendar picker from the fragment's root view on top of the base-class
 * bindings, and releases it before the base on unbind.
 */
package com.lorvinor.android.operator.ui.calendar.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.squareup.timessquare.CalendarPickerView;

public class CalendarFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CalendarFragment target;

  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    super(target, source);

    this.target = target;

    // The view with this id must be a CalendarPickerView or a subclass of it, or construction
    // throws.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", CalendarPickerView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;

    super.unbind();
  }
}
