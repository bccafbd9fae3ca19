/*
 * Shows a day-by-day bar chart of one of three driver performance series, with a heading and an
 * optional two-item color key above it. Construction reads styled attributes, inflates the layout
 * and, unless the trend is hidden, configures the chart and creates the x-axis day formatter. Each
 * public setter clears the chart when its input is null or empty. Otherwise it configures the
 * chart if needed, and a generate method adds a zero day before the first key, builds one bar per
 * map entry in iteration order and redraws.
 */
package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.performance.DriverPerformanceDetailsResponse;
import com.lorvinor.android.operator.ui.performance.DayXAxisValueFormatter;
import com.lorvinor.android.operator.utils.ShiftTimeLineUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Widget that displays a performance trend as a bar chart.
 */
public class PerformanceBarChartView extends LinearLayout {

    private static final String TAG = DLogger.makeLogTag(PerformanceBarChartView.class.getSimpleName());

    private BarChart mTrendChart;

    /**
     * Filled from the chart_color attribute when attributes are given; otherwise it keeps the
     * opaque ARGB default.
     */
    private int mChartColor = DEFAULT_CHART_COLOR;

    /**
     * Set from the circles_show attribute; it only decides whether the two-item color key row is
     * visible.
     */
    private boolean mIsDualBar;

    private String mPerformanceType;

    private static final int DEFAULT_CHART_COLOR = 0xFF00FF00;

    private TextView mHeadingTV;

    private ImageView mFirstCircleIV, mSecondCircleIV;

    private TextView mFirstCircleTV, mSecondCircleTV;

    /**
     * Zero means the layout's own heading color is kept, so an attribute value of exactly 0 has
     * the same effect as no attribute.
     */
    private int mHeadingColor;

    private Drawable mFirstDrawable, mSecondDrawable;

    private String mFirstCircleText, mSecondCircleText;

    /**
     * Created only by initChart and used by all three generate methods, which set its start time;
     * it is null until initChart has run.
     */
    private DayXAxisValueFormatter mXAxisFormatter;

    public PerformanceBarChartView(final Context context) {
        super(context);
        init(null, 0);
    }

    public PerformanceBarChartView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public PerformanceBarChartView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Shared by every constructor; with null attrs every attribute field keeps its default and the
     * chart is configured immediately.
     */
    private void init(final AttributeSet attrs, final int defStyleAttr) {

        boolean showTrend = true;

        if (attrs != null) {

            final TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.PerformanceTrendView, defStyleAttr, 0);

            mChartColor = a.getColor(R.styleable.PerformanceTrendView_performance_trend_chart_color,
                    DEFAULT_CHART_COLOR);

            mHeadingColor = a.getColor(R.styleable.PerformanceTrendView_performance_trend_header_color, 0);

            showTrend = a.getBoolean(R.styleable.PerformanceTrendView_performance_trend_show_trend, true);
            mIsDualBar = a.getBoolean(R.styleable.PerformanceTrendView_performance_trend_circles_show, false);

            mFirstDrawable = a.getDrawable(R.styleable.PerformanceTrendView_performance_trend_first_circle_drawable);
            mSecondDrawable = a.getDrawable(R.styleable.PerformanceTrendView_performance_trend_second_circle_drawable);

            mFirstCircleText = a.getString(R.styleable.PerformanceTrendView_performance_trend_first_circle_text);
            mSecondCircleText = a.getString(R.styleable.PerformanceTrendView_performance_trend_second_circle_text);

            a.recycle();
        }

        setOrientation(VERTICAL);

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflating with this view as root puts the layout's children directly under this vertical
        // LinearLayout, so the findViewById calls below can find them.
        inflater.inflate(R.layout.layout_performance_trend, this);

        mHeadingTV = findViewById(R.id.tv_trend_heading);

        if (mHeadingColor != 0) {
            mHeadingTV.setTextColor(mHeadingColor);
        }

