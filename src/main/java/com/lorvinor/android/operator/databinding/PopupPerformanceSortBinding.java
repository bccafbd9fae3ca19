/*
 * Binds a layout with a RelativeLayout root containing a ListView, a LinearLayout llEmpty and a
 * heading TextView. inflate builds the tree and passes it to bind. bind resolves the three
 * children in that order and constructs the binding only after all three are found. The public
 * final fields then give callers those views directly.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class PopupPerformanceSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three children each have a different type. If a view of another kind sits under one of
   * these ids, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListView listViewPerformanceSort;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvPopupSortHeading;

  private PopupPerformanceSortBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listViewPerformanceSort, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvPopupSortHeading) {
    this.rootView = rootView;
    this.listViewPerformanceSort = listViewPerformanceSort;
    this.llEmpty = llEmpty;
    this.tvPopupSortHeading = tvPopupSortHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPerformanceSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPerformanceSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the RelativeLayout root for bind; the parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.popup_performance_sort, parent, false);
    // Needs a non-null parent. If bind then throws, the root has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPerformanceSortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    // After a break, id holds whichever of listView_performance_sort, ll_empty or
    // tv_popup_sort_heading was being looked up, and that is the name reported.
    missingId: {
      id = R.id.listView_performance_sort;
      ListView listViewPerformanceSort = ViewBindings.findChildViewById(rootView, id);
      if (listViewPerformanceSort == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_popup_sort_heading;
      TextView tvPopupSortHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupSortHeading == null) {
        break missingId;
      }

      // The root's cast to RelativeLayout is checked only here, after all three children were
      // found.
      return new PopupPerformanceSortBinding((RelativeLayout) rootView, listViewPerformanceSort,
          llEmpty, tvPopupSortHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
