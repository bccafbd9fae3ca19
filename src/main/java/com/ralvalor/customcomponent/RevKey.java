/*
 * A Button used as a key whose label is kept in its own field and, unless a typeface attribute of
 * 0 or above was given, measured and drawn through RevUtil with a font from RevConstants enlarged
 * by a fifth. The constructors set up RevUtil's shared data once, give each key its own RevUtil,
 * and pass it the ascent and descent of the chosen font. setText runs the text through the stored
 * input filters and keeps the result, and in custom mode it leaves the base view empty, so the
 * base draw shows only the background and drawables. onMeasure sizes the key for one line of text.
 * onDraw lays the stored text out through updateData, then places and draws it over an optional
 * centred bitmap.
 */
package com.ralvalor.customcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannedString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ralvalor.common.RevConstants;
import com.ralvalor.common.RevUtil;

public class RevKey extends Button {
    /**
     * Refreshed at the start of each custom onDraw and used only as values for that pass.
     */
    private int viewWidth;
    private int viewHeight;

    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;

    private Paint paint;
    private String text = "";
    private int textX;
    private int textY;
    /**
     * Copy of the last non-empty text handled by setText; having no initializer, a value set while
     * the base constructor runs survives field initialisation, unlike text.
     */
    private char textChars[];
    private RevUtil util;
    /**
     * Cached by onMeasure; each is replaced only when a non-null drawable is found at its
     * position.
     */
    private Drawable topDrawable = null;
    private Drawable bottomDrawable = null;
    private Drawable[] drawables;
    private Bitmap bitmap = null;
    /**
     * Kept so setText can apply the filters to the stored text itself.
     */
    private InputFilter[] filters;
    private int gravity;
    private float ascent;
    private float descent;
    private float textSize = -1;
    private int textStyle = 0;
    /**
     * Any value of 0 or above hands measuring and drawing back to the base Button.
     */
    private int typeface = -1;
    private boolean singleLine = false;

    /**
     * Measured instead of the text when the text has at most one character, so such keys all get
     * one common width.
     */
    private String placeholder = "\u0914";


    public RevKey(Context context) {
        super(context);
        if (!RevUtil.isInit()) {
            RevUtil.initData(context);
        }
        util = new RevUtil();
        paint = this.getPaint();
        // This local shadows the field, so the field stays -1 here. The enlargement is applied
        // before ascent and descent are read.
        float textSize = getTextSize();
        paint.setTextSize(textSize + textSize / 5);
        Paint.FontMetrics fm = new Paint.FontMetrics();
        paint.setTypeface(RevConstants.getTypeFace(100));
        paint.getFontMetrics(fm);
        // Ascent is the negative of the larger of |top| and |ascent|, descent the larger of
        // |bottom| and |descent|. Example: top -24, ascent -20, bottom 7, descent 6 gives ascent
        // -24 and descent 7.
        float max = Math.max(Math.abs(fm.top), Math.abs(fm.ascent));
        this.ascent = max * -1;
        this.descent = Math.max(Math.abs(fm.bottom), Math.abs(fm.descent));
        util.setFontSpacings(descent, ascent);
    }

