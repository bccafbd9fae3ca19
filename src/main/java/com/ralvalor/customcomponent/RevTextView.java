/*
 * Extends TextView so that, while LM reports the feature enabled and valid, the text is kept in
 * mDisplayText and measured, truncated, upper-cased and drawn through a RevUtil instance, and
 * TextView itself is handed an empty string. setText, append, focus and size changes set
 * textChanged, and the next onDraw recomputes font metrics, truncation, any marquee and the draw
 * origin, which later draws reuse. onMeasure sizes the view from the same cached text and font
 * spacings. Links that util finds are opened by HandleClick: one link starts an Intent at once,
 * and several raise a context menu whose item ids are indexes back into links.
 */
package com.ralvalor.customcomponent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.ralvalor.common.HPLink;
import com.ralvalor.common.RevConstants;
import com.ralvalor.common.RevUtil;
import com.ralvalor.lm.LM;

import java.util.Vector;

/**
 * Contains implementation of context-smart parsing of text for Email, Url and PhoneNumber.
 * Marquee is manually implemented. Measuring and draw calls are cached for lesser processing.
 */
public class RevTextView extends TextView
{
	/**
	 * Links copied from util on each HandleClick; the context menu and onTextContextMenuItem read
	 * them by index, so they stay null until the first click that finds links.
	 */
	private Vector links;
	private Context appContext;	
	private int gravity;
	/**
	 * Compound paddings (padding plus drawable space), read again on every custom draw.
	 */
	private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
	private int mViewWidth;
	private int mViewHeight;
	/**
	 * Text origin worked out on a textChanged draw and reused by later draws; drawY is a baseline,
	 * so with a negative ascent, paddingTop - ascent puts the top of the glyphs at the padding.
	 */
	private int drawX;
	private int drawY;
	
	// properties
	private int mTextColor = 0;
	/**
	 * -1 until initView replaces it with the enlarged paint size.
	 */
	private float mTextSize = -1F;
	private int mTextStyle = 0;
	/**
	 * Values of zero or less mean no limit; onMeasure applies these only when greater than 0.
	 */
	private int mMaxLines = -1;
	private int mLines = -1;

	private boolean mSingleLine = false;
	private boolean allCaps = false;
	/**
	 * Set when onDraw starts the marquee; setText, append, focus loss and resetMarquee clear it so
	 * the next textChanged draw can start the marquee again.
	 */
	public boolean marqueeStart = false;
	/**
	 * Passed to marquee.start; with -1, focus loss leaves the marquee running.
	 */
	private int marqueeRepeatLimit = 1;
	
	
	// processing bool
	private boolean textChanged = false;

	/**
	 * Static, so every instance shares the width of the most recently started marquee.
	 */
	static float marqueeTextWidth;

	/**
	 * Text width from util.measureText, cached on the last textChanged draw and compared with the
	 * content width to pick truncation and horizontal placement.
	 */
	private int measuredTextWidth = 0;
	
	// helper instances
	private Paint mTextPaint;
	private MarqueeTextHandler marquee;
	/**
	 * Last width chosen by onMeasure; inside onMeasure a local of the same name hides it.
	 */
	private int  measuredWidth;
	private RevUtil util;

	
	/**
	 * Spacings from the paint's font metrics; ascent is negative, as in Paint.FontMetrics, and
	 * both are handed to util.setFontSpacings.
	 */
	private float descent;
	private float ascent;
	
	/**
	 * The text actually shown; onDraw and onMeasure may overwrite it with a truncated, upper-cased
	 * or space-padded form.
	 */
	private String mDisplayText = "";
	private TextUtils.TruncateAt ellipsizeMode;

	private Drawable compoundDrawables[];
	private Drawable drawableLeft = null;
	private Drawable drawableRight = null;
	private InputFilter[] inputFilters;
	private static int capModeNone = 1 ;
	private static int capModeDecimal = 2;
	private static int capModeSigned = 3;
	/**
	 * 0, capSentences, capWords or capCharacters, from the input type flags in initView; only
	 * capCharacters changes the output.
	 */
	private int capMode;
	private static int capCharacters = 3;
	private static int capWords = 2;
	private static int capSentences = 1;
	/**
	 * Char copy of the last text passed to setText; append does not update it.
	 */
	private char mTxt[];
	
	/**
	 * When the feature is disabled this returns right after super, leaving util and mTextPaint
	 * null, so onMeasure falls back to TextView.
	 */
	public RevTextView(Context context)
	{
		super(context);
		if(LM.isRalvalorEnabled() == false)
			return;

		// Application context, used by HandleClick to start activities, which is why it adds
		// FLAG_ACTIVITY_NEW_TASK.
		appContext = context.getApplicationContext();
		// RevUtil's shared data is initialised only once, by the first view that finds it not yet
		// set up.
		if(RevUtil.isInit() == false)
		{
			RevUtil.initData(context);
		}
		
		// Field initializers run only after super(...) returns, so mDisplayText has just been reset to
		// "" even if the overridden setText ran inside the superclass constructor. mTxt has no
		// initializer and still holds that text, so it is copied back here.
		if(mTxt != null)
			mDisplayText = new String(mTxt);
		initView();
	}

