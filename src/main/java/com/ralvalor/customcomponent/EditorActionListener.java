/*
 * Editor-action listener that consumes nothing: it returns false for every action, so the
 * TextView's default action handling proceeds.
 */
package com.ralvalor.customcomponent;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener
        implements android.widget.TextView.OnEditorActionListener {

    EditorActionListener() {
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        return false;
    }
}
