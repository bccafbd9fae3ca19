package com.ralvalor.customcomponent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

/**
 * The suggestion panel of a RevEditText: a pop-up under the field listing the field's
 * suggestions. Tapping one inserts it through pickSuggestionManually. With no suggestions
 * nothing is shown.
 */
final class SuggestionController {
    private RevEditText editText;
    private PopupWindow popupWindow;

    SuggestionController(RevEditText reveditext) {
        editText = reveditext;
    }

    final void show() {
        List suggestions = editText.suggestions;
        if (suggestions.isEmpty())
            return;
        LinearLayout panel = new LinearLayout(editText.getContext());
        for (int i = 0; i < suggestions.size(); i++) {
            RevTextView item = new RevTextView(editText.getContext());
            item.setText((String) suggestions.get(i));
            item.setPadding(15, 5, 15, 5);
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    editText.pickSuggestionManually(index);
                }
            });
            panel.addView(item);
        }
        popupWindow = new PopupWindow(panel, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(editText);
    }

    final void dismiss() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    final boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
