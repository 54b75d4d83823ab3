/*
 * Holds one team's name, tag and domain together with a Long id. PraiseUserDataBean.getTeam_data
 * loads this row through the DAO session by that id, so the id is the key this row is found under.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.praise;

public class PraiseTeamDataBean {
    public Long id;
    public String team_name;
    public String team_tag;
    public String team_domain;

    public PraiseTeamDataBean(Long id, String team_name, String team_tag, String team_domain) {
        this.id = id;
        this.team_name = team_name;
        this.team_tag = team_tag;
        this.team_domain = team_domain;
    }

    /**
     * Empty constructor, so a row can be built field by field through the setters.
     */
    public PraiseTeamDataBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_tag() {
        return team_tag;
    }

    public void setTeam_tag(String team_tag) {
        this.team_tag = team_tag;
    }

    public String getTeam_domain() {
        return team_domain;
    }

    public void setTeam_domain(String team_domain) {
        this.team_domain = team_domain;
    }
}
