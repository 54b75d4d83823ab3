/*
 * Page indicator contract: it listens for page changes, binds to a ViewPager with an optional
 * start page, and refreshes when data changes.
 */
package com.ixvolio.commonlibrary.view.emoji;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    // 绑定ViewPager
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    // 设置当前页
    void setCurrentItem(int item);

    // 设置滑动状态监听器
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    // 通知数据集合出现变动
    void notifyDataSetChanged();
}
