/*
 * Fills TncFragment's title, body, accept button and count views from the inflated root, and
 * clears them on unbind. The base class binds its fields first in the constructor and releases
 * them last in unbind, so the base is fully set up whenever these fields are in use.
 */
package com.lorvinor.android.operator.ui.blocker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class TncFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TncFragment target;

  public TncFragment_ViewBinding(TncFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.blocker_title, "field 'mTitle'", TextView.class);
    target.mBody = Utils.findRequiredViewAsType(source, R.id.tv_blocker_body, "field 'mBody'", TextView.class);
    target.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.button_accept, "field 'mAcceptButton'", Button.class);
    // Each required lookup throws if the id is missing or the view is not of the named class; the
    // quoted text names the field in that error message.
    target.mTncCount = Utils.findRequiredViewAsType(source, R.id.tv_tnc_count, "field 'mTncCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TncFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBody = null;
    target.mAcceptButton = null;
    target.mTncCount = null;

    super.unbind();
  }
}
