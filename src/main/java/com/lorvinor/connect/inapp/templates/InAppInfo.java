/*
 * Base for in-app campaign templates, holding the campaign detail, network interface and ready
 * listener while each subclass supplies show(). A subclass either reports ready at once or calls
 * downloadInAppImage, whose result returns through the requester field to onImageSuccess or
 * onImageFailure. Views come from getContentView, clicks go through handleUri, and the
 * acknowledgment methods send shown, dismissed and clicked acks.
 */
package com.lorvinor.connect.inapp.templates;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.lorvinor.connect.inapp.ConnectInApp;
import com.lorvinor.connect.inapp.InAppImageResponse;
import com.lorvinor.connect.inapp.interfaces.IAcknowledgments;
import com.lorvinor.connect.inapp.interfaces.InAppActions;
import com.lorvinor.connect.inapp.interfaces.InAppNotificationListener;
import com.lorvinor.connect.inapp.models.CampaignDetail;
import com.lorvinor.connect.inbox.ConnectInbox;
import com.lorvinor.connect.inbox.InboxEntity;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.DataRequester;
import com.lorvinor.networkinterface.INetwork;

import java.lang.ref.WeakReference;

public abstract class InAppInfo implements IAcknowledgments {
    /**
     * This constant will be used to identify the object in inbox through campaign
     */
    private static final String TYPE_CAMPAIGN = "campaign";

    /**
     * Routes the network callback into the overridable image hooks, casting success responses to
     * InAppImageResponse.
     */
    private DataRequester mImageRequester = new DataRequester() {
        @Override
        public void onSuccess(Object response) {
            onImageSuccess((InAppImageResponse) response);
        }

        @Override
        public void onFailure(Throwable error) {
            onImageFailure(error);
        }
    };

    private INetwork mNetworkInterface;
    /**
     * Campaign detail which is associated with this InAppInfo object
     */
    public final CampaignDetail mCampaignDetail;

    public enum InAppType {
        DIALOG,
        SILENT,
        SNACK_BAR
    }

    /**
     * Assigned by each shown subclass constructor and read through getType.
     */
    protected InAppType mType;

    protected final InAppNotificationListener mInAppNotificationListener;


    InAppInfo(CampaignDetail campaignDetail, INetwork networkInterface, InAppNotificationListener inAppNotificationListener) {
        mCampaignDetail = campaignDetail;
        mNetworkInterface = networkInterface;
        mInAppNotificationListener = inAppNotificationListener;
    }

    protected void downloadInAppImage(String url, String tag) {
        // The network layer gets only a WeakReference; the requester field keeps the strong
        // reference while this object is reachable.
        mNetworkInterface.getInAppImage(new WeakReference<>(mImageRequester), 0, 0, url, tag);
    }

    /**
     * Does nothing by default; image templates override it to store the bitmap and notify the
     * listener.
     */
    protected void onImageSuccess(InAppImageResponse response) {

    }

    /**
     * Only logs, so after a failed download the listener never hears that this in-app is ready.
     */
    protected void onImageFailure(Throwable error) {
        OLog.d("Connect Inapp IMAGE onFailure", error.toString());
    }


    public abstract void show();

    /**
     * Takes the inflater from the dialog's context and delegates to the protected overload below.
     */
    public View getContentView(Dialog alertDialog) {
        LayoutInflater inflater = (LayoutInflater) alertDialog
                .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return getContentView(inflater, alertDialog);
    }

    /**
     * Returns null unless overridden; the silent and snack bar templates keep this default.
     */
    protected View getContentView(LayoutInflater inflater, Dialog alertDialog) {
        return null;
    }

    /**
     * Caches the campaign in the inbox only when cacheInbox equals "true" in any letter case and
     * channel is empty; validFrom and validTo must parse as long, or Long.parseLong throws
     * NumberFormatException.
     */
    protected final void addToInbox() {
        if (!TextUtils.isEmpty(mCampaignDetail.cacheInbox)
                && "true".equalsIgnoreCase(mCampaignDetail.cacheInbox)
                && TextUtils.isEmpty(mCampaignDetail.channel)) {

            InboxEntity importantInfoInboxEntity = new InboxEntity();
            importantInfoInboxEntity.type = TYPE_CAMPAIGN;
            importantInfoInboxEntity.entityId = mCampaignDetail.getCampaignId();
            importantInfoInboxEntity.validFrom = Long.parseLong(mCampaignDetail.validFrom);
            importantInfoInboxEntity.validTo = Long.parseLong(mCampaignDetail.validTo);
            importantInfoInboxEntity.details = new Gson().toJson(mCampaignDetail);
            // insert Popups also object entity into DB.
            ConnectInbox.getInstance().insert(importantInfoInboxEntity);
        }
    }

    /**
     * When no InAppActions is registered with ConnectInApp, the click URL is dropped without any
     * call.
     */
    protected void handleUri(Context context, String uri) {
        InAppActions inApp = ConnectInApp.getInstance().getInAppActions();
        if (inApp != null) {
            inApp.handleInAppClick(context, uri);
        }
    }

    public InAppType getType() {
        return mType;
    }

    @Override
    public void shown() {
        ConnectInApp.sendAck(mCampaignDetail, "shown");
    }

    @Override
    public void dismissed() {
        ConnectInApp.sendAck(mCampaignDetail, "dismissed");
    }

    @Override
    public void clicked() {
        ConnectInApp.sendAck(mCampaignDetail, "clicked");
    }
}
