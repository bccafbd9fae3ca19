package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.lorvinor.android.auth.logger.DLogger;

import java.lang.reflect.Field;

/**
 * ViewPager whose pages settle slowly: every scroll to a page takes SCROLL_DURATION ms.
 */
public class SlowPagerView extends ViewPager {

    private static final String TAG = DLogger.makeLogTag("SlowPagerView");
    private static final int SCROLL_DURATION = 800;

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
            scroller.set(this, new SlowScroller(getContext()));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            DLogger.e(TAG, "scroller not replaced: " + e.getMessage());
        }
    }

    private static class SlowScroller extends Scroller {

        SlowScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }
    }
}
