/*
 * Draws a horizontal step indicator: a row of evenly spaced dots, each with a label underneath,
 * joined by a bar. The bar is in the selected color up to the current step and in the default
 * color after it. Sizes and colors come from styled attributes in init, and labels from
 * setAdapter, which copies them into the view's own list. Dot x positions are cached in
 * mDotAnchors by configure, which onDraw runs only while mFirstDraw is set. setAdapter and
 * configuration changes set that flag, and a completed non-edit-mode draw clears it.
 */
package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvinor.android.operator.R;

import java.util.ArrayList;
import java.util.List;

public class StepByStepWizard extends View {

    public static final int DEFAULT_DOT_RADIUS = 10;
    public static final int DEFAULT_SELECTED_DOT = 0;
    public static final int DEFAULT_TEXT_SIZE = 10;

    protected Paint mTextPaint;
    protected Paint mBgPaint;
    protected Paint mCirclePaint;

    protected List<String> mDotsAdapter;
    /**
     * X positions for each step, filled by configure; onDraw returns before reading them when
     * there are no steps.
     */
    protected int[] mDotAnchors;

    protected int mDotRadius;
    protected int mLabelTextSize;
    /**
     * Stroke width of the connecting bar; the dot rings use half of it.
     */
    protected int mBgSize;
    protected int mSelectedDot = DEFAULT_SELECTED_DOT;

    protected int mSelectedDotColor;
    protected int mDefaultDotColor;
    protected int mDefaultTextColor;
    protected int mSelectedTextColor;

    /**
     * While true, the next draw recomputes mDotAnchors.
     */
    protected boolean mFirstDraw = true;

    public StepByStepWizard(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StepByStepWizard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StepByStepWizard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public StepByStepWizard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mDotsAdapter = new ArrayList<String>();
        // Without attributes, sizes and colors stay 0, so nothing visible is drawn until they are
        // set.
        if (attrs != null) {
            final float density = getContext().getResources().getDisplayMetrics().density;
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.StepByStepWizard, defStyleAttr, 0);

            // Ten dp in pixels, e.g. 20 px at density 2, which gives a 10 px bar and a 20 px dot
            // radius and text size by default.
            final float defEvalSize = DEFAULT_TEXT_SIZE * density;
            mBgSize = (int) attributes.getDimension(R.styleable.StepByStepWizard_step_bg_size, defEvalSize / 2);
            mDotRadius = (int) attributes.getDimension(R.styleable.StepByStepWizard_step_dot_radius, defEvalSize);
            mLabelTextSize = (int) attributes.getDimension(R.styleable.StepByStepWizard_step_label_text_size, defEvalSize);
            // A missing color attribute yields 0, which is fully transparent ARGB.
            mSelectedDotColor = attributes.getColor(R.styleable.StepByStepWizard_step_selected_dot_color, DEFAULT_SELECTED_DOT);
            mDefaultDotColor = attributes.getColor(R.styleable.StepByStepWizard_step_default_dot_color, DEFAULT_SELECTED_DOT);
            mDefaultTextColor = attributes.getColor(R.styleable.StepByStepWizard_step_default_label_color, DEFAULT_SELECTED_DOT);
            mSelectedTextColor = attributes.getColor(R.styleable.StepByStepWizard_step_selected_label_color, DEFAULT_SELECTED_DOT);

            attributes.recycle();
        }

