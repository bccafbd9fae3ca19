// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API with the app's setTodayIndex),
// which no registry here serves: a View that draws its data's bars plainly, with the left axis' grid
// lines and labels, the values on the bars and the x axis' labels (today's in bold).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private int mTodayIndex = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Highlighting is not drawn by this stand-in. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    /** Index of the entry that is today; its x label is drawn in bold. */
    public void setTodayIndex(int index) {
        mTodayIndex = index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        float textSize = 10 * dp;
        mPaint.setTextSize(textSize);

        float maxY = 0, maxX = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
                maxX = Math.max(maxX, set.getEntryForIndex(i).getX() + 1);
            }
        }
        float yMin = mAxisLeft.getAxisMinimum(0), yMax = Math.max(mAxisLeft.getAxisMaximum(maxY), yMin + 1);
        float xMin = mXAxis.getAxisMinimum(0), xMax = Math.max(mXAxis.getAxisMaximum(maxX), xMin + 1);

        float left = getPaddingLeft() + (mAxisLeft.isDrawLabelsEnabled() ? mPaint.measureText(label(yMax)) + 4 * dp : 0);
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + textSize;
        float bottom = getHeight() - getPaddingBottom() - (mXAxis.isDrawLabelsEnabled() ? 2.4f * textSize : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        float xScale = (right - left) / (xMax - xMin), yScale = (bottom - top) / (yMax - yMin);

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        // left axis: grid lines and labels
        int lines = mAxisLeft.getLabelCount();
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; lines > 1 && i < lines; i++) {
            float value = yMin + (yMax - yMin) * i / (lines - 1);
            float y = bottom - (value - yMin) * yScale;
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, mPaint);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(label(value), left - 2 * dp, y + textSize / 3, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }

        // bars, stacked values bottom to top
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount;
        float half = mData.getBarWidth() / 2;
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.clipRect(left, getPaddingTop(), right, bottom);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x0 = left + (e.getX() - half - xMin) * xScale, x1 = left + (e.getX() + half - xMin) * xScale;
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawRect(x0, top, x1, bottom, mPaint);
                }
                float base = 0;
                float[] vals = e.getYVals();
                for (int j = 0; j < vals.length; j++) {
                    mPaint.setColor(set.getColor(vals.length > 1 ? j : i));
                    canvas.drawRect(x0, bottom - (base + vals[j] - yMin) * yScale, x1,
                            bottom - (base - yMin) * yScale, mPaint);
                    base += vals[j];
                }
                if (drawValues) {
                    mPaint.setColor(Color.DKGRAY);
                    mPaint.setTextSize(mData.getValueTextSize() * dp);
                    float y = bottom - (base - yMin) * yScale;
                    canvas.drawText(label(base), (x0 + x1) / 2, mDrawValueAboveBar ? y - 2 * dp : y + textSize, mPaint);
                    mPaint.setTextSize(textSize);
                }
            }
        }
        canvas.restore();

        // x labels, one per granularity step
        if (mXAxis.isDrawLabelsEnabled()) {
            IAxisValueFormatter formatter = mXAxis.getValueFormatter();
            mPaint.setColor(Color.DKGRAY);
            float step = Math.max(mXAxis.getGranularity(), 1f);
            for (float v = (float) Math.ceil(xMin); v <= xMax; v += step) {
                String text = formatter != null ? formatter.getFormattedValue(v, mXAxis) : label(v);
                if (text == null) {
                    continue;
                }
                mPaint.setTypeface((int) v == mTodayIndex ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                float y = bottom + textSize * 1.1f;
                for (String line : text.split("\n")) {
                    canvas.drawText(line, left + (v - xMin) * xScale, y, mPaint);
                    y += textSize * 1.1f;
                }
            }
            mPaint.setTypeface(Typeface.DEFAULT);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    private static String label(float value) {
        return value == (int) value ? Integer.toString((int) value) : String.format("%.1f", value);
    }
}
