/*
 * Binds the image preview and two text views into the PreviewFragment, and attaches click
 * listeners to the accept and retry buttons, which are not stored in any fragment field. Clicks
 * from both buttons go to the fragment's single onClick. Unbind nulls the fields, removes the two
 * listeners and finishes with the base binding; a second call throws.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.document.ZoomableImageView;

public class PreviewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PreviewFragment target;

  private View view2131296380;

  private View view2131296392;

  public PreviewFragment_ViewBinding(final PreviewFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mImgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'mImgPreview'", ZoomableImageView.class);
    target.mRetryTV = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mRetryTV'", TextView.class);
    target.mDoneTV = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mDoneTV'", TextView.class);
    // This button is looked up only for its click listener, so the binding's own field is the only
    // reference used to detach it in unbind.
    view = Utils.findRequiredView(source, R.id.btn_accept_image, "method 'onClick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Accept and retry both land here, so the fragment must branch on the id of p0 to tell
        // them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPreview = null;
    target.mRetryTV = null;
    target.mDoneTV = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;

    super.unbind();
  }
}
