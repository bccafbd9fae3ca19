/*
 * Wraps the live-track fragment layout in an object whose fields give typed access to its refresh
 * icon, tooltip include, progress bar and root. inflate builds the view tree and hands its root to
 * bind, and bind looks up each required child by ID in a fixed order, throwing on the first one
 * absent. The root must be a RelativeLayout, and it also serves as rlTrackLive.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentLiveTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDataRefresh;

  @NonNull
  public final LayoutTooltipGuideBinding layoutTooltipDesc;

  @NonNull
  public final ProgressBar refreshProgress;

  @NonNull
  public final RelativeLayout rlTrackLive;

  private FragmentLiveTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDataRefresh, @NonNull LayoutTooltipGuideBinding layoutTooltipDesc,
      @NonNull ProgressBar refreshProgress, @NonNull RelativeLayout rlTrackLive) {
    this.rootView = rootView;
    this.ivDataRefresh = ivDataRefresh;
    this.layoutTooltipDesc = layoutTooltipDesc;
    this.refreshProgress = refreshProgress;
    this.rlTrackLive = rlTrackLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still returns the layout's own root, which
    // bind needs. Attaching is done below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTrackBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so that a break can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_data_refresh;
      ImageView ivDataRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivDataRefresh == null) {
        break missingId;
      }

      id = R.id.layout_tooltip_desc;
      View layoutTooltipDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTooltipDesc == null) {
        break missingId;
      }
      LayoutTooltipGuideBinding binding_layoutTooltipDesc = LayoutTooltipGuideBinding.bind(layoutTooltipDesc);

      id = R.id.refresh_progress;
      ProgressBar refreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgress == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, and the root itself carries this ID, so
      // the root is cast rather than looked up.
      RelativeLayout rlTrackLive = (RelativeLayout) rootView;

      return new FragmentLiveTrackBinding((RelativeLayout) rootView, ivDataRefresh,
          binding_layoutTooltipDesc, refreshProgress, rlTrackLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
