/*
 * Merges several child adapters into one list, each under a title row, in the order their sections
 * were added. Positions are resolved by walking the sections in order: each section counts as one
 * title row plus its child's items. Sections with an empty title, no adapter or no items are
 * skipped entirely. getAdapter, getSection and sectionedPositionToPosition share this walk to map
 * a global position to the owning adapter, the title text or the child's local position. Title
 * rows use the text view id as their view type; other view types are passed on to whichever child
 * produces them.
 */
package com.lorvinor.android.operator.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedAdapterAccumulator extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps each section title to its child adapter. The map's insertion order is the display
     * order, and putting an existing title again swaps the adapter but keeps its place.
     */
    private LinkedHashMap<String, RecyclerView.Adapter> mData;
    private Context mContext;
    private int mSectionLayoutId;
    private int mTextResourceId;
    /**
     * When true, title rows show the child's item count, for example "Cars (3)".
     */
    private boolean mIsSectionTitleToBeFormatted;

    public SectionedAdapterAccumulator(LinkedHashMap<String, RecyclerView.Adapter> data, Context context, @LayoutRes int sectionLayoutId, @IdRes int textResourceId, boolean isSectionTitleToBeFormatted) {
        mData = data;
        mContext = context;
        mTextResourceId = textResourceId;
        mSectionLayoutId = sectionLayoutId;
        mIsSectionTitleToBeFormatted = isSectionTitleToBeFormatted;
        notifyDataSetChanged();
    }

    public SectionedAdapterAccumulator(Context context, @LayoutRes int sectionLayoutId, @IdRes int textResourceId, boolean isSectionTitleToBeFormatted) {
        this(new LinkedHashMap<String, RecyclerView.Adapter>(), context, sectionLayoutId, textResourceId, isSectionTitleToBeFormatted);
    }

    /**
     * Creates the map if the adapter was built with null data. A duplicate title replaces the
     * previous adapter.
     */
    public void addSection(String section, RecyclerView.Adapter adapter) {
        if (mData == null) {
            mData = new LinkedHashMap<>();
        }
        mData.put(section, adapter);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Title rows carry mTextResourceId as their view type, so no child adapter may use that
        // value for its own rows.
        if (viewType == mTextResourceId) {
            View view = LayoutInflater.from(mContext).inflate(mSectionLayoutId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        } else {
            // Finds the creating adapter by scanning each child's items for one with this view
            // type. If two children share a view type, the earlier section creates the holder; if
            // none matches, null is returned.
            for (Map.Entry<String, RecyclerView.Adapter> entry : mData.entrySet()) {
                RecyclerView.Adapter adapter = entry.getValue();
                if (containViewType(adapter, viewType)) {
                    return adapter.onCreateViewHolder(parent, viewType);
                }
            }
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null adapter marks a title row, whose holder onCreateViewHolder created as a
        // SectionViewHolder.
        RecyclerView.Adapter adapter = getAdapter(position);
        if (adapter == null) {
            ((SectionViewHolder) holder).title.setText(getSection(position));
        } else {
            // The child receives its own local position, not the global one.
            adapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mData != null) {
            for (Map.Entry<String, RecyclerView.Adapter> entry : mData.entrySet()) {
                if (includeSection(entry)) {
                    // Add one unit for the section title.
                    count = count + entry.getValue().getItemCount() + 1;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        RecyclerView.Adapter adapter = getAdapter(position);
        if (adapter == null) {
            return mTextResourceId;
        } else {
            return adapter.getItemViewType(sectionedPositionToPosition(position));
        }
    }

    @Override
    public long getItemId(int position) {
        RecyclerView.Adapter adapter = getAdapter(position);
        if (adapter == null) {
            // Title row ids count down from Integer.MAX_VALUE; for example, position 3 gives
            // 2147483644.
            return Integer.MAX_VALUE - position;
        } else {
            return adapter.getItemId(position);
        }
    }

    /**
     * Example with sections A (2 items) and B (3 items), looking up position 4. Position 4 is not
     * A's title at offset 0, and after the title offset 1 fails 2 > 3, so offset moves to 3. In B,
     * 4 is not the title at 3; offset becomes 4, where 3 > 0 holds, so B is returned. Position 3
     * returns null as B's title, and a position past the end also returns null.
     */
    private RecyclerView.Adapter getAdapter(int position) {
        if (mData != null) {
            int offset = 0;
            for (Map.Entry<String, RecyclerView.Adapter> entry : mData.entrySet()) {
                if (includeSection(entry)) {
                    int count = entry.getValue().getItemCount();
                    if (position == offset) {
                        // Section title.
                        return null;
                    }
                    // Steps past the title row so that position - offset becomes the local index
                    // inside this section.
                    offset++;
                    if (count > position - offset) {
                        // Found section.
                        return entry.getValue();
                    }
                    offset = offset + count;
                }
            }
        }
        return null;
    }

    private String getSection(int position) {
        if (mData != null) {
            int offset = 0;
            for (Map.Entry<String, RecyclerView.Adapter> entry : mData.entrySet()) {
                if (includeSection(entry)) {
                    int count = entry.getValue().getItemCount();
                    if (position == offset) {
                        if (mIsSectionTitleToBeFormatted) {
                            // The count is read from the child on every bind, so it follows
                            // filtering after a refresh.
                            return entry.getKey() + " (" + entry.getValue().getItemCount() + ")";
                        } else {
                            return entry.getKey();
                        }
                    }
                    offset++;
                    if (count > position - offset) {
                        // The position lies among this section's items rather than on its title.
                        return null;
                    }
                    offset = offset + count;
                }
            }
        }
        return null;
    }

    /**
     * Convert from a position relative to all section titles and their entries, to a position
     * relative to a particular adapter.
     *
     * @param position Relative to all section titles and their entries.
     * @return The position relative to the appropriate adapter, or -1 if the position is a
     * section title or lies beyond all sections.
     */
    private int sectionedPositionToPosition(int position) {
        if (mData != null) {
            int offset = 0;
            for (Map.Entry<String, RecyclerView.Adapter> entry : mData.entrySet()) {
                if (includeSection(entry)) {
                    int count = entry.getValue().getItemCount();
                    if (position == offset) {
                        return -1;
                    }
                    offset++;
                    if (count > position - offset) {
                        // Uses the same walk as getAdapter. With A (2) and B (3), position 4 maps
                        // to local index 0 of B.
                        return position - offset;
                    }
                    offset = offset + count;
                }
            }
        }
        return -1;
    }

    /**
     * Check the adapter contains any item with the viewtype.
     */
    private boolean containViewType(RecyclerView.Adapter adapter, int viewType) {
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                // Checks every item of the child, so the cost grows with the child's size each
                // time a holder is created.
                if (adapter.getItemViewType(i) == viewType) {
                    return true;
                }
            }
        }
        return false;
    }

    public void remove(String section) {
        Map<String, RecyclerView.Adapter> data = mData;
        data.remove(section);
        // After the refresh, the removed section's title and items disappear from the list.
        notifyDataSetChanged();
    }

    protected int getSectionCount() {
        // Counts every registered entry, including those includeSection would hide.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Sums the items of every entry, with no title rows and no includeSection filter. The search
     * screen uses this to tell whether anything matched.
     */
    public int getItemCountWithoutSection() {
        int count = 0;
        for (Map.Entry<String, RecyclerView.Adapter> entry : mData.entrySet()) {
            count = count + entry.getValue().getItemCount();
        }
        return count;
    }

    private boolean includeSection(Map.Entry<String, RecyclerView.Adapter> entry) {
        // Hides a section whose title is empty, whose adapter is null, or whose adapter has no
        // items.
        return !TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null && entry.getValue().getItemCount() != 0;
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SectionViewHolder(View itemView, int textResourceId) {
            super(itemView);
            title = itemView.findViewById(textResourceId);
        }
    }

    /**
     * Returns the live map, so edits made through it do not trigger notifyDataSetChanged.
     */
    public Map<String, RecyclerView.Adapter> getData() {
        return mData;
    }
}
