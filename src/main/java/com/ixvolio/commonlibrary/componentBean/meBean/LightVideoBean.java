/*
 * Holds the data for one highlight video entry, along with the uploader's profile in the nested
 * UserDataBean and that profile's identity links in AdvancedIdentityDescBean. Every field is
 * public and also has a getter and setter that read or write it directly, with no checks or
 * conversions, so both access paths see the same value. Equality in lists and sets comes from
 * equals and hashCode, which look only at detail_id and data_status. The cover URL can be reached
 * under two accessor names that share one field.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

import androidx.annotation.Nullable;

import com.ixvolio.commonlibrary.componentBean.shareBean.ShareBean;

/**
 * Mutable holder with no constructor logic; every field starts at Java's default (null, 0 or 0L)
 * until code assigns it.
 */
public class LightVideoBean {

    /**
     * detail_id is the key for equals and hashCode; leaving it null makes the bean equal only to
     * itself.
     */
    public String detail_id;
    public int data_status;
    /**
     * progress is the only long field; it is stored as given and nothing here reads it except its
     * getter.
     */
    public long progress;
    public int page;
    public String type;
    public String video_url;
    public String change_elo;
    public String level_id;
    /**
     * Both team scores are kept as String, like kill, likes and the other counters below, so any
     * arithmetic on them needs parsing by the caller, and a null or non-numeric value has to be
     * handled there.
     */
    public String group1_all_score;
    public String group2_all_score;
    public String kill;
    public String match_type;
    public String weapon;
    public String round;
    public String placement;
    public String match_code;
    public String start_time;
    public String end_time;
    public String map;
    public String comments;
    public String favorites;
    public String likes;
    public String forward;
    public String cover_url;
    public String match_status;
    /**
     * share_data and user_data are held by reference; the setters store the passed object itself,
     * so later changes to that object show through this bean.
     */
    public ShareBean share_data;
    public UserDataBean user_data;
    public int is_ad;//是否广告(0:不是,1是)
    public String ad_open_url;//跳转的地址
    public int is_win;//判断胜负
    public String origin_elo;//elo
    public String highlight_id;//荣誉时刻视频id
    public String dateline;//荣誉时刻时间戳

    /**
     * Two beans are equal only when all of these hold: both are exactly LightVideoBean (subclasses
     * never match), this detail_id is non-null and equal to the other's, and both data_status
     * values match. Example: detail_id "42" with data_status 1 against "42" with data_status 2
     * gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        if (this == obj) {
            return true;
        }
        // A null argument falls through to false without touching any field.
        if (null != obj) {
            if (LightVideoBean.class == obj.getClass()) {
                LightVideoBean mItem= (LightVideoBean) obj;
                // Without this guard, detail_id.equals would throw NullPointerException when
                // detail_id is unset, so an unset id can only match through the identity check
                // above.
                if (null!=detail_id) {
                    return detail_id.equals(mItem.detail_id)&&data_status==mItem.data_status;
                }
            }
        }
        return false;
    }

    /**
     * Hashes detail_id alone and ignores data_status. This stays consistent with equals because
     * equal beans always share the same non-null detail_id. Beans that differ only in status
     * collide: both "42" entries above hash to "42".hashCode(). A null id hashes to 0. If equals
     * gains or drops a field, this method must be kept in step.
     */
    @Override
    public int hashCode() {
        return detail_id!=null?detail_id.hashCode():0;
    }

    public int getData_status() {
        return data_status;
    }

