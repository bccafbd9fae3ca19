/*
 * Binds a DriverQualityFragment's web view, progress bar and error view stub under
 * BaseFragment_ViewBinding. On unbind it clears them before the base class clears its own fields.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;

public class DriverQualityFragment_ViewBinding extends BaseFragment_ViewBinding {
    private DriverQualityFragment target;

    public DriverQualityFragment_ViewBinding(DriverQualityFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_quality, "field 'mWebView'", WebView.class);
        target.mQualityProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_operator, "field 'mQualityProgressBar'", ProgressBar.class);
        // The field points at the ViewStub itself; once the stub is inflated it leaves the view
        // tree, and the inflated layout is a different object from this reference.
        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.stub_sad_error_operatorweb, "field 'mViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        DriverQualityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mQualityProgressBar = null;
        target.mViewStub = null;

        super.unbind();
    }
}
