/*
 * Passes a context-menu click to the RevAutoComplete's text context-menu handler by item id, and
 * returns that handler's result as the handled flag.
 */
package com.ralvalor.customcomponent;

import android.view.MenuItem;

final class ContextMenuClickListener implements MenuItem.OnMenuItemClickListener {
	
	private RevAutoComplete autoComplete;
  
	ContextMenuClickListener(RevAutoComplete autoComplete) {
		this.autoComplete = autoComplete;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		return autoComplete.onTextContextMenuItem(item.getItemId());
	}
	
}