    /**
     * Changing data_status alters what equals returns but not the hash, so a bean already stored
     * in a hash-based set matches only objects that carry the new status.
     */
    public void setData_status(int data_status) {
        this.data_status = data_status;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getMatch_code() {
        return match_code;
    }

    public void setMatch_code(String match_code) {
        this.match_code = match_code;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }

    public String getAd_open_url() {
        return ad_open_url;
    }

    public void setAd_open_url(String ad_open_url) {
        this.ad_open_url = ad_open_url;
    }

    public String getHighlight_id() {
        return highlight_id;
    }

    public void setHighlight_id(String highlight_id) {
        this.highlight_id = highlight_id;
    }

    public int getIs_win() {
        return is_win;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }

    public String getOrigin_elo() {
        return origin_elo;
    }

    public void setOrigin_elo(String origin_elo) {
        this.origin_elo = origin_elo;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getDetail_id() {
        return detail_id;
    }

    /**
     * Changing detail_id while the bean is a HashSet member or HashMap key changes its hash, and
     * the collection can then no longer find it.
     */
    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getChange_elo() {
        return change_elo;
    }

    public void setChange_elo(String change_elo) {
        this.change_elo = change_elo;
    }

    public String getGroup1_all_score() {
        return group1_all_score;
    }

    public void setGroup1_all_score(String group1_all_score) {
        this.group1_all_score = group1_all_score;
    }

    public String getGroup2_all_score() {
        return group2_all_score;
    }

    public void setGroup2_all_score(String group2_all_score) {
        this.group2_all_score = group2_all_score;
    }

    public String getKill() {
        return kill;
    }

    public void setKill(String kill) {
        this.kill = kill;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getWeapon() {
        return weapon;
    }

    public void setWeapon(String weapon) {
        this.weapon = weapon;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getMatch_status() {
        return match_status;
    }

    public void setMatch_status(String match_status) {
        this.match_status = match_status;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserDataBean user_data) {
        this.user_data = user_data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * getCover_image and setCover_image read and write cover_url, the same field used by
     * getCover_url and setCover_url, so a value set through either pair is returned by both
     * getters.
     */
    public String getCover_image() {
        return cover_url;
    }

    public void setCover_image(String cover_url) {
        this.cover_url = cover_url;
    }

    /**
     * Nested profile type used for user_data. It is a different class from
     * LightVideoResult.UserDataBean despite the same simple name, so an object of one cannot be
     * assigned to a field of the other.
     */
    public static class UserDataBean {
        public String advanced_identity_status;
        public String domain;
        public String title_id;
        public String level_name;
        public String username;
        public String priority_status;
        public String video_desc;
        /**
         * username_spam_status, avatar_spam_status, like_status and follow_status are ints that
         * read 0 when unset, while the other profile values are Strings that read null.
         */
        public int username_spam_status;
        public int avatar_spam_status;
        public String avatar_url;
        public int like_status;
        public int follow_status;
        public String vip_level;
        public String vip_grade;
        public String plat_level_exp;
        public String credit2;
        /**
         * The only nested object in the profile; it stays null unless assigned, so callers
         * reaching into its links must check it first.
         */
        public AdvancedIdentityDescBean advanced_identity_desc;
        public String plat_level_exp_game;//游戏币
        public String plat_level_exp_ecoin;//活跃度

        public String getPlat_level_exp_game() {
            return plat_level_exp_game;
        }

        public void setPlat_level_exp_game(String plat_level_exp_game) {
            this.plat_level_exp_game = plat_level_exp_game;
        }

        public String getPlat_level_exp_ecoin() {
            return plat_level_exp_ecoin;
        }

        public void setPlat_level_exp_ecoin(String plat_level_exp_ecoin) {
            this.plat_level_exp_ecoin = plat_level_exp_ecoin;
        }

        public String getAdvanced_identity_status() {
            return advanced_identity_status;
        }

        public void setAdvanced_identity_status(String advanced_identity_status) {
            this.advanced_identity_status = advanced_identity_status;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getTitle_id() {
            return title_id;
        }

        public void setTitle_id(String title_id) {
            this.title_id = title_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPriority_status() {
            return priority_status;
        }

        public void setPriority_status(String priority_status) {
            this.priority_status = priority_status;
        }

        public String getVideo_desc() {
            return video_desc;
        }

        public void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public int getUsername_spam_status() {
            return username_spam_status;
        }

        public void setUsername_spam_status(int username_spam_status) {
            this.username_spam_status = username_spam_status;
        }

        public int getAvatar_spam_status() {
            return avatar_spam_status;
        }

        public void setAvatar_spam_status(int avatar_spam_status) {
            this.avatar_spam_status = avatar_spam_status;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getLike_status() {
            return like_status;
        }

        public void setLike_status(int like_status) {
            this.like_status = like_status;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public String getVip_grade() {
            return vip_grade;
        }

        public void setVip_grade(String vip_grade) {
            this.vip_grade = vip_grade;
        }

        public String getPlat_level_exp() {
            return plat_level_exp;
        }

        public void setPlat_level_exp(String plat_level_exp) {
            this.plat_level_exp = plat_level_exp;
        }

        public String getCredit2() {
            return credit2;
        }

        public void setCredit2(String credit2) {
            this.credit2 = credit2;
        }

        public AdvancedIdentityDescBean getAdvanced_identity_desc() {
            return advanced_identity_desc;
        }

        public void setAdvanced_identity_desc(AdvancedIdentityDescBean advanced_identity_desc) {
            this.advanced_identity_desc = advanced_identity_desc;
        }

        /**
         * Holds live_url, home_url and slogan exactly as assigned; nothing is validated or
         * derived.
         */
        public static class AdvancedIdentityDescBean {
            public String live_url;
            public String home_url;
            public String slogan;

            public String getLive_url() {
                return live_url;
            }

            public void setLive_url(String live_url) {
                this.live_url = live_url;
            }

            public String getHome_url() {
                return home_url;
            }

            public void setHome_url(String home_url) {
                this.home_url = home_url;
            }

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }
        }

    }
}
