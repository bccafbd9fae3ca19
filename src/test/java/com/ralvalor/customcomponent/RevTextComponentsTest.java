package com.ralvalor.customcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.MultiAutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Nothing in the app hosts the ralvalor views, so they are laid out in a plain activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RevTextComponentsTest {
    private static final String HINDI = "\u0928\u092e\u0938\u094d\u0924\u0947";

    private Activity activity;
    private LinearLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(layout);
    }

    private void layOut() {
        shadowOf(Looper.getMainLooper()).idle();
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        layout.layout(0, 0, 480, layout.getMeasuredHeight());
    }

    /** Draws the view on white and counts the dark pixels its text left. */
    private static int inkedPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        int inked = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (Color.red(bitmap.getPixel(x, y)) < 128) inked++;
        return inked;
    }

    /** Draws the view and returns every non-empty string drawn, in order, each in brackets. */
    private static String drawnTexts(View view) {
        StringBuilder drawn = new StringBuilder();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                note(drawn, new String(text, index, count));
                super.drawText(text, index, count, x, y, paint);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                note(drawn, text);
                super.drawText(text, x, y, paint);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                note(drawn, text.subSequence(start, end));
                super.drawText(text, start, end, x, y, paint);
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount,
                    float x, float y, boolean isRtl, Paint paint) {
                note(drawn, new String(text, index, count));
                super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd,
                    float x, float y, boolean isRtl, Paint paint) {
                note(drawn, text.subSequence(start, end));
                super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
            }
        });
        return drawn.toString();
    }

    private static void note(StringBuilder drawn, CharSequence run) {
        if (run.length() > 0) drawn.append('[').append(run).append(']');
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textViewAndButtonShowAndMeasureLatinAndIndicText() {
        RevTextView latin = new RevTextView(activity);
        latin.setTextColor(Color.BLACK);
        latin.setText("Fleet ready");
        RevTextView indic = new RevTextView(activity);
        indic.setTextColor(Color.BLACK);
        indic.setText(HINDI);
        RevButton button = new RevButton(activity);
        button.setText("Add shift");
        layout.addView(latin, new LinearLayout.LayoutParams(-1, -2));
        layout.addView(indic, new LinearLayout.LayoutParams(-1, -2));
        layout.addView(button, new LinearLayout.LayoutParams(-2, -2));
        layOut();

        assertEquals("Fleet ready", latin.getText().toString());
        assertEquals(HINDI, indic.getText().toString());
        assertEquals("Add shift", button.getText().toString());
        // each text is measured as one line of the same font height, and drawn
        assertTrue(latin.getMeasuredHeight() > 0);
        assertEquals(latin.getMeasuredHeight(), indic.getMeasuredHeight());
        assertTrue(button.getMeasuredWidth() > button.getPaddingLeft() + button.getPaddingRight());
        assertTrue(inkedPixels(latin) > 0);
        assertTrue(inkedPixels(indic) > 0);
        assertTrue(inkedPixels(button) > 0);
    }

    @Test
    public void editTextTakesTypedTextMovesCursorAndShowsItsError() {
        RevEditText edit = new RevEditText(activity);
        layout.addView(edit, new LinearLayout.LayoutParams(-1, -2));
        layOut();
        edit.requestFocus();

        edit.onCreateInputConnection(new EditorInfo()).commitText("Fleet 42", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fleet 42", edit.getText().toString());
        assertEquals(8, edit.getCursor());

        // a tap at the left edge puts the cursor before the text
        tap(edit, 1, edit.getHeight() / 2f);
        assertEquals(0, edit.getCursor());
        assertEquals(0, edit.getSelectionStart());
        edit.setSelection(0, 5);
        assertEquals("Fleet", edit.getText().subSequence(edit.getSelectionStart(), edit.getSelectionEnd()).toString());

        edit.setError("Enter a car number");
        layOut();
        inkedPixels(edit);
        assertTrue(edit.popupWindow.isShowing());
        Drawable errorIcon = edit.getCompoundDrawables()[2];
        assertTrue(errorIcon != null && errorIcon.getIntrinsicWidth() > 0);
        // the pop-up hides itself after three seconds, taking the icon with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(edit.popupWindow.isShowing());
        assertEquals(null, edit.getCompoundDrawables()[2]);
    }

    @Test
    public void autoCompleteOffersAndTakesASuggestion() {
        RevAutoComplete auto = new RevAutoComplete(activity);
        auto.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line,
                new String[] {"hello", "help", "fleet"}));
        auto.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        layout.addView(auto, new LinearLayout.LayoutParams(-1, -2));
        layOut();
        auto.requestFocus();

        auto.onCreateInputConnection(new EditorInfo()).commitText("hel", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(auto.isPopupShowing());
        assertEquals(2, auto.getAdapter().getCount());

        // the user taps the first offer in the drop-down
        ListPopupWindow dropDown = ReflectionHelpers.getField(auto, "mPopup");
        dropDown.performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello, ", auto.getText().toString());
        assertEquals(7, auto.getCursor());
        assertFalse(auto.isPopupShowing());
    }

    @Test
    public void buttonClearsAndAppendsItsText() {
        // built with a style, as a subclass or a themed caller builds it
        RevButton button = new RevButton(activity, null, android.R.attr.buttonStyle);
        button.setText("Add shift");
        layout.addView(button, new LinearLayout.LayoutParams(-2, -2));
        layOut();
        assertEquals("[Add shift]", drawnTexts(button));

        // TextView sets its own empty buffer again here, which leaves the text as it is
        button.setSingleLine(true);
        button.append("ed", 0, 2);
        layOut();
        assertEquals("Add shifted", button.getText().toString());
        assertEquals("[Add shifted]", drawnTexts(button));

        button.setText("");
        layOut();
        assertEquals("", button.getText().toString());
        assertEquals("", drawnTexts(button));

        // the check box and the radio button keep their text through setSingleLine as well
        RevCheckBox check = new RevCheckBox(activity);
        RevRadioButton radio = new RevRadioButton(activity);
        check.setText("Night shift");
        radio.setText("Day shift");
        check.setSingleLine(true);
        radio.setSingleLine(true);
        assertEquals("Night shift", check.getText().toString());
        assertEquals("Day shift", radio.getText().toString());
        // and a text view appends all of the new text
        RevTextView label = new RevTextView(activity);
        label.setText("Add shift");
        label.append("ed", 0, 2);
        assertEquals("Add shifted", label.getText().toString());
    }

    @Test
    public void ellipsizedButtonKeepsItsTextAndFollowsItsWidth() {
        RevButton button = new RevButton(activity);
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setText("Weekly fleet summary");
        layout.addView(button, new LinearLayout.LayoutParams(120, -2));
        layOut();
        String narrow = drawnTexts(button);
        assertTrue(narrow, narrow.endsWith("...]") && narrow.length() < "[Weekly fleet summary]".length());
        assertEquals("Weekly fleet summary", button.getText().toString());

        // rotation or a new layout gives it room for the whole text
        button.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        layOut();
        assertEquals("[Weekly fleet summary]", drawnTexts(button));
    }

    @Test
    public void marqueeButtonStartsWhenItGainsFocus() {
        RevButton button = new RevButton(activity);
        button.setFocusableInTouchMode(true);
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        button.setText("Weekly fleet summary for all cities");
        layout.addView(button, new LinearLayout.LayoutParams(120, -2));
        layOut();
        inkedPixels(button);
        assertFalse(button.marqueeStart);

        button.requestFocus();
        inkedPixels(button);
        assertTrue(button.marqueeStart);
        assertEquals("Weekly fleet summary for all cities", button.getText().toString());

        // new text that fits replaces the scrolling one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        button.setText("Daily");
        assertEquals("[Daily]", drawnTexts(button));
    }

    @Test
    public void typefaceViewsLeaveTheirTextToTheBaseView() {
        // android:typeface="serif" reaches a view inflated from a layout as "2", and the constructor
        // then sets the serif face; Robolectric's attribute builder writes enums in hex, so both
        // are done here as the constructor does them
        RevButton button = new RevButton(activity);
        ReflectionHelpers.setField(button, "typeface", 2);
        button.setAllCaps(false);
        button.setTypeface(Typeface.SERIF);
        button.setText("Add shift");
        RevRadioButton radio = new RevRadioButton(activity);
        ReflectionHelpers.setField(radio, "typeface", 2);
        radio.setTypeface(Typeface.SERIF);
        radio.setText("Night shift");
        layout.addView(button, new LinearLayout.LayoutParams(-2, -2));
        layout.addView(radio, new LinearLayout.LayoutParams(-2, -2));
        layOut();

        assertEquals(Typeface.SERIF, button.getPaint().getTypeface());
        assertTrue(button.getMeasuredWidth() >= button.getPaint().measureText("Add shift")
                + button.getCompoundPaddingLeft() + button.getCompoundPaddingRight());
        assertEquals("[Add shift]", drawnTexts(button));
        assertEquals("[Night shift]", drawnTexts(radio));
    }

    @Test
    public void toggleButtonShowsTheLabelOfItsState() {
        RevToggleButton toggle = new RevToggleButton(activity);
        toggle.setTextOff("Off duty");
        toggle.setTextOn("On duty");
        layout.addView(toggle, new LinearLayout.LayoutParams(-2, -2));
        layOut();
        assertEquals("Off duty", toggle.getText().toString());
        assertEquals("[Off duty]", drawnTexts(toggle));

        tap(toggle, toggle.getWidth() / 2f, toggle.getHeight() / 2f);
        layOut();
        assertEquals("On duty", toggle.getText().toString());
        assertEquals("[On duty]", drawnTexts(toggle));
    }
}
