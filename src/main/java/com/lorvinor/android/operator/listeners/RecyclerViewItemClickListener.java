/*
 * Reports a click on a RecyclerView item with the clicked view, its position and the item object.
 */
package com.lorvinor.android.operator.listeners;

import android.view.View;

public interface RecyclerViewItemClickListener {
    void onRVItemClick(View view, int position, Object object);
}
