/*
 * Binds the document viewer layout, a LinearLayout root with a close ImageView, a ViewPager, an
 * AppCompat Toolbar and a status TextView, to fields. Callers inflate through either inflate
 * method or pass a ready view to bind. bind tries the four ids in order and returns a binding only
 * when all are found; otherwise it throws a NullPointerException naming the first missing one.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorvinor.android.operator.R;

public final class FragmentDocumentViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final ViewPager pager;

  /**
   * Declared as the androidx AppCompat Toolbar, so the view under R.id.toolbar must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvImageStatus;

  private FragmentDocumentViewerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseIcon, @NonNull ViewPager pager, @NonNull Toolbar toolbar,
      @NonNull TextView tvImageStatus) {
    this.rootView = rootView;
    this.ivCloseIcon = ivCloseIcon;
    this.pager = pager;
    this.toolbar = toolbar;
    this.tvImageStatus = tvImageStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time keeps root as the layout root, so bind always sees the
    // LinearLayout; the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentViewerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    // id tracks the lookup in progress, so after a break it names the view that was null. For
    // example, it names pager when iv_close_icon was found but pager was not.
    missingId: {
      id = R.id.iv_close_icon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_image_status;
      TextView tvImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvImageStatus == null) {
        break missingId;
      }

      return new FragmentDocumentViewerBinding((LinearLayout) rootView, ivCloseIcon, pager, toolbar,
          tvImageStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
