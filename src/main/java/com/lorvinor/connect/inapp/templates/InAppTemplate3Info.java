/*
 * Shows a dialog with a headline, description, large image and one primary action button. Like the
 * first template, it downloads the image on show(), then stores it and reports ready. It also
 * offers the campaign to the inbox, and its view serves as the base that the fourth template
 * extends.
 */
package com.lorvinor.connect.inapp.templates;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvinor.connect.R;
import com.lorvinor.connect.inapp.ConnectInApp;
import com.lorvinor.connect.inapp.InAppImageResponse;
import com.lorvinor.connect.inapp.interfaces.InAppNotificationListener;
import com.lorvinor.connect.inapp.models.Button;
import com.lorvinor.connect.inapp.models.CampaignDetail;
import com.lorvinor.connect.utils.Utils;
import com.lorvinor.customer.app.OLog;
import com.lorvinor.networkinterface.INetwork;

import java.util.List;

/**
 * Template 3 : Broadcast (Headline +Text + Large Image + Primary Action Button)
 */
public class InAppTemplate3Info extends InAppInfo {
    private static final String TAG = InAppTemplate3Info.class.getName();
    /**
     * Filled only by onImageSuccess, so the bitmap is null for any view built before the image
     * loads.
     */
    private Bitmap mBitmap;

    InAppTemplate3Info(CampaignDetail details, INetwork networkInterface, InAppNotificationListener inAppNotificationListener) {
        super(details, networkInterface, inAppNotificationListener);
        mType = InAppType.DIALOG;
    }

    @Override
    public void show() {
        downloadInAppImage(mCampaignDetail.getImageUrl(), TAG);
    }

    @Override
    protected void onImageSuccess(InAppImageResponse response) {
        OLog.d("Connect Inapp IMAGE onSuccess" , "onSuccess ");
        mBitmap = response.getBitmap();
        mInAppNotificationListener.onInAppNotificationReady(this);
        // Runs after the ready callback, so inbox caching happens whenever the image loads,
        // subject to the cacheInbox and channel checks in addToInbox.
        addToInbox();
    }

    @Override
    protected View getContentView(LayoutInflater inflater, final Dialog alertDialog) {
        View view = inflater.inflate(R.layout.fragment_dialog_template_3, null, false);

        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(mBitmap);

        ((TextView) view.findViewById(R.id.textHeader)).setText(mCampaignDetail.msgTitle);
        ((TextView) view.findViewById(R.id.textDesc)).setText(mCampaignDetail.msgDesc);

        final List<Button> listButtons = mCampaignDetail.getButtons();
        // With no buttons, the primary button keeps its layout text and gets no click listener.
        if (Utils.notEmpty(listButtons)) {
            final Button primaryButtonDetails = listButtons.get(0);
            TextView primaryButton = view.findViewById(R.id.btn_primary_action);
            primaryButton.setText(primaryButtonDetails.getTitle());
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the first button's CTA, acks the click and closes the dialog, in that
                    // order.
                    handleUri(alertDialog.getContext(), primaryButtonDetails.getCtaUrl());
                    ConnectInApp.sendAck(mCampaignDetail, "clicked");
                    alertDialog.dismiss();
                }
            });
        }

        return view;
    }
}
