/*
 * Turns an IncentiveModel into a sorted list of car rows for a RecyclerView. setData clears the
 * rows, rebuilds them from the model's eligible cars with each one marked eligible, and then
 * redraws the whole list. The row count is read from the model's eligible-car list, which matches
 * the rebuilt rows one for one. The last row gets its own view type so its divider is hidden, and
 * a tap hands that row's car to the listener.
 */
package com.lorvinor.android.operator.ui.incentive;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.incentive.IncentiveModel;
import com.lorvinor.android.operator.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;

public class IncentiveCarAdapter extends RecyclerView.Adapter<IncentiveCarAdapter.ViewHolder> {

    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    /**
     * Rows built by mixData in sorted order; rebuilt on every setData.
     */
    private ArrayList<FleetCar> mFleetData = new ArrayList<FleetCar>();
    /**
     * Last model given to setData; getItemCount reads its eligible-car count.
     */
    private IncentiveModel mIncentiveData;

    public IncentiveCarAdapter( RecyclerViewItemClickListener recyclerViewItemClickListener){

        this.mRecyclerViewItemClickListener = recyclerViewItemClickListener;

    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mRegistrationTV;
        public TextView mModelTV;
        public ImageView mAvatarIV;

        public ViewHolder(View v) {
            super(v);
            mRegistrationTV = v.findViewById(R.id.tv_title);
            mModelTV = v.findViewById(R.id.tv_model);
            mAvatarIV = v.findViewById(R.id.iv_avatar);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_incentive_car, parent, false);
        // The view type equals the divider id only for the last row, whose divider is hidden.
        // Because visibility is fixed when the view is created, holders are reused only within the
        // same type.
        if (viewType == R.id.track_divider) {
            // last item hides its divider
            v.findViewById(R.id.track_divider).setVisibility(View.INVISIBLE);
        }else{
            v.findViewById(R.id.track_divider).setVisibility(View.VISIBLE);
        }
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final FleetCar fleetCar = mFleetData.get(position);
        // Eligible cars are drawn in black and others in gray.
        if(fleetCar.isEligibleForIncentive){
            holder.mRegistrationTV.setTextColor(Color.BLACK);
            holder.mModelTV.setTextColor(Color.BLACK);
        }
        else{
            holder.mRegistrationTV.setTextColor(Color.GRAY);
            holder.mModelTV.setTextColor(Color.GRAY);
        }
        holder.mRegistrationTV.setText(fleetCar.licenseNumber);
        holder.mModelTV.setText(fleetCar.model);
        // The icon resource is chosen from the car's category alias.
        holder.mAvatarIV.setImageResource(ImageUtils.getIconForCarCategory(fleetCar.categoryAliasName));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects moves made since binding, while
                // the car is the one captured at bind; no view is passed.
                mRecyclerViewItemClickListener.onRVItemClick(null, holder.getAdapterPosition(), fleetCar);
            }
        });
    }



    public void setData(IncentiveModel incentiveModel) {
        this.mIncentiveData = incentiveModel;
        mFleetData.clear();
        // Rows are rebuilt before notifyDataSetChanged so the redraw sees the new list.
        mixData();
        notifyDataSetChanged();
    }

    private void mixData() {

        if (isEligibleCarsPresent()) {
            // Copies license, model, type, category display name and alias of each eligible car
            // into a new FleetCar flagged eligible.
            int eligibleCarSize = mIncentiveData.data.eligibleEntities.cars.size();
            for (int i = 0; i < eligibleCarSize; i++) {
                String licenseNumber = mIncentiveData.data.eligibleEntities.cars.get(i).licenseNumber;
                String model = mIncentiveData.data.eligibleEntities.cars.get(i).model;
                String type = mIncentiveData.data.eligibleEntities.cars.get(i).type;
                String displayName = mIncentiveData.data.eligibleEntities.cars.get(i).categoryDisplayName;
                String categoryAliasName = mIncentiveData.data.eligibleEntities.cars.get(i).categoryAliasName;
                mFleetData.add(new FleetCar(licenseNumber,model,type,true,displayName,categoryAliasName));
            }
        }
        // Sorting uses FleetCar's natural ordering.
        Collections.sort(mFleetData);
    }

    @Override
    public int getItemViewType(int position) {
        // for last position, there is no divider
        if(position == getItemCount()-1){
            // Example: with 3 cars, position 2 returns the divider id and positions 0 and 1 return
            // the layout id.
            return R.id.track_divider;
        }
        return R.layout.list_item_incentive_car;
    }

    @Override
    public int getItemCount() {
        // Zero whenever the model, its data or its eligible-car list is missing or empty.
        if(mIncentiveData!= null && mIncentiveData.data != null && isEligibleCarsPresent()){
            return mIncentiveData.data.eligibleEntities.cars.size();
        }else{
            return 0;
        }

    }

    private boolean isEligibleCarsPresent(){
        // Walks the whole chain with null checks down to a non-empty eligible car list.
        if(mIncentiveData!= null && mIncentiveData.data != null && mIncentiveData.data.eligibleEntities != null
                && mIncentiveData.data.eligibleEntities.cars != null && mIncentiveData.data.eligibleEntities.cars.size() >0) {
            return true;
        }
        return false;
    }

    private boolean isNonEligibleCarsPresent(){
        if(mIncentiveData!= null && mIncentiveData.data != null && mIncentiveData.data.nonEligibleEntities != null
                && mIncentiveData.data.nonEligibleEntities.cars != null && mIncentiveData.data.nonEligibleEntities.cars.size() >0) {
            return true;
        }
        return false;
    }
}
