package com.lorvinor.android.operator.gcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.standin.StandInServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signs in against the stand-in server as the login screens do, and plays the host's part for services. */
public final class PushTestSupport {

    static final String MOBILE = "9876543210";

    private PushTestSupport() {
    }

    public static void signIn() throws Exception {
        StandInServer.start();
        AuthManager authManager = NetworkContractImpl.getInstance().getAuthManager();
        authManager.preAuth(MOBILE, "+91", "OTP", "Operator");
        waitFor(() -> StandInServer.lastCode(MOBILE) != null && !TextUtils.isEmpty(authManager.getPreAuthAccessToken()));
        authManager.authenticate(MOBILE, "+91", StandInServer.lastCode(MOBILE));
        waitFor(authManager::isLoggedIn);
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the next IntentService of this class that the app started, as the system would. */
    public static <T extends IntentService> void runStartedService(Class<T> serviceClass) throws Exception {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !serviceClass.getName().equals(intent.getComponent().getClassName()));
        if (intent == null) {
            throw new AssertionError(serviceClass.getSimpleName() + " was not started");
        }
        // IntentService hands the intent to its own worker thread and stops itself when done.
        T service = Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }
}
