package com.ixvolio.commonlibrary.view.emoji;

/**
 * Receives panel height updates and keyboard show/hide notifications.
 */
public interface IPanelHeightTarget {
    // 更新高度
    void refreshHeight(int height);

    // 获取当前高度
    int getHeight();

    /**
     * Listener when keyboard is rendering
     * @param showing whether the soft keyboard is visible
     */
    void onKeyboardShowing(boolean showing);
}
