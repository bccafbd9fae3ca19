/*
 * Binds the fragment_registration_details layout by finding six required child views under a
 * RelativeLayout root and keeping them in public final fields: a Button, two EditTexts, a
 * LinearLayout and two TextInputLayouts. Both inflate overloads inflate the layout detached and
 * pass its root to bind. Callers can also call bind directly on a view they inflated themselves.
 * bind either returns a binding with every field set or throws, so callers never see a partly
 * filled binding.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvinor.android.operator.R;

public final class FragmentRegistrationDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llNameCity;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilName;

  private FragmentRegistrationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etCity, @NonNull EditText etName,
      @NonNull LinearLayout llNameCity, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCity = etCity;
    this.etName = etName;
    this.llNameCity = llNameCity;
    this.tilCity = tilCity;
    this.tilName = tilName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout parameters from a container
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return the parent instead
    // of the layout root, and bind must receive the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_registration_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID that
    // was being looked up when the search failed.
    int id;
    // Lookups run in a fixed order and the first null one leaves the block at once; for example,
    // if btn_submit is found but et_city is not, id equals R.id.et_city when the exception is
    // built, and et_name and the later views are never searched.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_name_city;
      LinearLayout llNameCity = ViewBindings.findChildViewById(rootView, id);
      if (llNameCity == null) {
        break missingId;
      }

      id = R.id.til_city;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast requires the layout's top
      // element to be a RelativeLayout.
      return new FragmentRegistrationDetailsBinding((RelativeLayout) rootView, btnSubmit, etCity,
          etName, llNameCity, tilCity, tilName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view was missing rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
