/*
 * Represents a silent campaign with no image or view: show() reports it ready to the listener at
 * once, and getContentView stays the base version returning null.
 */
package com.lorvinor.connect.inapp.templates;

import com.lorvinor.connect.inapp.interfaces.InAppNotificationListener;
import com.lorvinor.connect.inapp.models.CampaignDetail;
import com.lorvinor.networkinterface.INetwork;

class InAppTemplate2Info extends InAppInfo {

    public InAppTemplate2Info(CampaignDetail campaignDetail, INetwork networkInterface, InAppNotificationListener inAppNotificationListener) {
        super(campaignDetail, networkInterface, inAppNotificationListener);
        mType = InAppType.SILENT;
    }

    @Override
    public void show() {
        mInAppNotificationListener.onInAppNotificationReady(this);
    }
}
