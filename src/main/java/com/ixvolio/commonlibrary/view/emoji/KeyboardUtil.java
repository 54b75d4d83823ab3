package com.ixvolio.commonlibrary.view.emoji;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Follows the soft keyboard of an activity and reports its height and visibility to a panel.
 */
public class KeyboardUtil {
    /**
     * Height changes up to this many pixels (status and navigation bars) are not taken for a
     * keyboard.
     */
    public static final int MIN_KEYBOARD_HEIGHT = 200;

    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, IPanelHeightTarget target) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View rootView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public boolean lastShowing;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int keyboardHeight = rootView.getHeight() - r.bottom;
                boolean showing = keyboardHeight > MIN_KEYBOARD_HEIGHT;
                if (showing) {
                    target.refreshHeight(keyboardHeight);
                }
                if (showing != lastShowing) {
                    lastShowing = showing;
                    target.onKeyboardShowing(showing);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }
}
