/*
 * Backs a date-range spinner with a fixed array of labels. The closed spinner shows the selected
 * label with a subtitle from getDateRange(position), which this class does not define. Dropdown
 * rows show each label with a checkbox, and the one at the stored checked position is ticked and
 * tinted blue. Views are recycled through tag-stored holders, and the context is held weakly for
 * inflating rows.
 */
package com.lorvinor.android.operator.ui.dashboard.adapter;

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
import com.lorvinor.android.operator.model.dashboard.OnDateRangeChangeListener;
import com.lorvinor.android.operator.utils.OCUtils;

import java.lang.ref.WeakReference;

public abstract class DateRangeSpinnerAdapter extends BaseAdapter implements OnDateRangeChangeListener {

	private final WeakReference<Context> mWeakContext;
	private final String[] mItems;
	/**
	 * -1 marks that no row is checked, since real positions start at 0.
	 */
	private int mCheckedPosition = -1;
	private Typeface mRobotoMedium;

	public DateRangeSpinnerAdapter(Context context, String[] items) {
		this.mWeakContext = new WeakReference<>(context);
		this.mItems = items;
		// The font is loaded once here and applied to each newly inflated item row instead of on
		// every bind.
		mRobotoMedium = OCUtils.getFont(context, "fonts/Roboto-Medium.ttf");
	}

	@Override
	public int getCount() {
		// A null array yields an empty spinner rather than an exception.
		if (mItems == null) {
			return 0;
		}
		return mItems.length;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing; e.g. with 3 items,
		// position 3 gives null.
		return mItems != null && mItems.length > position ? mItems[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return prepareView(position, convertView);
	}

	private View prepareView(int position, View spinnerItemView) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view to reuse; a recycled view
		// already carries its holder in its tag.
		if (mWeakContext.get() != null && spinnerItemView == null) {
			spinnerItemView = View.inflate(mWeakContext.get(), R.layout.item_spinner_with_sub_item, null);
			holder = new ViewHolder(spinnerItemView);
			holder.itemTextView.setTypeface(mRobotoMedium);
			spinnerItemView.setTag(holder);
		}
		holder = (ViewHolder) spinnerItemView.getTag();
		holder.itemTextView.setText(mItems[position]);
		holder.subItemTextView.setText(getDateRange(position));

		return spinnerItemView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return prepareDropDownView(position, convertView);
	}

	private View prepareDropDownView(int position, View dropdownItemView) {
		if (mWeakContext.get() != null && dropdownItemView == null) {
			dropdownItemView = View.inflate(mWeakContext.get(), R.layout.list_item_date_filter, null);
			dropdownItemView.setTag(new DropDownViewHolder(dropdownItemView));
		}
		DropDownViewHolder holder = (DropDownViewHolder) dropdownItemView.getTag();
		holder.nameTextView.setText(mItems[position]);
		holder.stateCheckBox.setChecked(this.mCheckedPosition == position);
		// The checked row is tinted blue; every other row gets the colours captured when its
		// holder was created, so a recycled row that was once checked loses the tint.
		if (getCheckedPosition() == position) {
			holder.nameTextView.setTextColor(ContextCompat.getColor(mWeakContext.get(), R.color.primary_blue));
		} else {
			holder.nameTextView.setTextColor(holder.nameDefaultColors);
		}

		return dropdownItemView;
	}

	public int getCheckedPosition() {
		return mCheckedPosition;
	}

	/**
	 * Only stores the value; dropdown rows show it the next time they are bound.
	 */
	public void setCheckedPosition(int checkedPosition) {
		this.mCheckedPosition = checkedPosition;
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
		/**
		 * Captured from the layout before any tint is applied, so a row can be reset to its
		 * original text colours.
		 */
		ColorStateList nameDefaultColors;

		DropDownViewHolder(View view) {
			nameTextView = view.findViewById(R.id.tv_name);
			nameDefaultColors = nameTextView.getTextColors();
			stateCheckBox = view.findViewById(R.id.cb_state);
		}
	}
}
