/*
 * Holds one stats filter choice as four mutable strings with plain getters and setters. It has no
 * logic or checks, so any field may be null.
 */
package com.ixvolio.me.bean;

/**
 * The stats filters sent with RxBus "1007" (and "1010"): season (year, season), match mode and
 * hot type.
 */
public class ScreenRefreshBean {

    /**
     * Year and season are read together as one season pick.
     */
    public String year;
    public String season;
    public String matchModel;
    public String hotType;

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

    public String getMatchModel() {
        return matchModel;
    }

    public void setMatchModel(String matchModel) {
        this.matchModel = matchModel;
    }

    public String getHotType() {
        return hotType;
    }

    public void setHotType(String hotType) {
        this.hotType = hotType;
    }
}
