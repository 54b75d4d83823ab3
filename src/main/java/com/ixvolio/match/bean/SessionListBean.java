/*
 * Mutable row type for the schedule list, shared by three kinds of rows. A row from the server
 * fills the session fields. A header or event row made by the schedule can be filled through the
 * setters for item_type, session_start_time and the event fields. The scores, the per-map list and
 * matches_constantly also have setters, so a row can be updated in place after parsing; the other
 * session fields have only getters.
 */
package com.ixvolio.match.bean;

import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionBean;

import java.util.List;

/**
 * One row of the schedule list. The server's session rows fill the session fields; the schedule
 * adds its own day header rows (item_type "1") and event rows (item_type "2") of the same type.
 * matches_constantly holds the latest live score pushed for the session.
 */
public class SessionListBean {

    public String item_type;
    public String session_start_time;
    public String event_id;
    public String event_name;
    public String event_logo_url;
    /**
     * event_type has a setter but no getter; it is read as the public field.
     */
    public String event_type;

    public String session_id;
    public String time;
    /**
     * Kept as text like session_status; nothing here parses it into a number.
     */
    public String session_grade;
    public String session_status;
    public String format;
    public TeamInfoBean team1_info;
    public TeamInfoBean team2_info;
    public String team1_score;
    public String team2_score;
    /**
     * The elements are the package's ScoreListBean, one per map, whose match_status tells a map in
     * play from a finished one.
     */
    public List<ScoreListBean> match_score_list;
    /**
     * Replaced whole by setMatches_constantly; nothing here merges an older push into a newer one.
     */
    public MqttSessionBean.DataBean matches_constantly;

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getSession_start_time() {
        return session_start_time;
    }

    public void setSession_start_time(String session_start_time) {
        this.session_start_time = session_start_time;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_logo_url() {
        return event_logo_url;
    }

    public void setEvent_logo_url(String event_logo_url) {
        this.event_logo_url = event_logo_url;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getTime() {
        return time;
    }

    public String getSession_grade() {
        return session_grade;
    }

    public String getSession_status() {
        return session_status;
    }

    public String getFormat() {
        return format;
    }

    public TeamInfoBean getTeam1_info() {
        return team1_info;
    }

    public TeamInfoBean getTeam2_info() {
        return team2_info;
    }

    public String getTeam1_score() {
        return team1_score;
    }

    /**
     * The score setters allow the parsed scores to be overwritten in place, without rebuilding the
     * row.
     */
    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public String getTeam2_score() {
        return team2_score;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
    }

    public List<ScoreListBean> getMatch_score_list() {
        return match_score_list;
    }

    public void setMatch_score_list(List<ScoreListBean> match_score_list) {
        this.match_score_list = match_score_list;
    }

    public MqttSessionBean.DataBean getMatches_constantly() {
        return matches_constantly;
    }

    public void setMatches_constantly(MqttSessionBean.DataBean matches_constantly) {
        this.matches_constantly = matches_constantly;
    }

    /**
     * A team of the session: logo, name and id.
     */
    public static class TeamInfoBean {

        public String team_logo;
        public String team_name;
        public String team_id;

        public String getTeam_logo() {
            return team_logo;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getTeam_id() {
            return team_id;
        }
    }
}
