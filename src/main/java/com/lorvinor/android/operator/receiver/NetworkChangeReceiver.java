/*
 * Reacts to connectivity broadcasts by reading the active network from ConnectivityManager and
 * posting a NetworkChangeEvent on the default EventBus. It posts false when there is no active
 * network or the network is neither connected nor connecting, true when it is connected, and
 * nothing while it is still connecting. onReceive runs that check first and then only logs the
 * intent's no-connectivity extra, so the extra never changes what subscribers receive.
 */
package com.lorvinor.android.operator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.eventbus.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = DLogger.makeLogTag(NetworkChangeReceiver.class.getSimpleName());

    @Override
    public void onReceive(Context context, Intent intent) {
        DLogger.i(TAG, "Network change: " + intent.getAction());

        // The event is posted before the extras are inspected, so subscribers get the state read
        // from ConnectivityManager whether or not the broadcast carries extras.
        handleNetworkChange(context);

        if ((intent.getExtras() != null)) {
            // containsKey keeps the log from reporting the default false for broadcasts that never
            // set this extra.
            if (intent.getExtras().containsKey(ConnectivityManager.EXTRA_NO_CONNECTIVITY)) {
                DLogger.i(TAG, "Network change intent extra is EXTRA_NO_CONNECTIVITY? : " + intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
            }
        } else {
            DLogger.i(TAG, "Intent bundle is null");
        }
    }


    private void handleNetworkChange(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no default network at all; the else branch below treats
        // that the same as being disconnected.
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            DLogger.i(TAG, "Network: " + activeNetworkInfo.getTypeName() + " | state: " + activeNetworkInfo.getState());
            if (!activeNetworkInfo.isConnectedOrConnecting()) {
                DLogger.i(TAG, "There's no network connectivity");
                postNetworkChangeEvent(false);
            } else if (activeNetworkInfo.isConnectedOrConnecting()) {
                if (activeNetworkInfo.isConnected()) {
                    DLogger.i(TAG, "Network is connected");
                    postNetworkChangeEvent(true);
                } else {
                    DLogger.i(TAG, "Network is connecting");
                }
            }
        } else {
            DLogger.i(TAG, "There's no default network available. So will show no-network pop-up anyway." );
            postNetworkChangeEvent(false);
        }
    }

    private void postNetworkChangeEvent(final boolean networkConnected) {
        EventBus.getDefault().post(new NetworkChangeEvent(networkConnected));
    }
}
