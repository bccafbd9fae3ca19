/*
 * Binds a layout whose RelativeLayout root holds one TextView, tvRating. It can be inflated on its
 * own, and ProfileHeaderBinding.bind also calls its bind for a nested view, so any failure here
 * also surfaces when the header is bound.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ProfileDriverRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRating;

  private ProfileDriverRatingBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDriverRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDriverRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root itself. addView below attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_driver_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDriverRatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    // With a single lookup, tv_rating is the only name this method can report as missing,
    // including when the header calls it for its nested view.
    missingId: {
      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The cast requires the view given to bind, including the header's driver_rating_bar view,
      // to be a RelativeLayout.
      return new ProfileDriverRatingBinding((RelativeLayout) rootView, tvRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
