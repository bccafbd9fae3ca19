/*
 * Binds three views of the language chooser activity's layout to its fields and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the search root. Each
 * lookup is required, so a missing view or one of another type fails binding instead of leaving a
 * null field.
 */
package com.lorvinor.android.operator.localisation.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class AppLanguageChooserActivity_ViewBinding implements Unbinder {
  private AppLanguageChooserActivity target;

  public AppLanguageChooserActivity_ViewBinding(AppLanguageChooserActivity target) {
    // Searches from the decor view so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AppLanguageChooserActivity_ViewBinding(AppLanguageChooserActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAppLangPickerRV = Utils.findRequiredViewAsType(source, R.id.rv_app_language_chooser, "field 'mAppLangPickerRV'", RecyclerView.class);
    target.mAppLangLabel = Utils.findRequiredViewAsType(source, R.id.tv_app_language_label, "field 'mAppLangLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AppLanguageChooserActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAppLangPickerRV = null;
    target.mAppLangLabel = null;
  }
}
