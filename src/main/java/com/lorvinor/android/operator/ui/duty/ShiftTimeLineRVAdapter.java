/*
 * Feeds a RecyclerView with one CustomScheduleView row per shift, followed by a single blank
 * footer row. The fleet and shift list come from a SearchResponse. Each row gets the fleet, its
 * own shift and the shared day start time, and its colours alternate by position. The adapter is
 * also the rows' click listener: when a different row reports itself through refreshList, the
 * previously reported row is redrawn.
 */
package com.lorvinor.android.operator.ui.duty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.duty.search.response.Fleet;
import com.lorvinor.android.operator.model.duty.search.response.SearchResponse;
import com.lorvinor.android.operator.model.duty.search.response.Shift;

import java.util.ArrayList;

public class ShiftTimeLineRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CustomScheduleView.OnCustomViewClickListener {
    /**
     * Day start time passed unchanged to setData on every bound row.
     */
    private final long mDayStartTime;
    private ArrayList<Shift> mShifts;
    private Fleet mFleet;
    /**
     * Last holder reported through refreshList. It is compared with the next one so that only a
     * change of row triggers a redraw.
     */
    private ViewHolder mPrevious = null;
    /**
     * Passed unchanged to setPast on every bound row.
     */
    private int mPosition;

    /**
     * This Adapter holds the data needed for the Schedule Layout.
     */
    public ShiftTimeLineRVAdapter(SearchResponse response, int position, long dayStartTime) {
        // setData runs before the other fields are set. If response or its data is null, mShifts
        // stays null and the list shows no rows at all.
        setData(response);
        mPosition = position;
        this.mDayStartTime = dayStartTime;
    }

    /**
     * Set the Adapter data.
     */
    public void setData(SearchResponse response) {
        // A null response or null data leaves the current fleet and shifts untouched. This method
        // only replaces the fields and does not notify the RecyclerView itself.
        if (response != null && response.data != null) {
            mFleet = response.data.fleet;
            mShifts = response.data.mShifts;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 shifts the count is 4, so position 3 gets the
        // empty layout and positions 0 to 2 get items_custom. Layout IDs double as view types.
        if (position == getItemCount() - 1) {
            return R.layout.list_item_recyclerview_empty;
        }
        return R.layout.items_custom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Because the view type is a layout ID, it can be compared directly with the layout to
        // inflate.
        if (viewType == R.layout.items_custom) {
            View root = inflater.inflate(R.layout.items_custom, parent, false);
            return new ViewHolder(root);
        }

        return new EmptyViewHolder(inflater.inflate(
                R.layout.list_item_recyclerview_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        // The footer has no shift behind it. Returning here also keeps mShifts.get from reading
        // index size().
        if (position == getItemCount() - 1) {
            return;
        }

        if (h instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) h;

            CustomScheduleView view = holder.customScheduleView;

            view.setPast(mPosition);
            view.setListener(this);
            view.setTag(holder);
            holder.setOnItemClickListener(position);
            Context context = view.getContext();
            // The parity bit picks the palette: positions 0, 2 and 4 get the even colours, and 1,
            // 3 and 5 get the odd colours.
            if ((position & 0x01) == 0) {
                view.setRefAndTimelineBg(
                        ContextCompat.getColor(context, R.color.ref_card_even_color),
                        ContextCompat.getColor(context, R.color.time_bg_even_color));
            } else {
                view.setRefAndTimelineBg(
                        ContextCompat.getColor(context, R.color.ref_card_odd_color),
                        ContextCompat.getColor(context, R.color.time_bg_odd_color));
            }
            view.setData(mFleet, mShifts.get(position), mDayStartTime);
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer. A null shift list yields 0, so no footer appears either.
        return mShifts != null ? mShifts.size() + 1 : 0;
    }

    @Override
    public void refreshList(ViewHolder holder) {
        // The first call only records the holder. A later call with a different holder invalidates
        // the old row's view so it redraws, while a repeated call for the same holder redraws
        // nothing.
        if (mPrevious != null && !mPrevious.equals(holder)) {
            mPrevious.customScheduleView.invalidate();
        }
        mPrevious = holder;
    }

    /**
     * ViewHolder for Base - CustomScheduleView
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CustomScheduleView customScheduleView;
        public View separator;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the schedule view from the items_custom layout, which onCreateViewHolder
            // inflates for this holder.
            customScheduleView = itemView.findViewById(R.id.rv_custom_view);
        }

        public void setOnItemClickListener(final int position) {
            customScheduleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * ViewHolder for Recycler View Empty Footer Which Provides a Offset
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The footer row needs no binding, so this holder only wraps the inflated empty layout.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
