/*
 * Groups the data for a ranking list: the selectable match types, the viewing user's own entry,
 * the currently chosen type and the ranked user rows. The two nested classes are the row types,
 * MatchTypeListBean for a type code with its display name and UserListBean for one ranked user.
 * Apart from the type codes every value is a string, even elo, rating and rws, so sorting or
 * comparing them numerically needs parsing first.
 */
package com.ixvolio.me.bean;

import java.util.List;

public class RankBean {

    /**
     * Choices for the match type filter; each entry pairs an int code with the name shown for it.
     */
    public List<MatchTypeListBean> match_type_list;

    /**
     * The viewing user's own entry, using the same UserListBean type as the user_list rows.
     */
    public UserListBean my_data;

    /**
     * An int, so it reads 0 when never set, which cannot be told apart from a real code of 0.
     */
    public int now_match_type;

    /**
     * Ranked user rows; null until set, and the getter returns this same list.
     */
    public List<UserListBean> user_list;

    public List<MatchTypeListBean> getMatch_type_list() {
        return match_type_list;
    }

    public UserListBean getMy_data() {
        return my_data;
    }

    public int getNow_match_type() {
        return now_match_type;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setMatch_type_list(List<MatchTypeListBean> match_type_list) {
        this.match_type_list = match_type_list;
    }

    public void setMy_data(UserListBean my_data) {
        this.my_data = my_data;
    }

    public void setNow_match_type(int now_match_type) {
        this.now_match_type = now_match_type;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * Pairs an int match type code with its display name.
     */
    public static class MatchTypeListBean {

        public int match_type;
        public String name;

        public int getMatch_type() {
            return match_type;
        }

        public String getName() {
            return name;
        }

        public void setMatch_type(int match_type) {
            this.match_type = match_type;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class UserListBean {

        /**
         * Kept as a string like every UserListBean field, so numeric ordering by it needs parsing
         * first.
         */
        public String rank_id;

        public String elo;
        public String domain;
        public String rating;
        public String level_url;
        public String priority_status;
        public String rws;
        /**
         * 比赛场次
         */
        public String match_total;

        public String username;

        public String avatar_url;
        public String vip_level;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRank_id() {
            return rank_id;
        }

        public String getElo() {
            return elo;
        }

        public String getDomain() {
            return domain;
        }

        public String getRating() {
            return rating;
        }

        public String getLevel_url() {
            return level_url;
        }

        public String getPriority_status() {
            return priority_status;
        }

        public String getRws() {
            return rws;
        }

        public String getMatch_total() {
            return match_total;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }

        public void setElo(String elo) {
            this.elo = elo;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setLevel_url(String level_url) {
            this.level_url = level_url;
        }

        public void setPriority_status(String priority_status) {
            this.priority_status = priority_status;
        }

        public void setRws(String rws) {
            this.rws = rws;
        }

        public void setMatch_total(String match_total) {
            this.match_total = match_total;
        }
    }
}
