/*
 * Binds list_item_profile_launchable_attr, rooted at a RelativeLayout, to fields for three images
 * (a caret and two status icons) and a text view. inflate builds the tree and can attach it to a
 * parent before handing it to bind. bind requires all four ids; the first one it cannot find
 * aborts with an exception naming that id. Instances are created only inside bind through the
 * private constructor.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ListItemProfileLaunchableAttrBinding implements ViewBinding {
  /**
   * Root RelativeLayout returned by getRoot, obtained by casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id like the other children, so the layout must give the caret its own id.
   */
  @NonNull
  public final ImageView caret;

  @NonNull
  public final ImageView ivAttrInProgress;

  @NonNull
  public final ImageView ivVerificationPending;

  @NonNull
  public final TextView tvIsEditable;

  /**
   * Private so that every instance has passed the checks in bind.
   */
  private ListItemProfileLaunchableAttrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView caret, @NonNull ImageView ivAttrInProgress,
      @NonNull ImageView ivVerificationPending, @NonNull TextView tvIsEditable) {
    this.rootView = rootView;
    this.caret = caret;
    this.ivAttrInProgress = ivAttrInProgress;
    this.ivVerificationPending = ivVerificationPending;
    this.tvIsEditable = tvIsEditable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left detached.
   */
  @NonNull
  public static ListItemProfileLaunchableAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ListItemProfileLaunchableAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only, and attachToRoot stays false; attaching is done
    // below.
    View root = inflater.inflate(R.layout.list_item_profile_launchable_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up four children in order and stops at the first null one. If all are found, the root is
   * cast to RelativeLayout, which throws ClassCastException for another root type.
   */
  @NonNull
  public static ListItemProfileLaunchableAttrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves the failing id in it.
      id = R.id.caret;
      ImageView caret = ViewBindings.findChildViewById(rootView, id);
      if (caret == null) {
        break missingId;
      }

      id = R.id.iv_attr_in_progress;
      ImageView ivAttrInProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivAttrInProgress == null) {
        break missingId;
      }

      id = R.id.iv_verification_pending;
      ImageView ivVerificationPending = ViewBindings.findChildViewById(rootView, id);
      if (ivVerificationPending == null) {
        break missingId;
      }

      id = R.id.tv_is_editable;
      TextView tvIsEditable = ViewBindings.findChildViewById(rootView, id);
      if (tvIsEditable == null) {
        break missingId;
      }

      // Reached only when caret, both status images and the text view were all found.
      return new ListItemProfileLaunchableAttrBinding((RelativeLayout) rootView, caret,
          ivAttrInProgress, ivVerificationPending, tvIsEditable);
    }
    // Converts the failing id to its resource name so the error identifies which required view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
