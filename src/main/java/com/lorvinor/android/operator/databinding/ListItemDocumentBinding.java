/*
 * Binds the list_item_document row, a RelativeLayout holding a document image and two text views,
 * title and text_avail. inflate creates the tree and delegates to bind. bind checks the three
 * children one after another and stops at the first absent one, raising a NullPointerException
 * that names it; if all are present, it constructs the holder with every reference set.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;

/**
 * A view binding class for the layout file R.layout.list_item_document
 */
public final class ListItemDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDoc;

  @NonNull
  public final TextView textAvail;

  @NonNull
  public final TextView title;

  private ListItemDocumentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDoc,
      @NonNull TextView textAvail, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgDoc = imgDoc;
    this.textAvail = textAvail;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than inside it, so bind always receives the
    // row's own root rather than the parent.
    View root = inflater.inflate(R.layout.list_item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_doc;
      ImageView imgDoc = ViewBindings.findChildViewById(rootView, id);
      if (imgDoc == null) {
        break missingId;
      }

      id = R.id.text_avail;
      TextView textAvail = ViewBindings.findChildViewById(rootView, id);
      if (textAvail == null) {
        break missingId;
      }

      // This is the last of the three checks; reaching it means img_doc and text_avail were both
      // present.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only now, after every child was found, so a missing child is reported
      // ahead of a wrong root type.
      return new ListItemDocumentBinding((RelativeLayout) rootView, imgDoc, textAvail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
