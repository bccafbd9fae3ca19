package com.lorvinor.connect.inapp.interfaces;

import com.lorvinor.connect.inapp.templates.InAppInfo;

/**
 * Receives templates once ready; image templates call it only after their image has loaded.
 */
public interface InAppNotificationListener {

    /**
     * Will be called from InApp handlers when In App is ready
     * @param inAppNotification InApp which is ready to be displayed.
     */
    void onInAppNotificationReady(InAppInfo inAppNotification);

    /**
     *
     * @param campaignId campaignID of the campaign for which the counts has to be updated in the local DB
     */
    void updateCampaign(String campaignId);
}
