/*
 * Read-only mirror of a comment like as the server sends it: public fields with getters and no
 * setters, so values are assigned to the fields directly. The nested UserDataBean and TeamDataBean
 * are also used by the highlight and upload like shapes, which refer to PraiseRCBean.UserDataBean.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.praise;

/**
 * One comment like as the server sends it (api/message/praise/comment). MessageServiceImpl turns
 * it into a stored PraiseCommentBean and PraiseUserDataBean.
 */
public class PraiseRCBean {

    /**
     * likes_id and comment_id are Long, so a missing value is null rather than 0; check for null
     * before unboxing.
     */
    public Long likes_id;
    public Long comment_id;
    public String model_alias;
    public String model_id;
    public String model_type;
    public String content;
    public String dateline;
    public UserDataBean user_data;

    public Long getLikes_id() {
        return likes_id;
    }

    public Long getComment_id() {
        return comment_id;
    }

    public String getModel_alias() {
        return model_alias;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getModel_type() {
        return model_type;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    /**
     * The user who liked; the highlight and upload likes send the same shape.
     */
    public static class UserDataBean {
        public String username;
        public String domain;
        public String avatar_url;
        /**
         * is_plus and team_id are ints, so missing values read as 0, while certify_status stays
         * text.
         */
        public int is_plus;
        public int team_id;
        public String certify_status;
        /**
         * Nothing here initializes team_data, so guard it before reading the team's fields.
         */
        public TeamDataBean team_data;

        public String getUsername() {
            return username;
        }

        public String getDomain() {
            return domain;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getIs_plus() {
            return is_plus;
        }

        public int getTeam_id() {
            return team_id;
        }

        public String getCertify_status() {
            return certify_status;
        }

        public TeamDataBean getTeam_data() {
            return team_data;
        }
    }

    /**
     * Team summary nested in a user, holding name, tag and domain strings, read-only like its
     * parent.
     */
    public static class TeamDataBean {
        public String team_name;
        public String team_tag;
        public String team_domain;

        public String getTeam_name() {
            return team_name;
        }

        public String getTeam_tag() {
            return team_tag;
        }

        public String getTeam_domain() {
            return team_domain;
        }
    }
}
