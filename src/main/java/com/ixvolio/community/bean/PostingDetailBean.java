/*
 * Groups the three parts of a post's detail into one holder: the post content, its vote data and
 * its comment data. Each part is a public field that also has a getter and setter, and any part
 * may be null if it was never set.
 */
package com.ixvolio.community.bean;

import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.VoteData;

public class PostingDetailBean {

    public PostingDetailContentBean content;
    public VoteData vote_data;
    public CommentDataBean comments;

    public PostingDetailContentBean getContent() {
        return content;
    }

    public void setContent(PostingDetailContentBean content) {
        this.content = content;
    }

    public VoteData getVote_data() {
        return vote_data;
    }

    public void setVote_data(VoteData vote_data) {
        this.vote_data = vote_data;
    }

    public CommentDataBean getComments() {
        return comments;
    }

    public void setComments(CommentDataBean comments) {
        this.comments = comments;
    }

}
