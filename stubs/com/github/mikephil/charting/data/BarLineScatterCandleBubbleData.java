// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API), which no registry here serves:
// only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** Chart data made of data sets. */
public abstract class BarLineScatterCandleBubbleData<T extends IBarDataSet> {

    protected final List<T> mDataSets;

    public BarLineScatterCandleBubbleData(List<T> sets) {
        mDataSets = sets != null ? sets : new ArrayList<T>();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /** Entries over all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Called after the sets' values changed; values are read afresh on each draw. */
    public void notifyDataChanged() {
    }
}
