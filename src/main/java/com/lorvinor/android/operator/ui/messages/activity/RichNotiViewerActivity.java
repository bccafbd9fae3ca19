/*
 * Full-screen viewer for a notification's rich media. The intent extras give an image URL, a media
 * URL and a media type, and loadMedia uses Glide to fetch either a still image or an animated GIF
 * into the container view. The progress bar shows while loading. A failure hides it and reveals
 * the refresh layout with a localized error text, whose button starts the load again; the cross
 * button closes the screen.
 */
package com.lorvinor.android.operator.ui.messages.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.LoggedInActivity;

public class RichNotiViewerActivity extends LoggedInActivity {

    ImageView mContainerImageView;
    ProgressBar mProgressBar;
    ImageView mRefreshButton;
    RelativeLayout mRefreshLayout;
    TextView mTryAgainTv;
    ImageView mCrossIV;

    /**
     * Read once from the intent extras; mImageUrl is used only for the "image" type and mMediaUrl
     * only for "gif".
     */
    private String mImageUrl;
    private String mMediaUrl;
    private String mMediaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_noti_viewer);
        mContainerImageView = findViewById(R.id.container);
        mProgressBar = findViewById(R.id.progress_bar);
        mRefreshButton = findViewById(R.id.refresh_button);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mTryAgainTv = findViewById(R.id.try_again_tv);
        mCrossIV = findViewById(R.id.cross);
        Intent intent = getIntent();
        mImageUrl = intent.getStringExtra("rich_image_url");
        mMediaUrl = intent.getStringExtra("rich_media_url");
        mMediaType = intent.getStringExtra("rich_media_type");
        // Shown before the first load, and the listeners in loadMedia hide it on success or
        // failure. For any media type other than "image" or "gif" no request is made, so it stays
        // visible.
        mProgressBar.setVisibility(View.VISIBLE);
        mTryAgainTv.setText(mLocalisation.getString("error_msg", R.string.error_msg));
        loadMedia();

        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hides the error layout, requests the same URL again and shows progress
                // until a listener fires.
                mRefreshLayout.setVisibility(View.GONE);
                loadMedia();
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });

        mCrossIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadMedia() {
        // No request is started once the activity is finishing, so a retry tap while closing does
        // nothing.
        if (!isFinishing()) {
            if ("image".equals(mMediaType)) {
                // Still image: decoded as a Bitmap, with source and result cached on disk and
                // ic_error_state shown on failure. Both callbacks return false, so Glide still
                // delivers the bitmap or error drawable to the view; the callbacks only switch the
                // progress and refresh visibility.
                Glide.with(this).load(mImageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_error_state).listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.GONE);
                        return false;
                    }
                }).into(mContainerImageView);
            } else if ("gif".equals(mMediaType)) {
                // GIF: only the source data is cached on disk and no error drawable is set, so a
                // failed load shows the refresh layout and no error image.
                Glide.with(this).load(mMediaUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.GONE);
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mContainerImageView);
            }
        }
    }
}
