/*
 * A spinner that offers fixed date ranges (today, yesterday, the last seven or thirty days) and a
 * custom range, and turns the chosen item into start and end epoch times for a weakly held
 * listener. Construction builds the adapter and posts a runnable that installs the item listener
 * and restores the saved selection. Picking Custom starts RangeCalendarActivity; its result
 * arrives as a DateSelectionEvent over EventBus, which applies the range and reselects Custom so
 * the listener fires. Two static fields, shared by every instance, choose between a cached mode
 * backed by CalendarDateCache and a non-cached mode kept in the static current position.
 */
package com.lorvinor.android.operator.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.eventbus.DateSelectionEvent;
import com.lorvinor.android.operator.eventbus.InvalidateDateEvent;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.calendar.CalendarDateCache;
import com.lorvinor.android.operator.model.calendar.RangeCalendarModel;
import com.lorvinor.android.operator.ui.calendar.RangeCalendarActivity;
import com.lorvinor.android.operator.ui.dashboard.adapter.DateRangeSpinnerAdapter;
import com.lorvinor.android.operator.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Item positions must follow the order of the localized date_filter_array, since the constants
 * below index both the adapter and that array.
 */
public class DatePickerWidget extends AppCompatSpinner {

    public static final int TODAY = 0;
    public static final int YESTERDAY = 1;
    /**
     * Boundary selectors for getSelectedDate; they share values with TODAY and YESTERDAY but are a
     * separate argument, not list positions.
     */
    public static final int START_DATE = 0;
    public static final int END_DATE = 1;
    public static final int LAST_SEVEN = 2;
    public static final int LAST_THIRTY = 3;
    public static final int CUSTOM = 4;
    private final static String TAG = DLogger.makeLogTag("DatePickerWidget");
    /**
     * Static, so switching the mode on one widget switches it for every instance and for the
     * static getSelectedDate(int).
     */
    private static boolean mShouldDatePickerDetailsBeCached = true;
    /**
     * Selected position used only in non-cached mode; setCachingEnabledWrapper resets it to TODAY
     * or loads it from the cache.
     */
    private static int mCurrentSelection = TODAY;
    /**
     * Set by setCustomRange just before it reselects CUSTOM and cleared by the item listener, so a
     * CUSTOM selection with the flag set applies the range instead of opening the calendar again.
     */
    private boolean isCustomSelected;
    /**
     * Formatted label of the custom range shown for CUSTOM; each caching mode keeps its own, and
     * an empty value means no range has been applied.
     */
    private String mCustomDateRange;
    private String mCustomDateRangeNonCache;
    private RangeCalendarModel mCalendarModel;
    private DateRangeSpinnerAdapter mDateRangeSpinnerAdapter;
    /**
     * Held weakly so the widget does not keep the listener alive; the caller must keep its own
     * reference or notifications stop.
     */
    private WeakReference<OnDateSelectionChangeListener> mListener;
    /**
     * Last preset position; updated only for non-custom picks, so a cancelled custom pick can fall
     * back to it.
     */
    private int mPreviousSelection = TODAY;

    /**
     * Every constructor calls init after the superclass has set up the spinner, so the adapter
     * exists from construction on.
     */
    public DatePickerWidget(Context context) {
        super(context);
        init();
    }

    public DatePickerWidget(Context context, int mode) {
        super(context, mode);
        init();
    }

    public DatePickerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DatePickerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DatePickerWidget(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        init();
    }

    public DatePickerWidget(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
        init();
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Runs before super so the comparison in handleSetSelection sees the position shown before
        // this call.
        handleSetSelection(position);
        super.setSelection(position, animate);
    }

    @Override
    public void setSelection(int position) {
        handleSetSelection(position);
        super.setSelection(position);
    }

