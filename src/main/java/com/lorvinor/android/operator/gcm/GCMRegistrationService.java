/*
 * Fetches a push registration token in a background IntentService, stores it in shared
 * preferences, hands it to ConnectPush and, for a logged-in user, sends both the old and the new
 * token to the server. OlaInstanceIDListenerService starts it on token refresh, and it runs in the
 * foreground through OlaService. The sent flag is reset to false for every new token before any
 * upload is attempted, so the stored state reflects a token not yet confirmed by the server.
 */
package com.lorvinor.android.operator.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.connect.push.ConnectPush;

import java.io.IOException;

public class GCMRegistrationService extends OlaService {

    public static final String TAG = DLogger.makeLogTag("GCMRegistrationService");

    PartnerSharedPreference mPref;

    /**
     * Android instantiates an IntentService through its no-argument constructor; this one names
     * the worker thread after TAG.
     */
    public GCMRegistrationService() {
        super(TAG);
    }

    public GCMRegistrationService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            mPref = PartnerSharedPreference.getInstance(getApplicationContext());
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(getString(R.string.sender_id),
                    "GCM", null);
            DLogger.i(TAG, " Registration Token received");
            // The previous token is read before it is overwritten, so the server call can receive
            // both old and new values.
            String oldToken = mPref.getToken();
            // A null or blank token is ignored, and the stored token, flag and push registration
            // stay untouched.
            if (token != null && token.trim().length() > 0) {
                mPref.setToken(token);
                mPref.setTokenSent(false);
                ConnectPush.getInstance().setRegistrationId(token, null);
                if (NetworkContractImpl.getInstance().getAuthManager().isLoggedIn()) {
                    // The upload starts with a retry count of zero, whatever earlier uploads left
                    // behind.
                    NetworkContractImpl.setRetryCount(0);
                    NetworkContractImpl.getInstance().sendTokenToServer(this, oldToken, token,
                            null,
                            null);
                }
            }
        } catch (SecurityException | IOException e) {
            // Token fetch failures are only logged; the intent is finished without a retry.
            DLogger.d(TAG, e.getMessage());
        }
    }

    /**
     * Callback pair reporting whether a token upsert succeeded or failed.
     */
    public interface PapiGCMCallback {
        void onTokenUpsertSuccess();

        void onTokenUpsertFailure();
    }
}
