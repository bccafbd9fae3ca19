/*
 * Wraps the payment details row layout in an object that exposes each view as a typed field. The
 * layout is a RelativeLayout root with a verification status image, a separator, and attribute
 * name, attribute value and status label texts. inflate builds the layout and passes the root to
 * bind. bind finds the five children in a fixed order and throws on the first absent one;
 * otherwise it constructs the object.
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

public final class ListItemPaymentDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivVerificationStatus;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvAttrName;

    @NonNull
    public final TextView tvAttrValue;

    @NonNull
    public final TextView tvStatusLabel;

    private ListItemPaymentDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivVerificationStatus, @NonNull View separator,
            @NonNull TextView tvAttrName, @NonNull TextView tvAttrValue,
            @NonNull TextView tvStatusLabel) {
        this.rootView = rootView;
        this.ivVerificationStatus = ivVerificationStatus;
        this.separator = separator;
        this.tvAttrName = tvAttrName;
        this.tvAttrValue = tvAttrValue;
        this.tvStatusLabel = tvStatusLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, leaving the row detached with no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the inflater's return value as the row root; the parent only shapes
        // its layout params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.list_item_payment_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPaymentDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go status image, separator, name, value, status label; a break at any step
            // skips the rest and leaves id on the failed ID, so a missing separator yields a
            // message naming separator.
            id = R.id.iv_verification_status;
            ImageView ivVerificationStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivVerificationStatus == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tv_attr_name;
            TextView tvAttrName = ViewBindings.findChildViewById(rootView, id);
            if (tvAttrName == null) {
                break missingId;
            }

            id = R.id.tv_attr_value;
            TextView tvAttrValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAttrValue == null) {
                break missingId;
            }

            id = R.id.tv_status_label;
            TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusLabel == null) {
                break missingId;
            }

            return new ListItemPaymentDetailsBinding((RelativeLayout) rootView, ivVerificationStatus,
                    separator, tvAttrName, tvAttrValue, tvStatusLabel);
        }
        // Control reaches here only after a break, with id set to the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
