/*
 * Toggle button that can keep its label in its own fields and measure and draw it through RevUtil.
 * Labels passed to setTextOn and setTextOff are remembered here while the base class gets empty
 * ones. The label for the current state becomes the drawn text, setChecked switches to the other
 * kept label, and setText replaces the label outright. onMeasure computes the width first and
 * stores it, then wraps the text to that width for the height; onDraw places the lines by gravity
 * and padding. When the LM flags fail, these overrides defer to the base class.
 */
package com.ralvalor.customcomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralvalor.common.RevConstants;
import com.ralvalor.common.RevUtil;
import com.ralvalor.lm.LM;

/**
 * Draws its own label over the platform ToggleButton when LM.isValid() and LM.isRalvalorEnabled()
 * both hold.
 */
public class RevToggleButton extends ToggleButton {

	/**
	 * Label that is measured and drawn.
	 */
	private String text = "";
	/**
	 * This field has no initializer, so a value that setText stores while the superclass
	 * constructor runs survives into the constructor body, which rebuilds text from it.
	 */
	private char[] textChars;
	private int typeface = -1;
	private Paint paint;
	private RevUtil util;
	private int textColor;
	private float textSize;
	private int textStyle;
	/**
	 * Holds the last value that getText returned.
	 */
	private String cachedText;
	private float descent;
	private float ascent;
	/**
	 * Label returned by getText, which prefers it over text when it is non-null; setText makes it
	 * share its array with textChars.
	 */
	private char[] stateChars;
	/**
	 * Raw on-label kept for setChecked; it stays null until setTextOn runs while the flags hold.
	 */
	private CharSequence labelOn;
	/**
	 * Raw off-label kept for setChecked; it stays null until setTextOff runs while the flags hold.
	 */
	private CharSequence labelOff;

	public RevToggleButton(Context context) {
		super(context);
		if (!LM.isRalvalorEnabled()) {
			return;
		}
		if (!RevUtil.isInit()) {
			RevUtil.initData(context);
		}
		paint = this.getPaint();
		util = new RevUtil();
		// Both overrides receive "", which keeps the base labels empty; the one for the current
		// state sets text.
		this.setTextOff("");
		this.setTextOn("");
		initFontMetrics();
		applyTextStyle();
	}

