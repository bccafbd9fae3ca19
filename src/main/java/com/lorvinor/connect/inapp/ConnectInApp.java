/*
 * Runs in-app campaigns. refresh posts {"os":"android"} to the rules URL, and a successful reply
 * is parsed with Gson and stored through InAppDatabaseHelper, after which the events that have
 * rules are reloaded. tagEvent posts each event to InAppBaseHandler on its own thread.
 * checkQualification asks the database for a qualifying campaign and has InAppInfoFactory build a
 * template with this object as its listener. onInAppNotificationReady then shows a dialog, a snack
 * bar or a silent callback, and sendAck queues acks through Batcher. provideResources and initUrls
 * must run first, since they create the database, the handler and the URLs.
 */
package com.lorvinor.connect.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.lorvinor.batcher.Batcher;
import com.lorvinor.connect.inapp.interfaces.InAppActions;
import com.lorvinor.connect.inapp.interfaces.InAppNotificationListener;
import com.lorvinor.connect.inapp.interfaces.InAppSnackBarHandlerInterface;
import com.lorvinor.connect.inapp.interfaces.SilentInAppListener;
import com.lorvinor.connect.inapp.interfaces.SnackBarData;
import com.lorvinor.connect.inapp.models.Button;
import com.lorvinor.connect.inapp.models.Campaign;
import com.lorvinor.connect.inapp.models.CampaignDetail;
import com.lorvinor.connect.inapp.models.CampaignResponse;
import com.lorvinor.connect.inapp.models.EventObject;
import com.lorvinor.connect.inapp.models.Trigger;
import com.lorvinor.connect.inapp.models.Validity;
import com.lorvinor.connect.inapp.templates.InAppInfo;
import com.lorvinor.connect.inapp.templates.InAppInfoFactory;
import com.lorvinor.connect.utils.Utils;
import com.lorvinor.connect.wrapper.BaseSDK;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.INetwork;
import com.lorvinor.networkinterface.NetworkCallbackObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConnectInApp extends BaseSDK implements InAppNotificationListener {

    private final static String LOGTAG = "ConnectInApp";
    /**
     * Both static URLs are set by initUrls, and the first non-empty value stored is kept for the
     * life of the process.
     */
    private static String ACK_URL;
    private static String RULES_URL;
    private static ConnectInApp sInstance;
    private Context mContext;
    private INetwork mNetworkInterface;
    /**
     * Held weakly so the activity can be collected. Each use checks get() for null and skips the
     * work if the activity is gone.
     */
    private WeakReference<Activity> mActivityReference;
    private InAppDatabaseHelper dbHelper;
    private InAppBaseHandler mBaseHandler;
    /**
     * The last dialog built by showDialog. A new in-app is shown or triggered only while this is
     * null or not showing.
     */
    private Dialog alertDialog;
    private SilentInAppListener mSilentInAppListener;
    /**
     * Stays null until the first successful rules response. While it is null, checkQualification
     * sends every event to the database check.
     */
    private List<String> eventList;
    private InAppActions inAppActions;

    private ConnectInApp() {
    }

    /**
     * Returns the single lazily created instance shared by all callers.
     */
    public synchronized static ConnectInApp getInstance() {
        if (sInstance == null) {
            synchronized (ConnectInApp.class) {
                if (sInstance == null)
                    sInstance = new ConnectInApp();
            }
        }
        return sInstance;
    }

    /**
     * The campaign is updated before the activity and listener are checked. Only the first
     * button's CTA URL is delivered; a campaign without buttons delivers nothing.
     */
    private void handleSilentInApp(final CampaignDetail mCampaignDetail) {
        if (null != mCampaignDetail) {
            updateCampaign(mCampaignDetail.getCampaignId());
            List<Button> buttonList = mCampaignDetail.getButtons();
            final Button buttonDetails;
            if (Utils.notEmpty(buttonList)) {
                buttonDetails = buttonList.get(0);
                if (null != mActivityReference) {
                    Activity activity = mActivityReference.get();
                    if (null != activity) {
                        // The listener and CTA URL are read when the Runnable runs on the UI
                        // thread, so a listener registered before then still receives the URL.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != buttonDetails &&
                                        null != mSilentInAppListener
                                        && Utils.notEmpty(buttonDetails.getCtaUrl())) {
                                    mSilentInAppListener.onSilentInApp(Uri.parse(buttonDetails.getCtaUrl()));
                                }
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier activity reference before triggering, so showDialog and the snack bar
     * path use this activity.
     */
    public void triggerInApp(CampaignDetail mCampaignDetail, final Activity activity) {
        mActivityReference = new WeakReference<>(activity);
        triggerInApp(mCampaignDetail);
    }

    private void triggerInApp(final CampaignDetail mCampaignDetail) {
        OLog.d("Connect Inapp triggerInApp", "" + mCampaignDetail.getCampaignId());

        mCampaignDetail.getImageUrl();
        // The factory may return null, in which case nothing is shown and no ack is sent.
        final InAppInfo inAppInfo = InAppInfoFactory.createTemplateInfo(mCampaignDetail, mNetworkInterface, this);
        if (null != inAppInfo)
            inAppInfo.show();
    }

    public void showDialog(final InAppInfo inAppInfo) {

        // If no activity is held or a dialog is already showing, the call returns and this in-app
        // is dropped rather than queued.
        if (null != mActivityReference && ((null == alertDialog || !alertDialog.isShowing()))) {
            Activity activity = mActivityReference.get();
            if (null != activity) {
                OLog.d("Connect Inapp Showing dialog", "");
                // The "shown" ack is sent only when getContentView returns a view and the dialog
                // is shown.
                alertDialog = new Dialog(activity);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);

                View view = inAppInfo.getContentView(alertDialog);
                if (view != null) {
                    sendAck(inAppInfo.mCampaignDetail, "shown");
                    alertDialog.setContentView(view);
                    alertDialog.show();
                    // Back press and outside touch both cancel the dialog and send the "dismissed"
                    // ack. A dismiss() call from code does not fire this listener.
                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialogInterface) {
                            sendAck(inAppInfo.mCampaignDetail, "dismissed");
                        }
                    });
                }
            }
        }
    }

    /**
     * Every ack carries the request id, campaign id, request type, event and a millisecond
     * timestamp, with provider always "gcm". Example: a campaign with an empty channel is acked
     * with channel "inapp". Nothing is queued unless Utils.notEmpty(ACK_URL) holds.
     */
    public static void sendAck(CampaignDetail mCampaignDetail, String eventType) {

        HashMap<String, String> map = new HashMap<>();
        map.put("requestId", mCampaignDetail.getRequestId());
        map.put("campaign_id", mCampaignDetail.getCampaignId());
        map.put("request_type", mCampaignDetail.getRequestType());
        map.put("event", eventType);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("provider", "gcm");
        if (TextUtils.isEmpty(mCampaignDetail.channel)) {
            map.put("channel", "inapp");
        } else {
            map.put("channel", mCampaignDetail.channel);
        }

        if (Utils.notEmpty(ACK_URL))
            Batcher.newBuilder().method(Batcher.Method.POST)
                    .url(ACK_URL).mapData(map).batch();

    }

    @Override
    public void tagEvent(String mEventName, Map<String, String> mAttributes,
                         boolean immediate, String url) {
        // The immediate flag and url are ignored. The event is queued on the handler thread, so
        // provideResources must have created mBaseHandler first.
        Message message = mBaseHandler.obtainMessage(InAppBaseHandler.CHECK_QUALIFICATION);
        message.obj = new EventObject(mEventName, mAttributes);
        mBaseHandler.sendMessage(message);
    }

    public void checkQualification(EventObject eventObject) {
        String campaignID;
        // Example: with eventList ["ride_booked"], an "app_open" event is skipped without a
        // database query, while a null list lets every event through.
        if (null == eventList || eventList.contains(eventObject.getEvent())) {
            if (null != (campaignID = dbHelper.checkBasicQualifyingCriteria(eventObject))) {
                CampaignDetail mCampaignDetail = dbHelper.getCampaign(campaignID);

                if (null != mCampaignDetail) {
                    // While a dialog is showing, a qualifying campaign is skipped rather than
                    // deferred.
                    if (null == alertDialog || !alertDialog.isShowing()) {
                        triggerInApp(mCampaignDetail);
                    }
                }
            }
        }
    }

    public void setInAppActivity(Activity mActivity) {
        mActivityReference = new WeakReference<>(mActivity);
    }

    /**
     * The callback is passed weakly, but this instance keeps mCallbackObject as a field, so it
     * stays reachable. The reply arrives in its onSuccess or onFailure.
     */
    @Override
    public void refresh() {

        Map<String, String> data = new HashMap<>();
        data.put("os", "android");

        String jsonString = new JSONObject(data).toString();
        mNetworkInterface.createServerRequest(new WeakReference<NetworkCallbackObject>(mCallbackObject), "POST", 1, RULES_URL, jsonString.getBytes(),
                "inAPPRequest");
    }

    @Override
    public void clear() {
        // Deletes all stored campaigns. eventList is not reset, so the old event filter stays in
        // place until the next successful refresh.
        dbHelper.flushAll();
    }

    @Override
    public void provideResources(Context mContext, INetwork networkInterface) {
        this.mContext = mContext;
        this.mNetworkInterface = networkInterface;
        this.dbHelper = new InAppDatabaseHelper(mContext);

        // The thread is started before getLooper is called, since the looper exists only once the
        // thread runs.
        HandlerThread mHandlerThread = new HandlerThread(InAppBaseHandler.class.getName(), Thread.MAX_PRIORITY);
        mHandlerThread.start();
        this.mBaseHandler = new InAppBaseHandler(mHandlerThread.getLooper(), this, mContext);
        // The database is opened last. checkQualification and the rules callback both rely on
        // dbHelper.
        dbHelper.openDB();
    }

    @Override
    public void initUrls(Context mContext, Map<String, String> urlMap) {
        // The ack key is checked before the rules key, so a map missing both fails with the ack
        // message.
        String acks = urlMap.get(ConnectInappUrlKeys.CONNECT_IN_APP_ACK);
        if (TextUtils.isEmpty(acks))
            throw new IllegalArgumentException("Connect Inapp urls cannot be empty. Add connect_in_app_ack to keyUrlMap");

        ACK_URL = (ACK_URL != null) ? ACK_URL : acks;

        OLog.d(LOGTAG, "ACK_URL " + ACK_URL);

        String rules = urlMap.get(ConnectInappUrlKeys.CONNECT_IN_APP_RULES);
        if (TextUtils.isEmpty(rules))
            throw new IllegalArgumentException("Connect Inapp urls cannot be empty. Add connect_in_app_rules to keyUrlMap");

        RULES_URL = (RULES_URL != null) ? RULES_URL : rules;

        OLog.d(LOGTAG, "RULES_URL " + RULES_URL);

    }

    public void appGoingBackground() {
        // Drops every pending message, so events posted by tagEvent but not yet handled are never
        // checked.
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onInAppNotificationReady(InAppInfo inAppInfo) {
        switch (inAppInfo.getType()) {
            case DIALOG:
                // The campaign is updated before showDialog, so the update happens even when the
                // dialog is then not shown.
                updateCampaign(inAppInfo.mCampaignDetail.getCampaignId());
                showDialog(inAppInfo);
                break;
            case SNACK_BAR:
                Activity activity;
                // The snack bar appears only when the template implements SnackBarData and the
                // live activity implements InAppSnackBarHandlerInterface. Otherwise nothing
                // happens, and no campaign update is made on this path.
                if (null != mActivityReference && inAppInfo instanceof SnackBarData &&
                        null != (activity = mActivityReference.get())
                        && activity instanceof InAppSnackBarHandlerInterface) {
                    ((InAppSnackBarHandlerInterface) activity).showSnackBar((SnackBarData) inAppInfo, inAppInfo);
                }
                break;
            case SILENT:
                handleSilentInApp(inAppInfo.mCampaignDetail);
                break;
        }
    }

    @Override
    public void updateCampaign(String campaignId) {
        dbHelper.updateCampaign(campaignId);
    }

    public InAppActions getInAppActions() {
        return inAppActions;
    }

    public void registerSilentInAppListener(SilentInAppListener silentInAppListener) {
        this.mSilentInAppListener = silentInAppListener;
    }

    public void setInAppActions(InAppActions inAppActions) {
        this.inAppActions = inAppActions;
    }

    private NetworkCallbackObject mCallbackObject = new NetworkCallbackObject() {

        @Override
        public void onFailure(Throwable error, String requestId) {
            OLog.d("Connect Inapp onFailure Of RULES API", String.valueOf(requestId));
            // On failure the handler's backoff is invoked and the stored rules stay unchanged.
            mBaseHandler.backoff();
        }

        @Override
        public void onSuccess(Object response, String requestId) {
            OLog.d("Connect Inapp OnSuccess Of RULES API", String.valueOf(requestId));
            String responseString = response.toString();
            Gson gson = new Gson();
            CampaignResponse campaignResponse = gson.fromJson(responseString, CampaignResponse.class);
            List<Campaign> campaignList = campaignResponse.getCampaigns();
            for (Campaign mCampaign : campaignList) {
                // Each campaign's old rows are deleted first, so a campaign whose periods have all
                // ended is dropped from the database.
                dbHelper.deleteAllData(mCampaign.getCampaignId());
                List<Validity> mValidityList = mCampaign.getValidity();

                // Check if any of the validity periods has not ended yet.
                boolean isRelevant = false;
                for (Validity mValidity : mValidityList) {
                    long validFrom = Long.parseLong(mValidity.getFrom());
                    long validTo = Long.parseLong(mValidity.getTo());
                    // Only the end time decides relevance, and a period that has not started yet
                    // is still stored with its start. Example: a period from 1000 to 5000 stores
                    // rows when now is 3000, but not when now is 6000. Each open period adds one
                    // row per trigger, so two open periods and three triggers give six rows.
                    if (System.currentTimeMillis() < validTo) {
                        isRelevant = true;
                        List<Trigger> mTriggerList = mCampaign.getTriggers();
                        for (Trigger mTrigger : mTriggerList) {
                            String triggerJsonString = gson.toJson(mTrigger, Trigger.class);
                            // Priority is parsed from the campaign's string, and an empty one is
                            // stored as 1.
                            dbHelper.insertIntoRulesTable(mCampaign.getCampaignId(), validFrom, validTo, mTrigger.getEvent(),
                                    triggerJsonString, (!TextUtils.isEmpty(mCampaign.getPriority()) ?
                                            Integer.parseInt(mCampaign.getPriority()) : 1));
                        }
                    }
                }
                // The detail row is written once per campaign, however many periods are open, with
                // the response's request id and the max shows parsed from a string.
                if (isRelevant) {
                    String campaignString = gson.toJson(mCampaign, Campaign.class);
                    dbHelper.insertIntoDetailTable(mCampaign.getCampaignId(), mCampaign.getCampaignName(), campaignResponse.getRequestId(),
                            campaignString, Integer.parseInt(mCampaign.getMaxNoShows()));
                }
            }

            // This runs after all campaigns are stored. Reloading eventList here turns on the
            // event filter in checkQualification.
            dbHelper.deleteInActiveCampaigns();
            eventList = dbHelper.readUniqueEvents();


        }
    };

}
