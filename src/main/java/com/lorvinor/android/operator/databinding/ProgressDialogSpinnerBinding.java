/*
 * Binds the progress_dialog_spinner layout: a FrameLayout root holding a LinearLayout, a
 * ProgressBar and a message TextView, found by id. The inflate overloads build the view tree and
 * hand its root to bind. bind looks up each child in turn and either returns a binding holding all
 * four views or throws naming the first id it could not find.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ProgressDialogSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llProgressDialog;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgressDialogMessage;

  private ProgressDialogSpinnerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llProgressDialog, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgressDialogMessage) {
    this.rootView = rootView;
    this.llProgressDialog = llProgressDialog;
    this.progressBar = progressBar;
    this.tvProgressDialogMessage = tvProgressDialogMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added on the next line when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.progress_dialog_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; e.g. if
    // the ProgressBar is absent, the search stops there, the message names the progress_bar id,
    // and the TextView is never looked up.
    missingId: {
      id = R.id.ll_progress_dialog;
      LinearLayout llProgressDialog = ViewBindings.findChildViewById(rootView, id);
      if (llProgressDialog == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_dialog_message;
      TextView tvProgressDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDialogMessage == null) {
        break missingId;
      }

      return new ProgressDialogSpinnerBinding((FrameLayout) rootView, llProgressDialog, progressBar,
          tvProgressDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
