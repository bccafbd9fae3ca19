/*
 * Abstract base for a camera implementation: subclasses supply preview, capture, switching and
 * release, while this class holds shared state such as flash choice, device orientation, sensor
 * orientation, chosen resolution and image file name. getOrientation combines the sensor
 * orientation with the display rotation, and broadcastCameraError sends the action that
 * CameraActivity's receiver answers by showing an error and closing.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.lorvinor.android.operator.OCApplication;

public abstract class CameraHandler {
    protected boolean mFlashEnabled = false;

    private String imageFileName;
    protected int deviceOrientation;

    public Point getCameraResolution() {
        return cameraResolution;
    }

    protected Point cameraResolution;
    protected int mSensorOrientation;

    protected Context mContext;

    public abstract void startPreview();

    public abstract void restartPreview();

    public abstract void initCamera();

    public abstract boolean isFlashAvailable();

    public abstract boolean isFrontCamAvailable();

    public abstract void takePicture();

    public abstract void switchCamera();

    public abstract void releaseCamera();

    public abstract View getPreview();

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public void setFlashForCamera(boolean flashEnabled) {
        mFlashEnabled = flashEnabled;
    }

    /**
     * Maps the display rotation to degrees and subtracts it from mSensorOrientation, adding 360 so
     * the result stays within 0-359 for sensor values 0-359. E.g. sensor 90 with ROTATION_90 gives
     * 0, and with ROTATION_0 gives 90.
     */
    protected int getOrientation() {
        WindowManager windowManager = (WindowManager) OCApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        int rotationAngle = windowManager.getDefaultDisplay().getRotation();
        switch (rotationAngle) {
            case Surface.ROTATION_0:
                rotationAngle = 0;
                break;
            case Surface.ROTATION_90:
                rotationAngle = 90;
                break;
            case Surface.ROTATION_180:
                rotationAngle = 180;
                break;
            case Surface.ROTATION_270:
                rotationAngle = 270;
                break;
            default:
                rotationAngle = 0;
                break;
        }
        int displayRotation = (mSensorOrientation - rotationAngle + 360) % 360;
        return displayRotation;
    }

    /**
     * Sends nothing while mContext is null; the action matches the one CameraActivity's receiver
     * listens for between onStart and onStop.
     */
    protected void broadcastCameraError() {
        if (mContext != null) {
            Intent intent = new Intent("com.lorvinor.android.operator.CAMERA_ERROR");
            mContext.sendBroadcast(intent);
        }
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }
}
