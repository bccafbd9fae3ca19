/*
 * Editor-action listener that returns false, so every IME action falls through to default
 * handling.
 */
package com.ralvalor.customcomponent;

import android.view.KeyEvent;
import android.widget.TextView;

final class NoOpEditorActionListener implements TextView.OnEditorActionListener {
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		return false;
	}
}
