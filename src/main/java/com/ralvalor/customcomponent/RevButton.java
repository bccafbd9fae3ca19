/*
 * Takes over Button's text rendering when LM.isValid() and LM.isRalvalorEnabled() both hold. The
 * string is kept in the text field and measured and drawn through a RevUtil instance. setText and
 * append run the string through the filters and store it. They pass the base view an empty buffer
 * unless a typeface was given, and they raise needsRecalc. onDraw recomputes truncation, position
 * and marquee only while that flag is set; otherwise it repaints at the saved textX and textY.
 * onMeasure sizes the view from the same font metrics and line counts. Focus, size and padding
 * changes reset the marquee or request recalculation.
 */
package com.ralvalor.customcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.ralvalor.common.RevConstants;
import com.ralvalor.common.RevUtil;
import com.ralvalor.lm.LM;

/**
 * Button that, when LM.isValid() and LM.isRalvalorEnabled() both hold, keeps its text in its own
 * field and draws it through RevUtil.
 */
public class RevButton extends Button {
	private RevUtil util;
	/**
	 * The string this view draws and returns from getText in Ralvalor mode. When no typeface is
	 * set, the base TextView holds only an empty buffer.
	 */
	private String text = "";
	private int textX;
	private int textY;
	private int height;
	private int width;
	private int paddingTop;
	private int paddingLeft;
	private int paddingRight;
	private int paddingBottom;
	private float ascent;
	private float descent;
	private char[] textChars;
	private InputFilter[] filters;
	private Drawable leftDrawable = null;
	private Drawable rightDrawable = null;
	private Paint paint;
	private int textColor = 0;
	private float textSize = -1;
	private int textStyle = 0;
	/**
	 * Holds -1 unless a typeface attribute was read. Any value of 0 or more leaves the text in the
	 * base view: onDraw returns early and setText passes the text on to super.
	 */
	private int typeface = -1;
	private TextUtils.TruncateAt ellipsize;
	private int maxLines = -1;
	private int lines = -1;
	private boolean singleLine = false;
	private MarqueeHandler marquee;
	/**
	 * Static, so every RevButton shares this value. onDraw sets it to the text width measured
	 * before the marquee spaces are added.
	 */
	static float marqueeDistance;
	public boolean marqueeStart = false;
	private int marqueeRepeatLimit = 1;

	private int gravity;
	/**
	 * Set by text, size, padding and focus changes. onDraw redoes measurement, truncation and
	 * placement only while it is true, then clears it.
	 */
	private boolean needsRecalc = false;
	private int textWidth = 0;
	private int measuredWidth;
	private Drawable[] compoundDrawables;

