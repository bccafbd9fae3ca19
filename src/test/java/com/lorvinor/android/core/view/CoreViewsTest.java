package com.lorvinor.android.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvinor.android.core.R;
import com.ralvalor.common.RevConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Nothing in the app hosts the core views, so they are laid out in a plain activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreViewsTest {
    private static final String URL = "http://127.0.0.1:18080/media/briefing.mp3";

    private Activity activity;
    private LinearLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(layout);
    }

    @Test
    public void audioViewPlaysAUrlWithItsSeekBar() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, android.net.Uri.parse(URL)),
                new ShadowMediaPlayer.MediaInfo(3000, 100));
        AudioView audio = new AudioView(activity);
        layout.addView(audio);

        audio.initializePlayer(URL);
        assertEquals(View.VISIBLE, audio.loadingBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(View.GONE, audio.loadingBar.getVisibility());
        assertTrue(audio.mpPlayer.isPlaying());
        assertEquals(3000, audio.mSeekBar.getMax());
        assertEquals(R.drawable.audio_pause, shadowOf(audio.playButton.getDrawable()).getCreatedFromResId());

        // the user drags the seek bar, then taps the button to pause
        shadowOf(audio.mSeekBar).getOnSeekBarChangeListener().onProgressChanged(audio.mSeekBar, 2000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, audio.mpPlayer.getCurrentPosition());
        audio.playButton.performClick();
        assertFalse(audio.mpPlayer.isPlaying());
        assertEquals(R.drawable.audio_play, shadowOf(audio.playButton.getDrawable()).getCreatedFromResId());

        // resumed, it plays to the end, where the player is let go and the button shows play again
        audio.playButton.performClick();
        assertTrue(audio.mpPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(audio.isAudioInitialized);
        assertEquals(R.drawable.audio_play, shadowOf(audio.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void progressDialogShowsItsMessage() {
        CustomProgressDialog dialog = new CustomProgressDialog(activity);
        dialog.show();
        dialog.setMessage("Loading fleet");
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.txtMessage);
        assertEquals("Loading fleet", message.getText().toString());
    }

    @Test
    public void styledTextViewFromXmlGetsItsFont() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Fleet ready").build();
        StyledTextView text = new StyledTextView(activity, attrs);
        layout.addView(text);
        assertEquals("Fleet ready", text.getText().toString());
        // the ralvalor views it builds on have loaded the eight script fonts from the assets
        for (int engine : new int[] {0, 1, 2, 3, 4, 5, 6, 8}) {
            Typeface face = RevConstants.getTypeFace(engine);
            assertNotNull(face);
            assertFalse(face.equals(Typeface.DEFAULT));
        }
    }
}
