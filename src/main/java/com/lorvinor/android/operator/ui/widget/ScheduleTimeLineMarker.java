/*
 * Positions a marker along a 24-hour schedule so that its left margin reflects the time elapsed
 * since local midnight. The marker is placed once at construction and again when attached. After
 * restartCurrentTimeUpdates, a self-reposting Runnable on the view's handler moves it at each
 * 15-minute boundary. cleanup, which also runs on detach, stops the repeats by setting mPaused and
 * removing pending posts.
 */
package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvinor.android.operator.R;

import java.util.Calendar;

/**
 * Component that displays a time line marker.
 */

public class ScheduleTimeLineMarker extends LinearLayout {

    private static final int UPDATE_CURRENT_TIME_DELAY = 15 * 60 * 1000; // 15
    // minutes

    protected Calendar mCalendar;

    private Handler mHandler;

    /**
     * Starts paused, so the first run after attaching repositions the marker once without
     * scheduling another run.
     */
    protected boolean mPaused = true;

    private final UpdateCurrentTime mUpdateCurrentTime = new UpdateCurrentTime();

    public ScheduleTimeLineMarker(Context context) {
        super(context);
        init();
    }

    public ScheduleTimeLineMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScheduleTimeLineMarker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ScheduleTimeLineMarker(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.schedule_timeline_marker, this);
        mCalendar = Calendar.getInstance();
        updateMarker();
    }

    /**
     * Example: with a parent 1000 px wide, a 200 px card and 50 px padding the schedule is 700 px
     * wide; at noon half the day has passed, so the margin is 200 + 25 + 350 = 575. Before a
     * parent exists the width is 0, the schedule width is negative, and nothing changes.
     */
    private void updateMarker() {

        float timeLineWidth = getWidth();

        if (getParent() != null) {
            timeLineWidth = ((View) getParent()).getWidth();
        }

        float carCardWidth = getResources().getDimensionPixelSize(R.dimen.shift_car_card_width);
        float scheduleSideWidth = getResources().getDimensionPixelSize(R.dimen.shift_schedule_padding);
        float scheduleWidth = timeLineWidth - carCardWidth - scheduleSideWidth * 2;
        if (scheduleWidth > 0) {
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            float horizontalMargin = carCardWidth + (scheduleSideWidth / 2) + (scheduleWidth / (24 * 60 * 60 * 1000f))
                    * (System.currentTimeMillis() - mCalendar.getTimeInMillis());

            final ViewGroup.MarginLayoutParams layoutParams = ViewGroup.MarginLayoutParams.class.cast(getLayoutParams());
            layoutParams.leftMargin = (int) horizontalMargin;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The handler is kept after detach, so a later attach does not post again;
        // restartCurrentTimeUpdates is what resumes updates.
        if (mHandler == null) {
            mHandler = getHandler();
            mHandler.post(mUpdateCurrentTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        cleanup();
    }

    public void restartCurrentTimeUpdates() {
        mPaused = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateCurrentTime);
            mHandler.post(mUpdateCurrentTime);
        }
    }
    public void cleanup() {
        mPaused = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateCurrentTime);
        }
    }
    class UpdateCurrentTime implements Runnable {

        @Override
        public void run() {
            long systemTimeMillis = System.currentTimeMillis();
            if (!mPaused) {
                // Waits until the next multiple of 15 minutes of epoch time: if now % 900000 is
                // 300000, the next run comes 600000 ms later.
                mHandler.postDelayed(mUpdateCurrentTime, UPDATE_CURRENT_TIME_DELAY - (systemTimeMillis % UPDATE_CURRENT_TIME_DELAY));
            }
            updateMarker();
        }
    }
}
