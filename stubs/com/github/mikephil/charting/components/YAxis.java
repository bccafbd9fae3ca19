// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API), which no registry here serves:
// only the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private int mLabelCount = 6;

    /** Number of labels (and grid lines); force is kept for the call's sake, counts are always exact. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(0, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }
}
