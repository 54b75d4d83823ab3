/*
 * Adds date-group headers to a RecyclerView whose adapter is a TitleCourseAdapter, with the
 * current group's header pinned at the top. Items for which isDateHeader returns true get a
 * headerHeight band above them, which onDraw fills with a grey strip and the title. onDrawOver
 * then paints the pinned strip for the first visible item above everything. Each title is split on
 * spaces, the first part drawn at x 30 with the 40 px paint and the second at x 150 with the 28 px
 * paint. A LinearLayoutManager is required, because onDrawOver casts to it.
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

import com.ixvolio.match.adapter.TitleCourseAdapter;

public class TitleCourseDecoration extends RecyclerView.ItemDecoration {
    private int headerHeight;
    private Paint bgPaint;
    private Paint titlePaint;
    private Paint subtitlePaint;
    private Rect textBounds;

    public TitleCourseDecoration(Context context) {
        // 40 dp rounded to pixels, with the same paints as MatchDetailCourseDecoration.
        headerHeight = (int) (40f * context.getResources().getDisplayMetrics().density + 0.5f);
        textBounds = new Rect();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(40f);
        titlePaint.setColor(Color.BLACK);
        subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint.setTextSize(28f);
        subtitlePaint.setColor(Color.BLACK);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getAdapter() instanceof TitleCourseAdapter) {
            if (((TitleCourseAdapter) parent.getAdapter()).isDateHeader(parent.getChildLayoutPosition(view))) {
                // Group-starting items are pushed down by the header height; all others get a
                // one-pixel gap.
                outRect.top = headerHeight;
            } else {
                outRect.top = 1;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(parent.getAdapter() instanceof TitleCourseAdapter) {
            TitleCourseAdapter adapter = (TitleCourseAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            //每一个条目开始的左右边距
            int left;
            int right;
            // Only attached children are visited, so strips are painted just for headers currently
            // on screen.
            for (int i = 0; i < childCount; i++) {

                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);  //获取在整个数据集中的第几个
                boolean flag = adapter.isDateHeader(position);

                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();

                if (flag) {
                    int bottom = view.getTop();
                    // The strip occupies the offset that getItemOffsets reserved directly above
                    // the child.
                    int top = bottom - headerHeight;
                    c.drawRect(left, top, right, bottom, bgPaint);
                    // Text height measured on the whole title centres both parts: baseline = strip
                    // top + headerHeight/2 + height/2, e.g. top 0, headerHeight 110 and height 28
                    // give 69.
                    titlePaint.getTextBounds(adapter.getDateTitle(position), 0, adapter.getDateTitle(position).length(), textBounds);
                    c.drawText(adapter.getDateTitle(position).split(" ")[0], 30, top + headerHeight / 2 + textBounds.height() / 2, titlePaint);
                    c.drawText(adapter.getDateTitle(position).split(" ")[1], 150, top + headerHeight / 2 + textBounds.height() / 2, subtitlePaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(parent.getAdapter() instanceof TitleCourseAdapter) {
            //获取Adapter
            TitleCourseAdapter adapter = (TitleCourseAdapter) parent.getAdapter();

            // An empty list has no first item to title the pinned strip.
            if (adapter.getItemCount() == 0) {
                return;
            }
            //获取第一个可见的条目
            int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            // The first visible item's view supplies the top and bottom that decide how far the
            // pinned strip is pushed.
            View firstView = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition).itemView;

            //查看第二个可见的条目
            boolean flag = adapter.isDateHeader(firstVisibleItemPosition+1);

            //获取顶部边距
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // True when the item after the first visible one starts a new group, whose header is
            // scrolling up to meet the pinned strip.
            if (flag) {
                //如果是一个新的区域，需要判断第一个item第二个item的分隔条的高度
                int bottom = Math.min(headerHeight, firstView.getBottom());
                // The strip's bottom follows the first item's bottom once that drops below
                // headerHeight, and the texts rise by headerHeight minus bottom. With headerHeight
                // 110 and a bottom of 30, they move up 80 px, pushing the old header out.
                c.drawRect(left, top+firstView.getTop() - headerHeight, right, top+bottom, bgPaint);
                titlePaint.getTextBounds(adapter.getDateTitle(firstVisibleItemPosition), 0, adapter.getDateTitle(firstVisibleItemPosition).length(), textBounds);
                c.drawText(adapter.getDateTitle(firstVisibleItemPosition).split(" ")[0], 30, top + headerHeight / 2 + textBounds.height() / 2 -(headerHeight-bottom), titlePaint);
                c.drawText(adapter.getDateTitle(firstVisibleItemPosition).split(" ")[1], 150, top + headerHeight / 2 + textBounds.height() / 2 - (headerHeight-bottom), subtitlePaint);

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
