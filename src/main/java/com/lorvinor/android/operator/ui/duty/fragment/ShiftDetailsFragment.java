/*
 * Shows one shift taken from the fragment arguments: car, driver, date and time range, length and
 * working days. It offers two actions. Edit swaps in a ShiftFragment in edit mode inside
 * AddEditShiftActivity's container. Delete asks for confirmation, then queues a ScheduleDeleteJob
 * on the application's job manager. The job's result comes back as a ScheduleDeleteReadyEvent
 * through EventBus, which is registered in onCreateView and unregistered in onDestroyView. The
 * analytics map built while loading the details is the one handed to the delete job.
 */
package com.lorvinor.android.operator.ui.duty.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.eventbus.ScheduleDeleteReadyEvent;
import com.lorvinor.android.operator.model.BaseResponseModel;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.duty.AddEditShiftActivity;
import com.lorvinor.android.operator.ui.duty.ShiftEvent;
import com.lorvinor.android.operator.ui.duty.job.ScheduleDeleteJob;
import com.lorvinor.android.operator.ui.widget.SpinnerProgressDialog;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.ImageUtils;
import com.lorvinor.android.operator.utils.TextFormatUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShiftDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key for the flag that asks for a success snackbar once the details are loaded.
     */
    private final static String ARG_SHOULD_SHOW_MESSAGE = "should_show_message";
    TextView mCarStatusTV;
    TextView mDriverStatusTV;
    TextView mTimeLabel;
    TextView mDateLabel;
    ImageView mCarIcon;
    ImageView mDriverIV;
    TextView mCarNumber;
    TextView mCarModel;
    TextView mRating;
    TextView mSun;
    TextView mMon;
    TextView mTue;
    TextView mWed;
    TextView mThu;
    TextView mFri;
    TextView mSat;
    TextView mShiftHours;
    TextView mShiftDate;
    TextView mShiftTime;
    Button mEditBtn;
    Button mDelBtn;
    TextView mScheduledDriver;
    TextView mDriverScheduleLabelTV;
    private View root;
    private ShiftEvent mShift;
    private String mLaunchMode;
    private boolean mShouldShowMessage = false;
    private SpinnerProgressDialog mProgressDialog;
    private Map<String, String> mAnalyticsMap;
    private AlertDialog mDeleteWarningDialog;

    /**
     * Packs the shift, the launch mode and the message flag into the arguments so they survive
     * recreation. A launch mode of "add" selects the addition message; any other value selects the
     * update message.
     */
    public static ShiftDetailsFragment newInstance(ShiftEvent shiftEvent, String launchMode, boolean shouldShowMessage) {
        ShiftDetailsFragment fragment = new ShiftDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("shift", shiftEvent);
        args.putString("launch_mode", launchMode);
        args.putBoolean(ARG_SHOULD_SHOW_MESSAGE, shouldShowMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shift, the mode and the progress dialog are only set when arguments exist. The same
        // dialog is reused for every delete attempt.
        if (getArguments() != null) {
            mShift = getArguments().getParcelable("shift");
            mLaunchMode = getArguments().getString("launch_mode");
            mShouldShowMessage = getArguments().getBoolean(ARG_SHOULD_SHOW_MESSAGE);
            mProgressDialog = new SpinnerProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            // Touches outside the dialog cannot close it, so it stays up until
            // onScheduleDeleteReadyEvent dismisses it.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(mLocalisation.getString(
                    "shift_delete_dialog", R.string.shift_delete_dialog));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_shift_details, container, false);
        mDriverIV = root.findViewById(R.id.iv_driver_icon);
        mCarIcon = root.findViewById(R.id.iv_car_icon);
        mCarNumber = root.findViewById(R.id.tv_duty_car);
        mCarModel = root.findViewById(R.id.tv_duty_car_model);
        mScheduledDriver = root.findViewById(R.id.tv_driver);
        mRating = root.findViewById(R.id.tv_driver_rating);

        mShiftHours = root.findViewById(R.id.tv_shift_summary);
        mShiftDate = root.findViewById(R.id.tv_shift_date);
        mShiftTime = root.findViewById(R.id.tv_shift_time);

        mDateLabel = root.findViewById(R.id.label_date);
        mTimeLabel = root.findViewById(R.id.label_time);

        mEditBtn = root.findViewById(R.id.btn_edit);
        mEditBtn.setOnClickListener(this);
        mDelBtn = root.findViewById(R.id.btn_delete);
        mDelBtn.setOnClickListener(this);

        mSun = root.findViewById(R.id.ind_sun);
        mMon = root.findViewById(R.id.ind_mon);
        mTue = root.findViewById(R.id.ind_tue);
        mWed = root.findViewById(R.id.ind_wed);
        mThu = root.findViewById(R.id.ind_thu);
        mFri = root.findViewById(R.id.ind_fri);
        mSat = root.findViewById(R.id.ind_sat);
        mDriverStatusTV = root.findViewById(R.id.tv_driver_status);
        mCarStatusTV = root.findViewById(R.id.tv_car_status);
        mDriverScheduleLabelTV = root.findViewById(R.id.tv_driver_schedule_label);

        // Must stay paired with the unregister in onDestroyView. EventBus throws when an object
        // registers twice, and delete results are only delivered while the view exists.
        EventBus.getDefault().register(this);

        return root;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every view field used by loadDetails has already been
        // assigned.
        loadDetails();
    }

    private void loadDetails() {
        // The state, day count and interval snapshot taken here is what deleteShift later passes
        // to ScheduleDeleteJob.
        mAnalyticsMap = getAnalyticsBaseData();
        mDriverScheduleLabelTV.setText(mLocalisation.getString(
                "driver_and_schedule", R.string.driver_and_schedule));
        mDateLabel.setText(mLocalisation.getString("date_lowercase", R.string.date_lowercase));
        mTimeLabel.setText(mLocalisation.getString("time", R.string.time));
        mEditBtn.setText(mLocalisation.getString("edit_profile_string", R.string.edit_profile_string));
        mDelBtn.setText(mLocalisation.getString("delete", R.string.delete));

        mCarNumber.setText(mShift.getCar().licenseNumber);
        mCarModel.setText(mShift.getCar().model);
        mCarIcon.setImageResource(ImageUtils.getIconForCarCategory(mShift.getCar().categoryAliasName));
        updateDisplayState(mShift.getCar().displayState, mCarStatusTV);
        // Without an actual driver, the rating is hidden with INVISIBLE so it keeps its space, and
        // a placeholder replaces the name. The driver status view keeps its layout default.
        if (mShift.getActualDriver() != null) {
            ImageUtils.loadCircularImage(getActivity(), mShift.getActualDriver().imageUrl,
                    R.drawable.img_profile_driver, R.drawable.img_profile_driver, mDriverIV, true);
            mScheduledDriver.setText(TextUtils.isEmpty(mShift.getActualDriver().name)
                    ? mLocalisation.getString("no_name", R.string.no_name) : mShift.getActualDriver().name);
            // A null score shows the localised "no rating" text; any non-null string, even an
            // empty one, is shown as is.
            if (mShift.getActualDriver().getOlaScore() != null)
                mRating.setText(mShift.getActualDriver().getOlaScore());
            else
                mRating.setText(mLocalisation.getString("no_rating", R.string.no_rating));
            updateDisplayState(mShift.getActualDriver().displayState, mDriverStatusTV);
        } else {
            mRating.setVisibility(View.INVISIBLE);
            mScheduledDriver.setText(mLocalisation.getString(
                    "driver_data_unavailable", R.string.driver_data_unavailable));
        }

        // Both ends are formatted as weekday name, two-digit day and short month, then as a
        // 12-hour time with an AM/PM marker, and joined with " - ".
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(mShift.getStartDate());

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(mShift.getEndDate());

        String sDate = DateUtils.format(startDate.getTime(), "EEEE, dd MMM");
        String eDate = DateUtils.format(endDate.getTime(), "EEEE, dd MMM");
        mShiftDate.setText(sDate + " - " + eDate);

        String sTime = DateUtils.format(startDate.getTime(), "hh:mm a");
        String eTime = DateUtils.format(endDate.getTime(), "hh:mm a");
        mShiftTime.setText(sTime + " - " + eTime);

        // The length comes from the shift start and end times, not the dates above. abs makes the
        // order irrelevant, and milliseconds become minutes. 9,000,000 ms gives 150 min, shown as
        // 2 hrs 30 min. 7,200,000 ms gives 120 min, shown as 2 hrs only. 2,700,000 ms gives 45
        // min, shown in minutes.
        float timeDiff = Math.abs(mShift.getShiftEndTime() - mShift.getShiftStartTime());
        timeDiff = timeDiff / (1000 * 60);
        if (timeDiff >= 60) {
            int hour = (int) (timeDiff / 60);
            // Both parts are truncated by the int casts, so fractional minutes are dropped rather
            // than rounded.
            int mins = (int) (timeDiff % 60);
            if (mins > 0) {
                mShiftHours.setText(mLocalisation.getString(
                        "shift_summary_details_label", R.string.shift_summary_details_label)
                        + " " + hour + " " + mLocalisation.getString("hrs", R.string.hrs)
                        + " " + mins + " " + mLocalisation.getString("min", R.string.min));
            } else
                mShiftHours.setText(mLocalisation.getString(
                        "shift_summary_details_label", R.string.shift_summary_details_label)
                        + " " + hour + " " + mLocalisation.getString("hrs", R.string.hrs));
        } else {
            mShiftHours.setText(mLocalisation.getString(
                    "shift_summary_details_label", R.string.shift_summary_details_label)
                    + " " + (int) timeDiff + " " + mLocalisation.getString("min", R.string.min));
        }

        // Each working day is matched case-sensitively against lowercase English names. A matching
        // label gets the text_color_87 colour; unmatched names are ignored, and days not listed
        // keep their layout colour.
        for (String workingDay : mShift.getWorkingDays()) {
            switch (workingDay) {
                case "sunday":
                    mSun.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_87));
                    break;
                case "monday":
                    mMon.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_87));
                    break;
                case "tuesday":
                    mTue.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_87));
                    break;
                case "wednesday":
                    mWed.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_87));
                    break;
                case "thursday":
                    mThu.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_87));
                    break;
                case "friday":
                    mFri.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_87));
                    break;
                case "saturday":
                    mSat.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_87));
                    break;
            }
        }

        // The snackbar appears only when the caller set the flag in newInstance.
        if (mShouldShowMessage) {
            showMessageInSnackbar();
        }

    }

    private void showMessageInSnackbar() {
        // Calling equalsIgnoreCase on the literal means a null launch mode falls through to the
        // update message instead of throwing.
        String message = "add".equalsIgnoreCase(mLaunchMode)
                ? mLocalisation.getString(
                "shift_schedule_addition_success_msg", R.string.shift_schedule_addition_success_msg)
                : mLocalisation.getString(
                "shift_schedule_updation_success_msg", R.string.shift_schedule_updation_success_msg);
        Snackbar.make(getActivity().findViewById(android.R.id.content),
                message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClick(final View v) {
        // The base class handling runs before the delete and edit branches.
        super.onClick(v);
        if (v.getId() == R.id.btn_delete) {
            // The dialog is built with a themed context and kept in a field so both button
            // handlers can dismiss it.
            mDeleteWarningDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.CustomAlertDialogTheme))
                    .setTitle(mLocalisation.getString("delete_shift", R.string.delete_shift))
                    .setMessage(mLocalisation.getString("delete_shift_message", R.string.delete_shift_message))
                    .setCancelable(true)
                    .setPositiveButton(mLocalisation.getString("yes_camelcase", R.string.yes_camelcase),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    // The delete is requested before the dialog closes. If
                                    // deleteShift finds no network, nothing is queued and the
                                    // dialog simply closes.
                                    deleteShift(mShift.getId());
                                    if (mDeleteWarningDialog != null && mDeleteWarningDialog.isShowing())
                                        mDeleteWarningDialog.dismiss();
                                }
                            })
                    .setNegativeButton(mLocalisation.getString("no_camelcase", R.string.no_camelcase),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    if (mDeleteWarningDialog != null && mDeleteWarningDialog.isShowing())
                                        mDeleteWarningDialog.dismiss();
                                }
                            })
                    .create();
            mDeleteWarningDialog.show();
        } else if (v.getId() == R.id.btn_edit) {
            ((AddEditShiftActivity) getActivity()).customizeToolbar("edit");
            ShiftFragment fragment = ShiftFragment.newInstance("edit", mShift, false);
            ((AddEditShiftActivity) getActivity()).mFragment = fragment;
            getFragmentManager().beginTransaction().replace(
                    ((AddEditShiftActivity) getActivity()).fragmentContainerId,
                    fragment, null).commit();
        }
    }

    /**
     * Provides the base analytics data view interaction for this Fragment.
     */
    private Map<String, String> getAnalyticsBaseData() {
        Map<String, String> analyticsData = new HashMap<>();
        // With no shift, the delete job receives an empty map.
        if (mShift == null) {
            return analyticsData;
        }
        if (mShift.getActualDriver() != null) {
            analyticsData.put("Driver State",
                              mShift.getActualDriver().displayState);
        }
        if (mShift.getCar() != null) {
            analyticsData.put("Car State", mShift.getCar().displayState);
        }
        long numbOfDays = mShift.getNumberOfDays();
        // Long.MIN_VALUE and Float.MIN_VALUE act as "not set" markers. Float.MIN_VALUE is the
        // smallest positive float, and only that exact value is skipped.
        if (numbOfDays != Long.MIN_VALUE) {
            analyticsData.put("Number of Days", String.valueOf(numbOfDays));
        }
        float interval = mShift.getTimeInterval();
        if (interval != Float.MIN_VALUE) {
            analyticsData.put("Interval", String.valueOf(interval));
        }
        return analyticsData;
    }

    private void deleteShift(final Integer id) {
        // If checkNetwork fails, nothing happens here. Otherwise the progress dialog is shown
        // before the job is queued, and it is hidden when the result event arrives.
        if (checkNetwork()) {
            showDialog(mProgressDialog);
            OCApplication application = (OCApplication) getActivity().getApplication();
            ScheduleDeleteJob scheduleDeleteJob = new ScheduleDeleteJob(getContext(), id, mAnalyticsMap);
            // The job runs in the background. Its outcome reaches this fragment only as a
            // ScheduleDeleteReadyEvent.
            application.getJobManager().addJobInBackground(scheduleDeleteJob);
        }
    }

    @Subscribe
    public void onScheduleDeleteReadyEvent(final ScheduleDeleteReadyEvent event) {
        // The dialog is dismissed first, whatever the outcome.
        dismissDialog(mProgressDialog);
        BaseResponseModel deleteResponse = event.baseResponseModel;
        // A null response or a null status counts as a generic failure. On success, a snackbar is
        // shown and then the activity finishes. Otherwise, the server's reason text is shown.
        if (deleteResponse != null && deleteResponse.status != null) {
            if (deleteResponse.isSuccess()) {
                Snackbar.make(getActivity().findViewById(android.R.id.content),
                        mLocalisation.getString("shift_delete_success",
                                R.string.shift_delete_success), Snackbar.LENGTH_LONG).show();
                getActivity().finish();
            } else {
                Snackbar.make(getActivity().findViewById(android.R.id.content),
                        deleteResponse.reason, Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    mLocalisation.getString("shift_delete_failed",
                            R.string.shift_delete_failed), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so no later event touches released views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void updateDisplayState(final String dState, TextView view) {
        // Only the state "off road", matched case-insensitively, shows the badge with its own text
        // and a background chosen by TextFormatUtils. Any other state, or an empty or null one,
        // removes the view with GONE.
        if (!TextUtils.isEmpty(dState) && "off road".equalsIgnoreCase(dState)) {
            view.setVisibility(View.VISIBLE);
            view.setText(dState);
            view.setBackgroundResource(TextFormatUtils.getBackgroundForStatus(dState));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed screen name and id that this fragment reports to BaseFragment.
     */
    @Override
    protected String getScreenName() {
        return "Shift Details";
    }

    @Override
    protected String getScreenId() {
        return "Shift";
    }
}
