/*
 * Wraps the logout row layout, a RelativeLayout root with an icon and a title text view, in an
 * object holding typed references to both. inflate builds the layout and passes its root to bind.
 * bind finds each child and throws if either is absent; otherwise it builds the object. bind also
 * works on a root inflated elsewhere.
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

public final class ListItemLoggedSessionLogoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLogoutIcon;

    @NonNull
    public final TextView tvLogoutAllTitle;

    private ListItemLoggedSessionLogoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivLogoutIcon, @NonNull TextView tvLogoutAllTitle) {
        this.rootView = rootView;
        this.ivLogoutIcon = ivLogoutIcon;
        this.tvLogoutAllTitle = tvLogoutAllTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout the binding was built from, the top view of the inflated
        // row.
        return rootView;
    }

    @NonNull
    public static ListItemLoggedSessionLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLoggedSessionLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the row's root itself; the flag only
        // controls the addView call below.
        View root = inflater.inflate(R.layout.list_item_logged_session_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLoggedSessionLogoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon then title; if the icon is missing, the title is never searched and the
        // exception names iv_logout_icon.
        missingId: {
            id = R.id.iv_logout_icon;
            ImageView ivLogoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoutIcon == null) {
                break missingId;
            }

            id = R.id.tv_logout_all_title;
            TextView tvLogoutAllTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLogoutAllTitle == null) {
                break missingId;
            }

            return new ListItemLoggedSessionLogoutBinding((RelativeLayout) rootView, ivLogoutIcon,
                    tvLogoutAllTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
