/*
 * Binds per-driver vehicle performance records to RecyclerView rows: licence number, model, a
 * vehicle-category icon, login hours, rides and cash collected. The holder sets its three caption
 * labels through Localisation once, when it is created, because they are the same on every row.
 * onBindViewHolder clears the recycled value views and then writes whichever values the record
 * holds. Records are appended with add and removed with clear, each followed by
 * notifyDataSetChanged. getItemViewType supplies the layout resource id that onCreateViewHolder
 * inflates.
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
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.main.performance.DriverDetailedPerformance;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryHelper;
import com.lorvinor.android.operator.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class DriverPerformanceAdapter extends RecyclerView.Adapter<DriverPerformanceAdapter.ViewHolder> {

    protected Context mContext;
    /**
     * Backing list for all row lookups; it is created once and only mutated, so get() exposes this
     * same instance.
     */
    private List<DriverDetailedPerformance> mDriverDetailedDataList = new ArrayList<>();

    public DriverPerformanceAdapter(Context context) {
        this.mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mModelTV;
        TextView mLicenseTV;
        ImageView mVehicleIV;
        TextView mRidesTV;
        TextView mLoginHoursTV;
        TextView mCollectionTV;

        TextView mLoginHoursLbl;
        TextView mBookingsLbl;
        TextView mCashLbl;

        /**
         * Looks up every view once per inflated row, so onBindViewHolder only has to set values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mModelTV = itemView.findViewById(R.id.tv_model);
            mLicenseTV = itemView.findViewById(R.id.tv_license);
            mVehicleIV = itemView.findViewById(R.id.iv_vehicle);
            mRidesTV = itemView.findViewById(R.id.tv_rides_value);
            mLoginHoursTV = itemView.findViewById(R.id.tv_login_hours_value);
            mCollectionTV = itemView.findViewById(R.id.tv_collection_value);

            mLoginHoursLbl = itemView.findViewById(R.id.tv_login_hours_text);
            mBookingsLbl = itemView.findViewById(R.id.tv_rides_text);
            mCashLbl = itemView.findViewById(R.id.tv_collection_text);

            // Caption text comes from the Localisation keys login_hours, rides and collection
            // rather than being set on each bind.
            Localisation localisation = Localisation.getInstance();
            localisation.setString(mLoginHoursLbl, "login_hours");
            localisation.setString(mBookingsLbl, "rides");
            localisation.setString(mCashLbl, "collection");
        }
    }

    public void add(DriverDetailedPerformance item) {
        mDriverDetailedDataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends the whole list after the current entries; duplicates are kept, and the full data-set
     * refresh rebinds every visible row.
     */
    public void add(List<DriverDetailedPerformance> completeData) {
        mDriverDetailedDataList.addAll(completeData);
        notifyDataSetChanged();
    }

    public void clear() {
        mDriverDetailedDataList.clear();
        notifyDataSetChanged();
    }

    public DriverDetailedPerformance get(int position) {
        return mDriverDetailedDataList.get(position);
    }

    @Override
    public DriverPerformanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id returned by getItemViewType and is inflated directly
        // without attaching to the parent.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        return new DriverPerformanceAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DriverPerformanceAdapter.ViewHolder holder, int position) {
        DriverDetailedPerformance item = mDriverDetailedDataList.get(position);
        if (item == null) {
            return;
        }
        // A recycled holder still shows the last driver bound to it, so every text value is
        // cleared before this record's non-null fields are written.
        holder.mLoginHoursTV.setText("");
        holder.mRidesTV.setText("");
        holder.mCollectionTV.setText("");
        holder.mModelTV.setText("");
        holder.mLicenseTV.setText("");

        if (item.getLicenseNumber() != null) {
            holder.mLicenseTV.setText(item.getLicenseNumber());
        }
        if (item.getModel() != null) {
            holder.mModelTV.setText(item.getModel());
        }
        // ImageUtils maps the vehicle type to a drawable resource; without a type the image is set
        // to null so a recycled row does not keep another vehicle's icon.
        if (item.getType() != null) {
            holder.mVehicleIV.setImageResource(ImageUtils.getIconForCarCategory(item.getType()));
        } else {
            holder.mVehicleIV.setImageDrawable(null);
        }
        if (item.getPerformance() != null) {
            if (item.getPerformance().getLoginHours() != null) {
                holder.mLoginHoursTV.setText(String.valueOf(item.getPerformance().getLoginHours()));
            }
            if (item.getPerformance().getRides() != null) {
                holder.mRidesTV.setText(String.valueOf(item.getPerformance().getRides()));
            }
            if (item.getPerformance().getCollection() != null) {
                // The country currency string is placed directly before the amount with no
                // separator, for example a currency of € and a collection of 250 display as €250.
                holder.mCollectionTV.setText(String.format("%s%s", CountryHelper.getCountryCurrency(), item.getPerformance().getCollection()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout is chosen by whether the whole list is empty rather than by the item at
        // position, so all rows share one layout.
        return mDriverDetailedDataList.isEmpty() ? R.layout.list_item_recyclerview_empty : R.layout.list_item_performance_single_driver;
    }

    @Override
    public int getItemCount() {
        return mDriverDetailedDataList.size();
    }

    /**
     * Returns the backing list itself; edits through it bypass notifyDataSetChanged.
     */
    public List<DriverDetailedPerformance> get() {
        return mDriverDetailedDataList;
    }
}
