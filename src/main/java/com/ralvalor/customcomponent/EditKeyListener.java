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
    public final boolean onKey(View view, int i, KeyEvent keyevent) {
        int action = keyevent.getAction();
        // 66 is KEYCODE_ENTER and 67 is KEYCODE_DEL, both acted on at ACTION_UP (1).
        if (i == 66 && action == 1)
            editText.invalidate();
        if (i == 67 && action == 1)
            editText.invalidate();
        // Returning false lets the key reach normal handling.
        return false;
    }
}
