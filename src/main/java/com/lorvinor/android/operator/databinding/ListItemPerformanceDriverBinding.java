/*
 * Wraps the list_item_performance_driver layout, whose root is a CardView, in an object that holds
 * typed references to its views, so code filling a row reads fields instead of repeating lookups.
 * Callers either inflate the layout through one of the two inflate methods or hand an already
 * inflated view to bind. Both routes end in bind, which resolves every required child id and
 * builds the instance through the private constructor. The fields are final and set once, so a
 * binding stays tied to the single view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemPerformanceDriverBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind stores the same object here and in
   * cvBoardCarStats.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same CardView.
   */
  @NonNull
  public final CardView cvBoardCarStats;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llPerformanceMetricsContainer;

  @NonNull
  public final LinearLayout llRatingContainer;

  @NonNull
  public final TextView tvCancelledText;

  @NonNull
  public final TextView tvCancelledValue;

  @NonNull
  public final TextView tvCollectionText;

  @NonNull
  public final TextView tvCollectionValue;

  @NonNull
  public final TextView tvLoginHoursText;

  @NonNull
  public final TextView tvLoginHoursValue;

  @NonNull
  public final TextView tvNotLoggedIn;

  @NonNull
  public final TextView tvPerformanceStatus;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRidesText;

  @NonNull
  public final TextView tvRidesValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrainingCompleted;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ListItemPerformanceDriverBinding(@NonNull CardView rootView,
      @NonNull CardView cvBoardCarStats, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llPerformanceMetricsContainer, @NonNull LinearLayout llRatingContainer,
      @NonNull TextView tvCancelledText, @NonNull TextView tvCancelledValue,
      @NonNull TextView tvCollectionText, @NonNull TextView tvCollectionValue,
      @NonNull TextView tvLoginHoursText, @NonNull TextView tvLoginHoursValue,
      @NonNull TextView tvNotLoggedIn, @NonNull TextView tvPerformanceStatus,
      @NonNull TextView tvRating, @NonNull TextView tvRidesText, @NonNull TextView tvRidesValue,
      @NonNull TextView tvTitle, @NonNull TextView tvTrainingCompleted) {
    this.rootView = rootView;
    this.cvBoardCarStats = cvBoardCarStats;
    this.ivAvatar = ivAvatar;
    this.llPerformanceMetricsContainer = llPerformanceMetricsContainer;
    this.llRatingContainer = llRatingContainer;
    this.tvCancelledText = tvCancelledText;
    this.tvCancelledValue = tvCancelledValue;
    this.tvCollectionText = tvCollectionText;
    this.tvCollectionValue = tvCollectionValue;
    this.tvLoginHoursText = tvLoginHoursText;
    this.tvLoginHoursValue = tvLoginHoursValue;
    this.tvNotLoggedIn = tvNotLoggedIn;
    this.tvPerformanceStatus = tvPerformanceStatus;
    this.tvRating = tvRating;
    this.tvRidesText = tvRidesText;
    this.tvRidesValue = tvRidesValue;
    this.tvTitle = tvTitle;
    this.tvTrainingCompleted = tvTrainingCompleted;
  }

  /**
   * Returns the outer CardView, which is the view a caller adds to a list or hands to a view
   * holder.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static ListItemPerformanceDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly
   * and throws NullPointerException on null.
   */
  @NonNull
  public static ListItemPerformanceDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout parameters, but false stops
    // the inflater from attaching; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.list_item_performance_driver, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws for a missing id, the view is
      // already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order and stops at the first miss. For example, if
   * tv_rating is absent, id holds R.id.tv_rating when the block is left, and the thrown message
   * names that entry.
   */
  @NonNull
  public static ListItemPerformanceDriverBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below while id
    // still holds the id just searched.
    missingId: {
      // The cast throws ClassCastException if the root is not a CardView, before any child lookup
      // happens.
      CardView cvBoardCarStats = (CardView) rootView;

      // id is set before each lookup so that a break leaves the failing id in it for the error
      // message.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_performance_metrics_container;
      LinearLayout llPerformanceMetricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPerformanceMetricsContainer == null) {
        break missingId;
      }

      id = R.id.ll_rating_container;
      LinearLayout llRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRatingContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancelled_text;
      TextView tvCancelledText = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledText == null) {
        break missingId;
      }

      id = R.id.tv_cancelled_value;
      TextView tvCancelledValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledValue == null) {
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

      id = R.id.tv_not_logged_in;
      TextView tvNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoggedIn == null) {
        break missingId;
      }

      id = R.id.tv_performance_status;
      TextView tvPerformanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformanceStatus == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_training_completed;
      TextView tvTrainingCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingCompleted == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups succeeded. The root is cast again and passed
      // both as rootView and, through cvBoardCarStats, as the stats card.
      return new ListItemPerformanceDriverBinding((CardView) rootView, cvBoardCarStats, ivAvatar,
          llPerformanceMetricsContainer, llRatingContainer, tvCancelledText, tvCancelledValue,
          tvCollectionText, tvCollectionValue, tvLoginHoursText, tvLoginHoursValue, tvNotLoggedIn,
          tvPerformanceStatus, tvRating, tvRidesText, tvRidesValue, tvTitle, tvTrainingCompleted);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
