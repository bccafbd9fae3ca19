// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API), which no registry here serves:
// only the members the app calls.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
