/*
 * Base for the performance screens. After the view is created it looks up an optional empty-state
 * text view, which subclasses show or hide through tryShowEmpty. The host context must implement
 * OnFragmentChangedListener, which is stored in mActivityCallBack for subclasses to report
 * fragment changes. Back presses are not consumed.
 */
package com.lorvinor.android.operator.ui.performance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.listeners.OnBackPressedListener;
import com.lorvinor.android.operator.ui.BaseFragment;

public class PerformanceBaseFragment extends BaseFragment implements OnBackPressedListener {
    public static final int PERFORMANCE_CAR_FRAGMENT = 3;
    public static final int PERFORMANCE_TABBED_FRAGMENT = 4;
    public static final int PERFORMANCE_DRIVER_FRAGMENT = 2;
    public static final int PERFORMANCE_TAB_DRIVER_FRAGMENT = 0;
    public static final int PERFORMANCE_TAB_CAR_FRAGMENT = 1;

    /**
     * Static and mutable, so one value is shared by every instance. It starts at -1, which matches
     * none of the constants above.
     */
    public static int PERFORMANCE_CURRENT_FRAGMENT = -1;

    TextView mEmptyEarningView;

    public interface OnFragmentChangedListener {
        void onFragmentChanged(int pos, Object object);
    }

    protected OnFragmentChangedListener mActivityCallBack;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup may return null when the layout has no such view; tryShowEmpty then does
        // nothing.
        mEmptyEarningView = view.findViewById(R.id.tv_empty_earning);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting in onAttach makes a host without the interface fail as soon as the fragment
            // attaches, with the host's toString in the exception message.
            mActivityCallBack = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnNextFragmentSelectedListener");
        }
    }

    protected void tryShowEmpty(boolean shouldShow) {
        if (null != mEmptyEarningView) {
            mEmptyEarningView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected String getScreenId() {
        return "Performance";
    }

    @Override
    protected String getScreenName() {
        return "Performance";
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unhandled by this fragment.
        return false;
    }
}
