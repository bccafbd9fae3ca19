/*
 * Binds FleetDriver items into list rows that show the name, a score or a localised no-rating
 * text, a circular profile image loaded through an authenticated URL and, when enabled, a status
 * label. The label's name comes from a reverse lookup of the driver's status code in the config's
 * fleetStatus map. Search keeps drivers whose name contains the query. Status code 1 adds the days
 * since submission, and code 4 adds an off-road time and reason. A row click opens the web view
 * activity when both a suvidhaId and a status URL are set, and otherwise reports the driver to the
 * shared listener.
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
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.android.operator.utils.DateUtils;
import com.lorvinor.android.operator.utils.ImageUtils;
import com.lorvinor.android.operator.utils.TextFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FleetTabDriverAdapter
        extends AbsBaseFleetTabAdapter<FleetDriver, FleetTabDriverAdapter.ViewHolder> {

    private boolean mIsShowState;
    private HashMap<String, Integer> mFleetStatusMap;
    private Context mContext;

    public FleetTabDriverAdapter(RecyclerViewItemClickListener listener, Context context) {
        this(listener, context, true);
    }

    /**
     * The map is loaded here rather than in the two-argument constructor, so both constructors get
     * status names whenever the config has them.
     */
    public FleetTabDriverAdapter(RecyclerViewItemClickListener listener, Context context,
                                 boolean isShowState) {
        super(listener, context);
        mIsShowState = isShowState;
        mContext = context;
        if (OCApplication.getAppConfig() != null && OCApplication.getAppConfig().fleetStatus !=
                null) {
            mFleetStatusMap = OCApplication.getAppConfig().fleetStatus;
        }
    }
    /**
     * Supplies the localised no-rating text; getString is passed the R.string.no_rating id along
     * with the key.
     */
    private Localisation localisation = Localisation.getInstance();

    @Override
    protected boolean keep(FleetDriver driver, CharSequence constraint) {
        if (TextUtils.isEmpty(constraint)) {
            return true;
        }
        if (driver == null || TextUtils.isEmpty(driver.name)) {
            return false;
        }
        return driver.name.toLowerCase().trim()
                .contains(String.valueOf(constraint).toLowerCase().trim());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_fleet_driver, parent,
                        false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FleetDriver driver = mDisplayData.get(position);
        holder.mTitleTV.setText(driver.name);
       // A null score shows the no-rating text, so the previous row's score never stays on a
       // recycled row.
       if(driver.getOlaScore()!=null){
           holder.mRatingTV.setText(driver.getOlaScore());
       }else{
           holder.mRatingTV.setText(localisation.getString("no_rating", R.string.no_rating));
       }


        String url = TextFormatUtils.getAuthenticatedUrlForDocument(mContext, driver.imageUrl);
        ImageUtils.loadCircularImage(mContext, url, R.drawable
                .img_profile_driver, R.drawable.img_profile_driver, holder.mAvatarIV, true);
        // Cleared because holders are recycled; only codes 1 and 4 set these lines again below.
        holder.mMessageTV.setText("");
        holder.mMessageReasonTV.setText("");

        if (!mIsShowState) {
            holder.mStatusTV.setVisibility(View.GONE);
        } else {
            holder.mStatusTV.setVisibility(View.VISIBLE);
            // A code with no matching name, or no loaded map, gives null, which shows as empty
            // text.
            final String key = getKeyFromValue(driver.fleetStatusCode);
            holder.mStatusTV.setText(key);
            holder.mStatusTV.setBackgroundResource(TextFormatUtils.getBackgroundForStatus(key));
        }

        if (driver.fleetStatusCode == 1 && driver.message != null) {
            // Seconds become milliseconds in long arithmetic before the day count, which is then
            // narrowed to int for the label.
            long millis = driver.message.timeStamp * 1000L;
            long daysSinceSubmitted = DateUtils.getDaysBetween(millis, System.currentTimeMillis());
            int days = (int) daysSinceSubmitted;
            StringBuilder builder = new StringBuilder();
            builder.append("Submitted ").append(days).append(" days ago");
            holder.mMessageTV.setText(builder.toString());
        }

        //OFFROADED
        if (driver.fleetStatusCode == 4) {
            if (driver.message != null) {
                // The off-road time overwrites any message set above, and the reason line is made
                // visible only when the message has text.
                String date = convertTime(driver.message.timeStamp);
                holder.mMessageTV.setText("Off roaded : " + date);
                if (driver.message.text != null) {
                    holder.mMessageReasonTV.setVisibility(View.VISIBLE);
                    holder.mMessageReasonTV.setText("Reason: " + driver.message.text);
                }

            }else{
                // With code 4 and no message, no off-road time is written and the reason line is
                // hidden.
                holder.mMessageReasonTV.setVisibility(View.GONE);
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both suvidhaId and the status URL must be non-null to open the web view.
                // Otherwise the listener gets the row view, the click-time adapter position and
                // the driver.
                if (driver.suvidhaId != null && mSuvidhaStatusUrl != null) {
                    openSuvidhaProfile(driver);
                } else {
                    if (mRecyclerViewItemClickListener != null) {
                        mRecyclerViewItemClickListener.onRVItemClick(holder.itemView,
                                holder.getAdapterPosition(), driver);
                    }
                }
            }
        });

    }


    /**
     * Formats epoch seconds as 12-hour time with AM/PM, an ordinal day, the month and the year, in
     * the default locale and zone. The suffix follows the day's last digits, so 3 and 23 get "rd"
     * but 13 gets "th".
     */
    public String convertTime(long time) {
        Date date = new Date(time * 1000L);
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

    private void openSuvidhaProfile(FleetDriver driver) {
        Intent intent = new Intent(mContext, OperatorAppWebViewActivity.class);
        intent.putExtra("extra_base_url",
                OCApplication.getWebViewUrl("suvidha"));
        // The endpoint is the status URL with the id appended, so "status/" and "7" give
        // "status/7".
        intent.putExtra("extra_endpoint",
                mSuvidhaStatusUrl + driver.suvidhaId);
        intent.putExtra("extra_drawer_item_code",
                "suvidha");
        mContext.startActivity(intent);
    }

    /**
     * Returns the first name whose code equals value, in HashMap iteration order, which is
     * unspecified when names share a code; it returns null when none match.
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
        // The last row gets its own view type. Both types inflate the same driver layout, because
        // onCreateViewHolder does not read viewType.
        if (position == getItemCount() - 1) {
            return R.id.fleet_driver_divider;
        }
        return R.layout.list_item_fleet_driver;
    }

    private boolean isSuvidhaFleet(int fleetStatusCode) {
        // Status codes 3 and 4 are not part of the Suvidha fleet.
        return fleetStatusCode != 3 && fleetStatusCode != 4;
    }


    /**
     * Holds the driver row's child views, found once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTV;
        TextView mRatingTV;
        TextView mStatusTV;
        ImageView mAvatarIV;
        TextView mMessageTV;
        TextView mMessageReasonTV;


        public ViewHolder(View view) {
            super(view);
            mTitleTV = view.findViewById(R.id.tv_title);
            mRatingTV = view.findViewById(R.id.tv_rating);
            mStatusTV = view.findViewById(R.id.status);
            mAvatarIV = view.findViewById(R.id.iv_avatar);
            mMessageTV = view.findViewById(R.id.tv_message);
            mMessageReasonTV = view.findViewById(R.id.tv_status_reason);
        }
    }

}
