// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API), which no registry here serves:
// only the members the app calls.
package com.github.mikephil.charting.data;

/** One bar at x: a single value, or stacked values drawn bottom to top. */
public class BarEntry {

    private final float mX;
    private final float[] mYVals;

    public BarEntry(float x, float y) {
        this(x, new float[]{y});
    }

    public BarEntry(float x, float[] vals) {
        mX = x;
        mYVals = vals;
    }

    public float getX() {
        return mX;
    }

    /** The bar's total height. */
    public float getY() {
        float sum = 0;
        for (float v : mYVals) {
            sum += v;
        }
        return sum;
    }

    public float[] getYVals() {
        return mYVals;
    }
}
