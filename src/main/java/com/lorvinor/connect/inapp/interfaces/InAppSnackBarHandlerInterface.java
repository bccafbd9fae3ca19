/*
 * Shows a snack bar, reporting its events through the given acknowledgments.
 */
package com.lorvinor.connect.inapp.interfaces;

public interface InAppSnackBarHandlerInterface {
    void showSnackBar(SnackBarData data, IAcknowledgments acknowledgments);
}
