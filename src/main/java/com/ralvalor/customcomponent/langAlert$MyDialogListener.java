package com.ralvalor.customcomponent;

public interface langAlert$MyDialogListener {
    /**
     * Receives the index, in the options array, of the row that was tapped.
     */
    public abstract void onOkClick(int i);
}
