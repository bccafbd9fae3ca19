/*
 * Shows a list of logged-in sessions followed by a single logout row that is always last.
 * swapItems copies the sessions into the adapter's own list and refreshes. getItemCount adds one
 * for the logout row, and getItemViewType gives the last position the logout layout.
 * onCreateViewHolder inflates that layout id and picks the holder type from it. onBindViewHolder
 * fills session rows with localized "last active" text and sends taps on the logout row to the
 * listener passed at construction.
 */
package com.lorvinor.android.operator.ui.qrcode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.auth.model.response.SessionListResponse;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.listeners.RecyclerViewItemClickListener;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class LoggedSessionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = DLogger.makeLogTag("LoggedSessionsAdapter");

    /**
     * The adapter owns this list. swapItems replaces its contents but keeps the same list object,
     * so getItems hands out this same live list.
     */
    private List<SessionListResponse.SessionModel.Sessions> mItems;
    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    private Localisation mLocalisation;


    public LoggedSessionsAdapter(RecyclerViewItemClickListener listener) {
        mItems = new ArrayList<>();
        mRecyclerViewItemClickListener = listener;
        mLocalisation = Localisation.getInstance();

    }

    /**
     * Clears first, so passing null or an empty list leaves only the logout row, which
     * getItemCount still counts.
     */
    public void swapItems(List<SessionListResponse.SessionModel.Sessions> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @LayoutRes int viewType) {
        View view;
        if (viewType == R.layout.list_item_logged_session) {
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new SessionsViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new LogoutViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The logout row takes the last slot. With 2 sessions getItemCount is 3, so position 2 is
        // the logout row and positions 0 and 1 are sessions; with no sessions, position 0 is the
        // logout row.
        if (position == getItemCount() - 1) {
            return R.layout.list_item_logged_session_logout;
        } else {
            return R.layout.list_item_logged_session;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof SessionsViewHolder) {
            SessionsViewHolder sessionsViewHolder = (SessionsViewHolder) holder;
            // Session holders only occur at positions below the last, and all of those fall inside
            // mItems.
            SessionListResponse.SessionModel.Sessions currentItem = mItems.get(pos);
            // lastAccessed is a boxed number that is turned into a Date before formatting. When it
            // is absent, the literal "unknown" fills the same localized template.
            if (currentItem.lastAccessed != null) {
                sessionsViewHolder.sessionTitleTV.setText(String.format(mLocalisation.getString("last_active", R.string.last_active), DateUtils.format(DateUtils.getDate(currentItem.lastAccessed.longValue()), DateUtils.getFormat(3))));
            } else {
                sessionsViewHolder.sessionTitleTV.setText(String.format(mLocalisation.getString("last_active", R.string.last_active), "unknown"));
            }
            sessionsViewHolder.sessionPlatformNameTV.setText(mLocalisation.getString("browser", R.string.browser));

        } else if (holder instanceof LogoutViewHolder) {
            LogoutViewHolder logoutViewHolder = (LogoutViewHolder) holder;
            logoutViewHolder.logoutAllComputersTV.setText(mLocalisation.getString("log_out_devices_label_text", R.string.log_out_devices_label_text));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time with a null item, so the listener
                    // recognises the logout action by view and position rather than by data.
                    mRecyclerViewItemClickListener.onRVItemClick(holder.itemView, pos, null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
       /* One additional item - "LOGOUT ALL COMPUTERS"*/
        int logoutItem = 1;
        return mItems.size() + logoutItem;
    }

    /**
     * Returns the internal list itself, so changes made through it do not trigger
     * notifyDataSetChanged.
     */
    public List<SessionListResponse.SessionModel.Sessions> getItems() {
        return mItems;
    }


    public static final class SessionsViewHolder extends RecyclerView.ViewHolder {
        TextView sessionTitleTV;
        ImageView sessionIconIV;
        TextView sessionPlatformNameTV;

        public SessionsViewHolder(View view) {
            super(view);
            sessionIconIV = view.findViewById(R.id.iv_session_icon);
            sessionTitleTV = view.findViewById(R.id.tv_session_title);
            sessionPlatformNameTV = view.findViewById(R.id.tv_session_platform_name);
        }

    }

    public static final class LogoutViewHolder extends RecyclerView.ViewHolder {
        TextView logoutAllComputersTV;

        public LogoutViewHolder(View view) {
            super(view);
            logoutAllComputersTV = view.findViewById(R.id.tv_logout_all_title);
        }
    }


}
