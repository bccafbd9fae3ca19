/*
 * Renders a string into a new ARGB_8888 bitmap sized to fit it, drawing through a RevUtil instance
 * instead of Canvas.drawText. The constructor prepares RevUtil's shared data and creates the
 * instance that both overloads reuse. Each call builds a fresh Paint, takes the height from font
 * metrics and the width from util.measureText, fills the background, loads the string with
 * updateData and then draws it.
 */
package com.ralvalor.customcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;

import com.ralvalor.common.RevUtil;

public class RevBitmapCreator {
    private Context context;
    private RevUtil util;
    private int backgroundColor = 0xFFFFFFFF;
    private int textColor = 0xFF000000;
    /**
     * Added to both sides of the measured width; the text starts at x = paddingLeft.
     */
    private int paddingLeft = 3;
    private int paddingRight = 3;

    public RevBitmapCreator( Context context )
    {
        this.context = context;
        // RevUtil's shared data has to be initialised before any instance measures or draws, so
        // initData runs only when isInit reports that it has not been done yet.
        if(!RevUtil.isInit())
        	RevUtil.initData(context);
        util = new RevUtil();
    }

    @SuppressWarnings("deprecation")
    public Bitmap getBitMap(String string, float textSize) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        FontMetricsInt fontMetrics = new FontMetricsInt();
        paint.getFontMetricsInt(fontMetrics);
        int topExtent = Math.max(Math.abs(fontMetrics.top), Math
                .abs(fontMetrics.ascent));

        int bottomExtent = Math.max(Math.abs(fontMetrics.bottom), Math
                .abs(fontMetrics.descent));
        // Subtracting the negated top extent adds the two magnitudes. With top -20, ascent -18,
        // bottom 5 and descent 4, the height is 20 + 5 = 25 pixels.
        int textHeight = bottomExtent - topExtent * (-1);
        int bmpHeight = (int) (textHeight + 0.5);
        int bmpWidth = (int) Math.ceil(util.measureText(string, paint));

        Bitmap bitmap = Bitmap.createBitmap(bmpWidth + paddingLeft
                + paddingRight, bmpHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        util.updateData(string, 0, paint);
        // The baseline sits three pixels above topExtent, which is y = 17 in the example above.
        // The last argument is the full padded bitmap width.
        util.drawText(string, paddingLeft, topExtent
                - 3, paint, canvas, bmpWidth + paddingLeft
                + paddingRight);
        return bitmap;
    }

    @SuppressWarnings("deprecation")
    public Bitmap getBitMap(String string, float textSize, int textcolor,
            int backgroundcolor, boolean transparent) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textcolor);
        paint.setTextSize(textSize);

        FontMetricsInt fontMetrics = new FontMetricsInt();
        paint.getFontMetricsInt(fontMetrics);
        int topExtent = Math.max(Math.abs(fontMetrics.top), Math
                .abs(fontMetrics.ascent));

        int bottomExtent = Math.max(Math.abs(fontMetrics.bottom), Math
                .abs(fontMetrics.descent));
        int textHeight = bottomExtent - topExtent * (-1);
        int bmpHeight = (int) (textHeight + 0.5);
        int bmpWidth = (int) Math.ceil(util.measureText(string, paint));

        Bitmap bitmap = Bitmap.createBitmap(bmpWidth + paddingLeft
                + paddingRight, bmpHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // When transparent is true, backgroundcolor is ignored and the bitmap is cleared to fully
        // transparent pixels.
        if (!transparent)
            canvas.drawColor(backgroundcolor);
        else
            canvas.drawColor(Color.TRANSPARENT);
        util.updateData(string, 0, paint);
        util.drawText(string, paddingLeft, topExtent
                - 3, paint, canvas, bmpWidth + paddingLeft
                + paddingRight);
        return bitmap;
    }
}
