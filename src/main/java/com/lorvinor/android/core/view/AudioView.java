package com.lorvinor.android.core.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lorvinor.android.core.R;

import java.io.IOException;

/**
 * Plays one audio URL with a play/pause button, a seek bar and a loading spinner shown while the
 * player prepares.
 */
public class AudioView extends RelativeLayout implements MediaPlayer.OnPreparedListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener{

    MediaPlayer mpPlayer;
    SeekBar mSeekBar;
    ProgressBar loadingBar;
    Context mContext;
    ImageView playButton;
    int mCurrentPosition = 0;
    int mTotal = 0;
    private String mAudioUrl;
    private SeekBarProgressThread mSeekBarProgressThread;
    boolean isAudioInitialized;
    private boolean isAudioPrepared;

    public AudioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initialize();
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize();
    }

    public AudioView(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    private void initialize() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout audioviewLayout = (LinearLayout) inflater.inflate(R.layout.audio_view, null);
        addView(audioviewLayout);

        playButton = audioviewLayout.findViewById(R.id.play_button);
        playButton.setOnClickListener(this);

        mSeekBar = audioviewLayout.findViewById(R.id.audio_seek_bar);
        loadingBar = audioviewLayout.findViewById(R.id.audio_progress_bar);
    }

    /**
     * The first call creates the player and prepares it asynchronously, and playback starts from
     * onPrepared. Later calls only toggle play and pause.
     */
    public void initializePlayer(String url) {
        if (!isAudioInitialized) {
            showLoading();
            mAudioUrl = url;
            mpPlayer = new MediaPlayer();
            isAudioPrepared = false;
            try {
                mpPlayer.setDataSource(mContext, Uri.parse(url));
                // Set only when the data source is accepted.
                isAudioInitialized = true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!isAudioInitialized) {
                mpPlayer.release();
                hideLoading();
                return;
            }
            mpPlayer.prepareAsync();
            mpPlayer.setOnPreparedListener(this);
            mpPlayer.setOnCompletionListener(this);
        } else {
            play();
        }

    }

    private void showLoading() {
        loadingBar.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        loadingBar.setVisibility(GONE);
    }

    /**
     * Once stop() has cleared the flag and released the player, a tap rebuilds it from the saved
     * URL.
     */
    private void play() {
        if (isAudioInitialized) {
            if (!isAudioPrepared) {
                return;
            }
            if (!mpPlayer.isPlaying()) {
                playButton.setImageResource(R.drawable.audio_pause);
                mpPlayer.start();
            } else {
                playButton.setImageResource(R.drawable.audio_play);
                mpPlayer.pause();
            }
        } else if (!TextUtils.isEmpty(mAudioUrl)) {
            initializePlayer(mAudioUrl);
        }
    }

    public void pause() {
        if(isAudioInitialized && mpPlayer != null && mpPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.audio_play);
            mpPlayer.pause();
        }
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // User seeks are wired only after preparation, so a drag never reaches an unprepared
        // player.
        mSeekBar.setOnSeekBarChangeListener(this);
        hideLoading();
        isAudioPrepared = true;
        play();
        mCurrentPosition = 0;
        // Duration in milliseconds becomes the seek bar range, matching getCurrentPosition in the
        // poller.
        mTotal = mpPlayer.getDuration();
        mSeekBar.setMax(mTotal);
        try {
            // Interrupt the previous poller so only one thread updates the seek bar.
            if(mSeekBarProgressThread != null && mSeekBarProgressThread.isAlive()){
                mSeekBarProgressThread.interrupt();
            }
            mSeekBarProgressThread = new SeekBarProgressThread();
            mSeekBarProgressThread.start();
        }catch (IllegalThreadStateException ignored){
        }

    }

    /**
     * The flag is cleared first so the next play() creates a new player instead of touching the
     * released one.
     */
    public void stop() {
        isAudioInitialized = false;
        if (mpPlayer != null) {
            try {
                if (mpPlayer.isPlaying()) {
                    mpPlayer.stop();
                }
                mpPlayer.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Polls the position once a second until it reaches the duration. Any exception, including an
     * interrupt, ends the thread.
     */
    class SeekBarProgressThread extends Thread{
        @Override
        public void run() {
            while (mpPlayer != null && mCurrentPosition < mTotal){
                try {
                    Thread.sleep(1000);
                    mCurrentPosition = mpPlayer.getCurrentPosition();
                } catch (Exception e){
                    return;
                }
                mSeekBar.setProgress(mCurrentPosition);
            }
        }
    }

    @Override
    public void onClick(View v) {
        play();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by the poller arrives with fromUser false, so it is not fed back into
        // seekTo.
        if(fromUser){
            try {
                mpPlayer.seekTo(progress);
            } catch (IllegalStateException ignored){
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released here, so the next tap prepares the URL again from the start.
        stop();
        playButton.setImageResource(R.drawable.audio_play);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
