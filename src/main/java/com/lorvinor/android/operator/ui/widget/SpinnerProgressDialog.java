/*
 * A dialog built from a spinner layout; its progress bar and message view are looked up once in
 * the constructor and then changed through the setters.
 */
package com.lorvinor.android.operator.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvinor.android.operator.R;

/**
 * Dialog that shows a progress spinner with a message.
 */

public class SpinnerProgressDialog extends Dialog {

    private TextView mMessageView;
    private ProgressBar mProgress;

    public SpinnerProgressDialog(final Context context) {
        super(context);
        // A window feature must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog_spinner);
        mProgress = findViewById(R.id.progress_bar);
        mMessageView = findViewById(R.id.tv_progress_dialog_message);
    }
    public void setIndeterminate(boolean indeterminate) {
        // The null checks make each setter do nothing when the layout lacks the matching view id.
        if(mProgress != null){
            mProgress.setIndeterminate(indeterminate);
        }
    }

    public void setIndeterminateDrawable(Drawable d) {
        if(mProgress != null){
            mProgress.setIndeterminateDrawable(d);
        }
    }

    public void setMessage(CharSequence message) {
        if(mMessageView != null){
            mMessageView.setText(message);
        }
    }
}
