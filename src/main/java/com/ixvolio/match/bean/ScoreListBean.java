package com.ixvolio.match.bean;

/**
 * One map's score in a session row: team 1's and team 2's score and the map's status ("1" being
 * played, "2" finished).
 */
public class ScoreListBean {

    public String team1_score;
    public String team2_score;
    public String match_status;

    public String getTeam1_score() {
        return team1_score;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public String getTeam2_score() {
        return team2_score;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
    }

    public String getMatch_status() {
        return match_status;
    }

    public void setMatch_status(String match_status) {
        this.match_status = match_status;
    }
}
