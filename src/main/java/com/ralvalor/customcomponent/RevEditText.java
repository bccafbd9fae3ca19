/*
 * Text field that, when LM.isRalvalorEnabled() is true, renders its own content instead of relying
 * on EditText's drawing. It keeps a plain copy of the text in currentText, lays it out and draws
 * it through a RevUtil renderer onto offscreen bitmaps, then copies those bitmaps onto the view
 * canvas along with its own cursor, scroll offsets and compound drawables. Touches go through a
 * GestureDetector to this class's tap, scroll and long-press callbacks, which use the same
 * renderer to turn positions into character offsets. onMeasure records contentWidth, which the
 * text watcher, cursor drawing and tap mapping use as the wrap width; onDraw records textOffsetX,
 * scrollOffset and maxScrollY, which tap and scroll handling read back. Errors appear in a popup
 * balloon, a suggestion controller opens on focus, and setText merges decomposed Kannada vowel
 * signs; when the enable check fails, most overrides hand straight to EditText.
 */
package com.ralvalor.customcomponent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.Selection;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.ralvalor.common.CursorPos;
import com.ralvalor.common.RevConstants;
import com.ralvalor.common.RevUtil;
import com.ralvalor.emoticons.EmoticonsManager;
import com.ralvalor.lm.LM;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit text that renders its content through {@link RevUtil} and merges
 * decomposed Kannada vowel signs into their precomposed forms.
 */

public class RevEditText extends EditText implements TextWatcher, GestureDetector.OnGestureListener {
    /**
     * Current text being displayed
     */
    private String currentText = "";

    /**
     * Resizes the popup and its text. height goes to both the popup and popupHeight, which onDraw
     * uses to place the popup, and the error text size becomes height minus 5, so 40 gives 35.
     * offsetX is stored in popupOffsetX, which onDraw subtracts from the popup's y position.
     * Nothing happens while popupWindow is null, as it stays for password fields (initialize()
     * returns before creating it) until setError builds one.
     */
    public void setSuggestionPanelAttr(int height, int offsetX) {
		if (!LM.isRalvalorEnabled())
			return;
		
		if (popupWindow == null)
			return;
		popupOffsetX = offsetX;
		popupWindow.setHeight(height);
		popupHeight = height;
		errorTextView.setTextSize(height - 5);
	}

    /**
     * Requests focus
     */
    public void setFocus() {
		requestFocus();
		if (!LM.isRalvalorEnabled())
			return;
	}

    /**
     * Un-masked password text
     */
    private String unmaskedText = "";

    /**
     * List of applicable selection changed listeners
     */
    private List selectionListeners;

    /**
     * Variable to save current cursor position on the text
     */
    private int cursorPos = -1;

    /**
     * Canvas on which the text is rendered before it is drawn on the view
     */
    private Canvas textCanvas;

    /**
     * Clipped canvas
     */
    private Canvas clipCanvas = null;

    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    /**
     * Clipping region of the canvas passed to onDraw
     */
    private Rect clipBounds = new Rect();

    /**
     * Width of the view, obtained from its <code>{@link EditText#getWidth()}</code>
     */
    private int viewWidth;

    /**
     * Height of the view, obtained from its <code>{@link EditText#getHeight()}</code>
     */
    private int viewHeight;

    /**
     * Ascent of the current font (negative)
     */
    private float ascent;

    /**
     * Descent of the current font
     */
    private float descent;

    /**
     * Width of the single line text
     */
    private float textWidth = 0;

    /**
     * Maximum vertical scroll amount
     */
    private float maxScrollY = 0;

    /**
     * Status indicating whether the user is scrolling the text
     */
    private boolean scrolling = false;

    /**
     * Status indicating whether cursor has moved or not
     */
    private boolean cursorMoved = false;

    /**
     * Cursor blink on or off
     */
    private boolean cursorBlinkOn = true;

    /**
     * Created in initialize() with this view as its listener; onTouchEvent feeds it every event,
     * and it calls back onSingleTapUp, onScroll and onLongPress here.
     */
    private GestureDetector gestureDetector = null;

    /**
     * Set on the first touch or tap and never cleared in this class; until then, drawCursor moves
     * cursorPos to the end of the text on every draw.
     */
    private boolean touchActive = false;

    private InputMethodManager inputMethodManager = null;

    /**
     * When true, onTouchEvent hides the soft keyboard instead of showing it; set through
     * hideKeyBoard.
     */
    private boolean keyboardHidden = false;

    /**
     * Vertical position, in view pixels, at which onDraw draws the multi-line text bitmap;
     * onSingleTapUp subtracts it from the tap y to find the tapped line.
     */
    private float scrollOffset;

    /**
     * Drawable on the left, top, right and bottom of the text, respectively
     */
    private Drawable[] compoundDrawables;

    /**
     * Drawable on the left, top, right and bottom of the text, respectively.
     * This will be used to draw the drawables directly on the canvas
     */
    Drawable drawableLeft = null, drawableTop = null, drawableBottom = null;

    /**
     * Right compound drawable, which is the error icon while setError has set one; onDraw draws it
     * only while the view is focused or selected, and onMeasure raises the height to its minimum
     * height.
     */
    private Drawable drawableRight = null;

    /**
     * Gravity or alignment of drawing the text on the canvas
     */
    private int drawGravity;

    /**
     * Compound top, left, right, bottom padding of the {@link EditText}
     */
    private int compoundTop, compoundLeft, compoundRight, compoundBottom;

    /**
     * Save compound text offset across draw cycles
     */
    private int savedTextOffset;

    /**
     * Reused buffer for the view's location: screen coordinates in onDraw for placing the error
     * popup, window coordinates in setError.
     */
    private int[] locationBuf = new int[2];

    private static int reservedMode = 2;

    /**
     * Input mode values
     */
    private static int modeNormal = 1;

    private static int modePassword = 2;

    private static int modeNumberPassword = 3;

    /**
     * 0 for text fields. initialize() sets 1, 2 or 3 for any number input type (signed gives 2,
     * decimal gives 3, anything else 1), and onTouchEvent resets the input type to the number
     * class whenever it holds one of those values.
     */
    private int inputMode = 0;

    /**
     * Input variation values
     */
    private static int variationPassword = 3;

    private static int variationEmail = 2;

    private static int variationUri = 1;

    /**
     * Set from the capitalization flags of a text input type: all-caps gives 3, sentence caps 1,
     * word caps 2, and none leaves 0.
     */
    private int inputVariation = 0;

    /**
     * Upper bound on the measured width, parsed from the maxWidth XML attribute; -1 means no
     * bound, and onMeasure applies it only when it is positive.
     */
    private int maxWidth = -1;

    /** Default geometry of the suggestion pop-up */
    private int popupWidth, popupHeight = 50, popupOffsetX = 0;

    /**
     * Maximum number of characters supported
     */
    private int maxLength = -1;

    /**
     * Maximum number of lines supported while drawing the text in canvas
     */
    private int maxLines = -1;

    /**
     * Number of lines text drawn on the screen
     */
    private int lineCount = 1;

    /**
     * Color of the text
     */
    private int textColor = Color.BLACK;

    /**
     * Color of the hint
     */
    private int hintColor = -3092272;

    /**
     * Boolean Indicating if only single line of text is supported or not
     */
    private boolean singleLine = false;

    /**
     * Boolean Indicating if the text should be displayed in password mode
     */
    private boolean password = false;

    /**
     * Boolean Indicating if the scroll position should be reset on the next draw
     */
    boolean needsScrollReset = true;

    /**
     * Boolean Indicating if the hint is displayed or not
     */
    private boolean hintShowing = false;

    private boolean isBold;

    /**
     * Base text size
     */
    private float baseTextSize;

    /**
     * Current font style to be used
     */
    private int textStyle;

    /**
     * Text paint instance used to measure text and space size
     */
    private Paint textPaint;

    /**
     * Text renderer instance which actually does the rendering of the text
     */
    private RevUtil textRenderer;

    /**
     * Number of text lines that fit in the view height, at least 1; onDraw uses it to decide when
     * the cursor line must be scrolled into view.
     */
    private int linesPerPage;

    /**
     * Height in pixels of the laid-out text, line count times line height; onDraw sizes the text
     * bitmap from it and, in single-line mode, replaces it with the inner view height.
     */
    private int contentHeight;

    /**
     * Width chosen by the last onMeasure, 0 until the first measure. Minus the left and right
     * padding, it is the wrap width for updateData, cursor placement and tap mapping.
     */
    private int contentWidth;

    /**
     * Current offset (y) of the text before scrolling
     */
    private int textOffsetY;

    /**
     * Current offset (x) of the text before scrolling
     */
    private int textOffsetX;

    /**
     * scrollOffset saved when the cursor last moved to a new line; onDraw reuses it while the
     * cursor stays on that line and has not been moved by a tap.
     */
    private float savedScrollOffset = 0;

    /**
     * getScrollY() at the moment savedScrollOffset was saved, so later draws can shift the offset
     * by how far the view has scrolled since.
     */
    private float savedScrollY = 0;

    /**
     * Line of the cursor when the scroll state was saved; -1 differs from any non-negative line,
     * so the first multi-line draw saves.
     */
    private float savedCursorLine = -1;

    /**
     * Context from the constructor, used to build the error text view, its layout and the popup
     * windows.
     */
    private Context appContext;

    /**
     * Created on the first focus gain and shown again on every later one; dismissed when focus is
     * lost or the window is hidden.
     */
    private SuggestionController suggestionController;

    /**
     * Candidate words for pickSuggestionManually, read by index and cast to String.
     */
    List suggestions = new ArrayList();

