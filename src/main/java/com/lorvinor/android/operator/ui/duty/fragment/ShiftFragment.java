/*
 * Screen for creating or editing one shift, in which a car, a driver, a date range, daily start
 * and end times and working days are chosen and then submitted. Car and driver come back through
 * onActivityResult from the search screen. The date range and the times arrive as EventBus events
 * from the calendar and time-picker screens, so the fragment registers in onCreateView and
 * unregisters in onDestroyView. Every handler writes into the shared mShift, and the day toggles
 * stay in step with the mWorkingDays set. onActionButtonClicked validates the input and queues a
 * ScheduleJob. When its response event arrives, the fragment swaps itself for
 * ShiftDetailsFragment.
 */
package com.lorvinor.android.operator.ui.duty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.databinding.FragmentAddEditShiftBinding;
import com.lorvinor.android.operator.eventbus.DateSelectionEvent;
import com.lorvinor.android.operator.eventbus.ScheduleResponseReadyEvent;
import com.lorvinor.android.operator.eventbus.TimeSelectionEvent;
import com.lorvinor.android.operator.model.calendar.RangeCalendarModel;
import com.lorvinor.android.operator.model.duty.schedule.response.ScheduleResponse;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.model.fleet.FleetModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.calendar.RangeCalendarActivity;
import com.lorvinor.android.operator.ui.calendar.TimePickerActivity;
import com.lorvinor.android.operator.ui.duty.AddEditShiftActivity;
import com.lorvinor.android.operator.ui.duty.ShiftEvent;
import com.lorvinor.android.operator.ui.duty.job.ScheduleJob;
import com.lorvinor.android.operator.ui.search.ShiftSearchActivity;
import com.lorvinor.android.operator.ui.widget.SpinnerProgressDialog;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.ImageUtils;
import com.lorvinor.android.operator.utils.ShiftTimeLineUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShiftFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG = DLogger.makeLogTag("ShiftFragment");

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String LAUNCH_MODE = "mode";
    private static final String SHIFT_FOR_EDIT = "shift_for_edit";
    /**
     * Static, so it holds the value from the latest newInstance call for every instance;
     * getAnalyticsBaseData reads it to report "Fab" or "Slot" as the source in add mode.
     */
    private static boolean mLaunchedFromFab;
    /**
     * Extra keys the search screen uses to return the chosen car or driver; onActivityResult reads
     * them by request code.
     */
    public static final String RESULT_SELECTED_CAR = "shift_result_selected_car";
    public static final String RESULT_SELECTED_DRIVER = "shift_result_selected_driver";
    View root;
    TextView mSelectedCar;
    TextView mCarModel;
    ImageView mCarIcon;
    TextView mSelectedDriver;
    TextView mDriverRating;
    ImageView mDriverImage;
    TextView mDateRange;
    TextView mDutyStartTime;
    TextView mDutyEndTime;
    TextView mDriverWorkingDays;
    /**
     * Request codes passed to startActivityForResult in onClick and matched in onActivityResult to
     * tell a car result from a driver result.
     */
    private final int REQUEST_SEARCH_CAR = 101;
    private final int REQUEST_SEARCH_DRIVER = 102;
    /**
     * Day names in Sunday-first order, and also the view tags of the toggle buttons:
     * manageCheckListeners finds each toggle with findViewWithTag(day), and onCheckedChanged adds
     * or removes the tag string.
     */
    private final List<String> allDays =
            Arrays.asList("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday");
    ToggleButton mSunday;
    ToggleButton mMonday;
    ToggleButton mTuesday;
    ToggleButton mWednesday;
    ToggleButton mThursday;
    ToggleButton mFriday;
    ToggleButton mSaturday;
    /**
     * Days currently selected for the shift; created in onCreateView after initViews, which is why
     * onCheckedChanged checks it for null. It is copied into mShift only when the form is
     * submitted.
     */
    Set<String> mWorkingDays;
    /**
     * Calendar state sent to the range calendar in onClick and replaced in setDateRange when a
     * complete range comes back.
     */
    private RangeCalendarModel mShiftCalendarModel;
    private ShiftEvent mShift = new ShiftEvent();
    /**
     * Set by onClick just before the time picker opens, so onTimeSet knows whether the returned
     * time is the start or the end.
     */
    private boolean forStartTime = true;
    private int mStartHour;
    private int mEndHour;
    private FleetModel mFleetData;
    private String mLaunchMode;
    /**
     * Copy of the shift taken in edit mode before any changes; onCancel puts it back so the
     * details screen shows the values as they were.
     */
    private ShiftEvent mBackup;
    private SpinnerProgressDialog mProgressDialog;
    /**
     * Start and end values saved just before the schedule job is queued and written back into
     * mShift when the success response arrives.
     */
    private long mBackupLongEndDate;
    private long mBackupLongStartDate;
    private Map<String, String> mAnalyticsMap;
    private long daysBetween;
    private FragmentAddEditShiftBinding binding;

    public ShiftFragment() {
        //  Required empty public constructor
    }

    /**
     * Stores the mode and the shift in the arguments Bundle, so both survive re-creation of the
     * fragment; the fab flag is kept only in the static field.
     */
    public static ShiftFragment newInstance(String mode,ShiftEvent shiftEvent, boolean launchedFromFab) {
        ShiftFragment fragment = new ShiftFragment();
        mLaunchedFromFab = launchedFromFab;
        Bundle args = new Bundle();
        args.putString(LAUNCH_MODE, mode);
        args.putParcelable(SHIFT_FOR_EDIT, shiftEvent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog, the launch mode and the shift are set up only when arguments exist,
        // so an instance made without newInstance leaves mLaunchMode null, and onCreateView would
        // fail on it.
        if (getArguments() != null) {
            mProgressDialog = new SpinnerProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mLaunchMode = getArguments().getString(LAUNCH_MODE);
            // A null parcelable (add mode without a prefilled shift) is replaced with an empty
            // ShiftEvent, so later code can call its getters without null checks.
            mShift = getArguments().getParcelable(SHIFT_FOR_EDIT);
            if (mShift == null) {
                mShift = new ShiftEvent();
            }
            // Only the dialog text depends on the mode here: "edit" shows the update message, and
            // any other mode shows the create message.
            if ("edit".equalsIgnoreCase(mLaunchMode)) {
                mProgressDialog.setMessage(mLocalisation.getString("shift_update_dialog", R.string.shift_update_dialog));
            } else {
                mProgressDialog.setMessage(mLocalisation.getString("shift_create_dialog", R.string.shift_create_dialog));
            }
        }
    }

    @Override
    protected String getScreenId() {
        return "Shift";
    }

    @Override
    protected String getScreenName() {
        return "Shift";
    }

    /**
     * Builds the analytics attributes: in edit mode the driver and car display states, in add mode
     * the entry point, and in both modes the day count and interval when they are not at their
     * unset sentinels.
     */
    private Map<String, String> getAnalyticsBaseData() {
        Map<String, String> analyticsData = new HashMap<>();
        // With no shift, an empty map is returned rather than null, so callers can always pass the
        // result on.
        if(mShift == null) return analyticsData;
        if("edit".equals(mLaunchMode)) {
            //Driver state
            if (mShift.getActualDriver() != null) {
                analyticsData.put("Driver State",
                        mShift.getActualDriver().displayState);
            }
            //Car state
            if (mShift.getCar() != null) {
                analyticsData.put("Car State",
                        mShift.getCar().displayState);
            }
        }else if("add".equals(mLaunchMode)){
            //Entry Point
            analyticsData.put("Source", mLaunchedFromFab ? "Fab" : "Slot");
        }
        //Number of days
        long numberOfDays = mShift.getNumberOfDays();
        // Long.MIN_VALUE means the day count is unset, and then the attribute is left out instead
        // of being sent as a huge negative number.
        if(numberOfDays != Long.MIN_VALUE) {
            analyticsData.put("Number of Days", String.valueOf(numberOfDays));
        }

        //Interval
        float timeInterval = mShift.getTimeInterval();
        // Float.MIN_VALUE is the unset sentinel for the interval; the attribute is added only when
        // the shift reports some other value.
        if(timeInterval != Float.MIN_VALUE) {
            analyticsData.put("Interval", String.valueOf(timeInterval));
        }
        return analyticsData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentAddEditShiftBinding.inflate(inflater, container, false);
        root = binding.getRoot();
        initViews();
        // Registration must happen here, before any picker screen is opened, or the date, time and
        // schedule-response events posted back would not reach this fragment.
        EventBus.getDefault().register(this);

        // Passing false uses the cached fleet from shared preferences when one exists, and goes to
        // the network only when it does not.
        loadFleet(false);
        mWorkingDays = new HashSet<>();
        //initialise rangeCalendar model with start and end date to set as default selected value
        RangeCalendarModel.Builder mBuilder = new RangeCalendarModel.Builder();
        // The calendar may be browsed from today up to calendarDaysWindow days ahead, taken from
        // the app config.
        mBuilder.withCalendarStart(DateUtils.getToday()).withCalendarEnd(DateUtils.getDayAfter(DateUtils.getToday(),
                OCApplication.getAppConfig().calendarDaysWindow));
        // Hint labels are set first; in edit mode the lines below then overwrite them with the
        // shift's real values.
        setLabelsFromLocaleMap();
        // Edit mode reads getCar() without a null check, so an edited shift must already carry a
        // car.
        if (mLaunchMode.equalsIgnoreCase("edit")) {
            mBackup = new ShiftEvent(mShift);
            // Stored only in the field; the local daysBetween in getWorkingDays is computed
            // separately.
            daysBetween = DateUtils.getDaysBetween(mShift.getStartDate(), mShift.getEndDate());
            mSelectedCar.setText(mShift.getCar().licenseNumber);
            mCarModel.setVisibility(View.VISIBLE);
            mCarModel.setText(mShift.getCar().model);
            if (mShift.getActualDriver() != null) {
                if (TextUtils.isEmpty(mShift.getActualDriver().name)) {
                    mSelectedDriver.setText(mLocalisation.getString("no_name", R.string.no_name));
                } else {
                    mSelectedDriver.setText(mShift.getActualDriver().name);
                }
                mDriverRating.setVisibility(View.VISIBLE);
                if (mShift.getActualDriver().getOlaScore() != null) {
                    mDriverRating.setText(mShift.getActualDriver().getOlaScore());
                } else {
                    mDriverRating.setText(mLocalisation.getString("no_rating", R.string.no_rating));
                }
            }
            // Values read from the shift's getters are treated as milliseconds in this class, as
            // getTimeString and new Date expect, while the setters below are given seconds.
            mDutyStartTime.setText(getTimeString(mShift.getShiftStartTime()));
            mDutyEndTime.setText(getTimeString(mShift.getShiftEndTime()));
            if (mShift.getWorkingDays() != null) {
                mWorkingDays.addAll(Arrays.asList(mShift.getWorkingDays()));
            }

            //date range details
            Date startDate = new Date(mShift.getStartDate());
            Date endDate = new Date(mShift.getEndDate());
            // A shift that started in the past gets a range starting today, so the calendar never
            // preselects a day before its earliest allowed day; the end date is kept.
            if (startDate.before(DateUtils.getToday())) {
                mShiftCalendarModel = mBuilder
                        .withRangeStartDate(DateUtils.getToday())
                        .withRangeEndDate(endDate)
                        .build();
                mDateRange.setText(DateUtils.format(DateUtils.getToday(), "dd MMM yyyy") + " - " +
                        DateUtils.format(new Date(mShift.getEndDate()), "dd MMM yyyy"));
            } else {
                mShiftCalendarModel = mBuilder
                        .withRangeStartDate(startDate)
                        .withRangeEndDate(endDate)
                        .build();
                mDateRange.setText(DateUtils.format(new Date(mShift.getStartDate()), "dd MMM yyyy") + " - " +
                        DateUtils.format(new Date(mShift.getEndDate()), "dd MMM yyyy"));
            }

            // Only the days that fall inside the shift's date range get enabled toggles; the days
            // saved on the shift decide which toggles start checked, through toggleDays.
            manageCheckListeners(getWorkingDays(mShift));
        } else {
            // Add mode may arrive with a car prefilled; its icon, plate and model are shown, and
            // the padding is cleared so the category icon fills the view.
            if (mShift != null && mShift.getCar() != null) {
                FleetCar fleetCar = mShift.getCar();
                mCarIcon.setPadding(0, 0, 0, 0);
                mCarIcon.setImageResource(ImageUtils.getIconForCarCategory(fleetCar.categoryAliasName));
                mSelectedCar.setText(fleetCar.licenseNumber);
                mCarModel.setVisibility(View.VISIBLE);
                mCarModel.setText(fleetCar.model);
            }
            //initialise rangeCalendar model with start and end date as null
            mShiftCalendarModel = mBuilder
                    .withRangeStartDate(null)
                    .withRangeEndDate(null)
                    .build();
            // A new shift starts with all seven days selected and enabled.
            mWorkingDays.addAll(allDays);
            manageCheckListeners();
        }
        // Runs after the listeners are attached, so setChecked on an enabled toggle calls
        // onCheckedChanged; this only re-adds or re-removes the same day, so mWorkingDays does not
        // change.
        toggleDays();
        // Computed after the views are filled, so the attributes reflect the shift as loaded.
        mAnalyticsMap = getAnalyticsBaseData();
        return root;
    }

    private void initViews() {
        mSelectedCar = binding.tvDutyCar;
        mCarModel = binding.tvDutyCarModel;
        mCarIcon = binding.ivCarIcon;
        mSelectedDriver = binding.tvScheduledDutyDriver;
        mDriverRating = binding.tvScheduledDutyDriverRating;
        mDriverImage = binding.ivScheduledDriverIcon;
        mDateRange = binding.tvDateRange;
        mDutyStartTime = binding.tvShiftStartTime;
        mDutyEndTime = binding.tvShiftEndTime;
        mDriverWorkingDays = binding.diverWorkingDays;
        mSunday = binding.toggleSunday;
        mMonday = binding.toggleMonday;
        mTuesday = binding.toggleTuesday;
        mWednesday = binding.toggleWednesday;
        mThursday = binding.toggleThursday;
        mFriday = binding.toggleFriday;
        mSaturday = binding.toggleSaturday;
        // All seven toggles get the listener here; manageCheckListeners later removes it from the
        // days outside the chosen range.
        mSunday.setOnCheckedChangeListener(ShiftFragment.this);
        mMonday.setOnCheckedChangeListener(ShiftFragment.this);
        mTuesday.setOnCheckedChangeListener(ShiftFragment.this);
        mWednesday.setOnCheckedChangeListener(ShiftFragment.this);
        mThursday.setOnCheckedChangeListener(ShiftFragment.this);
        mFriday.setOnCheckedChangeListener(ShiftFragment.this);
        mSaturday.setOnCheckedChangeListener(ShiftFragment.this);
        binding.rlCar.setOnClickListener(this);
        binding.rlDriver.setOnClickListener(this);
        binding.rlDateRange.setOnClickListener(this);
        binding.rlStartTime.setOnClickListener(this);
        binding.rlEndTime.setOnClickListener(this);
    }

    private void setLabelsFromLocaleMap() {
        mLocalisation.setString(mSelectedCar, "hint_select_car");
        mLocalisation.setString(mSelectedDriver, "hint_select_driver");
        mLocalisation.setString(mDateRange, "hint_shift_date_range");
        mLocalisation.setString(mDutyStartTime, "hint_select_start_time");
        mLocalisation.setString(mDutyEndTime, "hint_select_end_time");
        mLocalisation.setString(mDriverWorkingDays, "driver_working_days");
    }

    /**
     * manage check listeners based on days available for shift
     */
    private void manageCheckListeners() {
        manageCheckListeners(mWorkingDays);
    }

    /**
     * A toggle for a day in the given set is enabled and listens; any other toggle is disabled and
     * its listener is removed, so setChecked calls on it in toggleDays cannot change mWorkingDays.
     */
    private void manageCheckListeners(Set<String> days) {
        ToggleButton toggleButton;
        for (String day : allDays) {
            toggleButton = root.findViewWithTag(day);
            if (days.contains(day)) {
                toggleButton.setEnabled(true);
                toggleButton.setOnCheckedChangeListener(ShiftFragment.this);
            } else {
                toggleButton.setEnabled(false);
                toggleButton.setOnCheckedChangeListener(null);
            }
        }
    }

    /**
     * toggle buttons based on working days
     */
    private void toggleDays() {
        // Makes each toggle's checked state match whether its day is in mWorkingDays; checked
        // toggles outside the enabled range still show as checked.
        for (String day : allDays) {
            switch (day) {
                case "sunday":
                    if (mWorkingDays.contains(day)) {
                        mSunday.setChecked(true);
                    } else {
                        mSunday.setChecked(false);
                    }
                    break;
                case "monday":
                    if (mWorkingDays.contains(day)) {
                        mMonday.setChecked(true);
                    } else {
                        mMonday.setChecked(false);
                    }
                    break;
                case "tuesday":
                    if (mWorkingDays.contains(day)) {
                        mTuesday.setChecked(true);
                    } else {
                        mTuesday.setChecked(false);
                    }
                    break;
                case "wednesday":
                    if (mWorkingDays.contains(day)) {
                        mWednesday.setChecked(true);
                    } else {
                        mWednesday.setChecked(false);
                    }
                    break;
                case "thursday":
                    if (mWorkingDays.contains(day)) {
                        mThursday.setChecked(true);
                    } else {
                        mThursday.setChecked(false);
                    }
                    break;
                case "friday":
                    if (mWorkingDays.contains(day)) {
                        mFriday.setChecked(true);
                    } else {
                        mFriday.setChecked(false);
                    }
                    break;
                case "saturday":
                    if (mWorkingDays.contains(day)) {
                        mSaturday.setChecked(true);
                    } else {
                        mSaturday.setChecked(false);
                    }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering pairs with the registration in onCreateView; without it the bus would keep
        // delivering events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onDateRangeChange(DateSelectionEvent event) {
        // The range calendar posts the chosen model inside an Intent under the same
        // "calendar_model" key that onClick used to send it.
        RangeCalendarModel shiftCalendarModel = event.data
                .getParcelableExtra("calendar_model");
        setDateRange(shiftCalendarModel);
    }

    private void setDateRange(RangeCalendarModel shiftCalendarModel) {
        // A half-finished range, with only a start or only an end, is ignored, and the previous
        // range, dates and days stay as they were.
        if (shiftCalendarModel.getRangeStartDate() != null && shiftCalendarModel.getRangeEndDate() != null) {
            mShiftCalendarModel = shiftCalendarModel;
            // For an existing shift the stored dates include the time of day, so the start and end
            // times are added to the midnight dates before dividing by 1000 to pass seconds to the
            // setters; a new shift stores bare dates, and sendSchedule adds the times later.
            if (mShift.isUpdate()) {
                mShift.setStartDate((mShiftCalendarModel.getRangeStartDate().getTime() + mShift.getShiftStartTime()) / 1000);
                mShift.setEndDate((mShiftCalendarModel.getRangeEndDate().getTime() + mShift.getShiftEndTime()) / 1000);
            } else {
                mShift.setStartDate(mShiftCalendarModel.getRangeStartDate().getTime() / 1000);
                mShift.setEndDate(mShiftCalendarModel.getRangeEndDate().getTime() / 1000);
            }
            mDateRange.setText(DateUtils.format(mShiftCalendarModel.getRangeStartDate(), "dd MMM yyyy") + " - " +
                    DateUtils.format(mShiftCalendarModel.getRangeEndDate(), "dd MMM yyyy"));

            //selection of date range cause automatic selection of working days
            mWorkingDays = getWorkingDays(mShift);
            manageCheckListeners();
            toggleDays();
        }
    }

    /**
     * A range of seven or more days covers the whole week, so all days are returned. A shorter
     * range walks from the start date one day at a time, with both ends included.
     */
    private Set<String> getWorkingDays(ShiftEvent shift) {
        long daysBetween = DateUtils.getDaysBetween(shift.getStartDate(), shift.getEndDate());
        Set<String> workingDays = new HashSet<String>();
        // Example: a range starting on a Friday with daysBetween 2 visits Friday, Saturday and
        // Sunday, so only those three days are returned, and those three toggles get enabled.
        if (daysBetween >= 7) {
            workingDays.addAll(allDays);
        } else {
            long startTime = shift.getStartDate();
            for (int i = 0; i <= daysBetween; i++) {
                // one day in milliseconds
                long time = startTime + i * 86400000;
                Date date = DateUtils.getDate(time);
                String dayOfWeek = DateUtils.getDayOfWeek(date);
                // Lower-cased so it can match the names in allDays and the toggle tags.
                workingDays.add(dayOfWeek.toLowerCase());
            }
        }
        return workingDays;
    }

    /**
     * Formats a time of day in milliseconds as zero-padded 12-hour "hh:mm AM/PM", after first
     * removing whole days, so a shift end pushed past midnight still prints as a clock time.
     */
    private String getTimeString(long timeOfDayMillis) {
        // Example: 90,000,000 ms is more than a day and becomes 3,600,000, which prints "01:00
        // AM".
        while (timeOfDayMillis >= 86400000L) {
            timeOfDayMillis = timeOfDayMillis - 86400000L;
        }
        int hours = (int) (timeOfDayMillis / 3600000L);
        int minutes = (int) ((timeOfDayMillis % 3600000L) / 60000L);
        int displayHours;
        // Hour 0 displays as 12 and hours 13 to 23 lose 12; 49,500,000 ms gives hours 13 and
        // minutes 45, so the result is "01:45 PM", while exactly noon gives "12:00 PM".
        if (hours == 0) {
            displayHours = 12;
        } else if (hours > 12) {
            displayHours = hours - 12;
        } else {
            displayHours = hours;
        }
        String timeHint = (hours < 12) ? "AM" : "PM";
        StringBuilder stringBuilder = new StringBuilder();
        if (displayHours < 10) {
            stringBuilder.append("0" + displayHours);
        } else {
            stringBuilder.append(displayHours);
        }
        stringBuilder.append(":");
        if (minutes < 10) {
            stringBuilder.append("0" + minutes);
        } else {
            stringBuilder.append(minutes);
        }
        stringBuilder.append(" " + timeHint);
        return stringBuilder.toString();
    }

    @Subscribe
    public void onTimeSet(TimeSelectionEvent event) {
        // Converts the picked clock time to seconds since midnight: 9:30 gives (9 * 60 + 30) * 60
        // = 34,200 seconds, and shiftLongTime is 34,200,000 ms.
        long shiftTime = event.hourOfDay * 60L + event.minute;
        shiftTime = shiftTime * 60;
        long shiftLongTime = shiftTime * 1000;
        if (forStartTime) {
            // An existing shift's start date carries the old start time, so that time is
            // subtracted and the new one added before dividing by 1000 for the seconds-based
            // setter.
            if (mShift.isUpdate()) {
                mShift.setStartDate((mShift.getStartDate() - mShift.getShiftStartTime() + shiftLongTime) / 1000);
            }
            mShift.setShiftStartTime(shiftTime);
            mStartHour = event.hourOfDay;
            mDutyStartTime.setText(getTimeString(shiftLongTime));
        } else {
            // The same swap as for the start, applied to the end date of an existing shift with
            // the old and new end times.
            if (mShift.isUpdate()) {
                mShift.setEndDate((mShift.getEndDate() - mShift.getShiftEndTime() + shiftLongTime) / 1000);
            }
            mShift.setShiftEndTime(shiftTime);
            mEndHour = event.hourOfDay;
            mDutyEndTime.setText(getTimeString(shiftLongTime));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // The toggle's tag is its day name, so checking or unchecking edits mWorkingDays directly;
        // the set is read again only on submit.
        if (mWorkingDays != null) {
            if (isChecked) {
                mWorkingDays.add((String) buttonView.getTag());
            } else {
                mWorkingDays.remove(buttonView.getTag());
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_car) {
            // The car and driver search screens need the fleet list, so the tap does nothing until
            // loadFleet has produced mFleetData.
            if (mFleetData != null) {
                Intent intent = new Intent(getContext(), ShiftSearchActivity.class);
                intent.putExtra("intent_extra_fleet_data", mFleetData);
                intent.putExtra("shift_search_mode", "shift_search_mode_car");
                startActivityForResult(intent, REQUEST_SEARCH_CAR);
            }
        } else if (v.getId() == R.id.rl_driver) {
            if (mFleetData != null) {
                Intent intent = new Intent(getContext(), ShiftSearchActivity.class);
                intent.putExtra("intent_extra_fleet_data", mFleetData);
                intent.putExtra("shift_search_mode", "shift_search_mode_driver");
                startActivityForResult(intent, REQUEST_SEARCH_DRIVER);
            }
        } else if (v.getId() == R.id.rl_date_range) {
            // Opened with startActivity, not for a result: the chosen range comes back through
            // DateSelectionEvent in onDateRangeChange.
            Intent intent = new Intent(getContext(), RangeCalendarActivity.class);
            intent.putExtra("calendar_model", mShiftCalendarModel);
            intent.putExtra("calendar_mode", "calendar_mode_shift");
            startActivity(intent);
        } else if (v.getId() == R.id.rl_start_time) {
            // Must be set before the picker opens, because onTimeSet only sees the event and reads
            // this flag to route it.
            forStartTime = true;
            Intent intent = new Intent(getContext(), TimePickerActivity.class);
            // When a start time is already set, the picker gets today's midnight plus that time as
            // its initial timestamp; when it is unset, null is passed instead.
            intent.putExtra("timestamp", mShift.getShiftStartTime() != Long.MIN_VALUE ?
                    DateUtils.getDayBefore(new Date(System.currentTimeMillis()), 0, true).getTime() +
                    mShift.getShiftStartTime() : null);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_end_time) {
            // The same as the start-time branch, but flags the end time and seeds the picker with
            // the current end time.
            forStartTime = false;
            Intent intent = new Intent(getContext(), TimePickerActivity.class);
            intent.putExtra("timestamp", mShift.getShiftEndTime() != Long.MIN_VALUE ?
                    DateUtils.getDayBefore(new Date(System.currentTimeMillis()),0,true).getTime() +
                    mShift.getShiftEndTime() : null);
            startActivity(intent);
        }
    }

    /**
     * Checks the form and either submits it or shows one snackbar.
     */
    public void onActionButtonClicked() {
        boolean valid = true;
        String message = null;
        // Each failing check overwrites message, so only the last failing one is shown. The
        // priority runs from car, driver, date range, start time and end time down to working
        // days; with no car and no driver, the car message wins.
        if (mWorkingDays.size() == 0) {
            message = mLocalisation.getString("shift_days_not_selected_msg", R.string.shift_days_not_selected_msg);
            valid = false;
        }
        if (mShift.getShiftEndTime() == Long.MIN_VALUE) {
            message = mLocalisation.getString("shift_end_time_not_selected_msg", R.string.shift_end_time_not_selected_msg);
            valid = false;
        }
        if (mShift.getShiftStartTime() == Long.MIN_VALUE) {
            message = mLocalisation.getString("shift_start_time_selected_msg", R.string.shift_start_time_selected_msg);
            valid = false;
        }
        if (mShift.getStartDate() == Long.MIN_VALUE || mShift.getEndDate() == Long.MIN_VALUE) {
            message = mLocalisation.getString("shift_day_range_not_selected_msg", R.string.shift_day_range_not_selected_msg);
            valid = false;
        }
        if (mShift.getActualDriver() == null) {
            message = mLocalisation.getString("shift_driver_not_selected_msg", R.string.shift_driver_not_selected_msg);
            valid = false;
        }
        if (mShift.getCar() == null) {
            message = mLocalisation.getString("shift_car_not_selected_msg", R.string.shift_car_not_selected_msg);
            valid = false;
        }

        if (valid) {
            // The selected days are copied into the shift only here, so the toggles can change
            // freely until the form is submitted.
            String[] workingDays = new String[mWorkingDays.size()];
            mWorkingDays.toArray(workingDays);
            mShift.setWorkingDays(workingDays);
            sendSchedule();
        } else {
            showSnackbar(root, message);
        }
    }

    /**
     * checks the minimum shift interval and queues the schedule job; the response arrives through EventBus.
     */
    private void sendSchedule() {
        if (checkNetwork()) {
            OCApplication application = (OCApplication) getActivity().getApplication();
            // A start time not before the end time is read as an overnight shift: the end time is
            // turned into seconds and ShiftTimeLineUtils.SECONDS_IN_A_DAY is added, so the
            // difference below comes out positive.
            if (mShift.getShiftStartTime() >= mShift.getShiftEndTime()) {
                long time = mShift.getShiftEndTime();
                mShift.setShiftEndTime(time / 1000 + ShiftTimeLineUtils.SECONDS_IN_A_DAY);
            }
            long timeDifference = mShift.getShiftEndTime() - mShift.getShiftStartTime();
            long configMinInterval;
            // The minimum length comes from the app config when it is loaded, otherwise from
            // Constants.DEFAULT_MIN_SHIFT_TIME; the arithmetic below treats it as milliseconds.
            if (OCApplication.getAppConfig() != null) {
                configMinInterval = OCApplication.getAppConfig().getMinShiftInterval();
            } else {
                configMinInterval = Constants.DEFAULT_MIN_SHIFT_TIME;
            }
            if (configMinInterval > timeDifference) {
                String minDutyHourIntervalMessage = mLocalisation.getString(
                        "shift_min_time_message", R.string.shift_min_time_message);
                // Example: a minimum of 5,400,000 ms gives 1 hour and 30 minutes, so the message
                // is filled with "1 Hrs 30 Mins".
                long hrs = configMinInterval / 3600000L;
                long mins = (configMinInterval % 3600000L) / 60000L;
                minDutyHourIntervalMessage = String.format(minDutyHourIntervalMessage, hrs + " Hrs " + mins + " Mins");
                showSnackbar(root, minDutyHourIntervalMessage);
            } else {
                //backup the start and end values and use them for the view screen transition.
                if (mShift.isUpdate()) {
                    mBackupLongStartDate = mShift.getStartDate()/1000;
                    mBackupLongEndDate = mShift.getEndDate()/1000;
                } else {
                    mBackupLongStartDate = (mShift.getStartDate() + mShift.getShiftStartTime()) / 1000;
                    mBackupLongEndDate = (mShift.getEndDate() + mShift.getShiftEndTime()) / 1000;
                }
                // The dialog is dismissed in onScheduleResponseReadyEvent, so that event must be
                // delivered for each job queued here.
                showDialog(mProgressDialog);
                mAnalyticsMap = getAnalyticsBaseData();
                // The job runs in the background through the app's job manager; its result comes
                // back only as a ScheduleResponseReadyEvent.
                application.getJobManager().addJobInBackground(new ScheduleJob(getContext(), mShift, mAnalyticsMap));
            }
        }
    }

    @Subscribe
    public void onScheduleResponseReadyEvent(ScheduleResponseReadyEvent event) {
        // Dismissed first, so the spinner goes away whichever branch below runs.
        dismissDialog(mProgressDialog);
        ScheduleResponse scheduleResponse = event.scheduleResponse;
        if (scheduleResponse != null) {
            // Success: the id is taken from the server and the saved start and end values are put
            // back before the effective times are computed from them, and then the details
            // fragment replaces this one.
            if (scheduleResponse.data != null) {
                mShift.setId(scheduleResponse.data.id);
                mShift.setStartDate(mBackupLongStartDate);
                mShift.setEndDate(mBackupLongEndDate);
                mShift.setEffectiveStartTime((mShift.getStartDate() + mShift.getShiftStartTime()) / 1000);
                mShift.setEffectiveEndTime((mShift.getEndDate() + mShift.getShiftEndTime()) / 1000);
                ((AddEditShiftActivity) getActivity()).customizeToolbar("view");
                ShiftDetailsFragment dutyDetailsFragment = ShiftDetailsFragment.newInstance(mShift, event.launchMode, true);
                ((AddEditShiftActivity) getActivity()).mFragment = dutyDetailsFragment;
                getFragmentManager().beginTransaction()
                        .replace(((AddEditShiftActivity) getActivity()).fragmentContainerId, dutyDetailsFragment).commit();
            } else {
                if (scheduleResponse.status != null) {
                    DLogger.i(TAG, "Shift error: " + scheduleResponse.status + ", reason: " + scheduleResponse.reason);
                    // Numeric statuses are handled by code: 1000 clears and reloads the fleet
                    // cache and shows a generic failure; 2000 shows the server's reason in a
                    // dialog; any other code shows the reason in a snackbar.
                    if (scheduleResponse.isStatusCode()) {
                        int statusCode = Integer.parseInt(scheduleResponse.status);
                        switch (statusCode) {
                            case 1000: {
                                loadFleet(true);
                                String scheduleErrorMsg = mLocalisation.getString(
                                        "shift_schedule_failure_msg", R.string.shift_schedule_failure_msg);
                                showSnackbar(root, scheduleErrorMsg);
                                break;
                            }
                            case 2000: {
                                String message = scheduleResponse.reason;
                                showInfoDialog(mLocalisation.getString("shift_oops", R.string.shift_oops), message);
                                break;
                            }
                            default:
                                showSnackbar(root, scheduleResponse.reason);
                                break;
                        }
                    } else {
                        //failure response from server
                        if (scheduleResponse.isFailure()) {
                            showSnackbar(root, scheduleResponse.reason);
                        }
                    }
                }
            }
        } else {
            // A null response gets the same generic failure message as status 1000, but the fleet
            // is not reloaded.
            String scheduleErrorMsg = mLocalisation.getString(
                    "shift_schedule_failure_msg", R.string.shift_schedule_failure_msg);
            showSnackbar(root, scheduleErrorMsg);
        }
    }

    /**
     * get the driver and car details from activity result passed from search activity and update the details
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search returns no data, so data is checked before anything is read, and the
        // previous car or driver stays selected.
        if (requestCode == REQUEST_SEARCH_CAR && data != null) {
            FleetCar car = data.getParcelableExtra(RESULT_SELECTED_CAR);
            if (car != null) {
                mCarIcon.setPadding(0, 0, 0, 0);
                mCarIcon.setImageResource(ImageUtils.getIconForCarCategory(car.categoryAliasName));
                mSelectedCar.setText(car.licenseNumber);
                mCarModel.setVisibility(View.VISIBLE);
                mCarModel.setText(car.model);
                // The car is stored in mShift after the view is updated; onActionButtonClicked
                // checks getCar() to decide whether a car was chosen.
                mShift.setCar(car);
            }
        } else if (requestCode == REQUEST_SEARCH_DRIVER && data != null) {
            FleetDriver driver = data.getParcelableExtra(RESULT_SELECTED_DRIVER);
            if (driver != null) {
                mSelectedDriver.setText(driver.name);
                mDriverRating.setVisibility(View.VISIBLE);
                if (driver.getOlaScore() != null) {
                    mDriverRating.setText(driver.getOlaScore());
                } else {
                    mDriverRating.setText(mLocalisation.getString("no_rating", R.string.no_rating));
                }
                mDriverImage.setPadding(0, 0, 0, 0);
                // The profile image is loaded as a circle, with the default driver drawable used
                // both as placeholder and as error image.
                ImageUtils.loadCircularImage(getActivity(), driver.imageUrl, R.drawable.img_profile_driver,
                        R.drawable.img_profile_driver, mDriverImage, true);
                mShift.setActualDriver(driver);
            }
        }
    }

    /**
     * Fleet details call
     */
    protected void loadFleet(boolean reload) {
        // The fleet list is cached in shared preferences, so reopening the screen skips the
        // network unless a reload is forced.
        final PartnerSharedPreference pref = PartnerSharedPreference.getInstance(OCApplication.getAppContext());
        // A forced reload, from a 1000 status or from the error refresh, clears both the stored
        // copy and the field before fetching again.
        if(reload) {
            pref.setShiftFleet(null);
            mFleetData = null;
        } else {
            mFleetData = pref.getShiftFleet();
            if(mFleetData != null) {
                return;
            }
        }

        // Without a network nothing is fetched, and mFleetData stays null, which keeps the car and
        // driver rows inert.
        if (checkNetwork()) {
            tryHideError();
            tryShowProgress();
            AuthorisedOlaPapiService service = NetworkFactory.getInstance().getAuthorisedOlaPapiService(getContext());
            Subscription subscription;
            final long networkStart = System.currentTimeMillis();
            // The request runs on the IO scheduler and the result is delivered on the main thread,
            // so it may update the field and the analytics directly; errors and completion go to
            // the base class's handlers.
            subscription = service.getFleetDetails(
                    "ON_ROAD")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FleetModel>() {
                        @Override
                        public void call(FleetModel fleetModel) {
                            if (fleetModel != null) {
                                // A non-null result is kept in memory and also written to
                                // preferences for the next launch, and its response time is
                                // logged.
                                mFleetData = fleetModel;
                                pref.setShiftFleet(mFleetData);
                                mAnalyticsParams.put("Network Response Time", String.valueOf(System.currentTimeMillis() - networkStart));
                                AnalyticsManager.getInstance().logEvent("Shift Fleet Call",
                                        mAnalyticsParams);
                            } else {
                                mAnalyticsParams.put("Screen Load Time", null);
                            }
                        }
                    }, mNetworkError, mOnComplete);
            // Added to the base class's composite subscription rather than kept locally.
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * Edit mode puts back the copy taken in onCreateView and shows the details screen, so unsaved
     * edits to mShift are dropped; add mode simply closes the activity.
     */
    public void onCancel() {
        if ("edit".equalsIgnoreCase(mLaunchMode)) {
            mShift = mBackup;
            ((AddEditShiftActivity) getActivity()).customizeToolbar("view");
            ShiftDetailsFragment dutyDetailsFragment = ShiftDetailsFragment.newInstance(mShift, "edit" , false);
            ((AddEditShiftActivity) getActivity()).mFragment = dutyDetailsFragment;
            getFragmentManager().beginTransaction()
                    .replace(((AddEditShiftActivity) getActivity()).fragmentContainerId, dutyDetailsFragment).commit();
        } else {
            getActivity().finish();
        }
    }

    @Override
    protected void onErrorRefresh() {
        // Refreshing after an error always forces a network fetch and skips the cached fleet.
        loadFleet(true);
    }

}
