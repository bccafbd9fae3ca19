/*
 * Wraps the driver-logged notification card layout in an object with typed fields for its avatar
 * and type images and its body, date, time and title texts. The root is a CardView, and bind
 * exposes it twice, as the private root and as the public cardView1 field, so both refer to the
 * same view. inflate builds the layout and calls bind. bind finds the six children in order and
 * throws on the first one that is absent.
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

public final class ListItemNotificationDriverLoggedBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Holds the root card itself, not a child card; bind assigns it by casting rootView, so it
     * needs no lookup.
     */
    @NonNull
    public final CardView cardView1;

    @NonNull
    public final ImageView ivAvatar;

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

    private ListItemNotificationDriverLoggedBinding(@NonNull CardView rootView,
            @NonNull CardView cardView1, @NonNull ImageView ivAvatar, @NonNull ImageView ivType,
            @NonNull TextView tvBody, @NonNull TextView tvDate, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardView1 = cardView1;
        this.ivAvatar = ivAvatar;
        this.ivType = ivType;
        this.tvBody = tvBody;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemNotificationDriverLoggedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNotificationDriverLoggedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params; attaching is left to the addView below so
        // that bind receives the card root.
        View root = inflater.inflate(R.layout.list_item_notification_driver_logged, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNotificationDriverLoggedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a CardView fails with
            // ClassCastException before any missing-ID check runs.
            CardView cardView = (CardView) rootView;

            // id tracks the ID of the current lookup so that the error path after the block can
            // name it; for example, a layout with no date text leaves id at R.id.tv_date.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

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

            return new ListItemNotificationDriverLoggedBinding((CardView) rootView, cardView,
                    ivAvatar, ivType, tvBody, tvDate, tvTime, tvTitle);
        }
        // Reached only through a break, because the block otherwise returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
