/*
 * Looks up the three text views of AboutUsFragment in the given root view and stores them in its
 * fields, after the base binding has done its own lookups; unbind later clears them so the
 * fragment no longer holds on to those views.
 */
package com.lorvinor.android.operator.ui.about;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class AboutUsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AboutUsFragment target;

  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvTnC = Utils.findRequiredViewAsType(source, R.id.tnc_textview, "field 'tvTnC'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version_header, "field 'tvVersion'", TextView.class);
    target.tvPrivacypolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'tvPrivacypolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // The target is copied to a local and the field is nulled first, so a second call to unbind
    // finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTnC = null;
    target.tvVersion = null;
    target.tvPrivacypolicy = null;

    super.unbind();
  }
}
