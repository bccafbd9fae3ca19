package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvinor.android.operator.R;

/**
 * A strip of text tabs kept in step with a ViewPager: it listens to the pager's page changes and
 * reports taps through OnTabChangeListener. The selected tab is underlined in colorTabIndicator,
 * and the line follows the pager while it is dragged.
 */
public class MaterialTabHost extends TabHost implements ViewPager.OnPageChangeListener {

    public interface OnTabChangeListener {
        void onTabSelected(int tabId);
    }

    private final LinearLayout mContent;
    private final TabWidget mTabWidget;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private OnTabChangeListener mOnTabChangeListener;
    private int mScrollPosition;
    private float mScrollOffset;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialTabHost);
        mIndicatorPaint.setColor(a.getColor(R.styleable.MaterialTabHost_colorTabIndicator, Color.WHITE));
        a.recycle();
        mIndicatorHeight = Math.round(3 * getResources().getDisplayMetrics().density);

        LinearLayout content = mContent = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mTabWidget = new TabWidget(context);
        mTabWidget.setId(android.R.id.tabs);
        mTabWidget.setStripEnabled(false);
        mTabWidget.setDividerDrawable(null);
        content.addView(mTabWidget, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout tabContent = new FrameLayout(context);
        tabContent.setId(android.R.id.tabcontent);
        content.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
        addView(content, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setup();

        super.setOnTabChangedListener(new TabChangeRelay());
    }

    /**
     * Adds a tab at the end; tab i stands for page i of the pager.
     */
    public void addTab(CharSequence title) {
        TextView indicator = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.mth_tab_widget, mTabWidget, false);
        indicator.setText(title);
        TabSpec spec = newTabSpec(String.valueOf(mTabWidget.getTabCount()))
                .setIndicator(indicator)
                .setContent(new TabContentFactory() {
                    @Override
                    public View createTabContent(String tag) {
                        return new View(getContext());
                    }
                });
        addTab(spec);
    }

    public void setTitle(int tab, String title) {
        View view = mTabWidget.getChildTabViewAt(tab);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabWidget.getChildTabViewAt(mScrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabWidget.getChildTabViewAt(mScrollPosition + 1);
        if (mScrollOffset > 0f && next != null) {
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        int x = mContent.getLeft() + mTabWidget.getLeft();
        float bottom = mContent.getTop() + mTabWidget.getBottom();
        canvas.drawRect(x + left, bottom - mIndicatorHeight, x + right, bottom, mIndicatorPaint);
    }

    /**
     * Turns the platform's tag-based callback into the tab index that callers use.
     */
    private class TabChangeRelay implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            mScrollPosition = getCurrentTab();
            mScrollOffset = 0f;
            invalidate();
            if (mOnTabChangeListener != null) {
                mOnTabChangeListener.onTabSelected(getCurrentTab());
            }
        }
    }
}
