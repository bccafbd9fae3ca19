/*
 * Fills the view fields of a profile attribute row holder from that row's view, and nulls them on
 * unbind. Every lookup is optional, so a row layout that lacks some of these ids still binds and
 * leaves those fields null. Code that uses the holder must check those fields before touching
 * them.
 */
package com.lorvinor.android.operator.ui.profile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class ProfileFragment$AttributeHolder_ViewBinding implements Unbinder {
  private ProfileFragment.AttributeHolder target;

  public ProfileFragment$AttributeHolder_ViewBinding(ProfileFragment.AttributeHolder target,
      View source) {
    this.target = target;

    // An optional lookup returns null when the id is absent, but it still throws
    // IllegalStateException if a view with that id is not an ImageView.
    target.attrTypeImage = Utils.findOptionalViewAsType(source, R.id.iv_attr_type, "field 'attrTypeImage'", ImageView.class);
    target.attrName = Utils.findOptionalViewAsType(source, R.id.tv_profile_attr_name, "field 'attrName'", TextView.class);
    target.verificationNoti = Utils.findOptionalViewAsType(source, R.id.iv_verification_pending, "field 'verificationNoti'", ImageView.class);
    target.caret = Utils.findOptionalViewAsType(source, R.id.caret, "field 'caret'", ImageView.class);
    target.ivInProgress = Utils.findOptionalViewAsType(source, R.id.iv_attr_in_progress, "field 'ivInProgress'", ImageView.class);
    target.tvEdit = Utils.findOptionalViewAsType(source, R.id.tv_is_editable, "field 'tvEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment.AttributeHolder target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attrTypeImage = null;
    target.attrName = null;
    target.verificationNoti = null;
    target.caret = null;
    target.ivInProgress = null;
    target.tvEdit = null;
  }
}
