package com.ralvalor.customcomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import com.ralvalor.common.RevConstants;
import com.ralvalor.common.RevUtil;
import com.ralvalor.lm.LM;

/**
 * CheckBox whose text is measured and drawn through RevUtil when Ralvalor
 * rendering is enabled and the device is valid.
 */
public class RevCheckBox extends CheckBox {
	private Paint paint;
	private String text = "";
	private RevUtil util;
	private float textSize;
	private int textColor;
	private int textStyle;
	private char textChars[];
	private int measuredWidth;
	private int measuredHeight;
	private float descent;
	private float ascent;
	private boolean singleLine = false;
	private int typeface = -1;
	private int lines = -1;
	private int maxLines = -1;


	public RevCheckBox(Context context) {
		super(context);

		// When Ralvalor rendering is disabled, paint and util stay null and the view behaves as a
		// plain CheckBox. Every override checks LM.isRalvalorEnabled before it touches them.
		if (!LM.isRalvalorEnabled()) return;

		// The shared RevUtil data is initialised only if RevUtil reports it is not initialised
		// yet.
		if (!RevUtil.isInit()) {
			RevUtil.initData(context);
		}

		// This is the view's own Paint, so size, colour and typeface changes made here also affect
		// what the base CheckBox draws.
		paint = getPaint();
		util = new RevUtil();
		// Update the Font Metrics
		updateFontMetrics();
		applyStyle();
	}

