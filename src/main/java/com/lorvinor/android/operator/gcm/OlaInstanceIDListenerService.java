/*
 * On a token refresh, starts GCMRegistrationService through OlaService.startServiceSafely so that
 * a new token is fetched and uploaded.
 */
package com.lorvinor.android.operator.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class OlaInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        Intent intent = new Intent(this, GCMRegistrationService.class);
        OlaService.startServiceSafely(this, intent);
    }
}
