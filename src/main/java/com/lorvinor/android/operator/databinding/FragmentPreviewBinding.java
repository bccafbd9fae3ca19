/*
 * Wraps the image preview fragment layout, exposing a zoomable image, accept and retry icons, two
 * text views, the confirmation row and the bottom frame as typed fields. inflate builds the tree
 * and hands its root to bind, which resolves all seven children by ID in declaration order and
 * throws naming the first one missing. The root must be a RelativeLayout.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.document.ZoomableImageView;

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAcceptImage;

  @NonNull
  public final ImageView btnRetry;

  @NonNull
  public final LinearLayout confirmationLayout;

  /**
   * ZoomableImageView is an app class. The view declared under img_preview must be of that class,
   * or bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final ZoomableImageView imgPreview;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvRetry;

  private FragmentPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAcceptImage,
      @NonNull ImageView btnRetry, @NonNull LinearLayout confirmationLayout,
      @NonNull ZoomableImageView imgPreview, @NonNull FrameLayout layoutBottom,
      @NonNull TextView tvDone, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.btnAcceptImage = btnAcceptImage;
    this.btnRetry = btnRetry;
    this.confirmationLayout = confirmationLayout;
    this.imgPreview = imgPreview;
    this.layoutBottom = layoutBottom;
    this.tvDone = tvDone;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back for bind. With attachToParent true, the
    // root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; after a break it still holds the ID that found nothing.
    int id;
    missingId: {
      id = R.id.btn_accept_image;
      ImageView btnAcceptImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptImage == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      ImageView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.confirmation_layout;
      LinearLayout confirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLayout == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ZoomableImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Returned only when all seven lookups succeed. The RelativeLayout cast can still throw
      // ClassCastException for a root of another type.
      return new FragmentPreviewBinding((RelativeLayout) rootView, btnAcceptImage, btnRetry,
          confirmationLayout, imgPreview, layoutBottom, tvDone, tvRetry);
    }
    // For example, a missing tv_done leaves id at R.id.tv_done, so tv_retry is skipped and the
    // message ends in id/tv_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
