/*
 * Draws date-group headers for a RecyclerView backed by MatchDetailCourseAdapter and keeps the
 * current group's header pinned at the top. getItemOffsets reserves a headerHeight band above each
 * item that the adapter marks as starting a new date group. onDraw paints a grey band with that
 * group's title into the reserved space, and onDrawOver paints the pinned copy over the items.
 * Titles from getDateTitle are split on spaces: the first part is drawn larger at x 30 and the
 * second smaller at x 150, so each title needs at least one space. With any other adapter all
 * three methods do nothing.
 */
package com.ixvolio.match.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.match.adapter.MatchDetailCourseAdapter;

public class MatchDetailCourseDecoration extends RecyclerView.ItemDecoration {

    private int headerHeight;
    private Paint bgPaint;
    private Paint titlePaint;
    private Paint subtitlePaint;
    private Rect textBounds;

    public MatchDetailCourseDecoration(Context context){
        headerHeight = dpToPx(context,40f);
        dpToPx(context,6f);
        textBounds = new Rect();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text sizes are raw pixels, not scaled by density as headerHeight is.
        titlePaint.setTextSize(40f);
        titlePaint.setColor(Color.BLACK);
        subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint.setTextSize(28f);
        subtitlePaint.setColor(Color.BLACK);

    }

    private int dpToPx(Context context,float dp){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 6 dp at density 2.75 is
        // 16.5, plus 0.5 gives 17.
        return(int)(dp * scale + 0.5f);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getAdapter() instanceof MatchDetailCourseAdapter) {
            if (((MatchDetailCourseAdapter) parent.getAdapter()).isNewDateGroup(parent.getChildLayoutPosition(view))) {
                // Group starts get the full header band above them; every other item gets a
                // one-pixel gap.
                outRect.top = headerHeight;
            } else {
                outRect.top = 1;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(parent.getAdapter() instanceof MatchDetailCourseAdapter) {
            MatchDetailCourseAdapter adapter = (MatchDetailCourseAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            //每一个条目开始的左右边距
            int left;
            int right;
            // Only currently attached children are visited, so headers are painted just for groups
            // whose first item is on screen.
            for (int i = 0; i < childCount; i++) {

                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean flag = adapter.isNewDateGroup(position);

                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();

                if (flag) {
                    // The band fills exactly the offset getItemOffsets reserved, from headerHeight
                    // above the child's top down to that top.
                    int bottom = view.getTop();
                    int top = bottom - headerHeight;
                    c.drawRect(left, top, right, bottom, bgPaint);
                    // Bounds are measured once on the whole title with titlePaint and reused for
                    // both parts: baseline = band top + headerHeight/2 + text height/2, e.g. 0 +
                    // 55 + 14 = 69 for a 110 px band and 28 px text.
                    titlePaint.getTextBounds(adapter.getDateTitle(position), 0, adapter.getDateTitle(position).length(), textBounds);
                    c.drawText(adapter.getDateTitle(position).split(" ")[0], 30, top + headerHeight / 2 + textBounds.height() / 2, titlePaint);
                    c.drawText(adapter.getDateTitle(position).split(" ")[1], 150, top + headerHeight / 2 + textBounds.height() / 2, subtitlePaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(parent.getAdapter() instanceof MatchDetailCourseAdapter) {
            //获取Adapter
            MatchDetailCourseAdapter adapter = (MatchDetailCourseAdapter) parent.getAdapter();
            // An empty list has no first item to take the pinned title from.
            if (adapter.getItemCount() == 0) {
                return;
            }
            //获取第一个可见的条目
            int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            // Assumes a LinearLayoutManager. Without a bound view holder at the first visible
            // position nothing is pinned.
            RecyclerView.ViewHolder firstHolder = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION || firstHolder == null) {
                return;
            }
            View firstView = firstHolder.itemView;
            //查看第二个可见的条目
            boolean flag = adapter.isNewDateGroup(firstVisibleItemPosition + 1);

            //获取顶部边距
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // True when the item after the first visible one starts a new group; that group's
            // header is then scrolling up into the pinned one.
            if (flag) {
                //如果是一个新的区域，需要判断第一个item第二个item的分隔条的高度
                int bottom = Math.min(headerHeight, firstView.getBottom());
                // The pinned strip ends at the smaller of headerHeight and the first view's
                // bottom, and both texts rise by headerHeight minus that bottom. With headerHeight
                // 110 and a bottom of 40, the texts move up 70 px, so the old header slides out as
                // the next one arrives.
                c.drawRect(left, top + firstView.getTop() - headerHeight, right, top + bottom, bgPaint);
                titlePaint.getTextBounds(adapter.getDateTitle(firstVisibleItemPosition), 0, adapter.getDateTitle(firstVisibleItemPosition).length(), textBounds);
                c.drawText(adapter.getDateTitle(firstVisibleItemPosition).split(" ")[0], 30, top + headerHeight / 2 + textBounds.height() / 2 - (headerHeight - bottom), titlePaint);
                c.drawText(adapter.getDateTitle(firstVisibleItemPosition).split(" ")[1], 150, top + headerHeight / 2 + textBounds.height() / 2 - (headerHeight - bottom), subtitlePaint);
            } else {
                //如果下一个条目不是新的分组，就在顶部绘制粘性标题
                c.drawRect(left, top, right, top + headerHeight, bgPaint);
                titlePaint.getTextBounds(adapter.getDateTitle(firstVisibleItemPosition), 0, adapter.getDateTitle(firstVisibleItemPosition).length(), textBounds);
                c.drawText(adapter.getDateTitle(firstVisibleItemPosition).split(" ")[0], 30, top + headerHeight / 2 + textBounds.height() / 2, titlePaint);
                c.drawText(adapter.getDateTitle(firstVisibleItemPosition).split(" ")[1], 150, top + headerHeight / 2 + textBounds.height() / 2, subtitlePaint);
            }
            c.save();
        }
    }
}
