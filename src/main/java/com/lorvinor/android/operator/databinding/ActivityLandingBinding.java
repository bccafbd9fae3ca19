/*
 * Binds the activity_landing layout, a RelativeLayout root with one required child, btn_kill_app.
 * inflate creates the tree and calls bind. bind returns a binding only if that button is found,
 * and otherwise throws with its resource name.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnKillApp;

  private ActivityLandingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnKillApp) {
    this.rootView = rootView;
    this.btnKillApp = btnKillApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating so the value passed to bind is the new root; a
    // null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any exception from bind always names btn_kill_app.
      id = com.lorvinor.android.operator.R.id.btn_kill_app;
      Button btnKillApp = ViewBindings.findChildViewById(rootView, id);
      if (btnKillApp == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new ActivityLandingBinding((RelativeLayout) rootView, btnKillApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
