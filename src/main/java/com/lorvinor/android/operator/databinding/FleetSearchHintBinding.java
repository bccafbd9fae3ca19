/*
 * Binds the fleet_search_hint layout, which consists of a single TextView root. That root is
 * exposed both through getRoot and as tvMessage. inflate creates the view and passes it to bind,
 * which null-checks it and casts it to TextView.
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

public final class FleetSearchHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the whole layout is this one text view.
   */
  @NonNull
  public final TextView tvMessage;

  private FleetSearchHintBinding(@NonNull TextView rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetSearchHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetSearchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout parameters. attachToParent true
    // then adds the view by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fleet_search_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetSearchHintBinding bind(@NonNull View rootView) {
    // Nothing later dereferences rootView, so this check is what stops a null root from yielding a
    // binding full of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView tvMessage = (TextView) rootView;

    return new FleetSearchHintBinding((TextView) rootView, tvMessage);
  }
}
