/*
 * Holds typed references to the views of the activity_search layout: the search text field, empty
 * and suggestion panels, the result RecyclerView, toolbar and separator. Inflate loads the layout
 * and delegates to bind, which can also be called on an existing tree. Bind resolves all six
 * children by id in a fixed order and builds the instance only when every one is present,
 * otherwise throwing with the first missing id.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.ClearableEditText;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given view to LinearLayout after the lookups, so
   * another root type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup is assigned straight to this project type, so a view with this id of another class
   * fails with ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final ClearableEditText cetSearch;

  @NonNull
  public final LinearLayout flEmpty;

  @NonNull
  public final LinearLayout flSuggest;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarSeparator;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText cetSearch, @NonNull LinearLayout flEmpty,
      @NonNull LinearLayout flSuggest, @NonNull RecyclerView rvSearch, @NonNull Toolbar toolbar,
      @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.cetSearch = cetSearch;
    this.flEmpty = flEmpty;
    this.flSuggest = flSuggest;
    this.rvSearch = rvSearch;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true the view is added here, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so on a break id still names the missing view; for example
    // a layout lacking rv_search but holding the three views before it reports rv_search.
    missingId: {
      id = R.id.cet_search;
      ClearableEditText cetSearch = ViewBindings.findChildViewById(rootView, id);
      if (cetSearch == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      LinearLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.fl_suggest;
      LinearLayout flSuggest = ViewBindings.findChildViewById(rootView, id);
      if (flSuggest == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every public field is non-null.
      return new ActivitySearchBinding((LinearLayout) rootView, cetSearch, flEmpty, flSuggest,
          rvSearch, toolbar, toolbarSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
