/*
 * Runs a live camera capture screen: it builds a Camera2Handler in onCreateView and puts its
 * preview view into the layout, opens the camera on each resume and releases it on each pause.
 * Android calls onAttach, onCreate, onCreateView and onResume in that order, so the host activity,
 * the context and the orientation listener already exist when the handler is built and started.
 * Device orientation is snapped to 0, 90, 180 or 270 and passed to the handler. A shutter tap asks
 * the host CameraActivity for a file path and starts a capture. The handler reports back through
 * onPictureTaken, which logs an analytics event and asks the activity to show a preview.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvinor.android.core.utils.CommonUtils;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.databinding.FragmentCameraBinding;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraAnalytics;
import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraCallback;
import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraHandler;
import com.lorvinor.android.operator.ui.suvidhalivecamera.activity.CameraActivity;
import com.lorvinor.android.operator.ui.suvidhalivecamera.camera2.Camera2Handler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CameraFragment extends BaseFragment implements CameraCallback {

    /**
     * Built in onCreateView and set to null in onDestroy, so onPictureTaken and the orientation
     * listener check it for null.
     */
    private CameraHandler mCameraHandler;
    private Context mContext;

    private OrientationEventListener mOrientationEventListener;
    /**
     * Set in onAttach, where the host is cast to CameraActivity, so any other host Activity makes
     * that cast throw ClassCastException.
     */
    private CameraActivity mActivity;
    /**
     * True from onResume until onPause; onPictureTaken drops results that arrive while it is
     * false.
     */
    private boolean isVisible = false;
    /**
     * Starts off and flips on each flash tap; it is also reported in the capture analytics.
     */
    private boolean isFlashEnabledByUser = false;
    /**
     * Last resolution text, such as 1920X1080; it keeps its earlier value, first "", when the
     * handler reports no resolution.
     */
    private String resolutionStr = "";

    private FragmentCameraBinding binding;
    
    FrameLayout mPreview;
    ImageView mBtnTakePicture;
    ImageView mBtnToggleFlash;

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // Re-enables the shutter, which each capture disables, so a result dropped while paused
        // does not leave it disabled.
        mBtnTakePicture.setEnabled(true);
        initCamera();
        // The listener is created in onCreate, which runs before onResume, so it is not null here.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    @Override
    public void onPause() {
        isVisible = false;
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        // Releasing on each pause pairs with initCamera in onResume, so the camera is reopened
        // each time the screen returns.
        mCameraHandler.releaseCamera();
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mActivity is already set here because onAttach runs before onCreate.
        mOrientationEventListener = new OrientationEventListener(mActivity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(final int orientation) {
                int deviceOrientation = 0;
                // Snaps the raw angle to the nearest quarter turn: 100 falls in 45 to 134 and
                // gives 90, and 330 gives 0. OrientationEventListener reports -1 when the device
                // lies flat; that matches no range and leaves 0.
                if ((orientation >= 0 && orientation < 45) || (orientation <= 360 && orientation >= 315)) {
                    deviceOrientation = 0;
                } else if (orientation >= 45 && orientation < 135) {
                    deviceOrientation = 90;
                } else if (orientation >= 135 && orientation < 225) {
                    deviceOrientation = 180;
                } else if (orientation >= 225 && orientation < 315) {
                    deviceOrientation = 270;
                }
                if (mCameraHandler != null) {
                    mCameraHandler.setDeviceOrientation(deviceOrientation);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (!isAdded()) {
            return;
        }
        if (v.getId() == R.id.btn_take_picture) {
            if (mActivity != null) {
                mActivity.setFilepath();
                mCameraHandler.setImageFileName(mActivity.getFilePath());
                mActivity.setProgressVisible(true);
            }
            v.setEnabled(false);
            mCameraHandler.takePicture();
        } else if (v.getId() == R.id.btn_toggle_flash) {
            isFlashEnabledByUser = !isFlashEnabledByUser;
            mCameraHandler.setFlashForCamera(isFlashEnabledByUser);
            ((ImageView) v).setImageResource(isFlashEnabledByUser ? R.drawable.rectangle : R.drawable.rectangle_disabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCameraBinding.inflate(inflater, container, false);
        initViews();
        // Uses mContext from onAttach and the activity's window manager, and passes this fragment
        // as the callback that receives onPictureTaken.
        mCameraHandler = new Camera2Handler(mContext, getActivity().getWindowManager(), this);
        mPreview.addView(mCameraHandler.getPreview());
        // The flash toggle is made visible only when the handler reports a flash unit.
        if (mCameraHandler.isFlashAvailable()) {
            mBtnToggleFlash.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }

    private void initViews() {
        mPreview = binding.cameraPreview;
        mBtnToggleFlash = binding.btnToggleFlash;
        mBtnTakePicture = binding.btnTakePicture;

        binding.btnTakePicture.setOnClickListener(v -> {
            if (!isAdded()) {
                return;
            }
            if (mActivity != null) {
                // The activity picks a new output path, which reaches the handler before
                // takePicture so the image is written there.
                mActivity.setFilepath();
                mCameraHandler.setImageFileName(mActivity.getFilePath());
                mActivity.setProgressVisible(true);
            }
            // Disabling the shutter blocks a second capture until onPictureTaken or onResume
            // enables it again.
            v.setEnabled(false);
            mCameraHandler.takePicture();
        });

        binding.btnToggleFlash.setOnClickListener(v -> {
            isFlashEnabledByUser = !isFlashEnabledByUser;
            mCameraHandler.setFlashForCamera(isFlashEnabledByUser);
            // The icon shows the new state: rectangle when flash is on, rectangle_disabled when it
            // is off.
            binding.btnToggleFlash.setImageResource(isFlashEnabledByUser ? R.drawable.rectangle : R.drawable.rectangle_disabled);
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            this.mActivity = (CameraActivity) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mCameraHandler = null;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStartAutoCapture() {
    }

    @Override
    public void onPictureTaken(final File file, File compressedFile) {
        // Results that arrive after onPause or without a host activity are dropped, and the
        // shutter stays disabled until the next onResume.
        if (!isVisible || mActivity == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        mBtnTakePicture.setEnabled(true);
        mActivity.setProgressVisible(false);
        mActivity.setCompressedFilepath(compressedFile.getAbsolutePath());
        Map<String, String> params = new HashMap<>();
        params.put("Operator Code", PartnerSharedPreference.getInstance(OCApplication.getAppContext()).getOperatorLoginNumber());
        params.put("Device Model", Build.MODEL);
        params.put("App Version", CommonUtils.getAppVersionName(mContext));
        params.put("Suvidha Flow Triggered", mActivity.getSuvidhaFlow());
        // Sizes are bytes divided by 1024.0f, so a 1536-byte file gives "1.5KB".
        final String origFilesizeStr = (file.length()) / 1024.0f + "KB";
        final String compFilesizeStr = compressedFile.length() / 1024.0f + "KB";
        Point mCameraResolution;
        // The resolution key is added only when the handler exists and reports a resolution.
        if (mCameraHandler != null && ((mCameraResolution = mCameraHandler.getCameraResolution()) != null)) {
            resolutionStr = "" + mCameraResolution.x + "X" + mCameraResolution.y;
            params.put("Camera Resolution", resolutionStr);
        }
        params.put("Image Original Size", origFilesizeStr);
        params.put("Image Compressed Size", compFilesizeStr);
        params.put("Flash Status", Boolean.toString(isFlashEnabledByUser));
        AnalyticsManager.getInstance().logEvent("Camera Capture Image", params);
        // The preview launch is posted to the UI thread; runOnUiThread runs it at once when
        // already on that thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null) {
                    CameraAnalytics data = new CameraAnalytics(resolutionStr, mActivity.getSuvidhaFlow(), origFilesizeStr, compFilesizeStr, Boolean.toString(isFlashEnabledByUser));
                    mActivity.launchPreview(data);
                }
            }
        });
    }

    private void initCamera() {
        mCameraHandler.initCamera();
    }

    @Override
    protected String getScreenId() {
        return "Camera Capture Image";
    }

    @Override
    protected String getScreenName() {
        return "CameraScreen";
    }
}
