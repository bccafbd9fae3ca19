/*
 * Binds the rl_shift_summary layout, a RelativeLayout holding a divider, a time icon, from and to
 * labels, and TextViews for the start and end date and time, the summary and the unperformed
 * summary. The inflate overloads build the tree and pass its root to bind, which finds ten
 * children by id and builds the binding only when every one exists. A missing child stops the
 * search with a NullPointerException naming its id. The summary field is the root itself, not a
 * looked-up child, so summary and getRoot() return one object.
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

public final class RlShiftSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivShiftTime;

  @NonNull
  public final TextView labelFrom;

  @NonNull
  public final TextView labelTo;

  /**
   * Same object as rootView; bind assigns the cast root here.
   */
  @NonNull
  public final RelativeLayout summary;

  @NonNull
  public final TextView tvShiftFromDate;

  @NonNull
  public final TextView tvShiftFromTime;

  @NonNull
  public final TextView tvShiftSummary;

  @NonNull
  public final TextView tvShiftSummaryUnperformed;

  @NonNull
  public final TextView tvShiftToDate;

  @NonNull
  public final TextView tvShiftToTime;

  private RlShiftSummaryBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivShiftTime, @NonNull TextView labelFrom, @NonNull TextView labelTo,
      @NonNull RelativeLayout summary, @NonNull TextView tvShiftFromDate,
      @NonNull TextView tvShiftFromTime, @NonNull TextView tvShiftSummary,
      @NonNull TextView tvShiftSummaryUnperformed, @NonNull TextView tvShiftToDate,
      @NonNull TextView tvShiftToTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivShiftTime = ivShiftTime;
    this.labelFrom = labelFrom;
    this.labelTo = labelTo;
    this.summary = summary;
    this.tvShiftFromDate = tvShiftFromDate;
    this.tvShiftFromTime = tvShiftFromTime;
    this.tvShiftSummary = tvShiftSummary;
    this.tvShiftSummaryUnperformed = tvShiftSummaryUnperformed;
    this.tvShiftToDate = tvShiftToDate;
    this.tvShiftToTime = tvShiftToTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlShiftSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlShiftSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and attachment is left to the next step; passing true for
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.rl_shift_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlShiftSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and kept on break, so the error names the first absent view in
    // this order; e.g. if tv_shift_from_time is absent, tv_shift_summary and the later ids are
    // never searched.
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

      id = R.id.label_from;
      TextView labelFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this step never breaks out and id still
      // names label_to; it needs the root to be a RelativeLayout.
      RelativeLayout summary = (RelativeLayout) rootView;

      id = R.id.tv_shift_from_date;
      TextView tvShiftFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftFromDate == null) {
        break missingId;
      }

      id = R.id.tv_shift_from_time;
      TextView tvShiftFromTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftFromTime == null) {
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

      id = R.id.tv_shift_to_date;
      TextView tvShiftToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftToDate == null) {
        break missingId;
      }

      id = R.id.tv_shift_to_time;
      TextView tvShiftToTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftToTime == null) {
        break missingId;
      }

      // Each constructor argument is non-null here, since every lookup above either succeeded or
      // left the block.
      return new RlShiftSummaryBinding((RelativeLayout) rootView, divider, ivShiftTime, labelFrom,
          labelTo, summary, tvShiftFromDate, tvShiftFromTime, tvShiftSummary,
          tvShiftSummaryUnperformed, tvShiftToDate, tvShiftToTime);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
