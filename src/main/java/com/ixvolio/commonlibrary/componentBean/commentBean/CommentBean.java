/*
 * Holds one comment as plain mutable state: public fields, each mirrored by a getter and setter
 * that read or write that same field with no checks or conversion. A comment links to its author
 * through a UserBean, to team details through the nested TeamBean, and to its replies through a
 * list of CommentChildBean, so a comment and its thread travel as one object graph. Unset
 * reference fields stay null and unset int fields stay 0, so readers must handle both.
 */
package com.ixvolio.commonlibrary.componentBean.commentBean;

import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;

import java.util.List;

public class CommentBean {

    /**
     * Kept as an int while the like count below is a String, so any arithmetic or comparison
     * across the two needs a parse of likes first.
     */
    public int is_likes;
    public String likes;
    /**
     * Both dateline and time are raw text; nothing here parses or formats them, so the reader
     * decides how to interpret them.
     */
    public String dateline;
    public String comment_id;
    public String attachments;
    public String pid;
    public String content;
    public String time;
    /**
     * Null until set; the getter hands back this same UserBean, so changes made through it show up
     * in this comment.
     */
    public UserBean user_data;
    public int floor;
    /**
     * The wildcard element type means items can only be read as Object, and nothing but null can
     * be added through this reference.
     */
    public List<?> parent_user_data;
    public int hot_icon;
    public TeamBean team_data;
    /**
     * Separate from team_data.team_id; nothing here keeps the two equal, so a caller setting one
     * must set the other itself.
     */
    public String team_id;

    public String getTeam_id() {
        return team_id;
    }


    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public TeamBean getTeam_data() {
        return team_data;
    }

    public void setTeam_data(TeamBean team_data) {
        this.team_data = team_data;
    }

    /**
     * Declared among the methods but still an ordinary field; it is null until set, so callers
     * must check for null before iterating.
     */
    public List<CommentChildBean> children;

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getHot_icon() {
        return hot_icon;
    }

    public void setHot_icon(int hot_icon) {
        this.hot_icon = hot_icon;
    }

    public int getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    public UserBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserBean user_data) {
        this.user_data = user_data;
    }

    public List<?> getParent_user_data() {
        return parent_user_data;
    }

    public void setParent_user_data(List<?> parent_user_data) {
        this.parent_user_data = parent_user_data;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing replies through the
     * result changes this comment.
     */
    public List<CommentChildBean> getChildren() {
        return children;
    }

    public void setChildren(List<CommentChildBean> children) {
        this.children = children;
    }

    /**
     * Static nested type, so it can be created and filled without any enclosing CommentBean
     * instance.
     */
    public static class TeamBean {

        public String team_country_id;
        public String team_alias;
        public String team_id;
        public String team_logo;
        public String platform_teamid;
        public String team_tag;
        /**
         * Founding time and team dateline are stored as text, like the comment's own dates, with
         * no parsing.
         */
        public String team_founded_time;
        public String team_name;
        /**
         * Declared as Object, so it may hold any type; callers must test the runtime type before
         * casting.
         */
        public Object team_extra;
        public String team_rank;
        public String team_dateline;

        public String getTeam_country_id() {
            return team_country_id;
        }

        public void setTeam_country_id(String team_country_id) {
            this.team_country_id = team_country_id;
        }

        public String getTeam_alias() {
            return team_alias;
        }

        public void setTeam_alias(String team_alias) {
            this.team_alias = team_alias;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getTeam_logo() {
            return team_logo;
        }

        public void setTeam_logo(String team_logo) {
            this.team_logo = team_logo;
        }

        public String getPlatform_teamid() {
            return platform_teamid;
        }

        public void setPlatform_teamid(String platform_teamid) {
            this.platform_teamid = platform_teamid;
        }

        public String getTeam_tag() {
            return team_tag;
        }

        public void setTeam_tag(String team_tag) {
            this.team_tag = team_tag;
        }

        public String getTeam_founded_time() {
            return team_founded_time;
        }

        public void setTeam_founded_time(String team_founded_time) {
            this.team_founded_time = team_founded_time;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public Object getTeam_extra() {
            return team_extra;
        }

        public void setTeam_extra(Object team_extra) {
            this.team_extra = team_extra;
        }

        public String getTeam_rank() {
            return team_rank;
        }

        public void setTeam_rank(String team_rank) {
            this.team_rank = team_rank;
        }

        public String getTeam_dateline() {
            return team_dateline;
        }

        public void setTeam_dateline(String team_dateline) {
            this.team_dateline = team_dateline;
        }
    }
}
