/*
 * Describes one season with its year, season value, name and match count. year and season are
 * Strings; only match_total is an int, and it reads 0 when unset. Every accessor passes values
 * through unchanged.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

public class SeasonBean {
    public String year;
    public String season;
    public String season_name;
    public int match_total;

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

    public String getSeason_name() {
        return season_name;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    public int getMatch_total() {
        return match_total;
    }

    public void setMatch_total(int match_total) {
        this.match_total = match_total;
    }
}
