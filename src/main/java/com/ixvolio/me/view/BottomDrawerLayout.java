/*
 * Animates one child panel in and out by its vertical translation and uses its visibility as the
 * open state. The panel must be set with setDrawerView first; until then open and close do
 * nothing.
 */
package com.ixvolio.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds a panel (the drawer view) that slides up from the bottom over the rest: open() shows it,
 * close() slides it down and hides it.
 */
public class BottomDrawerLayout extends FrameLayout {

    /**
     * Milliseconds, used for both slide directions.
     */
    public static final long DURATION = 250;

    public View drawerView;

    public BottomDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public BottomDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerView(View drawerView) {
        this.drawerView = drawerView;
    }

    public boolean isOpen() {
        return drawerView != null && drawerView.getVisibility() == VISIBLE;
    }

    public void open() {
        if (drawerView == null) {
            return;
        }
        // Cancelling a running close also drops its end action, so the panel is not hidden halfway
        // through opening.
        drawerView.animate().cancel();
        drawerView.setVisibility(VISIBLE);
        // A panel that was never laid out has height 0, so it starts one layout height down
        // instead: with a layout of 800 and a panel of 0, it starts at 800.
        drawerView.setTranslationY(drawerView.getHeight() > 0 ? drawerView.getHeight() : getHeight());
        drawerView.animate().translationY(0).setDuration(DURATION).start();
    }

    public void close() {
        if (drawerView == null || drawerView.getVisibility() != VISIBLE) {
            return;
        }
        drawerView.animate().cancel();
        drawerView.animate().translationY(drawerView.getHeight()).setDuration(DURATION)
                .withEndAction(() -> {
                    drawerView.setVisibility(GONE);
                    drawerView.setTranslationY(0);
                }).start();
    }
}
