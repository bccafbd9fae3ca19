/*
 * Wraps the language picker row layout, a RelativeLayout root holding a checked text view and a
 * separator, in an object with one typed field per view. Instances come only from the static
 * factories. inflate builds the layout and passes its root to bind, and bind can also wrap a root
 * inflated elsewhere. bind checks each required child, so a returned object never holds a null
 * view.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemLanguagePickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckedTextView acctvLanguageDisplayText;

    @NonNull
    public final View viewListSeparator;

    private ListItemLanguagePickerBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatCheckedTextView acctvLanguageDisplayText,
            @NonNull View viewListSeparator) {
        this.rootView = rootView;
        this.acctvLanguageDisplayText = acctvLanguageDisplayText;
        this.viewListSeparator = viewListSeparator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater give the root the parent's layout
        // params while still returning the root itself, which is what bind needs; attaching
        // happens afterward.
        View root = inflater.inflate(R.layout.list_item_language_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLanguagePickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the view that was
            // missing; if the text view is found but the separator is not, the message names
            // view_list_separator.
            id = R.id.acctv_language_display_text;
            AppCompatCheckedTextView acctvLanguageDisplayText = ViewBindings.findChildViewById(rootView, id);
            if (acctvLanguageDisplayText == null) {
                break missingId;
            }

            id = R.id.view_list_separator;
            View viewListSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewListSeparator == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a RelativeLayout.
            return new ListItemLanguagePickerBinding((RelativeLayout) rootView,
                    acctvLanguageDisplayText, viewListSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