    /**
     * True while an error is set; onDraw shows the error popup only while this holds and the view
     * is focused, and dismisses it otherwise.
     */
    boolean errorShowing = false;
    /**
     * Drawable resource id of the error icon; while it is 0, setError looks up the drawable named
     * error_alert in the app package and keeps the result.
     */
    private int errorIconId;
    /**
     * The balloonUpId
     */
    private int balloonUpId;
    /**
     * The balloonDownId
     */
    private int balloonDownId;
    /**
     * Error text size: converted by pixelsToSp for the error text view, and used directly as the
     * size of the paint that measures the error.
     */
    private float errorTextSizeDp = 24;
    /**
     * Text view inside the error popup; setError builds a new one for each error.
     */
    private RevTextView errorTextView;
    /**
     * Error popup; initialize() creates an empty one, and setError replaces it with one that holds
     * the error balloon.
     */
    PopupWindow popupWindow;
    /**
     * Copy of the filters given to setFilters, applied by applyFilters when setText stores
     * currentText; null until setFilters runs with LM enabled.
     */
    private InputFilter[] inputFilters;
    /**
     * Handler task to hide the error popup window
     */
    private Runnable hidePopupTask = new HidePopupTask(this);

    private String[] dictionaryWords =
            {
                    "hello", "help", "hey", "Hi", "haren", "hari", "his", "her", "hex", "hue", "han", "height", "hedge", "hip", "hop"

            };

    /**
     * Instantiates a new rev edit text.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public RevEditText(Context context, AttributeSet attrs) {
        // EditText's own setup runs first. Any call it makes to an overridden method happens
        // before this class's fields are initialized.
        super(context, attrs);

        // When LM is disabled the constructor returns early, leaving textRenderer,
        // selectionListeners and popupWindow null. Every method that touches them checks
        // isRalvalorEnabled first for that reason.
        if (!LM.isRalvalorEnabled())
            return;

        appContext = context;

        // initData runs only while RevUtil.isInit() reports false, so a second field does not
        // repeat it.
        if (!RevUtil.isInit()) {
            RevUtil.initData(context);
        }

        textRenderer = new RevUtil();

        @SuppressWarnings("unused")
        EmoticonsManager emojiMgr = new EmoticonsManager();

        // getPaint() returns the TextView's own paint, so the size, typeface and anti-alias
        // changes made through textPaint also apply to the base class's measuring and drawing.
        textPaint = getPaint();

        // Scans each attribute on the XML element by name. Values are read raw, so a resource
        // reference arrives as a string that starts with '@'.
        int n = attrs.getAttributeCount();

        for (int i = 0; i < n; i++) {
            String attrName = attrs.getAttributeName(i);
            String attrVal = attrs.getAttributeValue(i);

            // Only the integer part before the last '.' is kept. Example: "200.0" gives 200. A
            // value without '.' is ignored.
            if (attrName.equals("maxWidth") && attrVal.lastIndexOf('.') > 0) {
                maxWidth = Integer.parseInt(attrVal.substring(0, attrVal.lastIndexOf('.')));
            }
            if (attrName.equals("text")) {
                String txt = attrs.getAttributeValue(i);

                // A text value that starts with '@' is a resource reference and is left to
                // EditText; any other value becomes currentText.
                if (txt.charAt(0) != '@') {
                    currentText = txt;
                }
            }
            if (attrName.equals("textColor")) {
                textColor = attrs.getAttributeIntValue(i, Color.BLACK);
            }

            if (attrName.equals("textColorHint")) {
                hintColor = attrs.getAttributeIntValue(i, 0);
            }

            // baseTextSize, textStyle and isBold are per instance.
            if (attrName.equals("textSize")) {
                // initialize() later overwrites this with the size taken from the paint.
                baseTextSize = attrs.getAttributeIntValue(i, 0);
            }

            if (attrName.equals("textStyle")) {
                textStyle = attrs.getAttributeIntValue(i, 0);
            }

            if (attrName.equals("maxLength")) {
                // Parsed as a plain integer; setString truncates text to this length when it is
                // positive.
                maxLength = Integer.parseInt(attrs.getAttributeValue(i));
            }

            if (attrName.equals("singleLine")) {
                singleLine = attrs.getAttributeBooleanValue(i, false);
            }

            if (attrName.equals("maxLines")) {
                // A positive value in multi-line mode makes initialize() turn on the renderer's
                // line limit, and onMeasure caps the measured line count with it.
                maxLines = Integer.parseInt(attrVal);
            }

            if (attrName.equals("password")) {
                if (attrVal.equals("true")) {
                    password = true;
                }
            }
        }

        // Registered after the attribute scan, so afterTextChanged sees edits only from here on;
        // it keeps currentText and the renderer layout in step with the Editable.
        this.addTextChangedListener(this);

        selectionListeners = new ArrayList();

        // initialize() needs textRenderer, textPaint and the parsed attributes, so it runs last.
        initialize();
    }

    /**
     * Instantiates a new rev edit text.
     * 
     * @param context
     *            the context
     */
    public RevEditText(Context context) {
        // Same setup as the XML constructor without the attribute scan, so maxLength, maxLines,
        // maxWidth, singleLine and password keep their defaults until initialize().
        super(context);

        if (!LM.isRalvalorEnabled())
            return;

        appContext = context;

        if (!RevUtil.isInit()) {
            RevUtil.initData(context);
        }

        textRenderer = new RevUtil();

        @SuppressWarnings("unused")
        EmoticonsManager emojiMgr = new EmoticonsManager();

        textPaint = getPaint();

        this.addTextChangedListener(this);

        selectionListeners = new ArrayList();

        initialize();
    }

    /**
     * Applies the input filters; the first filter that changes the text wins.
     * 
     * @param source
     *            the text to filter
     * @return the filtered text
     */
    private CharSequence applyFilters(CharSequence source) {
        // Every filter is applied in turn, each to the result of the previous ones. A null return
        // means a filter accepts the text unchanged. The destination is an empty SpannedString, so
        // each filter sees its source as the whole text.
        // Example: a 5-character LengthFilter turns "abcdefg" into "abcde".
        if (inputFilters != null) {
            CharSequence tmp;

            for (int i = 0; i < inputFilters.length; i++) {
                tmp = inputFilters[i].filter(source, 0, source.length(), new SpannedString(""), 0, 0);

                if (tmp != null) {
                    source = tmp;
                }
            }
        }
        // The input comes back unchanged when no filters are set or when every filter returns
        // null.
        return source;
    }

