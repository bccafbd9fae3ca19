/*
 * Plain SurfaceView used as the preview target; the constructor keeps its holder and sets the
 * push-buffer type that older Android versions needed for camera preview.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera.camera1;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView {
    private Camera mCamera;
    private SurfaceHolder mHolder;

    public CameraPreview(Context context) {
        super(context);
        this.mHolder = getHolder();

        // deprecated setting
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

}
