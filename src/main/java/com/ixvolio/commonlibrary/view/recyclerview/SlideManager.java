package com.ixvolio.commonlibrary.view.recyclerview;

/**
 * Keeps at most one SlideLayout of a list open: opening one closes the one that was open.
 */
public class SlideManager {

    private SlideLayout openLayout;

    /**
     * Closes the open layout when it is another one than the touched layout; true when it closed one.
     */
    public boolean closeAll(SlideLayout layout) {
        if (openLayout != null && openLayout != layout) {
            openLayout.close();
            openLayout = null;
            return true;
        }
        return false;
    }

    public void onChange(SlideLayout layout, boolean isOpen) {
        if (isOpen) {
            openLayout = layout;
        } else if (openLayout == layout) {
            openLayout = null;
        }
    }
}
