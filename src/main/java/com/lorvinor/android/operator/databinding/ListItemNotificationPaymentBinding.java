/*
 * Wraps the payment notification card layout in an object with typed fields for its type image and
 * its date, details, time and title texts. The CardView root is held both as the private root and
 * as the public cardView1 field, which are the same object. inflate creates the layout and passes
 * its root to bind. bind checks the five children in a fixed order before building the object.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemNotificationPaymentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same view as getRoot returns; bind fills it from the cast root instead of a child lookup.
     */
    @NonNull
    public final CardView cardView1;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ListItemNotificationPaymentBinding(@NonNull CardView rootView,
            @NonNull CardView cardView1, @NonNull ImageView ivType, @NonNull TextView tvDate,
            @NonNull TextView tvDetails, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardView1 = cardView1;
        this.ivType = ivType;
        this.tvDate = tvDate;
        this.tvDetails = tvDetails;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemNotificationPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so the returned row has no parent and no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNotificationPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_notification_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNotificationPaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting first means a root of the wrong type throws ClassCastException even if all
            // children would be found.
            CardView cardView = (CardView) rootView;

            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // If date is found but details is not, the break leaves id at R.id.tv_details and the
            // message names tv_details; time and title are then never searched.
            id = R.id.tv_details;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ListItemNotificationPaymentBinding((CardView) rootView, cardView, ivType,
                    tvDate, tvDetails, tvTime, tvTitle);
        }
        // The resource name goes into the message so the failure identifies the layout ID rather
        // than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
