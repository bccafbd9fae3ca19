package com.lorvinor.android.operator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.library.inbox.InboxSharedPreference;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.analytics.agents.FoxtrotAgent;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.db.OperatorDBSessionManager;
import com.lorvinor.android.operator.downloadapk.ApkDownloadManager;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.network.DataManager;
import com.lorvinor.android.operator.network.NetworkClient;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.connect.wrapper.ConnectWrapperManager;
import com.lorvinor.npslibrary.helper.SurveyManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's part before the app's own Application.onCreate, which Robolectric does not play
 * (TestOCApplication calls it; the app's code then runs unchanged):
 * - Android names the app's process after its package. Robolectric leaves processName null, and
 *   WorkManager then takes the app for a secondary process and runs no work in it.
 * - The device is on a validated network (WorkManager's CONNECTED constraint asks for one).
 * - Android installs the manifest's content providers before Application.onCreate, and
 *   androidx.startup's InitializationProvider initialises WorkManager, which Batcher.init needs.
 *   Robolectric installs none, so the provider is set up here.
 * - Each start is a new process on a device. Robolectric keeps the previous test's statics, so the
 *   process-wide singletons that a start fills (androidx.startup's, WorkManager's, EventBus's default
 *   bus with the previous screens still registered, the snackbar queue whose shown bar's timeout went
 *   with the previous main looper, the connect wrapper's list of SDKs) are emptied first, and so are
 *   the app's own (freshAppSingletons).
 *   The previous test's threads (Glide's loads, calls in flight) may still make a singleton anew;
 *   the app's context already points at this start, so what they make holds this start's state.
 */
public final class DeviceHost {

    private DeviceHost() {
    }

    public static void beforeAppStart(Application app) {
        app.getApplicationInfo().processName = app.getPackageName();
        ConnectivityManager connectivityManager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);

        ReflectionHelpers.setStaticField(OCApplication.class, "mAppContext", app);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(DeviceHost.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        ReflectionHelpers.setStaticField(ConnectWrapperManager.class, "sConnectWrapperManager", null);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        freshAppSingletons();
    }

    /**
     * The app's process-wide singletons, each holding the context and stored state of the process
     * that made it: the network contract (with its AuthManager), the stored preferences, the
     * translations, the Retrofit services, the survey manager, the loaded config, the databases,
     * the download manager and the Foxtrot agent's batch state (as its initialiser leaves it before
     * a config).
     */
    public static void freshAppSingletons() {
        // First: loading FoxtrotAgent reads the config, which the lines below then drop again.
        ReflectionHelpers.setStaticField(FoxtrotAgent.class, "EVENT_BATCH_SIZE", 20);
        ReflectionHelpers.setStaticField(FoxtrotAgent.class, "processing", false);
        ReflectionHelpers.setStaticField(NetworkContractImpl.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PartnerSharedPreference.class, "pInstance", null);
        ReflectionHelpers.setStaticField(Localisation.class, "kLocalisation", null);
        ReflectionHelpers.setStaticField(NetworkFactory.class, "mInstance", null);
        ReflectionHelpers.setStaticField(SurveyManager.class, "kSurveyManagerInstance", null);
        ReflectionHelpers.setStaticField(OCApplication.class, "appConfig", null);
        ReflectionHelpers.setStaticField(NetworkClient.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DataManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(InboxSharedPreference.class, "mInstance", null);
        ReflectionHelpers.setStaticField(AnalyticsManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(OperatorDBSessionManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(InboxDataBaseManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ApkDownloadManager.class, "ourInstance", null);
    }
}
