/*
 * Binds the dialog's country list and sends each item tap to the dialog's click handler with the
 * tapped position. The list view is also held in a separate field, so unbind can detach the
 * listener after the dialog's own field is cleared.
 */
package com.lorvinor.android.operator.ui.landing.login.countrysupport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class CountryListDialog_ViewBinding implements Unbinder {
    private CountryListDialog target;
    private View countryListClickView;

    public CountryListDialog_ViewBinding(final CountryListDialog target, View source) {
        this.target = target;
        // One lookup serves both the field and the click hookup, and castView then throws if the
        // view is not a ListView.
        View view = Utils.findRequiredView(source, R.id.countryListView, "field 'countryListView' and method 'handleClick'");
        target.countryListView = Utils.castView(view, R.id.countryListView, "field 'countryListView'", ListView.class);
        this.countryListClickView = view;
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position reaches the handler; the parent, row view and row id are
                // dropped.
                target.handleClick(position);
            }
        });
    }

    public void unbind() {
        CountryListDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.countryListView = null;
        ((AdapterView) this.countryListClickView).setOnItemClickListener(null);
        this.countryListClickView = null;
    }
}
