/*
 * Binds the camera layout, a RelativeLayout root holding two ImageViews, btnTakePicture and
 * btnToggleFlash, and two FrameLayout containers, cameraPreview and captureLayout. The inflate
 * methods and bind share one path: bind resolves the four children in a fixed order and constructs
 * the binding only when all are present. A missing child ends the lookups and raises a
 * NullPointerException naming its resource id.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTakePicture;

  @NonNull
  public final ImageView btnToggleFlash;

  /**
   * Both FrameLayouts are plain containers here; this class only stores them and adds no children.
   */
  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final FrameLayout captureLayout;

  /**
   * Private; instances come only from bind, after all four lookups succeeded.
   */
  private FragmentCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnTakePicture, @NonNull ImageView btnToggleFlash,
      @NonNull FrameLayout cameraPreview, @NonNull FrameLayout captureLayout) {
    this.rootView = rootView;
    this.btnTakePicture = btnTakePicture;
    this.btnToggleFlash = btnToggleFlash;
    this.cameraPreview = cameraPreview;
    this.captureLayout = captureLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the RelativeLayout root. Attaching, when
    // asked, goes through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    // On any break, id names the failed lookup. For example, if only capture_layout is absent, the
    // first three lookups pass and the message names capture_layout.
    missingId: {
      id = R.id.btn_take_picture;
      ImageView btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.btn_toggle_flash;
      ImageView btnToggleFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFlash == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.capture_layout;
      FrameLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      return new FragmentCameraBinding((RelativeLayout) rootView, btnTakePicture, btnToggleFlash,
          cameraPreview, captureLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
