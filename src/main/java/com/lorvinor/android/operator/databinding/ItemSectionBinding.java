/*
 * Binds item_section, whose root is a single TextView with no children. bind performs no id
 * lookups: it rejects a null root, then uses the root both as getRoot and as sectionTv.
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

/**
 * A view containing the section text; the top-level layout <em>is</em> the TextView.
 */
public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because bind casts the root into this field.
   */
  @NonNull
  public final TextView sectionTv;

  private ItemSectionBinding(@NonNull TextView rootView, @NonNull TextView sectionTv) {
    this.rootView = rootView;
    this.sectionTv = sectionTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added to parent when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // No child lookup would dereference rootView, so without this check a null root could get into
    // the @NonNull fields. The check rejects it up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    TextView sectionTv = (TextView) rootView;

    return new ItemSectionBinding((TextView) rootView, sectionTv);
  }
}
