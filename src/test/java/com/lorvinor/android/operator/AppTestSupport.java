package com.lorvinor.android.operator;

import android.Manifest;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the sign-in tests share: the stand-in server, the host's part (the user grants
 * READ_PHONE_STATE), a wait that lets the main looper run while the app's requests are answered,
 * and a sign-in through the app's AuthManager.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startApp() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Signs the operator in as the login screens do: pre-auth for the number, then authenticate
     * with the one-time code the server sent.
     */
    public static void signIn(String number) throws Exception {
        AuthManager authManager = NetworkContractImpl.getInstance().getAuthManager();
        NetworkContractImpl.getInstance().setAuthManagerConfig();
        authManager.preAuth(number, "+91", "OTP", "Operator");
        waitFor(() -> !TextUtils.isEmpty(authManager.getPreAuthAccessToken()));
        authManager.authenticate(number, "+91", StandInServer.lastCode(number));
        waitFor(authManager::isLoggedIn);
    }

    /**
     * Runs the main looper, its clock moving on as the real one does, until the condition holds
     * (at most 10 s of waiting for the server).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
