/*
 * Feeds a spinner of message-type labels. The closed spinner shows a fixed title above the current
 * label. The drop-down shows each label with a checkbox and blue text on the one recorded as
 * checked. That checked position is set by the caller through setCheckedPosition and is kept apart
 * from the spinner's own selection. The picker-widget callbacks it implements do nothing.
 */
package com.lorvinor.android.operator.ui.messages.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;
import com.lorvinor.android.operator.utils.OCUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MessageTypeSpinnerAdapter extends BaseAdapter implements MessageTypePickerWidget.OnMessageTypeChangeListener {

    /**
     * Holding the context weakly lets it be collected while the adapter lives; new rows are only
     * inflated while it is still reachable.
     */
    private final WeakReference<Context> mWeakContext;
    private List<String> mKeyList;
    private String mTitle;
    private Typeface mRobotoMedium;
    /**
     * Row positions start at 0, so -1 means no drop-down row is marked.
     */
    private int mCheckedPosition = -1;

    public MessageTypeSpinnerAdapter(Context context, List<String> keyList, String title) {
        this(context, keyList);
        mTitle = title;
    }

    /**
     * A null list is replaced by a single "All" entry, so the spinner has one row. A non-null list
     * is kept by reference.
     */
    public MessageTypeSpinnerAdapter(Context context, List<String> keyList) {
        mWeakContext = new WeakReference<Context>(context);

        if (null != keyList) {
            mKeyList = keyList;
        } else {
            mKeyList = new ArrayList<>();
            mKeyList.add("All");
        }

        // The font is loaded once and applied to the title of each newly inflated closed view.
        mRobotoMedium = OCUtils.getFont(context, "fonts/Roboto-Medium.ttf");
    }

    @Override
    public int getCount() {
        return mKeyList == null ? 0 : mKeyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end of the list.
        return (mKeyList != null && mKeyList.size() > position) ? mKeyList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return prepareView(position, convertView);
    }

    private View prepareView(int position, View convertView) {
        // Inflates only when no recycled view is offered and the context still exists. The holder
        // is stored as the tag, so recycled views skip the findViewById lookups.
        if (null != mWeakContext.get() && convertView == null) {
            convertView = View.inflate(mWeakContext.get(), R.layout.item_spinner_with_sub_item, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            viewHolder.itemTextView.setTypeface(mRobotoMedium);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.itemTextView.setText(mTitle);
        viewHolder.subItemTextView.setText(mKeyList.get(position));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return prepareDropDownView(position, convertView);
    }

    private View prepareDropDownView(int position, View convertView) {
        if (null != mWeakContext.get() && convertView == null) {
            convertView = View.inflate(mWeakContext.get(), R.layout.list_item_date_filter, null);
            convertView.setTag(new DropDownViewHolder(convertView));
        }

        DropDownViewHolder dropDownViewHolder = (DropDownViewHolder) convertView.getTag();

        dropDownViewHolder.nameTextView.setText(mKeyList.get(position));
        // The checkbox and the text colour both follow mCheckedPosition. Recycled rows that are no
        // longer checked get their original colours back from the holder.
        dropDownViewHolder.stateCheckBox.setChecked(mCheckedPosition == position);
        if (getCheckedPosition() == position) {
            dropDownViewHolder.nameTextView.setTextColor(ContextCompat.getColor(mWeakContext.get(), R.color.primary_blue));
        } else {
            dropDownViewHolder.nameTextView.setTextColor(dropDownViewHolder.defaultTextColors);
        }
        return convertView;
    }

    public int getCheckedPosition() {
        return mCheckedPosition;
    }

    public void setCheckedPosition(int mCheckedPosition) {
        this.mCheckedPosition = mCheckedPosition;
    }

    /**
     * Swaps the list reference without notifying the spinner. Unlike the constructor, a null list
     * here is not replaced with "All", and getCount then returns 0.
     */
    public void setItems(List<String> items) {
        mKeyList = items;
    }

    @Override
    public void onMessageTypePickerWidgetReady() {
        //no-op
    }

    @Override
    public void onMessageTypeChangeListener(int interval) {
        //no-op
    }

    static class ViewHolder {
        TextView itemTextView;
        TextView subItemTextView;

        ViewHolder(View view) {
            itemTextView = view.findViewById(R.id.tv_item);
            subItemTextView = view.findViewById(R.id.tv_sub_item);
        }
    }

    static class DropDownViewHolder {
        TextView nameTextView;
        CheckBox stateCheckBox;
        ColorStateList defaultTextColors;

        DropDownViewHolder(View view) {
            nameTextView = view.findViewById(R.id.tv_name);
            // The colours are captured before anything recolours the text, so they hold the
            // layout's own colours for restoring later.
            defaultTextColors = nameTextView.getTextColors();
            stateCheckBox = view.findViewById(R.id.cb_state);
        }
    }
}
