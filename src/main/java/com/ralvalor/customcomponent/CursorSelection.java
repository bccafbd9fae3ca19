/*
 * Restores a text selection once an input-method request reports back. The package-visible start
 * and end are read only in onReceiveResult, so they must be set before the result arrives; they
 * are clamped to the Editable's length, applied with Selection.setSelection, and
 * RevEditText.refreshSelectionState is then called.
 */
package com.ralvalor.customcomponent;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputMethodManager;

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
    protected final void onReceiveResult(int resultCode, Bundle bundle) {
        // RESULT_SHOWN leaves the selection as it was.
        if (resultCode == InputMethodManager.RESULT_SHOWN)
            return;
        // Clamping covers text that shrank meanwhile: start 12 and end 15 on 9 characters both
        // become 9, an empty selection at the end.
        int length = text.length();
        if (start > length)
            start = length;
        if (end > length)
            end = length;
        Selection.setSelection(text, start, end);
        RevEditText.refreshSelectionState(editText);
    }
}
