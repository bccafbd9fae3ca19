/*
 * Wraps the acknowledgement notification row layout in an object with one typed field per view: a
 * RelativeLayout root with a type image and body, date, time and title texts. inflate inflates the
 * layout and delegates to bind, and bind can also wrap a root inflated elsewhere. bind finds all
 * five children before constructing the object, so callers never see a partly filled binding.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemNotificationZendeskAckBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that every instance is built by bind after each view has been found.
     */
    private ListItemNotificationZendeskAckBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivType, @NonNull TextView tvBody, @NonNull TextView tvDate,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivType = ivType;
        this.tvBody = tvBody;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemNotificationZendeskAckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNotificationZendeskAckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated against the parent without attaching, so the inflater returns the
        // row itself; when attachToParent is true, addView then adds it to the parent.
        View root = inflater.inflate(R.layout.list_item_notification_zendesk_ack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNotificationZendeskAckBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id, searches below the root and breaks out on null, leaving id on the
        // first missing view; for a layout lacking only the time text, the type, body and date
        // checks pass and the message names tv_time.
        missingId: {
            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tv_body;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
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

            // A root that is not a RelativeLayout makes this cast throw ClassCastException, but
            // only after all five lookups have succeeded.
            return new ListItemNotificationZendeskAckBinding((RelativeLayout) rootView, ivType,
                    tvBody, tvDate, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
