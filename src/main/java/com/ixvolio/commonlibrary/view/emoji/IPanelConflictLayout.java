/*
 * Panel contract: open, close, report keyboard and visibility state, and optionally ignore
 * automatic height refreshes.
 */
package com.ixvolio.commonlibrary.view.emoji;

public interface IPanelConflictLayout {
    // 打开面板
    void handleShow();

    // 关掉面板
    void handleHide();

    // 忽略高度自动刷新
    void setIgnoreRecommendHeight(boolean ignore);

    // 返回当前键盘是否展开状态
    boolean isKeyboardShowing();

    // 是否可见
    boolean isVisible();
}
