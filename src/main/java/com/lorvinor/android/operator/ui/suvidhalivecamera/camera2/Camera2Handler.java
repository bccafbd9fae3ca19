package com.lorvinor.android.operator.ui.suvidhalivecamera.camera2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraCallback;
import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraConfigurationUtils;
import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraHandler;
import com.lorvinor.android.operator.ui.suvidhalivecamera.SaveImageTask;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera2 implementation of CameraHandler. The preview is an AutoFitTextureView; a capture is read
 * from a JPEG ImageReader and saved by SaveImageTask, which reports to the CameraCallback. Any
 * failure to open or configure the camera broadcasts the camera error.
 */
public class Camera2Handler extends CameraHandler {

    private static final String LOGTAG = "Camera2Handler";

    private final CameraCallback mCameraCallback;
    private final WindowManager mWindowManager;
    private final AutoFitTextureView mTextureView;
    private final CameraManager mCameraManager;

    private String mCameraId;
    private int mLensFacing = CameraCharacteristics.LENS_FACING_BACK;
    private boolean mFlashSupported;
    private Size mPreviewSize;
    private Point pictureSize;

    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private ImageReader mImageReader;
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    // True from openCamera until the state callback reports the outcome.
    private volatile boolean mOpening;

    public Camera2Handler(Context context, WindowManager windowManager, CameraCallback cameraCallback) {
        this.mContext = context;
        this.mWindowManager = windowManager;
        this.mCameraCallback = cameraCallback;
        this.mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Created once and reused each time the camera is released and reopened.
        mTextureView = new AutoFitTextureView(context);
        selectCamera();
    }

