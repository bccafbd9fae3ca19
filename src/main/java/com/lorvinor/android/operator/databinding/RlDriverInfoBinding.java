/*
 * Binds the rl_driver_info layout: a RelativeLayout root with an icon ImageView and three
 * TextViews for the driver, rating and status. Both inflate overloads end in bind, which resolves
 * the four children by id in declaration order and builds the binding only if every one exists. A
 * missing child aborts with a NullPointerException that carries the resource name of that id.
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

public final class RlDriverInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDriverIcon;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvDriverRating;

  @NonNull
  public final TextView tvDriverStatus;

  private RlDriverInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDriverIcon,
      @NonNull TextView tvDriver, @NonNull TextView tvDriverRating,
      @NonNull TextView tvDriverStatus) {
    this.rootView = rootView;
    this.ivDriverIcon = ivDriverIcon;
    this.tvDriver = tvDriver;
    this.tvDriverRating = tvDriverRating;
    this.tvDriverStatus = tvDriverStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching, when requested, happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rl_driver_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlDriverInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break at the first absent view, and id keeps that view's id
    // for the message; e.g. a missing tv_driver_rating stops the search before tv_driver_status is
    // looked up.
    missingId: {
      id = R.id.iv_driver_icon;
      ImageView ivDriverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverIcon == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_driver_rating;
      TextView tvDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      id = R.id.tv_driver_status;
      TextView tvDriverStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverStatus == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new RlDriverInfoBinding((RelativeLayout) rootView, ivDriverIcon, tvDriver,
          tvDriverRating, tvDriverStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
