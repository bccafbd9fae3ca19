/*
 * Lengthens or shortens scroll animations by multiplying the duration passed to startScroll by a
 * factor that defaults to 1.0.
 */
package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll duration is scaled by a configurable factor.
 */
public class ScrollerCustomDuration extends Scroller {
    private double mScrollFactor = 1.0;

    public ScrollerCustomDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates toward zero: a factor of 2.5 on 250 ms gives 625, and 0.5 gives 125.
        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
    }

    /**
     * Affects only scrolls started after this call.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }
}
