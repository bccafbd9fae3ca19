/*
 * Binds the message list screen's views into a MessageFragment: a date picker, a message-type
 * picker, the recycler list, and the empty-state container with its title and description text.
 * The BaseFragment_ViewBinding constructor binds its shared fields first. Unbind clears the six
 * fields here and then calls super.unbind(), so the base class runs its own already-cleared check
 * afterwards.
 */
package com.lorvinor.android.operator.ui.messages.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.BaseFragment_ViewBinding;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.ui.widget.MessageTypePickerWidget;

public class MessageFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MessageFragment target;

    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mDatePickerWidget = Utils.findRequiredViewAsType(source, R.id.datepicker_widget_message, "field 'mDatePickerWidget'", DatePickerWidget.class);
        target.mMessageTypePickerWidget = Utils.findRequiredViewAsType(source, R.id.messagepicker_widget, "field 'mMessageTypePickerWidget'", MessageTypePickerWidget.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recycler_list, "field 'mRecyclerView'", RecyclerView.class);
        // The empty-state container and its two text views are three separate required lookups, so
        // all three ids must be present in the layout even when the list has items.
        target.zeroMessageView = Utils.findRequiredViewAsType(source, R.id.ll_no_msgs, "field 'zeroMessageView'", LinearLayout.class);
        target.mNoMsgsTV = Utils.findRequiredViewAsType(source, R.id.tv_no_msgs, "field 'mNoMsgsTV'", TextView.class);
        target.mNoMsgsDescription = Utils.findRequiredViewAsType(source, R.id.tv_no_msgs_description, "field 'mNoMsgsDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDatePickerWidget = null;
        target.mMessageTypePickerWidget = null;
        target.mRecyclerView = null;
        target.zeroMessageView = null;
        target.mNoMsgsTV = null;
        target.mNoMsgsDescription = null;

        // super.unbind() comes last, so a second call fails on this class's null target before the
        // base class is touched.
        super.unbind();
    }
}
