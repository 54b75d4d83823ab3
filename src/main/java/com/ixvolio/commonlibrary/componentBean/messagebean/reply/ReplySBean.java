/*
 * Mirrors the nested shape of one reply message, using public fields and getters only. There are
 * no setters or explicit constructors, so the fields are filled by direct assignment after the
 * default constructor. The tree runs from the top-level message to msg_info, whose extras point at
 * what was replied to. It also runs to talk_info, a list of comments that each carry up to two
 * user records. Only msg_id and each talk entry's comment_id are boxed Long keys; everything else
 * is plain data.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.reply;

import java.util.List;

/**
 * One "reply to me" message as the server sends it (api/message/reply). MessageServiceImpl
 * splits it into the stored UserMessageBean, UserMsgInfoBean, UserExtrasBean,
 * UserMsgTalkInfoBean and UserDataBean rows.
 */
public class ReplySBean {

    /**
     * Boxed Long, so it stays null rather than 0 when absent.
     */
    public Long msg_id;
    public String msg_type;
    public String status;
    public String pull_status;
    public String push_status;
    public String dateline;
    public String jump_link;
    public MsgInfoBean msg_info;
    /**
     * May be null or empty. getTalk_info hands back this same list, so changes made through it
     * reach this bean.
     */
    public List<TalkInfoBean> talk_info;

    public Long getMsg_id() {
        return msg_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getStatus() {
        return status;
    }

    public String getPull_status() {
        return pull_status;
    }

    public String getPush_status() {
        return push_status;
    }

    public String getDateline() {
        return dateline;
    }

    public String getJump_link() {
        return jump_link;
    }

    public MsgInfoBean getMsg_info() {
        return msg_info;
    }

    public List<TalkInfoBean> getTalk_info() {
        return talk_info;
    }

    /**
     * Who replied, and what the reply was made on (model_type, model_id, model_alias, model_name).
     */
    public static class MsgInfoBean {
        public String avatar;
        public String username;
        public String domain;
        /**
         * Kept as a string here, while TalkInfoBean.model_type is an int, so the two cannot be
         * compared directly.
         */
        public String model_type;
        public String model_id;
        public String model_alias;
        public String model_name;
        public String content;
        public ExtrasBean extras;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getDomain() {
            return domain;
        }

        public String getModel_type() {
            return model_type;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_alias() {
            return model_alias;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getContent() {
            return content;
        }

        public ExtrasBean getExtras() {
            return extras;
        }

        /**
         * The comment replied to, and for community posts the thread (tid), post (pid), reply (rid)
         * and group (gid).
         */
        public static class ExtrasBean {
            /**
             * A primitive int, so a missing value reads as 0 rather than null; the other ids here
             * are strings.
             */
            public int comment_id;
            public String gid;
            public String pid;
            public String rid;
            public String tid;

            public int getComment_id() {
                return comment_id;
            }

            public String getGid() {
                return gid;
            }

            public String getPid() {
                return pid;
            }

            public String getRid() {
                return rid;
            }

            public String getTid() {
                return tid;
            }
        }
    }

    /**
     * One comment of the conversation; parent_user_data is set when it answers another user.
     */
    public static class TalkInfoBean {
        /**
         * Primitive int, defaulting to 0 when not filled.
         */
        public int model_type;
        public String content;
        /**
         * Counts arrive as strings, and nothing here converts them, so parse them before any
         * arithmetic.
         */
        public String likes;
        public String dislikes;
        public String create_time;
        /**
         * Boxed Long, so a missing id stays distinguishable from 0.
         */
        public Long comment_id;
        public UserDataBean parent_user_data;
        public UserDataBean user_data;

        public int getModel_type() {
            return model_type;
        }

        public String getContent() {
            return content;
        }

        public String getLikes() {
            return likes;
        }

        public String getDislikes() {
            return dislikes;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Long getComment_id() {
            return comment_id;
        }

        public UserDataBean getParent_user_data() {
            return parent_user_data;
        }

        public UserDataBean getUser_data() {
            return user_data;
        }

        /**
         * User fields of a talk entry, with no id of their own. The stored UserDataBean and
         * ParentUserDataBean add a Long id next to these same ten fields.
         */
        public static class UserDataBean {
            public String domain;
            public String username;
            public String avatar_url;
            public String gender;
            public String country_id;
            public String team_id;
            public String certify_status;
            public String vip_level;
            public String vip_grade;
            public String advanced_identity_status;

            public String getDomain() {
                return domain;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getGender() {
                return gender;
            }

            public String getCountry_id() {
                return country_id;
            }

            public String getTeam_id() {
                return team_id;
            }

            public String getCertify_status() {
                return certify_status;
            }

            public String getVip_level() {
                return vip_level;
            }

            public String getVip_grade() {
                return vip_grade;
            }

            public String getAdvanced_identity_status() {
                return advanced_identity_status;
            }
        }
    }
}
