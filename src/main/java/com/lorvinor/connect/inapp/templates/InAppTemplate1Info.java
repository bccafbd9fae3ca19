/*
 * Shows a dialog with one large image and a single action text. show() only starts the image
 * download; once the bitmap arrives it is stored and the listener is told this template is ready.
 * After that, getContentView can build the view from that bitmap and the first campaign button.
 */
package com.lorvinor.connect.inapp.templates;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
 * Template 1 : Broadcast (Large Image + OK Button)
 */
public class InAppTemplate1Info extends InAppInfo {
    private static final String TAG = InAppTemplate1Info.class.getName();
    /**
     * Null until onImageSuccess runs, so a view built before that shows no image.
     */
    private Bitmap mBitmap;

    InAppTemplate1Info(CampaignDetail details, INetwork networkInterface, InAppNotificationListener inAppNotificationListener) {
        super(details, networkInterface, inAppNotificationListener);
        mType = InAppType.DIALOG;
    }

    @Override
    public void show() {
        downloadInAppImage(mCampaignDetail.getImageUrl(), TAG);
    }

    @Override
    public void onImageSuccess(InAppImageResponse response) {
        OLog.d("Connect Inapp IMAGE onSuccess" , "onSuccess ");
        mBitmap = response.getBitmap();
        mInAppNotificationListener.onInAppNotificationReady(this);
    }

    @Override
    protected View getContentView(LayoutInflater inflater, final Dialog alertDialog) {
        View view = inflater.inflate(R.layout.fragment_dialog_template_1, null, false);

        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(mBitmap);

        TextView itemMessage = view.findViewById(R.id.item_message);
        // The first button, if any. No button or a blank title falls back to the okay text.
        List<Button> buttonList = mCampaignDetail.getButtons();
        // Only the first button is used, and any later buttons are ignored.
        final Button buttonDetails = Utils.notEmpty(buttonList) ? buttonList.get(0) : null;
        if (null != buttonDetails && !TextUtils.isEmpty(buttonDetails.getTitle())) {
            itemMessage.setText(buttonDetails.getTitle());
        } else {
            itemMessage.setText(R.string.okay_text);
        }
        // The fallback only changes the text: a button with a blank title still supplies its CTA
        // on click, while with no buttons the click just acks and dismisses.
        itemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != buttonDetails) {
                    handleUri(alertDialog.getContext(), buttonDetails.getCtaUrl());
                }
                // The clicked ack and the dismissal happen on every click, with or without a CTA
                // to handle.
                ConnectInApp.sendAck(mCampaignDetail, "clicked");
                alertDialog.dismiss();
            }
        });
        return view;
    }
}
