package com.lorvinor.android.core.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.ralvalor.customcomponent.RevEditText;

public class StyledEditText extends RevEditText {

    private static final String FONT_ATTR = "font";

    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads "font" from the app's own attribute namespace. Its value is an asset path, and
        // without it the inherited typeface stays.
        String customFont = attrs.getAttributeValue("http://schemas.android.com/apk/res/" + context.getPackageName(), FONT_ATTR);
        if (customFont != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), customFont));
        }
    }
}