    /**
     * Initialize the component with default values and parsed data from the XML
     */
    private void initialize() {

        // setString truncates the text to maxLength.
        String initialText = getText().toString();

        // Field initializers run only after the superclass constructor returns, so a currentText
        // that the overridden setText stored during that constructor is back to the empty string;
        // copying getText() here restores it.
        if (initialText != null) {
            setString(initialText);
        }
        this.gestureDetector = new GestureDetector(this);

        textRenderer.setFromEditText(true);

        // A bold typeface sets isBold; any other typeface leaves it false.
        Typeface tf = this.getTypeface();
        if (tf != null) {
            if (tf.isBold()) {
                isBold = true;
            }
        }

        // The colors scanned from XML in the constructor are replaced by the colors the TextView
        // resolved, which also covers resource references.
        textColor = getCurrentTextColor();
        hintColor = getCurrentHintTextColor();

        inputMode = 0;
        inputVariation = 0;

        // The variation bits decide password mode: a text password, a web password, or a number
        // password within the number class. For example, TYPE_CLASS_TEXT with
        // TYPE_TEXT_VARIATION_PASSWORD gives password = true, which replaces the XML password
        // attribute and makes onDraw hand all drawing to EditText.
        int type = this.getInputType();

        int encodingType = (type & EditorInfo.TYPE_MASK_VARIATION);

        // Find out whether the password mode is set
        if ((encodingType == EditorInfo.TYPE_TEXT_VARIATION_PASSWORD) || (encodingType == EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || (encodingType == EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD
                        && (type & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_NUMBER)) {
            password = true;
        }
        else {
            password = false;
        }
        // Determine the input mode and variation from the input type flags

        encodingType = (type & EditorInfo.TYPE_MASK_CLASS);

        // Signed is checked first, so a number type with both the signed and decimal flags gets 2;
        // decimal alone gets 3 and any other number type gets 1.
        if (encodingType == EditorInfo.TYPE_CLASS_NUMBER) {
            if ((type & EditorInfo.TYPE_NUMBER_FLAG_SIGNED) == EditorInfo.TYPE_NUMBER_FLAG_SIGNED) {
                inputMode = modePassword;
            }
            else if ((type & EditorInfo.TYPE_NUMBER_FLAG_DECIMAL) == EditorInfo.TYPE_NUMBER_FLAG_DECIMAL) {
                inputMode = modeNumberPassword;
            }
            else {
                inputMode = modeNormal;
            }

        }
        else if (encodingType == EditorInfo.TYPE_CLASS_TEXT) {
            // Text fields keep mode 0, and only the first matching capitalization flag sets
            // inputVariation, checked in the order characters, sentences, words.
            inputMode = 0;
            if ((type & EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS) == EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS) {
                inputVariation = variationPassword;
            }
            else if ((type & EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES) == EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES) {
                inputVariation = variationUri;

            }
            else if ((type & EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS) == EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS) {
                inputVariation = variationEmail;
            }

        }

        // The renderer line limit is turned on here only for multi-line fields with a positive
        // maxLines; onMeasure may turn it on later for exact heights.
        if (!singleLine) {
            if (maxLines > 0) {
                (textRenderer).setMaxLines(true);
            }
        }

        // The paint size grows by one fifth, so 30 becomes 36. setTextSize applies the same scale,
        // and because textPaint is the TextView's paint, the base class measures with the larger
        // size too.
        baseTextSize = this.textPaint.getTextSize();

        baseTextSize = baseTextSize + baseTextSize / 5;
        this.textPaint.setTextSize(baseTextSize);

        Paint.FontMetrics fM = new Paint.FontMetrics();

        // The typeface from RevConstants, with the style parsed from XML, replaces the TextView's
        // typeface on the shared paint.
        textPaint.setTypeface(RevConstants.getTypeFace(100, textStyle));

        textPaint.getFontMetrics(fM);

        // ascent is stored negative and descent positive, each taking the larger magnitude of its
        // two metrics. For example, top -32, ascent -28, bottom 9 and descent 7 give ascent -32,
        // descent 9 and a rounded font height of 41.
        ascent = Math.max(Math.abs(fM.top), Math.abs(fM.ascent)) * -1;

        descent = Math.max(Math.abs(fM.bottom), Math.abs(fM.descent));

        (textRenderer).setFontSpacings(descent, ascent);
        (textRenderer).setStyle(textStyle);

        this.textPaint.setAntiAlias(true);

        // Caches the four compound drawables set in XML, so onMeasure can account for the left and
        // right ones before the first draw; onDraw refreshes them on every draw.
        Drawable drawableTemp[] = this.getCompoundDrawables();

        this.compoundDrawables = drawableTemp;
        if (compoundDrawables[0] != null) {
            drawableLeft = compoundDrawables[0];
        }

        if (compoundDrawables[1] != null) {
            drawableTop = compoundDrawables[1];
        }

        if (compoundDrawables[2] != null) {
            drawableRight = compoundDrawables[2];
        }

        if (compoundDrawables[3] != null) {
            drawableBottom = compoundDrawables[3];
        }
        // Password fields stop here. They keep EditText's own cursor and get no key or editor
        // listeners, no single-line renderer setting, and no error text view or popup window.
        if (password) {
            return;
        }
        // The soft keyboard is hidden, and setSoftInputShownOnFocus is invoked with false by
        // reflection when TextView has it; a missing method or any other failure is ignored.
        // onTouchEvent shows the keyboard itself.
        InputMethodManager im = (InputMethodManager) this.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        im.hideSoftInputFromWindow(this.getWindowToken(), 0);
        try {
            Method method = TextView.class.getMethod("setSoftInputShownOnFocus"
                    , new Class[]
                   { boolean.class });
            method.invoke(this, new Object[]
           { Boolean.valueOf(false) });
        }
        catch (Exception ignored) {
        }

        this.setOnKeyListener(new EditKeyListener(this));

        this.setOnEditorActionListener(new EditorActionListener());

        if (singleLine) {
            (this.textRenderer).setSingleLine(true);
        }
        // The renderer and the TextView are put into the same line mode. The TextView cursor is
        // hidden because drawCursor paints one onto the text bitmap.
        this.setSingleLine(singleLine);
        this.setCursorVisible(false);
        // A placeholder text view and popup exist before any error is set, so
        // setSuggestionPanelAttr can size them; setError replaces both.
        errorTextView = new RevTextView(appContext);
        popupWindow = new PopupWindow(appContext);
    }

    /**
     * Draw the cursor of the specified coordinates
     * 
     * @param c
     *            Canvas on which cursor to be drawn
     * @param cy
     *            vertical offset of the cursor
     * @param cx
     *            horizontal offset of the cursor
     * @param lh
     *            line height
     */
    private void drawCursor(Canvas c, int cy, int cx, int lh) {
        // Until the user first touches the view, the cursor is pinned to the end of the text on
        // every draw.
        if (!touchActive) {
            cursorPos = currentText.length();
        }

        Paint cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(Color.DKGRAY);

        // The color alternates between dark gray and transparent because cursorBlinkOn flips at
        // the end of each call, so the cursor blinks once per redraw of a focused, enabled view.
        cursorPaint.setColor((cursorBlinkOn ? Color.DKGRAY : Color.TRANSPARENT));

        int line = (this.textRenderer).getLineNo_Cursor(cursorPos);

        if ((this.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == (Gravity.RIGHT)) {
            if (!singleLine) {
                cx -= (this.textRenderer).getLength(line, textPaint) + 1;
            }

        }

        if ((this.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            if (!singleLine) {
                cx -= (this.textRenderer).getLength(line, textPaint) / 2;
            }

        }

        // getCursorPos1 gives the cursor's x and y inside the text for the given wrap width. The
        // rectangle is 2 px wide and runs from 2 px below the line top to 4 px above the line
        // bottom.
        CursorPos p = (this.textRenderer).getCursorPos1(currentText
                , cursorPos, contentWidth - this.getPaddingLeft() - this.getPaddingRight()
                , textPaint);

        c.drawRect(cx + p.XPos, cy + p.YPos + 2, cx + p.XPos + 2
                , cy + p.YPos + lh - 4, cursorPaint);

        cursorBlinkOn = (cursorBlinkOn ? false : true);
    }

    /**
     * Add the selection listener
     * 
     * @param textChangeListener
     *            the text change listener to be attached
     */
    public void addOnSelectionChangedListener(OnSelectionChangedListener textChangeListener) {

        if (!LM.isRalvalorEnabled())
            return;

        // selectionListeners exists only when LM was enabled at construction, which the check
        // above mirrors.
        selectionListeners.add(textChangeListener);
    }

    /**
     * Text watcher method - after change
     * 
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    public void afterTextChanged(Editable s) {
        if (!LM.isRalvalorEnabled()) {
            return;
        }

        // Every edit, including one from setText, moves the drawn cursor to the selection end,
        // shows it at once, drops the touch-scroll state, and makes onDraw recompute the
        // single-line offset.
        cursorPos = getSelectionEnd();
        cursorBlinkOn = true;

        scrolling = false;

        currentText = this.getText().toString();

        needsScrollReset = true;

        // Multi-line text is laid out at the measured wrap width. Single-line text passes 0 as the
        // width, the same value onDraw passes in single-line mode.
        if (!singleLine) {
            (this.textRenderer).updateData(currentText, (contentWidth - this
                    .getPaddingLeft() - this.getPaddingRight()), this.textPaint);

        }
        else {
            (this.textRenderer).updateData(currentText, 0, this.textPaint);
        }

    }

    /**
     * Text watcher method - before change
     * 
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
     *      int, int, int)
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * get character before the cursor
     * 
     * @return char value
     */
    public int getCharBeforeCursor() {
        // Uses getCursor(), so with LM enabled this is the drawn cursor position rather than the
        // selection. 65535 comes back at offset 0, which includes the case where no cursor has
        // been set yet.
        int crspos = getCursor();

        if (crspos > 0) {
            return this.getText().charAt(crspos - 1);
        }
        else {
            return 65535;
        }
    }

    /**
     * Get Current cursor position
     * 
     * @return the cursor
     */
    public int getCursor() {
        // With LM disabled the selection end is the cursor; otherwise cursorPos is returned, with
        // its unset value -1 reported as 0.
        if (!LM.isRalvalorEnabled()) {
            return this.getSelectionEnd();
        }
        else {
            if (cursorPos == -1) {
                return 0;
            }
            else {
                return cursorPos;
            }
        }
    }

    /**
     * getHint
     * 
     * @return CharSequence value
     */
    public CharSequence getHint() {
            return super.getHint();
    }

    /**
     * Get the text in the view as an editable buffer
     * 
     * @return the text
     */
    public Editable getText() {
        // Returns the editable buffer that the text watcher observes, so edits to it reach
        // afterTextChanged.
        return this.getEditableText();
    }

    /**
     * Boolean value to indicate if the on screen keyboard is to be hidden
     * 
     * @param b
     *            the hide state
     */
    public void hideKeyBoard(boolean b) {
        if (!LM.isRalvalorEnabled())
            return;
        keyboardHidden = b;
    }

    /**
     * Indicates if the text box supports only single line text
     * 
     * @return the single line
     */
    public boolean isSingleLine() {
        return singleLine;
    }

    protected void onCreateContextMenu(ContextMenu menu) {
        // Builds this view's own menu in group 1, with every item routed through
        // ContextMenuItemListener. Select All needs non-empty text and a cursor position, and Copy
        // and Cut also need a non-password field. Paste needs a selection and a primary clip on
        // the clipboard, and Input Methods is always added.
        if (!LM.isValid() || !LM.isRalvalorEnabled()) {
            super.onCreateContextMenu(menu);
            return;
        }

        ContextMenuItemListener listener = new ContextMenuItemListener(this);

        if ((currentText.length() > 0) && (this.getSelectionStart() >= 0)) {
            menu.add(1, android.R.id.selectAll, 0, "Select All").setOnMenuItemClickListener(listener);

            if (!password && (currentText.length() > 0) && (this.getSelectionStart() >= 0)) {
                menu.add(1, android.R.id.copy, 0, "Copy").setOnMenuItemClickListener(listener);
                menu.add(1, android.R.id.cut, 0, "Cut").setOnMenuItemClickListener(listener);
            }
        }
        if (this.getSelectionStart() >= 0 && this.getSelectionEnd() >= 0
                && ((ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip()) {
            menu.add(1, android.R.id.paste, 0, "Paste").setOnMenuItemClickListener(listener);
        }
        menu.add(1, android.R.id.switchInputMethod, 0, "Input Methods").setOnMenuItemClickListener(listener);

        menu.setHeaderTitle("Select");
    }

    /**
     * Called when a tap happens. The event is not consumed.
     * 
     * @param e
     *            the e
     * @return false
     */
    public boolean onDown(MotionEvent e) {
        // The return value goes nowhere, since onTouchEvent ignores what the detector returns and
        // consumes the event itself.
        return false;
    }

    /**
     * Draw the string represented by the Editable and display on the canvas.
     * 
     * @param canvas
     *            to which the text needs to be displayed.
     */
    protected void onDraw(Canvas canvas) {
        // With LM valid and enabled, drawing has four stages. It places the error popup, draws the
        // compound drawables directly on the view canvas, renders the text with its cursor into an
        // offscreen bitmap through the renderer, and copies that bitmap to the view at an offset
        // chosen from gravity, scroll state and cursor position.
        if (!LM.isValid()) {
            super.onDraw(canvas);
            return;
        }

        if (!LM.isRalvalorEnabled()) {
            super.onDraw(canvas);
            return;
        }

        // Password fields are drawn entirely by EditText.
        if (password) {
            super.onDraw(canvas);

            return;
        }

        // Clip bounds are in the canvas's scrolled coordinates; several steps below compare their
        // width with viewWidth to tell whether the whole view width is being redrawn.
        canvas.getClipBounds(clipBounds);

        this.drawGravity = this.getGravity();
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        compoundTop = this.getCompoundPaddingTop();
        compoundLeft = this.getCompoundPaddingLeft();
        compoundRight = this.getCompoundPaddingRight();
        compoundBottom = this.getCompoundPaddingBottom();

        // clipCanvas is created once, at the inner size (view minus compound padding), and reused;
        // it only receives the base class's drawing at the end.
        if (clipCanvas == null) {
            Bitmap clipLayer = Bitmap.createBitmap(viewWidth - compoundLeft - compoundRight
                    , viewHeight - compoundTop - compoundBottom
                    , Bitmap.Config.ARGB_8888);

            clipCanvas = new Canvas(clipLayer);
        }
        // The error popup shows only while focused with an error set, and any open popup is
        // dismissed otherwise. It sits right-aligned above the view: a view at screen (20, 500),
        // 300 px wide, with a 425 x 90 popup and popupOffsetX 0 puts it at (-105, 410).
        if (!(isFocused() && errorShowing && (popupWindow != null))) {

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        else {
            this.getLocationOnScreen(locationBuf);
            popupWindow.showAtLocation(this, 0, 0, 0);
            popupWindow.update(locationBuf[0] + viewWidth - popupWidth
                    , locationBuf[1] - (this.popupOffsetX + popupHeight)
                    , popupWidth, popupHeight);
        }

        // Get the compound drawables of this editText, as it may be dynamically
        // set in certain cases
        Drawable drawableTemp[] = this.getCompoundDrawables();
        this.compoundDrawables = drawableTemp;

        drawableLeft = compoundDrawables[0];
        drawableTop = compoundDrawables[1];
        drawableRight = compoundDrawables[2];
        drawableBottom = compoundDrawables[3];
        // The left drawable sits at the left padding and is centered vertically; when the clip is
        // narrower than the view, its x is shifted back by compoundLeft. For example, a drawable
        // 32 px high in a 100 px view gets y = 34.
        if (drawableLeft != null) {
            canvas.save();

            final int extraX;

            if ((clipBounds.right - clipBounds.left) != viewWidth) {
                extraX = clipBounds.left - compoundLeft;

            }
            else {
                extraX = clipBounds.left;
            }

            canvas.translate((extraX + this.getPaddingLeft()), (viewHeight - drawableLeft
                    .getMinimumHeight()) / 2);

            drawableLeft.draw(canvas);
            canvas.restore();
        }

        // The right drawable, which setError sets to the error icon, is drawn only while the view
        // is focused or selected, placed against the right padding.
        if ((drawableRight != null) && (this.isFocused() || this.isSelected())) {
            canvas.save();

            final int extraX;

            if ((clipBounds.right - clipBounds.left) != viewWidth) {
                extraX = clipBounds.right + compoundRight;

            }
            else {
                extraX = clipBounds.right;
            }

            canvas.translate((extraX - this.getPaddingRight() - drawableRight.getMinimumWidth())
                    , (viewHeight - drawableRight.getMinimumHeight()) / 2);
            drawableRight.draw(canvas);
            canvas.restore();

        }

        // Top and bottom drawables are centered across the clip width and pinned to the top or
        // bottom padding; when the clip is narrower than the view, they are shifted by the
        // compound padding.
        if (drawableTop != null) {
            canvas.save();

            final int extraX, extraY;

            if ((clipBounds.right - clipBounds.left) == viewWidth) {
                extraX = ((clipBounds.right - clipBounds.left) - drawableTop
                        .getMinimumWidth()) / 2;
                extraY = clipBounds.top;
            }
            else {
                extraX = (((clipBounds.right - clipBounds.left) - drawableTop
                        .getMinimumWidth()) / 2) + compoundLeft;

                extraY = clipBounds.top - compoundTop;
            }

            canvas.translate((extraX), extraY + getPaddingTop());
            drawableTop.draw(canvas);
            canvas.restore();

        }

        if (drawableBottom != null) {
            canvas.save();

            final int extraX, extraY;

            if ((clipBounds.right - clipBounds.left) == viewWidth) {
                extraX = ((clipBounds.right - clipBounds.left) - drawableBottom
                        .getMinimumWidth()) / 2;
                extraY = clipBounds.bottom;

            }
            else {
                extraX = (((clipBounds.right - clipBounds.left) - drawableBottom
                        .getMinimumWidth()) / 2) + compoundLeft;

                extraY = compoundBottom + clipBounds.bottom;
            }

            canvas.translate((extraX)
                    , extraY - getPaddingBottom() - drawableBottom.getMinimumHeight());

            drawableBottom.draw(canvas);
            canvas.restore();
        }

        // With no text, the hint is laid out in the hint color, and hintShowing makes the drawing
        // steps below render it instead of currentText. Otherwise the text color is used, or the
        // hint color when the view is disabled.
        if ((currentText.length() == 0) && (this.getHint() != null)) {
            textPaint.setColor(hintColor);

            if (singleLine) {
                (this.textRenderer).updateData(this.getHint().toString(), 0
                        , textPaint);
            }
            else {
                (this.textRenderer).updateData(this.getHint().toString()
                        , (viewWidth - compoundLeft - compoundRight)
                        , textPaint);
            }

            needsScrollReset = true;

            unmaskedText = currentText;

            hintShowing = true;

        }
        else {
            hintShowing = false;

            textPaint.setColor((this.isEnabled() ? textColor : hintColor));

            if (password) {
                unmaskedText = currentText;
                char t[] = new char[unmaskedText.length()];

                for (int i = 0; i < currentText.length(); i++) {
                    t[i] = '.';
                }
                currentText = new String(t);
            }

            if (singleLine) {
                (this.textRenderer).updateData(currentText, 0, textPaint);
            }
            else {
                (this.textRenderer).updateData(currentText
                        , (viewWidth - compoundLeft - compoundRight), textPaint);
            }

        }

        // Line height is the rounded font height plus 2 px, with 24 as a fallback. For example,
        // ascent -32 and descent 9 give 41 + 2 = 43, and 3 lines give a contentHeight of 129.
        int height = (int) (descent - ascent + 0.5) + 2;

        if (height <= 0) {
            height = 24;
        }
        lineCount = (this.textRenderer).getLineCount();

        // An empty layout with zero lines still gets one line plus 5 px, so the bitmap below never
        // has zero height.
        if (lineCount * height > 0) {
            contentHeight = lineCount * height;
        }
        else {
            contentHeight = 1 * height + 5;
        }

        // A fresh text bitmap is allocated on every draw, narrower than the view by half of each
        // compound padding.
        Bitmap textLayer = Bitmap.createBitmap(viewWidth - compoundLeft / 2 - compoundRight / 2
                , contentHeight, Bitmap.Config.ARGB_8888);
        textCanvas = new Canvas(textLayer);

        // Selection code handling
        int start = this.getSelectionStart();
        int end = this.getSelectionEnd();

        // Without a range, the renderer gets an empty selection at the drawn cursor. With a range,
        // the ends are ordered and negatives are raised to 0 before the renderer highlights them.
        if (end == start) {
            (this.textRenderer).setSelection(cursorPos, cursorPos
                    , false);

        }
        else {
            int min = Math.min(start, end);
            int max = Math.max(start, end);

            if (min < 0) {
                min = 0;
            }
            if (max < 0) {
                max = 0;
            }
            (this.textRenderer).setSelection(min, max, true);
        }

        // Lines per page uses the font height without the 2 px spacing: 200 / 41 = 4, and never
        // less than 1.
        linesPerPage = viewHeight / (height - 2);
        if (linesPerPage <= 0) {
            linesPerPage = 1;
        }

        if (contentHeight > ((viewHeight - compoundBottom) - compoundTop)) {
            float tmp = compoundTop - ascent;

            textOffsetY = (int) tmp;
        }
        else {
            switch (drawGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL: {
                    float tmp = (viewHeight / 2) - (contentHeight / 2);
                    int centered = (int) (tmp - ascent);

                    textOffsetY = (int) (compoundTop - ascent);

                    if (centered > textOffsetY
                            && (centered + contentHeight + ascent) < viewHeight - compoundBottom) {
                        textOffsetY = centered;
                    }
                    else if ((centered + contentHeight) > viewHeight - compoundBottom) {
                        tmp = (viewHeight - contentHeight - compoundBottom) - ascent;

                        textOffsetY = (int) tmp;
                    }
                    break;
                }

                case Gravity.BOTTOM: {
                    int bottomOffset = (int) ((viewHeight - contentHeight - compoundBottom) - ascent);

                    textOffsetY = (int) (compoundTop - ascent);

                    if (bottomOffset > textOffsetY) {
                        textOffsetY = bottomOffset;
                    }
                    break;
                }

                case Gravity.TOP:
                default:
                    textOffsetY = (int) (compoundTop - ascent) + 2;

            }
        }

        // Horizontal start of the text: the content center for centered gravity, the right content
        // edge for 5 (Gravity.RIGHT), and the left content edge otherwise. The single-line branch
        // refines this value.
        int horizontalGravity = drawGravity & Gravity.HORIZONTAL_GRAVITY_MASK;

        switch (horizontalGravity) {
            case Gravity.CENTER_HORIZONTAL:
                this.textOffsetX = compoundLeft + (viewWidth - compoundLeft - compoundRight) / 2;

                break;

            case 5:
                this.textOffsetX = viewWidth - compoundRight;
                break;

            default:
                this.textOffsetX = compoundLeft;
                break;
        }

        textOffsetY = textOffsetY + 1;
        if (singleLine) {
            // An unset cursor starts at the end of the text.
            if (cursorPos == -1) {
                cursorPos = currentText.length();
            }

            // The line is drawn into its own bitmap, 10 px wider than the text and as tall as the
            // inner view, at x = 3 with the baseline 1 px below the ascent.
            int width = (this.textRenderer).getLength(0, textPaint);

            contentHeight = viewHeight - compoundTop - compoundBottom;
            Bitmap lineLayer = Bitmap.createBitmap(width + 10, contentHeight, Bitmap.Config.ARGB_8888);
            textCanvas = new Canvas(lineLayer);

            // BoxLimit is the visible width for the text: the clip width, less both compound
            // paddings when the clip spans the whole view.
            int BoxLimit = clipBounds.right - clipBounds.left;

            if (BoxLimit == viewWidth) {
                BoxLimit = BoxLimit - compoundLeft - compoundRight;
            }

            // Only a single line is drawn
            textOffsetY = (int) (1 - ascent);

            if (this.hintShowing) {
                (this.textRenderer).drawText(this.getHint().toString(), 3, textOffsetY
                        , textPaint, textCanvas, (BoxLimit), viewHeight
                        - compoundBottom - compoundTop, drawGravity);
            }
            else {
                (this.textRenderer).drawText(currentText, 3, textOffsetY
                        , textPaint, textCanvas, (BoxLimit), viewHeight
                        - compoundBottom - compoundTop, drawGravity);
            }

            if (isFocused() && isEnabled()) {

                // With the baseline at 1 - ascent, this places the cursor top 1 px from the bitmap
                // top, at x = 4.
                drawCursor(textCanvas, (int) (textOffsetY + ascent), 4
                        , height);
            }

            // When the text is wider than the box, its start is chosen so the cursor stays
            // visible: if the text before the cursor would reach past the right edge, the line
            // shifts left so the cursor ends there. For example, clip 0 to 300, compoundRight 10
            // and 350 px before the cursor give textOffsetX = 290 - 350 = -60.
            if (width > BoxLimit) {

                int LB = (int) ((this.textRenderer).measureText(currentText
                        , 0, cursorPos, textPaint));

                if ((clipBounds.left + LB) >= (clipBounds.right) - compoundRight) {
                    this.textOffsetX = ((clipBounds.right - compoundRight) - LB);
                }
                else {
                    this.textOffsetX = (compoundLeft);
                }

            }
            else {
                // Text that fits is placed from the clip's right edge for right gravity, and
                // otherwise offset by the clip's left edge.
                if (horizontalGravity == Gravity.RIGHT && (width < BoxLimit)) {
                    this.textOffsetX = (clipBounds.right - compoundLeft);
                }
                else {

                    this.textOffsetX += clipBounds.left;

                }
            }

            // While a drag is in progress, the offset saved at the last non-scrolling draw is
            // kept, so the text holds its place while the view scrolls.
            if (scrolling) {
                this.textOffsetX = savedTextOffset;
            }
            else {

                // After a tap has moved the cursor with no reset pending, the offset is handled in
                // one of three ways. If the saved start lies right of the clip's left edge, the
                // new offset is saved. If the text's end lies past the right content edge or
                // before the left one, the saved offset is reused. Otherwise the text is
                // re-anchored to end at the right content edge. Any other draw clears
                // needsScrollReset and saves the offset just computed.
                if (!needsScrollReset && cursorMoved) {

                    if (clipBounds.left < savedTextOffset) {
                        savedTextOffset = textOffsetX;
                    }
                    else if ((savedTextOffset + width) >= (clipBounds.right - compoundRight)
                            || (savedTextOffset + width) <= (clipBounds.left + compoundLeft)) {
                        this.textOffsetX = savedTextOffset;
                    }
                    else {
                        this.textOffsetX = (clipBounds.right - compoundRight - width);

                        savedTextOffset = textOffsetX;
                    }
                    cursorMoved = false;

                }
                else {
                    needsScrollReset = false;

                    savedTextOffset = textOffsetX;

                }

            }
            // The line bitmap is centered vertically in the view.
            textOffsetY = viewHeight / 2 - contentHeight / 2;

            // With a left drawable present and the text starting left of the content area, only
            // the part of the line from the content's left edge onward is copied, so the text does
            // not cover the drawable. For example, clip left 0, compoundLeft 40 and textOffsetX
            // -60 give pStart 100, drawn at x = 40.
            if ((drawableLeft != null)
                    && ((clipBounds.left + compoundLeft) > textOffsetX)) {
                int pStart = clipBounds.left + compoundLeft - textOffsetX;
                int cropWidth = lineLayer.getWidth() - pStart;

                // If pStart reaches or passes the bitmap width, the crop width is recomputed from
                // the clip's right edge, and pStart moves so the crop ends at the bitmap's right
                // edge.
                if (cropWidth <= 0) {
                    cropWidth = lineLayer.getWidth() - (clipBounds.right - pStart);
                    pStart = lineLayer.getWidth() - cropWidth;
                }
                Bitmap crop = Bitmap.createBitmap(lineLayer, pStart, 0
                        , cropWidth, contentHeight);

                // getScrollY() is added to cancel the canvas's vertical scroll translation, so the
                // line stays put on screen.
                canvas.drawBitmap(crop, clipBounds.left + compoundLeft
                        , this.textOffsetY + getScrollY(), textPaint);

            }
            else {
                canvas.drawBitmap(lineLayer, this.textOffsetX, this.textOffsetY
                        + getScrollY(), textPaint);

            }

            // textWidth sets onScroll's limits for horizontal dragging.
            textWidth = width;
        }
        else {
            Layout layout = getLayout();
            layout.getLineBaseline(0);
            // The top of the TextView layout's first line is the cursor's vertical origin inside
            // the text bitmap.
            int lineTop = layout.getLineTop(0);

            // The whole text is drawn into the text bitmap starting at textOffsetX, with the
            // baseline 1 px below the ascent and the inner view width as the wrap width.
            if (this.hintShowing) {
                (this.textRenderer).drawText(this.getHint().toString(), textOffsetX, (int) (1 - ascent)
                        , textPaint, textCanvas, viewWidth - compoundLeft - compoundRight, contentHeight
                        , drawGravity);
            }
            else {
                (this.textRenderer).drawText(currentText, textOffsetX, (int) (1 - ascent)
                        , textPaint, textCanvas, viewWidth - compoundLeft - compoundRight, contentHeight
                        , drawGravity);
            }

            if (isFocused() && isEnabled()) {
                drawCursor(textCanvas, lineTop, textOffsetX, height);
            }

            needsScrollReset = false;

            int verticalGravity = drawGravity & Gravity.VERTICAL_GRAVITY_MASK;

            scrollOffset = 0;

            // maxScrollY is how far the text overflows the view, or 0 when it fits; onScroll
            // clamps vertical drags to it. For example, 300 px of text in a 200 px view gives 100.
            if (contentHeight > viewHeight) {
                maxScrollY = contentHeight - viewHeight;
            }
            else {
                maxScrollY = 0;
            }

            // Base vertical position of the text bitmap: centered when it fits and gravity is
            // center, at the top padding for top or any other non-bottom gravity, and against the
            // bottom padding for bottom gravity. For example, a 200 px view with 86 px of centered
            // text gives 100 - 43 = 57.
            if (verticalGravity == Gravity.CENTER_VERTICAL) {
                if (viewHeight <= contentHeight) {
                    scrollOffset = 0;
                }
                else {
                    scrollOffset = viewHeight / 2 - contentHeight / 2;
                }
            }
            else if (verticalGravity != Gravity.BOTTOM) {
                scrollOffset = compoundTop;
            }
            else {
                scrollOffset = (viewHeight - compoundBottom) - contentHeight;
            }

            if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                this.textOffsetX = textOffsetX - ((viewWidth - compoundLeft - compoundRight) / 2 + compoundLeft);
            }
            else if (horizontalGravity != Gravity.RIGHT) {
                this.textOffsetX = compoundLeft;
            }
            else {
                this.textOffsetX = textOffsetX - ((viewWidth - compoundRight) + compoundLeft);
            }

            // The cursor's line and that line's top within the text come from the renderer; lines
            // is at least 1 for the average line height below.
            int cursorLine = (this.textRenderer).getLineNo_Cursor(cursorPos);
            int cursorLineTop = (this.textRenderer).getLineTop(cursorLine, contentHeight, textPaint);

            int lines = 1;
            int rendererLines = (this.textRenderer).getLineCount();
            if (rendererLines > 0) {
                lines = rendererLines;
            }

            if (scrolling) {
                scrollOffset = 0;
                if (scrollOffset < 0 && getScrollY() == 0) {
                    scrollOffset = 0;
                }
            }
            else if (cursorLine / linesPerPage != 0 || getScrollY() >= 5) {
                // Keep the cursor line visible
                float lineHeight = (float) layout.getHeight() / lines;
                float cursorY = cursorLine * lineHeight;
                int scrollY = getScrollY();

                scrollOffset = cursorY > cursorLineTop ? scrollOffset + (cursorY - cursorLineTop)
                        : scrollOffset - (cursorLineTop - cursorY);

                if (cursorY < scrollY) {
                    scrollOffset = scrollOffset + (scrollY - cursorY);
                }
                else {
                    float cursorBottom = lineHeight + cursorY;

                    if (!(cursorBottom > scrollY + viewHeight)) {
                        // A cursor line that is already inside the window is moved to its slot:
                        // its visible line index, capped at the page's last line, times the page
                        // height per line.
                        int visibleLine = cursorLine - scrollY / height;
                        int slot = visibleLine >= linesPerPage ? linesPerPage - 1 : visibleLine;
                        float slotY = viewHeight / linesPerPage * slot;
                        float cursorOnScreen = cursorY - scrollY;

                        scrollOffset = cursorOnScreen < slotY ? scrollOffset + (slotY - cursorOnScreen)
                                : scrollOffset - (cursorOnScreen - slotY);
                    }
                    else {
                        scrollOffset = scrollOffset - (cursorBottom - (scrollY + viewHeight));
                    }
                }
            }

            // While the cursor stays on the saved line and no tap has moved it, the saved offset
            // is reused and shifted by how far the view has scrolled since: a saved offset of 10
            // at scrollY 0, now at scrollY 20, gives 30. Moving to another line saves the new
            // offset, line and scrollY.
            if (!scrolling) {
                float line = cursorLine;

                if (savedCursorLine == line) {
                    int scrollY = getScrollY();

                    if (!cursorMoved) {
                        scrollOffset = savedScrollOffset;
                    }
                    if (scrollY != savedScrollY && !cursorMoved) {
                        scrollOffset = savedScrollOffset;

                        if (scrollY > savedScrollY) {
                            scrollOffset = savedScrollOffset + (scrollY - savedScrollY);
                        }
                        else if (scrollY < savedScrollY) {
                            scrollOffset = savedScrollOffset - (savedScrollY - scrollY);
                        }
                    }
                }
                else {
                    savedScrollOffset = scrollOffset;
                    savedCursorLine = line;
                    savedScrollY = getScrollY();
                }
            }

            // The bitmap is drawn at the clip's left edge (or 0 if that is negative), at the
            // vertical offset worked out above.
            canvas.drawBitmap(textLayer, clipBounds.left > 0 ? clipBounds.left : 0, scrollOffset, null);

            if (cursorMoved) {
                cursorMoved = false;
            }
        }
        if (password) {
            currentText = unmaskedText;
        }

        // The base TextView still runs its drawing, but into the offscreen clipCanvas, so only
        // this class's rendering reaches the screen.
        super.onDraw(clipCanvas);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX
            , float velocityY) {

        return false;
    }

    /**
     * Called during focus events - if the focused is set or if the focus is
     * lost.
     */
    protected void onFocusChanged(boolean isFocused, int direction, Rect previouslyFocusedRect) {
        if (!LM.isRalvalorEnabled()) {
            super.onFocusChanged(isFocused, direction, previouslyFocusedRect);
            return;
        }

        // Losing focus dismisses a showing suggestion controller. Gaining focus creates it once,
        // dismisses it if it is already showing, and shows it again.
        if (!isFocused && (suggestionController != null)
                && suggestionController.isShowing()) {
            suggestionController.dismiss();
        }
        else if (isFocused) {
            if (suggestionController == null) {
                suggestionController = new SuggestionController(this);

            }
            else if (suggestionController.isShowing()) {
                suggestionController.dismiss();

            }
            suggestionController.show();
        }

        // Losing focus also clears any error; this dismisses its popup and removes the error icon
        // if the popup was showing.
        if (!isFocused) {
            setError(null);
        }

        super.onFocusChanged(isFocused, direction, previouslyFocusedRect);
    }

    /**
     * Handle keyboard press events.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!LM.isRalvalorEnabled()) {
                return super.onKeyDown(keyCode, event);
            }

            // Back dismisses an open error popup and redraws with needsScrollReset cleared; the
            // key then still goes on to EditText.
            this.needsScrollReset = false;
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                this.invalidate();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handle keyboard press events before the input method.
     */
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!LM.isRalvalorEnabled()) {
                return super.onKeyPreIme(keyCode, event);
            }

            // Same handling as onKeyDown, but it runs before the input method sees Back, so the
            // popup also closes while the keyboard is up.
            this.needsScrollReset = false;
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                this.invalidate();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void onLongPress(MotionEvent e) {
        // A long press found by the gesture detector opens the menu built in onCreateContextMenu.
        showContextMenu();
    }

    /**
     * Measure the bounds and set the specified width and height on the view.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!LM.isValid()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (!LM.isRalvalorEnabled()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // A width not fixed by the parent is the text or hint width from the renderer plus 10 px
        // and the horizontal padding. The paint's own width of currentText replaces it when larger
        // but still under the offered size, and AT_MOST caps it. For example, 120 px of text with
        // 8 px padding on each side gives 146.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = widthSize;

        if (widthMode != MeasureSpec.EXACTLY) {
            float textLength;

            if ((currentText.length() == 0) && (this.getHint() != null)) {
                textLength = (textRenderer).measureText(this.getHint().toString(), this.textPaint);
            }
            else {
                textLength = (textRenderer).measureText(currentText
                        , this.textPaint);
            }
            width = (int) textLength + 10 + this.getPaddingLeft() + this.getPaddingRight();
            float size = this.textPaint.measureText(currentText);
            if (size < widthSize && size > width) {
                width = (int) size;
            }

            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        // maxWidth caps every mode, including EXACTLY.
        if (maxWidth > 0) {
            width = Math.min(width, maxWidth);
        }

        // Stored before the height is worked out, because CountLine below wraps at this width
        // minus the padding.
        contentWidth = width;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightSize;

        // Logs the font metrics on every measure pass.
        LogInstrumentation.i("SAMPLEAPP", "mDescent=" + descent + "     mAscent=" + ascent);

        int fontHeight = (int) (descent - ascent + 0.5);
        // lineHeight adds the same 2 px spacing that onDraw uses per line.
        int lineHeight = fontHeight + 2;

        if (heightMode == MeasureSpec.EXACTLY) {
            if (!singleLine) {
                // An exact height on a multi-line field without maxLines derives the line limit
                // from the inner height at fontHeight + 4 per line: an inner height of 160 px with
                // font height 39 gives 3 lines.
                if (maxLines <= 0) {
                    // The EditText height is set in the XML as exact pixels.

                    int cHeight = height - this.getCompoundPaddingTop() - this.getCompoundPaddingBottom();

                    maxLines = cHeight / (fontHeight + 4);
                    (textRenderer).setMaxLines(true);

                }
            }
        }
        else {
            // Otherwise the height follows the line count: the renderer's wrapped line count (1 in
            // single-line mode), raised to at least TextView's getLineCount(), capped at a
            // positive maxLines, times lineHeight plus the compound padding.
            int textHeight = 1;

            if (!singleLine) {
                if ((currentText.length() == 0) && (this.getHint() != null)) {
                    textHeight = (this.textRenderer).CountLine(this.getHint()
                            .toString(), this.textPaint, contentWidth - this.getPaddingLeft()
                            - this.getPaddingRight());
                }
                else {
                    textHeight = (this.textRenderer).CountLine(currentText, this.textPaint, contentWidth - this.getPaddingLeft()
                            - this.getPaddingRight());
                }
            }

            if (textHeight < getLineCount()) {
                textHeight = getLineCount();
            }

            if (!singleLine) {
                if (maxLines > 0) {
                    if (textHeight > maxLines) {
                        textHeight = maxLines;

                    }
                }
            }

            heightSize = textHeight * lineHeight + this.getCompoundPaddingTop() + this.getCompoundPaddingBottom();
            // AT_MOST caps the height at the offered size, unless the offer is no taller than one
            // line, in which case the larger value wins. For example, 2 lines of 41 px with 10 px
            // padding on each side give 102; an offer of 80 gives 80, and an offer of 30 gives
            // 102.
            if (heightMode == MeasureSpec.AT_MOST) {
                if (height > lineHeight) {
                    heightSize = Math.min(heightSize, height);
                }
                else {
                    heightSize = Math.max(heightSize, height);
                }
            }

            // Left and right drawables raise the height to their minimum height; they come from
            // initialize() or the last onDraw.
            if ((drawableLeft) != null) {
                heightSize = Math.max(heightSize, (drawableLeft).getMinimumHeight());
            }

            if ((drawableRight) != null) {
                heightSize = Math.max(heightSize, (drawableRight).getMinimumHeight());
            }

        }
        setMeasuredDimension(width, heightSize);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // Returns false with LM disabled; with it enabled, every scroll is reported handled.
        if (!LM.isRalvalorEnabled()) {
            return false;
        }
        else {
            // Multi-line drags scroll vertically 10 px per event, back toward 0 or forward toward
            // maxScrollY, with the last step trimmed. For example, scrollY 95 with maxScrollY 100
            // scrolls 5, and scrollY 4 going back scrolls -4. Setting scrolling changes how onDraw
            // places the text until the next edit or cursor-moving tap clears it.
            if (!singleLine) {

                if (dy < 0) {
                    int stepSize = 0;

                    if (getScrollY() >= 10) {
                        stepSize = -10;
                    }
                    else {
                        stepSize = -getScrollY();
                    }

                    scrolling = true;
                    scrollBy(0, stepSize);
                }
                else if (dy > 0) {
                    if (getScrollY() < this.maxScrollY - 10) {
                        scrolling = true;
                        scrollBy(0, 10);
                    }
                    else {
                        int stepSize = (int) (maxScrollY - getScrollY());
                        scrolling = true;
                        scrollBy(0, stepSize);
                    }
                }
            }
            else {
                // Forward single-line drags need text at least as wide as the view with its end at
                // or past the clip's right edge, and are trimmed so the end stops there. Backward
                // drags apply only while the text starts left of the content's left edge.
                if (dx > 0) {
                    if ((textWidth >= getWidth())
                            && ((textOffsetX + textWidth + compoundLeft) >= clipBounds.right)) {

                        scrolling = true;

                        if ((textOffsetX + textWidth + compoundLeft - dx) < clipBounds.right) {
                            // The scrolling movement has to be limited to the
                            // last character.
                            dx = (int) (textOffsetX + textWidth + compoundLeft - clipBounds.right);
                        }
                        scrollBy((int) (dx), 0);
                    }
                }
                else if (dx < 0) {
                    if ((clipBounds.left + compoundLeft + dx) > textOffsetX) {
                        scrolling = true;
                        dx = (int) (dx);
                        scrollBy((int) (dx), 0);
                    }
                    else if ((clipBounds.left + compoundLeft) > textOffsetX
                            && (clipBounds.left + compoundLeft + dx) < textOffsetX) {

                        // The scrolling movement has to be limited to the
                        // first character.
                        scrolling = true;
                        dx = (int) (clipBounds.left + compoundLeft - textOffsetX);

                        scrollBy((int) (dx), 0);
                    }
                }
            }
        }
        return true;
    }

    protected void onSelectionChanged(int selStart, int selEnd) {
        if (!LM.isRalvalorEnabled()) {
            super.onSelectionChanged(selStart, selEnd);
            return;
        }

        super.onSelectionChanged(selStart, selEnd);

    }

    public void onShowPress(MotionEvent e) {

    }

    /**
     * Called when a tap has finished; moves the cursor to the tapped position.
     * 
     * @param event
     *            the event
     * @return true
     */
    public boolean onSingleTapUp(MotionEvent event) {
        if (!LM.isRalvalorEnabled())
            return true;

        // Only a focused view's ACTION_UP moves the cursor. touchActive is set so drawCursor stops
        // pinning the cursor to the end.
        int action = event.getAction();
        touchActive = true;
        if ((this.isFocused()) && (action != MotionEvent.ACTION_DOWN)) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();

                int paddingLeft = this.getPaddingLeft();
                this.getPaddingTop();

                int clickX = (int) (x);

                int fontHeight = (int) (descent - ascent + 0.5);
                y = y + this.getScrollY() - scrollOffset;

                if (!(y < 0) || singleLine) {
                    int clickLine = (int) y / (fontHeight);

                    if (clickLine <= (this.textRenderer).getLineCount() - 1
                            || singleLine) {

                        int caretoffsetX;

                        // In single-line mode, clickX gains the absolute distance between the
                        // content's left edge and onDraw's text start, and loses the left compound
                        // padding.
                        if (singleLine) {
                            caretoffsetX = clipBounds.left + compoundLeft >= textOffsetX ? (clipBounds.left
                                    + compoundLeft - textOffsetX) : (textOffsetX
                                            - clipBounds.left - compoundLeft);
                            clickX = clickX + caretoffsetX - compoundLeft;

                            clickLine = 0;
                        }
                        else {
                            caretoffsetX = 0;

                        }
                        int cursorOff = 0;

                        // A tap at or left of the left padding on the first line goes to offset 0.
                        // Otherwise the renderer maps x and line to an offset, and -1 from it
                        // means the end of the text.
                        if ((clickX - caretoffsetX) <= paddingLeft
                                && clickLine == 0) {
                            cursorOff = 0;
                        }
                        else {
                            cursorOff = (this.textRenderer).getCursorOffset1(currentText, clickX - paddingLeft
                                    , clickLine, contentWidth - this.getPaddingLeft()
                                    - this.getPaddingRight(), textPaint);
                        }

                        if (cursorOff == -1) {
                            cursorOff = currentText.length();
                        }

                        InputMethodManager imm = (InputMethodManager) this.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        CursorSelection Csel = new CursorSelection(this, this.getEditableText());
                        Csel.end = cursorOff;
                        Csel.start = cursorOff;

                        // When the offset changes, the drag state is dropped, cursorMoved lets
                        // onDraw re-anchor the single-line offset, and the input method gets the
                        // new selection with the old position as the candidate range.
                        if (cursorPos != cursorOff) {
                            scrolling = false;
                            cursorMoved = true;

                            imm.updateSelection(this, cursorOff, cursorOff, cursorPos
                                    , cursorPos);
                        }

                        cursorPos = cursorOff;

                        // The Editable selection is set to the same offset, the view is redrawn,
                        // and the blink restarts visible.
                        Selection.setSelection(this.getEditableText(), cursorPos
                                , cursorPos);

                        this.invalidate();
                    }
                }

                cursorBlinkOn = true;
            }
        }

        return true;
    }

    /**
     * Text watcher method - on change
     * 
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
     *      int, int)
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!LM.isRalvalorEnabled())
            return;
    }

    /**
     * Handles the context menu actions.
     * 
     * @param id
     *            the menu item id
     * @return true if the action was handled
     */
    public boolean onTextContextMenuItem(int id) {
        // Reports the item as unhandled when LM.isValid() fails.
        if (!LM.isValid()) {

            return false;
        }

        if (!LM.isRalvalorEnabled()) {

            return super.onTextContextMenuItem(id);
        }
        else {
            int start = this.getSelectionStart();
            int end = this.getSelectionEnd();

            // An unfocused view acts on the whole text. The selection ends are ordered and
            // negatives are raised to 0.
            if (!this.isFocused()) {
                start = 0;
                end = currentText.length();
            }
            int min = Math.min(start, end);
            int max = Math.max(start, end);
            if (min < 0)
                min = 0;
            if (max < 0)
                max = 0;

            ClipboardManager clip = (ClipboardManager) this.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            switch (id) {
                case android.R.id.switchInputMethod: {
                    // show the input methods available...
                    InputMethodManager imm = (InputMethodManager) this
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.showInputMethodPicker();
                    }
                    return true;
                }
                case android.R.id.paste: {
                    // Pastes the first clip item, coerced to text, over the selection after first
                    // placing the cursor at the selection end. The clipboard is then replaced with
                    // an empty plain-text clip, so a second paste inserts empty text.
                    String text = null;
                    ClipData data = clip.getPrimaryClip();
                    if (data != null) {
                        ClipData.Item item = null;

                        if (data.getItemCount() > 0) {
                            item = data.getItemAt(0);
                        }
                        if (item != null) {
                            text = item.coerceToText(getContext()).toString();
                        }
                    }
                    if (text != null) {
                        Selection.setSelection(this.getEditableText(), max);
                        this.getEditableText().replace(min, max, text);

                        // clear and reset the clip data...
                        ClipData cp = ClipData.newPlainText("", "");
                        clip.setPrimaryClip(cp);
                    }
                    return true;
                }

                case android.R.id.cut: {
                    // With no selection, cut works on the whole text, and it does nothing on empty
                    // text. It puts the range on the clipboard and then deletes it from the
                    // Editable.
                    if (min == max) {
                        min = 0;
                        max = currentText.length();
                    }
                    if (min == max) {
                        return true;
                    }

                    CharSequence cut = currentText.subSequence(min, max);

                    ClipData cs = ClipData.newPlainText("text", cut);

                    clip.setPrimaryClip(cs);

                    Selection.setSelection(this.getEditableText(), max);
                    this.getEditableText().replace(min, max, "", 0, 0);
                    return true;
                }
                case android.R.id.copy: {

                    // Copy follows the same range rules as cut, so "abc" with no selection copies
                    // "abc". It then moves the cursor to the range end without deleting anything.
                    if (min == max) {
                        min = 0;
                        max = currentText.length();
                    }
                    if (min == max) {
                        return true;
                    }

                    CharSequence cut = currentText.subSequence(min, max);

                    ClipData cs = ClipData.newPlainText("text", cut);

                    clip.setPrimaryClip(cs);

                    Selection.setSelection(this.getEditableText(), max);
                    return true;
                }
                // Select All selects 0 to the text length, startSelectingText is reported handled
                // without any action, and other ids are left unhandled.
                case android.R.id.selectAll:
                    Selection.setSelection(this.getEditableText(), 0
                            , currentText.length());
                    return true;
                case android.R.id.startSelectingText:
                    return true;
                default:
                    return false;
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!LM.isValid()) {
            return super.onTouchEvent(event);
        }

        if (!LM.isRalvalorEnabled()) {
            return super.onTouchEvent(event);
        }

        // With LM valid and enabled, every event focuses the view and sets touchActive, and the
        // event is consumed without reaching EditText's own touch handling; cursor placement and
        // scrolling come only from the gesture callbacks.
        requestFocus();
        touchActive = true;

        // Numeric modes reset the input type to TYPE_CLASS_NUMBER on every touch, keeping the
        // signed and decimal flags.
        if (inputMode == modeNormal || inputMode == modePassword
                || inputMode == modeNumberPassword) {
            this.setInputType(InputType.TYPE_CLASS_NUMBER | (this.getInputType()
                    & (InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)));
        }
        // The soft keyboard is shown on each touch, unless hideKeyBoard(true) was called; in that
        // case it is hidden only if it was shown implicitly.
        this.inputMethodManager = (InputMethodManager) this.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (keyboardHidden) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        else {
            inputMethodManager.showSoftInput(this, 0);
        }

        gestureDetector.onTouchEvent(event);
        return true;
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (!LM.isRalvalorEnabled())
            return;

        // When the window turns invisible or gone, the error popup and the suggestion controller
        // are dismissed.
        if ((visibility == View.INVISIBLE) || (visibility == View.GONE)) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if ((suggestionController != null)
                    && suggestionController.isShowing()) {
                suggestionController.dismiss();
            }
        }
    }

    /**
     * Manually pick the specified suggestion
     * 
     * @param no
     *            index of the suggestion
     * */
    public void pickSuggestionManually(int no) {

        if (!LM.isRalvalorEnabled())
            return;

        // Inserts suggestion no at the drawn cursor and moves the cursor past it: "he" with the
        // cursor at 2 and the suggestion "llo" gives "hello" with the cursor at 5. no must be a
        // valid index into suggestions.
        String suggorg = (String) suggestions.get(no);

        char[] prev = currentText.toCharArray();
        for (int i = cursorPos; i < prev.length; i++) {
            prev[i] = prev[i];
        }

        cursorPos = cursorPos;
        // next receives the text before the cursor, then the suggestion, then the rest of the
        // text.
        char[] next = new char[currentText.length() + suggorg.length()];

        System.arraycopy(prev, 0, next, 0, cursorPos);
        System.arraycopy(suggorg.toCharArray(), 0, next, cursorPos, suggorg
                .length());
        System.arraycopy(prev, cursorPos, next, cursorPos + suggorg.length()
                , currentText.length() - cursorPos);

        int newPos = cursorPos + suggorg.length();
        cursorPos = newPos;
        // setText runs the Kannada merge and the filters and fires afterTextChanged, which
        // rewrites cursorPos, so newPos is written back below.
        this.setText(new String(next));

        InputMethodManager imm = (InputMethodManager) this.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        CursorSelection Csel = new CursorSelection(this, this.getEditableText());

        Csel.end = newPos;
        Csel.start = newPos;

        if (cursorPos != newPos) {
            imm.updateSelection(this, newPos, newPos, cursorPos
                    , cursorPos);
        }

        cursorPos = newPos;

        // The Editable selection moves to newPos only when showSoftInput reports success; any
        // popup is then dismissed and the view redrawn.
        if (imm.showSoftInput(this, 0, Csel)) {
            Selection.setSelection(this.getEditableText(), newPos, newPos);
        }
        if (popupWindow != null)
            popupWindow.dismiss();

        this.invalidate();
    }

    /**
     * Called by CursorSelection once it has put the selection back: the drawn cursor follows the
     * selection end and shows at once, as after a text change.
     */
    static void refreshSelectionState(RevEditText editText) {
        editText.cursorPos = editText.getSelectionEnd();
        editText.cursorBlinkOn = true;
        editText.invalidate();
    }

    public float pixelsToSp(float px) {
        // Divides by the display's scaled density: 24 px at 2.0 gives 12 sp.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    public void setCursor(final int pos) {

        if (!LM.isRalvalorEnabled())
            return;

        // Positions outside 0 to the text length are ignored; otherwise both the drawn cursor and
        // the Editable selection move to pos.
        if (pos < 0 || pos > this.getText().length())
            return;

        this.cursorPos = pos;
        new CursorSelection(this, this.getEditableText());

        Selection.setSelection(this.getEditableText(), pos, pos);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.TextView#setError(java.lang.CharSequence)
     */
    public void setError(CharSequence error) {

        if (!LM.isRalvalorEnabled()) {
            super.setError(error);
            return;
        }

        // null clears errorShowing and, if the popup is showing, dismisses it and restores the
        // compound drawables without the right one; the view is redrawn either way.
        if (error == null) {
            errorShowing = false;
            if (popupWindow != null && popupWindow.isShowing()) {

                popupWindow.dismiss();
                setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                        drawableTop, null, drawableBottom);
            }
            invalidate();
            return;
        }
        // An error already on screen is replaced: its popup closes and its pending hide callback
        // is removed from this view.
        if (popupWindow != null && popupWindow.isShowing()) {

            popupWindow.dismiss();
            removeCallbacks(hidePopupTask);
            setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop,
                    null, drawableBottom);

        }

        Resources resources = getContext().getApplicationContext()
                .getResources();
        String pkg = getContext().getApplicationContext().getPackageName();

        // Ids set through setErrorDrawableResourceIds are used as given; an id still at 0 is
        // looked up by name in the app package and kept for later calls.
        if (errorIconId == 0) {
            errorIconId = resources.getIdentifier("error_alert", "drawable"
                    , pkg);
        }
        Drawable dr = resources.getDrawable(errorIconId);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        // The error icon replaces the right compound drawable, which onDraw draws while the view
        // is focused or selected.
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, dr, drawableBottom);
        if (balloonUpId == 0) {
            balloonUpId = resources.getIdentifier("error_balloon_up"
                    , "drawable", pkg);
        }
        if (balloonDownId == 0) {
            balloonDownId = resources.getIdentifier("error_balloon_down"
                    , "drawable", pkg);
        }

        errorTextView = new RevTextView(appContext);
        // The error text is white, and its size is errorTextSizeDp converted to sp.
        errorTextView.setTextColor(0xFFFFFFFF);
        errorTextView.setText(error);
        errorTextView.setTextSize(pixelsToSp(errorTextSizeDp));

        errorTextView.setPadding(15, 0, 15, 5);

        // A separate paint and renderer measure the error, applying the same ascent and descent
        // rules that initialize() uses for the field's own text.
        Paint txtPaint = new Paint();
        txtPaint.setTextSize((float) errorTextSizeDp);
        txtPaint.setAntiAlias(true);

        RevUtil mtxtRenderer_ = new RevUtil();

        Paint.FontMetrics fontMetrics_ = new Paint.FontMetrics();
        txtPaint.setTypeface(RevConstants.getTypeFace(100, 0));

        txtPaint.getFontMetrics(fontMetrics_);

        float ascent_ = Math.max(Math.abs(fontMetrics_.top), Math.abs(fontMetrics_.ascent)) * -1;

        float descent_ = Math.max(Math.abs(fontMetrics_.bottom), Math.abs(fontMetrics_.descent));

        mtxtRenderer_.setFontSpacings(descent_, ascent_);

        String errStr = error.toString();
        DisplayMetrics dm = getResources().getDisplayMetrics();

        float width_ = mtxtRenderer_.measureText(errStr, txtPaint);

        // The text width is capped at the screen width minus 30, and the popup is 25 px wider than
        // that and as tall as the wrapped text plus 50. For example, 400 px of text on a 1080 px
        // screen gives width 400 and a popup width of 425.
        int width = Math.min(dm.widthPixels - 30, (int) width_);
        int popupW = width + 25;

        String t = error.toString();

        getResources().getDisplayMetrics();

        int cLines_ = mtxtRenderer_.CountLine(t, txtPaint, width);

        int height = mtxtRenderer_.getLayoutHeight(t, txtPaint, width, cLines_) + 50;

        getLocationInWindow(locationBuf);

        LinearLayout layout = new LinearLayout(appContext);

        layout.setPadding(10, 6, 10, 5);

        // set background color
        if (balloonUpId > 0)
            layout.setBackgroundResource(balloonUpId);
        else
            layout.setBackgroundColor(0xFF0000FF);

        layout.addView(errorTextView, new ViewGroup.LayoutParams(popupW
                , height));

        // onDraw uses popupWidth and popupHeight to place the popup right-aligned above the view.
        popupHeight = height;
        popupWidth = popupW;

        popupWindow = new PopupWindow(layout, popupW, height);
        popupWindow.setBackgroundDrawable(null);

        // errorShowing makes the following draws show the popup while the view is focused;
        // hidePopupTask is posted to run after 3000 ms.
        errorShowing = true;

        invalidate();

        if (errorShowing)
            new Handler().postDelayed(hidePopupTask, 3000);
    }

