package com.ixvolio.common.listener;

/**
 * Row or choice tap in a list, dialog or adapter: the position (or code index) and the item.
 */
public interface ItemClickListener<T> {
    void onItemClick(int position, T data);
}
