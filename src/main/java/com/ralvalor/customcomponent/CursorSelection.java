package com.ralvalor.customcomponent;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.Selection;

final class CursorSelection extends ResultReceiver {
    private Editable text;
    private RevEditText editText;
    int start;
    int end;

    CursorSelection(RevEditText reveditext, Editable editable) {
        super(reveditext.getHandler());
        editText = reveditext;
        text = editable;
    }

    @Override
    protected final void onReceiveResult(int i, Bundle bundle) {
        // Result code 2 leaves the selection as it was.
        if (i == 2)
            return;
        // Both offsets are clamped to the current length, because the text may have shrunk before
        // the result arrives.
        int j = text.length();
        if (start > j)
            start = j;
        if (end > j)
            end = j;
        Selection.setSelection(text, start, end);
        RevEditText.refreshSelectionState(editText);
    }
}