	/**
	 * Reads the raw XML attributes by name; when LM is valid, initView later replaces the parsed
	 * text size and colour with values taken from the paint.
	 */
	public RevTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if(LM.isRalvalorEnabled() == false)
			return;

		// Unlike the one-argument constructor, this keeps the context as given.
		appContext = context;
		if(!RevUtil.isInit())
		{
			RevUtil.initData(context);
		}
		
		if(mTxt != null)
			mDisplayText = new String(mTxt);
		
		Typeface testFont = getTypeface();
		if(testFont  != null)
		{
			testFont.isBold();
		}
		// Each matching attribute name overwrites its field; names that match nothing are ignored.
		final int attrCount = attrs.getAttributeCount();
		String name;
		for(int iter = 0; iter < attrCount; iter ++)
		{
			name  = attrs.getAttributeName(iter);
			String value = attrs.getAttributeValue(iter);
			if(name.equals("text"))
			{
				String text = attrs.getAttributeValue(iter);
				// ignore the constant/file storing text like @<id>
				if(text.length() > 0 && text.charAt(0) != 64)
				{
					// initView then reads this back through getText, which returns mDisplayText
					// while valid and enabled, and passes it through setString, so the literal is
					// filtered and TextView is emptied.
					mDisplayText = text;
				}
			}
			if(name.equals("textColor"))
			{
				mTextColor = attrs.getAttributeIntValue(iter, 0xffffffff);
			}
			if(name.equals("textSize"))
			{
				mTextSize =  attrs.getAttributeIntValue(iter, 0);   
			}
			if(name.equals("textStyle"))
			{
				mTextStyle = attrs.getAttributeIntValue(iter, 0);
			}
			if(name.equals("singleLine"))
			{
				mSingleLine = attrs.getAttributeBooleanValue(iter, false);
			}
			if(name.equals("typeface"))
			{
				attrs.getAttributeValue(iter);
			}
			
			if (name.equals("marqueeRepeatLimit")) {
                // Integer.parseInt throws NumberFormatException when the value is not a plain
                // decimal integer, and nothing here catches it.
                marqueeRepeatLimit = Integer.parseInt(value);
            }

			if (name.equals("lines")) {
                mLines = Integer.parseInt(value);
			}

			if (name.equals("maxLines")) {
                mMaxLines = Integer.parseInt(value);
			}

			if (name.equals("textAllCaps")) {
                allCaps = attrs.getAttributeBooleanValue(iter, false);
			}
		}

