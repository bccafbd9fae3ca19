package com.lorvinor.android.operator.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.landing.SplashActivity;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The operator signed in against the stand-in server as the login screens do, the splash routed,
 * and the main screen it routes to started; plus waiting for the app's calls and reading texts.
 */
public final class SignedInApp {

    public static final String MOBILE = "9876543210";

    private SignedInApp() {
    }

    public static MainActivity signInToMain() throws Exception {
        signIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return start(MainActivity.class, next(splash));
    }

    /** The stand-in server, and the host's part: the user grants READ_PHONE_STATE. */
    public static void startApp() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Signs the operator in as the login screens do: pre-auth for the number, then authenticate
     * with the one-time code the server sent.
     */
    public static void signIn() throws Exception {
        startApp();
        AuthManager auth = NetworkContractImpl.getInstance().getAuthManager();
        NetworkContractImpl.getInstance().setAuthManagerConfig();
        PartnerSharedPreference.getInstance(RuntimeEnvironment.getApplication()).setOperatorLoginNumber(MOBILE);
        auth.preAuth(MOBILE, "+91", "OTP", "Operator");
        waitFor(() -> !TextUtils.isEmpty(auth.getPreAuthAccessToken()));
        auth.authenticate(MOBILE, "+91", StandInServer.lastCode(MOBILE));
        waitFor(auth::isLoggedIn);
    }

    /** The controller of the activity last started here; it follows the activity through recreate(). */
    public static ActivityController<?> lastController;

    public static <T extends AppCompatActivity> T start(Class<T> type, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        lastController = controller;
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** The next activity the given one starts, once it has started one. */
    public static Intent next(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts shown under the view, lists laid out on a phone-sized screen first. */
    public static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (view == null) {
            return list;
        }
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            layOut(view);
        }
        if (view instanceof TextView && view.isShown()) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }

    /** Taps the list row (or the view) that shows the text, as a finger would. */
    public static void click(View root, String text) throws Exception {
        View view = find(root, text);
        assertTrue(text + " is not shown", view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            layOut(view);
        }
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen, as the next frame would, so its rows are its items. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock moving on as the real one does, until the condition holds;
     * the app's calls come back on it.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        idle();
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
