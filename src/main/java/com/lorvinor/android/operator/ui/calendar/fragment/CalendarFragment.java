/*
 * Shows a date picker whose setup comes from a CalendarModel in the fragment arguments, and
 * reports what the user picks to the hosting activity, which must implement
 * CalendarFragmentListener. newInstance stores the model and a fallback title, and onAttach
 * captures the listener. onCreateView wires the picker's selection callbacks, and onViewCreated
 * then initialises the picker in RANGE mode when the model asks for it. The action bar title
 * follows the current selection, and the check menu action sends the final range to the listener.
 */
package com.lorvinor.android.operator.ui.calendar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.calendar.CalendarModel;
import com.lorvinor.android.operator.model.calendar.RangeCalendarModel;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.utils.DateUtils;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

public class CalendarFragment extends BaseFragment {

    CalendarPickerView mCalendarView;
    /**
     * Kept from init so updateRangeWithDates can reselect dates later; it stays null until a RANGE
     * model has been prepared.
     */
    private CalendarPickerView.FluentInitializer mFluentInitializer;
    /**
     * Static, so every instance shares it and whichever newInstance call ran last decides the
     * fallback title.
     */
    private static String mCalendarTitle;
    private CalendarFragmentListener mCalendarFragmentListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_range_calendar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_navigation_check) {
            // The first and last selected dates are used as the range bounds.
            ArrayList<Date> dateRange = (ArrayList<Date>) mCalendarView.getSelectedDates();

            // With three dates d1, d2, d3 this reports (d1, d3); one date is reported as both
            // start and end, and no date reports onDateSelected(null).
            if (dateRange.size() >= 2) {
                mCalendarFragmentListener.onDateRangeSelected(dateRange.get(0),
                        dateRange.get(dateRange.size() - 1));
            } else {
                if (dateRange.size() == 1) {
                    mCalendarFragmentListener.onDateRangeSelected(dateRange.get(0), dateRange.get(0));
                } else {
                    mCalendarFragmentListener.onDateSelected(null);
                }
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static CalendarFragment newInstance(CalendarModel calendarModel) {
        CalendarFragment calendarFragment = new CalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("calendar_model", calendarModel);
        calendarFragment.setArguments(bundle);
        // The localised string is used, with the bundled resource string as its default.
        mCalendarTitle = Localisation.getInstance().getString("calendar_title", R.string.calendar_title);
        return calendarFragment;
    }

    public static CalendarFragment newInstance(CalendarModel calendarModel, String calendarTitle) {
        CalendarFragment calendarFragment = newInstance(calendarModel);
        // Overrides the title set by the one-argument overload, which has already run.
        mCalendarTitle = calendarTitle;
        return calendarFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host without the listener fail when the fragment attaches rather
        // than on the first selection.
        if (context instanceof CalendarFragmentListener) {
            mCalendarFragmentListener = (CalendarFragmentListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement CalendarFragment.CalendarFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View rootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        mCalendarView = rootView.findViewById(R.id.calendar_view);
        mCalendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                ArrayList<Date> dates = (ArrayList<Date>) mCalendarView.getSelectedDates();
                // More than two dates are reduced to the first and last, so prepareTitle can use
                // its two-date branch; five selected dates give [first, last].
                setTitle(dates.size() > 2 ? new ArrayList<Date>(Arrays.asList(dates.get(0),
                        dates.get(dates.size() - 1))) : dates);
                // Unlike the menu action, a single selection passes the tapped date itself to
                // onDateSelected.
                if (dates.size() >= 2) {
                    mCalendarFragmentListener.onDateRangeSelected(dates.get(0),
                            dates.get(dates.size() - 1));
                } else {
                    mCalendarFragmentListener.onDateSelected(date);
                }
            }

            @Override
            public void onDateUnselected(Date date) {
                mCalendarFragmentListener.onDateUnselected(date);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are expected to come from newInstance, which stores the model under this
        // key.
        CalendarModel calendarModel = getArguments().getParcelable("calendar_model");

        if (null != calendarModel) {
            // Only RANGE is handled; any other mode leaves the picker uninitialised and
            // mFluentInitializer null.
            switch (calendarModel.getSelectionMode()) {
                case RANGE:
                    prepareRangeDateCalendar((RangeCalendarModel) calendarModel);
                    break;
            }
        } else {
            // Without a model the picker is never initialised, so later calls to
            // updateRangeWithDates do nothing.
            Toast.makeText(getActivity(), "Calendar Shifts not found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method to configure calendar with {@link RangeCalendarModel}
     *
     * @param rangeCalendarModel is {@link RangeCalendarModel}
     */
    private void prepareRangeDateCalendar(RangeCalendarModel rangeCalendarModel) {
        // The day view adapter and an empty decorator list are set before init configures the
        // picker.
        mCalendarView.setCustomDayView(new DefaultDayViewAdapter());
        ArrayList<Date> dateRange = getDateRange(rangeCalendarModel);
        setTitle(dateRange);
        mCalendarView.setDecorators(Collections.emptyList());
        // Shows the model's calendar bounds in range mode, preselects its start and end, and keeps
        // the initializer for later reselection.
        mFluentInitializer = mCalendarView.init(rangeCalendarModel.getCalendarStart(),
                rangeCalendarModel.getCalendarEnd()).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dateRange);
    }

    /**
     * Utility method to set Supportbar title by given dates range.
     *
     * @param dateRange is range of start and end date.
     */
    private void setTitle(ArrayList<Date> dateRange) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(prepareTitle(dateRange));
    }

    /**
     * Utility method to generate title by date range.
     *
     * @param dateRange is range of start and end date.
     * @return title for the action bar.
     */
    private String prepareTitle(ArrayList<Date> dateRange) {
        // One date gives "05 Mar - ?"; two non-null dates give "05 Mar - 09 Mar"; an empty list,
        // null entries or any other size fall back to mCalendarTitle.
        if (null != dateRange && !dateRange.isEmpty()) {
            if (dateRange.size() == 1 && dateRange.get(0) != null) {
                return DateUtils.format(dateRange.get(0), "dd MMM") + " - " + "?";
            } else if (dateRange.size() == 2 && dateRange.get(0) != null && dateRange.get(1) != null) {
                return DateUtils.format(dateRange.get(0), "dd MMM") + " - " +
                        DateUtils.format(dateRange.get(1), "dd MMM");
            }
        }
        return mCalendarTitle;
    }

    /**
     * Method to create a list of dates from {@link RangeCalendarModel}
     *
     * @param rangeCalendarModel is {@link RangeCalendarModel}
     * @return List of Dates
     */
    private ArrayList<Date> getDateRange(final RangeCalendarModel rangeCalendarModel) {
        // Holds zero, one or two dates; null bounds are skipped, so a model with only an end date
        // yields one date, which the title shows as "end - ?".
        ArrayList<Date> selectedDates = new ArrayList<>();

        if (null != rangeCalendarModel.getRangeStartDate()) {
            selectedDates.add(rangeCalendarModel.getRangeStartDate());
        }
        if (null != rangeCalendarModel.getRangeEndDate()) {
            selectedDates.add(rangeCalendarModel.getRangeEndDate());
        }

        return selectedDates;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void updateRangeWithDates(final RangeCalendarModel rangeCalendarModel) {
        // Does nothing until prepareRangeDateCalendar has initialised the picker.
        if (mFluentInitializer != null) {
            mFluentInitializer.withSelectedDates(getDateRange(rangeCalendarModel));
        }
    }

    @Override
    protected String getScreenId() {
        return "Calendar";
    }

    @Override
    protected String getScreenName() {
        return "Calendar";
    }

    /**
     * Callbacks for calendar view.
     */
    public interface CalendarFragmentListener extends CalendarPickerView.OnDateSelectedListener {

        /**
         * Carries the range bounds; single-date selection and unselection come from the inherited
         * interface.
         */
        void onDateRangeSelected(final Date startDate, final Date endDate);
    }
}
