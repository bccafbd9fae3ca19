/*
 * Holds typed references to the views of the activity_qr_code_reader layout, including the ZXing
 * scanner view, toolbar, heading and login-success text. Inflate loads the layout and hands the
 * tree to bind; bind can also be called directly on an existing tree. Bind resolves the children
 * in a fixed order and reuses the root view for the snackbar field. It throws naming the first id
 * it cannot find.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ActivityQrCodeReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llQrCodeDescription;

  @NonNull
  public final ZXingScannerView qrScanner;

  /**
   * The same object as the root view, not a separate child, so it holds no reference beyond what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout snackbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvQrCodeLoginSuccess;

  private ActivityQrCodeReaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llQrCodeDescription, @NonNull ZXingScannerView qrScanner,
      @NonNull LinearLayout snackbar, @NonNull Toolbar toolbar, @NonNull View toolbarSeparator,
      @NonNull TextView tvHeading, @NonNull TextView tvQrCodeLoginSuccess) {
    this.rootView = rootView;
    this.llQrCodeDescription = llQrCodeDescription;
    this.qrScanner = qrScanner;
    this.snackbar = snackbar;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.tvHeading = tvHeading;
    this.tvQrCodeLoginSuccess = tvQrCodeLoginSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a true attachToParent adds it afterwards and
    // then requires a non-null parent, while false only uses parent for layout params.
    View root = inflater.inflate(R.layout.activity_qr_code_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeReaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and id is updated before each one, so on a break id holds the id
    // of the first view found missing, turned into its resource name below.
    missingId: {
      id = R.id.ll_qr_code_description;
      LinearLayout llQrCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (llQrCodeDescription == null) {
        break missingId;
      }

      id = R.id.qr_scanner;
      ZXingScannerView qrScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrScanner == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, never the root itself, so the
      // snackbar view is taken by casting the root and needs no null check.
      LinearLayout snackbar = (LinearLayout) rootView;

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

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_login_success;
      TextView tvQrCodeLoginSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeLoginSuccess == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is passed twice, as rootView and as
      // snackbar.
      return new ActivityQrCodeReaderBinding((LinearLayout) rootView, llQrCodeDescription,
          qrScanner, snackbar, toolbar, toolbarSeparator, tvHeading, tvQrCodeLoginSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
