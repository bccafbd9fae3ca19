/*
 * Forwards a context-menu item click to the RevTextView it holds, calling onTextContextMenuItem
 * with the item id and returning its result as the handled flag.
 */
package com.ralvalor.customcomponent;

import android.view.MenuItem;

final class TextViewMenuListener
        implements android.view.MenuItem.OnMenuItemClickListener {
    private RevTextView textView;

    private TextViewMenuListener(RevTextView revtextview) {
        textView = revtextview;
    }

    /**
     * The only non-private constructor; its byte argument is ignored.
     */
    TextViewMenuListener(RevTextView revtextview, byte ignored) {
        this(revtextview);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuitem) {
        return textView.onTextContextMenuItem(menuitem.getItemId());
    }
}
