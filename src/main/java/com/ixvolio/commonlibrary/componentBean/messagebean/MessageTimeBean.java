/*
 * Holds four int fields, common_status, friend_request, reply_me and system, plus a nested
 * ThumpUpBean with three more ints: my_comment, my_contribution and my_highlight. Each accessor
 * just reads or writes its field. Unset ints read as 0, and an unset thump_up reads as null.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean;

public class MessageTimeBean {

    public int common_status;
    public int friend_request;
    public int reply_me;
    public int system;
    /**
     * Null until set, so reading getThump_up().my_comment without a check throws
     * NullPointerException.
     */
    public ThumpUpBean thump_up;

    public int getCommon_status() {
        return common_status;
    }

    public void setCommon_status(int common_status) {
        this.common_status = common_status;
    }

    public int getFriend_request() {
        return friend_request;
    }

    public void setFriend_request(int friend_request) {
        this.friend_request = friend_request;
    }

    public int getReply_me() {
        return reply_me;
    }

    public void setReply_me(int reply_me) {
        this.reply_me = reply_me;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public ThumpUpBean getThump_up() {
        return thump_up;
    }

    public void setThump_up(ThumpUpBean thump_up) {
        this.thump_up = thump_up;
    }

    /**
     * Static nested class, so it can be built on its own without a MessageTimeBean instance.
     */
    public static class ThumpUpBean {

        public int my_comment;
        public int my_contribution;
        public int my_highlight;

        public int getMy_comment() {
            return my_comment;
        }

        public void setMy_comment(int my_comment) {
            this.my_comment = my_comment;
        }

        public int getMy_contribution() {
            return my_contribution;
        }

        public void setMy_contribution(int my_contribution) {
            this.my_contribution = my_contribution;
        }

        public int getMy_highlight() {
            return my_highlight;
        }

        public void setMy_highlight(int my_highlight) {
            this.my_highlight = my_highlight;
        }
    }
}