	public RevButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// When Ralvalor is disabled, the constructor returns here and leaves util and paint null.
		// The setters therefore check for null or for the flag before touching them.
		if (!LM.isRalvalorEnabled())
			return;
		if (!RevUtil.isInit())
			RevUtil.initData(context);
		util = new RevUtil();
		// The base constructor may call setText before this class's field initialisers run. Those
		// initialisers reset text to "", but textChars has no initialiser and keeps what setText
		// stored, so the string is rebuilt from it.
		if (textChars != null)
			text = new String(textChars);
		paint = this.getPaint();
		initTextState();
	}

	public RevButton(Context context, AttributeSet attrs) {

		super(context, attrs);
		if (!LM.isRalvalorEnabled())
			return;
		if (!RevUtil.isInit())
			RevUtil.initData(context);
		util = new RevUtil();

		int count = 0;
		String attributeName;
		String attributeValue;

		if (textChars != null)
			text = new String(textChars);
        
		paint = this.getPaint();
		
		count = attrs.getAttributeCount();
		for (int i = 0; i < count; i++) {
			attributeName = attrs.getAttributeName(i);
			attributeValue = attrs.getAttributeValue(i);
			if (attributeName.equals("text")) {
				String s = attrs.getAttributeValue(i);
				// Only literal text is taken. A value starting with '@', such as a resource
				// reference, keeps whatever the base constructor's setText left.
				if (!TextUtils.isEmpty(s) && s.charAt(0) != '@')
					text = s;
			}
			if (attributeName.equals("textColor"))
				textColor = attrs.getAttributeIntValue(i, -1);
			if (attributeName.equals("textSize"))
				textSize = attrs.getAttributeIntValue(i, 0);
			if (attributeName.equals("textStyle"))
				textStyle = attrs.getAttributeIntValue(i, 0);
			if(attributeName.equals("singleLine")){
				singleLine = attrs.getAttributeBooleanValue(i, false);
			}
			if (attributeName.equals("typeface")) {
				// Integer.parseInt throws NumberFormatException if the attribute value is not a
				// plain integer. The same holds for marqueeRepeatLimit, lines and maxLines.
				typeface = Integer.parseInt(attrs.getAttributeValue(i));
			}

			
			if (attributeName.equals("marqueeRepeatLimit"))
				marqueeRepeatLimit = Integer.parseInt(attributeValue);
			
			if (attributeName.equals("lines")) {
				lines = Integer.parseInt(attributeValue);
			}

			if (attributeName.equals("maxLines")) {
				maxLines = Integer.parseInt(attributeValue);
			}

		}
		initTextState();
	}

	/**
	 * Copies the base TextView state into the fields; it runs from each constructor when Ralvalor
	 * is enabled.
	 */
	private void initTextState() {
		setString(this.getText().toString());
		ellipsize = this.getEllipsize();
		try {
			// Catches NoSuchMethodError so that platform versions without TextView.getMaxLines
			// still finish initialisation.
			int tmpmax = this.getMaxLines();
			if (tmpmax != -1) {
				this.maxLines = tmpmax;
				if (util != null)
					util.setMaxLines(true);
			}
		} catch (NoSuchMethodError nsme) {
			nsme.printStackTrace();
		}
		// With an explicit typeface, the base view draws the text, so the enlarged paint and
		// RevUtil style setup below are skipped.
		if (typeface > 0) {
			// 1 = sans, 2 = serif, 3 = monospace
			this
					.setTypeface(
							(typeface == 1 ? Typeface.SANS_SERIF
									: typeface == 2 ? Typeface.SERIF
											: typeface == 3 ? Typeface.MONOSPACE
													: null), textStyle);
			return;
		}
		if (!LM.isValid())
			return;
		// Enlarges the base text size by a fifth, so 20 becomes 24, and stores the result in
		// textSize.
		paint.setTextSize(textSize = paint.getTextSize()
				+ paint.getTextSize() / 5);
		paint.setColor(textColor = this.getCurrentTextColor());
		paint.setAntiAlias(true);
		refreshFontMetrics();
		if (!singleLine && maxLines > 0)
			util.setMaxLines(true);
		util.setStyle(textStyle);
	}

	private void refreshFontMetrics() {
		FontMetrics fm = new FontMetrics();
		// Without an explicit typeface this measures with RevConstants.getTypeFace(100), replacing
		// the paint's current typeface; an explicit one keeps the face initTextState chose.
		if (typeface <= 0)
			paint.setTypeface(RevConstants.getTypeFace(100));
		paint.getFontMetrics(fm);
		this.descent = fm.descent;
		this.ascent = fm.ascent;
		// Gives util the negative ascent and positive descent, which it uses for line spacing.
		util.setFontSpacings(this.descent, this.ascent);

	}

	public RevButton(Context context) {

		super(context);
		if (!LM.isRalvalorEnabled())
			return;
		if (!RevUtil.isInit())
			RevUtil.initData(context);
		util = new RevUtil();
		paint = this.getPaint();
		initTextState();

	}


	@Override
	public void append(CharSequence text, int start, int end) {
		if (!LM.isValid() || !LM.isRalvalorEnabled()) {
			super.append(text, start, end);
			return;
		}
		// Copies the current text and then chars start to end-1 of the argument. For example, "ab"
		// with "xyz", 1, 3 becomes "abyz".
		textChars = new char[this.text.length() + (end - start)];
		int i = 0;
		for (; i < this.text.length(); i++) {
			textChars[i] = this.text.charAt(i);
		}
		while (i < textChars.length) {
			textChars[i++] = text.charAt(start++);
		}
		this.text = new String(textChars);
		needsRecalc = true;
		// Goes back through setText so the filters apply to the combined string and the base
		// buffer stays empty.
		setText(this.text);
	}

	@Override
	public CharSequence getText() {
		if (!LM.isValid() || !LM.isRalvalorEnabled()) {
			return super.getText();
		}
		return text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!LM.isValid() || !LM.isRalvalorEnabled())
			return;
		// With an explicit typeface the base view holds the text and has drawn it already.
		if (typeface >= 0)
			return;
		gravity = this.getGravity();
		width = this.getWidth();
		height = this.getHeight();
		paddingTop = this.getCompoundPaddingTop();
		paddingLeft = this.getCompoundPaddingLeft();
		paddingRight = this.getCompoundPaddingRight();
		paddingBottom = this.getCompoundPaddingBottom();
		int availWidth = width - paddingLeft - paddingRight;

		if (needsRecalc) {
			// Truncation and marquee padding go to the drawn copy; text keeps the full string.
			String shown = text;
			textWidth = (int) util.measureText(text, paint);
			needsRecalc = false;
			// Single-line truncation happens only when the measured width exceeds the space
			// between the compound paddings.
			if (ellipsize != null && singleLine && textWidth > availWidth) {
				if (ellipsize == TruncateAt.START
						|| ellipsize == TruncateAt.MIDDLE
						|| ellipsize == TruncateAt.END) {
					shown = util.getTruncatedText(text, paint, width
							- paddingLeft - paddingRight, ellipsize,
							singleLine, false);
				} else if (ellipsize == TruncateAt.MARQUEE
						&& this.isFocused() && !marqueeStart) {
					marqueeStart = true;
					// Two spaces are appended to the drawn copy, while marqueeDistance keeps the
					// width measured before they were added.
					shown = text + "  ";
					marqueeDistance = textWidth;
					util.prepareMarqueedText(shown, paint);
					if (marquee == null)
						marquee = new MarqueeHandler(this);
					marquee.start(marqueeRepeatLimit);
				}
			}
			// Multi-line text with any ellipsize value is truncated at its end.
			if (ellipsize != null && !singleLine) {
				shown = util.getTruncatedText( text, paint, width
						- paddingLeft - paddingRight, TruncateAt.END,
						singleLine,true );
			}
			// Single-line text is laid out with width 0; multi-line text wraps to the space
			// between the paddings.
			if(singleLine)
				util.updateData(shown, 0, paint);
			else
				util.updateData(shown, width- paddingLeft - paddingRight, paint);
			refreshFontMetrics();
			// Each line takes descent minus ascent plus 2.5 pixels. With ascent -18 and descent 5
			// that is 25.5, so two lines give temp = 51.
			float lHeight = descent - ascent + 0.5f + 2.0f;
			int temp = (int) (util.getLineCount() * lHeight);
			// textY is a baseline. paddingTop - ascent places the top of the first line at
			// paddingTop, and that is the fallback when the text block does not fit.
			if (temp <= height - paddingBottom- paddingTop) {
				int gravityConst = gravity & Gravity.VERTICAL_GRAVITY_MASK;
				if (gravityConst == Gravity.CENTER_VERTICAL) {
					// Example: height 100, both paddings 10 and temp 51 give 40 + 10 - 25 = 25,
					// and subtracting ascent -18 gives 43. Since 43 > 28 and 43 + 51 - 18 = 76 <
					// 90, textY = 43.
					int temp1 = (height - paddingTop - paddingBottom) / 2 + paddingTop - temp / 2;
					temp1 -= ascent;
					if (temp1 > (int) (paddingTop - ascent)
							&& temp1 + temp + ascent < height - paddingBottom)
						textY = temp1;
					else {
						// A centred block that would pass the bottom padding is pushed up to end
						// at it; otherwise it is pinned to the top.
						if (temp1 + ascent + temp > height - paddingBottom)
						{
							textY = (int) (height - temp - paddingBottom - ascent);
						}
						else
							textY = (int) (paddingTop - ascent);
					}
				} else if (gravityConst == Gravity.BOTTOM) {
					// Bottom gravity ends the block at the bottom padding, but never starts it
					// above the top one.
					textY = (int) (height - temp - paddingBottom - ascent);
					if (textY <= (int) (paddingTop - ascent))
						textY = (int) (paddingTop - ascent);
				} else
					textY = (int) (paddingTop - ascent);
			} else
				textY = (int) (paddingTop - ascent);

			int gravityConst = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
			if (!marqueeStart) {
				if (gravityConst == Gravity.CENTER_HORIZONTAL) {
					// Horizontal centring starts from the middle of the available width; drawText
					// also receives the gravity. Single-line overflow without ellipsize centres on
					// the whole view instead, so width 100 and textWidth 160 give textX = -30.
					textX = paddingLeft + availWidth / 2;
					if (singleLine) {
						if (ellipsize != TruncateAt.MARQUEE
								|| (isFocused() && marqueeStart)
								|| textWidth <= availWidth) {
							if (textWidth > availWidth && ellipsize == null)
								textX = width / 2 - textWidth / 2;
						} else
							textX = paddingLeft;
					}
				} else if (gravityConst == Gravity.RIGHT) {
					// Right gravity starts from the right padding edge. Single-line text wider
					// than the available space is shifted left by its full width.
					textX = width - paddingRight;
					if (singleLine && textWidth > availWidth)
						textX -= textWidth;
				} else
					textX = paddingLeft;
			} else {
				textX = paddingLeft;
			}

		}

		// Canvas translations add up. The second copy drawn after the pause therefore lands at
		// getWrapOffset() - offset, following the first one.
		if(marquee != null && marquee.isRunning()){
			canvas.translate(-marquee.offset, 0);
			util.drawMarqueedText(textX,textY, canvas, paint);
		}
		else
			util.drawText(text, textX, textY, paint, canvas,availWidth, height, 
					gravity);
		if(marquee != null && marquee.isPastPause()){
			canvas.translate((int)marquee.getWrapOffset(), 0.0f);
			util.drawMarqueedText(textX, textY, canvas, paint);
		}

	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		if (!LM.isValid() || !LM.isRalvalorEnabled())
			return;
		// Losing focus resets a running marquee and clears marqueeStart; either change recalculates
		// on the next draw, so gaining focus starts it.
		if (ellipsize == TruncateAt.MARQUEE) {
			if (focused == false) {
				if (marquee != null && marquee.isRunning())
					marquee.reset();
				marqueeStart = false;
			}
			needsRecalc = true;
			invalidate();

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!LM.isValid() || !LM.isRalvalorEnabled()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int widthsize = 0;
    	int widthmode = MeasureSpec.getMode(widthMeasureSpec);
    	int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    	
    	compoundDrawables = this.getCompoundDrawables();
		// index 0 is the left drawable, index 2 the right one
		if( compoundDrawables[ 0 ] != null )
			leftDrawable = compoundDrawables[ 0 ];
		if( compoundDrawables[ 2 ] != null )
			rightDrawable = compoundDrawables[ 2 ];   		
		
		refreshFontMetrics();
    	
    	//Width Calculation
    	if (widthmode == MeasureSpec.EXACTLY) 
    		widthsize = widthSize;
		else 
		{
			int wid = 0;
			// With an explicit typeface, the base paint measures the text, matching the base view
			// that draws it.
			if( typeface >= 0 )
				wid = (int) this.getPaint().measureText(text) + this.getCompoundPaddingLeft() + this.getCompoundPaddingRight();
			else
				wid = (int) util.measureText( text, paint ) + this.getCompoundPaddingLeft() + this.getCompoundPaddingRight();
			
			widthsize = wid;
			
			if (widthmode == MeasureSpec.AT_MOST)
				widthsize = Math.min(widthsize, widthSize);       
		}

    	measuredWidth = widthsize;
		//Height calculation
		int heightmode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightsize = heightSize;
		int linecount = 1;
		refreshFontMetrics();
		int preferredheight = (int) (descent - ascent + 0.5);
		if (heightmode == MeasureSpec.EXACTLY) {
			heightsize = heightSize;
		} else {

			// Any explicit typeface counts as one line, like singleLine.
			if (singleLine || typeface != -1) {
				linecount = 1;
			} else {
				linecount = util.CountLine(text, paint, measuredWidth
						- this.getCompoundPaddingLeft()
						- this.getCompoundPaddingRight());
			}
			// maxLines and lines each cap the count, and the text is truncated to fit through
			// util.truncateOverFlow.
			if (maxLines > 0 && linecount > maxLines) {
				util.truncateOverFlow(text, measuredWidth
						- this.getCompoundPaddingLeft()
						- this.getCompoundPaddingRight(), paint, maxLines, true);
				
		
				linecount = maxLines;
			}
			if (lines > 0 && linecount > lines) {

				util.truncateOverFlow(text, measuredWidth
						- this.getCompoundPaddingLeft()
						- this.getCompoundPaddingRight(), paint, lines, true);
				linecount = lines;
			}
			

			// The count is never below the base view's own getLineCount.
			if (linecount < this.getLineCount())
				linecount = this.getLineCount();
			if (ellipsize != null && !singleLine) {
				if (linecount > 2)
					linecount = 2;

			}
			
			// Example: ascent -18 and descent 5 give (int) 23.5 = 23, plus 2 = 25 per line. Three
			// lines with paddings 8 and 8 give 91, and each zero padding adds
			// DEFAULT_PADDING_BUTTON.
			preferredheight += 2;
			heightsize = ((preferredheight) * linecount);
			
			heightsize = heightsize + this.getCompoundPaddingBottom()
					+ this.getCompoundPaddingTop();
			if (this.getCompoundPaddingBottom() == 0) 
					heightsize += RevConstants.DEFAULT_PADDING_BUTTON;
			if (this.getCompoundPaddingTop() == 0) 
				heightsize += RevConstants.DEFAULT_PADDING_BUTTON;
			
			// The AT_MOST cap comes before the drawable checks, so a taller left or right drawable
			// can still raise the height above the limit.
			if (heightmode == MeasureSpec.AT_MOST)
				heightsize = Math.min(heightsize, heightSize);
			
			
			
			if (leftDrawable != null) {
				heightsize = Math.max(heightsize, leftDrawable
						.getMinimumHeight());
			}
			if (rightDrawable != null) {
				heightsize = Math.max(heightsize, rightDrawable
						.getMinimumHeight());
			}
		}
		setMeasuredDimension(widthsize, heightsize);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		if (LM.isRalvalorEnabled())
			RevConstants.UpdateStats();
		return super.onSaveInstanceState();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Runs in both modes; a new size changes the available width for truncation and placement.
		needsRecalc = true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		if (!LM.isValid() || !LM.isRalvalorEnabled())
			return;
		// Only losing window focus acts here. It resets the marquee so that the next draw, if the
		// view is focused, starts it over.
		if (ellipsize == TruncateAt.MARQUEE) {
			if (hasWindowFocus == false) {
				if (marquee != null && marquee.isRunning())
					marquee.reset();
				marqueeStart = false;
				needsRecalc = true;
				invalidate();
			}

		}
	}

	public void setBackground(Bitmap bitmap) {
		if (!LM.isRalvalorEnabled())
			return;

	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}

	@Override
	public void setEllipsize(TruncateAt where) {
		super.setEllipsize(where);
		if (!LM.isRalvalorEnabled())
			return;
		ellipsize = where;
	}

	@Override
	public void setFilters(InputFilter[] filters) {
		super.setFilters(filters);
		if (!LM.isRalvalorEnabled())
			return;
		// Kept so that setText can run each filter itself in Ralvalor mode.
		this.filters = filters;
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		if (!LM.isRalvalorEnabled())
			return;
		this.maxLines = maxlines;
		// util is still null if this runs from the base constructor or after a constructor
		// returned early.
		if (util != null)
			util.setMaxLines(true);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
		needsRecalc = true;
		invalidate();
	}

	@Override
	public void setSingleLine(boolean singleline) {
		super.setSingleLine(singleline);
		if (!LM.isRalvalorEnabled())
			return;
		this.singleLine = singleline;
		if (util != null)
			util.setSingleLine(singleline);
	}

	/**
	 * Delegates to the one-argument setText, so the filters, storage and base buffer handling all
	 * apply.
	 */
	public void setString(String text) {
		setText(text);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if(!LM.isValid() || !LM.isRalvalorEnabled())
		{
			super.setText(text, type);
			return;
		}
		// null is ignored in Ralvalor mode and leaves both the stored text and the base view
		// unchanged.
		if(text == null)
			return;
		// New text stops a marquee scrolling the old one; the next draw starts it again if needed.
		if (marquee != null)
			marquee.reset();
		marqueeStart = false;
		if(text.length() <=0)
		{
			// TextView hands its own empty buffer back when, for example, setSingleLine changes
			// its transformation; that keeps the field, and any other empty text clears it.
			if (text != super.getText())
				this.text = "";
			super.setText(text,type);
			needsRecalc = true;
			return;
		}
		this.text = "";
		CharSequence tmp = text;
		// Every filter is applied in turn to the result of the previous ones; a null result
		// keeps the text unchanged.
		if (filters != null) {
			for (int i = 0; i < filters.length; i++) {
				// Filters see an empty destination, so each judges the new text alone.
				// InputFilter.LengthFilter(5) turns "abcdefg" into "abcde".
				CharSequence filtered = filters[i].filter(tmp, 0, tmp.length(),
						new SpannedString(""), 0, 0);

				if (filtered != null)
					tmp = filtered;
			}
		}

		String string = tmp.toString();
		textChars = new char[tmp.length()];
		int i = 0;
		for (; i < string.length(); i++) {
			textChars[i] = string.charAt(i);
		}
		this.text = new String(textChars);
		// Without a typeface, the base view gets an empty spannable buffer and only RevUtil draws;
		// with one, the base view gets the filtered text.
		if (typeface < 0) {
			super.setText("", BufferType.SPANNABLE);
		} else
			super.setText(tmp, type);
		needsRecalc = true;
	}

	@Override
	public void setTextColor(int color) {
		// paint is this view's own getPaint() and is set only in Ralvalor mode.
		if( paint!= null) {
			paint.setColor( color );
		}
		super.setTextColor(color);
	}

	public void setTextSize(int size) {
		if( paint!= null) {
			paint.setTextSize( size );
			
			FontMetrics fm = new FontMetrics();
			if (typeface <= 0)
				paint.setTypeface(RevConstants.getTypeFace(100));
			paint.getFontMetrics(fm);
			// Unlike refreshFontMetrics, this keeps the larger of top and ascent (negated) and the
			// larger of bottom and descent. With top -20, ascent -18, bottom 5 and descent 4, that
			// gives ascent -20 and descent 5.
			float yAdvance = Math.max(Math.abs(fm.top), Math
					.abs(fm.ascent));
			this.ascent =  ( - 1 ) * yAdvance;
			this.descent = Math.max(Math.abs(fm.bottom), Math
					.abs(fm.descent));
			util.setFontSpacings( this.descent ,this.ascent );
		}
		super.setTextSize(size);
		invalidate();
	}

	@Override
	public void setWidth(int pixels) {
		// Setting max and min width to the same value fixes the width before the base setWidth
		// runs.
		this.setMaxWidth(pixels);
		this.setMinWidth(pixels);     
		super.setWidth(pixels);       
	}

}
