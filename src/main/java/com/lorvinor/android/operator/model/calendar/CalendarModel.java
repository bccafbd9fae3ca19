/*
 * Base for parcelable calendar settings whose subclass picks the picker's selection mode; clone
 * exposes Object's shallow field copy publicly.
 */
package com.lorvinor.android.operator.model.calendar;

import android.os.Parcelable;

import com.squareup.timessquare.CalendarPickerView;

public abstract class CalendarModel implements Parcelable, Cloneable {

	public abstract CalendarPickerView.SelectionMode getSelectionMode();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
