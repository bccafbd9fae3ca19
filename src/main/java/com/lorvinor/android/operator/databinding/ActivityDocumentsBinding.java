/*
 * Binds the documents layout to typed fields: a CoordinatorLayout root with an app bar, a toolbar,
 * an editable label and an included document content layout. inflate creates the tree and passes
 * it to bind. bind resolves the children by id in order and throws with the resource name of the
 * first one missing. The included layout is wrapped in its own LayoutDocumentContentBinding, so
 * its children are reached through layoutDocumentContent.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvinor.android.operator.R;

public final class ActivityDocumentsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final LayoutDocumentContentBinding layoutDocumentContent;

  /**
   * Same object as rootView; the root is exposed under this name as well.
   */
  public final CoordinatorLayout mainContent;

  public final Toolbar toolbar;

  public final TextView tvDocumentEditable;

  private ActivityDocumentsBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      LayoutDocumentContentBinding layoutDocumentContent, CoordinatorLayout mainContent,
      Toolbar toolbar, TextView tvDocumentEditable) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutDocumentContent = layoutDocumentContent;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.tvDocumentEditable = tvDocumentEditable;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityDocumentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDocumentsBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.layout_document_content;
      View layoutDocumentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocumentContent == null) {
        break missingId;
      }
      // The included root is bound right away, so any exception from
      // LayoutDocumentContentBinding.bind propagates before toolbar and tv_document_editable are
      // looked up.
      LayoutDocumentContentBinding binding_layoutDocumentContent = LayoutDocumentContentBinding.bind(layoutDocumentContent);

      // This cast sits between lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException after appbar and the include were found but before toolbar is checked.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_document_editable;
      TextView tvDocumentEditable = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentEditable == null) {
        break missingId;
      }

      return new ActivityDocumentsBinding((CoordinatorLayout) rootView, appbar,
          binding_layoutDocumentContent, mainContent, toolbar, tvDocumentEditable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
