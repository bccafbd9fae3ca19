/*
 * Binds the QR code reader screen's six views into the activity, including the ZXing scanner view,
 * and nulls them all in unbind. Every lookup is required, so the constructor throws
 * IllegalStateException naming the field when its id is missing from the layout.
 */
package com.lorvinor.android.operator.ui.qrcode;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeReaderActivity_ViewBinding implements Unbinder {
    private QRCodeReaderActivity target;

    /**
     * Finds the views under the activity window's decor view, so the content view must already be
     * set.
     */
    public QRCodeReaderActivity_ViewBinding(QRCodeReaderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeReaderActivity_ViewBinding(QRCodeReaderActivity target, View source) {
        this.target = target;

        // mLayoutView and mQRCodeView are stored as plain Views without a type check, unlike the
        // typed fields around them.
        target.mLayoutView = Utils.findRequiredView(source, R.id.snackbar, "field 'mLayoutView'");
        // A view of the wrong type at this id fails here during binding rather than at its first
        // use.
        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.qr_scanner, "field 'mScannerView'", ZXingScannerView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mQRCodeView = Utils.findRequiredView(source, R.id.ll_qr_code_description, "field 'mQRCodeView'");
        target.mLoginSuccessMessageView = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_login_success, "field 'mLoginSuccessMessageView'", TextView.class);
        target.mHeadingTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'mHeadingTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        QRCodeReaderActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutView = null;
        target.mScannerView = null;
        target.mToolBar = null;
        target.mQRCodeView = null;
        target.mLoginSuccessMessageView = null;
        target.mHeadingTextView = null;
    }
}
