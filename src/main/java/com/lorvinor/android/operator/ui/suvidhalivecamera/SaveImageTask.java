package com.lorvinor.android.operator.ui.suvidhalivecamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a captured JPEG to the given file and a compressed copy next to it, then hands both to
 * the callback on the UI thread. A failed write broadcasts the camera error action.
 */
public class SaveImageTask extends AsyncTask<Void, Void, File[]> {
    private static final String TAG = "SaveImageTask";
    private static final int COMPRESSED_QUALITY = 60;

    private final byte[] mData;
    private final CameraCallback mCameraCallback;
    private final String mFileName;
    private final Point mPictureSize;

    public SaveImageTask(byte[] data, CameraCallback cameraCallback, String fileName, Point pictureSize) {
        this.mData = data;
        this.mCameraCallback = cameraCallback;
        this.mFileName = fileName;
        this.mPictureSize = pictureSize;
    }

    @Override
    protected File[] doInBackground(Void... voids) {
        if (mData == null || mFileName == null) {
            return null;
        }
        File file = new File(mFileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(mData);
        } catch (IOException e) {
            DLogger.e(TAG, "Error saving image: " + e.getMessage());
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File compressedFile = new File(parent, (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        Bitmap bitmap = BitmapFactory.decodeByteArray(mData, 0, mData.length);
        if (bitmap == null) {
            return null;
        }
        // The copy is kept within the chosen picture size; larger frames are scaled down.
        if (mPictureSize != null && (bitmap.getWidth() > mPictureSize.x || bitmap.getHeight() > mPictureSize.y)) {
            float scale = Math.min((float) mPictureSize.x / bitmap.getWidth(), (float) mPictureSize.y / bitmap.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        int rotation = readRotation(file.getAbsolutePath());
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        try (FileOutputStream fos = new FileOutputStream(compressedFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSED_QUALITY, fos);
        } catch (IOException e) {
            DLogger.e(TAG, "Error saving compressed image: " + e.getMessage());
            return null;
        } finally {
            bitmap.recycle();
        }
        return new File[]{file, compressedFile};
    }

    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            DLogger.e(TAG, "Error reading image orientation: " + e.getMessage());
        }
        return 0;
    }

    @Override
    protected void onPostExecute(File[] files) {
        if (files == null) {
            OCApplication.getAppContext().sendBroadcast(new Intent(Constants.ACTION_CAMERA_ERROR)
                    .setPackage(OCApplication.getAppContext().getPackageName()));
            return;
        }
        if (mCameraCallback != null) {
            mCameraCallback.onPictureTaken(files[0], files[1]);
        }
    }
}
