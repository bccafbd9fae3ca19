/*
 * Wraps, measures and paints mixed-script text on an Android Canvas. Text is split into runs that
 * share a script code from RevConstants.getLanguage, non-Latin runs are parsed into syllables and
 * converted to glyph chars by the static Syllable engine, and each run is measured or drawn with
 * the typeface RevConstants.getTypeFace picks for its code and the current style. updateData is
 * the hub: it normalises the text, optionally collects email, web and phone links, and fills the
 * lines list that drawLines, the cursor mappers, getLayoutHeight and the line counters read
 * afterwards. initData has to run before any of this, because it creates the Syllable engine and
 * loads the fonts and emoticon data that every instance shares. maxTextSize only grows, to the
 * largest Paint size seen, and the measuring and drawing sizes are derived from it, while the
 * Paint passed in has its typeface and text size overwritten as a side effect.
 */
package com.ralvalor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.WindowManager;

import com.ralvalor.emoticons.EmoticonsManager;
import com.ralvalor.font.FontLoader;
import com.ralvalor.font.Syllable;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;

public final class RevUtil {
    /**
     * Set only as the last step of initData, so isInit stays false if font or emoticon loading
     * throws part way.
     */
    private static boolean initialized = false;
    /**
     * Static and shared by every instance; null until initData runs, and replaced by a fresh
     * engine on each later initData call. Each use reads getGlyphCount right after Convert and
     * takes it as the number of converted chars to measure or draw, so no other Convert call
     * should come between the two.
     */
    private static Syllable syllableEngine;
    /**
     * Static and shared; created on first construction or by initData, but its data is only loaded
     * by initData.
     */
    private static EmoticonsManager emoticons;
    /**
     * Scratch text shared by updateData and drawLines: updateData fills it with the whole
     * normalised text plus a trailing 0, and drawLines overwrites it with each line it draws, so
     * after a draw it no longer holds the full text. charCount is the number of valid chars in it.
     */
    private char[] charBuffer;
    private int charCount;
    /**
     * Low 7 bits of each char of charBuffer plus a trailing 0, so the look-ahead at index i + 1
     * stays in bounds on the last char; this byte form is what the Syllable engine parses.
     */
    private byte[] asciiBytes;
    private Paint selectionPaint;
    /**
     * lastText and lastWidth are the cache key for updateData: a call with the same non-empty text
     * and the same width returns at once and keeps lines as they are.
     */
    String lastText = "";
    private int lastWidth = 0;
    private int style = 0;
    /**
     * Wrapped lines as Strings, in order. Concatenated they give the normalised text, which is why
     * the cursor methods turn a line index into a char offset by summing line lengths. A line that
     * follows a hard break starts with the newline char, and the readers strip it and count it as
     * one char.
     */
    private ArrayList lines = new ArrayList();
    private boolean maxLines = false;
    /**
     * When false, reduceStringToWidth returns its input unchanged and updateData lays out
     * expiredMessage instead of the text it is given.
     */
    boolean wrapText = true;
    /**
     * Only read by drawLines, where a line wider than maxWidth + 10 is placed at x when this is
     * true instead of following the gravity.
     */
    private boolean singleLine = false;
    String expiredMessage = "Library is expired";
    /**
     * -1 means unset. The measuring, drawing and layout paths raise it to the Paint's size when
     * that is larger and it never shrinks, so a later, smaller Paint still measures and draws at
     * the earlier maximum. Reduced scripts use five sixths of it.
     */
    private float maxTextSize = -1f;
    //selection params
    private boolean selectionEnabled = false;
    /**
     * Selection range compared with the running textOffset in drawLines; start is included and end
     * is not.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * When true, emoticon bitmaps taller than the line are scaled down to the line height while
     * measuring and mapping cursors, and the flag is passed on to getEmoIndexes by the cursor
     * methods.
     */
    private boolean fromEditText = false;
    //ANCHORING
    private boolean linkable = false;
    private boolean hasLinks = false;
    /**
     * With these defaults the line height computed throughout is (int)(10 - (-24) + 0.5) = 34.
     * drawLines sets a line's baseline value lineAscent below its y, and the next line's y a
     * further -lineDescent below that.
     */
    private float lineAscent = 10;
    private float lineDescent = -24;

    // Fields for link
    private Vector links = new Vector();
    /**
     * Segments of the text set by prepareMarqueedText; drawMarqueedText draws nothing while it is
     * null.
     */
    private TextSegments marqueeSegments;

    /**
     * Creates the shared emoticon manager when no earlier instance has, but loads no emoticon
     * data; that happens only in initData.
     */
    public RevUtil() {
        if(emoticons == null) {
            emoticons = new EmoticonsManager();
        }
        maxTextSize = -1f;
    }

