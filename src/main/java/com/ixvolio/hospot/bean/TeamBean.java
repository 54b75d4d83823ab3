/*
 * Holds a team's id, logo and name as public fields with plain getters and setters. team_id is a
 * String, the same form as the side ids in GameBean.LastMatchBean.
 */
package com.ixvolio.hospot.bean;

/**
 * A team of a feed header game.
 */
public class TeamBean {

    public String team_id;
    public String team_logo;
    public String team_name;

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
}
