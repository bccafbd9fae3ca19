// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API), which no registry here serves:
// only the members the app calls.
package com.github.mikephil.charting.components;

public class Legend {

    /** This stand-in draws no legend, so there is nothing to switch off. */
    public void setEnabled(boolean enabled) {
    }
}