        mFirstCircleIV = findViewById(R.id.first_circle);
        if (mFirstDrawable != null) {
            mFirstCircleIV.setBackground(mFirstDrawable);
        }

        mSecondCircleIV = findViewById(R.id.second_circle);
        if (mSecondDrawable != null) {
            mSecondCircleIV.setBackground(mSecondDrawable);
        }

        mFirstCircleTV = findViewById(R.id.first_circle_text);
        mSecondCircleTV = findViewById(R.id.second_circle_text);

        if (mFirstCircleText != null) {
            mFirstCircleTV.setText(mFirstCircleText);
        }

        if (mSecondCircleText != null) {
            mSecondCircleTV.setText(mSecondCircleText);
        }

        // The key row's visibility depends only on the attribute, not on which data setter is
        // called later.
        if (mIsDualBar) {
            findViewById(R.id.ll_bar_color_identifier).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.ll_bar_color_identifier).setVisibility(GONE);
        }

        mTrendChart = findViewById(R.id.trend_chart);

        // mXAxisFormatter is only created in initChart. With show_trend false, initChart runs
        // when the trend is first shown, before any generate method uses the formatter.
        if (showTrend) {
            initChart();
        } else {
            showTrend(false);
        }

        // Touch stays on even though initChart turns off tap and drag highlighting and double-tap
        // zoom.
        mTrendChart.setTouchEnabled(true);
    }

    /**
     * Applies the chart's fixed look and creates the day formatter; showTrend calls it at most
     * once because mXAxisFormatter is non-null afterwards.
     */
    private void initChart() {
        mTrendChart.getDescription().setEnabled(false);
        mTrendChart.setDrawValueAboveBar(true);
        mTrendChart.setHighlightFullBarEnabled(false);
        mTrendChart.setHighlightPerTapEnabled(false);
        mTrendChart.setHighlightPerDragEnabled(false);

        // Value labels are drawn only while the visible entry count is below this limit, so the
        // configured calendar window, or 60 without an app config, sets that threshold.
        if (OCApplication.getAppConfig() != null) {
            mTrendChart.setMaxVisibleValueCount(OCApplication.getAppConfig().calendarDaysWindow);
        } else {
            mTrendChart.setMaxVisibleValueCount(60);
        }

        mXAxisFormatter = new DayXAxisValueFormatter(mTrendChart);

        XAxis xAxis = mTrendChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Granularity 1 gives at most one x label per whole index, matching the integer day index
        // each bar is placed at.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(mXAxisFormatter);

        YAxis axisLeft = mTrendChart.getAxisLeft();
        // The left axis starts at zero, and its four forced labels are spaced evenly from 0 up to
        // the axis top.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setLabelCount(4, true);
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);

        YAxis axisRight = mTrendChart.getAxisRight();
        axisRight.setLabelCount(0, false);
        axisRight.setDrawLabels(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);

        mTrendChart.setDrawBarShadow(false);
        mTrendChart.setDrawGridBackground(false);
        mTrendChart.setDrawBorders(false);
        mTrendChart.setPinchZoom(false);
        Legend legend = mTrendChart.getLegend();
        legend.setEnabled(false);
        mTrendChart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Only true has an effect: it configures the chart the first time, and false never hides or
     * resets anything.
     */
    public void showTrend(final boolean isTrendShown) {
        if (isTrendShown && mXAxisFormatter == null) {
            initChart();
        }
    }

    /**
     * With stacked entries the colors apply in stack order: index 0 to the ddd value, index 1 to
     * normal.
     */
    private int[] getColors() {
        int[] colors = new int[2];
        colors[0] = ColorTemplate.rgb("#F12923");
        colors[1] = ColorTemplate.rgb("#9E9E9E");
        return colors;
    }

    /**
     * Null or empty input clears the chart data and redraws an empty chart; otherwise the chart is
     * configured if needed, rebuilt and redrawn.
     */
    public void setBookingCancelledDriverData(final Map<String, DriverPerformanceDetailsResponse.BookingCancelledDriver> data) {
        if (data != null && data.size() > 0) {
            showTrend(true);
            generateBookingCancelledDriverData(data);
            mTrendChart.invalidate();
        } else {
            mTrendChart.setData(null);
            mTrendChart.invalidate();
        }
    }

    /**
     * Modifies the caller's map by adding a zero entry keyed one day before the first key. For
     * example, with first key 172800 the map gains key 86400 with counts 0 and 0, and the
     * formatter's start time becomes 86400.
     */
    private void generateBookingCancelledDriverData(final Map<String, DriverPerformanceDetailsResponse.BookingCancelledDriver> data) {

        String firstKey = data.entrySet().iterator().next().getKey();

        // Keys must be decimal strings that fit an int; any other key throws NumberFormatException
        // here or later in isToday.
        int firstTimeStamp = Integer.parseInt(firstKey);

        int previousTimeStamp = firstTimeStamp - ShiftTimeLineUtils.SECONDS_IN_A_DAY;

        // Where the added key falls in iteration order depends on the map implementation passed
        // in, and the bars follow that order.
        data.put(Integer.toString(previousTimeStamp), new DriverPerformanceDetailsResponse.BookingCancelledDriver(0, 0));

        mXAxisFormatter.setStartTime(previousTimeStamp);

        mTrendChart.getXAxis().setAxisMinimum(0f);
        // The size includes the added entry: 7 input days give 8 entries at x 0 to 7 and an axis
        // running from 0 to 8.
        int xEnd = data.size();
        mTrendChart.getXAxis().setAxisMaximum(0f + xEnd);

        ArrayList<BarEntry> entries = new ArrayList<>();

        int xIndex = 0;
        for (Map.Entry<String, DriverPerformanceDetailsResponse.BookingCancelledDriver> dayEntry : data.entrySet()) {
            DriverPerformanceDetailsResponse.BookingCancelledDriver dayCounts = dayEntry.getValue();
            // A float array makes a stacked bar, with ddd as the first segment and normal on top
            // of it.
            entries.add(new BarEntry(xIndex, new float[]{dayCounts.ddd, dayCounts.normal}));

            // Every key within a day of now marks its index, so if two keys qualify the later
            // index wins.
            if (isToday(dayEntry.getKey())) {
                mTrendChart.setTodayIndex(xIndex);
            }

            xIndex++;
        }

        // When data already exists only the first data set's values are replaced; its colors, bar
        // width and text size stay as first built, even if an earlier call used another series.
        if (mTrendChart.getData() != null && mTrendChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mTrendChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            mTrendChart.getData().notifyDataChanged();
            mTrendChart.notifyDataSetChanged();
        } else {
            BarDataSet bardataset = new BarDataSet(entries, "");
            bardataset.setColors(getColors());

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(bardataset);
            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            barData.setBarWidth(0.9f);
            mTrendChart.setData(barData);
        }
    }

    public void setLoginHoursData(final Map<String, Double> data) {
        if (data != null && data.size() > 0) {
            showTrend(true);
            generateLoginHoursData(data);
            mTrendChart.invalidate();
        } else {
            mTrendChart.setData(null);
            mTrendChart.invalidate();
        }
    }

    /**
     * Same steps as generateBookingCancelledDriverData, but with one unstacked value per day; the
     * added day has 0 hours.
     */
    private void generateLoginHoursData(final Map<String, Double> data) {
        String firstKey = data.entrySet().iterator().next().getKey();

        int firstTimeStamp = Integer.parseInt(firstKey);

        int previousTimeStamp = firstTimeStamp - ShiftTimeLineUtils.SECONDS_IN_A_DAY;

        data.put(Integer.toString(previousTimeStamp), 0d);

        mXAxisFormatter.setStartTime(previousTimeStamp);

        mTrendChart.getXAxis().setAxisMinimum(0f);
        int xEnd = data.size();
        mTrendChart.getXAxis().setAxisMaximum(0f + xEnd);

        ArrayList<BarEntry> entries = new ArrayList<>();

        int xIndex = 0;
        for (Map.Entry<String, Double> dayEntry : data.entrySet()) {
            // Unboxing throws NullPointerException if a map value is null.
            double loginHours = dayEntry.getValue();
            entries.add(new BarEntry(xIndex, (float) (loginHours)));

            if (isToday(dayEntry.getKey())) {
                mTrendChart.setTodayIndex(xIndex);
            }

            xIndex++;
        }

        if (mTrendChart.getData() != null && mTrendChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mTrendChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            mTrendChart.getData().notifyDataChanged();
            mTrendChart.notifyDataSetChanged();
        } else {
            BarDataSet bardataset = new BarDataSet(entries, "");
            int[] colors = new int[1];
            colors[0] = ColorTemplate.rgb("#10A835");
            bardataset.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(bardataset);
            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            barData.setBarWidth(0.9f);
            mTrendChart.setData(barData);
        }
    }

    public void setBookingCompletedData(final Map<String, Integer> data) {
        if (data != null && data.size() > 0) {
            showTrend(true);
            generateBookingCompletedData(data);
            mTrendChart.invalidate();
        } else {
            mTrendChart.setData(null);
            mTrendChart.invalidate();
        }
    }

    /**
     * Same steps as the other generate methods with integer booking counts; the added day has 0
     * bookings.
     */
    private void generateBookingCompletedData(final Map<String, Integer> data) {

        String firstKey = data.entrySet().iterator().next().getKey();

        int firstTimeStamp = Integer.parseInt(firstKey);

        int previousTimeStamp = firstTimeStamp - ShiftTimeLineUtils.SECONDS_IN_A_DAY;

        data.put(Integer.toString(previousTimeStamp), 0);

        mXAxisFormatter.setStartTime(previousTimeStamp);

        mTrendChart.getXAxis().setAxisMinimum(0f);
        int xEnd = data.size();
        mTrendChart.getXAxis().setAxisMaximum(0f + xEnd);

        ArrayList<BarEntry> entries = new ArrayList<>();

        int xIndex = 0;
        for (Map.Entry<String, Integer> dayEntry : data.entrySet()) {
            int bookings = dayEntry.getValue();
            entries.add(new BarEntry(xIndex, bookings));

            if (isToday(dayEntry.getKey())) {
                mTrendChart.setTodayIndex(xIndex);
            }

            xIndex++;
        }

        if (mTrendChart.getData() != null && mTrendChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mTrendChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            mTrendChart.getData().notifyDataChanged();
            mTrendChart.notifyDataSetChanged();
        } else {
            BarDataSet bardataset = new BarDataSet(entries, "");
            int[] colors = new int[1];
            colors[0] = ColorTemplate.rgb("#10A835");
            bardataset.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(bardataset);
            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            barData.setBarWidth(0.9f);

            mTrendChart.setData(barData);
        }
    }

    /**
     * Treats the key as Unix seconds and compares it with the current time in seconds; true when
     * the gap is under one day in either direction. Example: a key 3600 seconds ahead of now gives
     * a gap of 3600, so it counts as today.
     */
    private boolean isToday(String timeStamp) {
        long timeDiff = Math.abs(Long.parseLong(timeStamp) - (System.currentTimeMillis() / 1000));

        return timeDiff < ShiftTimeLineUtils.SECONDS_IN_A_DAY;
    }

    public void setHeading(CharSequence headingText) {
        mHeadingTV.setText(headingText);
    }

    /**
     * Exposes the heading view so callers can change more than its text.
     */
    public TextView getHeadingTV() {
        return mHeadingTV;
    }

    public void setPerformanceType(String performanceType) {
        this.mPerformanceType = performanceType;
    }
}
