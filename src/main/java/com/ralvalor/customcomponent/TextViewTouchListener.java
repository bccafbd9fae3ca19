/*
 * Touch listener for a RevTextView: a press resets and pauses its marquee, and a release calls
 * HandleClick. Returning false leaves the event unconsumed, so the view's own touch handling and
 * click listeners still run.
 */
package com.ralvalor.customcomponent;

import android.view.MotionEvent;
import android.view.View;

final class TextViewTouchListener
        implements android.view.View.OnTouchListener {
    private RevTextView textView;

    TextViewTouchListener(RevTextView revtextview) {
        textView = revtextview;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            RevTextView.resetMarquee(textView);
            RevTextView.pauseMarquee(textView);
            // the touch arms HandleClick, which acts only after one
            textView.clickPending = true;
        }
        if (motionevent.getAction() == MotionEvent.ACTION_UP)
            textView.HandleClick();
        return false;
    }
}
