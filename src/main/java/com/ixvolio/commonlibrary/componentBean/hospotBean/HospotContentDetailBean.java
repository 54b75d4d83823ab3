/*
 * Carries one content item as plain fields: text and HTML strings, counts kept as strings, an int
 * like flag, and nested author, share, related-item and vote records. Accessors read and write the
 * fields directly with no validation. Consumers must parse the counts themselves and must handle
 * nested records that were never set.
 */
package com.ixvolio.commonlibrary.componentBean.hospotBean;

import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.shareBean.ShareBean;

import java.util.List;

/**
 * Detail of one news / video content item. content is HTML; video is HTML that holds the video
 * URL. likes and comments are counts as text; is_likes is 0 when the user has not liked it.
 * session_id names the comment session ("0" or empty: the content's own id is used).
 */
public class HospotContentDetailBean {

    public String content_id;
    public String title;
    public String content;
    public String time;
    /**
     * hits, likes and comments stay strings; callers must parse them before doing arithmetic and
     * must handle a missing or non-numeric value themselves.
     */
    public String hits;
    public String likes;
    /**
     * Being an int, is_likes reads as 0 when it is never set, and 0 reads as not liked.
     */
    public int is_likes;
    public String comments;
    public String video;
    /**
     * A caller must test for both "0" and empty before falling back. For example, session_id "0"
     * with content_id "42" gives comment session "42".
     */
    public String session_id;
    public UserBean user_data;
    public ShareBean share_data;
    /**
     * Nothing here initializes relate_list, so check it for null before iterating.
     */
    public List<RelateListBean> relate_list;
    /**
     * vote_data is likewise never initialized here, so guard it before use.
     */
    public VoteData vote_data;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public int getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public UserBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserBean user_data) {
        this.user_data = user_data;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }

    public List<RelateListBean> getRelate_list() {
        return relate_list;
    }

    public void setRelate_list(List<RelateListBean> relate_list) {
        this.relate_list = relate_list;
    }

    public VoteData getVote_data() {
        return vote_data;
    }

    public void setVote_data(VoteData vote_data) {
        this.vote_data = vote_data;
    }
}
