/*
 * Binds a FrameLayout-rooted layout holding a title TextView, an accept Button, a body TextView
 * and a count TextView. inflate builds R.layout.fragment_tnc, and bind looks up the four children
 * by ID in that order. bind returns an immutable holder, or throws a NullPointerException naming
 * the first missing view.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentTncBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView blockerTitle;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final TextView tvBlockerBody;

  @NonNull
  public final TextView tvTncCount;

  /**
   * Private, so it is reached only from bind once all four views were found; every field is
   * therefore non-null.
   */
  private FragmentTncBinding(@NonNull FrameLayout rootView, @NonNull TextView blockerTitle,
      @NonNull Button buttonAccept, @NonNull TextView tvBlockerBody, @NonNull TextView tvTncCount) {
    this.rootView = rootView;
    this.blockerTitle = blockerTitle;
    this.buttonAccept = buttonAccept;
    this.tvBlockerBody = tvBlockerBody;
    this.tvTncCount = tvTncCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, is returned and bound; the parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tnc, parent, false);
    // With true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTncBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Stops at the first missing view. For example, if button_accept is missing, id is left at
    // R.id.button_accept, and tv_blocker_body and tv_tnc_count are never searched.
    missingId: {
      id = R.id.blocker_title;
      TextView blockerTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockerTitle == null) {
        break missingId;
      }

      id = R.id.button_accept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.tv_blocker_body;
      TextView tvBlockerBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockerBody == null) {
        break missingId;
      }

      id = R.id.tv_tnc_count;
      TextView tvTncCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTncCount == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. A root that is not a FrameLayout causes a
      // ClassCastException.
      return new FragmentTncBinding((FrameLayout) rootView, blockerTitle, buttonAccept,
          tvBlockerBody, tvTncCount);
    }
    // Converts the failed ID to its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
