/*
 * Binds ShiftDetailsFragment's views under a root view. These are the car and driver icons and
 * text, the shift date and time, the weekday indicators, the status labels, and the edit and
 * delete buttons, whose debounced clicks both go to the fragment's onClick. The base binding runs
 * first in the constructor and last in unbind, so the base fields are set before these and cleared
 * after them. A second unbind throws.
 */
package com.lorvinor.android.operator.ui.duty.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class ShiftDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Held separately from the base class's own reference, so this subclass can clear its fields
     * and detect a repeat unbind on its own.
     */
    private ShiftDetailsFragment target;

    /**
     * These two keep the edit and delete views so that unbind can detach their listeners.
     */
    private View view7f09007f;
    private View view7f09007e;

    /**
     * The caller supplies the root view to search, and every lookup below uses it.
     */
    public ShiftDetailsFragment_ViewBinding(final ShiftDetailsFragment target, View source) {
        // Binds the base fragment's views against the same source before any of this class's
        // fields are touched.
        super(target, source);

        this.target = target;

        View view;
        // Every lookup throws if the id is absent or the view is of the wrong class, and the error
        // cites the quoted field name.
        target.mDriverIV = Utils.findRequiredViewAsType(source, R.id.iv_driver_icon, "field 'mDriverIV'", ImageView.class);
        target.mCarIcon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mCarIcon'", ImageView.class);
        target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_duty_car, "field 'mCarNumber'", TextView.class);
        target.mCarModel = Utils.findRequiredViewAsType(source, R.id.tv_duty_car_model, "field 'mCarModel'", TextView.class);
        target.mScheduledDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mScheduledDriver'", TextView.class);
        target.mRating = Utils.findRequiredViewAsType(source, R.id.tv_driver_rating, "field 'mRating'", TextView.class);
        target.mShiftHours = Utils.findRequiredViewAsType(source, R.id.tv_shift_summary, "field 'mShiftHours'", TextView.class);
        target.mShiftDate = Utils.findRequiredViewAsType(source, R.id.tv_shift_date, "field 'mShiftDate'", TextView.class);
        target.mShiftTime = Utils.findRequiredViewAsType(source, R.id.tv_shift_time, "field 'mShiftTime'", TextView.class);
        target.mDateLabel = Utils.findRequiredViewAsType(source, R.id.label_date, "field 'mDateLabel'", TextView.class);
        target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.label_time, "field 'mTimeLabel'", TextView.class);
        // Found once as a View, so the same object is cast into mEditBtn and also kept for the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mEditBtn' and method 'onClick'");
        target.mEditBtn = Utils.castView(view, R.id.btn_edit, "field 'mEditBtn'", Button.class);
        view7f09007f = view;
        // Both buttons share the fragment's onClick, and the clicked view is passed through so one
        // handler can serve both edit and delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mDelBtn' and method 'onClick'");
        target.mDelBtn = Utils.castView(view, R.id.btn_delete, "field 'mDelBtn'", Button.class);
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The weekday indicators are plain text views, bound in Sunday-to-Saturday order.
        target.mSun = Utils.findRequiredViewAsType(source, R.id.ind_sun, "field 'mSun'", TextView.class);
        target.mMon = Utils.findRequiredViewAsType(source, R.id.ind_mon, "field 'mMon'", TextView.class);
        target.mTue = Utils.findRequiredViewAsType(source, R.id.ind_tue, "field 'mTue'", TextView.class);
        target.mWed = Utils.findRequiredViewAsType(source, R.id.ind_wed, "field 'mWed'", TextView.class);
        target.mThu = Utils.findRequiredViewAsType(source, R.id.ind_thu, "field 'mThu'", TextView.class);
        target.mFri = Utils.findRequiredViewAsType(source, R.id.ind_fri, "field 'mFri'", TextView.class);
        target.mSat = Utils.findRequiredViewAsType(source, R.id.ind_sat, "field 'mSat'", TextView.class);
        target.mDriverStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_driver_status, "field 'mDriverStatusTV'", TextView.class);
        target.mCarStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'mCarStatusTV'", TextView.class);
        target.mDriverScheduleLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_driver_schedule_label, "field 'mDriverScheduleLabelTV'", TextView.class);
    }

    @Override
    public void unbind() {
        ShiftDetailsFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDriverIV = null;
        target.mCarIcon = null;
        target.mCarNumber = null;
        target.mCarModel = null;
        target.mScheduledDriver = null;
        target.mRating = null;
        target.mShiftHours = null;
        target.mShiftDate = null;
        target.mShiftTime = null;
        target.mDateLabel = null;
        target.mTimeLabel = null;
        target.mEditBtn = null;
        target.mDelBtn = null;
        target.mSun = null;
        target.mMon = null;
        target.mTue = null;
        target.mWed = null;
        target.mThu = null;
        target.mFri = null;
        target.mSat = null;
        target.mDriverStatusTV = null;
        target.mCarStatusTV = null;
        target.mDriverScheduleLabelTV = null;

        // Removing the listeners releases the anonymous objects that capture the fragment.
        view7f09007f.setOnClickListener(null);
        view7f09007f = null;
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;

        // Called last, after this class's fields are cleared, so teardown mirrors the constructor,
        // where the base binding ran first.
        super.unbind();
    }
}
