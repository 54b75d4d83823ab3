/*
 * Tells a GridLayoutManager how many spans each cell takes by asking the wrapped adapter for that
 * position's view type.
 */
package com.ixvolio.hospot.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VideoSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public RecyclerView.Adapter adapter;

    public VideoSpanLookup(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // Items of view type 1 take two spans
        int type = adapter.getItemViewType(position);
        // With VideoChildrenAdapter every position reports type 1, so each cell takes 2 spans.
        if (type != 1) {
            return 1;
        } else {
            return 2;
        }
    }
}
