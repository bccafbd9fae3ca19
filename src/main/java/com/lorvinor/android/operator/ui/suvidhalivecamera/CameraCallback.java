/*
 * Receives a saved picture's original and compressed files, and notice that auto-capture began.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera;

import java.io.File;

public interface CameraCallback {
    void onPictureTaken(File file, File compressedFile);

    void onStartAutoCapture();
}