    /**
     * Returns the width of charsArr from start to end. TextSegments.analyze fills seg, then
     * seg.scripts is walked in runs of equal script code and each run is measured with the
     * typeface for its code. Code -100 marks an emoticon position whose width is its bitmap's;
     * codes 20 and -2 are measured at five sixths of maxTextSize and the rest at full size. A null
     * paint gives 0, and otherwise the paint keeps the typeface and size the last run set.
     */
    private float measureChars(final char[] charsArr , final int start, final int end , final Paint paint) {
        if(paint == null) {
            return 0f;
        }
        float textWidth = 0.0f;
        TextSegments seg = new TextSegments(this);
        TextSegments.analyze(seg, charsArr , start, end);

        int scriptType;
        int start_from = 0;

        if(maxTextSize == -1 || paint.getTextSize() > maxTextSize) {
            maxTextSize = paint.getTextSize();
        }

        // Target height for emoticon bitmaps; 34 with the default ascent and descent.
        int lineHeight = (int)((lineAscent - lineDescent + 0.5));

        while (start_from < seg.length) {
            int runLength = 1;
            scriptType = seg.scripts[start_from];
            // Code 20 is never grouped, so each such char is measured as its own run of length 1;
            // other codes extend the run while the next position has the same code.
            if(scriptType != 20) {
                while (seg.scripts[runLength + start_from] == scriptType) {
                    runLength++;
                    if(runLength + start_from >= seg.length) {
                        break;
                    }
                }
            }
            paint.setTypeface(RevConstants.getTypeFace(scriptType, style));

            // Emoticon positions are taken one at a time; when getBitmap returns null the position
            // falls through and its run is measured as text at whatever size the paint already
            // has.
            if(scriptType == -100) {
                // emoticons are measured by the width of their bitmap
                Bitmap bitmap = emoticons.getBitmap(seg.chars[start_from], lineHeight);
                if(bitmap != null) {
                    // Scaling applies only for edit text. Example: a 51 px tall bitmap on a 34 px
                    // line gives diff 17/51, scale 2/3, so the scaled bitmap is 34 px tall and its
                    // width shrinks by the same factor before it is added.
                    if(bitmap.getHeight() > lineHeight && fromEditText) {
                        float diff = (float)(bitmap.getHeight() - lineHeight)/bitmap.getHeight();
                        if(diff > 0) {
                            float scale = 1.0f - diff;
                            Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);
                            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            bitmap = resizedBitmap;
                        }
                    }
                    // An emoticon consumes a single segment position and skips the text
                    // measurement below.
                    textWidth += (float) bitmap.getWidth();
                    start_from++;
                    continue;
                }
            } else if(scriptType == 20 || scriptType == -2) {
                // Example: with maxTextSize 30 these codes are measured at 30 - 5 = 25.
                paint.setTextSize(maxTextSize - (maxTextSize/6));
            } else {
                paint.setTextSize(maxTextSize);
            }

            textWidth += paint.measureText(seg.chars, start_from, runLength);
            start_from += runLength;
        }
        return textWidth;

    }

    /**
     * Linear search for the link whose start equals the given absolute char offset, returning its
     * index in links or -1; when two links share a start the one added first wins.
     */
    private int findLinkIndex(int  start) {
        if(links.size() == 0)
            return -1;
        for (int i = 0; i < links.size(); i++) {
            HPLink link = (HPLink) links.elementAt(i);
            if(link.getStart() == start)
                return i;
        }
        return -1;
    }

    /**
     * Returns the index of the row of indexes whose column 0 equals start, or -1. The callers use
     * column 1 as the key for getBitmap and column 3 as the number of chars the emoticon spans.
     * indexes must not be null.
     */
    private static int findEmoticonIndex(int start, int[][] indexes) {
        for (int i = 0; i < indexes.length; i++) {
            if(indexes[i][0] == start)
                return i;
        }
        return -1;
    }

    /**
     * Draws one link's text at x with baseline y, in blue with an underline, and returns the x
     * just past it so drawLines can continue from there. It uses its own Paint, leaving the
     * caller's paint untouched. The text is split into script runs and syllables as in drawLines.
     * The maxTextSize and lineAscent parameters shadow the fields; the field is read for code
     * 65535 and for codes other than 20.
     */
    private int drawRun(String text, int x, int y, Canvas canvas, float maxTextSize, float lineAscent) {
        int textLen = text.length();
        char[] charBuff = text.toCharArray();
        int language;
        byte[] text2Bytes = new byte[textLen + 1];
        // keep the low 7 bits of each char
        for (int i = 0; i < textLen; i++) {
            text2Bytes[i] = (byte)(charBuff[i] & 0x7F);
        }
        // The extra 0 byte lets the pass below read text2Bytes[i + 1] on the last char without
        // going out of bounds.
        text2Bytes[textLen] = 0;

        // Rewrites the byte after certain values from 1 to 2 when both chars are outside ASCII.
        // The same pass appears in drawLines, both cursor methods and updateData, and all copies
        // have to agree or the parsed syllables, and so the widths, will differ between layout,
        // drawing and cursor mapping.
        for (int i = 0; i < textLen; i++) {
            byte byteValue = text2Bytes[i];
            if( (byteValue == (byte)0x3F || byteValue == (byte)0x40 || byteValue >= 0x45 && byteValue <= 0x4C )
                    && text2Bytes[i+1] == 1 && charBuff[i+1] > '\u007F' && charBuff[i] > '\u007F')
                text2Bytes[i + 1] = 0x02;
        }

        Paint newPaint = new Paint();
        // Starting size of four fifths of maxTextSize; every run below sets its own size before
        // measuring, so this value is overwritten.
        newPaint.setTextSize(maxTextSize - maxTextSize/5);
        newPaint.setColor(Color.BLUE);
        newPaint.setAntiAlias(true);
        int offset = 0;
        while (textLen > 0) {
            language = RevConstants.getLanguage(charBuff[offset]);
            int len = 1;
            // Code 20 chars are taken one at a time; other codes extend the run while the
            // following chars share the code, up to the remaining length.
            if(language != 20) {
                while (len != textLen) {

                    if(RevConstants.getLanguage(charBuff[offset + len]) != language) {
                        break;
                    }
                    len++;
                }
            }

            // Type 65535 is drawn straight from the chars at five sixths of maxTextSize, without
            // going through the syllable engine.
            if(language == 65535) {
                newPaint.setTypeface(RevConstants.getTypeFace(language, style));
                newPaint.setTextSize(this.maxTextSize - this.maxTextSize/6);
                int cw = (int) newPaint.measureText(charBuff, offset, len);
                int fx = x;
                float baseLine = y;
                canvas.drawText(charBuff, offset, len, fx, baseLine, newPaint);
                // The underline sits lineAscent below the baseline and spans exactly the measured
                // width of the run.
                float uy = baseLine + lineAscent;
                x += cw;
                canvas.drawLine(fx, uy, x, uy, newPaint);
                textLen -= len;
                offset += len;
                continue;
            }

            // Number of bytes in the next syllable within the run: 1 for code 20,
            // parseSyllable_punjabi for code 2 and parseSyllable otherwise, each limited to len
            // bytes starting at offset.
            int syllableByteCount ;
            if(language == 20)
                syllableByteCount = 1;
            else
                syllableByteCount = (language == 2)? syllableEngine.parseSyllable_punjabi(text2Bytes, len, offset)
                        : syllableEngine.parseSyllable(text2Bytes, len, offset);

            //If last syllable is 'new line character' then exit from loop immediately.
            if ((text2Bytes[offset] == 0x0A || text2Bytes[offset] == 0x0D) && language == 20)
                break;

            // Room for 3 output chars per parsed byte, or 4 when the parser returned a negative
            // count.
            char unicodes[] = new char[syllableByteCount < 0? 4 : 3 * syllableByteCount];
            // Convert's result is the number of source chars consumed, and that is what advances
            // offset and textLen below; the number of chars to draw comes from getGlyphCount
            // instead.
            int parsedIndex = syllableEngine.Convert(text2Bytes, syllableByteCount, offset, language, unicodes);

            newPaint.setTypeface(RevConstants.getTypeFace(language, style));

            if(language == 20) {
                newPaint.setTextSize(maxTextSize - (maxTextSize/6));
            }else {
                newPaint.setTextSize(this.maxTextSize);
            }

            int glyphCount = syllableEngine.getGlyphCount();

            int cw = (int) newPaint.measureText(unicodes, 0, glyphCount);
            int fx = x;
            float baseLine = y;
            int ux = fx + cw;
            float uy = baseLine + lineAscent;
            // The underline is drawn before the glyphs, so the glyphs are painted over it.
            canvas.drawLine(fx, uy, ux, uy, newPaint);
            canvas.drawText(unicodes, 0, glyphCount, fx, baseLine, newPaint);
            textLen -= parsedIndex;
            offset += parsedIndex;
            x += cw;
        }
        return x;

    }

    /**
     * Removes every zero width joiner char. Null and empty strings come back unchanged and a
     * string made only of joiners becomes empty. Example: a, joiner, b gives "ab", so offsets into
     * the result are shifted left past each removed joiner.
     */
    private static String stripZeroWidthJoiner(String s) {
        if(s == null) {
            return s;
        }
        char ZWJ = 8205;
        if(s.length() == 0)
            return s;
        int len = s.length();
        char[] str = s.toCharArray();
        char[] newStr = new char[len];
        int newLen = 0;
        for (int i = 0; i < len; i++) {
            char currentChar = str[i];
            if(currentChar != ZWJ) {
                newStr[newLen++] = currentChar;
            }
        }
        if(newLen == 0) {
            s = "";
        } else {
            s = new String(newStr, 0, newLen);
        }
        return s;
    }

    /**
     * Paints each entry of lines, as built by the last updateData, one below the other starting at
     * y. The horizontal gravity makes x the left edge, centre or right edge of each line. Links
     * found by updateData are drawn through drawRun, the selection range gets a grey rectangle
     * behind matching runs, and a maxHeight of -1 turns off the vertical cutoff. charBuffer,
     * charCount and asciiBytes are overwritten with each drawn line.
     */
    private void drawLines(Canvas canvas, int x, int y, int maxWidth, int maxHeight, Paint paint, int gravity) {
        int currentY = 0;
        int currentX = x;
        // charOffset is the absolute offset of the current line in the normalised text, matching
        // the link offsets. textOffset counts only the chars actually drawn and is what the
        // selection test uses, so it does not count stripped leading newlines.
        int charOffset = 0;
        int baseline = 0;
        int textOffset = 0;
        boolean linkPending = false;
        int languageType;

        if(maxTextSize == -1 || paint.getTextSize() > maxTextSize) {
            maxTextSize = paint.getTextSize();
        }

        int lineHeight = (int)((lineAscent - lineDescent + 0.5));
        int maxLineCount = maxHeight / lineHeight;
        if(maxHeight % lineHeight > lineHeight/4*3)
            maxLineCount++;
        if(maxLineCount == 0 && lines.size()>0) {
            maxLineCount = 1;
        }
        if(maxLineCount > lines.size()) {
            maxLineCount = lines.size();
        }
        if(maxLines) {
            maxLineCount = lines.size();
        }
        maxLineCount = lines.size();

        int linesSize = lines.size();
        for (int drawedLines = 0; drawedLines < linesSize; drawedLines++) {
            String singleLine = (String) lines.get(drawedLines);

            // A line after a hard break begins with the newline char; the newline is not drawn,
            // but charOffset still counts it so the link offsets stay aligned.
            if(singleLine.startsWith("\n")){
                singleLine = singleLine.substring(1);
                charOffset++;
            }

            // measureText here also changes paint's typeface and size, which the runs below set
            // again before each use.
            int lineWidth = (int) this.measureText(singleLine, paint);
            if(lineWidth > maxWidth + 10) {
                if(!this.singleLine) {
                    int compareValue = gravity&Gravity.HORIZONTAL_GRAVITY_MASK;
                    if(compareValue  == Gravity.CENTER_HORIZONTAL)
                        currentX = x - (lineWidth/2);
                    else if(compareValue == Gravity.RIGHT)
                        currentX = x - (lineWidth);
                    else

                        currentX = x;
                }
                else
                    currentX = x;
            } else {
                int compareValue = gravity&Gravity.HORIZONTAL_GRAVITY_MASK;
                if(compareValue  == Gravity.CENTER_HORIZONTAL)
                    currentX = x - (lineWidth/2);
                if(compareValue == Gravity.RIGHT)
                    currentX = x - (lineWidth);
            }

            if(baseline == 0) {
                currentY = y + lineHeight * drawedLines;
            } else {
                currentY = (int) (baseline - lineDescent);
            }

            baseline = (int) (currentY + lineAscent);

            // The first line is always drawn; later lines stop once their y passes maxHeight,
            // unless maxHeight is -1.
            if(drawedLines > 0 && maxHeight != -1 && currentY > maxHeight) {
                break;
            }

            // The scratch buffers now hold only this line, and its bytes are built as in
            // updateData so the parser returns the same syllables.
            charBuffer = singleLine.toCharArray();
            charCount = singleLine.length();
            asciiBytes = new byte[charCount + 1];
            // keep the low 7 bits of each char
            for (int i = 0; i < charCount; i++) {
                asciiBytes[i] = (byte)(charBuffer[i] & 0x7F);
            }
            asciiBytes[charCount] = 0;

            for (int i = 0; i < charCount; i++) {
                byte byteValue = asciiBytes[i];
                if( (byteValue == (byte)0x3F || byteValue == (byte)0x40 || byteValue >= 0x45 && byteValue <= 0x4C )
                        && asciiBytes[i+1] == 1 && charBuffer[i+1] > '\u007F' && charBuffer[i] > '\u007F')
                    asciiBytes[i + 1] = 0x02;
            }

            // drawX moves right as runs are drawn; remaining and totalCharCount count the chars
            // left and done within this line.
            int drawX = currentX;
            int remaining = charCount;
            int totalCharCount = 0;
            while (remaining > 0) {
                boolean isLink = false;
                String str = null;
                // A link cut at the end of the previous line: the link that strictly contains this
                // absolute offset is found, and its chars up to the link end or the line limit are
                // drawn as a link, with linkPending left true if the link still goes on. When no
                // link contains the offset, the chars are drawn as plain text.
                if(hasLinks && linkPending) {
                    // continue a link that started on a previous line
                    int startIndex = charOffset + totalCharCount;
                    HPLink currentLink = null;
                    if(links.size() != 0) {
                        for(int count = 0 ; count < links.size(); count++) {
                            HPLink link = ((HPLink)links.elementAt(count));
                            if(link.getStart() < startIndex && link.getEnd() > startIndex) {
                                currentLink = link;
                                break;
                            }
                        }
                    }
                    if(currentLink != null) {
                        int startFrom = totalCharCount;
                        int nextEndIndex = currentLink.getEnd();
                        while(charOffset + startFrom < nextEndIndex) {
                            startFrom++;
                            if(charOffset + startFrom >= charCount)
                                break;
                        }
                        linkPending = charOffset + startFrom < nextEndIndex;
                        str = new String(charBuffer, totalCharCount, startFrom - totalCharCount);
                        isLink = true;
                    }
                } else if (hasLinks) {
                    // A link starting exactly here is drawn from its own text, clipped to what is
                    // left of the line. Example: a 12-char link with 5 chars left on the line
                    // draws those 5 and sets linkPending, so the next line continues it.
                    int linkIndex = findLinkIndex(charOffset+totalCharCount);
                    if (linkIndex != -1) {
                        //Handling Links
                        HPLink currentLink = ((HPLink)links.elementAt(linkIndex));
                        str = currentLink.getText();
                        if(str != null) {
                            if(str.length() + totalCharCount > charCount) {
                                str = str.substring(0, charCount - totalCharCount);
                                linkPending = true;
                            } else {
                                linkPending = false;
                            }
                        } else {
                            linkPending = false;
                        }
                        isLink = true;
                    }
                }

                // Link text is drawn by drawRun without the selection highlight; all three
                // counters move by the link's length.
                if (isLink) {
                    drawX = drawRun(str, drawX , currentY, canvas, maxTextSize, this.lineAscent);
                    remaining -= str.length();
                    totalCharCount += str.length();
                    textOffset += str.length();
                    continue;
                }

                // Same run grouping as in drawRun: code 20 chars one at a time, other codes
                // grouped up to the end of the line.
                int wordLength = 1;
                languageType = RevConstants.getLanguage(charBuffer[totalCharCount]);
                if(languageType != 20) {
                    while (wordLength != remaining) {
                        int currentLanguage = RevConstants.getLanguage(charBuffer[totalCharCount + wordLength]);
                        if ((currentLanguage != languageType)) {
                            break;
                        }
                        wordLength++;
                    }
                }

                int nextCurrentX;
                int syllableCharCount;
                // As in drawRun, code 65535 runs bypass the parser; here the whole run is measured
                // and drawn in one call.
                if(languageType == 65535) {
                    paint.setTypeface(RevConstants.getTypeFace(languageType, style));
                    paint.setTextSize(maxTextSize - maxTextSize/6);
                    nextCurrentX = (int) paint.measureText(charBuffer, totalCharCount, wordLength);

                    // The selection test is made on the run's first offset only, so the whole run
                    // is highlighted or none of it.
                    if(this.selectionEnabled && textOffset >= selectionStart && textOffset < selectionEnd) {
                        // The rectangle spans from lineDescent to lineAscent around y: with the
                        // defaults, 24 px above it and 10 px below.
                        canvas.drawRect(drawX, currentY+lineDescent, drawX+nextCurrentX, currentY+lineAscent, this.selectionPaint);
                    }

                    canvas.drawText(charBuffer, totalCharCount, wordLength, drawX, currentY, paint);
                    syllableCharCount = wordLength;
                }
                else {
                    // Parses one syllable the same way updateData did, so the drawn pieces match
                    // the widths used for wrapping.
                    if(languageType == 20)
                        syllableCharCount = 1;
                    else
                        syllableCharCount = (languageType == 2)? syllableEngine.parseSyllable_punjabi( asciiBytes, wordLength, totalCharCount)
                                : syllableEngine.parseSyllable( asciiBytes, wordLength, totalCharCount);

                    //If last syllable is 'new line character' then exit from loop immediately.
                    if ((asciiBytes[totalCharCount] == 0x0A
                            || asciiBytes[totalCharCount] == 0x0D)
                            && languageType == 20)
                        break;

                    // Convert's result replaces syllableCharCount with the number of source chars
                    // consumed, which drives the advance at the end of the loop.
                    char unicodeChars[] =  new char[syllableCharCount < 0? 4 : 3 * syllableCharCount];
                    syllableCharCount = syllableEngine.Convert( asciiBytes, syllableCharCount, totalCharCount, languageType, unicodeChars);
                    paint.setTypeface(RevConstants.getTypeFace(languageType, style));

                    if(languageType == 20) {
                        paint.setTextSize(maxTextSize - maxTextSize/6);
                    }else {
                        paint.setTextSize(maxTextSize);
                    }

                    int glyphCount = syllableEngine.getGlyphCount();
                    nextCurrentX = (int) paint.measureText(unicodeChars, 0, glyphCount);

                    if(this.selectionEnabled && textOffset >= selectionStart && textOffset < selectionEnd) {
                        canvas.drawRect(drawX, currentY+lineDescent, drawX+nextCurrentX, currentY+lineAscent, this.selectionPaint);
                    }

                    // Code 20 glyphs are drawn lineAscent / 2 lower than the rest, which is 5 px
                    // with the default ascent.
                    if(languageType == 20) {
                        canvas.drawText(unicodeChars, 0, glyphCount, drawX, currentY + lineAscent / 2, paint);
                    }else {
                        canvas.drawText(unicodeChars, 0, glyphCount, drawX, currentY, paint);
                    }
                }
                drawX = drawX + nextCurrentX;
                remaining -= syllableCharCount;
                totalCharCount += syllableCharCount;
                textOffset += syllableCharCount;
            }
            // Together with the increment for a stripped newline, this moves charOffset by the
            // full length of the stored line.
            charOffset += charCount;
        }
    }

    /**
     * Returns a prefix of about half of str, ending just before the first space found within 10
     * chars at or after the midpoint, or the plain first half when there is none. Example: "hello
     * brave world" has 17 chars, midpoint 8 and a space at 11, so "hello brave" is returned. An
     * empty string comes back as is, and a 1-char string gives an empty prefix.
     */
    private static String splitNearMiddle(String str) {
        int strLen = str.length();
        if(strLen == 0)
            return str;
        int point = strLen / 2;
        int offset = 0;
        boolean found = false;
        for(; point + offset < strLen && offset < 10; offset++) {
            if(str.charAt(point+offset) == ' ') {
                found = true;
                break;
            }
        }
        if(found && point + offset > point)
            point = point + offset;
        if(point == strLen)
            point = strLen / 2;
        return new String(str.toCharArray(), 0, point);
    }

    /**
     * Adds one EMAIL_ADDR link per Patterns.EMAIL_ADDRESS match, with the match's start, end and
     * text, and returns whether any were found.
     */
    private boolean addEmailLinks(String str) {
        boolean matched = false;
        Matcher emailMatcher = Patterns.EMAIL_ADDRESS.matcher(str);
        while (emailMatcher.find()) {
            HPLink link = new HPLink();
            // Matches are appended, and links is never cleared here.
            link.add(emailMatcher.start(), emailMatcher.end(), emailMatcher.group(), HPLink.EMAIL_ADDR);
            links.add(link);
            matched = true;
        }
        return matched;
    }

    /**
     * Adds a WEB_URL link per Patterns.WEB_URL match, skipping any match that lies inside the span
     * of a link already in links whose text contains the match's text. Because updateData runs
     * this after addEmailLinks, a URL match inside an email link added earlier is skipped rather
     * than linked twice.
     */
    private boolean addWebLinks(String str) {
        boolean matched = false;
        Matcher webLinkMatcher = Patterns.WEB_URL.matcher(str);
        while (webLinkMatcher.find()) {
            int matchStart = webLinkMatcher.start();
            int matchEnd = webLinkMatcher.end();
            String group = webLinkMatcher.group();
            boolean grpMatching = false;
            int i = 0;
            for (; i < links.size(); i++) {
                HPLink link = (HPLink) links.elementAt(i);

                if (matchStart >= link.getStart() && matchEnd <= link.getEnd()) {
                    String linkText = link.getText();
                    grpMatching = linkText.contains(group);
                    if (grpMatching)
                        break;
                }
            }
            if (grpMatching)
                continue;
            HPLink link = new HPLink();
            link.add(webLinkMatcher.start(), webLinkMatcher.end(), webLinkMatcher.group(), HPLink.WEB_URL);
            links.add(link);
            matched = true;
        }
        return matched;
    }

    /**
     * Adds a PHONE link per non-empty Patterns.PHONE match. Unlike web links, these are not
     * checked against the links already found, so a phone link can overlap another link.
     */
    private boolean addPhoneLinks(String str) {
        boolean matched = false;
        Matcher phoneMatcher = Patterns.PHONE.matcher(str);
        while (phoneMatcher.find()) {
            if(phoneMatcher.start() == phoneMatcher.end()) {
                continue;
            }
            HPLink link = new HPLink();
            link.add(phoneMatcher.start(), phoneMatcher.end(), phoneMatcher.group(), HPLink.PHONE);
            links.add(link);
            matched = true;
        }
        return matched;
    }


    /**
     * True once initData has completed.
     */
    public static final boolean isInit() {
        return initialized;
    }

    /**
     * Loads the shared state every instance depends on, in this order: fonts through RevConstants
     * and FontLoader, a new Syllable engine, emoticon data using the window manager, and the
     * default text view and button paddings of 5 and 8 converted to pixels. Calling it again
     * replaces the engine.
     */
    public static void initData(Context context) {
        RevConstants.loadFonts(context);
        FontLoader.loadfont();
        syllableEngine = new Syllable();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if(emoticons == null) {
            emoticons = new EmoticonsManager();
        }
        emoticons.loadData(wm, context);
        RevConstants.DEFAULT_PADDING_TEXTVIEW = resolveToPixel(context, 5);
        RevConstants.DEFAULT_PADDING_BUTTON =  resolveToPixel(context, 8);
        initialized = true;
    }

    /**
     * Scales by densityDpi / DisplayMetrics.DENSITY_DEFAULT. Example: on a 480 dpi screen the
     * density is 480 / 160 = 3, so a padding of 5 becomes 15 pixels.
     */
    public static float resolveToPixel(Context context, int padding) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        return padding * density;
    }

    /**
     * Returns 1 for null or empty text or a negative width without touching lines. Otherwise it
     * wraps through updateData, which reuses the cached lines when text and width are unchanged; a
     * width of 0 gives a single unwrapped line.
     */
    public final int CountLine(String text, Paint paint, int width) {
        if ((text == null) || (width < 0))
            return 1;

        if (text.length() == 0)
            return 1;

        this.updateData(text, width, paint);
        return lines.size();
    }

    /**
     * Draws the text given to prepareMarqueedText in one row starting at x with baseline y, run by
     * run as in measureChars, and moves x by each run's width truncated to an int. Only code 20 is
     * reduced to five sixths here, and emoticon positions are drawn as text, so these widths can
     * differ from measureChars.
     */
    public final void drawMarqueedText(int x, int y, Canvas canvas, Paint paint) {
        if(marqueeSegments == null) {
            return;
        }
        int currentX = x;
        int scriptType;

        if(maxTextSize == -1 || paint.getTextSize() > maxTextSize) {
            maxTextSize = paint.getTextSize();
        }

        int location = 0;
        while (location < marqueeSegments.length) {
            int runLength = 1;
            scriptType = marqueeSegments.scripts[location];
            if(scriptType != 20) {
                while (marqueeSegments.scripts[runLength + location] == scriptType) {
                    runLength++;
                    if(runLength + location >= marqueeSegments.length) {
                        break;
                    }
                }
            }
            paint.setTypeface(RevConstants.getTypeFace(scriptType, style));

            if(scriptType == 20) {
                paint.setTextSize(maxTextSize - (maxTextSize/6));
            }else {
                paint.setTextSize(maxTextSize);
            }
            canvas.drawText(marqueeSegments.chars, location, runLength, currentX, y, paint);
            currentX = (int) (currentX + paint.measureText(marqueeSegments.chars, location, runLength));
            location += runLength;
        }
    }

    /**
     * Draws the lines from the last updateData, placed from x, y with no width or height limit and
     * top-left gravity. The text argument only decides whether anything is drawn, so updateData,
     * or another method that wraps, must already have been called with the text.
     */
    public final void drawText(String text, float x, float y, Paint paint, Canvas canvas) {
        if ((text == null)) {
            return;
        }else if(text.length() > 0 || lines.size() != 0) {
            text = stripZeroWidthJoiner(text);
            drawLines(canvas, (int) x, (int) y , -1, -1, paint, Gravity.TOP|Gravity.LEFT);
        }
    }

    /**
     * As above, with maxWidth and gravity passed to drawLines for horizontal alignment.
     */
    public final void drawText(String text, int x, int y, Paint paint,
                               Canvas canvas, int maxWidth, boolean truncated, int gravity) {
        if ((text == null)) {
            return;
        }else if(text.length() > 0 || lines.size() != 0) {
            text = stripZeroWidthJoiner(text);
            drawLines(canvas, x, y, maxWidth, -1, paint, gravity);
        }
    }

    /**
     * As above, with a width limit and top-left gravity.
     */
    public final void drawText(String text, int x, int y, Paint paint,
                               Canvas canvas, int maxWidth) {
        if ((text == null)) {
            return;
        }else if(text.length() > 0 || lines.size() != 0) {
            text = stripZeroWidthJoiner(text);
            drawLines(canvas, x, y, maxWidth, -1, paint, Gravity.TOP|Gravity.LEFT);
        }
    }

    /**
     * Unlike the other overloads, draws only when both text and lines are non-empty, and passes
     * maxHeight so lines whose y passes it are not drawn.
     */
    public final void drawText(String text, int x, int y, Paint paint,
                               Canvas canvas, int maxWidth, int maxHeight, int align) {
        if ((text == null)) {
            return;
        }else if(text.length() > 0 && lines.size() != 0) {
            text = stripZeroWidthJoiner(text);
            drawLines(canvas, x, y, maxWidth, maxHeight, paint, align);
        }
    }
    /**
     * Maps a touch on line touch_linenum at horizontal position baseX to a char offset in the
     * whole normalised text. It rebuilds the line's bytes, walks emoticons and syllables adding
     * their widths, and stops at the first piece whose right edge reaches baseX, returning the
     * offset just after it plus the lengths of all earlier lines and 1 for a stripped newline. A
     * line index past the end is clamped to the last line.
     */
    public final int getCursorOffset1(String text, int baseX,
                                      int touch_linenum, int maxwidth, Paint paint) {

        if (text.length() == 0) {
            return 0;
        }

        int charOffset = 0;
        boolean startWithNewLine = false;
        if (touch_linenum >= lines.size())
            touch_linenum = lines.size() - 1;
        // A baseX of 0 or less returns the sum of the earlier line lengths, without the extra 1
        // added below for a leading newline.
        if (baseX <= 0) {
            for (int i = 0; i < touch_linenum; i++) {
                charOffset += ((String) lines.get(i)).length();
            }
            return charOffset;
        }
        String strLine = (String) lines.get(touch_linenum);
        if(strLine.startsWith("\n")){
            startWithNewLine = true;
            strLine = strLine.substring(1);
        }
        char[] strBytes = strLine.toCharArray();
        int length = strLine.length();
        byte text2Bytes[] = new byte[length + 1];
        for (int i = 0; i < length; i++) {
            text2Bytes[i] = (byte)(strBytes[i] & 0x7F);
        }
        text2Bytes[length] = 0;

        for (int i = 0; i < length; i++) {
            byte byteValue = text2Bytes[i];
            if( (byteValue == (byte)0x3F || byteValue == (byte)0x40 || byteValue >= 0x45 && byteValue <= 0x4C )
                    && text2Bytes[i+1] == 1 && strBytes[i+1] > '\u007F' && strBytes[i] > '\u007F')
                text2Bytes[i + 1] = 0x02;
        }

        // Emoticon indexes are offsets within this stripped line, as is charOffset until the
        // earlier lines are added at the end.
        boolean emoticonPresent = emoticons.isEmoPresent(strLine);
        int[][] emoIndexes = null;
        if(emoticonPresent)
            emoIndexes = emoticons.getEmoIndexes(strLine, fromEditText);

        int languageType;
        int currentX = 0;
        boolean isInRange = false;


        if(maxTextSize == -1 || paint.getTextSize() > maxTextSize) {
            maxTextSize = paint.getTextSize();
        }

        int lineHeight = (int)((lineAscent - lineDescent + 0.5));
        int remaining = length;

        // Example: pieces 12, 15 and 9 wide with baseX 20. After the first, currentX is 12; after
        // the second it is 27, which reaches 20, so the offset after the second piece is used.
        while (remaining > 0) {
            if(emoticonPresent) {
                int emoIndex = findEmoticonIndex(charOffset, emoIndexes);
                if(emoIndex != -1) {
                    Bitmap bitmap = emoticons.getBitmap(emoIndexes[emoIndex][1], lineHeight);
                    if(bitmap != null) {
                        if(bitmap.getHeight() > lineHeight && fromEditText) {
                            float diff = (float)(bitmap.getHeight() - lineHeight)/bitmap.getHeight();
                            if(diff > 0) {
                                float scale = 1.0f - diff;
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);
                                Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                bitmap = resizedBitmap;
                            }
                        }
                        currentX += bitmap.getWidth();
                        int ec = emoIndexes[emoIndex][3];
                        remaining -= ec;
                        charOffset += ec;
                        if(baseX <= currentX) {
                            isInRange = true;
                            break;
                        }
                        continue;
                    }
                }
            }

            // Every code is grouped into a run here, but codes 65535 and 20 are then taken one
            // char at a time.
            languageType = RevConstants.getLanguage(strBytes[charOffset]);
            int len = 1;
            while (len != remaining) {
                if (RevConstants.getLanguage(strBytes[charOffset + len]) != languageType)
                    break;
                len++;
            }
            int syllableLen = (languageType == 65535 || languageType == 20)
                    ? 1 : ( languageType == 2)? syllableEngine.parseSyllable_punjabi(text2Bytes, len, charOffset)
                    : syllableEngine.parseSyllable(text2Bytes, len, charOffset);

            //If last syllable is 'new line character' then exit from loop immediately.
            if ((text2Bytes[charOffset] == 0x0A || text2Bytes[charOffset] == 0x0D)
                    && languageType == 20) {
                // A newline ends the search, and the offset at the newline is used.
                isInRange = true;
                break;
            }

            if (languageType == 65535) {
                paint.setTypeface(RevConstants.getTypeFace(languageType, style));
                paint.setTextSize(maxTextSize - maxTextSize/6);
                currentX += (int) paint.measureText(strBytes,
                        charOffset, syllableLen);
                if (baseX <= currentX) {
                    isInRange = true;
                    charOffset += syllableLen;
                    break;
                }
                charOffset += syllableLen;
                remaining -= syllableLen;
                continue;
            }

            char unicodes[] = new char[syllableLen < 0 ? 4 : 3 * syllableLen];
            int temp = syllableEngine.Convert(text2Bytes, syllableLen,
                    charOffset, languageType,
                    unicodes);
            paint.setTypeface(RevConstants.getTypeFace(languageType, style));
            if(languageType == 20) {
                paint.setTextSize(maxTextSize - maxTextSize/6);
            }else {
                paint.setTextSize(maxTextSize);
            }

            currentX += (int) paint.measureText(unicodes, 0,
                    syllableEngine.getGlyphCount());
            if (baseX <= currentX) {
                isInRange = true;
                charOffset += temp;
                break;
            }
            charOffset += temp;
            remaining -= temp;
        }

        // When baseX lies beyond the line's width, length stays the line length, so the offset is
        // the end of the line.
        if(isInRange) {
            length = charOffset;
        }

        charOffset = length;
        // Adds the lengths of the earlier lines as stored, each including any leading newline.
        for (int i = 0; i < touch_linenum; i++) {
            charOffset += ((String) lines.get(i)).length();
        }

        // The stripped newline counts as one char of this line.
        if(startWithNewLine) {
            charOffset++;
        }

        return charOffset;
    }

    /**
     * Maps a char offset in the whole normalised text to a cursor position: XPos is the width from
     * the line's left edge and YPos the baseline value of its line. It finds the line by summing
     * line lengths, then measures that line's emoticons and syllables until their end reaches the
     * offset, so an offset inside a syllable maps to that syllable's right edge. An offset of 0 or
     * less gives 0, 0, and the paint's typeface and size are changed.
     */
    public final CursorPos getCursorPos1(String text, int offset, int oldlayoutline,
                                         Paint paint) {
        CursorPos cursorPos = new CursorPos();
        cursorPos.XPos = 0;
        cursorPos.YPos = 0;
        if (offset <= 0) {
            return cursorPos;
        }

        int lineNum = 0;
        int currentCharCount = 0;
        boolean isInRange = false;
        for (; lineNum < lines.size(); lineNum++) {
            String strLine = (String) lines.get(lineNum);
            if ((offset == currentCharCount + strLine.length()) && strLine.charAt(strLine.length()-1) == '\n')  {
                lineNum++;
                currentCharCount += strLine.length();
                isInRange = true;
                break;
            } else if (offset > currentCharCount + strLine.length()) {
                currentCharCount += strLine.length();
                continue;
            } else {
                isInRange = true;
                break;
            }
        }
        if(!isInRange) {
            lineNum = 0;
        }
        if(maxTextSize == -1 || paint.getTextSize() > maxTextSize) {
            maxTextSize = paint.getTextSize();
        }

        paint.setTextSize(maxTextSize - maxTextSize/5);
        int lineHeight = (int)((lineAscent - lineDescent + 0.5));

        // Clamps an index moved one past the last line back onto it.
        if(lineNum > 0 && lineNum >= lines.size()) {
            lineNum = lines.size() - 1;
        }
        String strLine = (String) lines.get(lineNum);

        if(isInRange) {
            offset -= currentCharCount;
        }

        // The leading newline of a line after a hard break is not measured, so it is taken off
        // both the string and the offset.
        if(strLine.startsWith("\n")){
            strLine = strLine.substring(1);
            offset -= 1;
        }


        // At the start of a line YPos follows the same baseline recurrence used below.
        if (offset <= 0) {
            cursorPos.XPos = 0;
            int lineTop = (int)lineDescent * -1;
            int baseline = 0;
            for (int i = 0; i < lineNum; i++) {
                baseline = baseline == 0 ? i * lineHeight + lineTop : (int) (baseline - lineDescent);
                baseline = (int) (baseline + lineAscent);
            }
            cursorPos.YPos = baseline;
            return cursorPos;
        }

        boolean emoticonPresent = emoticons.isEmoPresent(strLine);
        int[][] emoIndexes = null;
        if(emoticonPresent)
            emoIndexes = emoticons.getEmoIndexes(strLine, fromEditText);

        char[] strBytes = strLine.toCharArray();
        int length = strLine.length();
        byte text2Bytes[] = new byte[length + 1];
        for (int i = 0; i < length; i++) {
            text2Bytes[i] = (byte)(strBytes[i] & 0x7F);
        }
        text2Bytes[length] = 0;

        for (int i = 0; i < length; i++) {
            byte byteValue = text2Bytes[i];
            if( (byteValue == (byte)0x3F || byteValue == (byte)0x40 || byteValue >= 0x45 && byteValue <= 0x4C )
                    && text2Bytes[i+1] == 1 && strBytes[i+1] > '\u007F' && strBytes[i] > '\u007F')
                text2Bytes[i + 1] = 0x02;
        }

        int currentX = 0;
        int languageType;
        int charOffset = 0;

        if(maxTextSize == -1 || paint.getTextSize() > maxTextSize) {
            maxTextSize = paint.getTextSize();
        }

        while (length > 0) {

            if(emoticonPresent) {
                int emoIndex = findEmoticonIndex(charOffset, emoIndexes);
                if(emoIndex != -1) {
                    Bitmap bitmap = emoticons.getBitmap(emoIndexes[emoIndex][1], lineHeight);
                    if(bitmap != null) {
                        if(bitmap.getHeight() > lineHeight && fromEditText) {
                            float diff = (float)(bitmap.getHeight() - lineHeight)/bitmap.getHeight();
                            if(diff > 0) {
                                float scale = 1.0f - diff;
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);
                                Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                bitmap = resizedBitmap;
                            }
                        }
                        // An emoticon adds its bitmap width and spans column 3 chars; the walk
                        // goes on while its end is still before offset.
                        currentX = currentX + bitmap.getWidth();
                        int ec = emoIndexes[emoIndex][3];
                        length -= ec;
                        charOffset += ec;
                        if(charOffset < offset)
                            continue;
                        break;
                    }
                }
            }

            languageType = RevConstants.getLanguage(strBytes[charOffset]);
            int len = 1;
            while (len != length) {
                if (RevConstants.getLanguage(strBytes[charOffset + len]) != languageType)
                    break;
                len++;
            }
            int len_bytes = (languageType == 65535 || languageType == 20)
                    ? 1 : ( languageType == 2)? syllableEngine.parseSyllable_punjabi(text2Bytes, len, charOffset)
                    : syllableEngine.parseSyllable(text2Bytes, len, charOffset);

            //If last syllable is 'new line character' then exit from loop immediately.
            if ((text2Bytes[charOffset] == 0x0A || text2Bytes[charOffset] == 0x0D)
                    && languageType == 20) {
                break;
            }

            if (languageType == 65535) {
                paint.setTypeface(RevConstants.getTypeFace(languageType, style));
                paint.setTextSize(maxTextSize - maxTextSize/6);
                currentX += (int) paint.measureText(strBytes,
                        charOffset, len_bytes);
                charOffset += len_bytes;
                if (charOffset < offset) {
                    length -= len_bytes;
                    continue;
                }
                break;
            }

            char unicodes[] = new char[len_bytes < 0 ? 4 : 3 * len_bytes];
            int temp = syllableEngine.Convert(text2Bytes, len_bytes, charOffset,
                    languageType, unicodes);
            paint.setTypeface(RevConstants.getTypeFace(languageType, style));
            if(languageType == 20) {
                paint.setTextSize(maxTextSize - maxTextSize/6);
            }else {
                paint.setTextSize(maxTextSize);
            }

            int glyphCount = syllableEngine.getGlyphCount();

            currentX += (int) paint.measureText(unicodes, 0,
                    glyphCount);
            // Stops once the consumed chars reach offset, so currentX is the right edge of the
            // piece that contains the offset or ends at it.
            charOffset += temp;
            if (charOffset < offset) {
                length -= temp;
                continue;
            }
            break;
        }

        cursorPos.XPos = currentX;
        int lineTop = (int)lineDescent * -1;
        int baseline = 0;
        for (int i = 0; i < lineNum; i++) {
            baseline = baseline == 0 ? i * lineHeight + lineTop : (int) (baseline - lineDescent);
            baseline = (int) (baseline + lineAscent);
        }
        cursorPos.YPos = baseline;

        return cursorPos;
    }

    /**
     * Returns the pixel height of the first numlines lines, or of all of them when numlines is -1,
     * re-wrapping only when text or maxWidth differ from the cached layout. A line holding an
     * emoticon takes the height of its tallest unscaled bitmap, or the line height if that is
     * larger; other lines take the step between successive baselines. Example with the defaults
     * and three plain lines: 34 + 34 + 34 = 102.
     */
    public final int getLayoutHeight(String text, Paint paint, int maxWidth, int numlines) {

        if (lastText.length() == 0 || !lastText.equals(text) || lastWidth != maxWidth) {
            updateData(text, maxWidth, paint);
        }

        int baseline = 0;
        int layoutHeight = 0;
        int lineHeight = (int)((lineAscent - lineDescent + 0.5));

        if(numlines == -1)
            numlines = lines.size();

        int lineTop = (int)lineDescent * -1;
        for (int i = 0; i < numlines; i++) {
            String strLine = (String) lines.get(i);
            if(emoticons.isEmoPresent(strLine)) {
                int imageHeight = lineHeight;
                int[][] emoxIndexs = emoticons.getEmoIndexes(strLine, false);
                for (int j = 0; j < emoxIndexs.length; j++) {
                    Bitmap bitmap = emoticons.getBitmap(emoxIndexs[j][1], lineHeight);
                    if(bitmap != null) {
                        if (bitmap.getHeight() > imageHeight) {
                            imageHeight = bitmap.getHeight();
                        }
                    }
                }
                layoutHeight += imageHeight;
                continue;
            }
            // Emoticon lines skip this update, so baseline stays where the last plain line left
            // it.
            int prevBaseline = baseline == 0 ? i * lineHeight : baseline;
            baseline = baseline == 0 ? i * lineHeight + lineTop : (int) (baseline - lineDescent);
            baseline = (int) (baseline + lineAscent);
            layoutHeight += baseline - prevBaseline;
        }

        return layoutHeight;
    }

    public final int getLength(int line, Paint paint) {
        if (line < 0 || line >= lines.size())
            line = 0;

        if (lines.size() == 0)
            return 0;

        String lineStr = (String) lines.get(line);
        return (int) this.measureText(lineStr, paint);
    }

    /**
     * Number of lines from the last updateData or truncateOverFlow.
     */
    public final int getLineCount() {
        return lines.size();
    }

    /**
     * Returns the index of the first line whose end, counted from the start of the text, is at or
     * after cursorPos, so an offset on a boundary belongs to the earlier line. Example with lines
     * "abc" and "de": 3 gives 0, 4 gives 1, and 9, past the end, gives 0.
     */
    public final int getLineNo_Cursor(int cursorPos) {


        int numLine = 0;
        int charOffset = 0;
        for (int loop = 0; loop < lines.size(); loop++) {
            String strLine = (String) lines.get(loop);
            if ((cursorPos == charOffset + strLine.length()) && strLine.length() > 0 && strLine.charAt(strLine.length()-1) == '\n') {
                numLine = loop;
                break;
            }else if (cursorPos <= charOffset + strLine.length()) {
                numLine = loop;
                break;
            } else {
                charOffset += strLine.length();
            }
        }
        return numLine;
    }

    public final int getLineTop(int y, int viewH, Paint paint) {

        Paint.FontMetrics fm = new Paint.FontMetrics();
        if(maxTextSize == -1 || paint.getTextSize() > maxTextSize) {
            maxTextSize = paint.getTextSize();
        }

        paint.setTextSize(maxTextSize - maxTextSize/5);
        int lineHeight = (int)((lineAscent - lineDescent + 0.5));

        if (y < 0 || y > lines.size())
            y = 0;

        if (lines.size() == 0)
            return (viewH - lineHeight) / 2;
        return ((viewH - lines.size() * lineHeight) / 2) + y * lineHeight;
    }

    /**
     * Returns the live Vector, which the next linkable updateData clears and refills.
     */
    public final Vector getLinks() {
        return links;
    }

    /**
     * Moves the first cluster found by TextSegments.analyze to the end and returns the rotated
     * text. Example: "abc" with one char per cluster gives "bca".
     */
    public final String getMarqueedText(String message, Paint paint, int maxWidth, int height) {
        char[] mesg =  message.toCharArray();
        int len = message.length();
        TextSegments seg = new TextSegments(this);
        TextSegments.analyze(seg, mesg , 0, len);
        int firstCharLen = seg.clusterLengths[0];
        char[] firstChar = new char[firstCharLen];
        for (int i = 0; i < firstCharLen; i++) {
            firstChar[i] = mesg[i];
        }
        for (int i = firstCharLen; i < mesg.length; i++) {
            mesg[i-firstCharLen] = mesg[i];
        }
        for (int i = 0; i < firstCharLen; i++) {
            mesg[mesg.length - firstCharLen + i] = firstChar[i];
        }
        return new String(mesg, 0, mesg.length);
    }

    /**
     * Width of the first cluster of message, measured through measureText.
     */
    public final int getSylWidth(String message, Paint paint, int height) {
        char[] mesg =  message.toCharArray();
        int len = message.length();
        TextSegments seg = new TextSegments(this);
        TextSegments.analyze(seg, mesg , 0, len);
        int firstCharLen = seg.clusterLengths[0];
        char[] firstChar = new char[firstCharLen];
        for (int i = 0; i < firstCharLen; i++) {
            firstChar[i] = mesg[i];
        }
        String firstSyl = new String(firstChar);
        return (int) this.measureText(firstSyl, paint);
    }

    /**
     * Shortens orgTxt to fit maxWidth with an ellipsis. The ellipsis width is reserved from
     * maxWidth unless truncated is set, and a budget smaller than the ellipsis yields just "...".
     * Text after the first newline is dropped. With oneLine, START drops leading clusters, END
     * halves with splitNearMiddle and then drops trailing clusters, MIDDLE keeps the two ends, and
     * MARQUEE rotates the first cluster to the end.
     */
    public final String getTruncatedText(String orgTxt, Paint paint, int maxWidth, TextUtils.TruncateAt where, boolean oneLine, boolean truncated) {
        int ellipsisWidth = 0;
        String retVal = "...";
        ellipsisWidth = (int) this.measureText("...", paint);

        // Example: maxWidth 120 with a 12 px ellipsis leaves 108 for the text, so text plus
        // ellipsis fits in 120.
        if(!truncated) {
            maxWidth -= ellipsisWidth;
        }

        if(maxWidth < ellipsisWidth ) {
            return "...";
        }

        // The cut applies only when the newline is after index 0; a text starting with a newline
        // is kept whole.
        if(orgTxt.contains("\n")) {
            int location = orgTxt.indexOf("\n");
            if(location > 0) {
                orgTxt = orgTxt.substring(0, location);
            }
        }

        char[] mesg =  orgTxt.toCharArray();
        int len = orgTxt.length();
        TextSegments seg = new TextSegments(this);
        TextSegments.analyze(seg, mesg , 0, len);

        if(oneLine) {
            if(!oneLine) {
                // word-wise truncation over at most two lines
                boolean truncatedString = true;
                int clusterIndex = 0;
                int endOffset = 0;
                int segIndex = 0;
                int lineStart = 0;
                int lineCount = 0;
                while (true) {
                    if(clusterIndex >= seg.clusterCount) {
                        truncatedString = false;
                        break;
                    }
                    int nextIndex = segIndex + 1;
                    endOffset += seg.clusterLengths[segIndex];
                    if((int) this.measureText(orgTxt, lineStart, endOffset, paint) > maxWidth && nextIndex > 0) {
                        if(lineCount == 1) {
                            endOffset -= seg.clusterLengths[segIndex];
                            break;
                        }
                        int breakPos = endOffset - seg.clusterLengths[segIndex];
                        int breakIndex = segIndex;
                        while (breakPos >= 0 && orgTxt.charAt(breakPos) != ' ' && nextIndex > 0 && breakIndex > 0) {
                            breakIndex--;
                            breakPos -= seg.clusterLengths[breakIndex];
                            if(breakPos == lineStart) {
                                break;
                            }
                        }
                        if(breakPos < 0) {
                            return orgTxt;
                        }
                        if(breakPos != lineStart || nextIndex <= 0) {
                            breakIndex++;
                            if(++lineCount == 1) {
                                maxWidth -= ellipsisWidth;
                            }
                            endOffset = breakPos;
                            lineStart = endOffset;
                            segIndex = breakIndex;
                        } else {
                            lineStart = endOffset - seg.clusterLengths[segIndex];
                            if(++lineCount == 1) {
                                maxWidth -= ellipsisWidth;
                            }
                            segIndex = nextIndex;
                        }
                    } else {
                        segIndex = nextIndex;
                    }
                    clusterIndex++;
                    truncatedString = true;
                }
                return truncatedString ? new String(mesg, 0, endOffset).concat("...") : orgTxt;
            }
            // Drops one leading cluster at a time, rebuilding from mesg past the dropped clusters,
            // until the rest is no wider than maxWidth or all clusters are gone.
            if(where == TextUtils.TruncateAt.START) {
                len = orgTxt.length();
                int offset = 0;
                for (int i = 0; this.measureText(orgTxt, 0, len, paint) > maxWidth && i < seg.clusterCount; i++) {
                    orgTxt = new String(mesg, offset + seg.clusterLengths[i], len - seg.clusterLengths[i]);
                    len = orgTxt.length();
                    offset += seg.clusterLengths[i];
                }
            }
            else if (where == TextUtils.TruncateAt.END) {
                int clusterCount = seg.clusterCount;
                len = orgTxt.length();
                boolean levelOne = false;
                // Halves first while the text is at least twice maxWidth, which keeps the
                // cluster-by-cluster loop short. Example: 450 px against 100 is halved to about
                // 225, then to about 112, and then clusters are dropped until it is under 100.
                while ((int) this.measureText(orgTxt, 0, len, paint) >= maxWidth*2) {
                    orgTxt = splitNearMiddle(orgTxt);
                    len = orgTxt.length();
                    levelOne = true;
                }
                // After halving, the clusters are analysed again for the shorter prefix so
                // clusterLengths matches len.
                if(levelOne) {
                    TextSegments.analyze(seg, mesg , 0, len);
                    clusterCount = seg.clusterCount;
                }
                // Because the test is >=, the kept text ends strictly narrower than maxWidth.
                while (this.measureText(orgTxt, 0, len, paint) >= maxWidth && clusterCount > 0) {
                    orgTxt = new String(mesg, 0, len - seg.clusterLengths[clusterCount-1]);
                    len = orgTxt.length();
                    clusterCount--;
                }
            }
            else {
                // Takes clusters from the start until they reach half of maxWidth, then truncates
                // that head from its end and the tail from its start, each to half of maxWidth
                // with truncated set so no extra ellipsis width is reserved, and joins them with
                // "...".
                if(where == TextUtils.TruncateAt.MIDDLE && this.measureText(orgTxt, 0, len, paint) > maxWidth) {
                    int clusterCount = 0;
                    int len1 = 0;
                    int width = 0;
                    while (width < maxWidth/2 && clusterCount != seg.clusterCount) {
                        len1 += seg.clusterLengths[clusterCount];
                        width = (int) this.measureText(orgTxt, 0, len1, paint);
                        clusterCount++;
                    }
                    String strStart = new String(mesg, 0, len1);
                    String str = new String(mesg, len1, len - len1);
                    strStart = getTruncatedText(strStart, paint, maxWidth/2, TextUtils.TruncateAt.END, oneLine, true);
                    str = getTruncatedText(str, paint, maxWidth/2, TextUtils.TruncateAt.START, oneLine, true);
                    return strStart + "..." + str;
                }
                // Rotates as getMarqueedText does, but only when the text is wider than maxWidth.
                if (where == TextUtils.TruncateAt.MARQUEE && this.measureText(orgTxt, 0, len, paint) > maxWidth) {
                    int firstCharLen = seg.clusterLengths[0];
                    char[] firstChar = new char[firstCharLen];
                    for (int i = 0; i < firstCharLen; i++) {
                        firstChar[i] = mesg[i];
                    }
                    for (int i = firstCharLen; i < mesg.length; i++) {
                        mesg[i-firstCharLen] = mesg[i];
                    }
                    for (int i = 0; i < firstCharLen; i++) {
                        mesg[mesg.length - firstCharLen + i] = firstChar[i];
                    }
                    return new String(mesg, 0, mesg.length);
                }
            }
        }

        // For START and END the ellipsis is added whenever truncated is false, even when nothing
        // was cut, and text at least maxWidth wide comes back as it is. For the other modes
        // fitting text also comes back as it is, except for any other where value, such as null,
        // which yields an empty string.
        float width = this.measureText(orgTxt, 0, orgTxt.length(), paint);
        if(width < maxWidth) {
            if(where == TextUtils.TruncateAt.START) {
                if(truncated)
                    return orgTxt;
                else
                    return "..."+orgTxt;
            }
            if(where == TextUtils.TruncateAt.END) {
                if(truncated) {
                    return orgTxt;
                }
                else
                    return orgTxt+"...";
            }
            if(where != TextUtils.TruncateAt.MIDDLE && where != TextUtils.TruncateAt.MARQUEE) {
                retVal = "";
            } else {
                retVal = orgTxt;
            }
        } else {
            retVal = orgTxt;
        }
        return retVal;
    }

    /**
     * Reflects the last updateData that ran link detection; it is not reset when linkable is
     * turned off.
     */
    public final boolean isLinkPresent() {
        return hasLinks;
    }

    /**
     * Joiners are removed before start and end are applied, so both index the text without
     * joiners; measuring goes through measureChars and so changes paint.
     */
    public final float measureText(String message, int start ,int end, Paint paint) {
        if (message == null)
            return 0f;

        if (message.length() == 0)
            return 0f;

        message = stripZeroWidthJoiner(message);
        char[] mesg =  message.toCharArray();

        return measureChars(mesg, start, end , paint);
    }

    /**
     * Whole-string form; any exception from measuring is printed and 0 returned.
     */
    public final float measureText(String message, Paint paint) {
        if (message == null)
            return 0f;
        try {
            if (message.length() == 0)
                return 0f;
            message = stripZeroWidthJoiner(message);
            char[] mesg =  message.toCharArray();
            return measureChars(mesg, 0, message.length(), paint);
        }catch (Exception e) {

            System.out.println(e.getMessage()+" ERROR in measureText");
        }
        return 0;
    }

    /**
     * Must run before drawMarqueedText; text must not be null.
     */
    public final void prepareMarqueedText(String text, Paint paint) {
        marqueeSegments = new TextSegments(this);
        TextSegments.analyze(marqueeSegments, text.toCharArray() , 0, text.length());
    }

    /**
     * Returns the longest prefix, in whole clusters, that measures less than width. Clusters are
     * added until the measured width reaches width, then the last one is taken back. Example: four
     * 1-char clusters each 10 wide and width 35 give widths 10, 20, 30 and 40, so the last is
     * removed and the first 3 chars are returned. With wrapText false, str comes back unchanged.
     */
    public final String reduceStringToWidth(String str, Paint paint, int width) {
        if(!wrapText) {
            return str;
        }
        char[] mesg =  str.toCharArray();
        int len = str.length();
        TextSegments seg = new TextSegments(this);

        TextSegments.analyze(seg, mesg , 0, len);

        int value = 0;
        int[] clusters = seg.clusterLengths;
        int clusterCount = seg.clusterCount;
        int index = 0;
        int i = 0;
        while (value < width) {
            index += clusters[i];
            value = (int) measureText(str, 0, index, paint);
            i++;
            if(i > clusterCount)
                break;
        }
        if(value >= width) {
            i--;
            index -= clusters[i];
        }
        return new String(mesg, 0, index);
    }

    /**
     * Each value is widened by 1 px, so the line height grows by 2; passing 9 and -23 reproduces
     * the defaults 10 and -24 and a line height of 34. The cached wrap is not invalidated.
     */
    public final void setFontSpacings(float ascent, float descent) {
        lineAscent = ascent + 1f;
        lineDescent = descent - 1f;
    }

    /**
     * Affects emoticon scaling in later measuring and cursor mapping.
     */
    public final void setFromEditText(boolean fromEditText) {
        this.fromEditText = fromEditText;
    }


    /**
     * Takes effect only on the next real re-wrap; updateData returns early for unchanged text and
     * width, so links are not rebuilt by this call alone.
     */
    public final void setLinkable(boolean linkable) {
        this.linkable = linkable;
    }

    public final void setMaxLines(boolean maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * start is inclusive and end is exclusive. The grey paint is created once and reused.
     */
    public final void setSelection(int start, int end, boolean enabled) {
        this.selectionEnabled = enabled;
        this.selectionEnd = end;
        this.selectionStart = start;
        if(this.selectionPaint == null) {
            this.selectionPaint = new Paint();
            this.selectionPaint.setAntiAlias(true);
            this.selectionPaint.setColor(0xffa0a0a0);
        }
    }

    public final void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * The style picks the typeface for every run; changing it does not clear the updateData cache,
     * so the current wrap keeps the old widths until the text or width changes.
     */
    public final void setStyle(int style) {
        this.style = style;
    }

    /**
     * Wraps text and, when that yields more than maxLines lines, keeps only the first maxLines.
     * With oneLine the last kept line is joined with the first dropped one: maxLines 2 with lines
     * A, B, C gives A and B + C, and without oneLine A and B. A maxLines of 0 or less does
     * nothing, and since lastText still holds the full text, a later updateData with the same text
     * and width keeps the shortened lines.
     */
    public final void truncateOverFlow(String text, int maxWidth, Paint paint, int maxLines, boolean oneLine) {
        if (maxLines <= 0) {
            return;
        }
        updateData(text, maxWidth, paint);
        if (this.lines.size() > maxLines) {
            int checkLineIndex = maxLines - 1;
            String oldstr = (String) lines.get(checkLineIndex);
            String str = oldstr + (String) lines.get(maxLines);
            ArrayList old = new ArrayList(lines);
            lines.clear();
            for (int i = 0; i < maxLines; i++) {
                lines.add(old.get(i));

            }
            if (oneLine) {
                lines.set(checkLineIndex, str);
            }
            return;
        }
    }

    /**
     * Normalises str and wraps it to layoutWidth into lines, which every other layout-dependent
     * method reads. It removes joiners, merges some char sequences, optionally collects links,
     * then walks syllables adding up their int widths, and when a line overflows it backs up to a
     * word break of the same script. Hard newlines always start a new line, and a width of 0 or
     * less gives a single unwrapped line. Offsets in lines and links refer to the normalised text,
     * not to str.
     */
    public final void updateData(String str, int layoutWidth, Paint paint) {
        // The text actually laid out is expiredMessage whenever wrapText is false.
        if(!wrapText) {
            str = expiredMessage;
        }
        // Cache hit: the same non-empty text at the same width keeps lines, links and hasLinks as
        // they are.
        if ( lastText.length() > 0 && lastText.equals(str) && (lastWidth == layoutWidth)) {
            return;
        }

        str = stripZeroWidthJoiner(str);

        lastText = str;
        lastWidth = layoutWidth;

        // charBuffer gets one extra slot holding 0, so look-ahead reads at index charCount stay in
        // bounds.
        charCount = str.length();
        charBuffer = new char[charCount + 1];
        for(int i = 0 ; i < charCount; i++) {
            charBuffer[i] = str.charAt(i);
        }
        charBuffer[charCount] = 0;
        // combine Kannada vowel sign sequences into single code points
        for(int i = 0 ; i < charCount; i++) {
            // Each merge shifts the rest of the text left and lowers charCount, so stale chars
            // remain beyond charCount and all later offsets refer to the merged text. The
            // three-char form is tried first at each position.
            if(i+2 < charCount && charBuffer[i] == 3270 && charBuffer[i+1] == 3266 && charBuffer[i+2] == 3285) {
                charBuffer[i] = 3275;
                for(int j = i+1; j + 2 < charCount; j++) {
                    charBuffer[j] = charBuffer[j+2];
                }
                charCount -= 2;
            }
            if(i+1 < charCount) {
                char ch = charBuffer[i];
                if(ch == 3263 && charBuffer[i+1] == 3285) {
                    charBuffer[i] = 3264;
                    for(int j = i+1; j < charCount; j++) {
                        charBuffer[j] = charBuffer[j+1];
                    }
                    charCount--;
                }
                else if(ch == 3270 && charBuffer[i+1] == 3266) {
                    charBuffer[i] = 3274;
                    for(int j = i+1; j + 1 < charCount; j++) {
                        charBuffer[j] = charBuffer[j+1];
                    }
                    charCount--;
                }
                else if(ch == 3270 && charBuffer[i+1] == 3285) {
                    charBuffer[i] = 3271;
                    for(int j = i+1; j + 1 < charCount; j++) {
                        charBuffer[j] = charBuffer[j+1];
                    }
                    charCount--;
                }
                else if(ch == 3270 && charBuffer[i+1] == 3286) {
                    charBuffer[i] = 3272;
                    for(int j = i+1; j + 1 < charCount; j++) {
                        charBuffer[j] = charBuffer[j+1];
                    }
                    charCount--;
                }
            }
        }
        // lines is cleared before the early return below, so even a zero-width layout replaces the
        // old lines.
        lines.clear();
        String strTxt;
        // No link detection happens on this path, so links and hasLinks keep their earlier values.
        if(layoutWidth <= 0) {
            strTxt = new String(charBuffer, 0, charCount);
            lines.add(strTxt);
            return;
        }
        //Check for link
        if(linkable) {
            strTxt = new String(charBuffer, 0, charCount);
            if(links == null)
                links = new Vector();
            links.clear();
            boolean isEmailPresent = addEmailLinks(strTxt);
            boolean isWebPresent = addWebLinks(strTxt);
            boolean isPhonePresent = addPhoneLinks(strTxt);
            hasLinks = isEmailPresent || isWebPresent || isPhonePresent;

        }

        int lineCharCount = 0;
        int charOffset = 0;
        int languageType;
        int currentLineWidth = 0;

        if(maxTextSize == -1 || paint.getTextSize() > maxTextSize) {
            maxTextSize = paint.getTextSize();
        }

        // keep the low 7 bits of each char
        asciiBytes = new byte[charCount + 1];
        for (int i = 0; i < charCount; i++) {
            asciiBytes[i] = (byte)(charBuffer[i] & 0x7F);
        }
        asciiBytes[charCount] = 0;

        // Same byte rewrite as in drawRun, drawLines and the cursor methods.
        for (int i = 0; i < charCount; i++) {
            byte byteValue = asciiBytes[i];
            if( (byteValue == (byte)0x3F || byteValue == (byte)0x40 || byteValue >= 0x45 && byteValue <= 0x4C )
                    && asciiBytes[i+1] == 1 && charBuffer[i+1] > '\u007F' && charBuffer[i] > '\u007F')
                asciiBytes[i + 1] = 0x02;
        }

        // remaining counts the chars not yet placed, charOffset is the next char, lineCharCount is
        // the start of the open line, and currentLineWidth is the sum of its pieces' int widths.
        int remaining = charCount;
        while (remaining > 0) {
            languageType = RevConstants.getLanguage(charBuffer[charOffset]);
            int wordLength = 1;
            // Codes 20 and 65535 are taken one char at a time; other codes form a run that limits
            // how far the parser may read.
            if(languageType != 20 && languageType != 65535) {
                while (wordLength != remaining) {
                    if ((RevConstants.getLanguage(charBuffer[charOffset + wordLength]) != languageType)) {
                        break;
                    }
                    wordLength++;
                }
            }
            int syllableCharCount ;
            if(languageType == 65535 || languageType == 20)
                syllableCharCount = 1;
            else
                syllableCharCount = (languageType == 2)? syllableEngine.parseSyllable_punjabi(asciiBytes, wordLength, charOffset)
                        : syllableEngine.parseSyllable(asciiBytes, wordLength, charOffset);

            // The newline is not part of the flushed line. The next line starts at it, which is
            // why readers strip a leading newline, and the advance at the end of the loop then
            // steps past it.
            if ((asciiBytes[charOffset] == 0x0A || asciiBytes[charOffset] == 0x0D) && languageType == 20) {
                //If syllable is 'new line character' then flush line immediately.
                String strLine = new String(charBuffer, lineCharCount, charOffset - lineCharCount);
                lines.add(strLine);
                lineCharCount = charOffset;
                currentLineWidth = 0;
            }
            else if (languageType == 65535) {
                paint.setTypeface(RevConstants.getTypeFace(languageType, style));
                paint.setTextSize(maxTextSize - maxTextSize/6);
                currentLineWidth += (int) paint.measureText(charBuffer,
                        charOffset, syllableCharCount);
                // A line that would overflow is flushed before this char, which the continue then
                // measures again on the new line. A char wider than the layout on an empty line
                // becomes a line of its own. Example: layout 100, 95 used and a char 10 wide give
                // 105 > 100, so the line ends before it.
                if (currentLineWidth > layoutWidth) {
                    int chunkSize = charOffset - lineCharCount;
                    if(chunkSize > 0) {
                        String strLine = new String(charBuffer, lineCharCount, chunkSize);
                        lines.add(strLine);
                        lineCharCount = charOffset;
                    }
                    else {
                        String strLine = new String(charBuffer, lineCharCount, charOffset
                                + syllableCharCount - lineCharCount);
                        lines.add(strLine);
                        lineCharCount = charOffset + syllableCharCount;
                        charOffset = lineCharCount;
                        remaining -= syllableCharCount;
                    }
                    currentLineWidth = 0;
                    continue;
                }
            }
            else {
                // Converted chars are measured at the size for their code, the same size drawLines
                // later draws them at.
                char unicodeChars[] = new char[syllableCharCount < 0 ? 5 : 3 * syllableCharCount];
                syllableCharCount = syllableEngine.Convert(asciiBytes, syllableCharCount,
                        charOffset, languageType, unicodeChars);
                paint.setTypeface(RevConstants.getTypeFace(languageType, style));
                if(languageType == 20) {
                    paint.setTextSize(maxTextSize - maxTextSize/6);
                }else {
                    paint.setTextSize(maxTextSize);
                }
                int glyphCount = syllableEngine.getGlyphCount();
                currentLineWidth += (int) paint.measureText(unicodeChars, 0, glyphCount);
                // The syllable does not fit; chunkSize is how many chars the open line already
                // holds before it.
                if (currentLineWidth > layoutWidth) {
                    int chunkSize = charOffset - lineCharCount;
                    if (chunkSize != 0) {
                        int breakEnd = chunkSize;
                        // First, trailing chars for which RevConstants.isEscapChar is true are
                        // stepped back over, with the shortened line measured again each time.
                        while(RevConstants.isEscapChar(charBuffer[lineCharCount + breakEnd]) && breakEnd > 0) {
                            breakEnd--;
                            currentLineWidth = (int) measureChars(charBuffer,
                                    lineCharCount,lineCharCount+breakEnd, paint);
                        }
                        int prevBreakEnd = 0;
                        // Then it steps back over chars of the same code that are not isEscapChar,
                        // to the previous break candidate, and measures again; it stops when the
                        // line fits or a step no longer moves breakEnd.
                        while (currentLineWidth > layoutWidth) {
                            // step back to the start of the current word
                            while (!RevConstants.isEscapChar(charBuffer[lineCharCount + breakEnd])
                                    && languageType == RevConstants.getLanguage(charBuffer[lineCharCount + breakEnd])
                                    && --breakEnd > 0) {
                            }
                            if(prevBreakEnd == breakEnd) {
                                break;
                            }
                            currentLineWidth = (int) measureChars(charBuffer,
                                    lineCharCount, lineCharCount+breakEnd, paint);
                            prevBreakEnd = breakEnd;
                        }
                        // The break char itself stays at the end of this line.
                        if (breakEnd != 0) {
                            breakEnd++;
                        }
                        // Rewinds to just after the break and returns the chars after it to
                        // remaining. Example: open line at 0, overflow at 20, break char at 12
                        // give breakEnd 13, charOffset 13 and remaining grown by 7, so chars 13 to
                        // 19 are laid out again on the next line.
                        if (breakEnd > 0){
                            remaining += (chunkSize - breakEnd);
                            charOffset = lineCharCount + breakEnd;
                        }
                        // With no break found, the line is cut one char past the start of the
                        // overflowing syllable.
                        if (breakEnd == 0) {
                            if(charOffset+1 <= charBuffer.length) {
                                remaining--;
                                charOffset = charOffset + 1;
                            }
                        }
                        String strLine = new String(charBuffer, lineCharCount, charOffset - lineCharCount);
                        lines.add(strLine);
                        lineCharCount = charOffset;
                    } else {
                        String strLine = new String(charBuffer, lineCharCount, syllableCharCount);
                        lines.add(strLine);
                        remaining -= syllableCharCount;
                        lineCharCount = charOffset + syllableCharCount;
                        charOffset = lineCharCount;
                    }
                    // The continue skips the normal advance, so the piece at charOffset is
                    // measured again from width 0 on the new line.
                    currentLineWidth = 0;
                    continue;
                }
            }
            remaining -= syllableCharCount;
            charOffset += syllableCharCount;
        }
        // Flushes the last open line; empty text with a positive width leaves lines empty.
        if (charOffset > lineCharCount) {
            String strLine = new String(charBuffer, lineCharCount, charOffset - lineCharCount);
            lines.add(strLine);
        }
    }
}
