/*
 * Holds a typed reference to the single zoomable image view of the activity_test_pdfview layout,
 * under a RelativeLayout root. Inflate loads the layout and passes it to bind, which looks up that
 * one view and throws naming its id if it is absent.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.document.ZoomableImageView;

public final class ActivityTestPdfviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZoomableImageView ivDocImage;

  private ActivityTestPdfviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ZoomableImageView ivDocImage) {
    this.rootView = rootView;
    this.ivDocImage = ivDocImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPdfviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPdfviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_pdfview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPdfviewBinding bind(@NonNull View rootView) {
    // With only one required view, the lookup and error report run inline without a labeled block.
    int id = R.id.iv_doc_image;
    ZoomableImageView ivDocImage = ViewBindings.findChildViewById(rootView, id);
    if (ivDocImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs after the lookup, so a root that is not a RelativeLayout throws
    // ClassCastException here.
    return new ActivityTestPdfviewBinding((RelativeLayout) rootView, ivDocImage);
  }
}
