/*
 * Generic click callback that gets an item's position and its value.
 */
package com.ixvolio.commonlibrary.view.emoji;

public interface OnItemClickListener<T> {
    void onClick(int position, T t);
}
