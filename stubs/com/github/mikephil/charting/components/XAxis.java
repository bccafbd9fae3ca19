// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API), which no registry here serves:
// only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private float mGranularity = 1f;
    private IAxisValueFormatter mFormatter;

    /** The labels are always drawn below the chart. */
    public void setPosition(XAxisPosition pos) {
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mFormatter;
    }
}
