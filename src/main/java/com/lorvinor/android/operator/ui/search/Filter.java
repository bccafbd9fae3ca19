package com.lorvinor.android.operator.ui.search;

public interface Filter {

    /**
     * Filters the data with the given constraint.
     *
     * @param constraintSequence constraint to filter with
     */
    void performFiltering(CharSequence constraintSequence);
}
