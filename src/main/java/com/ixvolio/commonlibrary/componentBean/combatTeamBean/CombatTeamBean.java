/*
 * Holds one team record as public fields, with getters and setters that pass values through and do
 * no validation. Every field is a String except team_extra, which is an untyped Object. Its
 * contents depend on whatever populates it, so callers must check its type before casting.
 */
package com.ixvolio.commonlibrary.componentBean.combatTeamBean;

public class CombatTeamBean {

    /**
     * Three identifiers sit side by side here (platform_teamid, hltv_teamid and team_id), and
     * nothing in this class links or checks them against each other.
     */
    public String platform_teamid;
    public String team_name;
    public String team_alias;
    public String team_country_id;
    public String team_founded_time;
    /**
     * team_rank and hltv_rank are separate strings that nothing here relates. Parse them before
     * comparing, since as text "10" sorts before "2".
     */
    public String team_rank;
    public String team_tag;
    public String team_logo;
    public String hltv_teamid;
    public String team_dateline;
    public Object team_extra;
    public String hltv_rank;
    public String team_id;


    public String getHltv_rank() {
        return hltv_rank;
    }

    public void setHltv_rank(String hltv_rank) {
        this.hltv_rank = hltv_rank;
    }

    public String getHltv_teamid() {
        return hltv_teamid;
    }

    public void setHltv_teamid(String hltv_teamid) {
        this.hltv_teamid = hltv_teamid;
    }

    public String getPlatform_teamid() {
        return platform_teamid;
    }

    public void setPlatform_teamid(String platform_teamid) {
        this.platform_teamid = platform_teamid;
    }

    public String getTeam_alias() {
        return team_alias;
    }

    public void setTeam_alias(String team_alias) {
        this.team_alias = team_alias;
    }

    public String getTeam_country_id() {
        return team_country_id;
    }

    public void setTeam_country_id(String team_country_id) {
        this.team_country_id = team_country_id;
    }

    public String getTeam_dateline() {
        return team_dateline;
    }

    public void setTeam_dateline(String team_dateline) {
        this.team_dateline = team_dateline;
    }

    public Object getTeam_extra() {
        return team_extra;
    }

    /**
     * Accepts any object, including null, and stores the reference itself rather than a copy.
     */
    public void setTeam_extra(Object team_extra) {
        this.team_extra = team_extra;
    }

    public String getTeam_founded_time() {
        return team_founded_time;
    }

    public void setTeam_founded_time(String team_founded_time) {
        this.team_founded_time = team_founded_time;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_rank() {
        return team_rank;
    }

    public void setTeam_rank(String team_rank) {
        this.team_rank = team_rank;
    }

    public String getTeam_tag() {
        return team_tag;
    }

    public void setTeam_tag(String team_tag) {
        this.team_tag = team_tag;
    }


}
