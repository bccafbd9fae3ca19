/*
 * Keeps one process-wide calendar range and selected position behind a single lock, so every
 * caller sees the same selection. getRangeCalendarModel builds a default range on first use from
 * the app config's window settings. The two cache methods replace the position, and optionally the
 * model; reset restores position 0 with a freshly built default. Only the two-argument cache posts
 * an InvalidateDateEvent on the default EventBus.
 */
package com.lorvinor.android.operator.model.calendar;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.eventbus.InvalidateDateEvent;
import com.lorvinor.android.operator.utils.DateUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CalendarDateCache {

	private RangeCalendarModel       mRangeCalendarModel;
	private int                      mPosition = 0;
	private final Object             mLock     = new Object();
	/**
	 * Created eagerly; every static method reads and writes this one instance's fields while
	 * holding its mLock.
	 */
	private static CalendarDateCache mCache    = new CalendarDateCache();

	public static RangeCalendarModel getRangeCalendarModel() {
		synchronized (mCache.mLock) {
			if (mCache.mRangeCalendarModel == null) {
				mCache.mRangeCalendarModel = getDefaultCalendarModel();
			}
			return mCache.mRangeCalendarModel;
		}
	}

	public static int getPosition() {
		synchronized (mCache.mLock) {
			return mCache.mPosition;
		}
	}

	public static RangeCalendarModel getDefaultCalendarModel() {
		Date calendarEndDate = DateUtils.getDayAfter(1);
		RangeCalendarModel rangeCalendarModel;
		if (OCApplication.getAppConfig() != null) {
			int calendarRange = OCApplication.getAppConfig().calendarDaysWindow;
			Date calendarStartDate = DateUtils.getDayBefore(DateUtils.getToday(), calendarRange, true);
			Date rangeStartDate = DateUtils.getDate(TimeUnit.SECONDS.toMillis(OCApplication.getAppConfig().calendarStartDay));
			// The configured start day is only used when it lies inside the calendar window
			if (rangeStartDate.compareTo(calendarStartDate) < 0 || rangeStartDate.compareTo(DateUtils.getToday()) > 0) {
				rangeCalendarModel = new RangeCalendarModel.Builder()
						.withCalendarStart(calendarStartDate)
						.withCalendarEnd(calendarEndDate)
						.build();
			} else {
				rangeCalendarModel = new RangeCalendarModel.Builder()
						.withCalendarStart(rangeStartDate)
						.withCalendarEnd(calendarEndDate)
						.build();
			}
		} else {
			// Without an app config a fixed 30 days is passed in place of calendarDaysWindow.
			Date calendarStartDate = DateUtils.getDayBefore(DateUtils.getToday(), 30, true);
			rangeCalendarModel = new RangeCalendarModel.Builder()
					.withCalendarStart(calendarStartDate)
					.withCalendarEnd(calendarEndDate)
					.build();
		}
		// Only the calendar bounds are set; range start and end stay null and showToday stays
		// false.
		return rangeCalendarModel;

	}

	/**
	 * Changes only the position and posts no event, so subscribers are not told.
	 */
	public static void cache(int pos) {
		synchronized (mCache.mLock) {
			mCache.mPosition = pos;
		}
	}

	public static void cache(int pos, RangeCalendarModel calendarModel) {
		synchronized (mCache.mLock) {
			mCache.mPosition = pos;
			mCache.mRangeCalendarModel = calendarModel;
			// Posted after both fields change and while the lock is held; the lock is reentrant,
			// so a subscriber running synchronously on this thread can call the getters without
			// blocking.
			EventBus.getDefault().post(new InvalidateDateEvent());
		}
	}

	public static void reset() {
		synchronized (mCache.mLock) {
			mCache.mPosition = 0;
			// Rebuilds the model from the current app config rather than keeping the old one, and
			// posts no event.
			mCache.mRangeCalendarModel = getDefaultCalendarModel();
		}
	}
}
