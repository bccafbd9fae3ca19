/*
 * Binds the rl_shift_details_summary layout, a RelativeLayout holding a divider, a time icon, date
 * and time labels, and TextViews for the shift date, time, summary and unperformed summary.
 * Inflating builds the tree and passes the root to bind. bind finds eight children by id and
 * returns a binding only when all are present; otherwise it throws naming the first missing id.
 * The summary field is not looked up: it is the root view itself, so summary and getRoot() return
 * the same object.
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

public final class RlShiftDetailsSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivShiftTime;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelTime;

  /**
   * Holds the same view as rootView, since bind casts the root into it rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout summary;

  @NonNull
  public final TextView tvShiftDate;

  @NonNull
  public final TextView tvShiftSummary;

  @NonNull
  public final TextView tvShiftSummaryUnperformed;

  @NonNull
  public final TextView tvShiftTime;

  private RlShiftDetailsSummaryBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivShiftTime, @NonNull TextView labelDate, @NonNull TextView labelTime,
      @NonNull RelativeLayout summary, @NonNull TextView tvShiftDate,
      @NonNull TextView tvShiftSummary, @NonNull TextView tvShiftSummaryUnperformed,
      @NonNull TextView tvShiftTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivShiftTime = ivShiftTime;
    this.labelDate = labelDate;
    this.labelTime = labelTime;
    this.summary = summary;
    this.tvShiftDate = tvShiftDate;
    this.tvShiftSummary = tvShiftSummary;
    this.tvShiftSummaryUnperformed = tvShiftSummaryUnperformed;
    this.tvShiftTime = tvShiftTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlShiftDetailsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlShiftDetailsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; when attachToParent is true the view is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.rl_shift_details_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlShiftDetailsSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, setting id before each one; the first null breaks out with id
    // naming that view, so e.g. a missing label_time stops the search before tv_shift_date and is
    // the id reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_shift_time;
      ImageView ivShiftTime = ViewBindings.findChildViewById(rootView, id);
      if (ivShiftTime == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as summary, so this step cannot fail and
      // leaves id unchanged. The cast requires the root to be a RelativeLayout.
      RelativeLayout summary = (RelativeLayout) rootView;

      id = R.id.tv_shift_date;
      TextView tvShiftDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftDate == null) {
        break missingId;
      }

      id = R.id.tv_shift_summary;
      TextView tvShiftSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftSummary == null) {
        break missingId;
      }

      id = R.id.tv_shift_summary_unperformed;
      TextView tvShiftSummaryUnperformed = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftSummaryUnperformed == null) {
        break missingId;
      }

      id = R.id.tv_shift_time;
      TextView tvShiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftTime == null) {
        break missingId;
      }

      return new RlShiftDetailsSummaryBinding((RelativeLayout) rootView, divider, ivShiftTime,
          labelDate, labelTime, summary, tvShiftDate, tvShiftSummary, tvShiftSummaryUnperformed,
          tvShiftTime);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
