/*
 * Binds the layout_empty_earning layout, whose root is itself a TextView. There is no child
 * lookup: bind casts the root and uses it both as the root and as the tvEmptyEarning field.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvinor.android.operator.R;

public final class LayoutEmptyEarningBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvEmptyEarning;

  /**
   * When called from bind, both arguments are the same TextView object.
   */
  private LayoutEmptyEarningBinding(@NonNull TextView rootView, @NonNull TextView tvEmptyEarning) {
    this.rootView = rootView;
    this.tvEmptyEarning = tvEmptyEarning;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyEarningBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException naming rootView instead of failing later on the
    // cast. A root that is not a TextView still fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvEmptyEarning = (TextView) rootView;

    return new LayoutEmptyEarningBinding((TextView) rootView, tvEmptyEarning);
  }
}
