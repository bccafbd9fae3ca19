/*
 * Wraps the main onboarding layout, exposing its login and register buttons, the bar holding them,
 * and a nested binding for the page indicators. inflate builds the tree and passes its root to
 * bind. bind resolves each child by ID in order, turns the indicators view into a
 * PageIndicatorBinding, and throws naming the first ID not found. The root must be a
 * RelativeLayout.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

public final class FragmentOnboardingMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout buttonBar;

  /**
   * Not a view but a binding, built in bind from the view found under R.id.indicators, so
   * indicator children are reached through it.
   */
  @NonNull
  public final PageIndicatorBinding indicators;

  private FragmentOnboardingMainBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegister, @NonNull LinearLayout buttonBar,
      @NonNull PageIndicatorBinding indicators) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.buttonBar = buttonBar;
    this.indicators = indicators;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the unattached root that comes back here. parent must be non-null when
    // attachToParent is true, because the root is added to it afterwards.
    View root = inflater.inflate(R.layout.fragment_onboarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.button_bar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.indicators;
      View indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }
      // Reached only once the indicators view exists. An exception from PageIndicatorBinding.bind
      // itself propagates directly and is not turned into the missing-ID message below.
      PageIndicatorBinding binding_indicators = PageIndicatorBinding.bind(indicators);

      return new FragmentOnboardingMainBinding((RelativeLayout) rootView, btnLogin, btnRegister,
          buttonBar, binding_indicators);
    }
    // Reached only by a break, with id naming the first missing child, for example id/button_bar
    // if that bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
