/*
 * Dispatches two message codes on the looper it is given: a qualification check for an event, and
 * a refresh of the in-app singleton that backoff() schedules with a delay. The first backoff()
 * call reads the starting delay and its growth factor from app resources, and each later call
 * sends the next delayed refresh and grows the delay.
 */
package com.lorvinor.connect.inapp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvinor.connect.inapp.models.EventObject;

public class InAppBaseHandler extends Handler {
    private ConnectInApp mInApp;
    private final Context mContext;
    public static final int CHECK_QUALIFICATION = 1;
    private static final int BACKOFF = 100;
    /**
     * A negative value means no delay has been loaded yet, which is what makes backoff() call
     * hasData().
     */
    private int timeInMilliSec = -1;
    /**
     * Static, so a multiplier loaded by one handler is shared by every instance.
     */
    private static float BACKOFF_MULTIPLIER;

    public InAppBaseHandler(Looper loop, ConnectInApp app, Context mContext) {
        super(loop);
        this.mInApp = app;
        this.mContext = mContext;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case CHECK_QUALIFICATION:
                // Senders must put an EventObject in obj for this code, or the cast throws
                // ClassCastException.
                EventObject eventObject = (EventObject) msg.obj;
                mInApp.checkQualification(eventObject);
                break;

            case BACKOFF:
                // Refreshes through the singleton rather than the mInApp passed to the
                // constructor.
                ConnectInApp.getInstance().refresh();
                break;
        }

    }

    /**
     *  Backoff starts at {@resource connect_initial_retry_delay} and is multiplied by
     *  {@resource connect_backoff_multiplier_percentage} after each try
     */

    public void backoff() {
        Message message = obtainMessage(BACKOFF);
        // Resources are read only while the delay is still negative; if either resource is
        // missing, nothing is sent.
        if (timeInMilliSec < 0 && !hasData()) return;

        sendMessageDelayed(message, timeInMilliSec);
        // For example, 1000 ms with a factor of 1.5 gives delays of 1000, 1500 and 2250, each
        // truncated by the int cast.
        timeInMilliSec = (int)(timeInMilliSec * BACKOFF_MULTIPLIER);
    }

    private boolean hasData() {
        Resources res = mContext.getResources();
        int id = res.getIdentifier("connect_initial_retry_delay","integer",mContext.getPackageName());
        int mult = res.getIdentifier("connect_backoff_multiplier_percentage","fraction",mContext.getPackageName());
        // getIdentifier returns 0 for an unknown name, so neither field changes unless both
        // resources exist.
        if (id <= 0 || mult <= 0) return false;
        timeInMilliSec = res.getInteger(id);
        // With both bases set to 1 the value comes back as a plain factor, so 150% yields 1.5.
        BACKOFF_MULTIPLIER  = res.getFraction(mult, 1,1);
        return true;
    }
}