    public RevKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!RevUtil.isInit()) {
            RevUtil.initData(context);
        }

        util = new RevUtil();
        // Field initializers run after the base constructor returns, so text was reset to empty
        // here; textChars still holds what setText stored during base construction.
        if (textChars != null) {
            text = new String(textChars);
        }
        paint = this.getPaint();
        int count = attrs.getAttributeCount();

        for (int x = 0; x < count; x++) {
            final String name = attrs.getAttributeName(x);
            final String value = attrs.getAttributeValue(x);

            if (name.equals("text")) {
                String tmpText = attrs.getAttributeValue(x);
                // Values starting with @ are resource references; they are skipped and text keeps
                // what was restored above.
                if (tmpText.length() > 0 && tmpText.charAt(0) != '@')
                    text = tmpText;
            }

            if (name.equals("textSize")) {
                textSize = attrs.getAttributeIntValue(x, 0);
            }

            if (name.equals("textStyle")) {
                textStyle = attrs.getAttributeIntValue(x, 0);
            }

            if (name.equals("singleLine")) {
                singleLine = attrs.getAttributeBooleanValue(x, false);
            }

            if (name.equals("typeface")) {
                // Integer.parseInt throws NumberFormatException on a non-numeric value.
                this.typeface = Integer.parseInt(value);
            }

        }

        // getText is overridden, so this reads the stored field; setText(String) stores it again
        // and empties the base view.
        String tempText = getText().toString();
        if (tempText.length() > 0) {
            text = tempText;
            setText(tempText);
        }
        util.setStyle(this.textStyle);
        // The size is read from the paint, replacing any value taken from the attributes, then
        // enlarged by a fifth, e.g. 30 becomes 36.
        textSize = paint.getTextSize();
        this.textSize += (this.textSize / 5);
        paint.setTextSize(this.textSize);
        Paint.FontMetrics fm = new Paint.FontMetrics();
        paint.setTypeface(RevConstants.getTypeFace(100));
        paint.getFontMetrics(fm);
        float max = Math.max(Math.abs(fm.top), Math.abs(fm.ascent));
        this.ascent = max * -1;
        this.descent = Math.max(Math.abs(fm.bottom), Math.abs(fm.descent));
        util.setFontSpacings(descent, ascent);
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The base Button draws its own text.
        if (this.typeface >= 0) {
            return;
        }

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paddingTop = this.getCompoundPaddingTop();
        paddingLeft = this.getCompoundPaddingLeft();
        paddingRight = this.getCompoundPaddingRight();
        paddingBottom = this.getCompoundPaddingBottom();
        gravity = this.getGravity();
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        int width = viewWidth - paddingLeft - paddingRight;

        int height = viewHeight - paddingTop - paddingBottom;

        if (bitmap != null) {
            // The bitmap is centred on the whole view, ignoring padding.
            int bTextX = (viewWidth / 2) - (bitmap.getWidth() / 2);
            int bTextY = (viewHeight / 2) - (bitmap.getHeight() / 2);
            canvas.drawBitmap(bitmap, bTextX, bTextY, paint);
        }

        // single line text is laid out without a width limit
        if (singleLine) {
            util.updateData(text, 0, paint);
        } else
            util.updateData(text, width, paint);
        // Line height rounds descent minus ascent to the nearest pixel and adds 2. Example: ascent
        // -20 and descent 6 give 28, so two lines need 56.
        int textHeight = (int) (descent - ascent + 0.5) + 2;
        int totalTextHeight = util.getLineCount() * textHeight;
        // Only text that fits between the paddings follows the vertical gravity; taller text
        // starts at the top padding.
        if (totalTextHeight <= viewHeight - paddingBottom - paddingTop) {
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    // Text is vertically centered within its container.

                    textY = (int) ((viewHeight - paddingTop - paddingBottom) / 2
                            + paddingTop - totalTextHeight / 2 - ascent);
                    // Example: height 100, paddings 10, ascent -20, one line of 28 gives textY =
                    // 40 + 10 - 14 + 20 = 56, below topY 30 and ending at 64 within 90, so it
                    // stays and becomes 58.
                    int topY = (int) (paddingTop - ascent);
                    if (textY <= topY || textY + totalTextHeight + ascent > viewHeight
                            - paddingBottom) {
                        if (textY + totalTextHeight > viewHeight - paddingBottom) {
                            textY = (int) (viewHeight - totalTextHeight
                                    - paddingBottom - ascent);
                        } else {
                            textY = topY;
                        }
                    }
                    textY = textY + 2;

                    break;

                case Gravity.BOTTOM:
                    // The baseline is set so the last line ends at the bottom padding, and it is
                    // clamped to the top baseline if that would rise above it.
                    textY = (int) (viewHeight - totalTextHeight - paddingBottom - ascent);
                    if (textY <= (int) (paddingTop - ascent))
                        textY = (int) (paddingTop - ascent);
                    textY = textY + 2;
                    break;

                case Gravity.TOP:
                    textY = (int) (paddingTop - ascent);
                    break;
                default:
                    textY = (int) (paddingTop - ascent);
                    break;
            }
        } else {
            textY = (int) (paddingTop - ascent);
        }

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                textX = paddingLeft + (viewWidth - paddingLeft - paddingRight)
                        / 2;
                if (singleLine) {
                    int originalLength = util.getLength(0, paint);
                    if (originalLength > (viewWidth - paddingLeft - paddingRight)) {
                        textX -= (originalLength / 2);
                    }
                }
                break;

            case Gravity.RIGHT:
                textX = viewWidth - paddingRight;
                if (singleLine) {
                    int originalLength = util.getLength(0, paint);
                    if (originalLength > (viewWidth - paddingLeft - paddingRight)) {
                        textX -= originalLength;
                    }
                }
                break;

            default:
                textX = paddingLeft;
                break;
        }
        // The content width and height, not the view's, are passed as bounds.
        util.drawText(text, textX, textY, paint, canvas, width, height,
                gravity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (this.typeface >= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // getCompoundDrawables returns left, top, right, bottom, so indices 1 and 3 are the top
        // and bottom drawables.
        drawables = this.getCompoundDrawables();
        if (drawables[1] != null)
            topDrawable = drawables[1];
        if (drawables[3] != null)
            bottomDrawable = drawables[3];
        if (wMode != MeasureSpec.EXACTLY) {
            // The background's minimum width is applied before the AT_MOST cap, so the result
            // never exceeds widthSize.
            int desiredWidth = (int) ((text.length() <= 1) ? util
                    .measureText(placeholder, paint) : util.measureText(text,
                    paint))
                    + this.getCompoundPaddingLeft()
                    + this.getCompoundPaddingRight();
            Drawable d = this.getBackground();
            if (d != null) {
                desiredWidth = Math.max(desiredWidth, d.getMinimumWidth());
            }
            if (wMode == MeasureSpec.AT_MOST) {
                desiredWidth = Math.min(desiredWidth, widthSize);
            }

            widthSize = desiredWidth;
        }
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        paint.setTypeface(RevConstants.getTypeFace(100));
        this.getId();

        // Height covers one line whatever the text length, plus plain rather than compound top and
        // bottom padding.
        int textHeight = (int) (descent - ascent + 0.5);
        if (hMode != MeasureSpec.EXACTLY) {
            textHeight += 2;
            int desiredHeight = textHeight + this.getPaddingTop()
                    + this.getPaddingBottom();

            // Drawable heights and the background's minimum are applied before the AT_MOST cap.
            if (topDrawable != null) {
                desiredHeight += topDrawable.getMinimumHeight();
            }
            if (bottomDrawable != null) {
                desiredHeight += bottomDrawable.getMinimumHeight();
            }
            Drawable d = this.getBackground();
            if (d != null) {
                desiredHeight = Math.max(desiredHeight, d.getMinimumHeight());
            }
            if (hMode == MeasureSpec.AT_MOST) {
                desiredHeight = Math.min(desiredHeight, heightSize);
            }
            heightSize = desiredHeight;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setDrawable(int drawableId) {
        // Decodes the resource now; onDraw draws it centred on each pass.
        bitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), drawableId);
    }

    public void setDrawable(Bitmap mBitmap) {
        bitmap = mBitmap;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(filters);
        this.filters = filters;
    }

    public void setString(String text) {
        // setText("") binds to the String overload below, which stores an empty text; the new text
        // is then stored directly, without passing through the filters.
        setText("");
        this.text = text;
    }

    @Override
    public void setText(CharSequence tempText, BufferType type) {
        // A null tempText throws NullPointerException here.
        if (tempText.length() > 0) {
            text = "";
            CharSequence newString = tempText;
            if (filters != null) {
                for (int i = 0; i < filters.length; i++) {
                    // A filter that returns null accepts the input. Each non-null result is passed
                    // on to the next filter.
                    CharSequence tmp = filters[i].filter(newString, 0,
                            newString.length(), new SpannedString(""), 0, 0);
                    if (tmp != null) {
                        newString = tmp;
                    }
                }
            }

            String filteredText = newString.toString();
            textChars = new char[newString.length()];
            for (int i = 0; i < filteredText.length(); i++) {
                textChars[i] = filteredText.charAt(i);
            }
            text = new String(textChars);
            // In custom mode the base view gets an empty string so it draws no label of its own.
            if (this.typeface < 0)
                super.setText("", type);
            else
                super.setText(newString, type);
        } else {
            super.setText(tempText, type);
        }

        // With typeface 0 or above the base view ends up with the stored text, even on the
        // empty-input branch.
        if (this.typeface >= 0)
            super.setText(this.text, type);
    }


    public void setText(String text) {
        // The field is assigned before super.setText. With typeface 0 or above, the override's final
        // step therefore copies this new text into the base view.
        this.text = text;
        super.setText("");
    }



}
