package com.lorvinor.android.operator.ui.widget.utils;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads where a RecyclerView is scrolled to, so that another list can be put at the same place.
 */
public class RecyclerViewPositionHelper {

    private final RecyclerView mRecyclerView;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("Recycler View is null");
        }
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * The first child whose bottom is below the list's top padding. first is how many pixels of it
     * are scrolled out above that edge, second its adapter position; null when the list shows no
     * item.
     */
    public Pair<Integer, Integer> findFirstVisibleOffsetPosition() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        int start = layoutManager.getPaddingTop();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null && layoutManager.getDecoratedBottom(child) > start) {
                int position = layoutManager.getPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    return new Pair<>(start - layoutManager.getDecoratedTop(child), position);
                }
            }
        }
        return null;
    }
}
