package com.lorvinor.android.operator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

/**
 * Binding for view_sad_error: the error face, the error text and the reload link, in a
 * LinearLayout root. ActivityOperatorWebViewBinding binds it through the include's id.
 */
public final class ViewSadErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sadErrorFace;

  @NonNull
  public final TextView tvNoInternetErrorText;

  @NonNull
  public final TextView tvReload;

  private ViewSadErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView sadErrorFace,
      @NonNull TextView tvNoInternetErrorText, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.sadErrorFace = sadErrorFace;
    this.tvNoInternetErrorText = tvNoInternetErrorText;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSadErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sad_error_face;
      ImageView sadErrorFace = ViewBindings.findChildViewById(rootView, id);
      if (sadErrorFace == null) {
        break missingId;
      }

      id = R.id.tv_no_internet_error_text;
      TextView tvNoInternetErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetErrorText == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      return new ViewSadErrorBinding((LinearLayout) rootView, sadErrorFace, tvNoInternetErrorText,
          tvReload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
