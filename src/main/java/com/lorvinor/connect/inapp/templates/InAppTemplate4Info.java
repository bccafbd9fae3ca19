/*
 * Adds a secondary action button to the third template's dialog. It reuses that template's image
 * download, ready callback, inbox caching and view, then wires the second campaign button onto the
 * extra button.
 */
package com.lorvinor.connect.inapp.templates;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvinor.connect.R;
import com.lorvinor.connect.inapp.ConnectInApp;
import com.lorvinor.connect.inapp.interfaces.InAppNotificationListener;
import com.lorvinor.connect.inapp.models.Button;
import com.lorvinor.connect.inapp.models.CampaignDetail;
import com.lorvinor.networkinterface.INetwork;

import java.util.List;

/**
 * Template 4: Broadcast (Headline + Text + Large Image + Primary Action Button + Secondary Action Button)
 */
public class InAppTemplate4Info extends InAppTemplate3Info {


    /**
     * Sets no type itself; DIALOG comes from the parent constructor.
     */
    public InAppTemplate4Info(CampaignDetail details, INetwork networkInterface, InAppNotificationListener inAppNotificationListener) {
        super(details, networkInterface, inAppNotificationListener);
    }

    @Override
    protected View getContentView(LayoutInflater inflater, final Dialog alertDialog) {
        // The parent builds the full view, including the image, the texts and the primary button
        // from the first entry.
        View view = super.getContentView(inflater, alertDialog);

        ((TextView) view.findViewById(R.id.textDesc)).setText(mCampaignDetail.msgDesc);

        final List<Button> listButtons = mCampaignDetail.getButtons();
        // Needs at least two buttons; with only one, for example, the secondary button is left as
        // laid out, with no listener.
        if (listButtons != null && listButtons.size() > 1) {
            final Button secondaryButtonDetails = listButtons.get(1);
            TextView secondaryButton = view.findViewById(R.id.btn_primary_secondary);
            secondaryButton.setText(secondaryButtonDetails.getTitle());
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleUri(alertDialog.getContext(), secondaryButtonDetails.getCtaUrl());
                    ConnectInApp.sendAck(mCampaignDetail, "clicked");
                    alertDialog.dismiss();
                }
            });
        }

        return view;
    }
}
