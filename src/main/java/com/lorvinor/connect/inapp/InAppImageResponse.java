package com.lorvinor.connect.inapp;

import android.graphics.Bitmap;

/**
 * An image fetched through INetwork.getInAppImage, with the id (tag) it was requested under, so a
 * template waiting for several images can tell them apart.
 */
public class InAppImageResponse {
    private final Bitmap mBitmap;
    private final String mId;

    public InAppImageResponse(Bitmap bitmap, String id) {
        mBitmap = bitmap;
        mId = id;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getId() {
        return mId;
    }
}
