/*
 * Binds a header layout whose RelativeLayout root holds two ImageViews, a RelativeLayout, a
 * TextView and a nested view bound through ProfileDriverRatingBinding. inflate builds the tree and
 * calls bind, which finds each child by id in order. For the nested view it runs the other
 * binding's bind, so a header binding exists only if both levels are complete. Callers reach the
 * rating text through driverRatingBar rather than through a field of their own.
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

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a full binding rather than a view, so the nested root is driverRatingBar.getRoot() and
   * its text view is driverRatingBar.tvRating.
   */
  @NonNull
  public final ProfileDriverRatingBinding driverRatingBar;

  @NonNull
  public final ImageView ivEditPhoto;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlPrimaryInfo;

  @NonNull
  public final TextView tvProfileName;

  private ProfileHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ProfileDriverRatingBinding driverRatingBar, @NonNull ImageView ivEditPhoto,
      @NonNull ImageView ivImage, @NonNull RelativeLayout rlPrimaryInfo,
      @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.driverRatingBar = driverRatingBar;
    this.ivEditPhoto = ivEditPhoto;
    this.ivImage = ivImage;
    this.rlPrimaryInfo = rlPrimaryInfo;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to addView so that the returned view is this root, not the
    // parent.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.driver_rating_bar;
      // Found as a plain View, because its type is checked by the nested bind, which casts it to
      // RelativeLayout.
      View driverRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (driverRatingBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups and throws on its own if tv_rating is missing, reporting
      // tv_rating rather than driver_rating_bar. So a broken rating view is what gets reported
      // even when iv_edit_photo is also missing.
      ProfileDriverRatingBinding binding_driverRatingBar = ProfileDriverRatingBinding.bind(driverRatingBar);

      id = R.id.iv_edit_photo;
      ImageView ivEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPhoto == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_primary_info;
      RelativeLayout rlPrimaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPrimaryInfo == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // binding_driverRatingBar is passed here, not the raw view, to match the constructor's
      // parameter type.
      return new ProfileHeaderBinding((RelativeLayout) rootView, binding_driverRatingBar,
          ivEditPhoto, ivImage, rlPrimaryInfo, tvProfileName);
    }
    // Only failed lookups in this method reach here; a failure inside the nested bind throws from
    // there with its own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
