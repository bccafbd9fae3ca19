/*
 * Binds the country_item layout, a RelativeLayout holding a dial code text, a flag image and a
 * name text. inflate creates the tree and hands it to bind. bind resolves the three children in
 * order and either returns a binding with all of them set or throws a NullPointerException naming
 * the first missing ID.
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

public final class CountryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countryDialCode;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryName;

  private CountryItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView countryDialCode,
      @NonNull ImageView countryFlag, @NonNull TextView countryName) {
    this.rootView = rootView;
    this.countryDialCode = countryDialCode;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent serves only for layout parameters.
    // The root is added by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The search order is dial code, flag, name. For example, with the flag and the name both
    // absent, the loop breaks with id equal to R.id.countryFlag, and only that name appears in the
    // message.
    missingId: {
      id = R.id.countryDialCode;
      TextView countryDialCode = ViewBindings.findChildViewById(rootView, id);
      if (countryDialCode == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // RelativeLayout therefore fails here with a ClassCastException, not with the missing-view
      // message.
      return new CountryItemBinding((RelativeLayout) rootView, countryDialCode, countryFlag,
          countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
