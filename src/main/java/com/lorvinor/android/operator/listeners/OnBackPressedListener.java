package com.lorvinor.android.operator.listeners;

/**
 * Lets a fragment be offered the back press before its host handles it.
 */
public interface OnBackPressedListener {
    /**
     * Method to handle back button pressed events in child fragments
     * @return true if the back press has been handled else false
     */
    boolean onBackPressed();
}
