/*
 * Stores the user whom a talk row answers: a Long id plus domain, name, avatar, gender, country,
 * team, certify and identity status, and VIP level and grade, all as strings.
 * UserMsgTalkInfoBean.getParent_user_data loads it through its own DAO with the talk row's
 * comment_id as the key. setParent_user_data copies this id back into that comment_id. Its fields
 * match the reply UserDataBean one for one.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.reply;

public class ParentUserDataBean {
    /**
     * DAO key of this row. The talk row looks it up by its comment_id, so the two must hold the
     * same number for the link to resolve.
     */
    public Long id;
    public String domain;
    public String username;
    public String avatar_url;
    public String gender;
    public String country_id;
    public String team_id;
    public String certify_status;
    /**
     * Status, VIP level and grade are kept as strings. Nothing here parses them, so callers
     * convert them when they need numbers.
     */
    public String advanced_identity_status;
    public String vip_level;
    public String vip_grade;

    /**
     * Every parameter after id is a String, so swapped arguments still compile. Pass them in field
     * order, where advanced_identity_status comes before vip_level and vip_grade.
     */
    public ParentUserDataBean(Long id, String domain, String username, String avatar_url, String gender, String country_id, String team_id, String certify_status, String advanced_identity_status, String vip_level, String vip_grade) {
        this.id = id;
        this.domain = domain;
        this.username = username;
        this.avatar_url = avatar_url;
        this.gender = gender;
        this.country_id = country_id;
        this.team_id = team_id;
        this.certify_status = certify_status;
        this.advanced_identity_status = advanced_identity_status;
        this.vip_level = vip_level;
        this.vip_grade = vip_grade;
    }

    /**
     * Empty constructor, so the DAO or callers can fill the fields one by one.
     */
    public ParentUserDataBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getCertify_status() {
        return certify_status;
    }

    public void setCertify_status(String certify_status) {
        this.certify_status = certify_status;
    }

    public String getAdvanced_identity_status() {
        return advanced_identity_status;
    }

    public void setAdvanced_identity_status(String advanced_identity_status) {
        this.advanced_identity_status = advanced_identity_status;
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
}