	/**
	 * The label is taken from the base class's on or off text for the current state, which
	 * replaces any textChars value. stateChars is copied before the attribute loop, so a "text"
	 * attribute changes what is drawn but not what getText returns.
	 */
	public RevToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!LM.isRalvalorEnabled()) {
			return;
		}
		if (!RevUtil.isInit()) {
			RevUtil.initData(context);
		}
		paint = this.getPaint();
		util = new RevUtil();
		if (textChars != null) {
			text = new String(textChars);
		}

		text = super.isChecked() ? super.getTextOn().toString() : super
				.getTextOff().toString();

		if (text != null) {
			stateChars = new char[text.length()];
			for (int i = 0; i < text.length(); i++)
				stateChars[i] = text.charAt(i);
		}
		initFontMetrics();
		int no_of_attr = attrs.getAttributeCount();
		for (int i = 0; i < no_of_attr; i++) {
			String attr_name = attrs.getAttributeName(i);
			String attr_value = attrs.getAttributeValue(i);
			if (attr_name.equals("text")) {
				String value = attrs.getAttributeValue(i);
				if (value.length() > 0 && value.charAt(0) == '@')
					value = super.getText().toString();
				text = value;
			}
			if (attr_name.equals("textColor"))
				textColor = attrs.getAttributeIntValue(i, -1);
			if (attr_name.equals("textSize"))
				textSize = attrs.getAttributeIntValue(i, 0);
			if (attr_name.equals("textStyle"))
				textStyle = attrs.getAttributeIntValue(i, 0);
			if (attr_name.equals("singleLine")) {
				attrs.getAttributeBooleanValue(i, false);
			}
			if (attr_name.equals("typeface")) {
				// Integer.parseInt throws NumberFormatException if the raw value is not a plain
				// integer.
				typeface = Integer.parseInt(attrs.getAttributeValue(i));
			}
		}
		applyTextStyle();
	}

	/**
	 * This constructor does not read the attributes, so typeface and textStyle keep their
	 * defaults.
	 */
	public RevToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!LM.isRalvalorEnabled()) {
			return;
		}
		if (!RevUtil.isInit()) {
			RevUtil.initData(context);
		}
		paint = this.getPaint();
		util = new RevUtil();
		if (textChars != null) {
			text = new String(textChars);
		}
		initFontMetrics();
		applyTextStyle();
	}

	/**
	 * Always switches the paint to RevConstants.getTypeFace(100) before reading ascent and
	 * descent; when applyTextStyle's typeface branch runs afterwards, it sets the platform
	 * typeface on the view.
	 */
	private void initFontMetrics() {
		Paint.FontMetrics fm = new Paint.FontMetrics();
		paint.setTypeface(RevConstants.getTypeFace(100));
		paint.getFontMetrics(fm);
		descent = fm.descent;
		ascent = fm.ascent;
		util.setFontSpacings(descent, ascent);
	}

	/**
	 * With a positive typeface, the matching platform typeface is applied with textStyle, and
	 * values above 3 pass null. Otherwise, when LM.isValid() holds, the float size grows by a
	 * fifth, for example 24 to 28.8, and the paint takes the current text colour.
	 */
	private void applyTextStyle() {
		if (typeface > 0) {
			Typeface t = null;
			if (typeface == 1) {
				t = Typeface.SANS_SERIF;
			} else if (typeface == 2) {
				t = Typeface.SERIF;
			} else if (typeface == 3) {
				t = Typeface.MONOSPACE;
			}
			this.setTypeface(t, textStyle);

		} else {
			if (!LM.isValid()) {
				return;
			}
			textSize = paint.getTextSize();
			textSize += textSize / 5;
			paint.setTextSize(textSize);
			textColor = this.getCurrentTextColor();
			paint.setColor(textColor);
			paint.setAntiAlias(true);
			initFontMetrics();
			util.setStyle(textStyle);
		}
	}

	/**
	 * A new String is built from stateChars on each call.
	 */
	public CharSequence getText() {
		if (LM.isValid() && LM.isRalvalorEnabled()) {
			cachedText = this.stateChars != null ? new String(this.stateChars) : text;
			return cachedText;
		} else {
			return super.getText();
		}
	}

	/**
	 * Each line is (descent − ascent) + 5 high. With CENTER_VERTICAL, the baseline is height/2 −
	 * block/2 − ascent, clamped to the padded area; BOTTOM rests on the bottom padding; other
	 * gravities start at the top padding. Example: height 80, no padding, ascent −20 and descent 6
	 * give a 31 block and baseY 40 − 15 + 20 = 45.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if (LM.isValid() && LM.isRalvalorEnabled()) {
			int paddingBottom = this.getCompoundPaddingBottom();
			int gravity = this.getGravity();
			int height = this.getHeight();
			int width = this.getWidth();
			util.updateData(text, width - this.getCompoundPaddingLeft()
					- this.getCompoundPaddingRight(), paint);
			int singlelinedes = (int) (descent - ascent) + 5;
			int lineTextHeight = util.getLineCount() * (singlelinedes);
			int baseY = 0;
			if (lineTextHeight <= height - this.getCompoundPaddingBottom()
					- this.getCompoundPaddingTop()) {
				if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
					int baseline = height / 2 - lineTextHeight / 2;
					baseline = (int) (baseline - ascent);
					int min_baseline = (int) (this.getCompoundPaddingTop() - ascent);
					if (baseline <= min_baseline
							|| baseline + lineTextHeight >= height
									- paddingBottom) {
						if (baseline + lineTextHeight > height - paddingBottom) {
							baseline = height - lineTextHeight
									- this.getCompoundPaddingBottom();
							baseline = (int) (baseline - ascent);
							baseY = baseline;
						} else {
							baseY = min_baseline;
						}
					} else {
						baseY = baseline;
					}
				} else {
					if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
						int baseline = (int) (height - lineTextHeight
								- this.getCompoundPaddingBottom() - ascent);
						int min_baseline = (int) (this
								.getCompoundPaddingTop() - ascent);
						if (baseline <= min_baseline) {
							baseline = min_baseline;
							baseY = baseline;
						} else {
							baseY = baseline;
						}
					} else {
						baseY = this.getCompoundPaddingTop();
						baseY = (int) (baseY - ascent);

					}
				}
			} else {
				baseY = this.getCompoundPaddingTop();
				baseY = (int) (baseY - ascent);
			}
			int baseX = getCompoundPaddingLeft();
			int gravityValue = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
			if (gravityValue == Gravity.CENTER_HORIZONTAL) {
				baseX = getCompoundPaddingLeft()
						+ (width - getCompoundPaddingLeft()
								- getCompoundPaddingRight()) / 2;
			} else if (gravityValue == Gravity.RIGHT) {
				baseX = width - getCompoundPaddingRight();
			}
			util.drawText(text, baseX, baseY, paint, canvas, width
					- this.getCompoundPaddingLeft()
					- this.getCompoundPaddingRight(), height
					- this.getCompoundPaddingBottom()
					- this.getCompoundPaddingTop(), gravity);
		}
	}

	/**
	 * Results of the latest onMeasure; the height step wraps the text to measuredWidth.
	 */
	private int measuredWidth;
	private int measuredHeight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (LM.isValid() && LM.isRalvalorEnabled()) {

			int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
			int width;

			if (widthSpecMode == MeasureSpec.EXACTLY) {
				width = widthSpecSize;
			} else {
				// Uses plain padding, not compound padding; the background minimum is applied
				// before the AT_MOST clamp, so the width never exceeds the spec.
				width = (int) util.measureText(text, paint) + (this
						.getPaddingLeft() + this.getPaddingRight());

				Drawable background = this.getBackground();
				if (background != null) {
					int dwidth = background.getMinimumWidth();
					width = Math.max(width, dwidth);
				}
				if (widthSpecMode == MeasureSpec.AT_MOST) {
					width = Math.min(width, widthSpecSize);
				}
			}
			measuredWidth = width;

			int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
			int height;
			// Example: ascent −20 and descent 6 give 28 per line, so 2 lines with no padding
			// measure 56 + 10 = 66.
			int singlelinedes = (int) (descent - ascent) + 2;

			if (heightSpecMode == MeasureSpec.EXACTLY) {
				height = heightSpecSize;
			} else {
				// The width computed just above is used here, so the wrap matches what this pass
				// reports.
				int currentLineCount = util.CountLine(text, paint,
						measuredWidth - this.getCompoundPaddingLeft()
								- this.getCompoundPaddingRight());
				// The larger of RevUtil's count and the base layout's line count is used.
				int lineCount = currentLineCount < this.getLineCount() ? this
						.getLineCount() : currentLineCount;
				height = (singlelinedes ) * lineCount
						+ this.getCompoundPaddingTop()
						+ this.getCompoundPaddingBottom();
				if (this.getCompoundPaddingBottom() == 0) {
					height += 5;
				}
				if (this.getCompoundPaddingTop() == 0) {
					height += 5;
				}

				Drawable background = this.getBackground();
				if (background != null) {
					int dheight = background.getMinimumHeight();
					height = Math.max(height, dheight);
				}

				if (heightSpecMode == MeasureSpec.AT_MOST)
					height = Math.min(height, heightSpecSize);

			}
			measuredHeight = height;
			setMeasuredDimension(measuredWidth, measuredHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * While the flags hold, an empty text is ignored, and the current label and the base text stay
	 * as they are. A non-empty text becomes the label in text, textChars and stateChars, and the
	 * base class gets "".
	 */
	public void setText(CharSequence text, TextView.BufferType type) {
		if (text == null) {
			text = "";
		}

		if (LM.isValid() && LM.isRalvalorEnabled()) {
			if (text.length() > 0) {
				String convText = "";
				this.text = "";
				String onSubstr = text.toString();
				this.textChars = new char[text.length()];
				for (int i = 0; i < onSubstr.length(); i++) {
					textChars[i] = onSubstr.charAt(i);
				}
				convText = new String(textChars);
				this.text = convText;
				// stateChars and textChars now refer to the same array.
				this.stateChars = textChars;
				super.setText("", type);
			}
		} else {
			super.setText(text, type);
		}
	}

	@Override
	public void setTextOff(CharSequence text) {
		// Only the label of the current state replaces text; the other is kept for setChecked.
		// stateChars changes only for non-empty labels.
		if (LM.isValid() && LM.isRalvalorEnabled()) {
			super.setTextOff("");
			if (!isChecked())
				this.text = text.toString();
			labelOff = text;

			if (!isChecked() && text.length() > 0) {
				this.stateChars = new char[text.length()];
				for (int i = 0; i < text.length(); i++) {
					stateChars[i] = text.charAt(i);
				}
			}

		} else {
			super.setTextOff(text);
		}
	}

	/**
	 * Works the same way for the checked state: the base class gets "", labelOn keeps the text,
	 * and the label takes over only while the button is checked.
	 */
	@Override
	public void setTextOn(CharSequence text) {
		if (LM.isValid() && LM.isRalvalorEnabled()) {
			super.setTextOn("");
			if (isChecked())
				this.text = text.toString();
			labelOn = text;

			if (isChecked() && text.length() > 0) {
				this.stateChars = new char[text.length()];
				for (int i = 0; i < text.length(); i++) {
					stateChars[i] = text.charAt(i);
				}
			}

		} else {
			super.setTextOn(text);
		}
	}

	/**
	 * An empty or missing kept label leaves text as it is and skips the redraw.
	 */
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// The base view holds "" for both labels, so the kept label of the new state is drawn.
		CharSequence label = checked ? labelOn : labelOff;
		if (label != null && label.length() > 0) {
			text = label.toString();
			stateChars = text.toCharArray();
			invalidate();
		}
	}

}
