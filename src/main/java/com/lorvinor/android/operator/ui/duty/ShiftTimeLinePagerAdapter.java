/*
 * Supplies a fixed number of timeline pages to a ViewPager, the count coming from
 * ShiftTimeLineUtils.TOTAL_NUMBER_PAGES. Each page is a freshly inflated fragment_shift_timeline
 * layout. It is added to the pager's container when created and removed when destroyed, and the
 * page view itself serves as the key the pager tracks.
 */
package com.lorvinor.android.operator.ui.duty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.duty.search.response.SearchResponse;
import com.lorvinor.android.operator.ui.widget.ScheduleTimeLineMarker;
import com.lorvinor.android.operator.utils.ShiftTimeLineUtils;

import java.util.ArrayList;

public class ShiftTimeLinePagerAdapter extends PagerAdapter {
    private Context mContext;
    ArrayList<ArrayList<ShiftTimelineEvent>> ridesList = new ArrayList<ArrayList<ShiftTimelineEvent>>();
    ShiftTimeLineRVAdapter mRVAdapter;
    RecyclerView mSampleRV;
    ScheduleTimeLineMarker mScheduleTimeLineMarker;
    private SearchResponse mData;
    public ShiftTimeLinePagerAdapter(Context context){
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with attachToRoot false and then calling addView leaves the adapter in charge
        // of when the page joins the container.
        View layout = inflater.inflate(
                R.layout.fragment_shift_timeline, collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        int  days = ShiftTimeLineUtils.TOTAL_NUMBER_PAGES;
        return days;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    public void setData(SearchResponse pData) {
        mData = pData;
    }
}
