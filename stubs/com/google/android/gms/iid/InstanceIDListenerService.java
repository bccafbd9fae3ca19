// Stand-in for Google Play services' InstanceIDListenerService (com.google.android.gms.iid,
// play-services-iid), which no registry here serves. Play services starts it when the instance's tokens
// must be refreshed; each start calls onTokenRefresh().
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    /** Called when the tokens of this instance must be fetched again with InstanceID.getToken. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
