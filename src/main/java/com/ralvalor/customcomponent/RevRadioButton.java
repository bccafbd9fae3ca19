/*
 * Radio button that can keep its label in its own field and measure and draw it through a RevUtil
 * helper, while the base TextView is handed an empty text. Constructors read the text, style,
 * typeface and line-limit attributes, then read font metrics and apply paint styling. setText
 * stores the label in the field. onMeasure computes the width first and stores it in
 * measuredWidth; measureHeight wraps the text to that width to count lines, and onDraw places the
 * lines by gravity and padding. A positive typeface attribute gives the text back to the base
 * class, which then draws it, while measuring stays custom.
 */
package com.ralvalor.customcomponent;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.ralvalor.common.RevConstants;
import com.ralvalor.common.RevUtil;
import com.ralvalor.lm.LM;

/**
 * Draws its own text over the platform RadioButton when LM.isValid() and LM.isRalvalorEnabled()
 * both hold; otherwise it behaves as a plain RadioButton.
 */
public class RevRadioButton extends RadioButton {
	/**
	 * Label that is measured and drawn here; getText returns it while both LM flags hold.
	 */
	private String text = "";
	/**
	 * Typeface attribute: 1 is sans serif, 2 serif and 3 monospace, and -1 means the attribute is
	 * absent; any positive value makes setText and onDraw leave the text to the base class.
	 */
	private int typeface = -1;
	/**
	 * This field has no initializer, so a value that setText stores while the superclass
	 * constructor runs survives; text is reset to "" by its initializer once super() returns.
	 */
	private char [] chars;
    private Paint paint;
    private RevUtil util;
    private int textColor;
    private float textSize;
    private int textStyle;
    private float descent;
    private float ascent;
    /**
     * Limit from the "lines" attribute; -1 or 0 means no cap on the line count that measureHeight
     * uses.
     */
    private int maxLinesAttr = -1;
	/**
	 * Limit from the "maxLines" attribute; it is checked before maxLinesAttr, and the smaller
	 * positive limit wins.
	 */
	private int maxLines = -1;
    /**
     * Minimum height of the last drawable passed to verifyDrawable; it stays 0 until that method
     * runs.
     */
    private int backgroundMinHeight = 0;	
    


	/**
	 * Builds the view in code with no attributes, so typeface stays -1 and applyTextStyle's
	 * paint-styling branch runs when LM.isValid() holds.
	 */
	public RevRadioButton(Context context) {
		super(context); 
        
		// With LM.isRalvalorEnabled() false, paint and util stay null, so every custom path below
		// must check the same flag first.
		if (!LM.isRalvalorEnabled()) {
            return; 
        }
		// Loads RevUtil's shared data only if no earlier view has done so.
		if(!RevUtil.isInit()){
			RevUtil.initData(context);
		}
        // getPaint() returns the TextView's own Paint, so the size, colour and typeface set on it
        // below also change what the base class uses.
        paint = this.getPaint();
        util = new RevUtil();
        // initFontMetrics dereferences both paint and util, so it has to follow the two
        // assignments above.
        initFontMetrics();
        applyTextStyle();
       
	}

