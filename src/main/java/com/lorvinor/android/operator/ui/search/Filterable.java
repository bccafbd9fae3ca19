package com.lorvinor.android.operator.ui.search;

public interface Filterable {
    /**
     * Returns a filter that can be used to constraint data with a filtering
     * pattern.
     *
     * @return a filter used to constraint data
     */
    Filter getFilter();
}
