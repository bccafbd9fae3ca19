package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.lorvinor.android.auth.logger.DLogger;

import java.lang.reflect.Field;

/**
 * ViewPager whose pages settle slowly: every scroll to a page takes SCROLL_DURATION_FACTOR times
 * as long as ViewPager's own.
 */
public class SlowPagerView extends ViewPager {

    private static final String TAG = DLogger.makeLogTag("SlowPagerView");
    private static final double SCROLL_DURATION_FACTOR = 3.0;

    public SlowPagerView(Context context) {
        super(context);
        setSlowScroller();
    }

    public SlowPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlowScroller();
    }

    /**
     * ViewPager takes its scroll duration from its private scroller, so that scroller is replaced.
     */
    private void setSlowScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            ScrollerCustomDuration slowScroller = new ScrollerCustomDuration(getContext(), new DecelerateInterpolator());
            slowScroller.setScrollDurationFactor(SCROLL_DURATION_FACTOR);
            scroller.set(this, slowScroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            DLogger.e(TAG, "scroller not replaced: " + e.getMessage());
        }
    }
}
