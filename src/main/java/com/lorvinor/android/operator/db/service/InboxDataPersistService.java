/*
 * Background service that takes a push message bundle, stores it as a row in the inbox content
 * provider, and then reports or shows it. startActionSave packs the bundle and an integer type
 * into an intent. onHandleIntent sends bundles whose "sId" is "ola" (any case) to the Connect
 * path; any other bundle goes to the legacy path, but only if it carries a type. The legacy path
 * parses the "data" JSON, saves the row with pending metrics, sends a delivered acknowledgement
 * and may show a system notification. The Connect path passes the bundle to ConnectGcmListener and
 * saves it as a promotion with every metric set to SENT; each save then posts a
 * NewNotificationEvent on the default EventBus.
 */
package com.lorvinor.android.operator.db.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.library.inbox.InboxMetaData;
import com.library.inbox.InboxSharedPreference;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.db.OperatorNotification;
import com.lorvinor.android.operator.eventbus.NewNotificationEvent;
import com.lorvinor.android.operator.gcm.OlaService;
import com.lorvinor.android.operator.model.gcm.GCMDeliveryStatusRequest;
import com.lorvinor.android.operator.model.gcm.GCMNotificationModel;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.push.OCNotificationManager;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.landing.SplashActivity;
import com.lorvinor.android.operator.utils.TextFormatUtils;
import com.lorvinor.connect.push.ConnectGcmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxDataPersistService extends OlaService {
    /**
     * This is the only action onHandleIntent acts on; an intent carrying any other action is
     * ignored.
     */
    private static final String ACTION_SAVE = "com.lorvinor.android.operator.db.service.action.SAVE";


    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_DATA = "data";

    private static final String TAG = DLogger.makeLogTag(InboxDataPersistService.class);
    /**
     * One listener is created per service instance in the constructor and is reused for every
     * Connect bundle this instance handles.
     */
    private ConnectGcmListener mConnectGcmListener;

    public InboxDataPersistService() {
        super("InboxDataPersistService");
        mConnectGcmListener = new ConnectGcmListener();
    }

    /** Starts this service to perform action Save with the given parameters. */

    public static void startActionSave(Context context, Bundle initData,int type) {
        // The type extra only matters for the legacy path: onHandleIntent drops the intent when
        // the extra is absent (read back as -1), and handlePAPINotifications acts only on type 1.
        Intent intent = new Intent(context, InboxDataPersistService.class);
        intent.putExtra(EXTRA_TYPE,type);
        intent.setAction(ACTION_SAVE);
        intent.putExtra(EXTRA_DATA, initData);
        startServiceSafely(context, intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SAVE.equals(action)) {
                Bundle initData = intent.getBundleExtra(EXTRA_DATA);

                // The "sId" check comes before the type check, so a Connect bundle is handled even
                // if no type was passed.
                if("ola".equalsIgnoreCase(initData.getString("sId"))) {
                    DLogger.i(TAG,"Not an valid legacy notification type, let Connect SDK handle it");
                    handleConnectNotifications(initData);
                }else{
                    int type = intent.getIntExtra(EXTRA_TYPE,-1);
                    if(type==-1){
                        return;
                    }
                    handlePAPINotifications(initData,type);
                }
            }
        }
    }

    /**
     * Returns null both for empty input and for any exception thrown while Gson parses the JSON;
     * callers treat null as nothing to save.
     */
    private GCMNotificationModel getGCMNotificationObjectFromJSON(String data){
        try{
            GCMNotificationModel notificationModel=null;
            if (!TextUtils.isEmpty(data)) {
                notificationModel = new Gson().fromJson(data, GCMNotificationModel.class);
            }
            return notificationModel;
        }catch (Exception ex){
            DLogger.i(TAG,"Error in parsing Notification data");
        }
        return null;
    }

    /**
     * Every type other than 1 falls through with no effect. The status sent back to the server is
     * always "Delivered" here.
     */
    private void handlePAPINotifications(Bundle initData,int type){
        String messageStatus = "Delivered";
        if (type == 1) {
            // A missing "data" key gives "", which the parser turns into null, so the method
            // returns before saving anything.
            String notifData = initData.getString("data", "");
            GCMNotificationModel model = getGCMNotificationObjectFromJSON(notifData);
            if(model==null){
                return;
            }

                String imageUrl = "";
                String title = "";
                String message = "";
                String licenseNumber = "";
                String messageId = model.messageId;
                int notifType = model.type;

                // Append the message id to the deeplink, or build the default inbox deeplink
                String deeplink = model.deeplink;
                DLogger.i(TAG,"deeplink got from notification response: deeplink = " + deeplink);
                if (!TextUtils.isEmpty(deeplink)) {
                    // An existing deeplink is assumed to already have a query string: for example,
                    // "x?a=b" with message id "42" becomes "x?a=b&messageId=42".
                    deeplink = deeplink + "&messageId=" + messageId;
                } else {
                    deeplink = "olaoperator://app/launch?landing_page=nf&messageId=" + messageId;
                }
                DLogger.i(TAG,"Final deeplink = " + deeplink);

                // The deeplink is built first, but an unknown type still returns here before
                // anything is stored, acknowledged or shown.
                if (!OCNotificationManager.isValidNotificationType(notifType)) {
                    return;
                }

                // Timestamp from the payload, 0 when absent
                long notificationCreatedTimeStamp = model.timestamp != null ? model.timestamp : 0L;

                if (model.payment != null) {
                    licenseNumber = model.payment.carNumber;
                }

                // When both payment and driver sections are present, the driver's license number
                // replaces the payment car number.
                if (model.driver != null) {
                    imageUrl = model.driver.imageUrl;
                    licenseNumber = model.driver.licenseNumber;
                }

                if (model.message != null) {
                    title = model.message.title;
                    message = TextFormatUtils.getFormattedNotificationMessageBody(model.message.body, notifType);
                }

                // Expiry in epoch seconds: the payload's expiry, else the purge period in days
                long expiryTimeStamp = (System.currentTimeMillis() / 1000);
                // model.expiry is added as a number of seconds. Without it, the purge period is
                // counted in days: for example, a period of 7 adds 7 * 86400 = 604800 seconds.
                if (model.expiry != null)
                    expiryTimeStamp += model.expiry;
                else
                    expiryTimeStamp += (InboxSharedPreference.getInstance(getApplicationContext()).getPurgePeriod() * 86400);

                boolean userClickable = model.cta != null ? model.cta : false;
                // If the formatted body is empty, the license number is stored as the body.
                // Delivered and read start as PENDING. The media metric starts as DORMANT for the
                // rich element type and as SENT for every other type.
                saveNotificationToDB(notifType, notificationCreatedTimeStamp, title, TextUtils.isEmpty(message) ? licenseNumber :
                        message, imageUrl, expiryTimeStamp, userClickable,
                        messageId, deeplink, notifData, InboxMetaData.PENDING, InboxMetaData.PENDING, notifType == Constants.NOTIFICATION_TYPE_RICH_ELEMENT ?
                                InboxMetaData.DORMANT : InboxMetaData.SENT);

                // Acknowledge delivery to the server
                ArrayList<GCMDeliveryStatusRequest> gcmDeliveryStatusRequests = new ArrayList<>();
                // A single-entry batch acknowledges only this message; it is passed with the
                // column name "metric_delivered" and an OperatorNotification built from the
                // message id.
                GCMDeliveryStatusRequest gcmDeliveryStatusData = new GCMDeliveryStatusRequest();
                gcmDeliveryStatusData.messageId = messageId;
                gcmDeliveryStatusData.messageType = notifType;
                gcmDeliveryStatusData.messageStatus = messageStatus;

                gcmDeliveryStatusRequests.add(gcmDeliveryStatusData);
                NetworkContractImpl.getInstance().sendGCMDeliveryStatus(OCApplication.getAppContext(), gcmDeliveryStatusRequests,
                        "metric_delivered", new OperatorNotification(messageId));

                PartnerSharedPreference mPartnerSharedPreferences = PartnerSharedPreference.getInstance(OCApplication.getAppContext());

                // A popup is shown only when the activity-notification flag is false and the type
                // permits a popup; the row has been saved and acknowledged either way.
                if (!mPartnerSharedPreferences.getActivityNotifShowing() && OCNotificationManager
                        .canShowNotificationPopup(notifType)) {
                    if (notifType == Constants.NOTIFICATION_TYPE_SHIFT_DRIVER_OFF_ROAD || notifType ==
                            Constants.NOTIFICATION_TYPE_SHIFT_CAR_OFF_ROAD) {
                        // For the two shift off-road types, the stored shift fleet is cleared
                        // before the notification is shown.
                        mPartnerSharedPreferences.setShiftFleet(null);
                    }
                    Intent notificationIntent = new Intent(OCApplication.getAppContext(), SplashActivity.class);
                    // The final deeplink, with its messageId, becomes the intent data that
                    // SplashActivity is opened with. CLEAR_TOP with SINGLE_TOP reuses an existing
                    // SplashActivity instead of stacking a new one.
                    notificationIntent.setData(Uri.parse(deeplink));
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if (notifType == Constants.NOTIFICATION_TYPE_RICH_ELEMENT) {
                        downloadImage(model, notificationIntent);
                    } else {
                        OCNotificationManager.showNotification(InboxDataPersistService.this, model, notificationIntent);

                    }
                }

        }
    }

    /**
     * Let the glide download image in current thread.
     */
    private void downloadImage(GCMNotificationModel notificationModel, Intent notificationIntent) {
        // The Glide future's get() blocks until a 512 x 256 bitmap is ready or the load fails. On
        // failure the bitmap stays null, and the finally block still shows the rich notification,
        // just without an image.
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(getApplicationContext())
                    .load(notificationModel.richNotification.pushNotification.imageUrl)
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_error_state)
                    .into(512, 256).get();

        } catch (InterruptedException | ExecutionException ex) {
            DLogger.d(TAG, "error in  downloading image from url " + notificationModel.richNotification.pushNotification.imageUrl);
        } finally {
            OCNotificationManager.showRichNotification(this, notificationModel, notificationIntent, bitmap);
        }

    }

    /**
     * Unlike the legacy path, which stores PENDING metrics, promotions are stored with the
     * delivered, read and media metrics all set to SENT.
     */
    private void saveConnectPromotionNotificationToDB(int type, long timestamp, String title, String message, String imageUrl, long
            expiryTimeStamp, boolean userClickable, String messageId, String deeplink, String notifData) {
        DLogger.d(TAG,"saveNotificationToDB type " + type + "title  " + type);
        saveNotificationToDB(type, timestamp,title, message, imageUrl, expiryTimeStamp, userClickable, messageId, deeplink, notifData, InboxMetaData.SENT, InboxMetaData.SENT, InboxMetaData.SENT);
    }

    /**
     * The last three arguments fill the metric_delivered, metric_read and metric_media_viewed
     * columns. read_at always starts at 0.
     */
    private void saveNotificationToDB(int type, long timestamp, String title, String message, String imageUrl, long
            expiryTimeStamp, boolean userClickable, String messageId, String deeplink, String notifData, int delivered, int read, int media) {
        DLogger.d(TAG,"saveNotificationToDB type " + type + "title  " + type);
        ContentValues values = new ContentValues();
        values.put("msg_category", Integer.toString(type));
        values.put("action", deeplink);
        // The timestamp is expected in milliseconds and stored in seconds: for example, 1500000 ms
        // becomes 1500, and a missing legacy timestamp of 0 stays 0.
        values.put("created_at", timestamp / 1000);
        values.put("msg_title", title);
        values.put("msg_body", message);
        values.put("msg_img", imageUrl);
        values.put("msg_id", messageId);
        values.put("extra_params", notifData);
        values.put("read_at", 0);
        values.put("valid_till", expiryTimeStamp);
        values.put("cta", userClickable);
        values.put("metric_delivered", delivered);
        values.put("metric_read", read);
        values.put("metric_media_viewed", media);
        getContentResolver().insert(InboxMetaData.CONTENT_URI, values);
        // The event is posted only after the insert call has returned.
        EventBus.getDefault().post(new NewNotificationEvent("New GCM Notification"));
    }

    /**
     * Every value is converted with String.valueOf, so a null value becomes the text "null". A
     * null bundle gives an empty map.
     */
    private static Map<String, String> convertBundleToMap(Bundle extras)
    {
        Map<String, String> map = new HashMap<String, String>();

        if (extras!=null)
        {
            Set<String> keySet = extras.keySet();

            for (String key : keySet)
            {
                map.put(key, String.valueOf(extras.get(key)));
            }

        }
        return map;
    }

    private void handleConnectNotifications(Bundle initData){
        //Handle connect notifications here
        mConnectGcmListener.onMessageReceived(convertBundleToMap(initData),this);
        // These Connect keys are read straight from the bundle; any missing one is null and is
        // stored as null, except the deeplink, which gets a default below.
        String title = initData.getString("tl");
        String message = initData.getString("msg");
        String deeplink = initData.getString("dl");
        String messageId = initData.getString("rId");
        String imageUrl = initData.getString("hurl");
        // Bundle.getLong returns 0 when "google.sent_time" is absent, so that case falls back to
        // the current time in milliseconds, matching the division by 1000 on save.
        Long timestamp = initData.getLong("google.sent_time");
        if(timestamp<=0){
            timestamp = System.currentTimeMillis();
        }

        long expiryTimeStamp = (System.currentTimeMillis() / 1000);
        expiryTimeStamp += (InboxSharedPreference.getInstance(getApplicationContext()).getPurgePeriod() * 86400);


        // Every extra is copied into a JSON object that is saved as extra_params. A key whose
        // value JSONObject rejects is logged and skipped, and the loop carries on.
        JSONObject obj = new JSONObject();
        for(String key : initData.keySet()) {
            try {
                obj.put(key,initData.get(key));
            } catch (JSONException e) {
                DLogger.e(TAG,"error in forming connect promotion message JSON");
            }
        }
        // The default deeplink carries no messageId, unlike the legacy path, which always appends
        // one.
        if(TextUtils.isEmpty(deeplink)){
            deeplink = "olaoperator://app/launch?landing_page=nf";
        }

        // Promotions are always saved as not clickable (cta false) and with the promotion type,
        // whatever the bundle contains.
        saveConnectPromotionNotificationToDB(Constants.NOTIFICATION_TYPE_PROMOTION,timestamp,title, message, imageUrl, expiryTimeStamp, false, messageId, deeplink, obj.toString());
    }
}
