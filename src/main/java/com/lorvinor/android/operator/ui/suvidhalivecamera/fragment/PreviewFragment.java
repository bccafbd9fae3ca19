package com.lorvinor.android.operator.ui.suvidhalivecamera.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.analytics.AnalyticsManager;
import com.lorvinor.android.operator.ui.BaseFragment;
import com.lorvinor.android.operator.ui.document.ZoomableImageView;
import com.lorvinor.android.operator.ui.suvidhalivecamera.activity.CameraActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the captured image. Accept returns it to the caller through CameraActivity; retry goes
 * back to the camera. The capture details come as arguments from CameraActivity.launchPreview.
 */
public class PreviewFragment extends BaseFragment {

    ZoomableImageView mImgPreview;
    TextView mRetryTV;
    TextView mDoneTV;

    private CameraActivity mActivity;

    public PreviewFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CameraActivity) {
            mActivity = (CameraActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        mUnbinder = new PreviewFragment_ViewBinding(this, view);
        if (mActivity != null && !TextUtils.isEmpty(mActivity.getFilePath())) {
            mImgPreview.setImageBitmap(BitmapFactory.decodeFile(mActivity.getFilePath()));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (!isAdded() || mActivity == null) {
            return;
        }
        if (v.getId() == R.id.btn_accept_image) {
            logPreviewEvent("Camera Image Accepted");
            // The compressed copy is what the caller uploads; the original stays on disk.
            String path = TextUtils.isEmpty(mActivity.getCompressedFilepath()) ? mActivity.getFilePath() : mActivity.getCompressedFilepath();
            mActivity.setImageResult(new File(path));
        } else if (v.getId() == R.id.btn_retry) {
            logPreviewEvent("Camera Image Retake");
            mActivity.launchCamera();
        } else {
            super.onClick(v);
        }
    }

    private void logPreviewEvent(String eventName) {
        Map<String, String> params = new HashMap<>();
        Bundle args = getArguments();
        if (args != null) {
            params.put("Camera Resolution", args.getString("camera_resolution"));
            params.put("Suvidha Flow Triggered", args.getString("suvidha_flow"));
            params.put("Image Original Size", args.getString("original_file_size"));
            params.put("Image Compressed Size", args.getString("compressed_file_size"));
            params.put("Flash Status", args.getString("camera_flash_status"));
        }
        AnalyticsManager.getInstance().logEvent(eventName, params);
    }

    @Override
    protected String getScreenId() {
        return "Camera Preview Image";
    }

    @Override
    protected String getScreenName() {
        return "CameraPreviewScreen";
    }
}