	public RevCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!LM.isRalvalorEnabled()) return;

		if (!RevUtil.isInit()) {
			RevUtil.initData(context);
		}

		paint = getPaint();
		util = new RevUtil();

		// Update the Font Metrics
		updateFontMetrics();

		int count = attrs.getAttributeCount();

		for (int x = 0; x < count; x++) {
			String name = attrs.getAttributeName(x);
			String value = attrs.getAttributeValue(x);

			if (name.equals("text")) {
				String text = attrs.getAttributeValue(x);

				// A value starting with '@' is a resource reference, so the text the base view
				// already resolved is used. super.getText is called because the override returns
				// the field.
				if (text.length() > 0 && text.charAt(0) == '@')
					text = super.getText().toString();

				this.text = text;
			}
			if (name.equals("textColor")) {
				this.textColor = attrs.getAttributeIntValue(x, -1);
			}

			if (name.equals("textSize")) {
				this.textSize = attrs.getAttributeIntValue(x, 0);
			}

			if (name.equals("textStyle")) {
				this.textStyle = attrs.getAttributeIntValue(x, 0);
			}

			if (name.equals("singleLine")) {
				singleLine = attrs.getAttributeBooleanValue(x, false);
			}

			if (name.equals("typeface")) {
				// The value must be a plain integer, or Integer.parseInt throws.
				this.typeface = Integer.parseInt(attrs.getAttributeValue(x));
			}

			if (name.equals("lines")) {
				this.lines = Integer.parseInt(value);
			}

			if (name.equals("maxLines")) {
				this.maxLines = Integer.parseInt(value);
			}
		}
		// The super constructor can call the overridden setText before this class's field
		// initialisers run. After super returns, text is reset to "", but textChars has no
		// initialiser and keeps what setText stored, so the text is restored from it here.
		if (this.textChars != null) {
			this.text = new String(textChars);
		}
		// applying the style to the text
		applyStyle();
	}

	public RevCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (!LM.isRalvalorEnabled()) return;

		if (!RevUtil.isInit()) {
			RevUtil.initData(context);
		}

		paint = getPaint();
		util = new RevUtil();
		// Update the Font Metrics
		updateFontMetrics();
		if (this.textChars != null) {
			this.text = new String(textChars);
		}
		applyStyle();
	}

	/**
	 * Apply the style (text size, text style etc.)
	 */
	private void applyStyle() {
		// Typeface 1, 2 and 3 select sans serif, serif and monospace, and any other positive value
		// selects null. This path returns early, which skips the validity check, the enlargement
		// and the metric update. Typeface 0 and -1 take the custom path.
		if (this.typeface > 0) {
			Typeface t;
			if (this.typeface == 1)
				t = Typeface.SANS_SERIF;
			else if (this.typeface == 2)
				t = Typeface.SERIF;
			else if (this.typeface == 3)
				t = Typeface.MONOSPACE;
			else
				t = null;
			setTypeface(t, this.textStyle);
			return;
		}

		// in case of invalid device lets not proceed for applying style
		if(!LM.isValid()) return;

		// Enlarge the text size by a fifth
		textSize = paint.getTextSize();
		// The size is read back from paint, so each call compounds, for example 20 -> 24 -> 28.8.
		// Any textSize read from attributes is replaced here.
		this.textSize += (this.textSize / 5);
		paint.setTextSize(this.textSize);

		// A textColor read from attributes is replaced by the view's current colour.
		this.textColor = getCurrentTextColor();
		paint.setColor(this.textColor);
		paint.setAntiAlias(true);

		// Update the Font Metrics
		updateFontMetrics();

		util.setStyle(this.textStyle);
	}

	/**
	 * Ascent and descent scale with the text size and typeface, so this must run again after
	 * either one changes.
	 */
	private void updateFontMetrics() {
		Paint.FontMetrics fm = new Paint.FontMetrics();

		// Setting the Typeface in Paint so that Desired Font can be applied.
		paint.setTypeface(RevConstants.getTypeFace(100));

		paint.getFontMetrics(fm);
		descent = fm.descent;
		ascent = fm.ascent;
		util.setFontSpacings(descent, ascent);
	}

	@Override
	public CharSequence getText() {
		// setText leaves the base view empty, so the stored field is the real text whenever custom
		// rendering is active.
		if(!LM.isValid() || !LM.isRalvalorEnabled())
			return super.getText();
		return text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The base view draws the box, and no text because its own text is empty.
		super.onDraw(canvas);

		//if device not valid render as normal
		if(!LM.isValid() || !LM.isRalvalorEnabled()) return;

		// Calculation Start Point for Vertical Alignment for TOP/BOTTOM/CENTER
		int y = 0;
		int paddingBottom = this.getCompoundPaddingBottom();
		int gravity = this.getGravity();
		int width = this.getWidth();
		int height = this.getHeight();
		int x = 0;
		// updating the data to be displayed
		util.updateData(
				text,
				width - getCompoundPaddingLeft() - getCompoundPaddingRight(),
				paint);
		// Ascent is negative. For example, ascent -18 and descent 5 give 25 px per line, and 3
		// lines give 75.
		int textHeight = (int) (descent - ascent) + 2;// height of one line
		int totalHeight = textHeight * util.getLineCount();

		// check whether the Text fits in the view or not
		if (totalHeight <= height
				- this.getCompoundPaddingBottom()
				- this.getCompoundPaddingTop()) {
			// Text will be shown in the view in any manner(TOP, BOTTOM,
			// CENTER)
			switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
				// y is the first baseline. For example, height 100, totalHeight 50 and ascent -18
				// give 50 - 25 + 18 = 43.
				case Gravity.CENTER_VERTICAL:
					// Text is vertically centered within its container.
					y = (int) (height / 2 - totalHeight / 2 - ascent);
					int topY = (int) (getCompoundPaddingTop() - ascent);
					// If the centred block would cross the bottom padding it is pinned to the
					// bottom. If it would cross the top padding it is pinned to the top.
					if (y <= topY || y + totalHeight + ascent >= height
							- paddingBottom) {
						if (y + totalHeight + ascent > height - paddingBottom) {
							y = (int) (height - totalHeight
									- getCompoundPaddingBottom() - ascent);
						} else {
							y = topY;
						}
					}
					y += 1;
					break;

				case Gravity.BOTTOM:
					// first attempting to place the text at bottom than relocating to top if it get outside view
					y = (int) (height - totalHeight
							- getCompoundPaddingBottom() - ascent);
					if (y <= (int) (getCompoundPaddingTop() - ascent))
						y = (int) (getCompoundPaddingTop() - ascent);
					break;

				case Gravity.TOP:
					y = (int) (getCompoundPaddingTop() - ascent);
					break;
				default:
					y = (int) (getCompoundPaddingTop() - ascent);
					break;
			}
		} else {
			// Text will be shown from the top
			y = (int) (getCompoundPaddingTop() - ascent);
		}
		// x is an anchor passed to drawText together with gravity. It is the right edge for RIGHT
		// and the midpoint for CENTER_HORIZONTAL, not the start of the text.
		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.CENTER_HORIZONTAL:
				x = getCompoundPaddingLeft()
						+ ((width - getCompoundPaddingLeft() - getCompoundPaddingRight()) / 2);
				break;

			case Gravity.RIGHT:
				x = width - getCompoundPaddingRight();
				break;

			default:
				x = getCompoundPaddingLeft();
				break;
		}

		util.drawText(
				text,
				x,
				y,
				paint,
				canvas,
				width - getCompoundPaddingLeft() - getCompoundPaddingRight(), height,
				gravity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// check for invalid device
		if (!LM.isValid() || !LM.isRalvalorEnabled()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// Calculate Measuring Width
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
		// Updating Font Metrics
		updateFontMetrics();
		if (specMode == MeasureSpec.EXACTLY) {
			measuredWidth = specSize;
		} else {
			// The width is the unwrapped text width plus compound padding.
			int width = (int) util.measureText(text, paint)
					+ getCompoundPaddingLeft() + getCompoundPaddingRight();

			// The background's minimum width is applied before the AT_MOST cap, so the width
			// never exceeds the spec size.
			Drawable d = getBackground();
			if (d != null) {
				width = Math.max(width, d.getMinimumWidth());
			}
			if (specMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, specSize);
			}
			measuredWidth = width;
		}

		// Calculate Measuring Height
		specMode = MeasureSpec.getMode(heightMeasureSpec);
		specSize = MeasureSpec.getSize(heightMeasureSpec);
		// Updating Font Metrics
		updateFontMetrics();

		//calculating cell height
		int perCellHeight = (int) (descent - ascent);
		if (specMode == MeasureSpec.EXACTLY) {
			measuredHeight = specSize;
		} else {

			int line = util.CountLine(text, paint,
					measuredWidth - getCompoundPaddingLeft() - getCompoundPaddingRight());
			// maxLines and lines each cap the count and truncate the text through util. singleLine
			// then forces one line regardless.
			if (maxLines > 0 && line > maxLines) {
				util.truncateOverFlow(text, measuredWidth - getCompoundPaddingLeft() - getCompoundPaddingRight(), paint, maxLines, false);
				line = maxLines;
			}
			if (lines > 0 && line > lines) {
				util.truncateOverFlow(text, measuredWidth - getCompoundPaddingLeft() - getCompoundPaddingRight(), paint, lines, false);
				line = lines;
			}

			if (singleLine) line = 1;

			//calculating total Height
			perCellHeight = perCellHeight + 4;
			int height = perCellHeight * line + getCompoundPaddingTop()
					+ getCompoundPaddingBottom();

			if (this.getCompoundPaddingBottom() == 0)
				height = height + 5;

			if (this.getCompoundPaddingTop() == 0)
				height = height + 5;

			Drawable d = getBackground();
			if (d != null) {
				height = Math.max(height, d.getMinimumHeight());
			}

			if (specMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, specSize);
			}

			measuredHeight = height;
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * Keeps the text for custom rendering and clears the text of the base view.
	 */
	@Override
	public void setText(CharSequence tempText, BufferType type) {

		// check for invalid device
		if(!LM.isValid() || !LM.isRalvalorEnabled()) {
			super.setText(tempText, type);
			return;
		}

		// Null is ignored and the previous text is kept.
		if (tempText == null) return;

		if (tempText.length() > 0) {
			text = "";
			String newString = tempText.toString();
			textChars = new char[tempText.length()];
			for (int i = 0; i < newString.length(); i++) {
				textChars[i] = newString.charAt(i);
			}
			text = new String(textChars);
			// The base view is given "" so it does not draw the text a second time.
			super.setText("", type);
		} else {
			// TextView hands its own empty buffer back when, for example, setSingleLine changes
			// its transformation; that keeps the field, and any other empty text clears it.
			if (tempText != super.getText())
				text = "";
			super.setText(tempText, type);
		}
	}

	/**
	 * Keeps the text for custom rendering and clears the text of the base view.
	 */
	public void setText(String tempText) {

		// check whether custom rendering is enabled
		if(!LM.isRalvalorEnabled()) super.setText(tempText);
		else{
			// TextView routes setText(CharSequence) to the two-argument override above, whose
			// empty branch hands "" to the base view.
			super.setText("");
			text = tempText;
		}
	}
}
