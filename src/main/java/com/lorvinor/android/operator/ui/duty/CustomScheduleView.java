/*
 * Draws one car's shift row for a single day as a 24-hour horizontal timeline with a reference
 * card on the left, and turns taps on it into screen launches. setData stores the fleet and shift,
 * drops schedules that have neither an id nor merged sessions, and requests a redraw. onDraw then
 * paints the background, an optional add highlight, each schedule cell with its merged sessions,
 * and finally the card showing the car and total duration. Pixel positions come from the hour and
 * minute of second-based timestamps multiplied by mCellWidth, which onDraw recomputes, so the hit
 * tests in handleClick and checkSessions reuse the last drawn geometry. Schedules that overlap a
 * list neighbour are squeezed into alternating top and bottom halves, both when drawing and when
 * testing taps.
 */
package com.lorvinor.android.operator.ui.duty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.duty.performance.ShiftPerformanceData;
import com.lorvinor.android.operator.model.duty.search.response.Fleet;
import com.lorvinor.android.operator.model.duty.search.response.Resource;
import com.lorvinor.android.operator.model.duty.search.response.Schedule;
import com.lorvinor.android.operator.model.duty.search.response.Session;
import com.lorvinor.android.operator.model.duty.search.response.Shift;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.ui.widget.utils.CanvasUtil;
import com.lorvinor.android.operator.utils.CollectionUtils;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.ShiftTimeLineUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All drawing and hit testing read the fields below, so what the row shows and how it reacts are
 * set entirely by setData, setPast and the colour setters.
 */
public class CustomScheduleView extends View {
    /**
     * Turns raw touches passed in by onTouchEvent into confirmed single taps for
     * RVGestureListener.
     */
    private GestureDetector mGestureDetector;
    private TextPaint mTextPaint;
    /**
     * Set in onSizeChanged; both are zero until the first layout, so nothing drawn before then has
     * any size.
     */
    private int mHeight;
    private int mWidth;

    private Shift mShift;
    private Fleet mFleet;
    /**
     * Timestamp passed to setData; it is only forwarded as the calendar selection date when an
     * upcoming schedule is opened in view mode.
     */
    private long mDayStartTime;
    /**
     * Pixels per hour of the timeline, recomputed on every onDraw; handleClick and checkSessions
     * reuse it, so a tap before the first draw sees zero width.
     */
    float mCellWidth;
    /**
     * Set by a tap that opens the add flow; the next onDraw fills the timeline with the add colour
     * and clears it, so the highlight is painted only on that draw.
     */
    private boolean mNeedToDrawAddRect;
    /**
     * Day index relative to ShiftTimeLineUtils.CURRENT_DAY_INDEX; it selects the day bounds used
     * to clip sessions and the analytics time-frame values.
     */
    private int mPosition;
    /**
     * True for days before the current one; it turns off off-road colouring, the off-duty badge
     * and the add flow, and shows a plain hours label instead of schedule dates.
     */
    private boolean mIsPast;

    /**
     * Raw pixels, never scaled by density; used as the horizontal text inset and as the gap
     * between two stacked text lines.
     */
    private int mTextPadding = 12;
    /**
     * Replaced by 4dp in pixels in init; each half of a conflicting pair gives up this much extra
     * height, leaving a gap of twice this between them.
     */
    private int mConflictSpacing = 8;
    private Localisation mLocalisation;
    private Paint paintExtraDuty;
    private Paint paintDuty;
    private OnCustomViewClickListener mListener;
    /**
     * Scratch rectangle shared by drawing, hit testing and the tap listener; its content means
     * something only right after the set call that precedes each use.
     */
    private Rect mRect;
    /**
     * Reference card fill colour, read from resources in init and replaceable through setRefBg or
     * setRefAndTimelineBg.
     */
    private int mRefBg;

    public int getRefBg() {
        return mRefBg;
    }

    public int getTimeLineBg() {
        return mTimeLineBg;
    }

    private int mTimeLineBg;
    private int mReferenceSeparator;
    private int mReferenceCardVehicleColor;
    private int mReferenceCardDurationColor;
    private int mReferenceCardTitleTextSize;
    /**
     * Width of the reference card, which also marks where the timeline starts; the 94 here is
     * replaced by 94dp in pixels in init.
     */
    private int mReferenceCardSize = 94;
    /**
     * Height of the off-duty badge drawn under the car name, 17dp in pixels.
     */
    private int mOffRoadBadgeHeight;
    private int mCellRadius = 2;
    /**
     * Scratch rectangle receiving measured text bounds; each measurement overwrites the last, so
     * values must be copied out before measuring again.
     */
    private Rect mTextBoundRect;

    public void setListener(OnCustomViewClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnCustomViewClickListener {
        void refreshList(ShiftTimeLineRVAdapter.ViewHolder viewHolder);
    }

    /**
     * Text size in pixels from the text12 dimension; applying COMPLEX_UNIT_PX returns the
     * dimension value unchanged.
     */
    int mPixelTextSize;

    /**
     * Every constructor creates the two scratch rectangles before init, so drawing and hit tests
     * never meet a null rectangle.
     */
    public CustomScheduleView(Context context) {
        super(context);
        mRect = new Rect();
        mTextBoundRect = new Rect();
        init(context);
    }

    public CustomScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRect = new Rect();
        mTextBoundRect = new Rect();
        init(context);
    }

