/*
 * Fills a country list row holder with its flag image and its name and dial-code labels, found
 * under the row's root view, and drops those references on unbind.
 */
package com.lorvinor.android.operator.ui.landing.login.countrysupport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class CountryListDialog$CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CountryListDialog.CountryAdapter.ViewHolder target;

    /**
     * source is the row view, and lookups search only beneath it, so each row holder gets its own
     * three views.
     */
    public CountryListDialog$CountryAdapter$ViewHolder_ViewBinding(CountryListDialog.CountryAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.countryFlag, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.countryName, "field 'mName'", TextView.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.countryDialCode, "field 'mCode'", TextView.class);
    }

    public void unbind() {
        CountryListDialog.CountryAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call fails fast at the null check.
        this.target = null;
        target.mIcon = null;
        target.mName = null;
        target.mCode = null;
    }
}
