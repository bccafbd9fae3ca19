/*
 * Binds the fragment_about_us layout, a RelativeLayout with an icon, two text views and a version
 * header. The inflate overloads inflate the layout and hand its root to bind. bind looks up the
 * four children in order and either returns a binding with all of them set or throws a
 * NullPointerException naming the first missing view's resource.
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

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView olaIcon;

  @NonNull
  public final TextView privacyPolicyTextview;

  @NonNull
  public final TextView tncTextview;

  @NonNull
  public final TextView versionHeader;

  private FragmentAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView olaIcon,
      @NonNull TextView privacyPolicyTextview, @NonNull TextView tncTextview,
      @NonNull TextView versionHeader) {
    this.rootView = rootView;
    this.olaIcon = olaIcon;
    this.privacyPolicyTextview = privacyPolicyTextview;
    this.tncTextview = tncTextview;
    this.versionHeader = versionHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent serves only to compute layout parameters.
    // The root is attached manually when requested, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is assigned before each search so that a break leaves it holding the missing view's ID.
    // The code after the block resolves that ID to a resource name for the message.
    missingId: {
      id = R.id.ola_icon;
      ImageView olaIcon = ViewBindings.findChildViewById(rootView, id);
      if (olaIcon == null) {
        break missingId;
      }

      // Order matters for reporting. With privacy_policy_textview and version_header both missing,
      // the break happens here, and version_header is not mentioned.
      id = R.id.privacy_policy_textview;
      TextView privacyPolicyTextview = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextview == null) {
        break missingId;
      }

      id = R.id.tnc_textview;
      TextView tncTextview = ViewBindings.findChildViewById(rootView, id);
      if (tncTextview == null) {
        break missingId;
      }

      id = R.id.version_header;
      TextView versionHeader = ViewBindings.findChildViewById(rootView, id);
      if (versionHeader == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four children are found. A root of another
      // type therefore raises ClassCastException only when no child is missing.
      return new FragmentAboutUsBinding((RelativeLayout) rootView, olaIcon, privacyPolicyTextview,
          tncTextview, versionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
