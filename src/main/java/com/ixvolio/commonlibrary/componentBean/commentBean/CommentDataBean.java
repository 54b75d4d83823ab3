package com.ixvolio.commonlibrary.componentBean.commentBean;

import java.util.List;

/**
 * One page of comments: the hot comments (hot_list, hot_total) and the page of all comments (list)
 * with the total count of all comments.
 */
public class CommentDataBean {

    public int total;
    public int hot_total;
    public List<CommentBean> list;
    public List<CommentBean> hot_list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getHot_total() {
        return hot_total;
    }

    public void setHot_total(int hot_total) {
        this.hot_total = hot_total;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public List<CommentBean> getHot_list() {
        return hot_list;
    }

    public void setHot_list(List<CommentBean> hot_list) {
        this.hot_list = hot_list;
    }
}
