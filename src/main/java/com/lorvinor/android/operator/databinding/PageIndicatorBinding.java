/*
 * Binds a layout with a LinearLayout root holding four ImageViews, imageView0 to imageView3, so
 * callers can address each one by its own field. inflate produces the tree and passes it to bind.
 * bind looks up the four views in index order and returns a binding only if all of them exist.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class PageIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four image fields match the ids imageView0 to imageView3 and are set in that order. They
   * are separate fields, not an array, so code that picks one by index has to map the number to a
   * field itself.
   */
  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  private PageIndicatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView0,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the LinearLayout root rather than the parent, because attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.page_indicator, parent, false);
    // parent must be non-null when attachToParent is true. A later failure in bind leaves the root
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageIndicatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    // The search stops at the first absent image. For example, if imageView1 and imageView3 are
    // both missing, id still holds imageView1 when the block is left, so only that name is
    // reported.
    missingId: {
      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // All four arguments are ImageViews, so only their order here ties each field to the right
      // view.
      return new PageIndicatorBinding((LinearLayout) rootView, imageView0, imageView1, imageView2,
          imageView3);
    }
    // getResourceName resolves the id against the root view's resources to give its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
