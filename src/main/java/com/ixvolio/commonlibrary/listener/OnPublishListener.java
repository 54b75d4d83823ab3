package com.ixvolio.commonlibrary.listener;

/**
 * Called by the comment and reply composers after a comment or reply was published.
 */
public interface OnPublishListener {
    void onPublish();
}
