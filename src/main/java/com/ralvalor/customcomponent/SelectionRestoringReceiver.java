/*
 * Result receiver that posts to the autocomplete view's handler. For any input-method result other
 * than RESULT_SHOWN, it restores the stored selection in the Editable and asks the view to show
 * the input method again.
 */
package com.ralvalor.customcomponent;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputMethodManager;

final class SelectionRestoringReceiver extends ResultReceiver {

	  private RevAutoComplete autoComplete;

	  private Editable editable;

	  /**
	   * Selection bounds to restore; they are 0 until set, and each is clamped to the editable's
	   * current length before use.
	   */
	  int selectionStart;
	  
	  int selectionEnd;
	  
	  SelectionRestoringReceiver(RevAutoComplete revAutoComplete, Editable editable) {
		super(revAutoComplete.getHandler());
		this.autoComplete = revAutoComplete;
		this.editable = editable;
	  }

	  @Override
	  protected final void onReceiveResult(int resultCode, Bundle resultData) {
		// A RESULT_SHOWN result means the input method appeared, so the selection is left
		// untouched.
		if (resultCode != InputMethodManager.RESULT_SHOWN) {
			int length = editable.length();
			// clamp the selection to the current text length
			if(selectionStart >length)
				  selectionStart = length;
			if(selectionEnd >length)
				  selectionEnd = length;
			
			Selection.setSelection(editable, selectionStart, selectionEnd);
			autoComplete.showInputMethod();
		}
	  }
}
