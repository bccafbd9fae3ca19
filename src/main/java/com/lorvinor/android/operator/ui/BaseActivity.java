package com.lorvinor.android.operator.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.eventbus.NetworkChangeEvent;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.receiver.NetworkChangeReceiver;
import com.lorvinor.android.operator.ui.widget.SpinnerProgressDialog;
import com.lorvinor.connect.inapp.interfaces.IAcknowledgments;
import com.lorvinor.connect.inapp.interfaces.InAppSnackBarHandlerInterface;
import com.lorvinor.connect.inapp.interfaces.SnackBarData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of every activity: localised strings, the activity's Rx subscriptions (cleared when it is
 * destroyed), connectivity events while it is in the foreground, the UI blocker, and the screen
 * and interaction analytics; connect's snack bar campaigns are shown on it.
 */
public class BaseActivity extends AppCompatActivity implements InAppSnackBarHandlerInterface {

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

    /**
     * Shows a connect snack bar campaign on this screen and reports it shown, clicked (its action
     * opens the campaign's link) or dismissed.
     */
    @Override
    public void showSnackBar(final SnackBarData data, final IAcknowledgments acknowledgments) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), data.getMessage(), Snackbar.LENGTH_LONG);
        snackbar.setAction(data.getActionText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acknowledgments.clicked();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getActionCta())));
            }
        });
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar sb) {
                acknowledgments.shown();
            }

            @Override
            public void onDismissed(Snackbar sb, int event) {
                if (event != DISMISS_EVENT_ACTION) {
                    acknowledgments.dismissed();
                }
            }
        });
        snackbar.show();
    }
}
