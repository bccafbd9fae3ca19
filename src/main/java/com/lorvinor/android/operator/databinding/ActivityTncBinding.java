/*
 * Holds typed references to the views of the activity_tnc layout. Either inflate overload builds
 * the view tree and passes its root to bind, which checks that the one required child exists and
 * then builds the binding. A caller that already has an inflated root can call bind directly. The
 * root is exposed twice, once through getRoot and once as activityTnc.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityTncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the layout root itself into this field, so both
   * always refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityTnc;

  @NonNull
  public final FrameLayout frameFragmentContainer;

  private ActivityTncBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityTnc,
      @NonNull FrameLayout frameFragmentContainer) {
    this.rootView = rootView;
    this.activityTnc = activityTnc;
    this.frameFragmentContainer = frameFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so parent only supplies layout parameters.
    // Attaching happens by hand below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_tnc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTncBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each lookup stores its ID in id before searching, so a break carries the ID of the view not
    // found. The code after the block turns that ID into a resource name for the exception
    // message.
    missingId: {
      RelativeLayout activityTnc = (RelativeLayout) rootView;

      id = R.id.frame_fragment_container;
      FrameLayout frameFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentContainer == null) {
        break missingId;
      }

      return new ActivityTncBinding((RelativeLayout) rootView, activityTnc,
          frameFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
