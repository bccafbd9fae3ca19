/*
 * Lists fleet cars on a performance tab and reports row taps to a RecyclerViewItemClickListener.
 * Each row shows registration, model, category icon, rides, kilometres, driver count, earnings and
 * an optional current-balance line. Cars flagged isEmpty are placeholders: getItemViewType maps
 * them to the empty layout, onCreateViewHolder gives any layout other than the car row an
 * EmptyViewHolder, and onBindViewHolder skips them. Real cars get a ViewHolder whose labels are
 * localised once at creation and whose values are cleared and rewritten on every bind. add and
 * clear change the list and then refresh the whole data set.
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
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryHelper;
import com.lorvinor.android.operator.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PerformanceTabCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    private List<FleetCar> mCarData = new ArrayList<>();
    /**
     * May be null; taps on rows are then ignored by the listener set in onBindViewHolder.
     */
    private RecyclerViewItemClickListener mClickListener;
    /**
     * Localisation instance used in onBindViewHolder to fetch the current-balance format string.
     */
    private Localisation localisation = Localisation.getInstance();

    public PerformanceTabCarAdapter(RecyclerViewItemClickListener clickListener, Context context) {
        mClickListener = clickListener;
        this.mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mRegistrationTV;
        TextView mModelTV;
        ImageView mAvatarIV;
        TextView mRidesTV;
        TextView mKilometersTV;
        TextView mDriversTV;
        TextView mEarningTV;
        TextView mCurrentBalanceStatusTV;

        TextView mLblDriversTV;
        TextView mLblBookingsTV;
        TextView mLblKMsTV;
        TextView mLblEarningsTV;

        /**
         * Caches the view references, then sets the four caption labels from Localisation keys,
         * since they do not change between cars.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mRegistrationTV = itemView.findViewById(R.id.tv_title);
            mModelTV = itemView.findViewById(R.id.tv_status);
            mAvatarIV = itemView.findViewById(R.id.iv_avatar);
            mRidesTV = itemView.findViewById(R.id.tv_rides_value);
            mKilometersTV = itemView.findViewById(R.id.tv_kilometers_value);
            mDriversTV = itemView.findViewById(R.id.tv_driver_value);
            mEarningTV = itemView.findViewById(R.id.tv_earnings_value);
            mCurrentBalanceStatusTV = itemView.findViewById(R.id.tv_currentBalance_status);

            mLblDriversTV = itemView.findViewById(R.id.tv_drivers_lbl);
            mLblBookingsTV = itemView.findViewById(R.id.tv_bookings_lbl);
            mLblKMsTV = itemView.findViewById(R.id.tv_kms_lbl);
            mLblEarningsTV = itemView.findViewById(R.id.tv_earnings_lbl);

            Localisation localisation = Localisation.getInstance();
            localisation.setString(mLblDriversTV, "driver");
            localisation.setString(mLblBookingsTV, "rides");
            localisation.setString(mLblKMsTV, "kilometers");
            localisation.setString(mLblEarningsTV, "earnings");
        }
    }

    /**
     * Holder for placeholder rows; it keeps no view references because nothing is bound to them.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View v) {
            super(v);
        }

    }

    public void add(FleetCar item) {
        mCarData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends every car, including any placeholders flagged isEmpty, and refreshes the whole list.
     */
    public void add(List<FleetCar> completeData) {
        mCarData.addAll(completeData);
        notifyDataSetChanged();
    }

    public void clear() {
        mCarData.clear();
        notifyDataSetChanged();
    }

    public FleetCar get(int position) {
        return mCarData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType; only the car layout gets the full
        // ViewHolder, and any other id is inflated and wrapped as an empty row.
        RecyclerView.ViewHolder holder = null;
        if (viewType == R.layout.list_item_performance_car) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);
            holder = new ViewHolder(v);
        } else {
            // Empty Views
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);
            holder = new EmptyViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FleetCar item = mCarData.get(position);

        if (item.isEmpty) {
            // empty placeholder rows have nothing to bind
            return;
        }

        // The instanceof check keeps a real car from being cast when its holder is an
        // EmptyViewHolder, which onCreateViewHolder creates for every layout except the car row.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Clears every value and hides the balance line, because holders are recycled; the
            // line becomes visible again only when this car has a currentBalance.
            viewHolder.mRegistrationTV.setText("");
            viewHolder.mModelTV.setText("");
            viewHolder.mRidesTV.setText("");
            viewHolder.mKilometersTV.setText("");
            viewHolder.mDriversTV.setText("");
            viewHolder.mEarningTV.setText("");
            viewHolder.mCurrentBalanceStatusTV.setText("");
            viewHolder.mCurrentBalanceStatusTV.setVisibility(View.GONE);

            if(item.licenseNumber != null) {
                viewHolder.mRegistrationTV.setText(item.licenseNumber);
            }
            if(item.model != null) {
                viewHolder.mModelTV.setText(item.model);
            }

            if (item.performance != null) {
                if (item.performance.rides != null) {
                    viewHolder.mRidesTV.setText(String.valueOf(item.performance.rides));
                }
                if (item.performance.kms != null) {
                    viewHolder.mKilometersTV.setText(String.valueOf(item.performance.kms));
                }
                if (item.performance.drivers != null) {
                    viewHolder.mDriversTV.setText(String.valueOf(item.performance.drivers));
                }
                if (item.performance.earnings != null) {
                    // The currency string from CountryHelper is placed directly before the
                    // earnings with no separator, for example € and 1200 give €1200.
                    viewHolder.mEarningTV.setText(String.format("%s%s", CountryHelper.getCountryCurrency(), item.performance.earnings));
                }
                if (item.performance.currentBalance != null) {
                    // The text Localisation returns for current_balance_is, given
                    // R.string.current_balance_is, is used as a format string whose placeholders
                    // receive the currency and then the balance.
                    viewHolder.mCurrentBalanceStatusTV.setText((String.format(localisation.getString("current_balance_is",
                            R.string.current_balance_is), CountryHelper.getCountryCurrency(), item.performance.currentBalance)));
                    viewHolder.mCurrentBalanceStatusTV.setVisibility(View.VISIBLE);
                }
            }

            // A new listener is attached on every bind. It captures this bind's item but reads the
            // holder's adapter position at click time, so the position reported reflects moves
            // made since binding.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onRVItemClick(view, viewHolder.getAdapterPosition(), item);
                    }
                }
            });

            // Set on every real-row bind from the category alias, independent of whether
            // performance data exists.
            viewHolder.mAvatarIV.setImageResource(ImageUtils.getIconForCarCategory(item.categoryAliasName));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout is chosen per item from its isEmpty flag, so placeholder rows and real rows
        // can be mixed in one list.
        return mCarData.get(position).isEmpty ? R.layout.list_item_recyclerview_empty : R.layout.list_item_performance_car;
    }

    @Override
    public int getItemCount() {
        return mCarData.size();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it do not notify the
     * RecyclerView.
     */
    public List<FleetCar> get() {
        return mCarData;
    }
}