	public RevRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs); 
        if (!LM.isRalvalorEnabled()) {
            return; 
        }
        if(!RevUtil.isInit()){
        	RevUtil.initData(context);
        }
        paint = this.getPaint();
        util = new RevUtil();
        initFontMetrics();
        // Attributes are matched by bare name, so the namespace prefix plays no part, and each
        // value is read as its raw string.
        int no_of_attr = attrs.getAttributeCount();
        for(int i=0;i<no_of_attr;i++)
        {
        	String attr_name = attrs.getAttributeName(i);
        	String attr_value= attrs.getAttributeValue(i);
        	if(attr_name.equals("text"))
        	{
        		String value = attrs.getAttributeValue(i);
        		// A value starting with '@' is a resource reference; the base constructor has
        		// already resolved it, so its text is taken from super.getText().
        		if(value.length() > 0 && value.charAt(0) == '@')
        			value = super.getText().toString();
        		text = value;
        	}
        	if(attr_name.equals("textColor"))
        		textColor = attrs.getAttributeIntValue(i, -1); 
        	if(attr_name.equals("textSize"))
        		textSize = attrs.getAttributeIntValue(i, 0); 
        	if(attr_name.equals("textStyle"))
        		textStyle = attrs.getAttributeIntValue(i, 0); 
        	if(attr_name.equals("singleLine"))
        	{
        		attrs.getAttributeBooleanValue(i, false); 
        	}
        	if(attr_name.equals("typeface"))
        	{
				// Integer.parseInt throws NumberFormatException if the raw value is not a plain
				// integer, and that exception escapes the constructor.
				typeface = Integer.parseInt(attrs.getAttributeValue(i));
        	}
        	if(attr_name.equals("lines"))
        	{
        		maxLinesAttr = Integer.parseInt(attr_value);
        	}
        	if(attr_name.equals("maxLines"))
        	{
        		maxLines = Integer.parseInt(attr_value);
        	}
        }  
        // chars is non-null only if setText ran inside the superclass constructor; that text then
        // replaces any "text" attribute value.
        if(chars != null){
        	text = new String(chars);
        }
		
		  applyTextStyle();
	}

	/**
	 * This constructor does not read the attributes, so typeface, textStyle and both line limits
	 * keep their defaults.
	 */
	public RevRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);   
		if (!LM.isRalvalorEnabled()) {
			return;
		}
		if(!RevUtil.isInit()){
			RevUtil.initData(context);
		}
		paint = this.getPaint();
		util = new RevUtil();
		initFontMetrics();
		if(chars != null){
			text = new String(chars);
		}
		applyTextStyle();
	}
	
	/**
	 * An EXACTLY spec returns its size. Otherwise the width is the RevUtil text width plus
	 * compound padding, raised to the minimum widths of the background and the left and right
	 * drawables, then capped by an AT_MOST size. Example: text 80 plus padding 10 and 40 gives
	 * 130, which an AT_MOST spec of 100 cuts to 100.
	 */
	private  int  measureWidth(int  measureSpec)  {  
         int result = 0;  
        try
        {	
	         int specMode = MeasureSpec.getMode(measureSpec);  
	         int specSize = MeasureSpec.getSize(measureSpec);  
	         // Ascent and descent are read again here, because the paint may have changed since
	         // construction.
	         initFontMetrics(); 
	         if  (specMode == MeasureSpec.EXACTLY)  {  
	            result = specSize;  
	        }  else  {  
	        	try{
	        		 result = (int) util.measureText(text, paint);  
	        	}catch(Exception e){
	        		LogInstrumentation.i("measureWidth", "measureText "+e.getMessage());  
	        		result = 0;
	        	}
	        	// A text width that could not be measured counts as 0, so the result is at least
	        	// the padding.
	        	result  += this.getCompoundPaddingLeft() + this.getCompoundPaddingRight();  
	            // The AT_MOST clamp is applied again after the background and drawable widths are
	            // taken into account.
	            if  (specMode == MeasureSpec.AT_MOST)  {  
	                result = Math.min(result,  specSize);  
	            }  
	     
	            try
	            {
		            Drawable background = this.getBackground();
		            if (background != null) 
		            {
		                result = Math.max(result, background.getMinimumWidth());
		            }
		            // getCompoundDrawables orders its array left, top, right, bottom, so indexes 0
		            // and 2 are the side drawables that add to the width.
		            Drawable[] d = this.getCompoundDrawables();
		            if(d != null)
		            {
		                if(d[0] != null)
		                {
		                    result = Math.max(result, d[0].getMinimumWidth());
		                }
		                if(d[2] != null)
		                {
		                	result = Math.max(result, d[2].getMinimumWidth());
		                }
		            }
	            }
	            catch (Exception e) {          
					LogInstrumentation.i("measureWidth", "getBackground "+e.getMessage());
				}
	            if  (specMode == MeasureSpec.AT_MOST)  {
	                result = Math.min(result,  specSize);
	            }
	        }  
        }
        catch (Exception e) {
        	LogInstrumentation.i("measureWidth", "UNKNOWN "+e.getMessage());
		}
        // measureHeight wraps the text to this stored width, so the width has to be measured first
        // in each pass.
        measuredWidth = result;
        return  result;  
   }	
	/**
	 * With a positive typeface, the matching platform typeface is applied with textStyle; for
	 * values above 3, t stays null and only the style is passed. Otherwise, when LM.isValid()
	 * holds, the paint is enlarged by a fifth and takes the view's current text colour.
	 */
	private void applyTextStyle(){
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
			// Example: a 30px text size becomes 30 + 30/5 = 36px.
			textSize = paint.getTextSize();
			textSize += textSize/5;
            paint.setTextSize(textSize);
			textColor = this.getCurrentTextColor();
			paint.setColor(textColor);
			paint.setAntiAlias(true);
			// Ascent and descent grow with the text size, so they must be read again after the
			// resize.
			initFontMetrics();
			util.setStyle(textStyle);
		}
	}
	/**
	 * Results of the latest measure pass; measureHeight reads measuredWidth.
	 */
	private int measuredWidth, measuredHeight;
	/**
	 * EXACTLY returns the spec size. Otherwise, each line gets its rounded descent − ascent plus
	 * 2, and the lines are added to the vertical compound padding, with 5 more for each padding
	 * side that is 0. Example: ascent −28 and descent 8 give 38 per line, so 3 lines with no
	 * padding are 114 + 10 = 124.
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		try
		{
			int specMode = MeasureSpec.getMode(measureSpec);
			int specSize = MeasureSpec.getSize(measureSpec);
			initFontMetrics();
			// Adding 0.5 before the int cast rounds the line height to the nearest pixel instead
			// of truncating it.
			int singlelinedes = (int) ((descent - ascent) + 0.5);
			if (specMode == MeasureSpec.EXACTLY) {
				result = specSize;
			} else {
   			int  n = 1;
				try {
					// Lines are counted at the stored width minus the horizontal compound padding,
					// the same width that onDraw wraps to.
					n = util.CountLine(text, paint, measuredWidth - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight());
					if(maxLines > 0 && n > maxLines){
	    				util.truncateOverFlow(text,  (measuredWidth  - getCompoundPaddingLeft() - getCompoundPaddingRight()), paint, maxLines, false);
	    				n = maxLines;
	    			}
	    	    	if(maxLinesAttr > 0 && n > maxLinesAttr){
	    	    		util.truncateOverFlow(text,  (measuredWidth - getCompoundPaddingLeft() - getCompoundPaddingRight()), paint,  maxLinesAttr, false);
	    	    		n = maxLinesAttr;
	    			}
				} catch (Exception e) {
					LogInstrumentation.i("measureHeight", "CountLine " + e.getMessage());
					// If the line count fails, the height is computed for a single line.
					n = 1;
				}
				result = this.getCompoundPaddingTop() + this.getCompoundPaddingBottom()+ (singlelinedes + 2) * n;
				if (this.getCompoundPaddingBottom() == 0) {
					result += 5;
				}
				if (this.getCompoundPaddingTop() == 0) {
					result += 5;
				}
				if (specMode == MeasureSpec.AT_MOST) {
					// Respect AT_MOST value if that was what is called for by
					// measureSpec
					result = Math.min(result, specSize);
				}
				try
				{
					Drawable background = this.getBackground();
					if (background != null) {
						result = Math.max(result, background.getMinimumHeight());
					}
					else {
						// With no background set, the platform radio-button drawable's minimum
						// height serves as the floor.
						Resources resources = getResources();
						Drawable d = resources
								.getDrawable(android.R.drawable.radiobutton_off_background);
						System.out.println("radiobutton_off_background :: " + d);
						if (d != null) {
							int bh = d.getMinimumHeight();
							result = Math.max(result, bh);

						}
					}
				} catch (Exception e) {
					LogInstrumentation.i("measureHeight", "getBackground " + e.getMessage());
				}
				// The height of the last drawable seen by verifyDrawable is a floor applied before
				// the final AT_MOST clamp.
				result = Math.max(result, backgroundMinHeight);
				if (specMode == MeasureSpec.AT_MOST) {
					result = Math.min(result, specSize);
				}
			}
		}
		catch (Exception e) {
			LogInstrumentation.i("measureHeight", "UNKNOWN "+e.getMessage());
		}
		measuredHeight = result;
		return result;	
	}
	
	/**
	 * Needs paint and util to be set, so it can only run after the constructor has assigned them.
	 * It is called at construction, from applyTextStyle and from each measure pass.
	 */
	private void initFontMetrics() {  
       Paint.FontMetrics fm = new Paint.FontMetrics();  
       // Unless typeface is 1 to 3, every call replaces the paint's typeface with
       // RevConstants.getTypeFace(100); the metrics are taken from the paint's typeface.
       if (typeface < 1 || typeface > 3) {
           paint.setTypeface(RevConstants.getTypeFace(100));
       }
       paint.getFontMetrics(fm); 
       descent = fm.descent;
       ascent = fm.ascent;
       // RevUtil uses these spacings when it wraps and places lines.
       util.setFontSpacings(descent, ascent);
	}  
    /**
     * While both flags hold, the base class may hold an empty string, so the label comes from the
     * field.
     */
    public CharSequence getText() {
        if(LM.isValid() && LM.isRalvalorEnabled() ) {
        	return text;
        } else {
            return super.getText();
        }
    }
    
	/**
	 * The text block is the line count times (descent − ascent). With CENTER_VERTICAL the block is
	 * centered and then pushed inside the padding, and the baseline is the block top − (ascent +
	 * 4); with BOTTOM it sits on the bottom padding but never above the top padding; any other
	 * gravity starts at the top padding. Example: height 100, one line with ascent −28 and descent
	 * 8, and paddingTop 10 give a top of 32 and baseY 56.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas); 
		// With a typeface the base class holds the text and has drawn it already.
		if (typeface > 0)
			return;
		if(LM.isValid() && LM.isRalvalorEnabled()) {
			int paddingTop = this.getCompoundPaddingTop();
			int paddingBottom = this.getCompoundPaddingBottom();
			int gravity = this.getGravity();
			int height = this.getHeight();
			int width = this.getWidth();
			// The text must be rewrapped to the current content width before getLineCount is read.
			util.updateData(text, width - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight(), paint);
			int singlelinedes = (int)(descent - ascent)  ;
			int lineTextHeight = util.getLineCount() * (singlelinedes);
			int baseY;
			// A block taller than the padded area skips gravity and starts at the top padding.
			if (lineTextHeight <= height - paddingBottom - paddingTop) {
				if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
					int baseline = height / 2 - lineTextHeight / 2;
					if (baseline <= paddingTop
							|| baseline + lineTextHeight >= height
									- paddingBottom) {
						// A block that runs past the bottom padding is aligned to it; otherwise it
						// was at or above the top padding and is moved down to it.
						if (baseline + lineTextHeight > height - paddingBottom) {
							baseline = height - lineTextHeight
									- paddingBottom;
						} else {
							baseline = paddingTop;
						}
					}
					baseY = (int) (baseline - (ascent + 4));
					
				} else {
					if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
						int  baseline  =  (int) (height  -lineTextHeight-this.getCompoundPaddingBottom()
								-ascent);  
						int  min_baseline  =  (int) (this.getCompoundPaddingTop()-ascent);  
						if  (baseline  <=  min_baseline)  {  
							baseline  = min_baseline;  
						}
						baseY = baseline;
					} else {
						int top = getCompoundPaddingTop();
						baseY  =  (int) (top-ascent);  
					}
				}
			} else {
				baseY  =  (int) (paddingTop-ascent);  
			}
			// baseX is the left edge, the content center or the right edge, depending on
			// horizontal gravity; drawText receives the gravity along with it.
			int baseX = getCompoundPaddingLeft();
			int gravityValue = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
			if (gravityValue == Gravity.CENTER_HORIZONTAL) {
				baseX = getCompoundPaddingLeft() +
				         (width - getCompoundPaddingLeft() - getCompoundPaddingRight()) / 2;
			} else if (gravityValue == Gravity.RIGHT) {
				baseX = width-getCompoundPaddingRight();
			} 
			
			util.drawText(text, baseX, baseY, paint, canvas,
					width - this.getCompoundPaddingLeft()
							- this.getCompoundPaddingRight(), height, gravity);	
		}
	}
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(LM.isValid() && LM.isRalvalorEnabled()) {
        	 try
        	 {
	            // Java evaluates arguments left to right, so measureWidth stores measuredWidth
	            // before measureHeight reads it.
	            setMeasuredDimension( measureWidth(widthMeasureSpec),  measureHeight(heightMeasureSpec));
        	 }catch (Exception e) {
				LogInstrumentation.i("onMeasure", "onMeasure  "+e.getMessage());
			}
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Keeps the text for custom drawing; unless a typeface is set,
     * the text handed to the base class is left empty.
     */
    @Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// A null text is treated as an empty one in every branch.
		if (text == null) {
			text = "";
		}
		if (LM.isValid() && LM.isRalvalorEnabled()) {
			if (typeface > 0) {
				this.text = text.toString();
				super.setText(text, type);

			} else {

				// The label is copied into chars so that it survives a call made during the
				// superclass constructor; the base class gets "" so that it draws nothing over the
				// custom text.
				if (text.length() > 0) {
					String convText = "";
					this.text = "";
					String onSubstr = text.toString();
					this.chars = new char[text.length()];
					for (int i = 0; i < onSubstr.length(); i++) {
						chars[i] = onSubstr.charAt(i);
					}
					convText = new String(chars);
					this.text = convText;
					super.setText("", type);
				} else {
					// TextView hands its own empty buffer back when, for example, setSingleLine
					// changes its transformation; that keeps the field, and any other empty text
					// clears it.
					if (text != super.getText())
						this.text = "";
					super.setText(text, type);

				}
			}
		} else {
			// With the flags off, the field mirrors the base text, which getText then ignores in
			// favour of super.getText().
			this.text = text.toString();
			super.setText(text, type);
		}

	}
    /**
     * Records the minimum height of each drawable checked here, while the answer itself always
     * comes from the base class.
     */
    protected boolean verifyDrawable(Drawable drawable) {
        if(!LM.isRalvalorEnabled()) {
            return super.verifyDrawable(drawable);
        } else {
            int dwidth = drawable.getMinimumWidth();
            int dheight = drawable.getMinimumHeight();
            backgroundMinHeight = dheight;
             return super.verifyDrawable(drawable);
        }
    }
}
