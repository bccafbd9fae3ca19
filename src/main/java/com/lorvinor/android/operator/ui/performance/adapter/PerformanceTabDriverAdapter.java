/*
 * Backs a RecyclerView list of fleet drivers, turning each FleetDriver into either a performance
 * row or a blank placeholder row. getItemViewType picks a layout resource id for each item from
 * the driver's isEmpty flag, and onCreateViewHolder inflates that same id, so the view type and
 * the layout are one value. onBindViewHolder resets every value field before filling in whichever
 * performance figures are present, because rows are reused for other drivers. The adapter owns its
 * list and changes it through add and clear, each of which asks the RecyclerView to rebind
 * everything. A tap on a row is passed to the listener together with the driver bound at that
 * moment.
 */
package com.lorvinor.android.operator.ui.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.fleet.FleetDriver;
import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryHelper;
import com.lorvinor.android.operator.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PerformanceTabDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; the row click handler checks for that before calling it.
     */
    private RecyclerViewItemClickListener mClickListener;
    protected Context mContext;
    private List<FleetDriver> mDriverData;
    /**
     * Shared Localisation instance, used while binding for the training label and for the fallback
     * score text.
     */
    private Localisation localisation = Localisation.getInstance();


    public PerformanceTabDriverAdapter(RecyclerViewItemClickListener mClickListener, Context context) {
        mDriverData = new ArrayList<>();
        this.mClickListener = mClickListener;
        this.mContext = context;
    }

    public void add(FleetDriver driver) {
        mDriverData.add(driver);
        notifyDataSetChanged();
    }

    /**
     * Appends after the drivers already held, keeping their order; a null list makes
     * ArrayList.addAll throw NullPointerException.
     */
    public void add(List<FleetDriver> driverData) {
        this.mDriverData.addAll(driverData);
        notifyDataSetChanged();
    }

    public void clear() {
        this.mDriverData.clear();
        notifyDataSetChanged();
    }

    /**
     * An index outside 0 to getItemCount() - 1 throws IndexOutOfBoundsException.
     */
    public FleetDriver get(int position) {
        return mDriverData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is a layout resource id from getItemViewType, so it is inflated directly; any
        // id other than the driver row layout gets the empty holder.
        if (viewType == R.layout.list_item_performance_driver) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ViewHolder(view);
        } else { //R.layout.list_item_recyclerview_empty
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new PerformanceTabDriverAdapter.EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final FleetDriver driver = mDriverData.get(position);

        // Placeholder rows are created as EmptyViewHolder, which holds no views to fill.
        if (driver.isEmpty) {
            // Empty view holders have no fields.
            return;
        }

        if (viewHolder instanceof ViewHolder) {
            final ViewHolder dpHolder = (ViewHolder) viewHolder;

            // Rows are reused, so each text is cleared first; a field this driver lacks then shows
            // blank instead of the previous driver's value.
            dpHolder.mLoginHoursTV.setText("");
            dpHolder.mRidesTV.setText("");
            dpHolder.mCollectionTV.setText("");
            dpHolder.mTitleTV.setText("");
            dpHolder.mRatingTV.setText("");
            dpHolder.mCancelledTextView.setText("");
            dpHolder.mTrainingCompletedTV.setText("");
            dpHolder.mPerformanceStatusTV.setText("");

            if (driver.name != null) {
                dpHolder.mTitleTV.setText(driver.name);
            }
            if (driver.performance != null) {
                // Null or zero login hours count as not logged in: 0.0 hides the metrics block and
                // shows the not-logged-in text, while 2.5 shows the metrics.
                if (driver.performance.loginHours != null
                        && driver.performance.loginHours.floatValue() != 0.0f){
                    dpHolder.mNotLoggedInTextView.setVisibility(View.GONE);
                    dpHolder.mPerformanceMetricsContainedLL.setVisibility(View.VISIBLE);
                }else {
                    dpHolder.mNotLoggedInTextView.setVisibility(View.VISIBLE);
                    dpHolder.mPerformanceMetricsContainedLL.setVisibility(View.GONE);
                }
            }
            if (driver.performance != null) {
                if (driver.performance.loginHours != null) {
                    dpHolder.mLoginHoursTV.setText(String.valueOf(driver.performance.loginHours));
                }
                if (driver.performance.rides != null) {
                    dpHolder.mRidesTV.setText(String.valueOf(driver.performance.rides));
                }
                if (driver.performance.collection != null) {
                    // The country currency is prefixed with no separator, so a collection of 250
                    // shows as the currency text followed directly by 250.
                    dpHolder.mCollectionTV.setText(String.format("%s%s", CountryHelper.getCountryCurrency(), driver.performance.collection));
                }
                if (driver.performance.cancellations != null) {
                    dpHolder.mCancelledTextView.setText(String.valueOf(driver.performance.cancellations));
                }
                if (driver.performance.trainingCompletion != null) {
                    // The localized label is followed by the raw number and a percent sign, so a
                    // completion of 80 ends in "80%".
                    dpHolder.mTrainingCompletedTV.setText(localisation.getString("training_completed", R.string.training_completed) + driver.performance.trainingCompletion + "%");
                }
                if (driver.performance.remarks != null) {
                    dpHolder.mPerformanceStatusTV.setText(driver.performance.remarks);
                }
                // The score shows as "score/max" only when both values are present; otherwise
                // localized fallback text is shown. Both branches remove compound drawables, so a
                // reused row never keeps one.
                if (driver.performance.olaScore != null && driver.performance.maxOlaScore != null) {
                    dpHolder.mRatingTV.setText(driver.performance.olaScore + "/" + driver.performance.maxOlaScore);
                    dpHolder.mRatingTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); // no drawable
                } else {
                    localisation.setString(dpHolder.mRatingTV, "no_ola_score");
                    dpHolder.mRatingTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); // no drawable
                }
            }

            dpHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // The position is read when the click happens, because items can move
                        // after binding; the driver passed is the one captured when this row was
                        // bound.
                        mClickListener.onRVItemClick(v, dpHolder.getAdapterPosition(), driver);
                    }
                }
            });

            // Loads the avatar as a circle from the driver's image URL, passing the profile
            // drawable for both drawable arguments.
            ImageUtils.loadCircularImage(mContext, driver.imageUrl, R.drawable.img_profile_driver,
                    R.drawable.img_profile_driver, dpHolder.mAvatarIV, true);
        }
    }

    @Override
    public int getItemCount() {
        return mDriverData.size();
    }

    /**
     * Returns a layout resource id rather than a small constant, which onCreateViewHolder relies
     * on to inflate the right layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDriverData.get(position).isEmpty) {
            return R.layout.list_item_recyclerview_empty;
        }
        return R.layout.list_item_performance_driver;
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<FleetDriver> get() {
        return mDriverData;
    }

    /**
     * Looks up the row views once; the fixed labels and the not-logged-in text are localized here
     * at creation instead of on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTV;
        TextView mRatingTV;
        ImageView mAvatarIV;
        TextView mRidesTV;
        TextView mLoginHoursTV;
        TextView mCollectionTV;
        TextView mCancelledTextView;
        TextView mTrainingCompletedTV;
        TextView mPerformanceStatusTV;
        TextView mNotLoggedInTextView;
        LinearLayout mPerformanceMetricsContainedLL;
        TextView mLblLoginHoursTV;
        TextView mLblBookingsTV;
        TextView mLblCancelledTV;
        TextView mLblCashTV;
        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTV = itemView.findViewById(R.id.tv_title);
            mRatingTV = itemView.findViewById(R.id.tv_rating);
            mAvatarIV = itemView.findViewById(R.id.iv_avatar);
            mRidesTV = itemView.findViewById(R.id.tv_rides_value);
            mLoginHoursTV = itemView.findViewById(R.id.tv_login_hours_value);
            mCollectionTV = itemView.findViewById(R.id.tv_collection_value);
            mCancelledTextView = itemView.findViewById(R.id.tv_cancelled_value);
            mTrainingCompletedTV = itemView.findViewById(R.id.tv_training_completed);
            mPerformanceStatusTV = itemView.findViewById(R.id.tv_performance_status);
            mNotLoggedInTextView = itemView.findViewById(R.id.tv_not_logged_in);
            mPerformanceMetricsContainedLL = itemView.findViewById(R.id.ll_performance_metrics_container);

            mLblLoginHoursTV = itemView.findViewById(R.id.tv_login_hours_text);
            mLblBookingsTV = itemView.findViewById(R.id.tv_rides_text);
            mLblCancelledTV = itemView.findViewById(R.id.tv_cancelled_text);
            mLblCashTV = itemView.findViewById(R.id.tv_collection_text);
            Localisation localisation = Localisation.getInstance();
            localisation.setString(mNotLoggedInTextView, "not_logged_in");
            localisation.setString(mLblLoginHoursTV, "login_hours");
            localisation.setString(mLblBookingsTV, "rides");
            localisation.setString(mLblCancelledTV, "cancelled");
            localisation.setString(mLblCashTV, "collection");

        }
    }

    /**
     * Holder for placeholder rows; its layout needs no lookups and binding skips it.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
