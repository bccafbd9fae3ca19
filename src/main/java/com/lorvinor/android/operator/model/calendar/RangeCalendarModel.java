/*
 * Describes a date picker set up for range selection: outer calendar bounds, an optional selected
 * range inside them and a show-today flag. Instances come from the Builder or from a Parcel, and
 * setters can change one afterwards. writeToParcel and the Parcel constructor must agree on field
 * order, and a null date travels as -1.
 */
package com.lorvinor.android.operator.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

public class RangeCalendarModel extends CalendarModel {

	/**
	 * Android uses this to rebuild instances from a Parcel through the protected constructor, and
	 * to size arrays of them.
	 */
	public static final Parcelable.Creator<RangeCalendarModel> CREATOR = new Parcelable.Creator<RangeCalendarModel>() {
		@Override public RangeCalendarModel createFromParcel(Parcel source) {return new RangeCalendarModel(source);}

		@Override public RangeCalendarModel[] newArray(int size) {return new RangeCalendarModel[size];}
	};
	private Date mCalendarStart;
	private Date mCalendarEnd;
	private Date mRangeStartDate;
	private Date mRangeEndDate;
	private boolean showToday;

	@Override public CalendarPickerView.SelectionMode getSelectionMode() {
		return CalendarPickerView.SelectionMode.RANGE;
	}

	private static RangeCalendarModel newInstance() {
		return new RangeCalendarModel();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in this order: range start, range end, calendar start, calendar end, then
		// showToday as one byte. The Parcel constructor reads in exactly this order, so both must
		// change together.
		dest.writeLong(mRangeStartDate != null ? mRangeStartDate.getTime() : -1);
		dest.writeLong(mRangeEndDate != null ? mRangeEndDate.getTime() : -1);
		dest.writeLong(mCalendarStart != null ? mCalendarStart.getTime() : -1);
		dest.writeLong(mCalendarEnd != null ? mCalendarEnd.getTime() : -1);
		dest.writeByte(this.showToday ? (byte)1 : (byte)0);
	}

	private RangeCalendarModel() {
	}

	protected RangeCalendarModel(Parcel in) {
		long tempRangeStartDate = in.readLong();
		// A -1 read back means the date was null when written.
		this.mRangeStartDate = tempRangeStartDate == -1 ? null : new Date(tempRangeStartDate);
		long tempRangeEndDate = in.readLong();
		this.mRangeEndDate = tempRangeEndDate == -1 ? null : new Date(tempRangeEndDate);
		long tempCalendarStart = in.readLong();
		this.mCalendarStart = tempCalendarStart == -1 ? null : new Date(tempCalendarStart);
		long tempCalendarEnd = in.readLong();
		this.mCalendarEnd = tempCalendarEnd == -1 ? null : new Date(tempCalendarEnd);
		// Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
		this.showToday = in.readByte() != 0;
	}

	@Override public int describeContents() {
		return 0;
	}

	public Date getCalendarEnd() {
		return mCalendarEnd;
	}

	public Date getCalendarStart() {
		return mCalendarStart;
	}

	public Date getRangeEndDate() {
		return mRangeEndDate;
	}

	public Date getRangeStartDate() {
		return mRangeStartDate;
	}

	public boolean isShowToday() {
		return showToday;
	}

	public void setCalendarEnd(Date calendarEnd) {
		mCalendarEnd = calendarEnd;
	}

	public void setCalendarStart(Date calendarStart) {
		mCalendarStart = calendarStart;
	}

	public void setRangeEndDate(Date rangeEndDate) {
		mRangeEndDate = rangeEndDate;
	}

	public void setRangeStartDate(Date rangeStartDate) {
		mRangeStartDate = rangeStartDate;
	}

	public void setShowToday(boolean showToday) {
		this.showToday = showToday;
	}

	public static class Builder {

		/**
		 * The single instance that every with* call writes into.
		 */
		private RangeCalendarModel mRangeCalendarModel = null;

		public Builder() {
			mRangeCalendarModel = RangeCalendarModel.newInstance();
		}

		public Builder withCalendarEnd(Date calendarEnd) {
			mRangeCalendarModel.mCalendarEnd = calendarEnd;
			return this;
		}

		public Builder withShowToday(boolean showToday) {
			mRangeCalendarModel.showToday = showToday;
			return this;
		}

		public Builder withCalendarStart(Date calendarStart) {
			mRangeCalendarModel.mCalendarStart = calendarStart;
			return this;
		}

		public Builder withRangeEndDate(Date rangeEndDate) {
			mRangeCalendarModel.mRangeEndDate = rangeEndDate;
			return this;
		}

		public Builder withRangeStartDate(Date rangeStartDate) {
			mRangeCalendarModel.mRangeStartDate = rangeStartDate;
			return this;
		}

		/**
		 * Returns that same instance, not a copy. Further with* calls on this Builder change a
		 * model already handed out, and calling build twice gives the same object.
		 */
		public RangeCalendarModel build() {
			return mRangeCalendarModel;
		}
	}
}
