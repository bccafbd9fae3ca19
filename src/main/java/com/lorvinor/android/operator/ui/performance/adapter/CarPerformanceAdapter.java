/*
 * Binds a list of per-car performance records to RecyclerView rows that show name, rating, ride
 * count and kilometres. Callers append records with add or empty the list with clear, and each
 * call ends in notifyDataSetChanged so every row is rebound. getItemViewType returns a layout
 * resource id, and onCreateViewHolder inflates that id directly. onBindViewHolder blanks the
 * reused row's text before writing the record's non-null values.
 */
package com.lorvinor.android.operator.ui.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.main.performance.CarDetailedPerformance;

import java.util.ArrayList;
import java.util.List;

public class CarPerformanceAdapter extends RecyclerView.Adapter<CarPerformanceAdapter.ViewHolder> {

    protected Context mContext;
    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder; it is created once
     * and only mutated, so get() hands out this same instance.
     */
    private List<CarDetailedPerformance> mCarDetailedData = new ArrayList<>();
    public CarPerformanceAdapter(Context context) {
        this.mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleTV;
        public TextView mRatingTV;
        public ImageView mProfileImage;
        public TextView mRidesTV;
        public TextView mKms;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTV = itemView.findViewById(R.id.tv_title);
            mRatingTV = itemView.findViewById(R.id.tv_rating);
            mProfileImage = itemView.findViewById(R.id.iv_avatar);
            mRidesTV = itemView.findViewById(R.id.tv_rides_value);
            mKms = itemView.findViewById(R.id.tv_kms_text);
        }
    }

    public void add(CarDetailedPerformance item) {
        mCarDetailedData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing records instead of replacing them, so call clear first to reload;
     * notifyDataSetChanged rebinds every visible row, not just the inserted range.
     */
    public void add(List<CarDetailedPerformance> completeData) {
        mCarDetailedData.addAll(completeData);
        notifyDataSetChanged();
    }

    public void clear() {
        mCarDetailedData.clear();
        notifyDataSetChanged();
    }

    public CarDetailedPerformance get(int position) {
        return mCarDetailedData.get(position);
    }

    @Override
    public CarPerformanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id from getItemViewType, so it is inflated as is;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        return new CarPerformanceAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CarPerformanceAdapter.ViewHolder holder, int position) {
        CarDetailedPerformance item = mCarDetailedData.get(position);
        if (item == null) {
            return;
        }
        // Rows are recycled, so every text field is blanked first; a field whose value is null
        // then stays empty instead of showing the previous car's text.
        holder.mTitleTV.setText("");
        holder.mRatingTV.setText("");
        holder.mRidesTV.setText("");
        holder.mKms.setText("");

        // A missing rating shows the no_rating string resource rather than staying blank.
        if (item.getRating() == null) {
            holder.mRatingTV.setText(mContext.getString(R.string.no_rating));
        } else {
            holder.mRatingTV.setText(String.valueOf(item.getRating()));
        }

        if(item.getName() != null) {
            holder.mTitleTV.setText(item.getName());
        }

        if (item.getPerformance() != null) {

            if (item.getPerformance().getRides() != null) {
                holder.mRidesTV.setText(String.valueOf(item.getPerformance().getRides()));
            }

            if (item.getPerformance().getKms() != null) {
                holder.mKms.setText(String.valueOf(item.getPerformance().getKms()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The choice depends on whether the whole list is empty, not on the item at position, so
        // every row gets the same layout.
        return mCarDetailedData.isEmpty() ? R.layout.list_item_recyclerview_empty : R.layout.list_item_performance_single_car;
    }

    @Override
    public int getItemCount() {
        return mCarDetailedData.size();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it do not call
     * notifyDataSetChanged.
     */
    public List<CarDetailedPerformance> get() {
        return mCarDetailedData;
    }
}
