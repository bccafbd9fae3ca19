package com.lorvinor.android.operator.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.standin.StandInServer;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * Signs the operator in against the stand-in server the way the login screens do, and waits for the
 * app's background calls to come back to the main thread.
 */
public final class MainScreenTestSupport {

    public static final String MOBILE = "9876543210";

    private MainScreenTestSupport() {
    }

    public static void signIn() throws Exception {
        StandInServer.start();
        // A device starts each test in a new process; Robolectric keeps the last test's singletons,
        // which hold that test's application.
        ReflectionHelpers.setStaticField(NetworkContractImpl.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NetworkFactory.class, "mInstance", null);
        ReflectionHelpers.setStaticField(PartnerSharedPreference.class, "pInstance", null);
        ReflectionHelpers.setStaticField(InboxDataBaseManager.class, "sInstance", null);
        AuthManager authManager = NetworkContractImpl.getInstance().getAuthManager();
        PartnerSharedPreference.getInstance(OCApplication.getAppContext()).setOperatorLoginNumber(MOBILE);
        authManager.preAuth(MOBILE, "+91", "OTP", "Operator");
        idleUntil(() -> StandInServer.lastCode(MOBILE) != null);
        authManager.authenticate(MOBILE, "+91", StandInServer.lastCode(MOBILE));
        idleUntil(authManager::isLoggedIn);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
