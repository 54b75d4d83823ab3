/*
 * Holds a team's name, tag and domain as three strings with no key field, unlike
 * PraiseTeamDataBean, which adds a Long id.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.reply;

public class TeamDataBean {
    public String team_name;
    public String team_tag;
    public String team_domain;

    public TeamDataBean(String team_name, String team_tag, String team_domain) {
        this.team_name = team_name;
        this.team_tag = team_tag;
        this.team_domain = team_domain;
    }

    /**
     * Empty constructor, so the fields can be set one at a time through the setters.
     */
    public TeamDataBean() {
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
