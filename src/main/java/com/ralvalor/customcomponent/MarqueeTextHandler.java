/*
 * Runs a marquee for a TextView: a message loop advances offset and invalidates the view, whose
 * drawing can shift the text by it. start measures the visible width against
 * RevTextView.marqueeTextWidth, sets state 1 and waits 1.2 s for message 1, which sets state 2;
 * advance then adds step every 15 ms until scrollLimit, and message 3 restarts after 1 s with a
 * decremented count. reset returns to state 0 with offset 0, and start(0) resets instead of
 * starting.
 */
package com.ralvalor.customcomponent;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;

final class MarqueeTextHandler extends Handler {
    private final WeakReference viewRef;
    private float scrollLimit;
    private float wrapOffset;
    private int repeatCount;
    float offset;
    private float step;
    private float pauseOffset;
    private byte state;

    MarqueeTextHandler(TextView textview) {
        state = 0;
        // Pixels per 15 ms tick, 25 dp spread over 15 ticks: about 1.67 px at density 1 and 5 px
        // at density 3.
        step = 25F * textview.getContext().getResources().getDisplayMetrics().density / 15F;
        viewRef = new WeakReference(textview);
    }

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
        // Without a layout nothing can be measured; repeatCount is already stored, but state and
        // pending messages stay as they were.
        if (textview == null || textview.getLayout() == null)
            return;
        state = 1;
        offset = 0.0F;
        float visibleWidth = textview.getWidth() - textview.getCompoundPaddingLeft() - textview.getCompoundPaddingRight();
        float textWidth = RevTextView.marqueeTextWidth;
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

    /**
     * Past pauseOffset, a copy drawn at getWrapOffset would start entering at the right edge: with
     * visible 200 and text 500, offset 350 places it at 550 − 350 = 200.
     */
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
        // a repeat count of -1 keeps scrolling even without focus or selection
        if (textview != null && (textview.isFocused() || textview.isSelected() || repeatCount == -1)) {
            offset = offset + step;
            if (offset > scrollLimit) {
                offset = scrollLimit;
                sendEmptyMessageDelayed(3, 0x3e8L);
            } else sendEmptyMessageDelayed(2, 15L);
            textview.invalidate();
        }
    }
}
