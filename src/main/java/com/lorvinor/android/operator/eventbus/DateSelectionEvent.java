/*
 * Carries a result code and an Intent as public, mutable fields for whoever handles a date
 * selection.
 */
package com.lorvinor.android.operator.eventbus;

import android.content.Intent;

public class DateSelectionEvent {

    public int result;
    public Intent data;

    public DateSelectionEvent(int result, Intent data) {
        this.result = result;
        this.data = data;
    }
}
