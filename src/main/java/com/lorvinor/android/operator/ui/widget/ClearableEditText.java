/*
 * An EditText that shows a clear icon in its right compound drawable slot while it has focus and
 * holds text; tapping the icon empties the field and notifies a ClearableEditTextListener. The
 * view registers itself as its own touch and focus listener. The overridden setters store outside
 * listeners, which onTouch and onFocusChange then call in turn.
 */
package com.lorvinor.android.operator.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

public class ClearableEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener {

    private Drawable mCrossDrawable;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;
    private ClearableEditTextListener mTextListener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Index 2 is the right drawable in left, top, right, bottom order; if none is set, a
        // system icon is used.
        mCrossDrawable = getCompoundDrawables()[2];
        if (mCrossDrawable == null) {
            mCrossDrawable =
                    ContextCompat.getDrawable(getContext(), android.R.drawable.presence_offline);
        }

        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size here.
        mCrossDrawable.setBounds(0, 0, mCrossDrawable.getIntrinsicWidth(),
                mCrossDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // super is called because the overridden setters only store an outside listener and would
        // not register this view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The hit area is the icon width plus right padding at the right edge, over the full
        // height: with width 400, padding 16 and a 48-wide icon, x from 336 to 400 counts.
        if ((getCompoundDrawables()[2] != null) && (x >= (getWidth() - getPaddingRight()
                - mCrossDrawable.getIntrinsicWidth())) && (x <= getWidth()) && (y >= 0) && (
                y <= getBottom() - getTop())) {
            // Every event in that area is consumed and only ACTION_UP clears, so the outside
            // listener never sees touches on the icon.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                if (mTextListener != null) mTextListener.didClearText();
            }
            return true;
        }
        if (mOnTouchListener != null) return mOnTouchListener.onTouch(v, event);
        else return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) mOnFocusChangeListener.onFocusChange(v, hasFocus);
    }

    protected void setClearIconVisible(boolean visible) {
        // Whether the right slot holds a drawable is the visibility state, so drawables are
        // rebuilt only when it changes, keeping the left, top and bottom ones.
        boolean wasVisible = (getCompoundDrawables()[2] != null);
        if (visible != wasVisible) {
            Drawable x = visible ? mCrossDrawable : null;
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], x,
                    getCompoundDrawables()[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
            int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only a focused field shows the icon, so text set while unfocused leaves it hidden.
        if (isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(text));
        }
    }

    public void setListener(ClearableEditTextListener listener) {
        this.mTextListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    public interface ClearableEditTextListener {
        void didClearText();
    }
}
