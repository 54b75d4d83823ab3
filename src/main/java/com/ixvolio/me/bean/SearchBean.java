/*
 * Holds one page of a user search: a total count, a limit and the user rows found. Each ListBean
 * row mixes int codes for statuses and levels, double values for csgo_elo and csgo_rws, and
 * strings for identifiers and names. Unlike RankBean.UserListBean, vip_level and the elo value
 * here are numbers, so code that moves data between the two shapes has to convert. Primitive
 * fields read 0 when never set, which looks the same as a real zero.
 */
package com.ixvolio.me.bean;

import java.util.List;

public class SearchBean {

    /**
     * total, limit and the size of list are separate values; nothing here keeps them in step.
     */
    public int total;
    public int limit;
    /**
     * Rows on this page; null until set, and getList returns this same list.
     */
    public List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getLimit() {
        return limit;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One user found by the search, with public fields mirrored by plain getters and setters.
     */
    public static class ListBean {

        /**
         * uid is an int while uuid and domain are strings; equals is not overridden, so two rows
         * for the same user are equal only when they are the same object.
         */
        public int uid;
        public String uuid;
        public String domain;
        public String type;
        public String username;
        public String avatar_url;
        /**
         * The gender, level and status fields are bare int codes with no meaning defined here, and
         * 0 is also what an unset field reads.
         */
        public int gender;
        public int vip_level;
        public int title_id;
        public int certify_status;
        public int advanced_identity_status;
        public int star_verify_status;
        public String star_verify_desc;
        public String country_id;
        /**
         * csgo_elo and csgo_rws are doubles, unlike the string elo and rws in
         * RankBean.UserListBean.
         */
        public double csgo_elo;
        public double csgo_rws;
        public int team_id;
        /**
         * Declared as Object, so its runtime type depends on what was stored; callers must check
         * and cast before use.
         */
        public Object team_data;

        public int getUid() {
            return uid;
        }

        public String getUuid() {
            return uuid;
        }

        public String getDomain() {
            return domain;
        }

        public String getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getGender() {
            return gender;
        }

        public int getVip_level() {
            return vip_level;
        }

        public int getTitle_id() {
            return title_id;
        }

        public int getCertify_status() {
            return certify_status;
        }

        public int getAdvanced_identity_status() {
            return advanced_identity_status;
        }

        public int getStar_verify_status() {
            return star_verify_status;
        }

        public String getStar_verify_desc() {
            return star_verify_desc;
        }

        public String getCountry_id() {
            return country_id;
        }

        public double getCsgo_elo() {
            return csgo_elo;
        }

        public double getCsgo_rws() {
            return csgo_rws;
        }

        public int getTeam_id() {
            return team_id;
        }

        public Object getTeam_data() {
            return team_data;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public void setTitle_id(int title_id) {
            this.title_id = title_id;
        }

        public void setCertify_status(int certify_status) {
            this.certify_status = certify_status;
        }

        public void setAdvanced_identity_status(int advanced_identity_status) {
            this.advanced_identity_status = advanced_identity_status;
        }

        public void setStar_verify_status(int star_verify_status) {
            this.star_verify_status = star_verify_status;
        }

        public void setStar_verify_desc(String star_verify_desc) {
            this.star_verify_desc = star_verify_desc;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public void setCsgo_elo(double csgo_elo) {
            this.csgo_elo = csgo_elo;
        }

        public void setCsgo_rws(double csgo_rws) {
            this.csgo_rws = csgo_rws;
        }

        public void setTeam_id(int team_id) {
            this.team_id = team_id;
        }

        public void setTeam_data(Object team_data) {
            this.team_data = team_data;
        }
    }
}
