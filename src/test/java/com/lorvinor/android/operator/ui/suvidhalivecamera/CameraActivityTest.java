package com.lorvinor.android.operator.ui.suvidhalivecamera;

import static com.lorvinor.android.operator.ui.SignedInApp.idle;
import static com.lorvinor.android.operator.ui.SignedInApp.signInToMain;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.ui.suvidhalivecamera.activity.CameraActivity;
import com.lorvinor.android.operator.ui.suvidhalivecamera.fragment.CameraFragment;
import com.lorvinor.android.operator.ui.suvidhalivecamera.fragment.PreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** The live camera as the document flow starts it; the device's camera is played by Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class, sdk = 35)
public class CameraActivityTest {

    private static CameraActivity startCamera(boolean withCamera) throws Exception {
        signInToMain();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the device's shared storage, which the platform's storage-manager check reads
        ShadowEnvironment.addExternalDir("sdcard");
        if (withCamera) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
            shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
        }
        Intent intent = new Intent(app, CameraActivity.class).putExtra("suvidha_flow", "documents/rc/front");
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    @Test
    public void captureSavesBothCopiesShowsThePreviewAndReturnsTheImage() throws Exception {
        CameraActivity activity = startCamera(true);
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.findViewById(R.id.btn_take_picture).performClick();

        // the sensor's JPEG, handed to the handler as its ImageReader would; its Exif tag says it is
        // turned a quarter (orientation 6), as many phones record it
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, encoded);
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        jpeg.write(encoded.toByteArray(), 0, 2);
        jpeg.write(exif);
        jpeg.write(encoded.toByteArray(), 2, encoded.size() - 2);
        CameraHandler handler = ReflectionHelpers.getField(camera, "mCameraHandler");
        ReflectionHelpers.callInstanceMethod(handler, "onPictureData",
                ReflectionHelpers.ClassParameter.from(byte[].class, jpeg.toByteArray()));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PreviewFragment);

        File original = new File(activity.getFilePath());
        File compressed = new File(activity.getCompressedFilepath());
        assertTrue(original.getPath().contains("/SuvidhaImg/IMG_") && original.length() == jpeg.size());
        assertTrue(compressed.length() > 0 && !compressed.equals(original));
        Bitmap upright = BitmapFactory.decodeFile(compressed.getPath());
        assertEquals(48, upright.getWidth());
        assertEquals(64, upright.getHeight());

        activity.findViewById(R.id.btn_accept_image).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(compressed).toString(), shadowOf(activity).getResultIntent().getStringExtra("image_uri"));
    }

    @Test
    public void aCameraErrorShowsTheAppsMessageAndCloses() throws Exception {
        CameraActivity activity = startCamera(false); // no camera on the device: the handler broadcasts the error
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.msg_camera_fail), ShadowToast.getTextOfLatestToast());
    }
}
