/*
 * Clears a RevEditText's error display: resets errorShowing, reapplies the left, top and bottom
 * compound drawables without the right one, and dismisses the popup and redraws only if it is
 * showing.
 */
package com.ralvalor.customcomponent;

final class HidePopupTask
        implements Runnable {
    private RevEditText editText;

    HidePopupTask(RevEditText reveditext) {
        editText = reveditext;
    }

    @Override
    public final void run() {
        editText.errorShowing = false;
        editText.setCompoundDrawablesWithIntrinsicBounds(editText.drawableLeft, editText.drawableTop, null, editText.drawableBottom);
        if (editText.popupWindow != null && editText.popupWindow.isShowing()) {
            editText.popupWindow.dismiss();
            editText.invalidate();
        }
    }
}
