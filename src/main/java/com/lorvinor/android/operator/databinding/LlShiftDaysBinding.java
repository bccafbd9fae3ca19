/*
 * Binds a layout with a RelativeLayout root holding a LinearLayout called days, seven TextViews
 * indFri through indWed, and an ImageView. inflate creates the tree from the layout resource and
 * passes it to bind. bind resolves the nine children by id and builds the binding only when all
 * are present. The public final fields then give callers direct access to each of these views
 * without further lookups.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class LlShiftDaysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup in bind is generic, so the cast to LinearLayout happens when the found view is
   * assigned; if the layout uses another kind of view under this id, that assignment throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout days;

  /**
   * The seven ind fields are declared in alphabetical order of their names, and the constructor
   * and bind keep that same order.
   */
  @NonNull
  public final TextView indFri;

  @NonNull
  public final TextView indMon;

  @NonNull
  public final TextView indSat;

  @NonNull
  public final TextView indSun;

  @NonNull
  public final TextView indThu;

  @NonNull
  public final TextView indTue;

  @NonNull
  public final TextView indWed;

  @NonNull
  public final ImageView ivDays;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private LlShiftDaysBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout days,
      @NonNull TextView indFri, @NonNull TextView indMon, @NonNull TextView indSat,
      @NonNull TextView indSun, @NonNull TextView indThu, @NonNull TextView indTue,
      @NonNull TextView indWed, @NonNull ImageView ivDays) {
    this.rootView = rootView;
    this.days = days;
    this.indFri = indFri;
    this.indMon = indMon;
    this.indSat = indSat;
    this.indSun = indSun;
    this.indThu = indThu;
    this.indTue = indTue;
    this.indWed = indWed;
    this.ivDays = ivDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlShiftDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlShiftDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams. Attaching happens separately so the
    // returned view is the RelativeLayout root that bind expects.
    View root = inflater.inflate(R.layout.ll_shift_days, parent, false);
    // Requires a non-null parent when true. If bind throws afterward, the root remains in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlShiftDaysBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    // Lookups run in the order days, ind_fri, ind_mon, ind_sat, ind_sun, ind_thu, ind_tue,
    // ind_wed, iv_days, and id tracks the one in progress. So a missing ind_mon is the one
    // reported even if iv_days is also missing.
    missingId: {
      id = R.id.days;
      LinearLayout days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.ind_fri;
      TextView indFri = ViewBindings.findChildViewById(rootView, id);
      if (indFri == null) {
        break missingId;
      }

      id = R.id.ind_mon;
      TextView indMon = ViewBindings.findChildViewById(rootView, id);
      if (indMon == null) {
        break missingId;
      }

      id = R.id.ind_sat;
      TextView indSat = ViewBindings.findChildViewById(rootView, id);
      if (indSat == null) {
        break missingId;
      }

      id = R.id.ind_sun;
      TextView indSun = ViewBindings.findChildViewById(rootView, id);
      if (indSun == null) {
        break missingId;
      }

      id = R.id.ind_thu;
      TextView indThu = ViewBindings.findChildViewById(rootView, id);
      if (indThu == null) {
        break missingId;
      }

      id = R.id.ind_tue;
      TextView indTue = ViewBindings.findChildViewById(rootView, id);
      if (indTue == null) {
        break missingId;
      }

      id = R.id.ind_wed;
      TextView indWed = ViewBindings.findChildViewById(rootView, id);
      if (indWed == null) {
        break missingId;
      }

      id = R.id.iv_days;
      ImageView ivDays = ViewBindings.findChildViewById(rootView, id);
      if (ivDays == null) {
        break missingId;
      }

      // The seven TextView arguments share one type, so only this order, which matches the
      // constructor, ties each field to its own view; a swap would still compile.
      return new LlShiftDaysBinding((RelativeLayout) rootView, days, indFri, indMon, indSat, indSun,
          indThu, indTue, indWed, ivDays);
    }
    // The message carries the full resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
