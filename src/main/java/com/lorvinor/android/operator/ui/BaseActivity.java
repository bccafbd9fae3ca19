package com.lorvinor.android.operator.ui;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.eventbus.NetworkChangeEvent;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.receiver.NetworkChangeReceiver;
import com.lorvinor.android.operator.ui.widget.SpinnerProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of every activity: localised strings, the activity's Rx subscriptions (cleared when it is
 * destroyed), connectivity events while it is in the foreground, the UI blocker, and the screen
 * and interaction analytics.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = DLogger.makeLogTag("BaseActivity");

    protected Localisation mLocalisation;
    protected CompositeSubscription mCompositeSubscription;

    private NetworkChangeReceiver mNetworkChangeReceiver;
    private SpinnerProgressDialog mUIBlocker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalisation = Localisation.getInstance();
        mCompositeSubscription = new CompositeSubscription();
        mNetworkChangeReceiver = new NetworkChangeReceiver();
        AnalyticsManager.getInstance().startInteraction(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((OCApplication) getApplication()).setCurrentActivity(this);
        AnalyticsManager.getInstance().tagScreen(getClass().getSimpleName());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mNetworkChangeReceiver);
        EventBus.getDefault().unregister(this);
        OCApplication application = (OCApplication) getApplication();
        if (application.getCurrentActivity() == this) {
            application.setCurrentActivity(null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        tryHideUIBlocker();
        mCompositeSubscription.clear();
        super.onDestroy();
    }

    @Subscribe
    public void onNetworkChangeEvent(NetworkChangeEvent networkChangeEvent) {
        DLogger.i(TAG, getClass().getSimpleName() + " network connected: " + networkChangeEvent.isConnected());
    }

    /**
     * Shows a spinner that blocks the screen until tryHideUIBlocker; cancelable lets Back close it.
     */
    public void tryShowUIBlocker(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mUIBlocker == null) {
            mUIBlocker = new SpinnerProgressDialog(this);
            mUIBlocker.setIndeterminate(true);
            mUIBlocker.setCanceledOnTouchOutside(false);
        }
        mUIBlocker.setCancelable(cancelable);
        if (!mUIBlocker.isShowing()) {
            mUIBlocker.show();
        }
    }

    public void tryHideUIBlocker() {
        if (mUIBlocker != null && mUIBlocker.isShowing()) {
            mUIBlocker.dismiss();
        }
    }

    /**
     * Logs a content interaction, e.g. ("Media Interaction", document name, file type).
     */
    public void sendInteractionEventToFabricAnswers(String eventName, String contentName, String contentType) {
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put("Content Name", contentName);
        eventValue.put("Content Type", contentType);
        AnalyticsManager.getInstance().logEvent(eventName, eventValue);
    }

    /**
     * Leaves the screen; screens that keep their own back stack override it.
     */
    protected void handleBack() {
        finish();
    }
}
