package com.ralvalor.customcomponent;

import android.view.KeyEvent;
import android.widget.TextView;

final class NoOpEditorActionListener2
        implements android.widget.TextView.OnEditorActionListener {

    NoOpEditorActionListener2() {
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // Returning false leaves every editor action to default handling.
        return false;
    }
}
