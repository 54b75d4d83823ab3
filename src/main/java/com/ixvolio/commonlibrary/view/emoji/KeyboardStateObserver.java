/*
 * Detects the soft keyboard showing and hiding by reading the decor view's visible display frame
 * on each global layout pass. The first pass only records the visible height as a baseline. Later
 * passes compare against it, and when the height falls or rises by more than 200 pixels they call
 * the listener with the difference and move the baseline. The static setListener is the entry
 * point: it builds an observer for an Activity and attaches the listener, which is read on each
 * pass.
 */
package com.ixvolio.commonlibrary.view.emoji;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardStateObserver {

    // view窗口视图
    public View rootView;

    // 视图可视高度
    public int rootViewVisibleHeight;

    public OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public KeyboardStateObserver(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取当前窗口可视区域的矩形
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no baseline yet, so the first pass only records one and fires no
                // callback.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                // Example: baseline 1920 and visible 1100 give keyBoardShow(820) and a new
                // baseline of 1100; going back to 1920 then gives keyBoardHide(820). Changes of
                // 200 or less leave the baseline as it is, so small shifts can add up and cross
                // the threshold on a later pass.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        // 键盘显示，传入键盘高度
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // 键盘隐藏，传入键盘高度
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }

            }
        });
    }

    /**
     * Builds a new observer on each call, and the listener can only be set here because the setter
     * is private.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        KeyboardStateObserver keyboardStateObserver = new KeyboardStateObserver(activity);
        keyboardStateObserver.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    // 键盘收缩监听事件
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