        mTextPaint = new Paint();
        mTextPaint.setTextSize(mLabelTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);

        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);

        // Starts as a copy of the text paint (anti-alias and text settings), then switches to
        // stroking for the bar and the dot rings.
        mBgPaint = new Paint(mTextPaint);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    public void setAdapter(List<String> adapter) {
        mDotsAdapter.clear();
        mDotsAdapter.addAll(adapter);
        // The selection is clamped so onDraw never indexes past the new anchor array.
        if (mSelectedDot >= getCount()) {
            // A shorter list keeps the selection on its last step.
            mSelectedDot = Math.max(getCount() - 1, 0);
        }
        setFirstDraw(true);
        invalidate();
    }

    public int getCount() {
        // The layout preview always shows three steps, even though the label list is empty there.
        return isInEditMode() ? 3 : mDotsAdapter.size();
    }

    protected void configure() {
        int count = getCount();
        if (count <= 0) {
            return;
        }
        // In edit mode the list can be shorter than count, so blank labels stand in and measure as
        // zero width.
        String firstLabel = mDotsAdapter.isEmpty() ? "" : mDotsAdapter.get(0);
        String lastLabel = count <= mDotsAdapter.size() ? mDotsAdapter.get(count - 1) : "";
        Rect firstRect = new Rect();
        mTextPaint.getTextBounds(firstLabel, 0, firstLabel.length(), firstRect);
        Rect lastRect = new Rect();
        mTextPaint.getTextBounds(lastLabel, 0, lastLabel.length(), lastRect);

        // Leave room for half of the first and last labels on each side
        Rect textRect = new Rect((int) (firstRect.width() / 2.0), 0, (int) (getWidth() - lastRect.width() / 2.0), getHeight());

        mDotAnchors = new int[count];
        // Integer division. For example, a width of 300 with 20 px end labels gives a text rect of
        // 10..290, so with 3 steps each field is 280/3 = 93. A radius of 10 then gives anchors 46,
        // 139 and 232.
        int fields = textRect.width() / count;
        for (int i = 0; i < count; i++) {
            mDotAnchors[i] = fields * i + fields / 2 - mDotRadius + textRect.left;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Anchors depend on the width and the label sizes, so they are recomputed on the next
        // draw.
        setFirstDraw(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 0) {
            return;
        }
        if (mFirstDraw) {
            configure();
        }
        int dotY = getHeight() / 2;
        // Stroke width is reset on every draw because the dot helpers leave it at half this size.
        mBgPaint.setStrokeWidth(mBgSize);
        mBgPaint.setColor(mSelectedDotColor);
        // Both endpoints sit at dotY - mBgSize/2, so the stroke covers dotY - mBgSize up to dotY.
        canvas.drawLine(mDotAnchors[DEFAULT_SELECTED_DOT], dotY - mBgSize / 2f, mDotAnchors[mSelectedDot], dotY + -mBgSize / 2f, mBgPaint);
        mBgPaint.setColor(mDefaultDotColor);
        canvas.drawLine(mDotAnchors[mSelectedDot], dotY - mBgSize / 2f, mDotAnchors[getCount() - 1], dotY + -mBgSize / 2f, mBgPaint);
        if (isInEditMode()) {
            // Edit mode stops after the bar, so mFirstDraw stays set there and the anchors are
            // rebuilt on each preview draw.
            return;
        }
        // Labels sit 2.5 radii below the dot center, e.g. 25 px for a radius of 10.
        int textY = dotY + mDotRadius * 2 + mDotRadius / 2;
        for (int i = 0; i < count; i++) {
            // Every step up to and including the current one is filled; only the current step's
            // label gets the selected text color.
            if (i <= mSelectedDot) {
                drawSelectedDot(canvas, mDotAnchors[i], dotY);
            } else {
                drawUnselectedDot(canvas, mDotAnchors[i], dotY);
            }
            mTextPaint.setColor(i == mSelectedDot ? mSelectedTextColor : mDefaultTextColor);
            drawText(canvas, mTextPaint, mDotsAdapter.get(i), mDotAnchors[i], textY);
        }
        setFirstDraw(false);
    }

    /**
     * Clamps to 0..count-1. With no entries this stores 0.
     */
    public void setSelectedPosition(int pos) {
        if (pos < 0) {
            pos = 0;
        }
        // The anchors do not depend on the selection, so this only redraws and does not set
        // mFirstDraw.
        mSelectedDot = pos >= getCount() ? Math.max(getCount() - 1, 0) : pos;
        invalidate();
    }

    private void drawText(Canvas canvas, Paint textPaint, String text, float x, float y) {
        // Null or empty labels are skipped.
        if(!TextUtils.isEmpty(text)) {
            canvas.drawText(text, x, y, textPaint);
        }
    }

    private void drawSelectedDot(Canvas canvas, float x, float y) {
        // A white disk is drawn first so the bar does not show through the ring.
        mCirclePaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, mDotRadius, mCirclePaint);
        mBgPaint.setStrokeWidth(mBgSize / 2f);
        mBgPaint.setColor(mSelectedDotColor);
        canvas.drawCircle(x, y, mDotRadius, mBgPaint);
        mCirclePaint.setColor(mSelectedDotColor);
        // The inner filled disk, at two thirds of the radius, marks the step as reached.
        canvas.drawCircle(x, y, (mDotRadius * 2) / 3f, mCirclePaint);
    }

    private void drawUnselectedDot(Canvas canvas, float x, float y) {
        mCirclePaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, mDotRadius, mCirclePaint);
        mBgPaint.setStrokeWidth(mBgSize / 2f);
        mBgPaint.setColor(mDefaultDotColor);
        // Unreached steps get only the outlined ring, with no inner disk.
        canvas.drawCircle(x, y, mDotRadius, mBgPaint);
    }

    public int getSelectedPosition() {
        return mSelectedDot;
    }

    /**
     * Passing true makes the next draw recompute the anchors.
     */
    public void setFirstDraw(boolean first) {
        this.mFirstDraw = first;
    }

}
