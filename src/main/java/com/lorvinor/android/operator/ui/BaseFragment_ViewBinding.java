/*
 * Binds a base fragment's progress, error and refresh views, using lookups that tolerate views
 * missing from a layout, so fragments without the error UI still bind with null fields. When the
 * error refresh button exists, it gets a debouncing click listener that forwards to the fragment's
 * onClick, and unbind removes that listener along with the field references.
 */
package com.lorvinor.android.operator.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * Holds the view that received the click listener, or stays null when the layout has none;
   * unbind uses it to detach that listener.
   */
  private View view7f090110;

  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    // findViewById returns null for absent views, so these fields may be null afterwards.
    target.mProgressBar = source.findViewById(R.id.progress_bar);
    target.mErrorFL = source.findViewById(R.id.fl_error);
    target.mRefreshIV = source.findViewById(R.id.refresh_button);
    target.mErrorTV = Utils.findOptionalViewAsType(source, R.id.tv_error, "field 'mErrorTV'", TextView.class);
    View view;
    view = source.findViewById(R.id.error_refresh_button);
    if (view != null) {
      view7f090110 = view;
      // The debouncing listener drops rapid repeated clicks before calling doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mErrorFL = null;
    target.mRefreshIV = null;
    target.mErrorTV = null;

    // Only a view that actually got a listener is cleared, so layouts without the button skip this
    // step.
    if (view7f090110 != null) {
      view7f090110.setOnClickListener(null);
      view7f090110 = null;
    }
  }
}
