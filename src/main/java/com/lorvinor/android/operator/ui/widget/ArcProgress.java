package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorvinor.android.operator.R;

/**
 * An open ring showing progress out of max: the unfinished colour draws the whole arc, the finished
 * colour the part done, with the progress number in the middle and an optional text at the
 * bottom. The arc's opening faces down.
 */
public class ArcProgress extends View {

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private float mArcAngle;
    private String mBottomText;
    private float mBottomTextSize;
    private int mFinishedStrokeColor;
    private int mUnfinishedStrokeColor;
    private int mMax;
    private int mProgress;
    private float mStrokeWidth;
    private int mTextColor;
    private float mTextSize;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.arcProgressStyle);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress, defStyleAttr, 0);
        mArcAngle = a.getFloat(R.styleable.ArcProgress_arc_angle, 288f);
        mBottomText = a.getString(R.styleable.ArcProgress_arc_bottom_text);
        mBottomTextSize = a.getDimension(R.styleable.ArcProgress_arc_bottom_text_size, sp(10));
        mFinishedStrokeColor = a.getColor(R.styleable.ArcProgress_arc_finished_color, Color.WHITE);
        mUnfinishedStrokeColor = a.getColor(R.styleable.ArcProgress_arc_unfinished_color, Color.LTGRAY);
        mMax = Math.max(1, a.getInt(R.styleable.ArcProgress_arc_max, 100));
        mStrokeWidth = a.getDimension(R.styleable.ArcProgress_arc_stroke_width, dp(4));
        mTextColor = a.getColor(R.styleable.ArcProgress_arc_text_color, Color.WHITE);
        mTextSize = a.getDimension(R.styleable.ArcProgress_arc_text_size, sp(18));
        int progress = a.getInt(R.styleable.ArcProgress_arc_progress, 0);
        a.recycle();
        setProgress(progress);

        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Values above max are shown as max.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        mFinishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    /**
     * Square unless the height is fixed; the arc is drawn in the largest centred square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(width, heightMeasureSpec);
        setMeasuredDimension(width, height);
        float inset = mStrokeWidth / 2f;
        int size = Math.min(width, height);
        float left = (width - size) / 2f;
        mArcRect.set(left + inset, inset, left + size - inset, size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startAngle = 270f - mArcAngle / 2f;
        float finishedSweep = mArcAngle * mProgress / mMax;

        mArcPaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setColor(mUnfinishedStrokeColor);
        canvas.drawArc(mArcRect, startAngle, mArcAngle, false, mArcPaint);
        if (finishedSweep > 0f) {
            mArcPaint.setColor(mFinishedStrokeColor);
            canvas.drawArc(mArcRect, startAngle, finishedSweep, false, mArcPaint);
        }

        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        float textY = mArcRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(mProgress), mArcRect.centerX(), textY, mTextPaint);

        if (!TextUtils.isEmpty(mBottomText)) {
            mTextPaint.setTextSize(mBottomTextSize);
            canvas.drawText(mBottomText, mArcRect.centerX(), mArcRect.bottom - mTextPaint.descent(), mTextPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
