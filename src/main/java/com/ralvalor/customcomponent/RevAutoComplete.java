/*
 * Provides a multi-line autocomplete text field that, while LM.isRalvalorEnabled() is true, paints
 * its own text instead of letting the superclass draw it. RevUtil lays out, measures and paints
 * the text into a fresh bitmap, and onDraw copies that bitmap onto the view canvas at a position
 * worked out from gravity, scroll and cursor state. Text comes in through setText, which merges
 * Kannada vowel sign sequences and runs the input filters, and through afterTextChanged; both
 * refresh currentText and feed it back to RevUtil. onTouchEvent passes events to a GestureDetector
 * whose callbacks move the cursor, scroll or open the context menu. The fields cursorPos, offsetY,
 * cursorX, userScrolling, selectionChanged and the saved* values carry state between those
 * callbacks and the next draw.
 */
package com.ralvalor.customcomponent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.Selection;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.ralvalor.common.CursorPos;
import com.ralvalor.common.RevConstants;
import com.ralvalor.common.RevUtil;
import com.ralvalor.emoticons.EmoticonsManager;
import com.ralvalor.lm.LM;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RevAutoComplete extends MultiAutoCompleteTextView implements
		TextWatcher, GestureDetector.OnGestureListener {

	/**
	 * View size, gravity and compound paddings, copied again at the start of each custom onDraw so
	 * the drawing code reads them from fields.
	 */
	private int viewWidth;
	private int viewHeight;
	private int gravityValue;
	private int compoundLeft;
	private int compoundTop;
	private int compoundRight;
	private int compoundBottom;
	private Drawable[] compoundDrawables;
	private RevUtil revUtil;
	/**
	 * Plain copy of the editable text that drives drawing, measuring and cursor math;
	 * afterTextChanged and setText keep it in sync, and setString can set it directly.
	 */
	private String currentText = "";
	/**
	 * Keeps the real text while onDraw temporarily replaces currentText with dots for password
	 * fields; it is copied back at the end of the frame.
	 */
	private String displayText = "";

	private InputMethodManager inputMethod;
	/**
	 * Set by setupEditor to numberMode, phoneMode or dateMode for number input, or 0 for text;
	 * onTouchEvent compares it against those three codes.
	 */
	private int inputMode;
	/**
	 * Set from the text capitalisation flags in setupEditor; stays 0 when none of them is present.
	 */
	private int inputFlags;
	/**
	 * -1 means no limit; otherwise onMeasure caps the measured width at this value.
	 */
	private int maxWidth;
	/**
	 * -1 means no limit; setString truncates longer strings to this many characters.
	 */
	private int maxLength;
	/**
	 * -1 until the maxLines attribute sets it or onMeasure derives it for an exactly sized
	 * multi-line view.
	 */
	private int maxLines;

	/**
	 * Stays null until setFilters runs with the feature enabled; applyFilters walks this array.
	 */
	private InputFilter[] inputFilters;

	private int textColor;
	private int hintColor;

	/**
	 * Only the non-null compound drawables are copied here by setupEditor, and onDraw paints each
	 * of them itself.
	 */
	private Drawable leftDrawable;
	private Drawable rightDrawable;
	private Drawable topDrawable;
	private Drawable bottomDrawable;

	/**
	 * Per-instance style and bold flags.
	 */
	private boolean boldText;
	private int textStyle;

	/**
	 * Code values compared against inputMode and inputFlags. dateMode and emailMode both hold 3,
	 * so they can be told apart only by which of those two fields holds the value.
	 */
	private int numberMode;
	private int phoneMode;
	private int dateMode;
	private int emailMode;
	private int uriMode;
	private int multiLineMode;

	/**
	 * When set, onDraw hands all drawing to the superclass and setupEditor returns before the key
	 * listeners and cursor setup.
	 */
	private boolean passwordMode;
	private boolean singleLineMode;

	private GestureDetector gestureDetector;

	/**
	 * Paint size plus a fifth, set in setupEditor and setTextSize; onDraw subtracts a fifth of it
	 * again before drawing.
	 */
	private float baseTextSize;

	/**
	 * -1 until a position is known; getCursor reports -1 as 0.
	 */
	private int cursorPos;
	/**
	 * drawCursor paints the cursor bar only while this is true; text changes and taps set it back
	 * to true.
	 */
	private boolean cursorVisible;
	private boolean hideKeyboard;

	/**
	 * In multi-line mode this is the x origin of the text. In single-line mode it is the left edge
	 * of the text bitmap on the canvas, which onScroll and onSingleTapUp also use.
	 */
	private int cursorX;
	private int cursorY;
	/**
	 * Vertical position at which the multi-line text bitmap is drawn; onSingleTapUp subtracts it
	 * to turn a touch y into a text row.
	 */
	private float offsetY;
	/**
	 * Created on the first custom draw with the content area size and never resized; super.onDraw
	 * renders into it instead of into the view's canvas.
	 */
	private Canvas textCanvas;
	private Canvas drawCanvas;

	private Paint paint;
	/**
	 * Larger of the font's bottom and descent, kept positive.
	 */
	private float lineHeight;
	/**
	 * Negated larger magnitude of the font's top and ascent, so it is negative; lineHeight minus
	 * this value gives the height of one row.
	 */
	private float ascentOffset;
	private int visibleLines;
	/**
	 * Pixel height of all laid-out rows, computed in onDraw from the RevUtil line count.
	 */
	private int contentHeight;
	/**
	 * Width chosen in onMeasure; wrapping, cursor placement and tap mapping use it minus the
	 * horizontal padding.
	 */
	private int contentWidth;
	/**
	 * Until the first touch, drawCursor pins the cursor to the end of the text.
	 */
	private boolean touched;
	/**
	 * String entries that pickSuggestion reads by index.
	 */
	private List suggestions;
	/**
	 * Width of the single line of text from the last draw, read by onScroll to limit horizontal
	 * scrolling.
	 */
	private float textWidth;
	private Rect clipBounds;
	/**
	 * How far the multi-line content can scroll down: content height minus view height, or 0 when
	 * the content fits.
	 */
	private float scrollRange;
	/**
	 * Set by onScroll and cleared by text changes and taps that move the cursor. While it is set,
	 * onDraw leaves the text position alone so scrollBy alone moves the content.
	 */
	private boolean userScrolling;
	/**
	 * True after the text changes; the single-line draw path uses it to take a new savedX.
	 */
	boolean textChanged;
	/**
	 * Set when a tap moves the cursor and cleared by onDraw once it has placed the text for the
	 * new selection.
	 */
	private boolean selectionChanged;
	/**
	 * savedOffset, savedScrollY and savedLine remember the offsetY and scroll position last
	 * computed for cursor line savedLine; the starting value of -1 makes the first draw store
	 * them.
	 */
	private float savedOffset;
	private float savedScrollY;
	private float savedLine;
	private boolean showingHint;
	private int lineCountCache;
	/**
	 * Left edge of the single-line text bitmap kept between frames so taps and scrolling do not
	 * make the text jump.
	 */
	private int savedX;

	private List selectionListeners;
	private EmoticonsManager emoticonsManager;

	/**
	 * Word before the cursor that pickSuggestion replaces; it keeps its value after the call.
	 */
	private char[] pendingChars;
	/**
	 * Characters that end a word for pickSuggestion, which then looks for the word typed before
	 * them.
	 */
	private int[] symbolChars = { '!', '@', '#', '$', '%', '^', '&', '*', '(',
			')', '-', '+', '=', '[', ']', '{', '}', '|', '\\', ' ', '/', '?',
			'.', ',', '<', '>', ';', ':', '\'', '\"' };

	/**
	 * Sets the same defaults as the attribute constructor. With the feature flag off it stops
	 * before creating revUtil, paint and the listener list, so those stay null.
	 */
	public RevAutoComplete(Context context) {
		super(context);

		gestureDetector = null;
		this.touched = false;
		this.inputMethod = null;
		this.inputMode = 0;
		this.inputFlags = 0;
		this.maxWidth = -1;
		this.maxLength = -1;
		this.maxLines = -1;
		this.cursorPos = -1;
		this.hideKeyboard = false;

		this.textColor = Color.BLACK;
		this.hintColor = 0xFFD0D0D0;
		this.textChanged = true;
		this.showingHint = false;

		this.topDrawable = null;
		this.bottomDrawable = null;
		this.leftDrawable = null;
		this.rightDrawable = null;

		this.suggestions = new ArrayList();
		this.lineCountCache = 1;

		this.clipBounds = new Rect();
		this.textCanvas = null;
		this.textWidth = 0.0F;
		this.scrollRange = 0.0F;
		this.userScrolling = false;
		this.selectionChanged = false;
		this.savedOffset = 0.0F;
		this.savedScrollY = 0.0F;
		this.savedLine = -1.0F;
		singleLineMode = false;
		cursorVisible = true;

		numberMode = 1;
		phoneMode = 2;
		dateMode = 3;
		emailMode = 3;
		uriMode = 2;
		multiLineMode = 1;
		passwordMode = false;

		if (!LM.isRalvalorEnabled()) {
			return;
		}

		// RevUtil's shared data is loaded only by the first instance that finds it uninitialised.
		if (!RevUtil.isInit())
			RevUtil.initData(context);
		this.revUtil = new RevUtil();
		this.emoticonsManager = new EmoticonsManager();
		paint = getPaint();
		// Registers the view as its own TextWatcher so afterTextChanged keeps currentText and the
		// RevUtil layout current.
		addTextChangedListener(this);
		selectionListeners = new ArrayList();
		// Called last because it reads passwordMode, singleLineMode, maxLines and textStyle as set
		// above.
		setupEditor();
	}

	/**
	 * Sets the same defaults, then reads the raw XML attributes by name into fields before
	 * setupEditor runs.
	 */
	public RevAutoComplete(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = null;
		this.touched = false;
		this.inputMethod = null;
		this.inputMode = 0;
		this.inputFlags = 0;
		this.maxWidth = -1;
		this.maxLength = -1;
		this.maxLines = -1;
		this.cursorPos = -1;
		this.hideKeyboard = false;

		this.textColor = Color.BLACK;
		this.hintColor = 0xFFD0D0D0;
		this.textChanged = true;
		this.showingHint = false;

		this.topDrawable = null;
		this.bottomDrawable = null;
		this.leftDrawable = null;
		this.rightDrawable = null;

		this.suggestions = new ArrayList();
		this.lineCountCache = 1;

		this.clipBounds = new Rect();
		this.textCanvas = null;
		this.textWidth = 0.0F;
		this.scrollRange = 0.0F;
		this.userScrolling = false;
		this.selectionChanged = false;
		this.savedOffset = 0.0F;
		this.savedScrollY = 0.0F;
		this.savedLine = -1.0F;
		singleLineMode = false;
		cursorVisible = true;

		numberMode = 1;
		phoneMode = 2;
		dateMode = 3;
		emailMode = 3;
		uriMode = 2;
		multiLineMode = 1;
		passwordMode = false;
		if (!LM.isRalvalorEnabled()) {
			return;
		}
		if (!RevUtil.isInit())
			RevUtil.initData(context);
		this.revUtil = new RevUtil();
		this.emoticonsManager = new EmoticonsManager();
		paint = getPaint();

		int count = attrs.getAttributeCount();
		for (int i = 0; i < count; ++i) {
			String attribName = attrs.getAttributeName(i);
			String attribValue = attrs.getAttributeValue(i);

			// Only values with a dot are used, and only the whole part before the last dot:
			// "200.0dip" gives 200. A value without a dot is ignored.
			if (attribName.equals("maxWidth") && attribValue.lastIndexOf('.') > 0)
				maxWidth = Integer.parseInt(attribValue.substring(0,
						attribValue.lastIndexOf('.')));
			if (attribName.equals("text")) {
				String text = attrs.getAttributeValue(i);
				// A value starting with '@' is a resource reference, so it does not become
				// currentText.
				if (text.charAt(0) != '@')
					currentText = text;
			}
			if (attribName.equals("textStyle"))
				textStyle = attrs.getAttributeIntValue(i, 0);
			if (attribName.equals("textColor"))
				textColor = attrs.getAttributeIntValue(i, Color.BLACK);
			if (attribName.equals("textColorHint"))
				hintColor = attrs.getAttributeIntValue(i, 0);
			if (attribName.equals("textSize"))
				baseTextSize = attrs.getAttributeIntValue(i, 0);
			// The value is parsed as a plain integer, so a non-numeric value throws
			// NumberFormatException.
			if (attribName.equals("maxLength"))
				maxLength = Integer.parseInt(attrs.getAttributeValue(i));
			if (attribName.equals("singleLine"))
				singleLineMode = attrs.getAttributeBooleanValue(i, false);
			if (attribName.equals("maxLines")) {
				maxLines = Integer.parseInt(attribValue);
			}

			// Password mode is taken only from the literal string "true".
			if ((attribName.equals("password")) && (attribValue.equals("true"))) {
				passwordMode = true;
			}
		}
		addTextChangedListener(this);
		selectionListeners = new ArrayList();
		setupEditor();
	}

	/**
	 * Applies every filter in turn, each to the result of the previous ones. A null result means
	 * that filter keeps the text. An empty filter array returns the input.
	 */
	private CharSequence applyFilters(CharSequence text) {
		CharSequence result = text;
		for (int i = 0; i < this.inputFilters.length; ++i) {
			// Each filter sees the whole text as an insertion into an empty destination at 0..0.
			CharSequence localCharSequence = this.inputFilters[i].filter(
					result, 0, result.length(),
					new SpannedString(""), 0, 0);
			if (localCharSequence != null)
				result = localCharSequence;
		}
		return result;
	}

	/**
	 * Finishes construction. It derives password mode, input mode and flags from the input type,
	 * sizes the paint and font metrics that RevUtil and onDraw share, and takes over the cursor
	 * and key handling. For password fields it stops before the keyboard and listener setup.
	 */
	private void setupEditor() {
		if (!LM.isRalvalorEnabled())
			return;

		// setString applies the maxLength cut when it copies the editable text into currentText.
		String textString = getText().toString();
		if (textString != null) {
			this.setString(textString);
		}

		// onTouchEvent feeds every event to this detector, which calls back onSingleTapUp,
		// onScroll and onLongPress on this view.
		this.gestureDetector = new GestureDetector(this);
		this.revUtil.setFromEditText(true);
		Typeface typeface = getTypeface();
		if ((typeface != null) && (typeface.isBold()))
			boldText = true;
		this.textColor = getCurrentTextColor();
		this.hintColor = getCurrentHintTextColor();

		this.inputMode = 0;
		this.inputFlags = 0;
		int inputType = getInputType();
		// Variation values overlap between input classes, so the number password variation counts
		// only when the class is also number.
		int temp = inputType & InputType.TYPE_MASK_VARIATION;
		if (temp == InputType.TYPE_TEXT_VARIATION_PASSWORD
				|| temp == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
				|| (temp == InputType.TYPE_NUMBER_VARIATION_PASSWORD
						&& (inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER)) {
			this.passwordMode = true;
		} else {
			this.passwordMode = false;
		}

		// The signed flag is tested before the decimal flag, so a signed decimal number field gets
		// phoneMode.
		temp = inputType & InputType.TYPE_MASK_CLASS;
		if (temp == InputType.TYPE_CLASS_NUMBER) {
			if ((inputType & InputType.TYPE_NUMBER_FLAG_SIGNED) == InputType.TYPE_NUMBER_FLAG_SIGNED)
				this.inputMode = phoneMode;
			else if ((inputType & InputType.TYPE_NUMBER_FLAG_DECIMAL) == InputType.TYPE_NUMBER_FLAG_DECIMAL)
				this.inputMode = dateMode;
			else
				this.inputMode = numberMode;
		} else if (temp == InputType.TYPE_CLASS_TEXT) {
			this.inputMode = 0;

			// Capitalise characters wins over sentences, and sentences wins over words.
			if ((inputType & InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) == InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
				this.inputFlags = emailMode;
			else if ((inputType & InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) == InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
				this.inputFlags = multiLineMode;
			else if ((inputType & InputType.TYPE_TEXT_FLAG_CAP_WORDS) == InputType.TYPE_TEXT_FLAG_CAP_WORDS)
				this.inputFlags = uriMode;
		}

		if (!singleLineMode && maxLines > 0)
			revUtil.setMaxLines(true);
		// Drawing uses a size a fifth larger than the configured one. Example: 20 becomes 24.
		// Each view keeps its own baseTextSize.
		baseTextSize = paint.getTextSize();
		baseTextSize += baseTextSize / 5.0F;

		paint.setTextSize(baseTextSize);
		Paint.FontMetrics localFontMetrics = new Paint.FontMetrics();

		paint.setTypeface(RevConstants.getTypeFace(100, textStyle));

		paint.getFontMetrics(localFontMetrics);
		// Example: top -30 and ascent -28 give ascentOffset -30; bottom 8 and descent 7 give
		// lineHeight 8, so a row spans 38 pixels.
		this.ascentOffset = (Math.max(Math.abs(localFontMetrics.top),
				Math.abs(localFontMetrics.ascent)) * -1.0F);
		this.lineHeight = Math.max(Math.abs(localFontMetrics.bottom),
				Math.abs(localFontMetrics.descent));

		revUtil.setFontSpacings(lineHeight, ascentOffset);
		revUtil.setStyle(textStyle);
		paint.setAntiAlias(true);
		// getCompoundDrawables returns left, top, right and bottom, in that order.
		this.compoundDrawables = getCompoundDrawables();
		if (this.compoundDrawables[0] != null)
			this.leftDrawable = this.compoundDrawables[0];
		if (this.compoundDrawables[1] != null)
			this.topDrawable = this.compoundDrawables[1];
		if (this.compoundDrawables[2] != null)
			this.rightDrawable = this.compoundDrawables[2];
		if (this.compoundDrawables[3] != null)
			this.bottomDrawable = this.compoundDrawables[3];

		if (passwordMode)
			return;

		// hide keyboard on load activity
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getWindowToken(), 0);

		try {
			// The method is looked up by reflection, so platforms without it fall back to the
			// default keyboard behaviour and the exception is ignored.
			Method method = TextView.class.getMethod(
					"setSoftInputShownOnFocus", new Class[] { boolean.class });
			method.invoke(this, false);
		} catch (Exception e) {
			// method not available, keep the default behaviour
		}
		setOnKeyListener(new AutoCompleteKeyListener(this));
		setOnEditorActionListener(new NoOpEditorActionListener());

		if (singleLineMode)
			revUtil.setSingleLine(true);
		// The platform cursor is hidden because drawCursor paints its own bar.
		setSingleLine(singleLineMode);
		setCursorVisible(false);
	}

	/**
	 * Paints a one-pixel-wide cursor bar into the text bitmap. RevUtil's getCursorPos1 gives the
	 * offset from the wrapped text, right or centred gravity move x left by the whole or half of
	 * the cursor line's length, and the bar runs from y + 2 to y + lineHeight - 4. Example:
	 * lineHeight 40 gives a bar 34 pixels tall.
	 */
	private void drawCursor(Canvas canvas, int y, int x, int lineHeight) {
		if (!(touched))
			this.cursorPos = this.currentText.length();
		Paint localPaint = new Paint();
		localPaint.setAntiAlias(true);
		localPaint.setColor(Color.DKGRAY);
		int color = Color.DKGRAY;
		// A hidden cursor uses a transparent colour, and then no rectangle is drawn at all.
		if (!cursorVisible) {
			color = Color.TRANSPARENT;
		}
		localPaint.setColor(color);
		int lineNo = revUtil.getLineNo_Cursor(this.cursorPos);
		int offset = 1;
		if (((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
				&& (!singleLineMode)) {
			x -= (revUtil.getLength(lineNo, paint) + offset);
		}
		if (((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL)
				&& (!singleLineMode)) {
			x -= (revUtil.getLength(lineNo, paint) / 2);
		}
		CursorPos localCursorPos = this.revUtil.getCursorPos1(currentText,
				this.cursorPos, contentWidth - getPaddingLeft()
						- getPaddingRight(), paint);
		if (cursorVisible) {
			canvas.drawRect(x + localCursorPos.XPos, offset * 2 + y
					+ localCursorPos.YPos, 1 + (x + localCursorPos.XPos), y
					+ localCursorPos.YPos + lineHeight - 4, localPaint);
		}
	}

	/**
	 * Only possible while the feature is enabled, because selectionListeners is created only then.
	 */
	public void addOnSelectionChangedListener(OnSelectionChangedListener listener) {
		if (!(LM.isRalvalorEnabled()))
			return;
		selectionListeners.add(listener);
	}

	/**
	 * Runs after every edit: it moves cursorPos to the selection end, shows the cursor, stops user
	 * scrolling so the next frame follows the cursor, and lays out the new text again. Multi-line
	 * text wraps at contentWidth minus padding, while single-line text is given a width of 0.
	 */
	public void afterTextChanged(Editable s) {
		if (!LM.isRalvalorEnabled())
			return;

		int i = getSelectionEnd();
		cursorPos = i;
		cursorVisible = true;

		userScrolling = false;

		this.currentText = getText().toString();
		textChanged = true;

		if (!singleLineMode)
			this.revUtil.updateData(currentText, (contentWidth
					- getPaddingLeft() - getPaddingRight()), paint);
		else
			this.revUtil.updateData(currentText, 0, paint);
	}

	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	/**
	 * Returns 65535, the largest char value, when the cursor is at position 0.
	 */
	public int getCharBeforeCursor() {
		int i = getCursor();
		if (i > 0)
			return getText().charAt(i - 1);
		return 65535;
	}

	/**
	 * With the feature off it reports the selection end; otherwise it reports the tracked
	 * cursorPos, with -1 mapped to 0.
	 */
	public int getCursor() {
		if (!LM.isRalvalorEnabled())
			return this.getSelectionEnd();
		int i;
		if (this.cursorPos == -1)
			i = 0;
		else
			i = this.cursorPos;
		return i;
	}

	@Override
	public CharSequence getHint() {
		return super.getHint();
	}

	@Override
	public Editable getText() {
		return getEditableText();
	}

	/**
	 * The stored flag decides whether onTouchEvent and showInputMethod hide or show the soft
	 * keyboard.
	 */
	public void hideKeyBoard(boolean hideKeyboard) {
		if (!LM.isRalvalorEnabled()) {
			return;
		} else {
			this.hideKeyboard = hideKeyboard;
		}
	}

	public boolean isSingleLine() {
		return singleLineMode;
	}

	/**
	 * Builds the menu from the current state. Select All needs some text and a selection start of
	 * at least 0; Copy and Cut also need a non-password field; Paste needs a primary clip on the
	 * clipboard; Input Methods is always added. One ContextMenuClickListener handles every item.
	 */
	protected void onCreateContextMenu(ContextMenu menu) {
		if (LM.isValid() && LM.isRalvalorEnabled()) {
			ContextMenuClickListener localContextMenuClickListener = new ContextMenuClickListener(this);
			// get context menu items
			if ((this.currentText.length() > 0) && (getSelectionStart() >= 0)) {
				menu.add(1, android.R.id.selectAll, 0, "Select All")
						.setOnMenuItemClickListener(localContextMenuClickListener);

				if ((passwordMode == false) && (this.currentText.length() > 0)
						&& (getSelectionStart() >= 0)) {
					menu
							.add(1, android.R.id.copy, 0, "Copy")
							.setOnMenuItemClickListener(
									localContextMenuClickListener);
					menu
							.add(1, android.R.id.cut, 0, "Cut")
							.setOnMenuItemClickListener(
									localContextMenuClickListener);
				}
			}
			if ((getSelectionStart() >= 0) && (getSelectionEnd() >= 0)) {
				ClipboardManager clipboard = (ClipboardManager) getContext()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				if (clipboard.hasPrimaryClip()) {
					menu.add(1, android.R.id.paste, 0, "Paste")
							.setOnMenuItemClickListener(
									localContextMenuClickListener);
				}
			}
			menu.add(1, android.R.id.switchInputMethod, 0, "Input Methods")
					.setOnMenuItemClickListener(localContextMenuClickListener);
			menu.setHeaderTitle("Select");
		} else {
			super.onCreateContextMenu(menu);
		}
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Custom drawing. It paints the compound drawables by hand, feeds RevUtil the text or the
	 * hint, draws that into a new bitmap sized to the content, adds the cursor and copies the
	 * bitmap to the canvas. Multi-line text is placed vertically from gravity, cursor line and
	 * scroll state; single-line text is shifted sideways so the cursor stays visible.
	 */
	protected void onDraw(Canvas canvas) {
		if (LM.isValid() && LM.isRalvalorEnabled()) {
			if (passwordMode == true) {
				super.onDraw(canvas);
				return;
			}

			// A clip narrower or wider than the view is treated as leaving out the compound
			// padding, so the drawable positions below add that padding back.
			canvas.getClipBounds(this.clipBounds);
			this.gravityValue = getGravity();
			this.viewWidth = getWidth();
			this.viewHeight = getHeight();
			this.compoundTop = getCompoundPaddingTop();
			this.compoundLeft = getCompoundPaddingLeft();
			this.compoundRight = getCompoundPaddingRight();
			this.compoundBottom = getCompoundPaddingBottom();

			if (this.textCanvas == null) {
				Bitmap localBitmap = Bitmap
						.createBitmap(this.viewWidth - this.compoundLeft
								- this.compoundRight,
								this.viewHeight - this.compoundTop
										- this.compoundBottom,
								Bitmap.Config.ARGB_8888);
				this.textCanvas = new Canvas(localBitmap);
			}

			// The left drawable is centred vertically: a view 100 high with a drawable 40 high
			// draws it at y 30.
			if (this.leftDrawable != null) {
				canvas.save();
				int clipLeft = this.clipBounds.left;
				if (this.clipBounds.right - this.clipBounds.left != this.viewWidth)
					clipLeft -= this.compoundLeft;
				canvas.translate(clipLeft + getPaddingLeft(),
						(this.viewHeight - this.leftDrawable
								.getMinimumHeight()) / 2);
				this.leftDrawable.draw(canvas);
				canvas.restore();
			}
			if (this.rightDrawable != null) {
				canvas.save();
				int clipRight = this.clipBounds.right;
				if (this.clipBounds.right - this.clipBounds.left != this.viewWidth)
					clipRight += this.compoundRight;
				canvas.translate(clipRight - getPaddingRight()
						- this.rightDrawable.getMinimumWidth(),
						(this.viewHeight - this.rightDrawable
								.getMinimumHeight()) / 2);
				this.rightDrawable.draw(canvas);
				canvas.restore();
			}
			// Top and bottom drawables are centred horizontally in the clip width, shifted by
			// compoundLeft when the clip width differs from the view width.
			if (this.topDrawable != null) {
				canvas.save();
				int tempX;
				int tempY;
				if (this.clipBounds.right - this.clipBounds.left == this.viewWidth) {
					tempX = (this.clipBounds.right - this.clipBounds.left - this.topDrawable
							.getMinimumWidth()) / 2;
					tempY = this.clipBounds.top + getPaddingTop();
				} else {
					tempX = (this.clipBounds.right - this.clipBounds.left - this.topDrawable
							.getMinimumWidth()) / 2 + this.compoundLeft;
					tempY = this.clipBounds.top + getPaddingTop()
							- this.compoundTop;
				}
				canvas.translate(tempX, tempY);
				this.topDrawable.draw(canvas);
				canvas.restore();
			}
			if (this.bottomDrawable != null) {
				canvas.save();
				int tempX;
				int tempY;
				if (this.clipBounds.right - this.clipBounds.left == this.viewWidth) {
					tempX = (this.clipBounds.right - this.clipBounds.left - this.bottomDrawable
							.getMinimumWidth()) / 2;
					tempY = this.clipBounds.bottom;
				} else {
					tempX = (this.clipBounds.right - this.clipBounds.left - this.bottomDrawable
							.getMinimumWidth()) / 2 + this.compoundLeft;
					tempY = this.compoundBottom + this.clipBounds.bottom;
				}
				canvas.translate(tempX, tempY - getPaddingBottom()
						- this.bottomDrawable.getMinimumHeight());
				this.bottomDrawable.draw(canvas);
				canvas.restore();
			}

			// With empty text and a hint, RevUtil is fed the hint in the hint colour and
			// showingHint makes the drawing below use the hint string.
			if ((this.currentText.length() == 0) && (getHint() != null)) {
				paint.setColor(this.hintColor);
				if (singleLineMode == false)
					revUtil.updateData(getHint().toString(), viewWidth
							- compoundLeft - compoundRight, paint);
				else
					revUtil.updateData(getHint().toString(), 0, paint);
				textChanged = true;
				this.displayText = currentText;
				showingHint = true;
			} else {
				showingHint = false;
				paint.setColor(textColor);
				// Each character is replaced by '.' for this frame, and the end of onDraw restores
				// the real text from displayText.
				if (passwordMode == true) {
					this.displayText = currentText;
					char[] chChars = new char[this.displayText.length()];
					for (int i = 0; i < currentText.length(); i++)
						chChars[i] = '.';
					currentText = new String(chChars);
				}
				if (singleLineMode == false)
					revUtil.updateData(currentText, viewWidth - compoundLeft
							- compoundRight, paint);
				else
					revUtil.updateData(currentText, 0, paint);
			}

			// Undoes the enlargement made in setupEditor: a baseTextSize of 24 gives 19.2.
			paint.setTextSize(baseTextSize - baseTextSize / 5);

			// Row height with 2 extra pixels: ascentOffset -30 and lineHeight 8 give (int)38.5 + 2
			// = 40. 24 is used if the result is not positive.
			int tempLineHeight = (int) (lineHeight - ascentOffset + 0.5) + 2;
			if (tempLineHeight <= 0) {
				tempLineHeight = 24;
			}

			// Example: 3 laid-out lines of 40 pixels give a contentHeight of 120; 0 lines give 40
			// + 5 = 45.
			lineCountCache = revUtil.getLineCount();
			int height = lineCountCache * tempLineHeight;
			if (height > 0) {
				this.contentHeight = height;
			} else
				this.contentHeight = tempLineHeight + 5;

			// A new bitmap each frame, as wide as the view minus half of each side's compound
			// padding.
			Bitmap tempBmp = Bitmap.createBitmap(viewWidth - (compoundLeft / 2)
					- (compoundRight / 2), contentHeight,
					Bitmap.Config.ARGB_8888);
			this.drawCanvas = new Canvas(tempBmp);
			int selStart = getSelectionStart();
			int selEnd = getSelectionEnd();
			// A collapsed selection uses cursorPos; otherwise the bounds are put in order and
			// negative values are raised to 0.
			if (selEnd == selStart) {
				revUtil.setSelection(cursorPos, cursorPos, false);
			} else {
				int startPos = Math.min(selStart, selEnd);
				int endPos = Math.max(selStart, selEnd);
				if (startPos < 0) {
					startPos = 0;
				}
				if (endPos < 0) {
					endPos = 0;
				}
				revUtil.setSelection(startPos, endPos, true);
			}

			// At least one line: a view 200 high with 40-pixel rows shows 5.
			int ht = viewHeight;
			this.visibleLines = (ht / tempLineHeight);
			if (this.visibleLines <= 0)
				this.visibleLines = 1;
			// Content taller than the inner area starts at the top. Centred example: height 200,
			// content 80, ascentOffset -30 and compoundTop 10 give tempMaxY 90 against a top of
			// 40; since 90 + 80 - 30 = 140 stays above 200 minus compoundBottom, cursorY becomes
			// 90.
			if (this.contentHeight > ht - compoundBottom - compoundTop)
				this.cursorY = (int) (compoundTop - ascentOffset);
			else {
				switch (gravityValue & Gravity.VERTICAL_GRAVITY_MASK) {
				case Gravity.CENTER_VERTICAL:
					int tempMaxY = (int) ((ht / 2 - contentHeight / 2) - ascentOffset);
					this.cursorY = (int) (compoundTop - ascentOffset);
					if ((tempMaxY > this.cursorY)
							&& (tempMaxY + contentHeight + ascentOffset < ht
									- compoundBottom)) {
						this.cursorY = tempMaxY;

					} else if (tempMaxY + contentHeight > ht - compoundBottom) {
						this.cursorY = (int) ((ht - contentHeight
								- compoundBottom - ascentOffset));
					}
					break;
				case Gravity.BOTTOM:
					tempMaxY = (int) ((ht - contentHeight - compoundBottom - ascentOffset));
					this.cursorY = (int) (compoundTop - ascentOffset);
					if (tempMaxY > this.cursorY) {
						this.cursorY = tempMaxY;
					}
					break;
				default:
					this.cursorY = (2 + (int) (compoundTop - ascentOffset));
				}
			}
			int tempX = 0;
			switch (gravityValue & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.CENTER_HORIZONTAL:
				tempX = compoundLeft
						+ (viewWidth - compoundLeft - compoundRight) / 2;
				this.cursorX = tempX;
				break;
			case Gravity.RIGHT:
				tempX = (viewWidth - compoundRight);
				this.cursorX = tempX;
				break;
			default:
				tempX = 0 + compoundLeft;
				this.cursorX = tempX;
				break;
			}

			cursorY += 1;
			// Multi-line path: text is drawn with its baseline at 1 - ascentOffset, for example
			// 31, and the cursor's y comes from the platform layout's first line top.
			if (singleLineMode == false) {
				int cursorTop;
				Layout layout = getLayout();
				layout.getLineBaseline(0);
				cursorTop = layout.getLineTop(0);

				if (showingHint) {
					revUtil.drawText(getHint().toString(), cursorX,
							(int) (1 - ascentOffset), paint, drawCanvas,
							viewWidth - compoundLeft - compoundRight,
							contentHeight, gravityValue);
				} else {
					revUtil.drawText(currentText, cursorX,
							(int) (1 - ascentOffset), paint, drawCanvas,
							viewWidth - compoundLeft - compoundRight,
							contentHeight, gravityValue);
				}
				if (isFocused())
					drawCursor(drawCanvas, cursorTop, cursorX, tempLineHeight);

				textChanged = false;

				int gravity = gravityValue & Gravity.VERTICAL_GRAVITY_MASK;
				offsetY = 0;
				// scrollRange sets how far onScroll lets the view scroll down.
				if (contentHeight > viewHeight)
					scrollRange = contentHeight - viewHeight;
				else
					scrollRange = 0;

				if (gravity == Gravity.CENTER_VERTICAL) {
					if (viewHeight <= contentHeight) {
						offsetY = 0;
					} else
						offsetY = (viewHeight / 2 - contentHeight / 2);
				} else if (gravity == Gravity.BOTTOM) {
					offsetY = viewHeight - compoundBottom - contentHeight;
				} else {
					offsetY = compoundTop;
				}

				// cursorX becomes relative to the gravity origin: 0 when centred, -compoundLeft
				// for right gravity, and compoundLeft otherwise.
				int tempGravity = gravityValue & Gravity.HORIZONTAL_GRAVITY_MASK;
				if (tempGravity == Gravity.CENTER_HORIZONTAL) {
					tempX = cursorX
							- ((viewWidth - compoundLeft - compoundRight) / 2 + compoundLeft);
				} else if (tempGravity == Gravity.RIGHT) {
					tempX = cursorX - ((viewWidth - compoundRight) + compoundLeft);
				} else {
					tempX = compoundLeft;
				}
				this.cursorX = tempX;

				int lineNo = revUtil.getLineNo_Cursor(cursorPos);
				int lineY = revUtil.getLineTop(lineNo, contentHeight, paint);
				int tempLineCount = revUtil.getLineCount();
				if (tempLineCount <= 0)
					tempLineCount = 1;
				if (userScrolling) {
					offsetY = 0;
				} else if ((lineNo / this.visibleLines) != 0 || getScrollY() >= 5) {
					// keep the cursor line inside the visible area
					offsetY = 0;
					float lineHit = (float) layout.getHeight() / tempLineCount;
					float yPos = lineNo * lineHit;
					int scrollY = getScrollY();
					if (yPos > lineY) {
						offsetY += yPos - lineY;
					} else {
						offsetY -= lineY - yPos;
					}
					// A cursor line above the scroll top is pushed down and one below the bottom
					// is pulled up; otherwise it is placed on its row in the view.
					if (yPos < scrollY) {
						offsetY += scrollY - yPos;
					} else if (yPos + lineHit > scrollY + viewHeight) {
						offsetY -= (yPos + lineHit) - (scrollY + viewHeight);
					} else {
						int col = lineNo - (scrollY / tempLineHeight);
						if (col >= visibleLines)
							col = visibleLines - 1;
						int calcY = (int) ((viewHeight / visibleLines) * col);
						if (yPos - scrollY < calcY) {
							offsetY += calcY - (yPos - scrollY);
						} else {
							offsetY -= (yPos - scrollY) - calcY;
						}
					}
				}

				// The first frame on a new cursor line stores its offset. Later frames on the same
				// line reuse it unless a tap changed the selection, adding the scroll change:
				// saved 20 at scrollY 100 becomes 60 at scrollY 140.
				if (!userScrolling) {
					if (this.savedLine != lineNo) {
						this.savedOffset = offsetY;
						this.savedLine = lineNo;
						this.savedScrollY = getScrollY();
					} else {
						int tempY = getScrollY();
						if (!selectionChanged)
							offsetY = savedOffset;
						if (tempY != savedScrollY && !selectionChanged) {
							offsetY = savedOffset;
							if (tempY > savedScrollY)
								offsetY += tempY - savedScrollY;
							else if (tempY < savedScrollY)
								offsetY -= savedScrollY - tempY;
						}
					}
				}
				// The bitmap is drawn at the clip's left edge, so it follows horizontal scrolling.
				int lineTempY = (clipBounds.left > 0) ? clipBounds.left : 0;
				canvas.drawBitmap(tempBmp, lineTempY, offsetY, null);
				if (selectionChanged)
					selectionChanged = false;
			} else {
				// Single-line path: text is drawn at x 3 and the cursor at x 4 in a bitmap as wide
				// as the line plus 10, and the bitmap is then shifted sideways on the canvas.
				if (this.cursorPos == -1) {
					this.cursorPos = currentText.length();
				}
				int textWidth = revUtil.getLength(0, paint);
				int textHeight = this.contentHeight;

				Bitmap tempBitmap = Bitmap.createBitmap(textWidth + 10,
						textHeight, Bitmap.Config.ARGB_8888);
				this.drawCanvas = new Canvas(tempBitmap);
				// Width available for text: the full clip minus compound padding when the clip
				// matches the view, otherwise the clip width.
				int width = clipBounds.right - clipBounds.left;
				int translucentWidth = 0;
				if (width == viewWidth)
					translucentWidth = width - compoundLeft - compoundRight;
				else
					translucentWidth = width;

				int textTop = 0;
				cursorY = (int) (textTop - ascentOffset);
				int tempHeight = viewHeight - compoundBottom - compoundTop;
				if (showingHint)
					revUtil.drawText(getHint().toString(), 3, cursorY, paint,
							drawCanvas, translucentWidth, tempHeight,
							gravityValue);
				else {
					revUtil.drawText(currentText, 3, cursorY, paint, drawCanvas,
							translucentWidth, tempHeight, gravityValue);
				}

				if (isFocused())
					drawCursor(drawCanvas, (int) (cursorY + ascentOffset), 4,
							tempLineHeight);

				// For text wider than the space, the text before the cursor is measured; if the
				// cursor would pass the right edge, the text is shifted left so it lands there.
				// Clip 0..300, compoundRight 20 and offset 350 give cursorX -70.
				if (textWidth > translucentWidth) {

					int offset = (int) (revUtil.measureText(currentText, 0,
							cursorPos, paint));
					if (clipBounds.left + offset >= clipBounds.right
							- compoundRight) {
						cursorX = clipBounds.right - compoundRight - offset;
					} else
						this.cursorX = compoundLeft;
				} else if (((gravityValue & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
						&& (textWidth < translucentWidth)) {
					cursorX = clipBounds.right - compoundLeft;
				} else {
					cursorX += clipBounds.left;
				}

				// While scrolling, the left edge stays at savedX. After a text change, or with no
				// pending tap, the new position is saved. After a tap, the saved position is kept
				// or replaced depending on where the text's ends fall against the clip.
				if (userScrolling) {
					cursorX = savedX;
				} else if (textChanged || (!(selectionChanged))) {
					textChanged = false;
					savedX = cursorX;
				} else {
					if (clipBounds.left < savedX) {
						savedX = cursorX;
					} else if ((savedX + textWidth >= clipBounds.right
							- compoundRight)
							|| (savedX + textWidth <= clipBounds.left
									+ compoundLeft)) {
						cursorX = savedX;
					} else {
						cursorX = ((clipBounds.right - compoundRight) - (textWidth));
						savedX = cursorX;
					}
					selectionChanged = false;
				}
				// Centred vertically: a view 60 high with content 40 high draws at y 10.
				cursorY = (viewHeight / 2 - contentHeight / 2);
				// Over a left drawable, the bitmap is cropped so hidden text is not painted over
				// it. Clip left 0, compoundLeft 50 and cursorX -70 crop from x 120 and draw the
				// rest at x 50.
				if ((leftDrawable != null)
						&& ((clipBounds.left + compoundLeft) > cursorX)) {
					// skip the part of the text hidden under the left drawable
					int x = (clipBounds.left + compoundLeft) - cursorX;
					int width1 = tempBitmap.getWidth() - x;
					// If the crop would leave no width, the width and start are worked out again
					// from the clip's right edge.
					if (width1 <= 0) {
						width1 = tempBitmap.getWidth()
								- (clipBounds.right - x);
						x = tempBitmap.getWidth() - width1;
					}
					Bitmap tempBmp1 = Bitmap.createBitmap(tempBitmap, x, 0,
							width1, contentHeight);

					canvas.drawBitmap(tempBmp1,
							clipBounds.left + compoundLeft, cursorY, paint);
				} else {
					int left = (int) (cursorX);
					canvas.drawBitmap(tempBitmap, left, cursorY, paint);
				}
				this.textWidth = textWidth;
			}
			if (passwordMode) {
				currentText = displayText;
			}
			// The superclass draws into the offscreen textCanvas, not the view canvas.
			super.onDraw(this.textCanvas);
		} else {
			super.onDraw(canvas);
			return;
		}
	}

	public boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (!(LM.isRalvalorEnabled()))
			return;
	}

	/**
	 * The back key clears textChanged; onKeyPreIme does the same, so the flag is cleared whichever
	 * of the two receives the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && LM.isRalvalorEnabled()) {
			textChanged = false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && LM.isRalvalorEnabled()) {
			textChanged = false;
		}
		return super.onKeyPreIme(keyCode, event);
	}

	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * A long press opens the menu that onCreateContextMenu builds.
	 */
	public void onLongPress(MotionEvent e) {
		showContextMenu();
	}

	/**
	 * Measures from the text itself. The width is the text or hint width plus 10 plus padding,
	 * capped by an AT_MOST bound and maxWidth. The height is a row count times the row height plus
	 * padding. contentWidth keeps the chosen width for wrapping elsewhere.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (LM.isValid() && LM.isRalvalorEnabled()) {
			int wMode = MeasureSpec.getMode(widthMeasureSpec);
			int wSize = MeasureSpec.getSize(widthMeasureSpec);
			int hMode = MeasureSpec.getMode(heightMeasureSpec);
			int hSize = MeasureSpec.getSize(heightMeasureSpec);
			int measuredWidth = wSize;

			// Example: text 180 wide with padding 8 and 8 wants 206; an AT_MOST bound of 150 gives
			// 150.
			if (wMode != MeasureSpec.EXACTLY) {
				int desired;
				if ((currentText.length() == 0) && (getHint() != null))
					desired = (int) revUtil.measureText(getHint().toString(),
							paint) + 10 + getPaddingLeft() + getPaddingRight();
				else
					desired = (int) revUtil.measureText(currentText, paint)
							+ 10 + getPaddingLeft() + getPaddingRight();
				float mWidth = paint.measureText(currentText);
				if ((mWidth < measuredWidth) && (mWidth > desired))
					desired = (int) mWidth;
				if (wMode == MeasureSpec.AT_MOST)
					measuredWidth = Math.min(desired, wSize);
				else
					measuredWidth = desired;
			}
			if (maxWidth > 0)
				measuredWidth = Math.min(measuredWidth, maxWidth);
			contentWidth = measuredWidth;

			int lineCount = 1;
			int measuredHeight = hSize;

			// Row height without the 2 extra pixels; fontHeight adds them, as onDraw does.
			int textHeight = (int) (lineHeight - ascentOffset + 0.5);
			int fontHeight = textHeight + 2;
			if (hMode == MeasureSpec.EXACTLY) {
				// An exact height with no line limit fixes maxLines once: an inner height of 180
				// with 38-pixel text gives 180 / 42 = 4.
				if (singleLineMode == false && maxLines <= 0) {
					int lineHeightSize = measuredHeight - getCompoundPaddingTop()
							- getCompoundPaddingBottom();
					maxLines = lineHeightSize / (textHeight + 4);
					revUtil.setMaxLines(true);
				}
			} else {
				// Otherwise rows are counted from the wrapped text, raised to the platform
				// layout's line count and capped by maxLines: 3 rows of 40 with 20 of padding give
				// 140. The result is at least as tall as either side drawable.
				if (singleLineMode == false) {
					if ((currentText.length() == 0) && (getHint() != null))
						lineCount = revUtil
								.CountLine(
										getHint().toString(),
										paint,
										contentWidth - getPaddingLeft() - getPaddingRight());
					else
						lineCount = revUtil.CountLine(currentText, paint,
								contentWidth - getPaddingLeft()
										- getPaddingRight());
				}
				if (lineCount < getLineCount())
					lineCount = getLineCount();

				if (singleLineMode == false && maxLines > 0) {
					if (lineCount > maxLines)
						lineCount = maxLines;
				}

				measuredHeight = lineCount * fontHeight
						+ getCompoundPaddingTop() + getCompoundPaddingBottom();
				if (hMode == MeasureSpec.AT_MOST)
					measuredHeight = Math.min(measuredHeight, hSize);

				if (leftDrawable != null) {
					measuredHeight = Math.max(measuredHeight,
							leftDrawable.getMinimumHeight());
				}
				if (rightDrawable != null)
					measuredHeight = Math.max(measuredHeight,
							rightDrawable.getMinimumHeight());
			}
			setMeasuredDimension(measuredWidth, measuredHeight);

		} else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Handles drag scrolling. Vertical drags on multi-line text move 10 pixels at a time, clamped
	 * to 0 at the top and scrollRange at the bottom; horizontal drags on single-line text move by
	 * the drag distance, bounded by the text's edges. Each scroll sets userScrolling, and the
	 * method returns true whenever the feature is enabled.
	 */
	public boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		if (!(LM.isRalvalorEnabled())) {
			return false;
		}
		if (!singleLineMode) {
			if (distanceY < 0.0F) {
				int i = getScrollY();
				this.userScrolling = true;
				// Upward scrolling stops at 0: a scrollY of 6 scrolls by -6.
				i = (i >= 10) ? -10 : -getScrollY();
				scrollBy(0, i);
				return true;
			} else if (distanceY > 0.0F) {
				int scroll = 10;
				float scrollY = getScrollY();
				this.userScrolling = true;
				// Below the last 10 pixels the view scrolls a full step; otherwise it scrolls
				// exactly to scrollRange.
				if (scrollY < scrollRange - 10) {
					scrollBy(0, scroll);
					return true;
				}
				int lowerLimit = (int) (scrollRange - getScrollY());
				scrollBy(0, lowerLimit);
				return true;
			}
			return true;
		} else {
			if (distanceX > 0.0F) {
				// Scrolls right only for text at least as wide as the view whose right end is
				// still at or past the clip's right edge, and never moves that end inside the
				// edge.
				if ((textWidth >= getWidth())
						&& (cursorX + textWidth + compoundLeft >= clipBounds.right)) {
					this.userScrolling = true;
					int range1;
					if (cursorX + textWidth + compoundLeft - distanceX < clipBounds.right)
						range1 = (int) (cursorX + textWidth + compoundLeft - clipBounds.right);
					else
						range1 = (int) distanceX;
					scrollBy(range1, 0);
					return true;
				}
				return true;

			} else if (distanceX < 0.0F) {
				// Scrolls left by the whole distance while the visible start, moved by the drag,
				// stays to the right of the text's left edge at cursorX.
				if (clipBounds.left + compoundLeft + distanceX > cursorX) {
					this.userScrolling = true;
					int range = (int) distanceX;
					scrollBy(range, 0);
					return true;
				}
				if ((clipBounds.left + compoundLeft <= cursorX)
						|| (clipBounds.left + compoundLeft + distanceX >= cursorX))
					return true;
				// Otherwise, when the visible start lies right of cursorX and the drag would move
				// it past cursorX, scrollBy is given the gap (clipBounds.left + compoundLeft) -
				// cursorX.
				this.userScrolling = true;
				int range = (clipBounds.left + compoundLeft) - cursorX;
				scrollBy(range, 0);
				return true;
			}
			return true;
		}
	}

	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
	}

	public void onShowPress(MotionEvent e) {
	}

	/**
	 * Moves the cursor to the tapped character on a focused view. Only ACTION_UP events go
	 * further. Multi-line rows come from the touch y plus scroll minus offsetY; single-line taps
	 * are moved by the horizontal shift. Taps below the last line are ignored.
	 */
	public boolean onSingleTapUp(MotionEvent e) {
		if (!(LM.isRalvalorEnabled()))
			return true;

		int action = e.getAction();
		this.touched = true;
		if ((isFocused()) && (action != 0)) {
			if (action != 1)
				return true;
			float f1 = e.getX();
			float fUpY = e.getY();
			int left = getPaddingLeft();
			getPaddingTop();
			int x = (int) f1;
			int lineHeight = (int) (this.lineHeight - this.ascentOffset + 0.5);
			float fUpYPos = fUpY + getScrollY() - offsetY;
			if (!(fUpYPos < 0) || singleLineMode) {
				// Example: touch y 90, scrollY 0, offsetY 10 and a 38-pixel row give row 80 / 38 =
				// 2. This row height leaves out the 2 extra pixels that onDraw adds.
				int calcY = (int) fUpYPos / lineHeight;
				if ((calcY <= this.revUtil.getLineCount() - 1)
						|| singleLineMode) {

					int offset = 0;
					int yPos = calcY;
					int xPos = 0;
					if (singleLineMode) {
						// map the touch point onto the horizontally scrolled text
						yPos = 0;
						// xPos is the distance between the visible start and the text's left edge
						// at cursorX, added to the touch x.
						xPos = clipBounds.left + compoundLeft;
						if (xPos >= cursorX)
							xPos -= cursorX;
						else
							xPos = cursorX - xPos;
						x = x + xPos - compoundLeft;
					}
					// A tap at or left of the padding on the first row goes to offset 0, and an
					// offset of -1 from RevUtil means the end of the text.
					if ((x - xPos) <= left && (yPos == 0)) {
						offset = 0;
					} else {
						offset = this.revUtil.getCursorOffset1(currentText,
								x - left, yPos, contentWidth
										- getPaddingLeft() - getPaddingRight(),
								paint);
					}
					if (offset == -1) {
						offset = currentText.length();
					}
					InputMethodManager manager = (InputMethodManager) getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					SelectionRestoringReceiver localSelectionRestoringReceiver = new SelectionRestoringReceiver(this, getEditableText());
					localSelectionRestoringReceiver.selectionStart = offset;
					localSelectionRestoringReceiver.selectionEnd = offset;

					// A moved cursor stops user scrolling, marks the selection as changed for the
					// next draw and tells the input method about the new selection.
					if (this.cursorPos != offset) {
						this.userScrolling = false;
						this.selectionChanged = true;
						manager.updateSelection(this, offset, offset,
								this.cursorPos, this.cursorPos);
					}
					this.cursorPos = offset;

					Selection.setSelection(getEditableText(), offset);
					invalidate();
				}
			}
			cursorVisible = true;
		}
		return true;

	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		if (!(LM.isRalvalorEnabled()))
			return;
	}

	/**
	 * Runs the context menu actions. The selection is put in order and negatives are raised to 0,
	 * so 5..2 becomes 2..5; an unfocused view acts on the whole text. Unknown ids return false.
	 */
	public boolean onTextContextMenuItem(int id) {
		if (LM.isValid() && LM.isRalvalorEnabled()) {

			int selStart = getSelectionStart();
			int selEnd = getSelectionEnd();
			if (!(isFocused())) {
				selStart = 0;
				selEnd = currentText.length();
			}
			int minPos = Math.min(selStart, selEnd);
			int maxPos = Math.max(selStart, selEnd);
			if (minPos < 0) {
				minPos = 0;
			}
			if (maxPos < 0) {
				maxPos = 0;
			}
			ClipboardManager clipboardmanager = (ClipboardManager) getContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			switch (id) {
			case android.R.id.paste:
				ClipData clp = clipboardmanager.getPrimaryClip();
				String copyTxt = null;
				if (clp != null) {
					ClipData.Item item = null;

					if (clp.getItemCount() > 0)
						item = clp.getItemAt(0);
					if (item != null && item.getText() != null)

						copyTxt = item.getText().toString();
				}

				// The first clip item's text replaces the selection, and the clipboard is then set
				// to an empty plain-text clip.
				if (copyTxt != null) {
					Selection.setSelection(getEditableText(), maxPos);
					getEditableText().replace(minPos, maxPos, copyTxt);
					ClipData nulls = ClipData.newPlainText("", "");
					clipboardmanager.setPrimaryClip(nulls);
				}
				break;
			case android.R.id.switchInputMethod:
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.showInputMethodPicker();
				break;
			case android.R.id.selectAll:
				Selection
						.setSelection(getEditableText(), 0, currentText.length());
				break;
			case android.R.id.cut:
				// An empty selection cuts or copies the whole text; empty text does nothing and
				// still returns true.
				if (minPos == maxPos) {
					minPos = 0;
					maxPos = currentText.length();
				}
				if (minPos == maxPos)
					return true;
				clipboardmanager.setPrimaryClip(android.content.ClipData
						.newPlainText("text",
								currentText.subSequence(minPos, maxPos)));
				Selection.setSelection(getEditableText(), maxPos);
				getEditableText().replace(minPos, maxPos, "", 0, 0);
				break;
			case android.R.id.copy:
				if (minPos == maxPos) {
					minPos = 0;
					maxPos = currentText.length();
				}
				if (minPos == maxPos)
					return true;
				clipboardmanager.setPrimaryClip(android.content.ClipData
						.newPlainText("text",
								currentText.subSequence(minPos, maxPos)));
				Selection.setSelection(getEditableText(), maxPos);
				break;
			case android.R.id.startSelectingText:
				break;
			default:
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Requests focus, shows or hides the keyboard as hideKeyboard says, and hands the event to the
	 * gesture detector. With the feature on it always returns true; with it off the superclass
	 * handles the event and false is returned.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (!(LM.isValid()) || !(LM.isRalvalorEnabled())) {
			super.onTouchEvent(event);
			return false;
		}

		requestFocus();
		this.touched = true;
		// Numeric modes are reset to the number class, keeping the signed and decimal flags.
		if ((this.inputMode == this.numberMode)
				|| (this.inputMode == this.phoneMode || this.inputMode == this.dateMode)) {
			setInputType(InputType.TYPE_CLASS_NUMBER | (getInputType()
					& (InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)));
		}
		this.inputMethod = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (hideKeyboard)
			inputMethod.hideSoftInputFromWindow(getWindowToken(), 1);
		else
			inputMethod.showSoftInput(this, 0);

		this.gestureDetector.onTouchEvent(event);
		return true;
	}

	// Called by SelectionRestoringReceiver once the saved selection is back: shows the keyboard
	// again, unless hideKeyBoard(true) keeps it hidden, as onTouchEvent does.
	void showInputMethod() {
		if (!hideKeyboard)
			((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(this, 0);
		invalidate();
	}

	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (!(LM.isRalvalorEnabled()))
			return;
	}

	/**
	 * Inserts suggestions[index] at the cursor, replacing count characters before it. If the
	 * character before the cursor is a symbol, the letters typed before it are replaced and the
	 * symbol goes after the suggestion. Example: "helo " with the cursor at 5 and suggestion
	 * "hello" replaces 5 characters and gives "hello " with the cursor at 6. A non-symbol
	 * character gives count 0, so the suggestion is just inserted.
	 */
	public void pickSuggestion(int index) {
		if (!(LM.isRalvalorEnabled())) {
			return;
		} else if ((index >= this.suggestions.size())) {
			return;
		}
		int count = 0;
		String str = (String) this.suggestions.get(index);
		char localChar;

		char[] arrayChars = this.currentText.toCharArray();
		if ((this.pendingChars != null) && (this.pendingChars.length > 0)) {
			count = this.pendingChars.length;
		} else {
			localChar = arrayChars[(this.cursorPos - 1)];

			for (int i = 0; i < symbolChars.length; ++i) {
				if (localChar == symbolChars[i]) {
					// collect the word typed before the symbol
					int j = this.cursorPos - 1;
					char[] wordChars = null;
					// If the whole text has an emoticon entry whose element 0 plus element 3
					// equals j, the search stops and wordChars stays null, so nothing is replaced.
					findWord: if (j <= arrayChars.length) {
						String innerStr = new String(arrayChars);
						if (emoticonsManager.isEmoPresent(innerStr)) {
							int arr[][] = emoticonsManager.getEmoIndexes(
									innerStr, true);
							for (int arrIdx = 0; arrIdx < arr.length; arrIdx++) {
								int[] arr1 = arr[arrIdx];
								if ((arr1[0] + arr1[3]) == j) {
									// the symbol ends an emoticon
									break findWord;
								}
							}
						}

						// Walks back over ASCII letters only; j ends at the first non-letter or at
						// 0.
						for (j = this.cursorPos - 1; j > 0; --j)
							if ((((arrayChars[(j - 1)] < 'A') || (arrayChars[(j - 1)] > 'Z'))
									&& ((arrayChars[(j - 1)] < 'a') || (arrayChars[(j - 1)] > 'z')))) {
								break;
							}
						char[] newArr = new char[(this.cursorPos - 1 - j)];
						for (int k = 0; j < this.cursorPos - 1; ++k) {
							newArr[k] = arrayChars[j];
							++j;
						}
						innerStr = new String(newArr);
						// If the collected run holds an emoticon, only the characters after the
						// furthest emoticon end are kept as the word.
						if (emoticonsManager.isEmoPresent(innerStr)) {
							int[] arr1;
							int maxEndIndex = 0;
							int arrSize = 0;
							int arr[][] = emoticonsManager.getEmoIndexes(
									innerStr, true);
							for (int arrIdx = 0; arrIdx < arr.length; arrIdx++) {
								arr1 = arr[arrIdx];
								if ((arr1[0] + arr1[3]) > maxEndIndex) {
									maxEndIndex = (arr1[0] + arr1[3]);
								}
							}
							arrSize = newArr.length - maxEndIndex;
							if (arrSize > 0) {
								wordChars = new char[arrSize];
								for (int k = 0; maxEndIndex < newArr.length; ++k) {
									wordChars[k] = newArr[maxEndIndex];
									++maxEndIndex;
								}
							}
						} else {
							wordChars = newArr;
						}
					}
					this.pendingChars = wordChars;
					if (this.pendingChars != null) {
						count = this.pendingChars.length + 1;
						localChar = arrayChars[(this.cursorPos - 1)];
						str = new StringBuilder(String.valueOf(str))
								.append(localChar).toString();
					}
					break;
				}
			}
		}

		// Shifting left by count removes the replaced characters before the cursor; the new array
		// then gets the prefix, the suggestion and the rest.
		for (int i = this.cursorPos; i < arrayChars.length; ++i) {
			arrayChars[(i - count)] = arrayChars[i];
		}

		this.cursorPos -= count;

		char[] nwArr = new char[this.currentText.length() - count
				+ str.length()];
		System.arraycopy(arrayChars, 0, nwArr, 0, this.cursorPos);
		System.arraycopy(str.toCharArray(), 0, nwArr, this.cursorPos,
				str.length());
		System.arraycopy(arrayChars, this.cursorPos, nwArr, this.cursorPos
				+ str.length(), this.currentText.length() - count
				- this.cursorPos);

		int newPos = this.cursorPos + str.length();
		this.cursorPos = newPos;

		// Goes through the overridden setText, which merges vowel signs, filters and moves the
		// selection to the end. The selection is set to newPos only if showSoftInput reports
		// success.
		this.setText(new String(nwArr));
		InputMethodManager localInputMethodManager = (InputMethodManager) this
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		SelectionRestoringReceiver localSelectionRestoringReceiver = new SelectionRestoringReceiver(
				this, getEditableText());
		localSelectionRestoringReceiver.selectionStart = newPos;
		localSelectionRestoringReceiver.selectionEnd = newPos;

		if (this.cursorPos != newPos) {
			localInputMethodManager.updateSelection(this, newPos, newPos,
					this.cursorPos, this.cursorPos);
		}
		this.cursorPos = newPos;

		if (localInputMethodManager.showSoftInput(this, 0,
				localSelectionRestoringReceiver)) {
			Selection.setSelection(getEditableText(), newPos);
		}
		invalidate();
	}

	/**
	 * Positions below 0 or past the text length are ignored: 10 in a 6-character text changes
	 * nothing.
	 */
	public void setCursor(int position) {
		if (!(LM.isRalvalorEnabled()) || (position < 0)
				|| (position > getText().length()))
			return;

		this.cursorPos = position;

		new SelectionRestoringReceiver(this, getEditableText());
		Selection.setSelection(getEditableText(), position);
	}

	/**
	 * The same filters also feed applyFilters, which setText uses for currentText.
	 */
	public void setFilters(InputFilter[] filters) {
		super.setFilters(filters);
		if (!(LM.isRalvalorEnabled()))
			return;
		this.inputFilters = filters;
	}

	public void setFocus() {
		requestFocus();
		if (!(LM.isRalvalorEnabled()))
			return;
	}

	/**
	 * With the feature on, only currentText changes, cut to maxLength: "abcdefg" with maxLength 5
	 * becomes "abcde".
	 */
	public void setString(String str) {
		if (!LM.isRalvalorEnabled()) {
			this.setText(str);
			return;
		}

		if ((maxLength > 0) && (str.length() > maxLength))
			str = str.substring(0, maxLength);
		currentText = str;
	}

	/**
	 * Before passing text to the superclass, it merges Kannada vowel sign sequences into single
	 * characters, runs the filters to get currentText, and afterwards moves the selection and
	 * cursorPos to the end of the filtered text. Empty text skips all of this.
	 */
	public void setText(CharSequence text,
			TextView.BufferType type) {
		CharSequence filtered = null;
		if (!(LM.isValid()) || !(LM.isRalvalorEnabled())) {
			super.setText(text, type);
			return;
		}
		if (text.length() > 0) {
			String str = text.toString();
			char[] charArray = str.toCharArray();
			int len = charArray.length;
			// combine Kannada vowel sign sequences into their single-character forms
			for (int i = 0; i < len;) {
				// A three-character sequence at i becomes one character, moving the rest left by
				// 2; a matching two-character pair at i becomes one, moving the rest left by 1. i
				// then moves on by one, so a 5-character text holding one three-character sequence
				// ends with len 3.
				int tmpIdx = i + 1;
				int tmpI = i + 2;
				if ((tmpI < len) && (charArray[i] == '\u0cc6')
						&& (charArray[tmpIdx] == '\u0cc2')
						&& (charArray[tmpI] == '\u0cd5')) {
					charArray[i] = '\u0ccb';
					tmpIdx = i + 1;
					for (tmpI = i + 3; tmpI < len; ++tmpIdx) {
						charArray[tmpIdx] = charArray[(tmpI)];
						tmpI++;
					}
					len = len - 2;
					tmpIdx = i + 1;
				}
				if (tmpIdx < len) {
					char c1 = charArray[i];
					if ((c1 == '\u0cbf')
							&& (charArray[(tmpIdx)] == '\u0cd5')) {
						charArray[i] = '\u0cc0';
						tmpIdx = i + 1;
						for (; tmpIdx + 1 < len; ++tmpIdx) {
							charArray[tmpIdx] = charArray[(tmpIdx + 1)];
						}
						len = len - 1;
					} else if ((c1 == '\u0cc6')
							&& (charArray[(tmpIdx)] == '\u0cc2')) {
						charArray[i] = '\u0cca';
						tmpIdx = i + 1;
						for (; tmpIdx + 1 < len; ++tmpIdx) {
							charArray[tmpIdx] = charArray[(tmpIdx + 1)];
						}
						len = len - 1;
					} else if ((c1 == '\u0cc6')
							&& (charArray[(tmpIdx)] == '\u0cd5')) {
						charArray[i] = '\u0cc7';
						tmpIdx = i + 1;
						for (; tmpIdx + 1 < len; ++tmpIdx) {
							charArray[tmpIdx] = charArray[(tmpIdx + 1)];
						}
						len = len - 1;
					} else if ((c1 == '\u0cc6')
							&& (charArray[(tmpIdx)] == '\u0cd6')) {
						charArray[i] = '\u0cc8';
						tmpIdx = i + 1;
						for (; tmpIdx + 1 < len; ++tmpIdx) {
							charArray[tmpIdx] = charArray[(tmpIdx + 1)];
						}
						len = len - 1;
					}
				}
				++i;
			}
			// A new string is built only if something was merged; otherwise the original string is
			// kept.
			if (len < charArray.length) {
				text = new String(charArray, 0, len);
			} else {
				text = str;
			}
			filtered = this.applyFilters(text);
			this.currentText = filtered.toString();
			textChanged = true;
		}
		super.setText(text, type);
		// filtered is null only for empty text, so the selection is left alone then.
		if (filtered != null) {
			setSelection(filtered.length());
			setCursor(getSelectionEnd());
		}
	}

	public void setText(String myText, int position) {
		setText(myText);
		setCursor(position);
	}

	/**
	 * paint is null when the feature was off at construction, so only the field and the superclass
	 * colour change.
	 */
	public void setTextColor(int color) {
		super.setTextColor(color);
		this.textColor = color;
		if (this.paint == null)
			return;
		paint.setColor(color);
	}

	/**
	 * Adds 5 to the size and keeps a fifth more as baseTextSize: 15 becomes 20 on the paint and 24
	 * as baseTextSize.
	 */
	public void setTextSize(int size) {
		super.setTextSize(size + 5);
		if (this.paint == null)
			return;
		paint.setTextSize(size + 5);
		baseTextSize = (size + 5) + (size + 5) / 5.0F;
	}
}
