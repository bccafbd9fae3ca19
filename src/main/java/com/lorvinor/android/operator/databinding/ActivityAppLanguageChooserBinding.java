/*
 * Binds the app language chooser layout: a RelativeLayout root containing a toolbar with its
 * separator, a language label, a label separator and a RecyclerView for the choices. Callers
 * either inflate the layout through inflate, which creates the tree and passes it to bind, or call
 * bind on an existing view. bind resolves five children by id, stops at the first missing one and
 * throws with its resource name.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityAppLanguageChooserBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The layout root itself, taken from the same view as rootView.
   */
  public final RelativeLayout activityAppLanguageChooser;

  public final View labelSeparator;

  public final RecyclerView rvAppLanguageChooser;

  public final Toolbar toolbar;

  public final View toolbarSeparator;

  public final TextView tvAppLanguageLabel;

  private ActivityAppLanguageChooserBinding(RelativeLayout rootView,
      RelativeLayout activityAppLanguageChooser, View labelSeparator,
      RecyclerView rvAppLanguageChooser, Toolbar toolbar, View toolbarSeparator,
      TextView tvAppLanguageLabel) {
    this.rootView = rootView;
    this.activityAppLanguageChooser = activityAppLanguageChooser;
    this.labelSeparator = labelSeparator;
    this.rvAppLanguageChooser = rvAppLanguageChooser;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.tvAppLanguageLabel = tvAppLanguageLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityAppLanguageChooserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppLanguageChooserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; attachToParent is applied below with
    // addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_app_language_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppLanguageChooserBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups go in this order, and the first null one ends the block with id still set to it; for
    // example, if the RecyclerView is missing, the toolbar and label lookups are skipped and the
    // message names rv_app_language_chooser.
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than a missing-view error.
      RelativeLayout _rootView = (RelativeLayout) rootView;
      id = R.id.label_separator;
      View labelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (labelSeparator == null) {
        break missingId;
      }

      id = R.id.rv_app_language_chooser;
      RecyclerView rvAppLanguageChooser = ViewBindings.findChildViewById(rootView, id);
      if (rvAppLanguageChooser == null) {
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

      id = R.id.tv_app_language_label;
      TextView tvAppLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLanguageLabel == null) {
        break missingId;
      }

      return new ActivityAppLanguageChooserBinding((RelativeLayout) rootView, _rootView, labelSeparator, rvAppLanguageChooser, toolbar, toolbarSeparator, tvAppLanguageLabel);
    }
    // Converts the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
