package com.lorvinor.android.operator.ui.messages.fragment;

import com.lorvinor.android.operator.ui.BaseFragment;

// SCAFFOLD: a placeholder so the build compiles while issue 9's helper writes the real class.
public class MessageFragment extends BaseFragment {

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected String getScreenId() {
        return "Messages";
    }

    @Override
    protected String getScreenName() {
        return "Messages";
    }
}
