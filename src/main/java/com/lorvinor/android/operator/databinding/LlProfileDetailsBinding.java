/*
 * Wraps a layout whose LinearLayout root holds one ListView, exposed as profileAttrs. inflate
 * builds the view tree and hands it to bind, which finds the list by id before constructing the
 * binding, so an instance always has both views.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class LlProfileDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView profileAttrs;

  private LlProfileDetailsBinding(@NonNull LinearLayout rootView, @NonNull ListView profileAttrs) {
    this.rootView = rootView;
    this.profileAttrs = profileAttrs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater returns the LinearLayout itself; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.ll_profile_details, parent, false);
    // parent must be non-null here. If bind then fails, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlProfileDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    // With one child, id only ever holds profile_attrs, so that is the only name the exception
    // below can report.
    missingId: {
      id = R.id.profile_attrs;
      ListView profileAttrs = ViewBindings.findChildViewById(rootView, id);
      if (profileAttrs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, even when
      // the list was found.
      return new LlProfileDetailsBinding((LinearLayout) rootView, profileAttrs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
