/*
 * Wraps the car performance card layout in an object with typed fields for its avatar image and
 * its eleven text views. These are labels for bookings, drivers, earnings and kilometres; values
 * for drivers, earnings, kilometres and rides; and a balance status, a status and a title. The
 * CardView root is held twice, privately as the root and publicly as cvBoardCarStats. inflate
 * builds the layout and hands its root to bind. bind finds each child in a fixed order and throws
 * on the first that is absent.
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

public final class ListItemPerformanceCarBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the root card itself; bind takes it from the cast root, so no child with its own
     * ID is looked up for it.
     */
    @NonNull
    public final CardView cvBoardCarStats;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvBookingsLbl;

    @NonNull
    public final TextView tvCurrentBalanceStatus;

    @NonNull
    public final TextView tvDriverValue;

    @NonNull
    public final TextView tvDriversLbl;

    @NonNull
    public final TextView tvEarningsLbl;

    @NonNull
    public final TextView tvEarningsValue;

    @NonNull
    public final TextView tvKilometersValue;

    @NonNull
    public final TextView tvKmsLbl;

    @NonNull
    public final TextView tvRidesValue;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; the only caller is bind, which passes only views it has found or cast from the
     * root, so every field holds a non-null view.
     */
    private ListItemPerformanceCarBinding(@NonNull CardView rootView,
            @NonNull CardView cvBoardCarStats, @NonNull ImageView ivAvatar,
            @NonNull TextView tvBookingsLbl, @NonNull TextView tvCurrentBalanceStatus,
            @NonNull TextView tvDriverValue, @NonNull TextView tvDriversLbl,
            @NonNull TextView tvEarningsLbl, @NonNull TextView tvEarningsValue,
            @NonNull TextView tvKilometersValue, @NonNull TextView tvKmsLbl,
            @NonNull TextView tvRidesValue, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvBoardCarStats = cvBoardCarStats;
        this.ivAvatar = ivAvatar;
        this.tvBookingsLbl = tvBookingsLbl;
        this.tvCurrentBalanceStatus = tvCurrentBalanceStatus;
        this.tvDriverValue = tvDriverValue;
        this.tvDriversLbl = tvDriversLbl;
        this.tvEarningsLbl = tvEarningsLbl;
        this.tvEarningsValue = tvEarningsValue;
        this.tvKilometersValue = tvKilometersValue;
        this.tvKmsLbl = tvKmsLbl;
        this.tvRidesValue = tvRidesValue;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same object as cvBoardCarStats.
        return rootView;
    }

    @NonNull
    public static ListItemPerformanceCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPerformanceCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false means the inflater returns the card root rather than the parent; the
        // parent, if given, still supplies layout params, and addView below attaches when asked.
        View root = inflater.inflate(R.layout.list_item_performance_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPerformanceCarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than a missing-ID message.
            CardView cvBoardCarStats = (CardView) rootView;

            // id is reassigned before each of the twelve lookups so the break leaves it on the
            // first missing view. For example, if the avatar and the first five texts are found
            // but tv_earnings_value is absent, the message names it. The kilometres value, kms
            // label, rides value, status and title lookups then never run.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_bookings_lbl;
            TextView tvBookingsLbl = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingsLbl == null) {
                break missingId;
            }

            // The ID keeps its mixed-case entry name tv_currentBalance_status, which is the name a
            // missing-view message would show.
            id = R.id.tv_currentBalance_status;
            TextView tvCurrentBalanceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentBalanceStatus == null) {
                break missingId;
            }

            id = R.id.tv_driver_value;
            TextView tvDriverValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverValue == null) {
                break missingId;
            }

            id = R.id.tv_drivers_lbl;
            TextView tvDriversLbl = ViewBindings.findChildViewById(rootView, id);
            if (tvDriversLbl == null) {
                break missingId;
            }

            id = R.id.tv_earnings_lbl;
            TextView tvEarningsLbl = ViewBindings.findChildViewById(rootView, id);
            if (tvEarningsLbl == null) {
                break missingId;
            }

            id = R.id.tv_earnings_value;
            TextView tvEarningsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvEarningsValue == null) {
                break missingId;
            }

            id = R.id.tv_kilometers_value;
            TextView tvKilometersValue = ViewBindings.findChildViewById(rootView, id);
            if (tvKilometersValue == null) {
                break missingId;
            }

            id = R.id.tv_kms_lbl;
            TextView tvKmsLbl = ViewBindings.findChildViewById(rootView, id);
            if (tvKmsLbl == null) {
                break missingId;
            }

            id = R.id.tv_rides_value;
            TextView tvRidesValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRidesValue == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Passes the cast root twice, once as the root and once as cvBoardCarStats.
            return new ListItemPerformanceCarBinding((CardView) rootView, cvBoardCarStats, ivAvatar,
                    tvBookingsLbl, tvCurrentBalanceStatus, tvDriverValue, tvDriversLbl,
                    tvEarningsLbl, tvEarningsValue, tvKilometersValue, tvKmsLbl, tvRidesValue,
                    tvStatus, tvTitle);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message;
        // the block returns on success, so only a break reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
