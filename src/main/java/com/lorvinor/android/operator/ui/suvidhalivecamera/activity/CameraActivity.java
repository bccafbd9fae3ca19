/*
 * Hosts the capture flow: on creation it reads the flow extra and requests camera and then, on
 * older Android, storage permission, launching CameraFragment once both are settled. Public
 * methods set file paths, toggle progress, open PreviewFragment with analytics, or return a saved
 * image. The chosen image goes back to the caller as a file URI with RESULT_OK after a media scan
 * broadcast; a denied permission or a CAMERA_ERROR broadcast shows a toast and finishes instead.
 * The receiver and light-sensor listener live only between onStart and onStop.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.suvidhalivecamera.CameraAnalytics;
import com.lorvinor.android.operator.ui.suvidhalivecamera.fragment.CameraFragment;
import com.lorvinor.android.operator.ui.suvidhalivecamera.fragment.PreviewFragment;
import com.lorvinor.android.operator.utils.OCUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraActivity extends LoggedInActivity implements SensorEventListener {
    private SensorManager mSensorManager;
    private Sensor mLightSensor;

    /**
     * Full path of the next capture; empty until setFilepath runs.
     */
    private String mFilePath = "";
    private String suvidhaFlow = "";
    private String compressedFilepath = "";

    /**
     * On API 33 and above the receiver is registered as not exported, so broadcasts from other
     * apps are not delivered to it. The light sensor may be absent, hence the null check.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mSensorManager != null && mLightSensor != null) {
            mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        IntentFilter intentFilter = new IntentFilter("com.lorvinor.android.operator.CAMERA_ERROR");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(cameraErrorReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cameraErrorReceiver, intentFilter);
        }
    }

    @Override
    protected void onStop() {
        // Unregisters what onStart registered; unregisterReceiver throws if the receiver is not
        // registered, so the two must stay paired.
        unregisterReceiver(cameraErrorReceiver);
        if (mSensorManager != null && mLightSensor != null) {
            mSensorManager.unregisterListener(this, mLightSensor);
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            suvidhaFlow = extras.getString("suvidha_flow", "");
        }
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a light sensor; onStart and onStop then
        // skip the listener.
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        shouldAskPermission();
    }

    public void setProgressVisible(boolean shouldShowProgress) {
        if (shouldShowProgress) {
            tryShowUIBlocker(true);
        } else {
            tryHideUIBlocker();
        }
    }

    /**
     * Builds <documents dir>/SuvidhaImg/IMG_yyyyMMdd_HHmmss.jpg from the current time and clears
     * any compressed path from the previous shot. Two calls within one second yield the same name,
     * and the directory is not created here.
     */
    public void setFilepath() {
        // A fixed English locale keeps the timestamp digits ASCII whatever the device language.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        mFilePath = OCUtils.getAbsolutePath(Environment.DIRECTORY_DOCUMENTS);
        mFilePath = mFilePath + "/" + "SuvidhaImg" + "/";
        mFilePath = mFilePath + "IMG_" + timeStamp + ".jpg";
        compressedFilepath = "";
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Drops the last '/' and everything after it, e.g. "a/b/c" gives "a/b"; a value with no slash
     * is returned whole and an empty one gives an empty string.
     */
    public String getSuvidhaFlow() {
        String suvidhaFlow = "";
        if (!TextUtils.isEmpty(this.suvidhaFlow)) {
            suvidhaFlow = this.suvidhaFlow.substring(0, this.suvidhaFlow.contains("/") ? this.suvidhaFlow.lastIndexOf('/') : this.suvidhaFlow.length());
        }
        return suvidhaFlow;
    }

    public void launchCamera() {
        CameraFragment cameraFragment = new CameraFragment();
        addFragment(cameraFragment);
    }

    /**
     * Copies each analytics field into the fragment's arguments under its own key, then swaps the
     * fragment in.
     */
    public void launchPreview(CameraAnalytics cameraAnalytics) {
        PreviewFragment mPreviewFragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("camera_resolution", cameraAnalytics.resolution);
        bundle.putString("suvidha_flow", cameraAnalytics.suvidhaFlow);
        bundle.putString("original_file_size", cameraAnalytics.imageOriginalSize);
        bundle.putString("compressed_file_size", cameraAnalytics.imageCompressedSize);
        bundle.putString("camera_flash_status", cameraAnalytics.flashStatus);
        mPreviewFragment.setArguments(bundle);
        addFragment(mPreviewFragment);
    }

    /**
     * Shows the localized camera-failure message as a long toast and finishes the activity.
     */
    public void launchErrorFragment() {
        Toast.makeText(OCApplication.getAppContext(), mLocalisation.getString("msg_camera_fail",
                R.string.msg_camera_fail), Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Replaces whatever is in fragment_container; nothing happens once the activity is finishing.
     * commitAllowingStateLoss lets the commit run after state has been saved, at the cost that the
     * change may be lost if the activity is recreated.
     */
    public void addFragment(Fragment fragment) {
        if (!isFinishing()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Reacts to the CAMERA_ERROR action sent by CameraHandler.broadcastCameraError.
     */
    private BroadcastReceiver cameraErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            launchErrorFragment();
        }
    };

    public void setImageResult(File file) {
        //Notify system to scan image
        Intent refresh = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        refresh.setData(contentUri);
        sendBroadcast(refresh);
        Intent result = new Intent();
        result.putExtra("image_uri", contentUri.toString());
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Handles one missing permission per call, camera first; onRequestPermissionsResult calls back
     * in after each grant, so the chain advances until both are settled and the camera launches.
     */
    private void shouldAskPermission() {
        if (shouldAskCameraPermission()) {
            askDangerousPermission(9000);
        } else if (shouldAskWritePermissions()) {
            askDangerousPermission(Constants.PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            launchCamera();
        }
    }

    private boolean shouldAskCameraPermission() {
        DLogger.i(TAG, "shouldAskPermissions");
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

    }

    /**
     * From API 30 it returns false whatever the result; isExternalStorageManager is only logged.
     */
    private boolean shouldAskWritePermissions() {
        DLogger.i(TAG, "shouldAskWritePermissions");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DLogger.i(TAG, "Android 11 or above [Granted]" + Environment.isExternalStorageManager());
            return false;
        }
        // From API 29 the app's own files need no storage permission, and writeExternalStorage
        // asks for none there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps request code 9000 to the camera permission and the storage code to write permission;
     * any other code does nothing.
     */
    private void askDangerousPermission(int requestCode) {
        switch (requestCode) {
            case 9000:
                cameraPermission(requestCode,
                        Manifest.permission.CAMERA);
                break;
            case Constants.PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE:
                writeExternalStorage(requestCode,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }
    }

    private void cameraPermission(int requestCode, String permission) {
        if (!TextUtils.isEmpty(permission) &&
                ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Repeats the below-API-29 check, so a call on newer versions requests nothing.
     */
    private void writeExternalStorage(int requestCode, String permission) {
        if (!TextUtils.isEmpty(permission) &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Each request asks for a single permission, so only grantResults[0] is checked; an empty
     * array, as when the request is interrupted, counts as a denial and closes the activity.
     * Unknown request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DLogger.i(TAG, "onRequestPermissionsResult");
        switch (requestCode) {
            case 9000:
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DLogger.i(TAG, "Permission granted");
                    shouldAskPermission();
                } else {
                    Toast.makeText(this, mLocalisation.getString("permission_camera_error_message",
                            R.string.permission_camera_error_message), Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case Constants.PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shouldAskPermission();
                } else {
                    Toast.makeText(this, mLocalisation.getString("permission_rationale_generic",
                            R.string.permission_rationale_generic),
                            Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    /**
     * Empty until setCompressedFilepath runs, and reset to empty by each setFilepath.
     */
    public String getCompressedFilepath() {
        return compressedFilepath;
    }

    public void setCompressedFilepath(String compressedFilepath) {
        this.compressedFilepath = compressedFilepath;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
