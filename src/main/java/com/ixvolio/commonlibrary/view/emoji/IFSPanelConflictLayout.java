/*
 * Lets a layout record the soft keyboard status of a Window.
 */
package com.ixvolio.commonlibrary.view.emoji;

import android.view.Window;

public interface IFSPanelConflictLayout {
    void recordKeyboardStatus(Window window);
}
