/*
 * Forwards a context-menu item click to the RevEditText given at construction, passing the item id
 * to onTextContextMenuItem and returning its result as the handled flag.
 */
package com.ralvalor.customcomponent;

import android.view.MenuItem;

final class ContextMenuItemListener
        implements android.view.MenuItem.OnMenuItemClickListener {
    private RevEditText editText;

    ContextMenuItemListener(RevEditText reveditext) {
        editText = reveditext;
    }

    /**
     * The byte argument is never read; this overload just delegates to the one-argument
     * constructor.
     */
    ContextMenuItemListener(RevEditText reveditext, byte ignored) {
        this(reveditext);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuitem) {
        return editText.onTextContextMenuItem(menuitem.getItemId());
    }
}