    public CustomScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRect = new Rect();
        mTextBoundRect = new Rect();
        init(context);
    }

    public CustomScheduleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mRect = new Rect();
        mTextBoundRect = new Rect();
        init(context);
    }

    /**
     * Resolves all sizes to pixels with the current display metrics and reads colours once, so
     * drawing later only reads fields. The two duty paints split each merged session:
     * paintExtraDuty for time outside the schedule, paintDuty for time inside it.
     */
    private void init(Context context) {

        mLocalisation = Localisation.getInstance();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        mPixelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text12), dm);
        mReferenceCardSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 94, dm);
        mOffRoadBadgeHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, dm);
        mCellRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        mConflictSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        // The listener is an inner class, so confirmed taps call straight back into this view's
        // handleClick.
        mGestureDetector = new GestureDetector(context, new RVGestureListener());
        mRefBg = ContextCompat.getColor(getContext(), R.color.ref_card_even_color);
        mTimeLineBg = ContextCompat.getColor(getContext(), R.color.time_bg_even_color);
        mReferenceSeparator = ContextCompat.getColor(getContext(), R.color.ref_separator_color);
        mReferenceCardVehicleColor = ContextCompat.getColor(getContext(), R.color.ref_vehicle_color);
        mReferenceCardDurationColor = ContextCompat.getColor(getContext(), R.color.ref_duration_color);
        mReferenceCardTitleTextSize = (int) getContext().getResources().getDimension(R.dimen.reference_card_title_text);

        paintExtraDuty = new Paint();
        paintExtraDuty.setColor(ContextCompat.getColor(getContext(), R.color.duty_color_light));
        paintExtraDuty.setAntiAlias(true);

        paintDuty = new Paint();
        paintDuty.setColor(ContextCompat.getColor(getContext(), R.color.duty_color_dark));
        paintDuty.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }


    /**
     * Paints layers in a fixed order where each covers the one before: background, add highlight,
     * schedule cells with their sessions, then the reference card.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw the timeline background
        Paint bgPaint = new Paint();
        bgPaint.setColor(mTimeLineBg);
        canvas.drawRect(getTimeLineLeft(), 0, mWidth, mHeight, bgPaint);

        //one cell per hour of the day
        mCellWidth = getTimeLineWidth() / 24f;

        // mCellWidth is set just above, before any cell is drawn; e.g. a 1080px view with a 188px
        // card and no padding gives 892 / 24 ≈ 37.2px per hour.
        if (mNeedToDrawAddRect) {
            drawAddScheduleRect(canvas);
        }

        //draw schedule if shift and schedules are non-null / non-empty
        drawScheduleCells(canvas);

        // Drawn last so the card sits over the timeline's left edge; it reads mShift without a
        // null check, so a shift must be set before the first draw.
        drawReferenceCard(canvas);
    }

    /**
     * Covers the whole timeline in the add colour and clears the flag, so the highlight repeats
     * only if another tap sets it again.
     */
    private void drawAddScheduleRect(Canvas canvas) {
        Paint addPaint = new Paint();
        addPaint.setColor(ContextCompat.getColor(getContext(), R.color.add_color));
        canvas.drawRect(getTimeLineLeft(), 0, mWidth, mHeight, addPaint);
        mNeedToDrawAddRect = false;
    }

    /**
     * Returns an empty string when no driver resource resolves in the fleet.
     */
    private String getDriverName(List<Resource> resources) {
        FleetDriver fleetDriver = getDriver(resources);
        if (fleetDriver != null) {
            return fleetDriver.name;
        }
        return "";
    }

    /**
     * Returns the first driver resource in list order whose resourceValue is found in
     * mFleet.drivers with a non-null driver; later driver resources are not looked at once one
     * matches.
     */
    private FleetDriver getDriver(List<Resource> resources) {
        if (mFleet != null) {
            for (Resource resource : resources) {
                if (resource.isDriver()) {
                    Fleet.Driver driver = mFleet.drivers.get(resource.resourceValue);
                    if (driver != null && driver.driver != null) {
                        return driver.driver;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks up a single driver by key; null when no fleet is set, the key is unknown or the entry
     * holds no driver.
     */
    private FleetDriver getDriver(String sugarId) {
        if (mFleet == null) {
            return null;
        }
        Fleet.Driver driver = mFleet.drivers.get(sugarId);
        if (driver != null && driver.driver != null) {
            return driver.driver;
        } else {
            return null;
        }
    }

    /**
     * Returns the car for the given key, or null when no fleet is set, its cars collection is
     * empty or the key has no entry.
     */
    protected FleetCar getCar(String sugarID) {
        if (mFleet != null && CollectionUtils.isNotEmpty(mFleet.cars)) {
            if (mFleet.cars.get(sugarID) != null) {
                return mFleet.cars.get(sugarID).car;
            }
        }
        return null;
    }

    /**
     * Off road means displayState equals "off road" ignoring case; a null car or an empty state
     * counts as on the road.
     */
    private boolean isCarOffRoad(FleetCar fleetCar) {
        if (fleetCar != null) {
            String status = fleetCar.displayState;
            if (!TextUtils.isEmpty(status) && "off road".equalsIgnoreCase(status))
                return true;
        }
        return false;
    }

    /**
     * Same rule as isCarOffRoad, applied to a driver's displayState.
     */
    private boolean isDriverOffRoad(FleetDriver fleetDriver) {
        if (fleetDriver != null) {
            String status = fleetDriver.displayState;
            if (!TextUtils.isEmpty(status) && "off road".equalsIgnoreCase(status))
                return true;
        }
        return false;
    }

    /**
     * For each schedule in list order, picks the fill colour, converts effective start and end to
     * pixels, halves the height when it overlaps a neighbour, then draws the cell, its text and
     * its merged sessions. Schedules without an id get no cell of their own but still have their
     * sessions drawn.
     */
    protected void drawScheduleCells(Canvas canvas) {
        if (mShift != null && mShift.schedules != null && !mShift.schedules.isEmpty()) {
            Paint child;
            child = new Paint();



            for (int i = 0; i < mShift.schedules.size(); i++) {
                Schedule schedule = mShift.schedules.get(i);

                boolean isCarOffRoad = isCarOffRoad(getCar(mShift.car));
                boolean isDriverOffRoad = isDriverOffRoad(getDriver(schedule.resources));

                // Red marks a schedule whose car or first resolved driver is off road, but only on
                // current or future days; past days always use the normal dark colour.
                if ((isCarOffRoad || isDriverOffRoad) && !mIsPast) {
                    child.setColor(ContextCompat.getColor(getContext(), R.color.off_road_red));
                } else {
                    child.setColor(ContextCompat.getColor(getContext(), R.color.schedule_card_dark_color));
                }
                // Hour fraction from the local clock; e.g. 09:30 gives 9.5, which with 37.2px per
                // hour puts the left edge about 353px into the timeline. The +1 and -1 insets keep
                // touching cells apart.
                float hour = getHourOfDay(schedule.effectiveStartTime) + getMinutes(schedule.effectiveStartTime) / 60f;
                int left = (int) (getTimeLineLeft() + getPaddingLeft() + hour * mCellWidth + 1);
                hour = getHourOfDay(schedule.effectiveEndTime) + getMinutes(schedule.effectiveEndTime) / 60f;
                int right = (int) (getTimeLineLeft() + getPaddingLeft() + hour * mCellWidth - 1);
                int top = getPaddingTop();
                int bottom = mHeight - getPaddingBottom();
                // Overlapping neighbours split the height; e.g. 100px available with 8px spacing
                // and no padding leaves the top cell at 0..42 and the bottom one at 58..100.
                boolean conflicting = isConflicting(i);
                if (conflicting) {
                    int availableHeight = mHeight - getPaddingTop() - getPaddingBottom();
                    if (showTop(i)) {
                        bottom -= availableHeight / 2 + mConflictSpacing;
                    } else {
                        top += availableHeight / 2 + mConflictSpacing;
                    }
                }
                // Only schedules with an id get a cell; id-less ones survive filtering only
                // because they carry merged sessions.
                if (schedule.id != null) {
                    mRect.set(left, top, right, bottom);
                    canvas.drawPath(CanvasUtil.roundedRect(mRect, mCellRadius, mCellRadius, false,
                            false, false, false), child);
                    drawScheduleText(canvas, schedule, mRect, conflicting);
                }
                // Sessions are drawn after the cell so they cover it; the cell's left and right
                // are passed on to split sessions at the schedule edges.
                drawSessions(schedule, canvas, left, right, i);

            }
        }
    }


    private int getHour(long scheduleTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(scheduleTime * 1000);
        return calendar.get(Calendar.HOUR);
    }

    /**
     * Timestamps are seconds, converted to milliseconds; the hour, 0 to 23, is read in the
     * device's default time zone.
     */
    private int getHourOfDay(long scheduleTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(scheduleTime * 1000);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Minute of the hour, 0 to 59, with the same seconds-to-milliseconds conversion and default
     * time zone.
     */
    private int getMinutes(long scheduleTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(scheduleTime * 1000);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Writes text into a cell only when its merged session list exists and is empty; when sessions
     * exist each one labels itself, and a null list leaves the cell blank. Conflicting cells get
     * one ellipsized line, others get the driver name above the time text.
     */
    private void drawScheduleText(Canvas canvas, Schedule schedule, Rect mRect, boolean conflicting) {


        if (schedule.schedulePerformance == null || schedule.schedulePerformance.mergedSessions == null
                || schedule.schedulePerformance.mergedSessions.size() > 0) {
            return;
        }

        String driverName = schedule.resources != null && schedule.resources.size() > 0 ? getDriverName(schedule.resources) : "";


        int right = mRect.right;
        int left = mRect.left;
        int top = mRect.top;
        int bottom = mRect.bottom;

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(mPixelTextSize);
        paint.setAntiAlias(true);
        // Text may use the cell width minus 12px on each side; e.g. a 200px cell leaves 176px
        // before ellipsizing.
        int availableTextWidth = right - left - mTextPadding * 2;

        String daytext = getTimeTextForSchedule(schedule);
        if (conflicting) {
            mTextPaint.setTextSize(mPixelTextSize);
            CharSequence displayName = TextUtils.ellipsize(daytext + ", " + driverName,
                    mTextPaint, availableTextWidth, TextUtils.TruncateAt.END);
            String sText = String.valueOf(displayName);
            // Bounds from the local paint at the same size centre the line horizontally;
            // vertically, a half cell from 0 to 42 with 20px text and 8px spacing gives a baseline
            // at (0 + 42 + 20 - 8) / 2 = 27.
            paint.getTextBounds(sText, 0, sText.length(), mTextBoundRect);
            canvas.drawText(sText, (left + right - mTextBoundRect.width()) / 2,
                    (bottom + top + mTextBoundRect.height() - mConflictSpacing) / 2, mTextPaint);
        } else {
            mTextPaint.setTextSize(mPixelTextSize);
            drawRectWithSubtext(canvas, driverName, daytext, mRect, mTextPaint, mTextPaint);
        }
    }

    /**
     * Past days show only the localised hours label; other days show start and end dates in format
     * 2, lowercased and joined by " - ", with startDate and endDate in seconds.
     */
    private String getTimeTextForSchedule(Schedule schedule) {
        return mIsPast ?
                mLocalisation.getString("hrs", R.string.hrs) :
                DateUtils.format(DateUtils.getDate(schedule.startDate * 1000), DateUtils.getFormat(2)).toLowerCase() +
                        " - " +
                        DateUtils.format(DateUtils.getDate(schedule.endDate * 1000), DateUtils.getFormat(2)).toLowerCase();
    }

    /**
     * Draws each merged session as up to three segments: time before the schedule's drawn start
     * and after its end in the light paint, time inside it in the dark paint. Sessions are clipped
     * to the day for mPosition: one that ended before the day start is skipped, an earlier start
     * becomes hour 0 and an end after the day end becomes hour 24.
     */
    void drawSessions(Schedule schedule, Canvas canvas, int scheduleStart, int scheduleEnd, int pos) {
        if (schedule.schedulePerformance == null || schedule.schedulePerformance.mergedSessions == null
                || schedule.schedulePerformance.mergedSessions.size() <= 0) {
            return;
        }

        // Same halving as drawScheduleCells, so sessions stay inside their schedule's half when
        // neighbours overlap.
        int top = getPaddingTop();
        int bottom = mHeight - getPaddingBottom();
        boolean conflicting = isConflicting(pos);
        if (conflicting) {
            int availableHeight = mHeight - getPaddingTop() - getPaddingBottom();
            if (showTop(pos)) {
                bottom -= availableHeight / 2 + mConflictSpacing;
            } else {
                top += availableHeight / 2 + mConflictSpacing;
            }
        }
        if (schedule.schedulePerformance == null || schedule.schedulePerformance.mergedSessions == null ||
                schedule.schedulePerformance.mergedSessions.size() <= 0) {
            return;
        }
        for (Session session : schedule.schedulePerformance.mergedSessions) {
            if (session.to < ShiftTimeLineUtils.getDayStart(mPosition)) {
                //in this case don't draw this session
                continue;
            }
            // E.g. a session from 22:00 the previous day to 06:30 runs from hour 0 to 6.5, and one
            // from 20:00 to 02:00 the next day runs from 20 to 24.
            float hour = (session.from < ShiftTimeLineUtils.getDayStart(mPosition) ? 0 : getHourOfDay(session.from)) + (session.from < ShiftTimeLineUtils.getDayStart(mPosition) ? 0 : getMinutes(session.from)) / 60f;
            int left = (int) (getTimeLineLeft() + getPaddingLeft() + hour * mCellWidth + 1);
            hour = (session.to > ShiftTimeLineUtils.getDayEnd(mPosition) ? 24 : getHourOfDay(session.to)) + (session.to > ShiftTimeLineUtils.getDayEnd(mPosition) ? 0 : getMinutes(session.to)) / 60f;
            int right = (int) (getTimeLineLeft() + getPaddingLeft() + hour * mCellWidth - 1);

            // A session of an id-less schedule has no cell to compare against, so all of it is
            // drawn as extra duty.
            if (schedule.id == null) {
                canvas.drawPath(CanvasUtil.roundedRect(left, top, right, bottom, mCellRadius, mCellRadius, false,
                        false, false, false), paintExtraDuty);
            } else if (session.from <= schedule.effectiveStartTime) {
                canvas.drawPath(CanvasUtil.roundedRect(left, top, scheduleStart, bottom, mCellRadius, mCellRadius, false,
                        false, false, false), paintExtraDuty);

                if (session.to <= schedule.effectiveEndTime) {
                    canvas.drawPath(CanvasUtil.roundedRect(scheduleStart, top, right, bottom, mCellRadius, mCellRadius, false,
                            false, false, false), paintDuty);
                } else {
                    canvas.drawPath(CanvasUtil.roundedRect(scheduleStart, top, scheduleEnd, bottom, mCellRadius, mCellRadius, false,
                            false, false, false), paintDuty);
                    canvas.drawPath(CanvasUtil.roundedRect(scheduleEnd, top, right, bottom, mCellRadius, mCellRadius, false,
                            false, false, false), paintExtraDuty);
                }

            } else {
                // Session starts inside the schedule: dark from its own left edge, with a light
                // tail only when it runs past the schedule's effective end.
                if (session.to <= schedule.effectiveEndTime) {
                    canvas.drawPath(CanvasUtil.roundedRect(left, top, right, bottom, mCellRadius, mCellRadius, false,
                            false, false, false), paintDuty);
                } else {
                    canvas.drawPath(CanvasUtil.roundedRect(left, top, scheduleEnd, bottom, mCellRadius, mCellRadius, false,
                            false, false, false), paintDuty);
                    canvas.drawPath(CanvasUtil.roundedRect(scheduleEnd, top, right, bottom, mCellRadius, mCellRadius, false,
                            false, false, false), paintExtraDuty);
                }
            }

            // The label is centred on the whole session, not on the split segments.
            drawSessionText(canvas, session, new Rect(left, top, right, bottom), conflicting);
        }
    }

    /**
     * Labels a session with the driver found by driverSugarId and its length; e.g. from and to
     * 5400 seconds apart read as 1 hrs 30 min in the localised words.
     */
    private void drawSessionText(Canvas canvas, Session session, Rect mRect, boolean conflicting) {
        int right = mRect.right;
        int left = mRect.left;
        int top = mRect.top;
        int bottom = mRect.bottom;
        int availableTextWidth = right - left - mTextPadding * 2;

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(mPixelTextSize);
        paint.setAntiAlias(true);

        FleetDriver driver = getDriver(session.driverSugarId);
        String driverName = driver != null ? driver.name : "";
        String duration = prepareDurationText((int) (session.to - session.from));
        if (conflicting) {
            mTextPaint.setTextSize(mPixelTextSize);
            CharSequence displayName = TextUtils.ellipsize(duration + ", " + driverName,
                    mTextPaint, availableTextWidth, TextUtils.TruncateAt.END);
            String sText = String.valueOf(displayName);
            paint.getTextBounds(sText, 0, sText.length(), mTextBoundRect);
            canvas.drawText(sText, (left + right - mTextBoundRect.width()) / 2,
                    (bottom + top + mTextBoundRect.height() - mConflictSpacing) / 2, mTextPaint);
        } else {
            mTextPaint.setTextSize(mPixelTextSize);
            drawRectWithSubtext(canvas, driverName, duration, mRect, mTextPaint, mTextPaint);
        }
    }

    /**
     * Centres two ellipsized lines in the rectangle; with a 100px cell, 20px lines and 12px
     * padding the block is 52px, leaving 48px, so baselines fall 44px and 76px below the top. Both
     * lines are ellipsized with the first paint and a fixed 8px inset.
     */
    private void drawRectWithSubtext(Canvas canvas, String text, String subtext, Rect mRect, TextPaint mTextPaint, TextPaint textPaint) {


        int left = mRect.left;
        int right = mRect.right;
        int availableWidth = right - left - 8;
        CharSequence displayName = TextUtils.ellipsize(text,
                mTextPaint, availableWidth, TextUtils.TruncateAt.END);
        String sText = displayName.toString();
        mTextPaint.getTextBounds(sText, 0, sText.length(), mTextBoundRect);
        int textHeight = mTextBoundRect.height();
        int textWidth = mTextBoundRect.width();
        CharSequence subTextDisplayName = TextUtils.ellipsize(subtext,
                mTextPaint, availableWidth, TextUtils.TruncateAt.END);
        String sSubtext = String.valueOf(subTextDisplayName);
        // This overwrites the first line's bounds, which is why textHeight and textWidth were
        // copied out above; the second drawText centres on the subtext width still held here.
        textPaint.getTextBounds(sSubtext, 0, sSubtext.length(), mTextBoundRect);
        int subTextHeight = mTextBoundRect.height();
        int totalTextHeight = textHeight + subTextHeight + mTextPadding;
        int cellHeight = mRect.height();
        int freePaddingHeight = cellHeight - totalTextHeight;
        canvas.drawText(sText, (left + right - textWidth) / 2, mRect.top + freePaddingHeight / 2 + textHeight, mTextPaint);
        canvas.drawText(sSubtext, ((left + right) - mTextBoundRect.width()) / 2, mRect.top + freePaddingHeight / 2 + textHeight + subTextHeight + mTextPadding, textPaint);
    }

    /**
     * Card variant that puts a red off-duty badge under the car name in place of the duration.
     * Positions are measured from y = 0 rather than mRect.top, which matches the card whose top is
     * 0; the badge is inset 20px on each side and mOffRoadBadgeHeight tall.
     */
    private void drawRectWithOffDutyBadge(Canvas canvas, String text, Rect mRect, TextPaint mTextPaint, TextPaint textPaint) {


        int left = mRect.left;
        int right = mRect.right;
        int availableWidth = right - left - 8;
        CharSequence displayName = TextUtils.ellipsize(text,
                mTextPaint, availableWidth, TextUtils.TruncateAt.END);
        String sText = displayName.toString();
        mTextPaint.getTextBounds(sText, 0, sText.length(), mTextBoundRect);
        int textHeight = mTextBoundRect.height();
        int textWidth = mTextBoundRect.width();
        int totalTextHeight = textHeight + mOffRoadBadgeHeight + mTextPadding;
        int cellHeight = mRect.height();
        int freePaddingHeight = cellHeight - totalTextHeight;
        canvas.drawText(sText, (left + right - textWidth) / 2, freePaddingHeight / 2 + textHeight, mTextPaint);

        Paint badgePaint = new Paint();
        int left_rect = left + 20;
        int right_rect = right - 20;
        int top_rect = freePaddingHeight / 2 + textHeight + mTextPadding;
        int bottom_rect = freePaddingHeight / 2 + textHeight + mTextPadding + mOffRoadBadgeHeight;
        badgePaint.setColor(ContextCompat.getColor(getContext(), R.color.off_road_red));
        canvas.drawRect(left_rect, top_rect, right_rect, bottom_rect, badgePaint);

        String badgeText = mLocalisation.getString("off_duty", R.string.off_duty);
        mTextPaint.getTextBounds(badgeText, 0, badgeText.length(), mTextBoundRect);
        // The badge label is measured with the first paint but drawn with the second, recoloured
        // below; spare badge height is split evenly above and below the label.
        int topPave = (bottom_rect - top_rect - mTextBoundRect.height());
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.ola_white));
        canvas.drawText(badgeText, (left_rect + right_rect - mTextBoundRect.width()) / 2, top_rect + topPave / 2 + mTextBoundRect.height(), textPaint);
    }

    /**
     * Fills a mReferenceCardSize-wide strip over the full height, draws a 1px separator at its
     * right edge, and writes the car key with the shift duration, or the localised zero-hours
     * label when the duration is null. On current or future days an off-road car gets the badge
     * layout instead.
     */
    protected void drawReferenceCard(Canvas canvas) {
        Paint cardPaint = new Paint();
        cardPaint.setColor(mRefBg);
        Rect rect = new Rect(0, 0, mReferenceCardSize, mHeight);
        canvas.drawRect(rect, cardPaint);
        cardPaint.setColor(mReferenceSeparator);
        cardPaint.setStrokeWidth(1);
        canvas.drawLine(mReferenceCardSize, mHeight, mReferenceCardSize, 0, cardPaint);
        TextPaint paint = new TextPaint();
        paint.setColor(mReferenceCardVehicleColor);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(getRobotoMedium());
        paint.setTextSize(mReferenceCardTitleTextSize);
        TextPaint subTextPaint = new TextPaint();
        subTextPaint.setColor(mReferenceCardDurationColor);
        subTextPaint.setAntiAlias(true);
        subTextPaint.setTextAlign(Paint.Align.LEFT);
        subTextPaint.setTextSize(mReferenceCardTitleTextSize);
        String mainText = mShift.car;
        String subText = mLocalisation.getString("zero_hours", R.string.zero_hours);

        if (mShift.duration != null) {
            subText = prepareDurationText(mShift.duration);
        }
        boolean isCarOffRoad = isCarOffRoad(getCar(mShift.car));
        if (isCarOffRoad && !mIsPast) {
            drawRectWithOffDutyBadge(canvas, mainText, rect, paint, subTextPaint);
        } else {
            drawRectWithSubtext(canvas, mainText, subText, rect, paint, subTextPaint);
        }
    }

    /**
     * Input is seconds; whole hours first, then leftover whole minutes, dropping seconds. E.g.
     * 5400 gives 1 and 30 and reads 1 hrs 30 min, 7200 has no minutes and reads 2 hrs, and 59
     * reads 0 hrs.
     */
    private String prepareDurationText(int scheduleDuration) {
        int hours = scheduleDuration / 3600;
        int minutes = (scheduleDuration - hours * 3600) / 60;
        String subText = minutes != 0 ?
                hours + " " + mLocalisation.getString("hrs", R.string.hrs) + " " + minutes + " " + mLocalisation.getString("min", R.string.min) :
                hours + " " + mLocalisation.getString("hrs", R.string.hrs);
        return subText;
    }

    /**
     * Platform font family name for the medium-weight sans serif used by the card title.
     */
    private Typeface getRobotoMedium() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Caches the laid-out size; onDraw and the hit tests use these fields instead of getWidth and
     * getHeight.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;
    }

    /**
     * Filters the shift before invalidating, so the next draw and any tap see only valid
     * schedules; timeStamp is kept for the view-mode launch.
     */
    public void setData(Fleet fleet, Shift shift, long timeStamp) {
        this.mShift = shift;
        this.mFleet = fleet;
        mDayStartTime = timeStamp;
        filterInvalidSchedules(shift);
        invalidate();
        requestLayout();
    }

    /**
     * Removes through the iterator, in place, from the shift's own list, so the caller's Shift
     * loses those schedules too; a null shift or empty list is left alone.
     */
    private void filterInvalidSchedules(Shift shift) {
        if (shift != null && shift.schedules != null && shift.schedules.size() > 0) {
            Iterator<Schedule> scheduleIterator = shift.schedules.iterator();
            while (scheduleIterator.hasNext()) {
                Schedule s = scheduleIterator.next();
                if (isInvalidSchedule(s)) {
                    scheduleIterator.remove();
                }
            }
        }
    }

    /**
     * The detector sees every event; the result is the base View's, which keeps later events of
     * the gesture coming only when the view counts as clickable.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Routes a tap on the timeline. With no shift or no schedules it goes straight to the add
     * flow; otherwise it walks schedules in order and the first hit wins. A hit session opens its
     * performance screen, a session-less cell opens performance or view mode by start time, and a
     * tap on a cell with sessions but outside them does nothing. A tap that hits nothing falls
     * through to the add flow.
     */
    protected void handleClick(int x, int y) {

        if(mShift==null || !CollectionUtils.isNotEmpty(mShift.schedules)){
            //check if off road or off duty or not
            boolean isOffRoad = isCarOffRoad(mShift == null ? null : getCar(mShift.car)) && !mIsPast;
            if (!mIsPast && !isOffRoad) {
                //this will trigger draw again.
                mNeedToDrawAddRect = true;
                invalidate();
                Intent intent = new Intent(getContext(), AddEditShiftActivity.class);
                intent.putExtra("launch_mode", "add");
                // The car is attached only when it resolves in the fleet; otherwise the add screen
                // gets only the launch mode.
                FleetCar car = mShift == null ? null : getCar(mShift.car);
                if (car != null) {
                    ShiftEvent eventData = new ShiftEvent();
                    eventData.setCar(car);
                    intent.putExtra("shift", eventData);
                }
                getContext().startActivity(intent);
            }

            return;
        }
        List<Schedule> schedules = mShift.schedules;
        for (int i = 0; i < schedules.size(); i++) {
            Schedule schedule = schedules.get(i);
            float hour = getHourOfDay(schedule.effectiveStartTime) + getMinutes(schedule.effectiveStartTime) / 60f;
            // Hit bounds use the drawing formula without the one-pixel insets, so they reach one
            // pixel further on each side.
            int left = (int) (getTimeLineLeft() + getPaddingLeft() + hour * mCellWidth);
            hour = getHourOfDay(schedule.effectiveEndTime) + getMinutes(schedule.effectiveEndTime) / 60f;
            int right = (int) (getTimeLineLeft() + getPaddingLeft() + hour * mCellWidth);
            int top = getPaddingTop();
            int bottom = mHeight - getPaddingBottom();
            boolean conflicting = isConflicting(i);
            //if conflicting, change the top and bottom of session rect to a fraction of available height
            if (conflicting) {
                int availableHeight = mHeight - getPaddingTop() - getPaddingBottom();
                if (showTop(i)) {
                    bottom -= availableHeight / 2 + mConflictSpacing;
                } else {
                    top += availableHeight / 2 + mConflictSpacing;
                }

            }


            // Schedules without merged sessions are tested as whole cells; an id-less schedule has
            // no cell and cannot be hit here.
            if (schedule.schedulePerformance == null || !CollectionUtils.isNotEmpty(schedule.schedulePerformance.mergedSessions)) {
                mRect.set(left, top, right, bottom);
                if (schedule.id == null || !mRect.contains(x, y)) {
                    continue;
                }
                ShiftPerformanceData scheduledPerformanceData = new ShiftPerformanceData(getCar(mShift.car), getDriver(schedule.resources), null, schedule, null);
                // Effective start is seconds; a null start counts as 0 and so always takes the
                // past branch below.
                long scheduleTime = schedule.effectiveStartTime != null ? (schedule.effectiveStartTime * 1000) : 0;
                long currentTime = System.currentTimeMillis();
                // Already started: opens the performance screen tagged Actual. Not yet started:
                // opens the add-edit screen in view mode with the selected day.
                if (scheduleTime < currentTime) {
                    ShiftPerformanceData data = new ShiftPerformanceData(getCar(mShift.car), getDriver(schedule.resources), null, schedule, null);
                    Intent intent = new Intent(getContext(), ShiftPerformanceActivity.class);
                    intent.putExtra("shift_performance_data", data);
                    ShiftEvent eventData = new ShiftEvent();
                    populateShiftEventFromSchedule(data.schedule, eventData);
                    Map<String, String> aMap = eventData.getAnalyticsBaseData();
                    aMap.put("Source", "Performance");
                    aMap.put("Type", "Actual");
                    addTimeFrameAttributesInAnalyticsMap(aMap);
                    AnalyticsManager.getInstance().logEvent("Shift Timeline Schedule Click", aMap);
                    aMap.clear();
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), AddEditShiftActivity.class);
                    intent.putExtra("launch_mode", "view");
                    ShiftEvent eventData = new ShiftEvent();
                    eventData.setCalendarSelectDate(mDayStartTime);
                    populateShiftEventFromSchedule(schedule, eventData);
                    intent.putExtra("shift", eventData);
                    Map<String, String> aMap = eventData.getAnalyticsBaseData();
                    aMap.put("Source", "Schedule");
                    addTimeFrameAttributesInAnalyticsMap(aMap);
                    AnalyticsManager.getInstance().logEvent("Shift Timeline Schedule Click", aMap);
                    aMap.clear();
                    getContext().startActivity(intent);
                }
                return;
            } else {
                // launch the session detail activity
                ShiftPerformanceData performanceData = checkSessions(schedule, i, x, y);
                // checkSessions returns data for the first session holding the tap, or null; a
                // proxy driver, when present, is copied into the event.
                if (performanceData != null) {
                    Intent intent = new Intent(getContext(), ShiftPerformanceActivity.class);
                    intent.putExtra("shift_performance_data", performanceData);
                    ShiftEvent eventData = new ShiftEvent();
                    populateShiftEventFromSchedule(performanceData.schedule, eventData);
                    if (performanceData.proxyDriver != null) {
                        eventData.setProxyDriver(performanceData.proxyDriver);
                    }
                    Map<String, String> aMap = eventData.getAnalyticsBaseData();
                    aMap.put("Source", "Performance");
                    // Actual when the hit session belongs to a schedule with an id other than -1;
                    // checkSessions passes a null schedule for id-less ones, which reads as
                    // Virtual.
                    if (performanceData.schedule != null && performanceData.schedule.id != null && performanceData.schedule.id != -1) {
                        aMap.put("Type", "Actual");
                    } else {
                        aMap.put("Type", "Virtual");
                    }
                    addTimeFrameAttributesInAnalyticsMap(aMap);
                    AnalyticsManager.getInstance().logEvent("Shift Timeline Schedule Click", aMap);
                    aMap.clear();
                    getContext().startActivity(intent);
                    return;
                }
                // a tap on the schedule itself, outside its sessions, does nothing
                mRect.set(left, top, right, bottom);
                // Taps inside the cell but between sessions end here without a launch; taps
                // outside it move on to the next schedule.
                if (schedule.id != null && mRect.contains(x, y)) {
                    return;
                }

            }

        }

        // Reached only when no cell or session held the tap; mShift is non-null here because the
        // empty case returned earlier.
        boolean isOffRoad = isCarOffRoad(getCar(mShift.car)) && !mIsPast;
        if (!mIsPast && !isOffRoad) {
            //this will trigger draw again.
            mNeedToDrawAddRect = true;
            invalidate();
            Intent intent = new Intent(getContext(), AddEditShiftActivity.class);
            intent.putExtra("launch_mode", "add");
            FleetCar car = getCar(mShift.car);
            if (car != null) {
                ShiftEvent eventData = new ShiftEvent();
                eventData.setCar(car);
                intent.putExtra("shift", eventData);
            }
            getContext().startActivity(intent);
        }
    }

    /**
     * Copies each non-null schedule field into the event and leaves the event's own value where a
     * field is null. Car and driver are resolved through the fleet, and a recurrence rule becomes
     * working days through the event itself.
     */
    private void populateShiftEventFromSchedule(Schedule schedule, ShiftEvent eventData) {
        if (schedule == null || eventData == null) {
            return;
        }
        if (schedule.id != null) {
            eventData.setId(schedule.id);
        }
        if (mShift.car != null) {
            eventData.setCar(getCar(mShift.car));
        }
        if (schedule.resources != null) {
            eventData.setActualDriver(getDriver(schedule.resources));
        }
        if (schedule.startDate != null) {
            eventData.setStartDate(schedule.startDate);
        }
        if (schedule.endDate != null) {
            eventData.setEndDate(schedule.endDate);
        }
        if (schedule.startTime != null) {
            eventData.setShiftStartTime(schedule.startTime);
        }
        if (schedule.endTime != null) {
            eventData.setShiftEndTime(schedule.endTime);
        }
        if (schedule.effectiveStartTime != null) {
            eventData.setEffectiveStartTime(schedule.effectiveStartTime);
        }
        if (schedule.effectiveEndTime != null) {
            eventData.setEffectiveEndTime(schedule.effectiveEndTime);
        }

        if (schedule.recurrence != null) {
            eventData.setWorkingDays(eventData.getWorkingDaysFromRule(schedule.recurrence));
        }

    }

    /**
     * E.g. with current day index C, position C + 2 gives When=Future and Diff=2, and C - 3 gives
     * When=Past and Diff=-3.
     */
    private void addTimeFrameAttributesInAnalyticsMap(Map<String, String> aMap) {
        if (mPosition == ShiftTimeLineUtils.CURRENT_DAY_INDEX) {
            aMap.put("When", "Today");
        } else if (mPosition < ShiftTimeLineUtils.CURRENT_DAY_INDEX) {
            aMap.put("When", "Past");
        } else {
            aMap.put("When", "Future");
        }
        String formattedDiff = String.valueOf(mPosition - ShiftTimeLineUtils.CURRENT_DAY_INDEX);
        aMap.put("Diff", formattedDiff);
    }

    /**
     * Finds the merged session of the schedule drawn at the given point.
     *
     * @return performance data for the touched session, or null if no session is hit
     */
    protected ShiftPerformanceData checkSessions(Schedule schedule, int pos, int x, int y) {
        // Called only after handleClick has seen a non-empty merged list, so the list is read
        // directly. Session bounds follow drawSessions' day clipping without its insets, and the
        // schedule is passed as null when it has no id.
        List<Session> updateSessions = schedule.schedulePerformance.mergedSessions;
        int top = getPaddingTop();
        int bottom = mHeight - getPaddingBottom();
        // Same halving as drawing, so a tap must land in the half where the session was painted.
        boolean conflicting = isConflicting(pos);
        if (conflicting) {
            int availableHeight = mHeight - getPaddingTop() - getPaddingBottom();
            if (showTop(pos)) {
                bottom -= availableHeight / 2 + mConflictSpacing;
            } else {
                top += availableHeight / 2 + mConflictSpacing;
            }
        }
        for (Session session : updateSessions) {
            float hour = ((session.from < ShiftTimeLineUtils.getDayStart(mPosition)) ? 0 : getHourOfDay(session.from)) + (session.from < ShiftTimeLineUtils.getDayStart(mPosition) ? 0 : getMinutes(session.from)) / 60f;
            int left = (int) (getTimeLineLeft() + getPaddingLeft() + hour * mCellWidth);
            hour = (session.to > ShiftTimeLineUtils.getDayEnd(mPosition) ? 24 : getHourOfDay(session.to)) + (session.to > ShiftTimeLineUtils.getDayEnd(mPosition) ? 0 : getMinutes(session.to)) / 60f;
            int right = (int) (getTimeLineLeft() + getPaddingLeft() + hour * mCellWidth);

            mRect.set(left, top, right, bottom);
            if (!mRect.contains(x, y)) {
                continue;
            } else {
                return new ShiftPerformanceData(getCar(mShift.car), getDriver(schedule.resources),
                        getDriver(session.driverSugarId), schedule.id != null ? schedule : null, session);
            }
        }

        return null;
    }

    /**
     * A schedule conflicts when it overlaps the previous or next schedule in list order; only
     * those two neighbours are compared, and a position out of range or a missing shift counts as
     * no conflict.
     */
    private boolean isConflicting(int pos) {
        boolean conflicting = false;
        if (mShift != null && mShift.schedules != null && pos >= 0 && pos < mShift.schedules.size()) {
            if (pos > 0) {
                conflicting = isConflicting(mShift.schedules.get(pos - 1), mShift.schedules.get(pos));
            }
            if (pos + 1 < mShift.schedules.size() && !conflicting) {
                conflicting = isConflicting(mShift.schedules.get(pos), mShift.schedules.get(pos + 1));
            }
        }
        return conflicting;
    }

    /**
     * Walks back over the run of conflicting schedules before pos and alternates halves within it,
     * starting at the top. E.g. three overlapping schedules 0, 1, 2: pos 0 stops at i=-1 and
     * 0+1+1=2 is even, top; pos 1 gives 3, bottom; pos 2 gives 4, top. After a non-conflicting
     * schedule 0, pos 1 stops at i=0 and 1-0+1=2 gives top.
     */
    private boolean showTop(int pos) {
        int i = pos - 1;
        while (i >= 0 && isConflicting(i)) {
            i--;
        }

        if (((pos - i + 1) & 1) == 0) {
            return true;
        }

        return false;
    }

    /**
     * Invalid means no id and no merged sessions, leaving nothing to draw; schedulePerformance is
     * read without a check when id is null, so id-less schedules must carry performance data.
     */
    private boolean isInvalidSchedule(Schedule schedule) {
        return schedule.id == null && (schedule.schedulePerformance.mergedSessions == null || schedule.schedulePerformance.mergedSessions.size() == 0);
    }

    /**
     * Orders the pair by effective start, takes the later of the first one's effective end and its
     * last merged session's end, and reports overlap when that passes the second's start. E.g.
     * first 09:00–12:00 with a last session ending 12:30 and second starting 12:15: 12:30 > 12:15,
     * conflict. An end exactly equal to the next start does not conflict.
     */
    private boolean isConflicting(Schedule schedule1, Schedule schedule2) {
        if (isInvalidSchedule(schedule1) || isInvalidSchedule(schedule2)) {
            return false;
        }
        Schedule s1 = schedule1;
        Schedule s2 = schedule2;

        if (s1.effectiveStartTime > s2.effectiveStartTime) {
            s1 = schedule2;
            s2 = schedule1;
        }
        long firstScheduleEndTime;

        int sessionCount = s1.schedulePerformance != null && s1.schedulePerformance.mergedSessions != null ?
                s1.schedulePerformance.mergedSessions.size() : 0;
        if (sessionCount != 0) {
            firstScheduleEndTime = s1.schedulePerformance.mergedSessions.get(sessionCount - 1).to > s1.effectiveEndTime
                    ? s1.schedulePerformance.mergedSessions.get(sessionCount - 1).to : s1.effectiveEndTime;
        } else {
            firstScheduleEndTime = s1.effectiveEndTime;
        }

        if (firstScheduleEndTime > s2.effectiveStartTime) {
            return true;
        }

        return false;
    }

    /**
     * The timeline begins where the reference card ends; left padding is added separately at each
     * use.
     */
    private int getTimeLineLeft() {
        return mReferenceCardSize;
    }

    /**
     * Card width and both horizontal paddings are removed before the width is divided into 24
     * hours.
     */
    private int getTimeLineWidth() {
        return mWidth - (mReferenceCardSize + getPaddingLeft() + getPaddingRight());
    }


    /**
     * Each colour setter invalidates so the new colour appears on the next draw.
     */
    public void setRefBg(int refBg) {
        this.mRefBg = refBg;
        invalidate();
        requestLayout();
    }

    public void setTimeLineBg(int timeLineBg) {
        this.mTimeLineBg = timeLineBg;
        invalidate();
        requestLayout();
    }

    public void setRefAndTimelineBg(int refBg, int timeLineBg){
        this.mRefBg = refBg;
        this.mTimeLineBg = timeLineBg;
        invalidate();
        requestLayout();
    }

    /**
     * Only records the day and neither invalidates nor requests layout, so the change shows on the
     * next redraw, such as the one setData triggers; positions below CURRENT_DAY_INDEX are past.
     */
    public void setPast(int position) {
        this.mPosition = position;
        this.mIsPast = position < ShiftTimeLineUtils.CURRENT_DAY_INDEX;
    }


    /**
     * Reacts only to confirmed single taps, which the detector reports once the double-tap window
     * has passed.
     */
    class RVGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            // Taps on the reference card, including the left padding, are ignored; everything to
            // its right goes to handleClick.
            mRect.set(0, 0, mReferenceCardSize + getPaddingLeft(), mHeight);
            if (!mRect.contains(x, y)) {
                handleClick(x, y);
            }
            return super.onSingleTapConfirmed(e);
        }
    }


}
