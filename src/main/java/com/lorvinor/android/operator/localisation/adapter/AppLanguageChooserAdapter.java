/*
 * Renders a list of strings as checkable rows, keeps one row checked at a time and reports each
 * tap to a listener. swapItems replaces the contents and the selected index and triggers a full
 * rebind. onBindViewHolder checks the row at mSelectedItem and installs a click handler. The
 * handler and the binding share mSelectedItem and mCurrentSelectedView to move the check mark. The
 * last row gets its own view type so its separator line can be hidden.
 */
package com.lorvinor.android.operator.localisation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AppLanguageChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = DLogger.makeLogTag("AppLanguageChooserAdapter");

    private List<String> mItems = new ArrayList<>();
    /**
     * -1 means no row is checked.
     */
    private int mSelectedItem = -1;
    private Context mContext;
    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    /**
     * The checked view that the next tap must uncheck. It is cleared on swap because every row is
     * rebound.
     */
    private AppCompatCheckedTextView mCurrentSelectedView;


    public AppLanguageChooserAdapter(Context mContext, RecyclerViewItemClickListener mRecyclerViewItemClickListener) {
        this.mContext = mContext;
        this.mRecyclerViewItemClickListener = mRecyclerViewItemClickListener;
    }

    /**
     * A null list empties the adapter and keeps the previous selected index. A non-null list is
     * copied, so later changes to the caller's list do not show here.
     */
    public void swapItems(List<String> items, int selectedItem) {
        mItems.clear();
        mCurrentSelectedView = null;
        if (items != null) {
            mItems.addAll(items);
            mSelectedItem = selectedItem;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_language_picker, parent,
                false);
        // View types reuse resource ids as keys. The separator id marks the last row, whose
        // divider is hidden.
        if (viewType == R.id.view_list_separator) {
            View line = mView.findViewById(R.id.view_list_separator);
            line.setVisibility(View.GONE);
        }
        return new AppLanguageViewHolder(mView);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items, position 2 returns the separator type and positions 0 and 1
        // return the layout type. An empty list never matches, since size - 1 is -1.
        return (position == mItems.size() - 1) ? R.id.view_list_separator : R.layout.list_item_language_picker;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AppLanguageViewHolder appLanguageViewHolder = (AppLanguageViewHolder) holder;
        final String appLangDisplayText = mItems.get(position);
        // The handler captures the position and display text as they were at bind time.
        appLanguageViewHolder.displayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentSelectedView != null) {
                    mCurrentSelectedView.setChecked(false);
                }
                mCurrentSelectedView = (AppCompatCheckedTextView) view;
                mSelectedItem = position;
                appLanguageViewHolder.displayTV.setChecked(true);
                if (mRecyclerViewItemClickListener != null) {
                    mRecyclerViewItemClickListener.onRVItemClick(holder.itemView, position, appLangDisplayText);
                }
            }
        });
        // Only the selected row is checked here; other rows are cleared. It becomes the view to
        // uncheck on the next tap.
        if (mSelectedItem == position) {
            mCurrentSelectedView = appLanguageViewHolder.displayTV;
            appLanguageViewHolder.displayTV.setChecked(true);
        } else {
            appLanguageViewHolder.displayTV.setChecked(false);
        }
        appLanguageViewHolder.displayTV.setText(appLangDisplayText);
    }


    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Returns the live internal list, not a copy, so editing it does not notify the view.
     */
    public List<String> getItems() {
        return mItems;
    }

    public static final class AppLanguageViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckedTextView displayTV;

        public AppLanguageViewHolder(View view) {
            super(view);
            displayTV = view.findViewById(R.id.acctv_language_display_text);
        }
    }
}
