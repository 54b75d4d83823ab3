package com.ixvolio.commonlibrary.utils;

import android.app.Activity;

import com.ixvolio.commonlibrary.view.emoji.KeyboardStateObserver;

/**
 * The emoji panel's keyboard observer, under the name and the instance setter the login screens
 * use.
 */
public class SoftKeyBoardListener extends KeyboardStateObserver {

    public SoftKeyBoardListener(Activity activity) {
        super(activity);
    }

    public void setListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }
}
