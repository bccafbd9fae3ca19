/*
 * A spinner that reports which message type the user picks, passing each selection to its
 * adapter's checked position and to a weakly held listener. Setup is deferred: init posts a
 * runnable that later installs the item-selected listener, refreshes the adapter, resets the
 * selection to position 0 and tells the listener the widget is ready. setupAdapter must run before
 * that runnable for the reset and callbacks to act. Reselecting the current position is made to
 * fire onItemSelected again, which a plain spinner does not do.
 */
package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.ui.messages.adapter.MessageTypeSpinnerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageTypePickerWidget extends AppCompatSpinner {
    private static final String TAG = DLogger.makeLogTag(MessageTypePickerWidget.class);

    /**
     * Held weakly so the widget does not keep its listener alive; getListener returns null once
     * the referent is cleared.
     */
    private WeakReference<OnMessageTypeChangeListener> mListener;

    private MessageTypeSpinnerAdapter mMessageTypeSpinnerAdapter;

    /**
     * Updated to the handled position after each selection the item-selected listener processes
     * with an adapter present.
     */
    private int mPreviousSelection = 0;

    public interface OnMessageTypeChangeListener {
        void onMessageTypeChangeListener(int mode);

        void onMessageTypePickerWidgetReady();
    }

    public MessageTypePickerWidget(Context context) {
        super(context);
        init();
    }

    public MessageTypePickerWidget(Context context, int mode) {
        super(context, mode);
        init();
    }

    public MessageTypePickerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageTypePickerWidget(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MessageTypePickerWidget(Context context, AttributeSet attrs, int defStyleAttr,
                                   int mode) {
        super(context, attrs, defStyleAttr, mode);
        init();
    }

    public MessageTypePickerWidget(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, popupTheme);
        init();
    }

    @Override
    public void setSelection(int position) {
        handleSetSelection(position);
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        handleSetSelection(position);
        super.setSelection(position, animate);
    }

    /**
     * A spinner fires onItemSelected only when the position changes, so a same-position call is
     * forwarded here by hand. For example, with item 2 selected, setSelection(2) still notifies.
     * For a new position only the super call triggers the callback, so it is not fired twice.
     */
    private void handleSetSelection(final int position) {
        final OnItemSelectedListener itemSelectedListener = getOnItemSelectedListener();
        if (position == getSelectedItemPosition() && itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    private void init() {
        DLogger.d(TAG, "MessageTypePickerWidget init");

        // Runs after the constructor returns, so code that calls setupAdapter right after
        // construction has its adapter in place when the listener and reset below take effect.
        post(new Runnable() {
            @Override
            public void run() {
                setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Without an adapter, selections are ignored entirely, including the
                        // change listener and mPreviousSelection.
                        if (mMessageTypeSpinnerAdapter != null) {
                            mMessageTypeSpinnerAdapter.setCheckedPosition(position);
                            notifyListeners(position, mPreviousSelection);
                            mPreviousSelection = position;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                if (mMessageTypeSpinnerAdapter != null) mMessageTypeSpinnerAdapter.notifyDataSetChanged();

                // setSelection(0) goes through handleSetSelection, so even when 0 is already
                // selected the item-selected listener runs and the change listener receives
                // position 0.
                invalidateData();
                // The ready callback fires only if a listener was set before this posted runnable
                // ran.
                if(getListener() != null) getListener().onMessageTypePickerWidgetReady();
            }
        });
    }

    private void invalidateData() {
        if (mMessageTypeSpinnerAdapter == null) return;
        mMessageTypeSpinnerAdapter.setCheckedPosition(0);
        setSelection(0);
    }

    private void notifyListeners(int position, int previousPosition) {
        final OnMessageTypeChangeListener messageTypeChangeListener = getListener();
        // Negative positions are not reported.
        if( position >= 0 && messageTypeChangeListener != null ) {
            messageTypeChangeListener.onMessageTypeChangeListener(position);
        }

    }

    public void setMessageTypeChangeListener(OnMessageTypeChangeListener listener) {
        mListener = new WeakReference<>(listener);
    }

    private OnMessageTypeChangeListener getListener(){
        if(mListener != null && mListener.get() != null) return mListener.get();
        return null;
    }

    /**
     * Creates the adapter that setItems and the selection handling depend on.
     */
    public void setupAdapter(List<String> items, String action) {
        mMessageTypeSpinnerAdapter = new MessageTypeSpinnerAdapter(getContext(), items, action);
        setAdapter(mMessageTypeSpinnerAdapter);
    }

    /**
     * Requires setupAdapter to have been called first; otherwise mMessageTypeSpinnerAdapter is
     * null here.
     */
    public void setItems(List<String> items) {
        mMessageTypeSpinnerAdapter.setItems(items);
        mMessageTypeSpinnerAdapter.notifyDataSetChanged();
    }
}
