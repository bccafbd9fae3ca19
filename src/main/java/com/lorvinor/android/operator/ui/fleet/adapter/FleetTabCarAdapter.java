/*
 * Binds FleetCar items into list rows that show the licence number, the model, a category icon
 * and, when enabled, a status label. The label's name comes from a reverse lookup of the car's
 * status code in the app config's fleetStatus map. Search keeps cars whose licence number contains
 * the query. Status code 2 shows a button that reports its click to the shared listener, code 1
 * shows the days since submission, and code 4 shows an off-road time and reason. A row click opens
 * a web view activity when both a suvidhaId and a status URL are set, and otherwise goes to the
 * listener.
 */
package com.lorvinor.android.operator.ui.fleet.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.ImageUtils;
import com.lorvinor.android.operator.utils.TextFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FleetTabCarAdapter extends AbsBaseFleetTabAdapter<FleetCar, FleetTabCarAdapter.ViewHolder> {

    private boolean mIsShowState;
    private HashMap<String, Integer> mFleetStatusMap;
    private Context mContext;

    /**
     * Only this constructor loads the fleetStatus map. With the three-argument constructor the map
     * stays null, so getKeyFromValue returns null for every code.
     */
    public FleetTabCarAdapter(RecyclerViewItemClickListener listener, Context context) {
        this(listener, context, true);
        if (OCApplication.getAppConfig() != null) {
            if (OCApplication.getAppConfig().fleetStatus != null) {
                mFleetStatusMap = OCApplication.getAppConfig().fleetStatus;
            }
        }
    }

    public FleetTabCarAdapter(RecyclerViewItemClickListener listener, Context context, boolean isShowState) {
        super(listener, context);
        mContext = context;
        mIsShowState = isShowState;
    }

    @Override
    protected boolean keep(FleetCar fleetCar, CharSequence constraint) {
        if (TextUtils.isEmpty(constraint)) {
            return true;
        }
        if (fleetCar == null || TextUtils.isEmpty(fleetCar.licenseNumber)) {
            return false;
        }
        return fleetCar.licenseNumber
                .toLowerCase().trim()
                .contains(String.valueOf(constraint).toLowerCase().trim());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_fleet_car, parent,
                        false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FleetCar car = mDisplayData.get(position);
        holder.mRegistrationTV.setText(car.licenseNumber);
        holder.mModelTV.setText(car.model);
        holder.mAvatarIV.setImageResource(ImageUtils.getIconForCarCategory(car.categoryAliasName));
        if (!mIsShowState) {
            holder.mStatusTV.setVisibility(View.GONE);
        } else {
            holder.mStatusTV.setVisibility(View.VISIBLE);
            // A code with no matching name gives null, which setText shows as empty text.
            final String key = getKeyFromValue(car.fleetStatusCode);
            holder.mStatusTV.setText(key);
            holder.mStatusTV.setBackgroundResource(TextFormatUtils.getBackgroundForStatus(key));
        }
        // Rows are recycled, so both message lines are cleared before the status checks below set
        // them; otherwise a previous car's text would stay on screen.
        holder.mMessageTV.setText("");
        holder.mMessageReasonTV.setText("");

        // Code 2 is the only case that shows the driver app button. The else branch hides it and
        // drops its listener, so a recycled row does not keep another car's click.
        if (car.fleetStatusCode == 2) {
            holder.mMessageTV.setText(mContext.getString(R.string
                    .associate_device_by_dpwnloading_app));
            holder.mDriverAppButton.setVisibility(View.VISIBLE);
            holder.mDriverAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance().logEvent("Clicked on GET DRIVER APP");
                    if (mRecyclerViewItemClickListener != null) {
                        // getAdapterPosition is read at click time, so it gives the row's current
                        // place rather than the position passed to this bind.
                        mRecyclerViewItemClickListener.onRVItemClick(holder.mDriverAppButton,
                                holder.getAdapterPosition(), car);
                    }
                }
            });
        } else {
            holder.mMessageTV.setText("");
            holder.mDriverAppButton.setVisibility(View.GONE);
            holder.mDriverAppButton.setOnClickListener(null);
        }
        if (car.fleetStatusCode == 1 && car.message != null) {
            // The L suffix makes the product long, so a seconds value such as 1700000000 becomes
            // 1700000000000 ms without int overflow; the day count is then narrowed to int for the
            // label.
            long millis = car.message.timeStamp * 1000L;
            long daysSinceSubmitted = DateUtils.getDaysBetween(millis, System.currentTimeMillis());
            int days = (int) daysSinceSubmitted;
            StringBuilder builder = new StringBuilder();
            builder.append("Submitted ").append(days).append(" days ago");
            holder.mMessageTV.setText(builder.toString());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web view opens only when both a suvidhaId and a status URL are present; if
                // either is null, the view, the click-time position and the car go to the
                // listener.
                if (car.suvidhaId != null && mSuvidhaStatusUrl != null) {
                    openSuvidhaProfile(car);
                } else {
                    if (mRecyclerViewItemClickListener != null) {
                        mRecyclerViewItemClickListener.onRVItemClick(holder.itemView,
                                holder.getAdapterPosition(), car);
                    }
                }
            }
        });
        if (car.fleetStatusCode == 1 && car.message != null) {
            long millis = car.message.timeStamp * 1000L;
            long daysSinceSubmitted = DateUtils.getDaysBetween(millis, System.currentTimeMillis());
            int days = (int) daysSinceSubmitted;
            holder.mMessageTV.setText("Submitted " + days + " days ago");
        }

        //OFFROADED
        if ((car.fleetStatusCode == 4) && (car.message != null)) {
            // With code 4 and a message, the off-road time overwrites any message text set above,
            // and the reason line is made visible only when the message has text.
            String date = convertTime(car.message.timeStamp);
            holder.mMessageTV.setText("Off roaded : " + date);
            if (car.message.text != null) {
                holder.mMessageReasonTV.setVisibility(View.VISIBLE);
                holder.mMessageReasonTV.setText("Reason: " + car.message.text);
            } else {
                holder.mMessageReasonTV.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Converts epoch seconds to a pattern like "hh:mm a, 22nd MMM, yyyy" in the default locale and
     * time zone. Days 11, 12 and 13 take "th", while 1, 21 and 31 take "st".
     */
    public String convertTime(long time) {
        Date date = new Date(time * 1000L);
        // Only the day of month is formatted here, with no leading zero, so the suffix test reads
        // its last digits; for example, "23" gets "rd", while "13" falls through to "th".
        SimpleDateFormat day = new SimpleDateFormat("d");
        String dayOfMonth = day.format(date);
        SimpleDateFormat sdf;
        if (dayOfMonth.endsWith("1") && !dayOfMonth.endsWith("11")) {
            sdf = new SimpleDateFormat("hh:mm a, d'st' MMM, yyyy");
        } else if (dayOfMonth.endsWith("2") && !dayOfMonth.endsWith("12")) {
            sdf = new SimpleDateFormat("hh:mm a, d'nd' MMM, yyyy");
        } else if (dayOfMonth.endsWith("3") && !dayOfMonth.endsWith("13")) {
            sdf = new SimpleDateFormat("hh:mm a, d'rd' MMM, yyyy");
        } else {
            sdf = new SimpleDateFormat("hh:mm a, d'th' MMM, yyyy");
        }

        return sdf.format(date);
    }

    private void openSuvidhaProfile(FleetCar fleetCar) {
        Intent intent = new Intent(mContext, OperatorAppWebViewActivity.class);
        intent.putExtra("extra_base_url",
                OCApplication.getWebViewUrl("suvidha"));
        // The endpoint is the status URL with the id appended as is, so "status/" and "42" give
        // "status/42". The base URL comes from the app's "suvidha" web view setting.
        intent.putExtra("extra_endpoint",
                mSuvidhaStatusUrl + fleetCar.suvidhaId);
        intent.putExtra("extra_drawer_item_code",
                "suvidha");
        mContext.startActivity(intent);
    }

    /**
     * Reverse lookup that returns the first name whose code equals value. HashMap iteration order
     * is unspecified, so if two names share a code, either name may be returned.
     */
    private String getKeyFromValue(int value) {
        String key = null;
        // The config may have no fleetStatus: no status name then.
        if (mFleetStatusMap == null) {
            return null;
        }
        for (Map.Entry<String, Integer> entry : mFleetStatusMap.entrySet()) {
            if (value == entry.getValue()) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row reports a different view type. onCreateViewHolder ignores viewType and
        // inflates the same layout for both, so the two types only keep separate recycling pools.
        if (position == getItemCount() - 1) {
            return R.id.track_divider;
        }
        return R.layout.list_item_fleet_car;
    }

    /**
     * Finds the row's child views once, when the layout is inflated, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mDriverAppButton;
        TextView mRegistrationTV;
        TextView mModelTV;
        ImageView mAvatarIV;
        TextView mStatusTV;
        TextView mMessageTV;
        TextView mMessageReasonTV;

        public ViewHolder(View view) {
            super(view);
            mRegistrationTV = view.findViewById(R.id.tv_title);
            mModelTV = view.findViewById(R.id.tv_model);
            mAvatarIV = view.findViewById(R.id.iv_avatar);
            mStatusTV = view.findViewById(R.id.status);
            mMessageTV = view.findViewById(R.id.tv_message);
            mMessageReasonTV = view.findViewById(R.id.tv_status_reason);
            mDriverAppButton = view.findViewById(R.id.get_driver_app_button);
        }
    }
}