    /**
     * Has no effect.
     * 
     * @param id
     *            Drawable Id
     */
    public void setErrorDrawableResourceId(int id) {

        if (!LM.isRalvalorEnabled()) {
            return;
        }

    }

    /**
     * 
     * Will set Id for Error Drawable which will be show in right side of
     * EditText and the balloon drawables used when the error is shown
     * 
     * @param id
     *            Drawable Id
     */
    public void setErrorDrawableResourceIds(int id, int up, int down) {

        if (!LM.isRalvalorEnabled()) {
            return;
        }
        // Non-zero ids skip the name lookups in setError; an id of 0 keeps the lookup.
        this.errorIconId = id;
        balloonUpId = up;
        balloonDownId = down;

    }

    public void setFilters(InputFilter[] filters) {
        // EditText receives the filters in every case; the copy for applyFilters is kept only with
        // LM enabled.
        super.setFilters(filters);

        if (LM.isRalvalorEnabled()) {
            inputFilters = filters;
        }
    }

    /**
     * Sets the displayed text, truncated to the maximum length
     * 
     * @param text
     *            the text
     */
    public void setString(String text) {
        if (!LM.isRalvalorEnabled()) {
            setText(text);
            return;
        }

        // Only currentText changes, not the Editable: with maxLength 5, "abcdefg" is stored as
        // "abcde". A maxLength that is not positive means no limit.
        if (maxLength > 0) {
            if (text.length() > maxLength) {
                text = text.substring(0, maxLength);
            }
        }
        currentText = text;
    }

