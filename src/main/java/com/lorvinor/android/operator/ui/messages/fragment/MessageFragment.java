package com.lorvinor.android.operator.ui.messages.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.db.InboxDataBaseManager;
import com.lorvinor.android.operator.db.OperatorNotification;
import com.lorvinor.android.operator.db.service.InboxMessageStatusAndCountUpdateService;
import com.lorvinor.android.operator.eventbus.NewNotificationEvent;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.messages.adapter.MessageAdapter;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages inbox: the stored messages of the chosen date range and message type, newest first.
 * Showing it marks every message read and reports the pending metrics.
 */
public class MessageFragment extends BaseFragment implements DatePickerWidget.OnDateSelectionChangeListener,
        MessageTypePickerWidget.OnMessageTypeChangeListener {

    private static final String TAG = DLogger.makeLogTag(MessageFragment.class);

    /**
     * The message types each entry of msg_filter_array shows, by position; null shows every type.
     */
    private static final int[][] MESSAGE_TYPE_FILTERS = {null,
            {Constants.NOTIFICATION_TYPE_DRIVER_OFF_DUTY, Constants.NOTIFICATION_TYPE_DRIVER_ON_DUTY,
                    Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_OUT, Constants.NOTIFICATION_TYPE_DRIVER_LOGGED_IN},
            {Constants.NOTIFICATION_TYPE_PAYMENT_RECEIVED}, {Constants.NOTIFICATION_TYPE_RICH_ELEMENT}};

    DatePickerWidget mDatePickerWidget;
    MessageTypePickerWidget mMessageTypePickerWidget;
    RecyclerView mRecyclerView;
    LinearLayout zeroMessageView;
    TextView mNoMsgsTV;
    TextView mNoMsgsDescription;

    private MessageAdapter mAdapter;
    private Long mStartDate;
    private Long mEndDate;
    private int mMessageType;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        mUnbinder = new MessageFragment_ViewBinding(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MessageAdapter(getContext(), null);
        mRecyclerView.setAdapter(mAdapter);
        mNoMsgsTV.setText(mLocalisation.getString("no_new_msgs", R.string.no_new_msgs));
        mNoMsgsDescription.setText(mLocalisation.getString("no_new_msgs_description", R.string.no_new_msgs_description));
        mMessageTypePickerWidget.setupAdapter(Arrays.asList(mLocalisation.getStringArray("msg_filter_array", R.array.msg_filter_array)),
                mLocalisation.getString("type_of_message", R.string.type_of_message));
        mMessageTypePickerWidget.setMessageTypeChangeListener(this);
        mDatePickerWidget.setDateSelectionChangeListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mDatePickerWidget.registerEventBus(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InboxMessageStatusAndCountUpdateService.startMessageStatusAndCountUpdate(getContext());
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mDatePickerWidget.registerEventBus(false);
        mDatePickerWidget.clearDateSelectionChangeListener();
        super.onDestroyView();
    }

    /**
     * A message that arrives while the inbox shows is listed and marked read at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewNotification(NewNotificationEvent event) {
        load();
        InboxMessageStatusAndCountUpdateService.startMessageStatusAndCountUpdate(getContext());
    }

    private void load() {
        // Nothing is listed until the date picker has given its first range.
        if (mStartDate == null || mEndDate == null) {
            return;
        }
        List<OperatorNotification> messages = InboxDataBaseManager.getInstance().getMessages(
                TimeUnit.MILLISECONDS.toSeconds(mStartDate), TimeUnit.MILLISECONDS.toSeconds(mEndDate),
                MESSAGE_TYPE_FILTERS[mMessageType]);
        DLogger.d(TAG, "messages listed: " + messages.size());
        mAdapter.swapItems(messages);
        mAdapter.notifyDataSetChanged();
        zeroMessageView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(messages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDateSelectionChangeForCachedEvent(long startDate, long endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        load();
    }

    @Override
    public void onDateSelectionChangeForNonCachedEvent(long startDate, long endDate) {

    }

    @Override
    public void onMessageTypeChangeListener(int mode) {
        mMessageType = mode;
        load();
    }

    @Override
    public void onMessageTypePickerWidgetReady() {

    }

    @Override
    protected String getScreenId() {
        return "messages";
    }

    @Override
    protected String getScreenName() {
        return "Messages";
    }
}
