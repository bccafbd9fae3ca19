package com.ralvalor.customcomponent;

/**
 * Notified when the text selection range changes.
 */
public interface OnSelectionChangedListener {
	/**
	 * Called with the start and end offsets of the new selection.
	 */
	public void onSelectionChanged( int selStart, int selEnd );
}
