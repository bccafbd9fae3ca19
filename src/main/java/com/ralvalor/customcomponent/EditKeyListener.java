/*
 * Redraws a RevEditText when Enter or Delete is released; it always returns false, so the key
 * event is not consumed and normal key handling still runs.
 */
package com.ralvalor.customcomponent;

import android.view.KeyEvent;
import android.view.View;

final class EditKeyListener
        implements android.view.View.OnKeyListener {
    private RevEditText editText;

    EditKeyListener(RevEditText reveditext) {
        editText = reveditext;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        int action = keyevent.getAction();
        if (keyCode == KeyEvent.KEYCODE_ENTER && action == KeyEvent.ACTION_UP)
            editText.invalidate();
        if (keyCode == KeyEvent.KEYCODE_DEL && action == KeyEvent.ACTION_UP)
            editText.invalidate();
        return false;
    }
}
