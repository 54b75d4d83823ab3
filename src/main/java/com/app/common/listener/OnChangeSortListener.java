package com.app.common.listener;

/**
 * Called when the comment list's sort toggle (hot / all) is tapped.
 */
public interface OnChangeSortListener {
    void onChangeSort();
}
