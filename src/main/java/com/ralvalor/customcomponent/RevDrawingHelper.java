package com.ralvalor.customcomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ralvalor.common.RevConstants;
import com.ralvalor.common.RevUtil;
import com.ralvalor.lm.LM;

/**
 * This class supports multi-lingual for printing text onto canvas
 */
public class RevDrawingHelper {

	/**
	 * This instance is static, so all helpers share one RevUtil. It is created by the first
	 * constructor call.
	 */
	private static RevUtil util;

	public RevDrawingHelper(Context context) {

		// basic init()
		if (!RevUtil.isInit()) {
			RevUtil.initData(context);
		}
		if (util == null) {
			util = new RevUtil();
		}
	}

	/**
	 * Draws Text Horizontally on the Canvas
	 * 
	 * @param text
	 *            - Input string to be rendered
	 * @param x
	 *            - X value (horizontal start)
	 * @param y
	 *            - Y value (vertical start, baseline)
	 * @param paint
	 * @param canvas
	 */
	public void drawText(String text, float x, float y, Paint paint,
			Canvas canvas) {

		// if the device is not valid draw the text normally
		if (!LM.isValid()) {
			canvas.drawText(text, x, y, paint);
			return;
		}

		float DESCENT = 0, ASCENT = 0;
		Paint.FontMetrics fm = new Paint.FontMetrics();
		paint.setTypeface(RevConstants.getTypeFace(100));
		paint.getFontMetrics(fm);
		// The larger of top and ascent is used, so lines span the font's full extent. For example,
		// top -20 and ascent -18 give ASCENT -20.
		float max = Math.max(Math.abs(fm.top), Math.abs(fm.ascent));
		ASCENT = max * -1;
		DESCENT = Math.max(Math.abs(fm.bottom), Math.abs(fm.descent));
		util.setFontSpacings(DESCENT, ASCENT);
		// Width 0 is the same value RevKey passes for single-line layout.
		util.updateData(text, 0, paint);
		util.drawText(text, x, y, paint, canvas);
	}
}
