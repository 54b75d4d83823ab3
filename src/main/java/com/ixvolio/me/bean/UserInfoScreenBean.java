/*
 * Holds one profile filter choice as five mutable strings with plain getters and setters. It has
 * no checks, so any field may be null.
 */
package com.ixvolio.me.bean;

/**
 * The filters of another player's profile (RxBus "1011"): whose (domain), season, match type and
 * hot type.
 */
public class UserInfoScreenBean {

    public String domain;
    /**
     * Year and season are read together as one season pick.
     */
    public String year;
    public String season;
    /**
     * Named matchType here, where ScreenRefreshBean calls the same kind of filter matchModel.
     */
    public String matchType;
    public String hotType;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getHotType() {
        return hotType;
    }

    public void setHotType(String hotType) {
        this.hotType = hotType;
    }
}