    /**
     * Spinner does not call onItemSelected when the position is unchanged, so this call runs the
     * listener itself in that case. The listener is only installed by the runnable posted in
     * init(). Before that the call is skipped, and invalidateData later restores the selection.
     */
    private void handleSetSelection(int position) {
        // Records the position as the non-cached selection; in cached mode this does nothing.
        setSelectedPositionWithoutCache(position);
        OnItemSelectedListener itemListener = getOnItemSelectedListener();
        if (position == getSelectedItemPosition() && itemListener != null) {
            itemListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    /**
     * Changes the mode for all instances. Enabling loads the position stored in CalendarDateCache;
     * disabling restarts the non-cached selection at TODAY.
     */
    public static void setCachingEnabledWrapper(boolean shouldDatePickerDetailsBeCached) {
        mShouldDatePickerDetailsBeCached = shouldDatePickerDetailsBeCached;
        if (mShouldDatePickerDetailsBeCached) {
            mCurrentSelection = CalendarDateCache.getPosition();
        } else {
            mCurrentSelection = TODAY;
        }
    }

    public void setCachingEnabled(boolean shouldDatePickerDetailsBeCached) {
        setCachingEnabledWrapper(shouldDatePickerDetailsBeCached);
        // Dropping the model makes getCalendarModel reload it from the source that matches the new
        // mode.
        mCalendarModel = null;
    }

    /**
     * Until the posted runnable runs, selections made during setup reach no item listener;
     * invalidateData at its end then reapplies the saved selection, which now does.
     */
    private void init() {
        setupAdapter();

        post(new Runnable() {
            @Override
            public void run() {
                setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Marks the item as checked in the adapter; setCustomRange only applies a
                        // range when this is CUSTOM.
                        mDateRangeSpinnerAdapter.setCheckedPosition(position);
                        setSelectedPositionWithoutCache(position);

                        // The label logged is the localized entry at the chosen position, from the
                        // same array the adapter was built with.
                        String[] dateFilterArray = Localisation.getInstance().getStringArray("date_filter_array",
                                R.array.date_filter_array);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Datepicker item clicked", dateFilterArray[position]);
                        AnalyticsManager.getInstance().logEvent("Datepicker clicked", map);

                        // A fresh Custom pick opens the calendar and notifies nobody yet; the
                        // range comes back through onDateSelectionEvent. The extras carry the
                        // caching flag under calendar_mode_no_cache and the current model.
                        if (position == CUSTOM && !isCustomSelected) {
                            Intent intent = new Intent(getContext(), RangeCalendarActivity.class);
                            intent.putExtra("calendar_mode_no_cache", mShouldDatePickerDetailsBeCached);
                            intent.putExtra("calendar_model", getCalendarModel());
                            getContext().startActivity(intent);
                        } else {
                            // Reached when setCustomRange reselects CUSTOM: the flag is cleared so
                            // the next Custom pick opens the calendar again, and in cached mode
                            // position and model are stored before the listener is told.
                            if (position == CUSTOM) {
                                isCustomSelected = false;
                                if (mShouldDatePickerDetailsBeCached) {
                                    CalendarDateCache.cache(position, getCalendarModel());
                                }

                                notifyListeners(position, mPreviousSelection, getCalendarModel());
                            } else {
                                // A preset discards the custom model and the current mode's custom
                                // label, so the Custom item shows an empty range until a new one
                                // is chosen.
                                mCalendarModel = null;
                                if (mShouldDatePickerDetailsBeCached) {
                                    mCustomDateRange = "";
                                } else {
                                    mCustomDateRangeNonCache = "";
                                }

                                if (mShouldDatePickerDetailsBeCached) {
                                    CalendarDateCache.cache(position, null);
                                }
                                // Passing the now null model is fine because getSelectedDate reads
                                // the model only for CUSTOM.
                                notifyListeners(position, mPreviousSelection, mCalendarModel);

                                mPreviousSelection = position;
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        DLogger.i(TAG, "Nothing selected");
                    }
                });

                mDateRangeSpinnerAdapter.notifyDataSetChanged();

                // Restores the selection saved for the current mode now that the listener exists.
                invalidateData();
            }
        });
    }

    /**
     * Formats a single day with the pattern held in the dd_MMM_yyyy string resource.
     */
    private String formatDateRange(Date startDate) {
        return DateUtils.format(startDate, getContext().getString(R.string.dd_MMM_yyyy));
    }

    /**
     * Returns an empty string if either date is null, one date when both fall on the same calendar
     * day in the default time zone, else two dates joined by " - "; so 10:00 and 18:00 on one day
     * give one date, while the 4th and 10th give two.
     */
    private String formatDateRange(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return "";
        }

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) &&
                startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH) &&
                startCalendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH)) {
            return formatDateRange(startDate);
        } else {
            return String.format("%s - %s", DateUtils.format(startDate, getContext().getString(R.string.dd_MMM_yyyy)),
                    DateUtils.format(endDate, getContext().getString(R.string.dd_MMM_yyyy)));
        }
    }

    /**
     * In cached mode the saved state comes from CalendarDateCache, else from mCurrentSelection.
     * The checked position is set first because setCustomRange only applies a range when the
     * adapter's checked item is CUSTOM.
     */
    private void invalidateData() {
        if (mDateRangeSpinnerAdapter == null) {
            DLogger.w(TAG, "Please call only after prepareView().");
            return;
        }

        if (mShouldDatePickerDetailsBeCached) {
            mDateRangeSpinnerAdapter.setCheckedPosition(CalendarDateCache.getPosition());
            if (CalendarDateCache.getPosition() == CUSTOM) {
                // A stored custom range goes through setCustomRange, which reselects CUSTOM with
                // the flag set so the listener notifies instead of opening the calendar.
                setCustomRange(CalendarDateCache.getRangeCalendarModel());
            } else {
                setSelection(CalendarDateCache.getPosition());
            }
        } else {
            mDateRangeSpinnerAdapter.setCheckedPosition(mCurrentSelection);
            if (mCurrentSelection == CUSTOM) {
                setCustomRange(getCalendarModel());
            } else {
                setSelection(mCurrentSelection);
            }
        }
    }

    /**
     * Always stores the model, but refreshes the label and reselects CUSTOM only when Custom is
     * checked and the model is non-null; the flag is set before setSelection because the listener
     * reads it.
     */
    private void setCustomRange(RangeCalendarModel rangeCalendarModel) {
        mCalendarModel = rangeCalendarModel;
        if (mDateRangeSpinnerAdapter.getCheckedPosition() == CUSTOM && rangeCalendarModel != null) {
            setCustomDateRange(rangeCalendarModel.getRangeStartDate(), rangeCalendarModel.getRangeEndDate());
            isCustomSelected = true;
            setSelection(CUSTOM);
        }
    }

    /**
     * Writes the label of the current caching mode only; the other mode's label is left as it was.
     */
    public void setCustomDateRange(Date startDate, Date endDate) {
        if (mShouldDatePickerDetailsBeCached) {
            mCustomDateRange = formatDateRange(startDate, endDate);
        } else {
            mCustomDateRangeNonCache = formatDateRange(startDate, endDate);
        }
    }

    /**
     * Computes both boundaries for the new position and calls the listener method matching the
     * caching mode; nothing is sent if either boundary is null, such as a custom model with only
     * an end date, or if the listener is gone.
     */
    private void notifyListeners(int newPosition, int previousPosition, RangeCalendarModel model) {
        OnDateSelectionChangeListener listener = getListener();

        Long epoch1 = DatePickerWidget.getSelectedDate(DatePickerWidget.START_DATE, newPosition, model);
        Long epoch2 = DatePickerWidget.getSelectedDate(DatePickerWidget.END_DATE, newPosition, model);

        if (epoch1 != null && epoch2 != null) {
            if (listener != null) {
                if (mShouldDatePickerDetailsBeCached) {
                    listener.onDateSelectionChangeForCachedEvent(epoch1, epoch2);
                } else {
                    listener.onDateSelectionChangeForNonCachedEvent(epoch1, epoch2);
                }
            }
        }
    }

    /**
     * Replaces any previous listener; only a weak reference is kept.
     */
    public void setDateSelectionChangeListener(OnDateSelectionChangeListener listener) {
        mListener = new WeakReference<>(listener);
    }

    /**
     * Clears the reference but keeps the wrapper, so getListener then returns null.
     */
    public void clearDateSelectionChangeListener() {
        if (mListener != null) {
            mListener.clear();
        }
    }

    private void setPreviousSelection() {
        setSelection(mPreviousSelection);
    }

    /**
     * A result with both dates applies the range. Otherwise, for a cancel or an incomplete range,
     * the widget returns to the last preset only if the current mode has no custom label yet, so
     * an earlier custom range stays selected.
     */
    private void onResultUpdateDateRange(Intent data) {
        RangeCalendarModel model = null;
        if (data != null && data.getExtras() != null) {
            model = data.getExtras().getParcelable("calendar_model");
        }

        if (model != null && model.getRangeStartDate() != null && model.getRangeEndDate() != null) {
            setCustomRange(model);
        } else {
            if (mShouldDatePickerDetailsBeCached) {
                if (TextUtils.isEmpty(mCustomDateRange)) {
                    setPreviousSelection();
                }
            } else {
                if (TextUtils.isEmpty(mCustomDateRangeNonCache)) {
                    setPreviousSelection();
                }
            }
        }
    }

    public void registerEventBus(boolean register) {
        // Defaults to cached mode.
        registerEventBus(register, true);
    }

    /**
     * Registering or unregistering is skipped when already in that state, so repeated calls do
     * nothing extra; the caching mode is set on every call, including unregistration.
     */
    public void registerEventBus(boolean register, boolean caching) {
        if (register && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else if (!register && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        setCachingEnabled(caching);
    }

    @Subscribe
    public void onDateSelectionEvent(DateSelectionEvent dateSelectionEvent) {
        // Cancelled results are handled too, since a cancel may need to revert from Custom to the
        // previous preset; other result codes and null events are ignored.
        if (dateSelectionEvent != null && (dateSelectionEvent.result == Activity.RESULT_OK || dateSelectionEvent.result == Activity.RESULT_CANCELED)) {
            onResultUpdateDateRange(dateSelectionEvent.data);
        }
    }

    @Subscribe
    public void onDateInvalidateEvent(InvalidateDateEvent dateInvalidateEvent) {
        // Re-syncs only when the shown position differs from the one saved for the current mode,
        // which avoids a repeated notification.
        if (mShouldDatePickerDetailsBeCached) {
            if (getSelectedItemPosition() != CalendarDateCache.getPosition()) {
                invalidateData();
            }
        } else {
            if (getSelectedItemPosition() != mCurrentSelection) {
                invalidateData();
            }
        }
    }

    /**
     * Lazily loads the model from CalendarDateCache: the stored range in cached mode, the default
     * model otherwise. The field is cleared when the mode changes or a preset is picked, which
     * forces a reload.
     */
    public RangeCalendarModel getCalendarModel() {
        if (mShouldDatePickerDetailsBeCached) {
            if (mCalendarModel == null) {
                mCalendarModel = CalendarDateCache.getRangeCalendarModel();
            }
        } else {
            if (mCalendarModel == null) {
                mCalendarModel = CalendarDateCache.getDefaultCalendarModel();
            }
        }

        return mCalendarModel;
    }

    /**
     * Receives start and end epoch milliseconds; which method is called depends on the caching
     * mode at the time of notification.
     */
    public interface OnDateSelectionChangeListener {
        void onDateSelectionChangeForCachedEvent(long epoch1, long epoch2);

        void onDateSelectionChangeForNonCachedEvent(long epoch1, long epoch2);
    }

    private void setupAdapter() {
        final String[] dateFilterArray = Localisation.getInstance().getStringArray("date_filter_array", R.array.date_filter_array);

        // The adapter asks for each item's range text on demand, so preset labels are computed
        // from the current date every time.
        mDateRangeSpinnerAdapter = new DateRangeSpinnerAdapter(getContext(), dateFilterArray) {

            @Override
            public String getDateRange(int position) {
                String value = "";
                switch (position) {
                    case TODAY:
                        value = formatDateRange(DateUtils.getToday());
                        break;
                    case YESTERDAY:
                        value = formatDateRange(DateUtils.getYesterday());
                        break;
                    // Seven days ending yesterday: if yesterday is the 10th, this shows the 4th to
                    // the 10th.
                    case LAST_SEVEN:
                        value = formatDateRange(
                                DateUtils.getDayBefore(DateUtils.getYesterday(), 6),
                                DateUtils.getYesterday());
                        break;
                    // Thirty days ending yesterday, starting 29 days before it.
                    case LAST_THIRTY:
                        value = formatDateRange(
                                DateUtils.getDayBefore(DateUtils.getYesterday(), 29),
                                DateUtils.getYesterday());
                        break;
                    case CUSTOM:
                        // Custom shows the stored label of the current mode, empty until a range
                        // has been applied.
                        value = mShouldDatePickerDetailsBeCached ? mCustomDateRange : mCustomDateRangeNonCache;
                        break;
                }

                mDateRangeSpinnerAdapter.notifyDataSetChanged();
                return value;
            }
        };

        setAdapter(mDateRangeSpinnerAdapter);
    }

    /**
     * Null when no listener was set, it was cleared, or it has been garbage collected.
     */
    private OnDateSelectionChangeListener getListener() {
        if (mListener != null) {
            return mListener.get();
        }
        return null;
    }

    /**
     * Static lookup from the saved state of the current mode, usable without a widget instance.
     */
    public static Long getSelectedDate(int boundary) {
        if (mShouldDatePickerDetailsBeCached) {
            return getSelectedDate(boundary, CalendarDateCache.getPosition(), CalendarDateCache.getRangeCalendarModel());
        } else {
            return getSelectedDate(boundary, mCurrentSelection, CalendarDateCache.getDefaultCalendarModel());
        }
    }

    /**
     * Returns epoch milliseconds for one boundary of a position. Each case calls
     * DateUtils.getDayBefore with true for the start value and false for the end value;
     * LAST_SEVEN, for example, takes its start from 6 days before yesterday and its end from
     * yesterday itself.
     */
    public static Long getSelectedDate(int boundary, int position, RangeCalendarModel rangeCalendarModel) {
        Long resultDate1 = null;
        Long resultDate2 = null;

        switch (position) {
            case TODAY:
                resultDate1 = DateUtils.getDayBefore(DateUtils.getToday(), 0, true).getTime();
                resultDate2 = DateUtils.getDayBefore(DateUtils.getToday(), 0, false).getTime();
                break;
            case YESTERDAY:
                resultDate1 = DateUtils.getDayBefore(DateUtils.getYesterday(), 0, true).getTime();
                resultDate2 = DateUtils.getDayBefore(DateUtils.getYesterday(), 0, false).getTime();
                break;
            case LAST_SEVEN:
                resultDate1 = DateUtils.getDayBefore(DateUtils.getYesterday(), 6, true).getTime();
                resultDate2 = DateUtils.getDayBefore(DateUtils.getYesterday(), 0, false).getTime();
                break;
            case LAST_THIRTY:
                resultDate1 = DateUtils.getDayBefore(DateUtils.getYesterday(), 29, true).getTime();
                resultDate2 = DateUtils.getDayBefore(DateUtils.getYesterday(), 0, false).getTime();
                break;
            // Custom uses both model dates when present; a start-only model yields that single day
            // and a model with neither date yields today, while an end-only or null model leaves
            // both values null.
            case CUSTOM:
                if (rangeCalendarModel != null) {
                    if (rangeCalendarModel.getRangeStartDate() != null && rangeCalendarModel.getRangeEndDate() != null) {
                        resultDate1 = DateUtils.getDayBefore(rangeCalendarModel.getRangeStartDate(), 0, true).getTime();
                        resultDate2 = DateUtils.getDayBefore(rangeCalendarModel.getRangeEndDate(), 0, false).getTime();
                    } else if (rangeCalendarModel.getRangeStartDate() != null) {
                        resultDate1 = DateUtils.getDayBefore(rangeCalendarModel.getRangeStartDate(), 0, true).getTime();
                        resultDate2 = DateUtils.getDayBefore(rangeCalendarModel.getRangeStartDate(), 0, false).getTime();
                    } else if (rangeCalendarModel.getRangeEndDate() == null) {
                        resultDate1 = DateUtils.getDayBefore(DateUtils.getToday(), 0, true).getTime();
                        resultDate2 = DateUtils.getDayBefore(DateUtils.getToday(), 0, false).getTime();
                    }
                }
                break;
        }

        // Any boundary other than START_DATE or END_DATE, or an unknown position, gives null.
        if (boundary == START_DATE) {
            return resultDate1;
        } else if (boundary == END_DATE) {
            return resultDate2;
        } else {
            return null;
        }
    }

    /**
     * Cached mode keeps its position in CalendarDateCache instead, written by the item listener.
     */
    private void setSelectedPositionWithoutCache(int position) {
        if (!mShouldDatePickerDetailsBeCached) {
            DatePickerWidget.mCurrentSelection = position;
        }
    }

    /**
     * Set by setCustomRange and cleared when the item listener handles the CUSTOM reselection.
     */
    public boolean isCustomSelected() {
        return isCustomSelected;
    }
}
