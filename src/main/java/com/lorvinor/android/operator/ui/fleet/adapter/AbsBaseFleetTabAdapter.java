/*
 * Keeps two lists for a fleet RecyclerView: every item added, and the subset now shown, which is
 * the list the adapter counts and binds. The add methods append to both lists. The addFiltered
 * methods append only to the shown list, and all four call notifyDataSetChanged. getFilter returns
 * a FleetFilter, which walks the full list, asks the subclass's keep about each item and then
 * replaces the shown list with the kept ones. Subclasses supply keep, the view holders and the
 * binding, and they read the shared click listener and status URL fields.
 */
package com.lorvinor.android.operator.ui.fleet.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.ui.search.Filter;
import com.lorvinor.android.operator.ui.search.Filterable;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseFleetTabAdapter<T, E extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<E> implements Filterable {

    protected Context mContext;
    protected List<T> mDisplayData;
    protected List<T> mOriginalData;
    protected RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    /**
     * Base of the web view endpoint; while it is null, both subclasses here send row clicks to the
     * listener instead.
     */
    protected String mSuvidhaStatusUrl;


    public AbsBaseFleetTabAdapter(RecyclerViewItemClickListener listener, Context context) {
        mRecyclerViewItemClickListener = listener;
        mContext = context;
        mOriginalData = new ArrayList<>();
        mDisplayData = new ArrayList<>();
    }

    public void add(T item) {
        mOriginalData.add(item);
        mDisplayData.add(item);
        notifyDataSetChanged();
    }

    public void add(List<T> item) {
        mOriginalData.addAll(item);
        mDisplayData.addAll(item);
        notifyDataSetChanged();
    }

    public void addFiltered(List<T> item) {
        mDisplayData.addAll(item);
        notifyDataSetChanged();
    }

    public void addFiltered(T item) {
        mDisplayData.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDisplayData.size();
    }

    /**
     * Returns null rather than throwing for any index outside 0 to size - 1, such as -1 or size.
     */
    public T getItemAt(int position) {
        if (mDisplayData != null && mDisplayData.size() > position && position >= 0) {
            return mDisplayData.get(position);
        } else {
            return null;
        }
    }

    @Override
    public Filter getFilter() {
        return new FleetFilter();
    }

    protected class FleetFilter implements Filter {
        List<T> filteredList = new ArrayList<>();

        public FleetFilter() {
        }

        @Override
        public void performFiltering(CharSequence constraint) {
            // Matches against the full list, not the shown one, so each query starts from all
            // items rather than from the last result.
            for (T value : mOriginalData) {
                if (keep(value, constraint)) {
                    filteredList.add(value);
                }
            }
            clearDataWithoutNotify();
            addFiltered(filteredList);
        }
    }

    protected abstract boolean keep(T type, CharSequence constraint);

    /**
     * The full list stays and nothing is notified, so the caller must notify or add afterwards for
     * the view to match.
     */
    public void clearDataWithoutNotify() {
        mDisplayData.clear();
    }

    public void clearAllDataWithoutNotify() {
        mDisplayData.clear();
        mOriginalData.clear();
    }

    /**
     * Returns the live list, so changes made through it skip notifyDataSetChanged.
     */
    public List<T> getDisplayData() {
        return mDisplayData;
    }

    public List<T> getOriginalData() {
        return mOriginalData;
    }

    public RecyclerViewItemClickListener getRecyclerViewItemClickListener() {
        return mRecyclerViewItemClickListener;
    }

    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener
                                                         recyclerViewItemClickListener) {
        this.mRecyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public void setSuvidhaApplicationUrl(String url) {
        mSuvidhaStatusUrl = url;
    }
}
