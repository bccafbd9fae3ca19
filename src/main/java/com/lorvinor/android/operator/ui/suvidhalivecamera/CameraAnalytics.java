/*
 * Carries five capture details as strings; CameraActivity.launchPreview copies each field into the
 * PreviewFragment's argument bundle under its own key.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera;

/**
 * POJO class to pass intent extras to PreviewFragment
 */
public class CameraAnalytics {
    public String resolution;
    public String suvidhaFlow;
    public String imageOriginalSize;
    public String imageCompressedSize;
    public String flashStatus;

    /**
     * Stores every argument as given with no checks, so a null reaches the bundle unchanged.
     */
    public CameraAnalytics(String resolution, String suvidhaFlow, String imageOriginalSize, String imageCompressedSize, String flashStatus) {
        this.resolution = resolution;
        this.suvidhaFlow = suvidhaFlow;
        this.imageOriginalSize = imageOriginalSize;
        this.imageCompressedSize = imageCompressedSize;
        this.flashStatus = flashStatus;
    }
}
