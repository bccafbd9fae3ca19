/*
 * Binds the shared search screen's views into the activity: the result list, the clearable search
 * field, and two layouts used for the empty and suggestion states. unbind nulls all four and
 * throws if it is called again.
 */
package com.lorvinor.android.operator.ui.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.ClearableEditText;

public class BaseSearchActivity_ViewBinding implements Unbinder {
    private BaseSearchActivity target;

    /**
     * Searches the window's decor view, which requires the activity's content view to be in place.
     */
    public BaseSearchActivity_ViewBinding(BaseSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseSearchActivity_ViewBinding(BaseSearchActivity target, View source) {
        this.target = target;

        target.mSearchRV = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mSearchRV'", RecyclerView.class);
        target.mSearchCET = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'mSearchCET'", ClearableEditText.class);
        // Both layouts are cast to LinearLayout, so the layout must declare these ids as
        // LinearLayout or a subclass, or binding throws IllegalStateException.
        target.mEmptyFL = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mEmptyFL'", LinearLayout.class);
        target.mSuggestFL = Utils.findRequiredViewAsType(source, R.id.fl_suggest, "field 'mSuggestFL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseSearchActivity target = this.target;
        // Rejects a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchRV = null;
        target.mSearchCET = null;
        target.mEmptyFL = null;
        target.mSuggestFL = null;
    }
}
