package com.lorvinor.android.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvalor.customcomponent.RevTextView;

/**
 * Only forwards the standard constructors, so it can be inflated from XML with or without a
 * default style.
 */
public class StyledTextView extends RevTextView {

    public StyledTextView(Context context) {
        super(context);

    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
