package com.ralvalor.customcomponent;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Dialog that lists the options as tappable rows. A tap reports the option's index to the listener
 * and then closes the dialog.
 */
public class langAlert extends Dialog
        implements android.view.View.OnClickListener {

    private Context context;
    private String items[];
    private LinearLayout listLayout;
    private LinearLayout rowLayout;
    private LinearLayout.LayoutParams rowParams;
    private langAlert$MyDialogListener listener;
    private RevTextView itemView;

    public langAlert(Context context, String options[], langAlert$MyDialogListener mydialoglistener) {
        super(context);
        this.context = context;
        items = options;
        listener = mydialoglistener;
        // Feature 1 is FEATURE_NO_TITLE. It must be requested before setContentView runs in
        // onCreate.
        requestWindowFeature(1);
    }

    private void populateOptions() {
        for (int i = 0; i < items.length; i++) {
            itemView = new RevTextView(context);
            itemView.setText(items[i]);
            itemView.setOnClickListener(this);
            // The view id is the array index that onClick passes back.
            itemView.setId(i);
            // 16 is Gravity.CENTER_VERTICAL; a color of -1 is opaque white.
            itemView.setGravity(16);
            itemView.setBackgroundColor(-1);
            rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(1);
            // Each row is full width and 35 pixels high.
            rowLayout.addView(itemView, new LinearLayout.LayoutParams(-1, 35));
            rowParams = new LinearLayout.LayoutParams(-1, -2);
            rowParams.setMargins(1, 2, 1, 2);
            listLayout.addView(rowLayout, rowParams);
        }
    }

    @Override
    public void onClick(View view) {
        listener.onOkClick(view.getId());
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScrollView scrollview = new ScrollView(context);
        scrollview.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(1);
        listLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // listLayout has to exist before rows are added to it.
        populateOptions();
        scrollview.addView(listLayout);
        setContentView(scrollview);
    }
}
