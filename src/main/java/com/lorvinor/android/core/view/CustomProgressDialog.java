package com.lorvinor.android.core.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvinor.android.core.R;

/**
 * Progress dialog drawn from its own layout, with the message shown in that layout's text view.
 */
public class CustomProgressDialog extends ProgressDialog {

    private TextView txtMessage;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_progressdialog);

        // This view exists only after onCreate has run.
        txtMessage = findViewById(R.id.txtMessage);
    }

    /** {@inheritDoc} */
    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        // Also written to the custom view, since the default message view is not part of this
        // layout.
        txtMessage.setText(message);
    }

    /** {@inheritDoc} */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /** {@inheritDoc} */
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
    }

    /** {@inheritDoc} */
    @Override
    public void show() {
        super.show();
    }

    /** {@inheritDoc} */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Whenever the dialog loses window focus, it broadcasts a request for open system dialogs
        // to close.
        if (!hasFocus) {
            Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            getContext().sendBroadcast(closeDialog);
        }
    }
}
