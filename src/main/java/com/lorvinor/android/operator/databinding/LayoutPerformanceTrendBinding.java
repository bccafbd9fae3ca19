/*
 * Binds the layout_performance_trend layout, which is inflated straight into a parent the caller
 * supplies instead of producing a root of its own. inflate adds the layout's views to parent and
 * then binds against parent, so parent becomes the binding's root and getRoot returns the caller's
 * ViewGroup. bind finds seven views by id, among them a BarChart from the MPAndroidChart library,
 * and throws a NullPointerException naming the first missing one. There is no single-argument
 * inflate and no attachToParent flag here: attaching always happens.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.lorvinor.android.operator.R;

public final class LayoutPerformanceTrendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstCircle;

  @NonNull
  public final TextView firstCircleText;

  @NonNull
  public final LinearLayout llBarColorIdentifier;

  @NonNull
  public final ImageView secondCircle;

  @NonNull
  public final TextView secondCircleText;

  @NonNull
  public final BarChart trendChart;

  @NonNull
  public final TextView tvTrendHeading;

  private LayoutPerformanceTrendBinding(@NonNull View rootView, @NonNull ImageView firstCircle,
      @NonNull TextView firstCircleText, @NonNull LinearLayout llBarColorIdentifier,
      @NonNull ImageView secondCircle, @NonNull TextView secondCircleText,
      @NonNull BarChart trendChart, @NonNull TextView tvTrendHeading) {
    this.rootView = rootView;
    this.firstCircle = firstCircle;
    this.firstCircleText = firstCircleText;
    this.llBarColorIdentifier = llBarColorIdentifier;
    this.secondCircle = secondCircle;
    this.secondCircleText = secondCircleText;
    this.trendChart = trendChart;
    this.tvTrendHeading = tvTrendHeading;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerformanceTrendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming it, because the inflate below needs a real
    // parent to add the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater.inflate attaches the inflated views
    // to parent. The returned view is not kept, because the lookups run against parent.
    inflater.inflate(R.layout.layout_performance_trend, parent);
    // bind receives parent, not the inflated view, so all seven ids must be findable under parent
    // after inflation.
    return bind(parent);
  }

  @NonNull
  public static LayoutPerformanceTrendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.first_circle;
      ImageView firstCircle = ViewBindings.findChildViewById(rootView, id);
      if (firstCircle == null) {
        break missingId;
      }

      id = R.id.first_circle_text;
      TextView firstCircleText = ViewBindings.findChildViewById(rootView, id);
      if (firstCircleText == null) {
        break missingId;
      }

      id = R.id.ll_bar_color_identifier;
      LinearLayout llBarColorIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (llBarColorIdentifier == null) {
        break missingId;
      }

      id = R.id.second_circle;
      ImageView secondCircle = ViewBindings.findChildViewById(rootView, id);
      if (secondCircle == null) {
        break missingId;
      }

      id = R.id.second_circle_text;
      TextView secondCircleText = ViewBindings.findChildViewById(rootView, id);
      if (secondCircleText == null) {
        break missingId;
      }

      id = R.id.trend_chart;
      // The view under trend_chart must be a BarChart or a subclass; any other view class there
      // throws ClassCastException on this assignment.
      BarChart trendChart = ViewBindings.findChildViewById(rootView, id);
      if (trendChart == null) {
        break missingId;
      }

      id = R.id.tv_trend_heading;
      TextView tvTrendHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendHeading == null) {
        break missingId;
      }

      // No cast is needed because the root field is typed as View.
      return new LayoutPerformanceTrendBinding(rootView, firstCircle, firstCircleText,
          llBarColorIdentifier, secondCircle, secondCircleText, trendChart, tvTrendHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
