/*
 * Draws date group headers for any list whose adapter is a TitleMatchAdapter, and does nothing for
 * other adapters. getItemOffsets reserves titleHeight above each item that starts a new date and
 * one pixel above the rest. onDraw paints a header band with two text parts into each reserved
 * gap, and onDrawOver paints a sticky header at the top for the first visible item. All three
 * steps read the adapter's isNewDate and getDateWeekText, so the public paints, titleHeight and
 * textBounds must be set before the list first draws.
 */
package com.ixvolio.match.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.match.adapter.TitleMatchAdapter;

public class TitleMatchDecoration extends RecyclerView.ItemDecoration {
    public Paint backgroundPaint;
    public Paint primaryTextPaint;
    public Paint secondaryTextPaint;
    public int titleHeight;
    /**
     * Scratch rect that getTextBounds fills on every draw; its height centres the text vertically
     * in each band.
     */
    public Rect textBounds;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof TitleMatchAdapter) {
            TitleMatchAdapter adapter = (TitleMatchAdapter) parent.getAdapter();
            boolean isNewDate = adapter.isNewDate(parent.getChildLayoutPosition(view));

            if (isNewDate) {
                outRect.top = titleHeight;
            } else {
                // Items within the same date are separated only by a one-pixel gap.
                outRect.top = 1;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof TitleMatchAdapter) {
            TitleMatchAdapter adapter = (TitleMatchAdapter) parent.getAdapter();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isNewDate = adapter.isNewDate(position);

                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                if (isNewDate) {
                    // The band fills exactly the titleHeight gap that getItemOffsets reserved
                    // directly above this child.
                    c.drawRect(left, view.getTop() - titleHeight, right, view.getTop(), backgroundPaint);
                    primaryTextPaint.getTextBounds(adapter.getDateWeekText(position), 0, adapter.getDateWeekText(position).length(), textBounds);
                    // The date text is measured whole, then split on a space: the first part is
                    // drawn at x 30, the second at x 150, so the text needs at least one space.
                    // The baseline is band top + half the band + half the text height; with
                    // titleHeight 80, view top 200 and text height 20 it is 120 + 40 + 10 = 170.
                    c.drawText(adapter.getDateWeekText(position).split(" ")[0], 30, view.getTop() - titleHeight + titleHeight / 2 + textBounds.height() / 2, primaryTextPaint);
                    c.drawText(adapter.getDateWeekText(position).split(" ")[1], 150, view.getTop() - titleHeight + titleHeight / 2 + textBounds.height() / 2, secondaryTextPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof TitleMatchAdapter) {
            TitleMatchAdapter adapter = (TitleMatchAdapter) parent.getAdapter();

            if (adapter.getItemCount() == 0) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // The sticky header always shows the date of the first visible item.
            int position = layoutManager.findFirstVisibleItemPosition();
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
            // With no visible item, or no laid-out holder for it, no sticky header is drawn this
            // frame.
            if (position == RecyclerView.NO_POSITION || holder == null) {
                return;
            }
            View view = holder.itemView;
            // Looks one item ahead to see whether the next date's header is about to reach the
            // top.
            boolean isNewDate = adapter.isNewDate(position + 1);

            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // When the next item starts a new group, the sticky title is pushed up along with the first item
            if (isNewDate) {
                // Clamps the header to the first item's bottom edge. With titleHeight 80 and item
                // bottom 50, bottom is 50, and the text moves up by 80 - 50 = 30 pixels.
                int bottom = Math.min(titleHeight, view.getBottom());
                c.drawRect(left, view.getTop() + top - titleHeight, right, top + bottom, backgroundPaint);
                primaryTextPaint.getTextBounds(adapter.getDateWeekText(position), 0, adapter.getDateWeekText(position).length(), textBounds);
                c.drawText(adapter.getDateWeekText(position).split(" ")[0], 30, top + titleHeight / 2 + textBounds.height() / 2 - (titleHeight - bottom), primaryTextPaint);
                c.drawText(adapter.getDateWeekText(position).split(" ")[1], 150, top + titleHeight / 2 + textBounds.height() / 2 - (titleHeight - bottom), secondaryTextPaint);
            } else {
                // Otherwise the header is a fixed band of titleHeight just below the top padding.
                c.drawRect(left, top, right, top + titleHeight, backgroundPaint);
                primaryTextPaint.getTextBounds(adapter.getDateWeekText(position), 0, adapter.getDateWeekText(position).length(), textBounds);
                c.drawText(adapter.getDateWeekText(position).split(" ")[0], 30, top + titleHeight / 2 + textBounds.height() / 2, primaryTextPaint);
                c.drawText(adapter.getDateWeekText(position).split(" ")[1], 150, top + titleHeight / 2 + textBounds.height() / 2, secondaryTextPaint);
            }
            c.save();
        }
    }
}