    public void setSuggestionLanguage(int language) {
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        // With LM valid and enabled, the text is normalized before it reaches EditText, and null
        // becomes empty text.
        if (!LM.isValid() || !LM.isRalvalorEnabled()) {
            super.setText(text, type);
            return;
        }

        if (text == null) {
            text = "";
        }

        CharSequence filtered;

        // The merge works in place on a char array. length shrinks as pairs or triples collapse,
        // and the chars past length are dropped at the end.
        if (text.length() > 0) {
            String original = text.toString();
            char[] chars = original.toCharArray();
            int length = chars.length;

            // Merge decomposed Kannada vowel signs into their precomposed forms
            for (int pos = 0; pos < length; pos++) {
                // The triple U+0CC6 U+0CC2 U+0CD5 becomes U+0CCB, and the rest shifts left by two,
                // so "x" + triple + "y" goes from five chars to three.
                int third = pos + 2;

                if (third < length && chars[pos] == '\u0cc6') {
                    if (chars[pos + 1] == '\u0cc2' && chars[third] == '\u0cd5') {
                        chars[pos] = '\u0ccb';

                        for (int k = pos + 1; k + 2 < length; k++) {
                            chars[k] = chars[k + 2];
                        }
                        length -= 2;
                    }
                }

                // After any triple merge, a pair at the same position collapses to one char:
                // U+0CBF U+0CD5 to U+0CC0, and U+0CC6 followed by U+0CC2, U+0CD5 or U+0CD6 to
                // U+0CCA, U+0CC7 or U+0CC8. Each match leaves the labeled block for the shared
                // length--, while a non-match continues the loop.
                int next = pos + 1;

                if (next < length) {
                    char c = chars[pos];

                    merged: {
                        if (c != '\u0cbf' || chars[next] != '\u0cd5') {
                            if (c == '\u0cc6' && chars[next] == '\u0cc2') {
                                chars[pos] = '\u0cca';

                                for (int k = next; k + 1 < length; k++) {
                                    chars[k] = chars[k + 1];
                                }
                                break merged;
                            }
                            if (c == '\u0cc6' && chars[next] == '\u0cd5') {
                                chars[pos] = '\u0cc7';

                                for (int k = next; k + 1 < length; k++) {
                                    chars[k] = chars[k + 1];
                                }
                                break merged;
                            }
                            if (c == '\u0cc6' && chars[next] == '\u0cd6') {
                                chars[pos] = '\u0cc8';

                                for (int k = next; k + 1 < length; k++) {
                                    chars[k] = chars[k + 1];
                                }
                                break merged;
                            }
                            continue;
                        }

                        chars[pos] = '\u0cc0';

                        for (int k = next; k + 1 < length; k++) {
                            chars[k] = chars[k + 1];
                        }
                    }
                    length--;
                }
            }

            // A new string is built only when something merged; otherwise the original string is
            // kept. For example, U+0CC6 U+0CC2 becomes the single char U+0CCA.
            text = length < chars.length ? new String(chars, 0, length) : original;
            // currentText holds the filtered text, while super.setText receives the merged text
            // and runs EditText's own filters, which are the same set when setFilters ran with LM
            // enabled.
            filtered = applyFilters(text);
            currentText = filtered.toString();
            needsScrollReset = true;
        }
        else {
            // Empty text skips merging, filtering and the selection move.
            currentText = text.toString();
            filtered = null;
        }

        // Once the watcher is registered, super.setText fires afterTextChanged, which rereads
        // currentText from the Editable and lays it out again.
        super.setText(text, type);

        if (filtered != null) {
            // The selection goes to the end of the filtered text.
            setSelection(filtered.length());
        }
    }

    public void setText(String text, int cursor) {
        // setText(CharSequence) reaches the override above, which puts the selection at the end;
        // the cursor is then placed at cursor, and an out-of-range value is ignored, leaving it at
        // the end.
        setText(text);
        setCursor(cursor);
    }

    public void setTextColor(int color) {
        super.setTextColor(color);

        // textPaint is still null if the superclass constructor calls this override, since it is
        // assigned only afterward.
        if (textPaint != null) {
            textPaint.setColor(color);
        }
    }

    public void setTextSize(int size) {
        // The paint gets the same one-fifth increase as in initialize(), using integer division:
        // 22 gives 22 + 4 = 26. This overload takes an int, so calls with a float go to TextView's
        // setTextSize and leave textPaint alone.
        super.setTextSize(size);

        if (textPaint != null) {
            textPaint.setTextSize(size + size / 5);
        }
    }

    public void showSuggestion(boolean show) {
    }

}
