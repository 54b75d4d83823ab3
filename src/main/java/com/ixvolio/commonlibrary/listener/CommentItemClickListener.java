package com.ixvolio.commonlibrary.listener;

/**
 * A tap on a comment or one of its replies: the comment bean, the comment's position and the
 * reply's position (or the action) inside it.
 */
public interface CommentItemClickListener {
    void onItemClick(Object data, int position, int childPosition);
}
