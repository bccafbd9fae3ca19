/*
 * Binds the list_item_performance_single_driver layout, rooted at a LinearLayout, to fields for a
 * vehicle image and several text views. Both inflate overloads build the view tree and pass it to
 * bind; bind can also be called directly on a tree inflated elsewhere. bind looks up each required
 * child id and, once all are found, constructs the binding through the private constructor. Any
 * absent id aborts construction with an exception that names the id.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemPerformanceSingleDriverBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. Unlike the other fields it is not found by id
   * but cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final TextView tvCollectionText;

  @NonNull
  public final TextView tvCollectionValue;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvLoginHoursText;

  @NonNull
  public final TextView tvLoginHoursValue;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvRidesText;

  @NonNull
  public final TextView tvRidesValue;

  /**
   * Private, so the only way to get an instance is through bind, after every child lookup has
   * returned a non-null view.
   */
  private ListItemPerformanceSingleDriverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVehicle, @NonNull TextView tvCollectionText,
      @NonNull TextView tvCollectionValue, @NonNull TextView tvLicense,
      @NonNull TextView tvLoginHoursText, @NonNull TextView tvLoginHoursValue,
      @NonNull TextView tvModel, @NonNull TextView tvRidesText, @NonNull TextView tvRidesValue) {
    this.rootView = rootView;
    this.ivVehicle = ivVehicle;
    this.tvCollectionText = tvCollectionText;
    this.tvCollectionValue = tvCollectionValue;
    this.tvLicense = tvLicense;
    this.tvLoginHoursText = tvLoginHoursText;
    this.tvLoginHoursValue = tvLoginHoursValue;
    this.tvModel = tvModel;
    this.tvRidesText = tvRidesText;
    this.tvRidesValue = tvRidesValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent; the returned root is not attached and carries
   * no parent layout parameters.
   */
  @NonNull
  public static ListItemPerformanceSingleDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it
   * unconditionally in that branch.
   */
  @NonNull
  public static ListItemPerformanceSingleDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested; parent is passed only for
    // layout parameters, and addView below performs the attach.
    View root = inflater.inflate(R.layout.list_item_performance_single_driver, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a bind failure leaves the new view already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nine children in sequence; the first null result ends the block, and the exception
   * reports that id. If all are found, the root is cast to LinearLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static ListItemPerformanceSingleDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so the error path can report exactly
      // which one failed.
      id = R.id.iv_vehicle;
      ImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.tv_collection_text;
      TextView tvCollectionText = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionText == null) {
        break missingId;
      }

      id = R.id.tv_collection_value;
      TextView tvCollectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionValue == null) {
        break missingId;
      }

      id = R.id.tv_license;
      TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tv_login_hours_text;
      TextView tvLoginHoursText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHoursText == null) {
        break missingId;
      }

      id = R.id.tv_login_hours_value;
      TextView tvLoginHoursValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHoursValue == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_rides_text;
      TextView tvRidesText = ViewBindings.findChildViewById(rootView, id);
      if (tvRidesText == null) {
        break missingId;
      }

      id = R.id.tv_rides_value;
      TextView tvRidesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRidesValue == null) {
        break missingId;
      }

      // All nine children were found, so no constructor argument can be null here.
      return new ListItemPerformanceSingleDriverBinding((LinearLayout) rootView, ivVehicle,
          tvCollectionText, tvCollectionValue, tvLicense, tvLoginHoursText, tvLoginHoursValue,
          tvModel, tvRidesText, tvRidesValue);
    }
    // getResourceName gives the readable resource name for the failing id, which is added to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
