/*
 * Runs the legacy android.hardware.Camera API behind the CameraHandler base class. It opens the
 * camera whose id is in currentCameraId, sets the display orientation, applies preview size,
 * picture size, focus, flash, JPEG and white-balance settings, and draws the preview on a
 * CameraPreview surface. A capture runs as a chain: takePicture sets rotation and flash and starts
 * autofocus, autoFocusCallback waits one second and then calls Camera.takePicture, and
 * mPictureCallback passes the bytes to SaveImageTask. mCamera is null whenever no camera is open,
 * and every entry point checks it. Failures are reported through broadcastCameraError and are not
 * thrown.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera.camera1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraCallback;
import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraConfigurationUtils;
import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraHandler;
import com.lorvinor.android.operator.ui.suvidhalivecamera.SaveImageTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Camera1Handler extends CameraHandler {

    private static final String LOGTAG = "Camera1Handler";
    private static final float MAX_EXPOSURE_COMPENSATION = 1.5f;
    private static final float MIN_EXPOSURE_COMPENSATION = 0.0f;
    private static final int MAX_PICTURE_HEIGHT = 720;
    private static final int MAX_PICTURE_WIDTH = 1280;
    private CameraCallback mCameraCallback;
    private Camera mCamera;
    private CameraPreview mPreview;
    private WindowManager mWindowManager;
    /**
     * Stays null until setDesiredCameraParams picks a supported size; when it is null the camera
     * keeps its own picture size, and the null is still passed to SaveImageTask.
     */
    private Point pictureSize = null;
    private Context mContext;
    /**
     * Used directly as the id passed to Camera.open. switchCamera sets it to the id of a camera
     * facing the other way.
     */
    private int currentCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    public Camera1Handler(Context context,
                          WindowManager windowManager,
                          CameraCallback mCameraCallback) {
        this.mContext = context;
        this.mWindowManager = windowManager;
        this.mCameraCallback = mCameraCallback;
        // The preview view is made once here and kept while cameras are opened, released and
        // switched.
        mPreview = new CameraPreview(context);

    }

    @Override
    public void initCamera() {

        // getCameraInstance returns null when opening fails, and the preview start below then does
        // nothing.
        mCamera = getCameraInstance();
        // Once the surface exists, surfaceCreated calls startPreview again; releaseCamera removes
        // this callback.
        mPreview.getHolder().addCallback(surfaceCallBack);
        startPreview();
    }

    @Override
    public void startPreview() {

        try {
            if (mCamera != null) {
                // Parameters go in before the display is attached and the preview starts, so the
                // preview starts at the chosen size.
                setDesiredCameraParams();
                mCamera.setPreviewDisplay(mPreview.getHolder());

                mCamera.startPreview();
            }
        } catch (IOException e) {
            // Both branches only report the error; the camera stays open, and mCamera is not
            // cleared here.
            broadcastCameraError();
        } catch (Exception e) {
            broadcastCameraError();
        }
    }

    @Override
    public void restartPreview() {
        releaseCamera();
        initCamera();
        startPreview();
    }

    @Override
    public void releaseCamera() {
        try {
            if (mCamera != null) {
                // Autofocus is cancelled and the preview stopped before release, so no focus or
                // preview callback runs against a released camera.
                mCamera.cancelAutoFocus();
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                // Removing the surface callback stops surfaceCreated from calling startPreview for
                // a camera that is closed.
                mPreview.getHolder().removeCallback(surfaceCallBack);
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            broadcastCameraError();
        } finally {
            // Runs when an exception came before the release above, so a failure part way through
            // still releases the camera and clears mCamera.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void takePicture() {
        try {
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                // Refreshes mSensorOrientation for the current id before getOrientation is read,
                // so the rotation stored with the picture matches the camera now in use.
                setSensorOrientation();
                params.setRotation(getOrientation());
                // Flash is set again here, so a change to mFlashEnabled after the preview started
                // takes effect for this capture.
                setFlashParameter(params);
                mCamera.setParameters(params);
                // Cancelling first clears any focus already running; the capture is then started
                // by autoFocusCallback.
                mCamera.cancelAutoFocus();
                mCamera.autoFocus(autoFocusCallback);
            }
        } catch (Exception e) {
            broadcastCameraError();
        }
    }

    private Camera getCameraInstance() {
        Camera c = null;
        // Returns null when opening fails, and reports the error.
        try {
            c = Camera.open(currentCameraId);
            // The sensor orientation is read before getOrientation, which sets how the preview is
            // rotated on screen.
            setSensorOrientation();
            c.setDisplayOrientation(getOrientation());
        } catch (RuntimeException e) {
            // Camera is not available (in use or does not exist)
            broadcastCameraError();
        } catch (Exception e) {
            broadcastCameraError();
        }
        return c;
    }

    @Override
    public void switchCamera() {
        // The open camera is released before the id changes, so the other camera can be opened.
        // Any camera that is not back-facing switches to a back-facing one.
        releaseCamera();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Example: with id 0 facing back and id 1 facing front, a current id of 0 reads as back,
        // so a front camera is searched for and id 1 becomes current. If no camera faces the other
        // way, findCameraId returns the current id and the same camera opens again.
        Camera.getCameraInfo(currentCameraId, cameraInfo);
        currentCameraId = findCameraId(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT :
                Camera.CameraInfo.CAMERA_FACING_BACK);
        initCamera();
    }

    private int findCameraId(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Ids are scanned from 0 upward, and the lowest id with the wanted facing wins.
        for (int camId = 0; camId < Camera.getNumberOfCameras(); camId++) {
            Camera.getCameraInfo(camId, cameraInfo);
            if (cameraInfo.facing == facing) {
                return camId;
            }
        }
        // No camera has that facing, so the id stays the same.
        return currentCameraId;
    }

    @Override
    public boolean isFlashAvailable() {
        // This checks the device as a whole, not the camera in currentCameraId.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    private void setDesiredCameraParams() {
        try {
            // ensure camera preview size and flash etc. are set correctly
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                List<Point> supportedPreviewSizes = new ArrayList<>();
                for (Camera.Size s : params.getSupportedPreviewSizes()) {
                    supportedPreviewSizes.add(new Point(s.width, s.height));
                }
                // The preview size is chosen from the sizes the camera reports, fitted to the
                // preview view's current width and height.
                Point bestSize = CameraConfigurationUtils.getBestPreviewSize(supportedPreviewSizes, mPreview.getWidth(), mPreview.getHeight());
                params.setPreviewSize(bestSize.x, bestSize.y);
                List<Point>
                        supportedPictureSizes = new ArrayList<>();
                for (Camera.Size s : params.getSupportedPictureSizes()) {
                    supportedPictureSizes.add(new Point(s.width, s.height));
                }
                // cameraResolution is a base-class field, taken from the same list of supported
                // picture sizes.
                cameraResolution = CameraConfigurationUtils
                        .getCameraResolution(supportedPictureSizes);
                pictureSize = CameraConfigurationUtils.getSupportedPictureSize(supportedPictureSizes);
                if (pictureSize != null) {
                    params.setPictureSize(pictureSize.x, pictureSize.y);
                }
                setVideoStabilization(params);
                // Continuous picture focus is set only when the camera lists it; otherwise the
                // camera's current focus mode stays.
                if (params.getSupportedFocusModes() != null
                        && params.getSupportedFocusModes()
                        .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                setFlashParameter(params);

                if (params.getSupportedPictureFormats() != null && params.getSupportedPictureFormats().contains(ImageFormat.JPEG)) {
                    params.setPictureFormat(ImageFormat.JPEG);
                }
                // JPEG quality runs from 1 to 100; 90 is set whether or not the JPEG format was
                // accepted above.
                params.setJpegQuality(90);

                if (params.getSupportedWhiteBalance() != null && params.getSupportedWhiteBalance().contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
                    // The auto white balance lock is released first, so auto white balance can
                    // keep adjusting.
                    if (params.isAutoWhiteBalanceLockSupported()) {
                        params.setAutoWhiteBalanceLock(false);
                    }
                    params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
                }
                // All changes are gathered in one Parameters object and applied in a single call;
                // if the camera rejects a value the call throws, and the error is reported.
                mCamera.setParameters(params);
            }
        } catch (Exception e) {
            broadcastCameraError();
        }
    }

    private void setSensorOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(currentCameraId, cameraInfo);
        // The sensor orientation is in degrees (0, 90, 180 or 270): the clockwise turn that makes
        // the sensor image upright in the device's natural orientation.
        mSensorOrientation = cameraInfo.orientation;
    }

    /**
     * Does the same as takePicture but leaves the parameters unchanged: it restarts autofocus, and
     * the autofocus callback then takes the picture after its delay.
     */
    public void autoFocusFace() {
        try {
            if (mCamera != null) {
                mCamera.cancelAutoFocus();
                mCamera.autoFocus(autoFocusCallback);
            }
        } catch (Exception e) {
            broadcastCameraError();
        }
    }

    private void setVideoStabilization(Camera.Parameters parameters) {
        try {
            // Stabilization is switched on only where the camera supports it; the change takes
            // effect when the caller passes these parameters to setParameters.
            if (parameters.isVideoStabilizationSupported()) {
                if (!parameters.getVideoStabilization()) {
                    parameters.setVideoStabilization(true);
                }
            }
        } catch (Exception e) {
            broadcastCameraError();
        }
    }

    /*
     * Set exposure to underexposure or overexposure
     */
    private void setBestExposure(Camera.Parameters parameters, boolean lightOnCamera) {
        int minExposure = parameters.getMinExposureCompensation();
        int maxExposure = parameters.getMaxExposureCompensation();
        float step = parameters.getExposureCompensationStep();
        if ((minExposure != 0 || maxExposure != 0) && step > 0.0f) {
            float targetCompensation = lightOnCamera ? MIN_EXPOSURE_COMPENSATION : MAX_EXPOSURE_COMPENSATION;
            int compensationSteps = Math.round(targetCompensation / step);
            compensationSteps = Math.max(Math.min(compensationSteps, maxExposure), minExposure);
            if (parameters.getExposureCompensation() != compensationSteps) {
                parameters.setExposureCompensation(compensationSteps);
            }
        }
    }

    public int getNumberofCameras() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public boolean isFrontCamAvailable() {

        try {

            // Returns true at the first front-facing id; returns false when there is none or when
            // reading camera info fails.
            int totalCameras = getNumberofCameras();
            for (int camId = 0; camId < totalCameras; camId++) {
                Camera.CameraInfo camInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(camId, camInfo);
                if (Camera.CameraInfo.CAMERA_FACING_FRONT == camInfo.facing) {
                    return true;
                }
            }
        } catch (Exception e) {
            broadcastCameraError();
        }
        return false;
    }

    private void setFlashParameter(Camera.Parameters parameters) {
        // Only on or off is chosen, never auto; if the camera does not list the chosen mode, its
        // flash mode stays as it is.
        String flashMode = mFlashEnabled ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        if (supportedFlashModes != null && supportedFlashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
    }


    /**
     * Takes the picture one second after auto focus completes
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean b, Camera camera) {

            try {
                // new Handler() uses the looper of the thread running this callback, and the
                // capture runs on that thread one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The camera may have been released during the one-second wait; in that
                        // case no picture is taken.
                        if (mCamera != null) {
                            // Only the JPEG callback is given; the shutter and raw callbacks are
                            // null.
                            mCamera.takePicture(null, null, mPictureCallback);
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                broadcastCameraError();
            }

        }
    };

    private Camera.FaceDetectionListener faceListener = new Camera.FaceDetectionListener() {

        @Override
        public synchronized void onFaceDetection(Camera.Face[] faces, Camera cameraFace) {
            if (faces.length <= 0) {
                return;
            }
            Camera.Parameters parameters = null;
            parameters = cameraFace.getParameters();

            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> mylist = new ArrayList<Camera.Area>();
                mylist.add(new Camera.Area(faces[0].rect, 1));
                parameters.setFocusAreas(mylist);
            }

            if (parameters.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> mylist = new ArrayList<Camera.Area>();
                mylist.add(new Camera.Area(faces[0].rect, 1));
                parameters.setMeteringAreas(mylist);
            }

            cameraFace.setParameters(parameters);
            if (mCameraCallback != null) {
                mCameraCallback.onStartAutoCapture();
            }
            autoFocusFace();

        }
    };

    /**
     * onPictureTaken(byte[] data, Camera camera) is called after picture is taken
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The file name comes from the base class, and the picture size chosen in
            // setDesiredCameraParams goes with the bytes.
            SaveImageTask saveImageTask = new SaveImageTask(data, mCameraCallback, getImageFileName(), pictureSize);
            saveImageTask.execute();
        }
    };

    SurfaceHolder.Callback surfaceCallBack = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // startPreview does nothing while mCamera is null, so this is harmless after a failed
            // open.
            startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            mPreview.getHolder().getSurface();
        }
    };

    public Camera getCamera() {
        // Null while no camera is open.
        return mCamera;
    }

    public int getCurrentCameraId() {
        return currentCameraId;
    }

    @Override
    public View getPreview(){
        return mPreview;
    }

    public void setCurrentCameraId(int currentCameraId) {
        // Only the stored id changes; the new id is used the next time initCamera opens a camera.
        this.currentCameraId = currentCameraId;
    }
}