		initView();
	}
	
	/**
	 * No attributes are parsed here, so the XML-driven fields keep their defaults.
	 */
	public RevTextView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		if(LM.isRalvalorEnabled() == false)
			return;

		if(mTxt != null)
			mDisplayText = new String(mTxt);

		appContext = context;
		if(RevUtil.isInit() == false)
		{
			RevUtil.initData(context);
		}
		initView();
	}

	/**
	 * Runs the filters stored by setFilters over the whole text. For example, with one
	 * InputFilter.LengthFilter(5), "abcdefg" comes back as "abcde", and a second filter would then
	 * see "abcde". With no filters the text is returned unchanged.
	 */
	private CharSequence applyFilters(CharSequence text){
    	CharSequence returnText = text;

		if (inputFilters != null) {
			CharSequence source = text;
			CharSequence filtered = null;
			for (int cntr = 0; cntr < inputFilters.length; cntr++) {
				// Each filter gets the whole text with an empty destination, and works on the
				// result of the filters before it. Null means keep the text as it is.
				filtered = inputFilters[cntr].filter(source, 0, source.length(), new SpannedString(""), 0, 0);

				if (filtered != null) {
					returnText = filtered;
					source = filtered;
				}
			}
		}
		return returnText;
	}

	/**
	 * util and mTextPaint are set on every path; the remaining setup needs the feature enabled,
	 * and the paint, cap-mode and touch setup also need LM.isValid.
	 */
	private void initView()
	{
		util = new RevUtil();
	    // getPaint returns TextView's own paint, so changes here also affect what super draws.
	    mTextPaint = getPaint();	// get the current paint instance
		if(LM.isRalvalorEnabled() == false)
			return;

		// Re-sending the current text through setString applies the filters and, while valid,
		// moves it into mDisplayText.
		String currentText = getText().toString();
		if(currentText != null && currentText.length() > 0)
		{
			setString(currentText);
		}
		
		ellipsizeMode = getEllipsize();

		try{
			// getMaxLines returns -1 when no line-count maximum has been set.
			int newValMax = getMaxLines();
			if (newValMax != -1){
				mMaxLines = newValMax;
				if (util != null) util.setMaxLines(true);
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}

		// Without a valid LM, paint size, colour, cap mode and the touch listener are left as they
		// are.
		if(LM.isValid() == false)
		{
			return;
		}
		
		// enlarge the default text size by a fifth
		float origTextSize = mTextPaint.getTextSize();
		// For example, a 20px paint size becomes 24px.
		mTextSize = origTextSize + origTextSize/5; 
		mTextPaint.setTextSize(mTextSize);
		
		// change default text color
		mTextColor = getCurrentTextColor();
		mTextPaint.setColor(mTextColor);	
		
		// enable anti-aliasing
		mTextPaint.setAntiAlias(true);
		
		// get font metrics
		updateFontMetrics();
		
		// A positive line limit only flags util for multi-line text.
		if(!mSingleLine && (mMaxLines > 0 )) // only for multiline case
		{
			if (util != null) util.setMaxLines(true);
		}
		
		if (util != null) util.setStyle(mTextStyle);
		
		// Links start out not touchable.
		setLinkTouchable(false);
		
		// The checks run in order, so with several cap flags set, CAP_CHARACTERS wins, then
		// CAP_SENTENCES.
		capMode = 0;
		final int type = getInputType();
		final int klass = type & InputType.TYPE_MASK_CLASS;

		switch (klass) {
			case InputType.TYPE_CLASS_TEXT:
				if ((type & InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) == InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) {
					capMode = capCharacters;
				} else if ((type & InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) == InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) {
					capMode = capSentences;
				} else if ((type & InputType.TYPE_TEXT_FLAG_CAP_WORDS) == InputType.TYPE_TEXT_FLAG_CAP_WORDS) {
					capMode = capWords;
				}
				break;
		}

		setOnTouchListener(new TextViewTouchListener(this));
	}

	/**
	 * updates font metrics associated with the textview
	 */
	private void updateFontMetrics()
	{
		Paint.FontMetrics metrics;
		metrics = new Paint.FontMetrics();
		// A new paint is built only when none exists yet, from the stored colour and size.
		if (mTextPaint == null) {
			Paint tempPaint = new Paint();
			tempPaint.setAntiAlias(true);
			tempPaint.setColor(mTextColor);
			tempPaint.setTextSize(mTextSize);
			mTextPaint = tempPaint;
		}
		mTextPaint.setTypeface(RevConstants.getTypeFace(100));
		mTextPaint.getFontMetrics(metrics);
		descent = metrics.descent;
		ascent = metrics.ascent;
		if (util != null) util.setFontSpacings(descent, ascent);
	}
	
	// opens the link held by the text, or offers a menu when there are several
	public void HandleClick()
	{
		// The menu path and the Intent path both rely on the enabled state.
		if(LM.isRalvalorEnabled() == false)
			return;

		if(util == null)
		{
			return;
		}

		if(!clickPending)	// avoid on-click of text-view with text untill after one touch
			return;
		
		LogInstrumentation.i("onClick", "onClick "+mDisplayText);
		// Cleared before dispatch, so a second call does nothing until clickPending is set again.
		clickPending = false;
			
		if(util.isLinkPresent())
		{
			// The list is taken from util afresh on every click, and the context menu reads this
			// copy.
			links = util.getLinks();
			if(links.size()== 0)
				return;
			
			if(links.size() == 1)
			{
				HPLink linkItem = (HPLink)links.firstElement();
				Intent sender = null;
				if(linkItem.getType() == 2)	// phone number
				{
					// For example, "555 0100" becomes "tel:555 0100"; ACTION_DIAL opens the dialer
					// with the number and does not place the call.
					String number = "tel:"+ linkItem.getText();
					sender = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
				}
				else if(linkItem.getType() == 0)	// e-mail
				{
					// ACTION_SEND with a one-element EXTRA_EMAIL array and a text/plain type lets
					// the system pick a mail handler.
					sender = new Intent(Intent.ACTION_SEND);
					
				    // To recipients  
				    String[] mTos = new String[1];  
				    mTos[0] = linkItem.getText();  

				    sender.putExtra(Intent.EXTRA_EMAIL, mTos);

				    sender.setType("text/plain");  
				}
				else if(linkItem.getType() == 1)	// url
				{
					String text = linkItem.getText();
					if(!text.startsWith("https://") && !text.startsWith("http://")){
					   text = "http://" + text;
					}
					
					sender = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
				}
				else
					return;
				
				// Needed because activities are started from the stored context, not from an
				// Activity.
				sender.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// If no installed app handles the Intent, startActivity throws
				// ActivityNotFoundException, and it propagates out of this method.
				appContext.startActivity(sender);
			
			}
			else if (links.size() > 1)
			{
				// Show the Menu
				showContextMenu();
			}
		}
	}
	
	/** append the string at control	 */
	@Override
	public void append(CharSequence text, int start, int end) 
	{
		// Builds the new text by hand. For example, with mDisplayText "ab", text "xyz", start 1
		// and end 3, requiredSize is 4 and the result is "abyz". Nothing is invalidated here; the
		// change appears at the next onDraw, which sees textChanged.
		if(LM.isValid() && LM.isRalvalorEnabled())
		{
			// add mode for ralvalor
			int requiredSize = mDisplayText.length() + (end - start);
			char[] storing = new char[requiredSize];
			int iter = 0;
			
			for(iter = 0; iter< mDisplayText.length(); iter++)
			{
				storing[iter] = mDisplayText.charAt(iter);
			}
			
			for(iter=mDisplayText.length(); iter < requiredSize; iter++)
			{
				// start is advanced once per copied character, so text is read from start up to
				// end - 1.
				storing[iter] = text.charAt(start);
				start++;
			}
			
			mDisplayText = new String(storing);
			textChanged = true;
			
			if(marquee != null && marquee.isRunning())
			{
				marquee.reset();
			}
			// Cleared so the next draw can restart the marquee for the new text.
			marqueeStart =false;
		}
		else
		super.append(text, start, end);
	}
	
	@Override
	public CharSequence getText() 
	{
		// While valid and enabled this returns the display copy, which may already be truncated,
		// upper-cased or end in the two marquee spaces.
		if(LM.isValid() && LM.isRalvalorEnabled())
		{
			return mDisplayText;
		}
		else 
		return super.getText();
	}
	
	@Override
	protected void onCreateContextMenu(ContextMenu menu) 
	{
		// Each item's id is its index in links and its title is the link text; the listener routes
		// the id back through onTextContextMenuItem. Nothing is added while links is still null.
		if(LM.isValid() && LM.isRalvalorEnabled())
		{
			TextViewMenuListener tvml = new TextViewMenuListener();
			if(links == null)
			{
				return;
			}
			for(int iter = 0; iter < links.size(); iter++)
			{
				menu.add(1, iter, 0, ((HPLink)links.elementAt(iter)).getText()).setOnMenuItemClickListener(tvml);
			}
			menu.setHeaderTitle("Select");
		}
		else
			super.onCreateContextMenu(menu);
	}

	/**
	 * HandleClick acts only while this is true and clears it; this class never sets it to true.
	 */
	boolean clickPending = false;

	// A touch stops a running marquee and puts it back at its start, as a focus loss does.
	static void resetMarquee(RevTextView view) {
		if ((view.marquee != null) && (view.marquee.isRunning())) {
			view.marquee.reset();
		}
		view.marqueeStart = false;
	}

	// After the reset the next draw starts the marquee again, from its opening pause.
	static void pauseMarquee(RevTextView view) {
		view.textChanged = true;
		view.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		// super draws the background and compound drawables; while local rendering is on, TextView
		// holds no text, so it draws none.
		super.onDraw(canvas);

		if(LM.isValid() && LM.isRalvalorEnabled())
		{
			// With util or the paint missing, nothing beyond super's output is drawn.
			if(mTextPaint == null|| util == null)
			{
				System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"->util|mTextPaint null- onDraw-> calling super == \n"+util+"\n"+mDisplayText+"\n"+mDisplayText);
				return;
			}
			
			// Geometry is read on every draw, but the layout values below are recomputed only when
			// textChanged is set.
			gravity = getGravity();	// textview properties
			
			mViewWidth = getWidth();
			mViewHeight = getHeight();
				
				mPaddingTop = getCompoundPaddingTop();
				mPaddingLeft = getCompoundPaddingLeft();
				mPaddingRight = getCompoundPaddingRight();
				mPaddingBottom = getCompoundPaddingBottom();
	
				int contentWidth = mViewWidth - mPaddingLeft - mPaddingRight;	//calc content interms of textview's padding
	
			// Later draws skip this block and reuse drawX, drawY and util's stored data.
			if (textChanged) 
			{
				System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> onDraw-> TextChanged == "+mDisplayText);
				// update the cached text measure, line count, marquee etc...
				updateFontMetrics();
				// The width measured here decides below whether single-line text overflows.
				measuredTextWidth = (int)util.measureText(mDisplayText, mTextPaint);// evaluate line metrics
				
				textChanged = false;
				
				// Single-line truncation or marquee happens only when the measured width exceeds
				// the content width.
				if ((ellipsizeMode != null) && (mSingleLine) && (measuredTextWidth > contentWidth)) {
					if (ellipsizeMode == TextUtils.TruncateAt.START || ellipsizeMode == TextUtils.TruncateAt.MIDDLE || ellipsizeMode == TextUtils.TruncateAt.END) {
						// Truncation overwrites mDisplayText itself, so getText returns the shortened
						// text afterwards and the full text is gone until setText is called again.
						mDisplayText = util.getTruncatedText(mDisplayText, mTextPaint, mViewWidth - mPaddingLeft - mPaddingRight, ellipsizeMode, mSingleLine, false);
					} else if (ellipsizeMode == TextUtils.TruncateAt.MARQUEE) {
						if (!marqueeStart) {
							marqueeStart = true;
							// The two trailing spaces become part of mDisplayText and keep the scrolled
							// copy apart from the next one. marqueeTextWidth is measured before
							// they are added and is static, so all instances share the last value.
							if (!mDisplayText.endsWith("  "))
								mDisplayText = (mDisplayText + "  ");

							marqueeTextWidth = measuredTextWidth;
							util.prepareMarqueedText(mDisplayText, mTextPaint);

							if (marquee == null) {
								marquee = new MarqueeTextHandler(this);
							}

							marquee.start(marqueeRepeatLimit);
						}
					}
				}

				// Every multi-line text with any ellipsize mode is truncated with END, whether or
				// not it overflows.
				if ((ellipsizeMode != null) && (!mSingleLine)) {
					mDisplayText = util.getTruncatedText(mDisplayText, mTextPaint, mViewWidth - mPaddingLeft - mPaddingRight, TextUtils.TruncateAt.END, mSingleLine, true);
				}

				// Upper-casing comes after truncation and is stored in mDisplayText.
				if (capMode == capCharacters || allCaps) {
					mDisplayText = mDisplayText.toUpperCase();
				}
			
				// Single-line text is passed a width of 0; multi-line text gets the content width.
				if(mSingleLine)
					util.updateData(mDisplayText,0 ,mTextPaint);
				else
					util.updateData(mDisplayText,mViewWidth - mPaddingLeft - mPaddingRight ,mTextPaint);
				int contentHeight = mViewHeight - mPaddingBottom - mPaddingTop;
				// Each line takes descent - ascent + 0.5 + 3. For example, ascent -20 and descent
				// 5 give 28.5, so two lines give 57.
				float lineSpace = descent - ascent + 0.5f+  Math.abs(3);
				float lineHeight = lineSpace *util.getLineCount();
				int textHeight = (int) lineHeight;
				
				 if (textHeight > contentHeight) drawY = (int)(mPaddingTop - ascent);// text taller than the content area starts at the top
				 else
				 {
					final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
					switch (verticalGravity)
					{
						case Gravity.CENTER_VERTICAL:
						{
							drawY = (int)(mPaddingTop - ascent);
							// Worked case: view height 100, top and bottom padding 10, textHeight
							// 57 and ascent -20 give drawY 30 and centeredY 50 + 10 - 28 + 20 =
							// 52. Since 52 > 30 and 52 + 57 - 20 = 89 < 90, drawY becomes 52, then
							// 53 after the one-pixel offset.
							int centeredY = (int) (mViewHeight / 2 + mPaddingTop - textHeight / 2 - ascent);
							if ((centeredY > drawY) && (centeredY + textHeight + ascent < mViewHeight - mPaddingBottom)){
								drawY = centeredY;
							} else if (centeredY + ascent + textHeight > mViewHeight - mPaddingBottom){
								drawY = (int)(mViewHeight - textHeight - mPaddingBottom - ascent);
							}
							break;
						}

						case Gravity.BOTTOM:
							// Bottom placement is clamped so the text never starts above the top
							// padding.
							drawY = (int)(mViewHeight - textHeight - mPaddingBottom - ascent);
							if(drawY <= (int)(mPaddingTop - ascent)){
								drawY = (int)(mPaddingTop - ascent);
							}
							break;

						case Gravity.TOP:
						default:
							drawY = (int) (mPaddingTop - ascent); // need to agree with the height measured
							break;
					}
					// Only text that fits gets this offset.
					drawY++;	// one pixel offset
				}
				 final int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
					// A started marquee always scrolls from the left padding, so gravity is used
					// only when no marquee is running.
					if (!marqueeStart) {

						switch (horizontalGravity) {
							case Gravity.CENTER_HORIZONTAL:
								drawX = (mPaddingLeft) + contentWidth/2;
								if (mSingleLine) {
									// Overflowing single-line text in MARQUEE mode starts at the
									// left padding.
									if ((ellipsizeMode == TextUtils.TruncateAt.MARQUEE) && (!marqueeStart) && (measuredTextWidth > contentWidth)) {
										drawX = mPaddingLeft;   // overflowing marquee text starts at the left padding
									} else if (measuredTextWidth >= contentWidth) {
										if (ellipsizeMode == null) {
											// For example, a 200px-wide view and 260px of text
											// give drawX 100 - 130 = -30.
											drawX = mViewWidth/2 - measuredTextWidth/2;
										} else {
											Rect rect = new Rect();
											canvas.getClipBounds(rect);
											// With an ellipsize mode set, the centre is measured
											// from the canvas clip's left edge.
											drawX = rect.left + contentWidth/2;
										}
									}
								}
								break;
							case Gravity.RIGHT:
								drawX = mViewWidth - mPaddingRight;
								if (mSingleLine) {
									if (measuredTextWidth > contentWidth) {
										// Overflowing single-line text is shifted left by its full
										// width from the right edge.
										drawX = drawX - measuredTextWidth;
									}
								}
								break;
							default:
								drawX = mPaddingLeft;
								break;
						}
					} else {	// set drawX for scrollable marq text
						drawX = mPaddingLeft;
					}
			}
		 	System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> onDraw-> final drawing == "+mDisplayText);
		 	System.out.println("**********************************************");
			Rect rect = new Rect();
			canvas.getClipBounds(rect);
			System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> onDraw-> final drawing == "+rect.left+"::"+rect.top+"::"+rect.right+"::"+rect.bottom+"//"+mPaddingLeft+"::"+mPaddingTop+"::"+mPaddingRight+"::"+mPaddingBottom);
			System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> onDraw-> final drawing == "+drawX+"::"+drawY);
			System.out.println("**********************************************");
			// While the marquee runs, the canvas is shifted left by the scroll offset and the text
			// util prepared is drawn, not mDisplayText.
			if((marquee != null) && (marquee.isRunning() == true))
			{	
				// move canvas as per marquee offset
				canvas.translate(-marquee.offset ,0);
				util.drawMarqueedText(drawX, drawY, canvas, mTextPaint);
			}
			else
			{
				// Gravity and content width go to util, which draws from the cached origin.
				util.drawText(mDisplayText, drawX, drawY, mTextPaint, canvas, mViewWidth - mPaddingLeft - mPaddingRight, mViewHeight, gravity);
				
			}		 	

			// paint second set of text if required
			if((marquee != null) && (marquee.isPastPause()))
			{
				// Canvas translations add up, so this copy lands at -offset + wrapOffset, after
				// the first one.
				canvas.translate((int)marquee.getWrapOffset(), 0);
				util.drawMarqueedText(drawX, drawY, canvas, mTextPaint);
			}
		}
		else
		{
			System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> onDraw-> calling super == "+mDisplayText);
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
	{
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		
		if(LM.isRalvalorEnabled() == false)
			return;
		
		textChanged = true;
		
		// Any focus change marks the text for recomputing. A marquee is reset only on focus loss,
		// and only when its repeat limit is not -1.
		if(LM.isValid() && (ellipsizeMode == TextUtils.TruncateAt.MARQUEE)){
			if(marqueeRepeatLimit != -1){
				if(!focused){
					if((marquee != null) && (marquee.isRunning())){
						marquee.reset();
					}
					marqueeStart =false;
					textChanged = true;
					invalidate();
				}
			}// else loop infinitely
		}
	}
		
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Falls back to TextView when the feature is off or invalid, or when util or the paint is
		// missing.
		if(LM.isValid() == false || LM.isRalvalorEnabled() == false || util == null || mTextPaint == null)
		{
			System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> onMeasure-> calling super");
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		else
		{
				System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> onMeasure-> calculating locally");
				 final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
				 final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
				 final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
				 final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
				
				compoundDrawables = getCompoundDrawables();
				// getCompoundDrawables returns left, top, right and bottom; only left and right
				// are kept, and a drawable once stored is not cleared when the slot later becomes
				// null.
				if(compoundDrawables[0] != null) this.drawableLeft = compoundDrawables[0];
				if(compoundDrawables[2] != null) this.drawableRight = compoundDrawables[2];

				 int measuredHeight = 0;
				 int measuredWidth = 0;
			
				 updateFontMetrics();
				 // width constant: determine if preferred
				 if(widthSpecMode == MeasureSpec.EXACTLY)
				 {
					 measuredWidth = widthSpecSize;
				 }
				 else
				 {
					 int textCanvasWidth;
					
					// Upper-casing is stored into mDisplayText before measuring, so the measured
					// width matches the drawn text.
					if (capMode == capCharacters || allCaps) {
						mDisplayText = mDisplayText.toUpperCase();
					}
					  
					  // Text width plus left and right compound padding.
					  textCanvasWidth = util == null?(int) getPaint().measureText(mDisplayText):
						  (int) util.measureText(mDisplayText, mTextPaint) + getCompoundPaddingLeft() + getCompoundPaddingRight();	// pad in left/right
					  
					  if(widthSpecMode == MeasureSpec.AT_MOST) 
					  {
						  // AT_MOST caps the width; UNSPECIFIED keeps the full text width.
						  textCanvasWidth = Math.min(textCanvasWidth, widthSpecSize);
					  }
					  measuredWidth = textCanvasWidth;
				 }
				 
				 System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> measureWidth-> Width== "+measuredWidth);
				 
				 this.measuredWidth = measuredWidth;			// save the last known measured width
				 
				 updateFontMetrics();
				 // height constant: determine if preferred
				 if(heightSpecMode == MeasureSpec.EXACTLY)
				 {
					 measuredHeight = heightSpecSize;
				 }
				 else
				 {
					// Truncated to an int, e.g. descent - ascent of 25 gives 25.
					int eachLineHeight = (int)((descent - ascent) + 0.5) ;
					int textCanvasHeight = 0;
					
					if (capMode == capCharacters || allCaps) 
					{
						mDisplayText = mDisplayText.toUpperCase();
					}
					
					int numOfLines = 1; 
					if(!mSingleLine)
						numOfLines =  util.CountLine(mDisplayText, mTextPaint, measuredWidth - getCompoundPaddingLeft() - getCompoundPaddingRight());
					
					// maxLines is applied first and lines second, and each calls
					// util.truncateOverFlow before capping the count.
					if(mMaxLines > 0) 
					{
						if(numOfLines > mMaxLines)
						{
							// chop off text here...
							util.truncateOverFlow(mDisplayText, measuredWidth - getCompoundPaddingLeft() - getCompoundPaddingRight(), mTextPaint, mMaxLines, true);
							numOfLines = mMaxLines;
						}
					}
					
					if(mLines > 0) 
					{
						if(numOfLines > mLines){
							// chop off text here...
							util.truncateOverFlow(mDisplayText, measuredWidth - getCompoundPaddingLeft() - getCompoundPaddingRight(), mTextPaint, mLines, true);
							numOfLines = mLines;
						}
					}
					 
					 // With any ellipsize mode, multi-line height is capped at two lines.
					 if((ellipsizeMode != null) && (!mSingleLine))
					 {
						if(numOfLines > 2)
						 	numOfLines = 2;
					 }
					 // For example, 25px lines, three lines and paddings of 8 give 27 * 3 + 16 =
					 // 97.
					 textCanvasHeight = (eachLineHeight + 2) * numOfLines + getCompoundPaddingBottom() + getCompoundPaddingTop();	// view padding included

					// A default padding is added for each side whose compound padding is 0.
					if (getCompoundPaddingBottom() == 0){	//if padding is not set.
						textCanvasHeight += RevConstants.DEFAULT_PADDING_TEXTVIEW;
					}
					if (getCompoundPaddingTop() == 0){		//if padding is not set.
						textCanvasHeight += RevConstants.DEFAULT_PADDING_TEXTVIEW;
					}
					
					 // The drawable minimum heights below are applied after this clamp, so a tall
					 // drawable can make the height exceed the AT_MOST size.
					 if(heightSpecMode == MeasureSpec.AT_MOST)
						 textCanvasHeight = Math.min(textCanvasHeight, heightSpecSize);
					 
						int textHeight = Math.max(textCanvasHeight, drawableLeft == null ? 0 : drawableLeft.getMinimumHeight());
						
						// keep the right drawable from overlapping
						textHeight = Math.max(textHeight, drawableRight == null ? 0 : drawableRight.getMinimumHeight());
						
					measuredHeight = textHeight;
				 }
				 System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> measureHeight-> Width== "+measuredHeight);
				 setMeasuredDimension(measuredWidth,measuredHeight);
		}
	}//onMeasure

	@Override
	public Parcelable onSaveInstanceState() {
		System.out.println("onSavedInstance");

		// Stats are updated on every state save while the feature is enabled.
		if (LM.isRalvalorEnabled()) RevConstants.UpdateStats();

		return super.onSaveInstanceState();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		// Forces the next draw to redo truncation and placement at the new size.
		textChanged = true;
		invalidate();
		
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTextContextMenuItem(int id) 
	{
		if(LM.isRalvalorEnabled() == false)
			return super.onTextContextMenuItem(id);

		 // Ids below links.size() are taken as link indexes from the custom menu; larger ids go to
		 // TextView's own handling.
		 if(id < links.size())
 		{
			HPLink linkItem = (HPLink)links.elementAt(id);
			Intent sender = null;
			
			if(linkItem.getType() == 2)	// phone number
			{
				String number = "tel:"+ linkItem.getText();
				sender = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
			}
			else if(linkItem.getType() == 0)	// e-mail
			{
				sender = new Intent(Intent.ACTION_SEND);
			      
			    // To recipients  
			    String[] mTos = new String[1];  
			    mTos[0] = linkItem.getText();  

			    sender.putExtra(Intent.EXTRA_EMAIL, mTos);

			    sender.setType("text/plain");  
			}
			else if(linkItem.getType() == 1)	// url
			{
				String text = linkItem.getText();
				if(!text.startsWith("https://") && !text.startsWith("http://")){
				   text = "http://" + text;
				}
				sender = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
			}
			
			// A link of unknown type is consumed without starting anything.
			if(sender == null)
				return true;

			sender.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Unlike HandleClick, this starts the activity from the view's own context.
			getContext().startActivity(sender);
			return true;
		}
		return super.onTextContextMenuItem(id);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		if(LM.isRalvalorEnabled() == false)
			return;

		textChanged = true;

		// Losing window focus resets a MARQUEE view's marquee whatever its repeat limit, unlike
		// onFocusChanged.
		if(LM.isValid() && (ellipsizeMode == TextUtils.TruncateAt.MARQUEE))
		{
			if(hasWindowFocus == false){
				if((marquee != null) && (marquee.isRunning())){
					marquee.reset();
				}
				marqueeStart =false;
				textChanged = true;
				invalidate();
			}
		}
	}

	private class TextViewMenuListener implements MenuItem.OnMenuItemClickListener
	{
		@Override
		public boolean onMenuItemClick(MenuItem item) 
		{
			// Returning false does not consume the click, so the menu system's own handling still
			// runs.
			onTextContextMenuItem(item.getItemId());
			return false;
		}
	}

	public void setBackground(Bitmap bitmap)
	{
		if(LM.isRalvalorEnabled() == false)
			return;
	}
	
	@Override
	public void setBackgroundColor(int color) 
	{
		super.setBackgroundColor(color);
	}
	
	@Override
	public void setEllipsize(TextUtils.TruncateAt where){
		if(LM.isRalvalorEnabled() == true){
			// onDraw reads only this copy to choose truncation or marquee.
			ellipsizeMode = where;
		}
		super.setEllipsize(where);
	}

	@Override
	public void setFilters(InputFilter[] filters) {
		super.setFilters(filters);
		if (LM.isRalvalorEnabled() == true) {
			// Stored filters are applied by applyFilters at the next setText; text already shown
			// is not refiltered.
			this.inputFilters = filters;
		}
	}
	
	public void setLinkTouchable(boolean touchable)
	{
		if(LM.isRalvalorEnabled())
		{
			if(util != null)
			util.setLinkable(touchable);
		}
	}
	
	@Override
	public void setMaxLines(int maxlines) {
		if(LM.isRalvalorEnabled() == true){
			// When called from TextView's constructor, util is still null, and the later field
			// initialiser resets mMaxLines to -1, so initView reads the value again.
			mMaxLines = maxlines;
		}
		if(util != null)	util.setMaxLines(true);
		
		super.setMaxLines(maxlines);
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener)
	{
		super.setOnClickListener(listener);
	}
	
	@Override
	public void setSingleLine(boolean singleLine){
		// When called from TextView's constructor, the field initialiser afterwards resets
		// mSingleLine to false; only the XML parse in the attribute constructor sets it again.
		if(LM.isRalvalorEnabled() == true){
			mSingleLine = singleLine;
		}
		if(util != null)	util.setSingleLine(singleLine);
		super.setSingleLine(singleLine);
	}
	
	public void setString(String text)
	{
		setText(text);
	}

	@Override
	public void setText(CharSequence text, BufferType type) 
	{
		// Null is treated as empty text.
		if(text == null)
			text = "";
		
		if(LM.isValid() && LM.isRalvalorEnabled())
		{
				// Filters run only on non-empty text.
				if(text.length()> 0)
				{
					mDisplayText ="";	// base text
					text = applyFilters(text);// apply filters
					mDisplayText = text.toString();
					mTxt = mDisplayText.toCharArray();
					// While local rendering is on, TextView itself holds "", so super.onDraw draws
					// no text and the copy in mDisplayText is drawn once, by util. Non-empty text only
					// reaches super when rendering is off.
					super.setText("", type);	// text is drawn locally
				}
				else
				{
					mDisplayText = text.toString();
					mTxt = mDisplayText.toCharArray();
					// Empty text goes to TextView at once, so any text TextView held is cleared
					// immediately.
					super.setText(text, type);	// for instant clear/clip
				}

				// Any running marquee is stopped, and textChanged makes the next draw rebuild
				// everything.
				if((marquee != null) && (marquee.isRunning())){
					marquee.reset();
				}
				marqueeStart =false;

				textChanged = true;
				System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> setText-> processing locally == \nmText== "+mDisplayText+"\n text== "+text);
		}
		else
		{
			System.out.println(RevConstants.Log_Tag+RevTextView.class.toString()+getId()+"-> setText-> calling super == "+text);

			// The copy is kept even when local rendering is off, so a later switch to local
			// rendering has the current text.
			mDisplayText = text.toString();
			mTxt = mDisplayText.toCharArray();
			super.setText(text, type);
		}	
	}
	
	@Override
	public void setTextColor(int color) 
	{
		if(mTextPaint != null){
			// The paint is TextView's own, so super.setTextColor affects it too; mTextColor is not
			// updated.
			mTextPaint.setColor(color);
		}
		super.setTextColor(color);
	}
	
	/**
	 * Only the int overload is handled here; float calls go straight to TextView. The font metrics
	 * are taken at the pixel size set here, before super.setTextSize applies its own unit to the
	 * same paint.
	 */
	public void setTextSize(int size) 
	{
		if(mTextPaint != null) 
		{
			mTextPaint.setTextSize(size);
			Paint.FontMetrics metrics;
			metrics = new Paint.FontMetrics();
			mTextPaint.setTypeface(RevConstants.getTypeFace(100));
			mTextPaint.getFontMetrics(metrics);
			// Uses the larger magnitude of top and ascent, negated, e.g. top -22 and ascent -19
			// give -22; the next updateFontMetrics replaces it with the plain ascent.
			ascent = Math.max(Math.abs(metrics.top), Math.abs(metrics.ascent)) * -1;
			float descent = Math.max(Math.abs(metrics.bottom), Math.abs(metrics.descent));
			this.descent = descent;
			if (util != null) util.setFontSpacings(descent, ascent);
		}
		super.setTextSize(size);
		invalidate();
	}

	@Override
	public void setWidth(int pixels) {
		// Setting the maximum and minimum width to the same value fixes the width at pixels.
		setMaxWidth(pixels);
		setMinWidth(pixels);
		super.setWidth(pixels);
	}
}
