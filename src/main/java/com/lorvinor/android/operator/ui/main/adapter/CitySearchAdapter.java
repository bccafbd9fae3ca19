/*
 * Shows a list of city names taken from mDisplayData in the base adapter, one row per name, and
 * hands the clicked name to the item click listener. keep decides whether a city matches a typed
 * query. getItemViewType marks the last row so that onCreateViewHolder can hide that row's
 * separator line.
 */
package com.lorvinor.android.operator.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.ui.fleet.adapter.AbsBaseFleetTabAdapter;

public class CitySearchAdapter extends AbsBaseFleetTabAdapter<String, CitySearchAdapter.ViewHolder> {

    public CitySearchAdapter(RecyclerViewItemClickListener recyclerViewItemClickListener, Context context) {
        super(recyclerViewItemClickListener, context);
    }


    /**
     * Case-insensitive substring test after trimming both sides: item " New Delhi" with query "DEL
     * " becomes "new delhi" and "del", so it matches. A null or empty query, or a null or empty
     * item, yields false, so a blank query keeps no city.
     */
    @Override
    protected boolean keep(String item, CharSequence constraint) {
        boolean result;
        if (TextUtils.isEmpty(constraint) || item == null || TextUtils.isEmpty(item)) {
            result = false;
        } else {
            result = item.toLowerCase().trim().contains(String.valueOf(constraint).toLowerCase().trim());
        }
        return result;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_city_name, parent, false);

        // Only the last row gets the separator id as its view type, so only that row's divider is
        // hidden. Holders are recycled per view type, so visibility set once at creation stays
        // right for every later bind.
        if (viewType == R.id.view_list_item_separator) {
            view.findViewById(R.id.view_list_item_separator).setVisibility(View.INVISIBLE);
        } else {
            view.findViewById(R.id.view_list_item_separator).setVisibility(View.VISIBLE);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final String cityName = mDisplayData.get(position);

        viewHolder.tvCityName.setText(cityName);

        // The name is captured at bind time, but the position is read from the holder when the
        // click happens, so it reflects any shift since binding.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerViewItemClickListener != null) {
                    mRecyclerViewItemClickListener.onRVItemClick(viewHolder.itemView,
                            viewHolder.getAdapterPosition(), cityName);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // With three rows, position 2 returns the separator id and positions 0 and 1 return the
        // layout id; the two resource ids serve only as distinct type keys.
        if (position == getItemCount() - 1) {
            return R.id.view_list_item_separator;
        } else {
            return R.layout.list_item_city_name;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCityName;

        public ViewHolder(View v) {
            super(v);
            tvCityName = v.findViewById(R.id.tv_city_name);
        }
    }
}
