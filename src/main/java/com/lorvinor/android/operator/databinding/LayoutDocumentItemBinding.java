/*
 * Gives typed access to the layout_document_item layout: a FrameLayout root with a
 * ZoomableImageView, an ImageView, a LinearLayout and a TextView. inflate creates the view tree
 * and delegates to bind. bind resolves the four children by id in declaration order and only then
 * builds the binding, throwing with the resource name of the first id it could not resolve. The
 * image field uses the project's own ZoomableImageView class, so the view found under iv_doc_image
 * must be of that class for the typed assignment to succeed.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.document.ZoomableImageView;

public final class LayoutDocumentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ZoomableImageView. The view under iv_doc_image must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ZoomableImageView ivDocImage;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final TextView tvDocStatus;

  private LayoutDocumentItemBinding(@NonNull FrameLayout rootView,
      @NonNull ZoomableImageView ivDocImage, @NonNull ImageView ivEmptyState,
      @NonNull LinearLayout llEmptyState, @NonNull TextView tvDocStatus) {
    this.rootView = rootView;
    this.ivDocImage = ivDocImage;
    this.ivEmptyState = ivEmptyState;
    this.llEmptyState = llEmptyState;
    this.tvDocStatus = tvDocStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; any requested attachment happens next.
    View root = inflater.inflate(R.layout.layout_document_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_doc_image;
      ZoomableImageView ivDocImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDocImage == null) {
        break missingId;
      }

      id = R.id.iv_empty_state;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_doc_status;
      TextView tvDocStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDocStatus == null) {
        break missingId;
      }

      return new LayoutDocumentItemBinding((FrameLayout) rootView, ivDocImage, ivEmptyState,
          llEmptyState, tvDocStatus);
    }
    // Reached only through a break, with id holding the first lookup that failed. For example, a
    // layout that lacks tv_doc_status but has the other three ends here with R.id.tv_doc_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
