/*
 * Shows a 12-hour time picker dialog over an otherwise empty activity and reports the chosen time
 * as a TimeSelectionEvent on the EventBus. The activity finishes when a time is set or the dialog
 * is dismissed. After recreation the dialog already exists under its tag, so only its listeners
 * are attached to the new instance and no second dialog is shown.
 */
package com.lorvinor.android.operator.ui.calendar;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.eventbus.TimeSelectionEvent;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Contains the logic to select time for any field
 */

public class TimePickerActivity extends LoggedInActivity implements
        TimePickerDialog.OnTimeSetListener {
    /**
     * Also used as the dialog's fragment tag, so a recreated activity can find the dialog it
     * showed.
     */
    private static final String TIME_PICKER_FRAG_TAG = DLogger.makeLogTag("TimePickerActivity");

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimePickerDialog restoredDialog = (TimePickerDialog) getFragmentManager()
                .findFragmentByTag(TIME_PICKER_FRAG_TAG);
        if (restoredDialog != null) {
            restoredDialog.setOnTimeSetListener(this);
            restoredDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            return;
        }
        // A missing timestamp extra reads as 0, which starts the picker at the current time.
        launchTimePicker(getIntent().getLongExtra("timestamp", 0));
    }

    private void launchTimePicker(Long date) {
        Calendar calendar = Calendar.getInstance();
        if (date != 0) {
            calendar.setTimeInMillis(date);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        TimePickerDialog timePickerDialog = TimePickerDialog
                .newInstance(this, calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        false);
        // Hour step 1 and minute step 15, so only minutes 0, 15, 30 and 45 can be chosen.
        timePickerDialog.setTimeInterval(1, 15);
        timePickerDialog.setAccentColor(ContextCompat.getColor(
                this,R.color.switch_compat_active));
        // Cancel adds nothing here; the dismiss listener below still closes the activity.
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
            }
        });
        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        timePickerDialog.show(getFragmentManager(), TIME_PICKER_FRAG_TAG);
    }

    @Override public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        EventBus.getDefault().post(new TimeSelectionEvent(hourOfDay, minute, second));
        finish();
    }

}
