/*
 * Provides snack bar content for a campaign: an icon bitmap, the message title, and the first
 * button's text and CTA. The image is fetched on show(), and on success the listener receives this
 * object, which also serves as the SnackBarData a handler reads.
 */
package com.lorvinor.connect.inapp.templates;

import android.graphics.Bitmap;

import com.lorvinor.connect.inapp.InAppImageResponse;
import com.lorvinor.connect.inapp.interfaces.InAppNotificationListener;
import com.lorvinor.connect.inapp.interfaces.SnackBarData;
import com.lorvinor.connect.inapp.models.Button;
import com.lorvinor.connect.inapp.models.CampaignDetail;
import com.lorvinor.connect.utils.Utils;
import com.lorvinor.networkinterface.INetwork;

/**
 * Template 5: Snackbar Style (Icon + Headline + Action Button)
 */
public class InAppTemplate5Info extends InAppInfo implements SnackBarData {

    private static final String TAG = InAppTemplate5Info.class.getName();

    private Bitmap mImage;

    public InAppTemplate5Info(CampaignDetail campaignDetail, INetwork networkInterface, InAppNotificationListener inAppNotificationListener) {
        super(campaignDetail, networkInterface, inAppNotificationListener);
        mType = InAppType.SNACK_BAR;
    }

    @Override
    public void show() {
        // Without buttons no download starts, so this campaign never reports ready.
        if (Utils.notEmpty(mCampaignDetail.getButtons())) {
            downloadInAppImage(mCampaignDetail.getImageUrl(), TAG);
        }
    }

    @Override
    protected void onImageSuccess(InAppImageResponse response) {
        // No inbox caching here, unlike the third template.
        mImage = response.getBitmap();
        mInAppNotificationListener.onInAppNotificationReady(this);
    }

    @Override
    public Bitmap getImage() {
        return mImage;
    }

    @Override
    public String getMessage() {
        return mCampaignDetail.msgTitle;
    }

    @Override
    public String getActionText() {
        // Returns null when the campaign has no buttons; getActionCta follows the same rule.
        if (Utils.notEmpty(mCampaignDetail.getButtons())) {
            Button button = mCampaignDetail.getButtons().get(0);
            return button.getTitle();
        }
        return null;
    }

    @Override
    public String getActionCta() {
        if (Utils.notEmpty(mCampaignDetail.getButtons())) {
            Button button = mCampaignDetail.getButtons().get(0);
            return button.getCtaUrl();
        }
        return null;
    }

    @Override
    public void shown() {
        super.shown();
        // Besides the shown ack, asks the listener to update this campaign by its id.
        mInAppNotificationListener.updateCampaign(mCampaignDetail.getCampaignId());
    }
}
