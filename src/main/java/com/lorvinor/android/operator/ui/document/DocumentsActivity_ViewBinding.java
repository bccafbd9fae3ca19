/*
 * Fills DocumentsActivity's view fields by looking each one up by id under a root view: the
 * empty-list message, the recycler view, the toolbar, the editable-document text and the
 * coordinator layout root. unbind clears them again. No listeners are attached, so unbind has only
 * fields to reset.
 */
package com.lorvinor.android.operator.ui.document;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class DocumentsActivity_ViewBinding implements Unbinder {
    private DocumentsActivity target;

    /**
     * Binds against the window's decor view, so the content view must be in place before this
     * runs.
     */
    public DocumentsActivity_ViewBinding(DocumentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DocumentsActivity_ViewBinding(DocumentsActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is of another type, and the error
        // names the field from the quoted string.
        target.mTvNoDocumentsFound = Utils.findRequiredViewAsType(source, R.id.tv_no_documents_found, "field 'mTvNoDocumentsFound'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvDocumentEditable = Utils.findRequiredViewAsType(source, R.id.tv_document_editable, "field 'mTvDocumentEditable'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        DocumentsActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNoDocumentsFound = null;
        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mTvDocumentEditable = null;
        target.mLayout = null;
    }
}
