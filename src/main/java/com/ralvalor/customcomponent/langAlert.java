/*
 * Shows a title-less dialog listing the given strings as tappable rows in a scroll view. onCreate
 * builds a ScrollView around a vertical LinearLayout, and populateOptions fills it with one
 * RevTextView per string, whose view id is that string's array index; a tap passes the id to
 * MyDialogListener.onOkClick and then dismisses the dialog.
 */
package com.ralvalor.customcomponent;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class langAlert extends Dialog
        implements android.view.View.OnClickListener {

    public interface MyDialogListener {
        public abstract void onOkClick(int i);
    }

    private Context context;
    private String items[];
    private LinearLayout listLayout;
    private LinearLayout rowLayout;
    private LinearLayout.LayoutParams rowParams;
    private MyDialogListener listener;
    /**
     * itemView and rowLayout keep only the most recently built row.
     */
    private RevTextView itemView;

    public langAlert(Context context, String options[], MyDialogListener mydialoglistener) {
        super(context);
        this.context = context;
        items = options;
        listener = mydialoglistener;
        // The feature must be requested before setContentView runs in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void populateOptions() {
        for (int i = 0; i < items.length; i++) {
            itemView = new RevTextView(context);
            itemView.setText(items[i]);
            itemView.setOnClickListener(this);
            // The array index is the id that onClick reports, so the first option reports 0; an
            // empty array yields an empty list.
            itemView.setId(i);
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            itemView.setBackgroundColor(Color.WHITE);
            rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.VERTICAL);
            // The height of 35 is raw pixels, not scaled by screen density.
            rowLayout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 35));
            rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(1, 2, 1, 2);
            listLayout.addView(rowLayout, rowParams);
        }
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss, and listener must be non-null.
        listener.onOkClick(view.getId());
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScrollView scrollview = new ScrollView(context);
        scrollview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // listLayout must exist before populateOptions adds rows to it.
        populateOptions();
        scrollview.addView(listLayout);
        setContentView(scrollview);
    }
}
