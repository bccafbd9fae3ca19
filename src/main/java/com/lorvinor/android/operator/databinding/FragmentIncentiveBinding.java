/*
 * Binds the fragment_incentive layout, whose root is a SwipeRefreshLayout. inflate creates the
 * tree and hands its root to bind. bind looks up five children by ID in a fixed order and builds
 * the instance only if each is found, throwing with the missing ID's resource name otherwise. The
 * swipe container field is the root cast to its type rather than a looked-up child, so getRoot()
 * and srlIncentivesSwipeContainer are the same object.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentIncentiveBinding implements ViewBinding {
  /**
   * Same instance as srlIncentivesSwipeContainer, kept private so that getRoot can return it typed
   * as SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout flIncentive;

  @NonNull
  public final LinearLayout llIncentiveErrorEmpty;

  @NonNull
  public final RecyclerView rvCarIncentive;

  /**
   * Always the root view, because bind fills it by casting rootView instead of searching for an
   * ID.
   */
  @NonNull
  public final SwipeRefreshLayout srlIncentivesSwipeContainer;

  @NonNull
  public final TextView tvIncentiveErrorMsg;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so every instance comes from bind with all six views already checked as non-null.
   */
  private FragmentIncentiveBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout flIncentive, @NonNull LinearLayout llIncentiveErrorEmpty,
      @NonNull RecyclerView rvCarIncentive,
      @NonNull SwipeRefreshLayout srlIncentivesSwipeContainer, @NonNull TextView tvIncentiveErrorMsg,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.flIncentive = flIncentive;
    this.llIncentiveErrorEmpty = llIncentiveErrorEmpty;
    this.rvCarIncentive = rvCarIncentive;
    this.srlIncentivesSwipeContainer = srlIncentivesSwipeContainer;
    this.tvIncentiveErrorMsg = tvIncentiveErrorMsg;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params, then attaches manually; when attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncentiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Order of checks is fl_incentive, ll_incentive_error_empty, rv_car_incentive,
    // tv_incentive_error_msg, view_divider. The first null one breaks out with id holding its ID.
    missingId: {
      id = R.id.fl_incentive;
      FrameLayout flIncentive = ViewBindings.findChildViewById(rootView, id);
      if (flIncentive == null) {
        break missingId;
      }

      id = R.id.ll_incentive_error_empty;
      LinearLayout llIncentiveErrorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llIncentiveErrorEmpty == null) {
        break missingId;
      }

      id = R.id.rv_car_incentive;
      RecyclerView rvCarIncentive = ViewBindings.findChildViewById(rootView, id);
      if (rvCarIncentive == null) {
        break missingId;
      }

      // No ID lookup and no break here: a root that is not a SwipeRefreshLayout throws
      // ClassCastException at this cast, not the missing-view exception.
      SwipeRefreshLayout srlIncentivesSwipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.tv_incentive_error_msg;
      TextView tvIncentiveErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveErrorMsg == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail once the earlier cast has succeeded.
      return new FragmentIncentiveBinding((SwipeRefreshLayout) rootView, flIncentive,
          llIncentiveErrorEmpty, rvCarIncentive, srlIncentivesSwipeContainer, tvIncentiveErrorMsg,
          viewDivider);
    }
    // Names the missing view in package:id/entry form, for example the view_divider ID when only
    // the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
