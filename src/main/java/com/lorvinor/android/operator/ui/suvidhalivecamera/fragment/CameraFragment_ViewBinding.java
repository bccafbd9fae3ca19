/*
 * Binds the camera screen's preview container and two image buttons into the CameraFragment, and
 * sends clicks on both buttons to its single onClick method. Both clickable views are also kept
 * here so unbind can detach their listeners. Unbind clears the fragment fields, then the
 * listeners, then the base binding, and throws if called a second time.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class CameraFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CameraFragment target;

  private View view2131296395;

  private View view2131296394;

  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The preview only gets a field and no listener, so the binding keeps no reference to it.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreview'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toggle_flash, "field 'mBtnToggleFlash' and method 'onClick'");
    target.mBtnToggleFlash = Utils.castView(view, R.id.btn_toggle_flash, "field 'mBtnToggleFlash'", ImageView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this target method, so the fragment must tell flash toggle from
        // capture by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_picture, "field 'mBtnTakePicture' and method 'onClick'");
    target.mBtnTakePicture = Utils.castView(view, R.id.btn_take_picture, "field 'mBtnTakePicture'", ImageView.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // A null target means unbind already ran, so repeating it fails instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreview = null;
    target.mBtnToggleFlash = null;
    target.mBtnTakePicture = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;

    super.unbind();
  }
}
