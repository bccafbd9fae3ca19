/*
 * Image button that adds a custom read state to its drawable state when marked read, so a
 * state-list drawable or tint can tell read from unread. Callers switch it with setStateRead and
 * setStateUnread, and each one rebuilds the drawable state.
 */
package com.lorvinor.android.operator.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.lorvinor.android.operator.R;

public class NotificationStateButton extends AppCompatImageButton {

    private static final int[] STATE_READ = {R.attr.state_read, };

    private boolean isStateRead;

    public NotificationStateButton(Context context) {
        super(context);
    }

    public NotificationStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Extra slots are reserved beyond what the caller asked for so mergeDrawableStates has
        // room for the read state; without them the merge could overflow the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (isStateRead) {
            mergeDrawableStates(drawableState, STATE_READ);
        }
        return drawableState;
    }

    public void setStateRead() {
        isStateRead = true;
        refreshDrawableState();
    }

    public void setStateUnread() {
        isStateRead = false;
        refreshDrawableState();
    }
}
