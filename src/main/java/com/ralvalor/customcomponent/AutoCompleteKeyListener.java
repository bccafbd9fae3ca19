/*
 * Listener for a RevAutoComplete that calls invalidate() on the view when Enter or Delete is
 * released, so the view redraws after those edits.
 */
package com.ralvalor.customcomponent;

import android.view.KeyEvent;
import android.view.View;

final class AutoCompleteKeyListener implements View.OnKeyListener{
	
	private RevAutoComplete autoComplete;

	AutoCompleteKeyListener(RevAutoComplete autoComplete) {
		this.autoComplete = autoComplete;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// redraw once enter or delete is released
        if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
			  autoComplete.invalidate();
		}
        if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP){
			  autoComplete.invalidate();
		}
        
		// Returning false leaves each key, including Enter and Delete, to the view's normal
		// handling.
		return false;
	}
}