    /**
     * Picks the first camera facing mLensFacing and reads its flash, orientation and sizes.
     */
    private void selectCamera() {
        mCameraId = null;
        if (mCameraManager == null) {
            return;
        }
        try {
            for (String id : mCameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null || facing != mLensFacing) {
                    continue;
                }
                mCameraId = id;
                Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                mFlashSupported = flash != null && flash;
                Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                mSensorOrientation = sensorOrientation == null ? 0 : sensorOrientation;
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                List<Point> pictureSizes = toPoints(map == null ? null : map.getOutputSizes(ImageFormat.JPEG));
                List<Point> previewSizes = toPoints(map == null ? null : map.getOutputSizes(SurfaceTexture.class));
                if (!pictureSizes.isEmpty()) {
                    cameraResolution = CameraConfigurationUtils.getCameraResolution(pictureSizes);
                }
                pictureSize = CameraConfigurationUtils.getSupportedPictureSize(pictureSizes);
                Point display = new Point();
                mWindowManager.getDefaultDisplay().getSize(display);
                Point best = CameraConfigurationUtils.getBestPreviewSize(previewSizes, display.x, display.y);
                mPreviewSize = best == null ? null : new Size(best.x, best.y);
                return;
            }
        } catch (CameraAccessException | RuntimeException e) {
            DLogger.e(LOGTAG, "selectCamera: " + e.getMessage());
        }
    }

    private static List<Point> toPoints(Size[] sizes) {
        List<Point> points = new ArrayList<>();
        if (sizes != null) {
            for (Size size : sizes) {
                points.add(new Point(size.getWidth(), size.getHeight()));
            }
        }
        return points;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initCamera() {
        if (mCameraId == null) {
            broadcastCameraError();
            return;
        }
        startBackgroundThread();
        int width = pictureSize != null ? pictureSize.x : CameraConfigurationUtils.MAX_PICTURE_WIDTH;
        int height = pictureSize != null ? pictureSize.y : CameraConfigurationUtils.MAX_PICTURE_HEIGHT;
        mImageReader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 2);
        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
        if (mPreviewSize != null) {
            mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
        }
        try {
            mOpening = true;
            mCameraManager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            mOpening = false;
            DLogger.e(LOGTAG, "initCamera: " + e.getMessage());
            broadcastCameraError();
        }
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            mOpening = false;
            // An open that outlived releaseCamera or switchCamera is no longer wanted.
            if (mImageReader == null || !cameraDevice.getId().equals(mCameraId)) {
                cameraDevice.close();
                return;
            }
            mCameraDevice = cameraDevice;
            // The session needs the preview surface; until the texture exists the listener starts it.
            if (mTextureView.isAvailable()) {
                startPreview();
            } else {
                mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
            }
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            mOpening = false;
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            mOpening = false;
            cameraDevice.close();
            mCameraDevice = null;
            broadcastCameraError();
        }
    };

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            startPreview();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    @Override
    public void startPreview() {
        if (mCameraDevice == null || mImageReader == null || !mTextureView.isAvailable()) {
            return;
        }
        try {
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            if (mPreviewSize != null) {
                texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            }
            Surface surface = new Surface(texture);
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(surface);
            mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            if (mCameraDevice == null) {
                                return;
                            }
                            mCaptureSession = session;
                            restartPreview();
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            broadcastCameraError();
                        }
                    }, mBackgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            DLogger.e(LOGTAG, "startPreview: " + e.getMessage());
            broadcastCameraError();
        }
    }

    @Override
    public void restartPreview() {
        if (mCaptureSession == null || mPreviewRequestBuilder == null) {
            return;
        }
        try {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            DLogger.e(LOGTAG, "restartPreview: " + e.getMessage());
        }
    }

    @Override
    public void takePicture() {
        if (mCameraDevice == null || mCaptureSession == null || mImageReader == null) {
            return;
        }
        try {
            CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(mImageReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            if (mFlashSupported) {
                captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, mFlashEnabled
                        ? CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH : CaptureRequest.CONTROL_AE_MODE_ON);
                captureBuilder.set(CaptureRequest.FLASH_MODE, mFlashEnabled
                        ? CameraMetadata.FLASH_MODE_SINGLE : CameraMetadata.FLASH_MODE_OFF);
            }
            // JPEG orientation follows the sensor and the way the device is held.
            int rotation = mLensFacing == CameraCharacteristics.LENS_FACING_FRONT
                    ? (mSensorOrientation - deviceOrientation + 360) % 360
                    : (mSensorOrientation + deviceOrientation) % 360;
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation);
            mCaptureSession.capture(captureBuilder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            DLogger.e(LOGTAG, "takePicture: " + e.getMessage());
            broadcastCameraError();
        }
    }

    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            byte[] data;
            try (Image image = reader.acquireNextImage()) {
                if (image == null) {
                    return;
                }
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                data = new byte[buffer.remaining()];
                buffer.get(data);
            }
            onPictureData(data);
        }
    };

    /**
     * Hands the JPEG bytes to SaveImageTask, which saves them to the file name set before the
     * capture and reports to the callback.
     */
    void onPictureData(final byte[] data) {
        mTextureView.post(new Runnable() {
            @Override
            public void run() {
                new SaveImageTask(data, mCameraCallback, getImageFileName(), pictureSize).execute();
                restartPreview();
            }
        });
    }

    @Override
    public void switchCamera() {
        mLensFacing = mLensFacing == CameraCharacteristics.LENS_FACING_BACK
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        releaseCamera();
        selectCamera();
        initCamera();
    }

    @Override
    public boolean isFlashAvailable() {
        return mFlashSupported;
    }

    @Override
    public boolean isFrontCamAvailable() {
        if (mCameraManager == null) {
            return false;
        }
        try {
            for (String id : mCameraManager.getCameraIdList()) {
                Integer facing = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    return true;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            DLogger.e(LOGTAG, "isFrontCamAvailable: " + e.getMessage());
        }
        return false;
    }

    @Override
    public void releaseCamera() {
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        // A pending open still reports on the background thread, which then closes the device.
        if (!mOpening) {
            stopBackgroundThread();
        }
    }

    private void startBackgroundThread() {
        if (mBackgroundThread != null) {
            return;
        }
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (mBackgroundThread == null) {
            return;
        }
        mBackgroundThread.quitSafely();
        mBackgroundThread = null;
        mBackgroundHandler = null;
    }

    @Override
    public View getPreview() {
        return mTextureView;
    }
}
