/*
 * Binds ShiftFragment's shift editor: text and image fields for the chosen car, driver, date range
 * and start and end times, seven weekday toggle buttons and five tappable rows. Every toggle
 * reports check changes to the fragment's onCheckedChanged. Every row sends debounced clicks to
 * its onClick. In each case the view is passed along, so a single handler can serve all of them.
 * Each view that gets a listener is also kept in a private View field so unbind can detach it. The
 * base binding is set up first and torn down last, and unbind may run only once.
 */
package com.lorvinor.android.operator.ui.duty.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class ShiftFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Own copy of the target, nulled by unbind to mark this binding as cleared.
     */
    private ShiftFragment target;

    /**
     * These View fields hold each view that gets a listener, toggles first and then rows, and are
     * read only by unbind to remove those listeners.
     */
    private View view7f090335;
    private View view7f090333;
    private View view7f090337;
    private View view7f090338;
    private View view7f090336;
    private View view7f090332;
    private View view7f090334;
    private View view7f090278;
    private View view7f09027c;
    private View view7f09027b;
    private View view7f09028d;
    private View view7f090280;

    /**
     * The caller passes the root view to search, and the super call binds the base fragment's
     * views against it before any of these.
     */
    public ShiftFragment_ViewBinding(final ShiftFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view's class does not match, and the
        // message names the quoted field.
        target.mSelectedCar = Utils.findRequiredViewAsType(source, R.id.tv_duty_car, "field 'mSelectedCar'", TextView.class);
        target.mCarModel = Utils.findRequiredViewAsType(source, R.id.tv_duty_car_model, "field 'mCarModel'", TextView.class);
        target.mCarIcon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mCarIcon'", ImageView.class);
        target.mSelectedDriver = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_duty_driver, "field 'mSelectedDriver'", TextView.class);
        target.mDriverRating = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_duty_driver_rating, "field 'mDriverRating'", TextView.class);
        target.mDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_scheduled_driver_icon, "field 'mDriverImage'", ImageView.class);
        target.mDateRange = Utils.findRequiredViewAsType(source, R.id.tv_date_range, "field 'mDateRange'", TextView.class);
        target.mDutyStartTime = Utils.findRequiredViewAsType(source, R.id.tv_shift_start_time, "field 'mDutyStartTime'", TextView.class);
        target.mDutyEndTime = Utils.findRequiredViewAsType(source, R.id.tv_shift_end_time, "field 'mDutyEndTime'", TextView.class);
        target.mDriverWorkingDays = Utils.findRequiredViewAsType(source, R.id.diver_working_days, "field 'mDriverWorkingDays'", TextView.class);
        // The Sunday toggle is looked up once, so the same view is cast into mSunday, stored for
        // unbind and given the listener. The other six days repeat this pattern.
        view = Utils.findRequiredView(source, R.id.toggle_sunday, "field 'mSunday' and method 'onCheckedChanged'");
        target.mSunday = Utils.castView(view, R.id.toggle_sunday, "field 'mSunday'", ToggleButton.class);
        // Check-change listeners are not debounced. They fire on every change of checked state,
        // including setChecked calls made from code, so the fragment also sees programmatic
        // updates.
        view7f090335 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p0 is the toggle that changed and p1 is its new checked state.
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggle_monday, "field 'mMonday' and method 'onCheckedChanged'");
        target.mMonday = Utils.castView(view, R.id.toggle_monday, "field 'mMonday'", ToggleButton.class);
        view7f090333 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggle_tuesday, "field 'mTuesday' and method 'onCheckedChanged'");
        target.mTuesday = Utils.castView(view, R.id.toggle_tuesday, "field 'mTuesday'", ToggleButton.class);
        view7f090337 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggle_wednesday, "field 'mWednesday' and method 'onCheckedChanged'");
        target.mWednesday = Utils.castView(view, R.id.toggle_wednesday, "field 'mWednesday'", ToggleButton.class);
        view7f090338 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggle_thursday, "field 'mThursday' and method 'onCheckedChanged'");
        target.mThursday = Utils.castView(view, R.id.toggle_thursday, "field 'mThursday'", ToggleButton.class);
        view7f090336 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggle_friday, "field 'mFriday' and method 'onCheckedChanged'");
        target.mFriday = Utils.castView(view, R.id.toggle_friday, "field 'mFriday'", ToggleButton.class);
        view7f090332 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggle_saturday, "field 'mSaturday' and method 'onCheckedChanged'");
        target.mSaturday = Utils.castView(view, R.id.toggle_saturday, "field 'mSaturday'", ToggleButton.class);
        view7f090334 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        // The rows are bound only for clicks, so they get no field on the fragment, and their
        // views are kept just for unbind.
        view = Utils.findRequiredView(source, R.id.rl_car, "method 'onClick'");
        view7f090278 = view;
        // Debouncing drops a click that arrives before the main thread has finished with the
        // previous one, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked row's view is passed in, so one onClick can serve all five rows.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_driver, "method 'onClick'");
        view7f09027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_date_range, "method 'onClick'");
        view7f09027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
        view7f09028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
        view7f090280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShiftFragment target = this.target;
        // A cleared target means unbind already ran, so repeating it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectedCar = null;
        target.mCarModel = null;
        target.mCarIcon = null;
        target.mSelectedDriver = null;
        target.mDriverRating = null;
        target.mDriverImage = null;
        target.mDateRange = null;
        target.mDutyStartTime = null;
        target.mDutyEndTime = null;
        target.mDriverWorkingDays = null;
        // The toggle fields are nulled first. Detaching the listeners afterwards still works
        // because it goes through the stored View fields, not the fragment's fields.
        target.mSunday = null;
        target.mMonday = null;
        target.mTuesday = null;
        target.mWednesday = null;
        target.mThursday = null;
        target.mFriday = null;
        target.mSaturday = null;

        ((CompoundButton) view7f090335).setOnCheckedChangeListener(null);
        view7f090335 = null;
        ((CompoundButton) view7f090333).setOnCheckedChangeListener(null);
        view7f090333 = null;
        ((CompoundButton) view7f090337).setOnCheckedChangeListener(null);
        view7f090337 = null;
        ((CompoundButton) view7f090338).setOnCheckedChangeListener(null);
        view7f090338 = null;
        ((CompoundButton) view7f090336).setOnCheckedChangeListener(null);
        view7f090336 = null;
        ((CompoundButton) view7f090332).setOnCheckedChangeListener(null);
        view7f090332 = null;
        ((CompoundButton) view7f090334).setOnCheckedChangeListener(null);
        view7f090334 = null;
        // Row listeners are removed the same way, which releases the anonymous listeners that
        // capture the fragment.
        view7f090278.setOnClickListener(null);
        view7f090278 = null;
        view7f09027c.setOnClickListener(null);
        view7f09027c = null;
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
        view7f09028d.setOnClickListener(null);
        view7f09028d = null;
        view7f090280.setOnClickListener(null);
        view7f090280 = null;

        // Base teardown comes last, mirroring the constructor, where the base binding ran first.
        super.unbind();
    }
}
