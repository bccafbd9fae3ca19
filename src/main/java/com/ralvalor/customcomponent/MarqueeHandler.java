/*
 * Scrolls a TextView marquee by advancing an offset on a self-posted message loop and invalidating
 * the view so its drawing can read offset. start derives the scroll bounds from the visible width
 * and RevButton.marqueeDistance, sets state 1 and posts message 1 after 1.2 s; that sets state 2,
 * and message 2 then steps the offset every 15 ms up to scrollLimit, where message 3 waits 1 s and
 * restarts with one fewer repeat. reset stops it and zeroes the offset.
 */
package com.ralvalor.customcomponent;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;

final class MarqueeHandler extends Handler {
    private final WeakReference viewRef;
    private float scrollLimit;
    private float wrapOffset;
    private int repeatCount;
    float offset;
    private float step;
    private float pauseOffset;
    private byte state;

    final void reset() {
        state = 0;
        removeMessages(1);
        removeMessages(3);
        removeMessages(2);
        offset = 0.0F;
        TextView textview = (TextView) viewRef.get();
        if (textview != null)
            textview.invalidate();
    }

    final void start(int i) {
        if (i == 0) {
            reset();
            return;
        }
        repeatCount = i;
        TextView textview = (TextView) viewRef.get();
        if (textview == null || textview.getLayout() == null)
            return;
        state = 1;
        offset = 0.0F;
        // Example: visible width 200 px and text 500 px give gap 50, pauseOffset 350, scrollLimit
        // 550 and wrapOffset 550; the last two are always equal, text width plus a quarter of the
        // visible width.
        float visibleWidth = textview.getWidth() - textview.getCompoundPaddingLeft() - textview.getCompoundPaddingRight();
        float textWidth = RevButton.marqueeDistance;
        float gap = visibleWidth / 4F;
        pauseOffset = textWidth - visibleWidth + gap;
        scrollLimit = pauseOffset + visibleWidth;
        wrapOffset = textWidth + gap;
        textview.invalidate();
        sendEmptyMessageDelayed(1, 1200L);
    }

    final float getWrapOffset() {
        return wrapOffset;
    }

    final boolean isPastPause() {
        return state == 2 && offset > pauseOffset;
    }

    final boolean isRunning() {
        return state == 2;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;

            case 1:
                state = 2;
                /* fall through */

            case 2:
                advance();
                return;

            case 3:
                if (state == 2) {
                    // A count of -1 never changes, so it repeats forever; start(3) scrolls three
                    // times, and the restart after the third pass is start(0), which resets.
                    if (repeatCount >= 0) repeatCount--;
                    start(repeatCount);
                }
                return;
        }
    }

    private void advance() {
        if (state != 2) return;
        removeMessages(2);
        TextView textview = (TextView) viewRef.get();
        if (textview != null && (textview.isFocused() || textview.isSelected())) {
            offset = offset + step;
            if (offset > scrollLimit) {
                offset = scrollLimit;
                sendEmptyMessageDelayed(3, 0x3e8L);
            } else sendEmptyMessageDelayed(2, 15L);
            textview.invalidate();
        }
    }

    MarqueeHandler(TextView textview) {
        state = 0;
        step = 25F * textview.getContext().getResources().getDisplayMetrics().density / 15F;
        viewRef = new WeakReference(textview);
    }
}
