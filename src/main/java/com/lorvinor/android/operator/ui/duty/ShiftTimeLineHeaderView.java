/*
 * Draws the header row above the schedule timeline: a cars label centred over the left card
 * column, then a 24-hour scale with ticks every six hours. init converts sizes and prepares two
 * paints once. onSizeChanged records the view size, and each onDraw derives the hour width from
 * that size, so the scale follows the latest layout.
 */
package com.lorvinor.android.operator.ui.duty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.utils.OCUtils;

public class ShiftTimeLineHeaderView extends View {
    /**
     * Width in pixels of the left card column, converted from 94 dp.
     */
    private int mReferenceCardSize;
    private Paint mTextPaint;
    private int mWidth;
    private int mHeight;
    private Paint mTextPaintRobotoMedium;
    private int mTextSize;
    /**
     * x position of hour 0: the card column plus the left padding.
     */
    private float mTimeLineStart;
    /**
     * Pixel width of one hour, recomputed on every draw.
     */
    private float mCellWidth;
    float mTimeMarkerHeight;
    private Context mContext;
    private int mTimeTextSize;


    public ShiftTimeLineHeaderView(Context context) {
        super(context);
        init(context);
    }

    public ShiftTimeLineHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShiftTimeLineHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ShiftTimeLineHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        doDraw(canvas);
    }



    private void init(Context context) {
        mContext = context;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float referenceCardSize = (float) 94;
        // 94 dp at a density of 3 gives 282 px.
        mReferenceCardSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, referenceCardSize, metrics));
        // applyDimension with COMPLEX_UNIT_PX returns its value unchanged, so this is the
        // dimension resource in pixels, truncated to int.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text12), metrics);
        mTimeTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text10), metrics);
        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTypeface(OCUtils.getFont(mContext, "fonts/Roboto-Medium.ttf"));
        int color = ContextCompat.getColor(mContext, R.color.car_text_color);
        mTextPaint.setColor(color);

        mTextPaintRobotoMedium = new Paint();
        mTextPaintRobotoMedium.setTextSize(mTextSize);
        mTextPaintRobotoMedium.setTypeface(OCUtils.getFont(mContext, "fonts/Roboto-Medium.ttf"));
        mTextPaintRobotoMedium.setColor(color);

        mTimeLineStart = mReferenceCardSize + mContext.getResources().getDimension(R.dimen.schedule_timeline_left_padding);
        mTimeMarkerHeight = mContext.getResources().getDimension(R.dimen.timeline_header_marker_height);
    }

    private void doDraw(Canvas canvas) {
        // The timeline width is split into 24 hours; a 1080 px view with a 282 px column and 24 px
        // padding gives 750 / 24 = 31.25 px per hour.
        mCellWidth = getTimeLineWidth() / (float)24;
        String carsText = Localisation.getInstance().getString("cars_text", R.string.cars_text);
        float carsTextWidth = mTextPaintRobotoMedium.measureText(carsText);

        // Centres the label horizontally within the card column.
        float startPos = (mReferenceCardSize - carsTextWidth) / 2;
        float ascent = Math.abs(mTextPaintRobotoMedium.getFontMetrics().ascent);
        // The baseline lands at (height + ascent) / 2, which centres the ascent vertically; with
        // height 120 and ascent 30 the baseline is 75 and the glyphs span 45 to 75.
        float lowerBoundary = (getHeight() - ascent) / 2f;
        float textStartLine =  ascent + lowerBoundary;
        canvas.drawText(carsText, startPos, textStartLine , mTextPaintRobotoMedium);
        // mTextPaint switches to the smaller regular font for the time labels and keeps that
        // setting for later draws.
        mTextPaint.setTextSize(mTimeTextSize);
        mTextPaint.setTypeface(OCUtils.getFont(mContext, "fonts/Roboto-Regular.ttf"));
        String text = "12 AM";
        // Each label is centred using the width of "12 AM", so labels of other widths sit only
        // roughly centred over their ticks.
        float textWidth = mTextPaint.measureText(text);

        // Hour markers with labels every six hours across the 24-hour timeline.
        mTextPaint.setStrokeWidth(1);
        float markerPos = mTimeLineStart + ((0) * mCellWidth);
        canvas.drawLine(markerPos, mHeight - mTimeMarkerHeight, markerPos, mHeight, mTextPaint);
        // Labels sit 6 px above the top of the tick, whose height comes from
        // timeline_header_marker_height.
        canvas.drawText(text, markerPos - (textWidth / 2), mHeight - mTimeMarkerHeight - 6, mTextPaint);
        float hour = 6;
        markerPos = mTimeLineStart + ((0 + hour) * mCellWidth);
        canvas.drawLine(markerPos, mHeight - mTimeMarkerHeight, markerPos, mHeight, mTextPaint);
        canvas.drawText("6 AM", markerPos - (textWidth / 2), mHeight - mTimeMarkerHeight - 6, mTextPaint);
        hour = 12;
        markerPos = mTimeLineStart + ((0 + hour) * mCellWidth);
        canvas.drawLine(markerPos, mHeight - mTimeMarkerHeight, markerPos, mHeight, mTextPaint);
        canvas.drawText("12 PM", markerPos - (textWidth / 2), mHeight - mTimeMarkerHeight - 6, mTextPaint);
        hour = 18;
        markerPos = mTimeLineStart + ((0 + hour) * mCellWidth);
        canvas.drawLine(markerPos, mHeight - mTimeMarkerHeight, markerPos, mHeight, mTextPaint);
        canvas.drawText("6 PM", markerPos - (textWidth / 2), mHeight - mTimeMarkerHeight - 6, mTextPaint);
        // The 24-hour tick closes the scale at the right end and has no label.
        hour = 24;
        markerPos = mTimeLineStart + ((0 + hour) * mCellWidth);
        canvas.drawLine(markerPos, mHeight - mTimeMarkerHeight, markerPos, mHeight, mTextPaint);

    }

    private float getTimeLineWidth() {
        float leftPadding = mContext.getResources().getDimension(R.dimen.schedule_timeline_left_padding);
        // The padding counts twice, once on each side of the timeline, and the card column is
        // taken off the left.
        return (mWidth - (mReferenceCardSize + (leftPadding * 2)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These are the only sizes doDraw uses; before the first layout both are 0.
        mHeight = h;
        mWidth = w;
    }

}
