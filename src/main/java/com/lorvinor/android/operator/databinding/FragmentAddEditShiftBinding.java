/*
 * Binds the views of the add/edit shift layout to typed fields so callers can reach them without
 * repeated findViewById calls. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves all twenty-five child views in a fixed order and only then calls the private
 * constructor, so an instance exists only when every view was found. The first view that cannot be
 * found stops the lookups and raises a NullPointerException naming that view's resource id.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

/**
 * Holds one final reference per bound view plus the root. The fields never change after
 * construction, so a binding stays tied to the view tree it was built from.
 */
public final class FragmentAddEditShiftBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * receives to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.diver_working_days, the first id bind tries.
   */
  @NonNull
  public final TextView diverWorkingDays;

  @NonNull
  public final ImageView ivCalendarIcon;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final ImageView ivScheduledDriverIcon;

  @NonNull
  public final ImageView ivShiftEndTime;

  @NonNull
  public final ImageView ivShiftStartTime;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RelativeLayout rlDateRange;

  @NonNull
  public final RelativeLayout rlDriver;

  @NonNull
  public final RelativeLayout rlEndTime;

  @NonNull
  public final RelativeLayout rlStartTime;

  /**
   * The seven day toggles are each resolved from their own id. bind looks them up in the order
   * friday, monday, saturday, sunday, thursday, tuesday, wednesday, not in calendar order, and
   * that order decides which one is reported when several are missing.
   */
  @NonNull
  public final ToggleButton toggleFriday;

  @NonNull
  public final ToggleButton toggleMonday;

  @NonNull
  public final ToggleButton toggleSaturday;

  @NonNull
  public final ToggleButton toggleSunday;

  @NonNull
  public final ToggleButton toggleThursday;

  @NonNull
  public final ToggleButton toggleTuesday;

  @NonNull
  public final ToggleButton toggleWednesday;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDutyCar;

  @NonNull
  public final TextView tvDutyCarModel;

  @NonNull
  public final TextView tvScheduledDutyDriver;

  @NonNull
  public final TextView tvScheduledDutyDriverRating;

  @NonNull
  public final TextView tvShiftEndTime;

  @NonNull
  public final TextView tvShiftStartTime;

  private FragmentAddEditShiftBinding(@NonNull FrameLayout rootView,
      @NonNull TextView diverWorkingDays, @NonNull ImageView ivCalendarIcon,
      @NonNull ImageView ivCarIcon, @NonNull ImageView ivScheduledDriverIcon,
      @NonNull ImageView ivShiftEndTime, @NonNull ImageView ivShiftStartTime,
      @NonNull RelativeLayout rlCar, @NonNull RelativeLayout rlDateRange,
      @NonNull RelativeLayout rlDriver, @NonNull RelativeLayout rlEndTime,
      @NonNull RelativeLayout rlStartTime, @NonNull ToggleButton toggleFriday,
      @NonNull ToggleButton toggleMonday, @NonNull ToggleButton toggleSaturday,
      @NonNull ToggleButton toggleSunday, @NonNull ToggleButton toggleThursday,
      @NonNull ToggleButton toggleTuesday, @NonNull ToggleButton toggleWednesday,
      @NonNull TextView tvDateRange, @NonNull TextView tvDutyCar, @NonNull TextView tvDutyCarModel,
      @NonNull TextView tvScheduledDutyDriver, @NonNull TextView tvScheduledDutyDriverRating,
      @NonNull TextView tvShiftEndTime, @NonNull TextView tvShiftStartTime) {
    this.rootView = rootView;
    this.diverWorkingDays = diverWorkingDays;
    this.ivCalendarIcon = ivCalendarIcon;
    this.ivCarIcon = ivCarIcon;
    this.ivScheduledDriverIcon = ivScheduledDriverIcon;
    this.ivShiftEndTime = ivShiftEndTime;
    this.ivShiftStartTime = ivShiftStartTime;
    this.rlCar = rlCar;
    this.rlDateRange = rlDateRange;
    this.rlDriver = rlDriver;
    this.rlEndTime = rlEndTime;
    this.rlStartTime = rlStartTime;
    this.toggleFriday = toggleFriday;
    this.toggleMonday = toggleMonday;
    this.toggleSaturday = toggleSaturday;
    this.toggleSunday = toggleSunday;
    this.toggleThursday = toggleThursday;
    this.toggleTuesday = toggleTuesday;
    this.toggleWednesday = toggleWednesday;
    this.tvDateRange = tvDateRange;
    this.tvDutyCar = tvDutyCar;
    this.tvDutyCarModel = tvDutyCarModel;
    this.tvScheduledDutyDriver = tvScheduledDutyDriver;
    this.tvScheduledDutyDriverRating = tvScheduledDutyDriverRating;
    this.tvShiftEndTime = tvShiftEndTime;
    this.tvShiftStartTime = tvShiftStartTime;
  }

  /**
   * Returns the same FrameLayout that bind received, so it can be handed back as the content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a container;
   * use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentAddEditShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. The parent is still passed so the root gets layout parameters that fit it.
    View root = inflater.inflate(R.layout.fragment_add_edit_shift, parent, false);
    // Attaching is done by hand afterwards; calling this with attachToParent true and a null
    // parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view fails only once the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Requires a view inflated from fragment_add_edit_shift, or one with the same ids and a
   * FrameLayout root. findChildViewById searches the children of rootView, so an id set on the
   * root view itself is not found.
   */
  @NonNull
  public static FragmentAddEditShiftBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    // Any break leaves this block with id still holding the id that just failed, which the code
    // after the block turns into a readable name. Falling through the end of the block never
    // happens because it ends in a return.
    missingId: {
      id = R.id.diver_working_days;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than yielding null.
      TextView diverWorkingDays = ViewBindings.findChildViewById(rootView, id);
      if (diverWorkingDays == null) {
        break missingId;
      }

      id = R.id.iv_calendar_icon;
      ImageView ivCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarIcon == null) {
        break missingId;
      }

      id = R.id.iv_car_icon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.iv_scheduled_driver_icon;
      ImageView ivScheduledDriverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduledDriverIcon == null) {
        break missingId;
      }

      id = R.id.iv_shift_end_time;
      ImageView ivShiftEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivShiftEndTime == null) {
        break missingId;
      }

      id = R.id.iv_shift_start_time;
      ImageView ivShiftStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivShiftStartTime == null) {
        break missingId;
      }

      id = R.id.rl_car;
      RelativeLayout rlCar = ViewBindings.findChildViewById(rootView, id);
      if (rlCar == null) {
        break missingId;
      }

      id = R.id.rl_date_range;
      RelativeLayout rlDateRange = ViewBindings.findChildViewById(rootView, id);
      if (rlDateRange == null) {
        break missingId;
      }

      id = R.id.rl_driver;
      RelativeLayout rlDriver = ViewBindings.findChildViewById(rootView, id);
      if (rlDriver == null) {
        break missingId;
      }

      id = R.id.rl_end_time;
      RelativeLayout rlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEndTime == null) {
        break missingId;
      }

      id = R.id.rl_start_time;
      RelativeLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.toggle_friday;
      ToggleButton toggleFriday = ViewBindings.findChildViewById(rootView, id);
      if (toggleFriday == null) {
        break missingId;
      }

      id = R.id.toggle_monday;
      ToggleButton toggleMonday = ViewBindings.findChildViewById(rootView, id);
      if (toggleMonday == null) {
        break missingId;
      }

      id = R.id.toggle_saturday;
      ToggleButton toggleSaturday = ViewBindings.findChildViewById(rootView, id);
      if (toggleSaturday == null) {
        break missingId;
      }

      id = R.id.toggle_sunday;
      ToggleButton toggleSunday = ViewBindings.findChildViewById(rootView, id);
      if (toggleSunday == null) {
        break missingId;
      }

      id = R.id.toggle_thursday;
      ToggleButton toggleThursday = ViewBindings.findChildViewById(rootView, id);
      if (toggleThursday == null) {
        break missingId;
      }

      id = R.id.toggle_tuesday;
      ToggleButton toggleTuesday = ViewBindings.findChildViewById(rootView, id);
      if (toggleTuesday == null) {
        break missingId;
      }

      id = R.id.toggle_wednesday;
      ToggleButton toggleWednesday = ViewBindings.findChildViewById(rootView, id);
      if (toggleWednesday == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_duty_car;
      TextView tvDutyCar = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyCar == null) {
        break missingId;
      }

      id = R.id.tv_duty_car_model;
      TextView tvDutyCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyCarModel == null) {
        break missingId;
      }

      id = R.id.tv_scheduled_duty_driver;
      TextView tvScheduledDutyDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledDutyDriver == null) {
        break missingId;
      }

      id = R.id.tv_scheduled_duty_driver_rating;
      TextView tvScheduledDutyDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledDutyDriverRating == null) {
        break missingId;
      }

      id = R.id.tv_shift_end_time;
      TextView tvShiftEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftEndTime == null) {
        break missingId;
      }

      id = R.id.tv_shift_start_time;
      TextView tvShiftStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftStartTime == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentAddEditShiftBinding((FrameLayout) rootView, diverWorkingDays,
          ivCalendarIcon, ivCarIcon, ivScheduledDriverIcon, ivShiftEndTime, ivShiftStartTime, rlCar,
          rlDateRange, rlDriver, rlEndTime, rlStartTime, toggleFriday, toggleMonday, toggleSaturday,
          toggleSunday, toggleThursday, toggleTuesday, toggleWednesday, tvDateRange, tvDutyCar,
          tvDutyCarModel, tvScheduledDutyDriver, tvScheduledDutyDriverRating, tvShiftEndTime,
          tvShiftStartTime);
    }
    // getResourceName gives the package:type/entry form, so a missing toggle_monday yields a
    // message ending in id/toggle_monday after the package name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, as in the other bindings here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
