/*
 * Wraps the logged-session row layout in an object that exposes each view as a final field: a
 * RelativeLayout root with an icon, platform name and title text views, and a divider. inflate
 * creates the layout from resources and hands the root to bind. bind can also be called on a root
 * inflated elsewhere. bind checks all four children before building the object.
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

public final class ListItemLoggedSessionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivSessionIcon;

    @NonNull
    public final TextView tvSessionPlatformName;

    @NonNull
    public final TextView tvSessionTitle;

    @NonNull
    public final View viewItemDivider;

    private ListItemLoggedSessionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivSessionIcon, @NonNull TextView tvSessionPlatformName,
            @NonNull TextView tvSessionTitle, @NonNull View viewItemDivider) {
        this.rootView = rootView;
        this.ivSessionIcon = ivSessionIcon;
        this.tvSessionPlatformName = tvSessionPlatformName;
        this.tvSessionTitle = tvSessionTitle;
        this.viewItemDivider = viewItemDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLoggedSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLoggedSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row root rather than the parent; a true flag is
        // carried out by the explicit addView that follows.
        View root = inflater.inflate(R.layout.list_item_logged_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLoggedSessionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the shared error path with id
        // still holding the ID just searched; lookups run icon, platform name, title, divider, so
        // only the first missing one is reported.
        missingId: {
            id = R.id.iv_session_icon;
            ImageView ivSessionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSessionIcon == null) {
                break missingId;
            }

            id = R.id.tv_session_platform_name;
            TextView tvSessionPlatformName = ViewBindings.findChildViewById(rootView, id);
            if (tvSessionPlatformName == null) {
                break missingId;
            }

            id = R.id.tv_session_title;
            TextView tvSessionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSessionTitle == null) {
                break missingId;
            }

            id = R.id.view_item_divider;
            View viewItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewItemDivider == null) {
                break missingId;
            }

            return new ListItemLoggedSessionBinding((RelativeLayout) rootView, ivSessionIcon,
                    tvSessionPlatformName, tvSessionTitle, viewItemDivider);
        }
        // getResourceName gives the package:type/entry form of the ID, so the message names the
        // layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
