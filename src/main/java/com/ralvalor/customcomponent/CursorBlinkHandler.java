/*
 * Blinks the cursor of a RevEditText by posting delayed messages to itself and invalidating the
 * view every 500 ms. start sets state 1 and posts message 1; its arrival sets state 2 and falls
 * into the message-2 loop, which reschedules itself only while the view is alive and focused or
 * selected. reset returns to state 0 and drops both kinds of pending message, and isCursorVisible
 * reports state 2.
 */
package com.ralvalor.customcomponent;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class CursorBlinkHandler extends Handler {
    /**
     * Weak, so queued messages do not keep the view from being garbage collected.
     */
    private final WeakReference textRef;
    private byte state;

    CursorBlinkHandler(RevEditText reveditext) {
        state = 0;
        textRef = new WeakReference(reveditext);
    }

    final void reset() {
        state = 0;
        removeMessages(1);
        removeMessages(2);
    }

    final void start() {
        RevEditText reveditext = (RevEditText) textRef.get();
        if (reveditext == null) return;
        state = 1;
        sendEmptyMessageDelayed(1, 0x1f4L);
    }

    final boolean isCursorVisible() {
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
                // A message 2 left over after reset sees state 0 and does nothing; removing
                // pending 2s before posting keeps a single tick chain.
                if (state == 2) {
                    removeMessages(2);
                    RevEditText reveditext = (RevEditText) textRef.get();
                    if (reveditext != null && (reveditext.isFocused() || reveditext.isSelected())) {
                        sendEmptyMessageDelayed(2, 0x1f4L);
                        reveditext.invalidate();
                    }
                }
                return;
        }
    }
}
