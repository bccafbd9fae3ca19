/*
 * Turns a notification action name and its payload into the Intent that carries it out: placing a
 * call, starting navigation to a place, sharing text, opening the app's SOS page, or, for any
 * other name including rate, relaunching the app itself. The receiver calls it after the user taps
 * an action button. The returned Intent is given the new-task flag so it can be started from
 * outside an Activity.
 */
package com.lorvinor.android.operator.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Telephony;

public class ActionFactory {

    public static Intent getActionIntent(String action, String data, Context context) {

        PackageManager pm = context.getPackageManager();
        Intent notificationIntent = null;
        switch (action){
            case PushActionImpl.ACTION_CALL:
                // data is the phone number, e.g. "12345" becomes tel:12345, and ACTION_CALL places
                // the call without showing the dialer.
                Uri dial = Uri.parse("tel:" + data);
                notificationIntent = new Intent(Intent.ACTION_CALL, dial);
                break;
            case PushActionImpl.ACTION_NAVIGATE:
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+ data +"&mode=w");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // The intent is used only if the named maps package can handle it.
                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                   notificationIntent = mapIntent;
                }
                break;
            case PushActionImpl.ACTION_SHARE:
                String smsGateWay = Telephony.Sms.getDefaultSmsPackage(context);
                try {
                    notificationIntent = new Intent(Intent.ACTION_SEND);
                    notificationIntent.setType("text/plain");
                    notificationIntent.putExtra(Intent.EXTRA_TEXT, data);
                    // With no default SMS app, the share intent stays unpinned and any app that
                    // accepts plain text may take it.
                    if (smsGateWay != null) {
                        notificationIntent.setPackage(smsGateWay);
                    }
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case PushActionImpl.ACTION_SOS:
                Uri sosUri = Uri.parse("exampleapp://app/launch?landing_page=sos");
                Intent sosIntent = new Intent(Intent.ACTION_VIEW, sosUri);
                if (sosIntent.resolveActivity(context.getPackageManager()) != null) {
                    notificationIntent = sosIntent;
                }
                break;
            default:
                notificationIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        }
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return notificationIntent;
    }
}
