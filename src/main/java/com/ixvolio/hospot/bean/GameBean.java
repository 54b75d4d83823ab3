/*
 * Holds one game for display: a TeamBean for each side, the series state, and a nested
 * LastMatchBean for the current map. Every field is public and has a plain getter and setter, so
 * the same object can be changed in place. Nothing here checks ranges or keeps fields consistent
 * with each other, for example a finished session_status with its scores, so readers must handle
 * any combination the data brings.
 */
package com.ixvolio.hospot.bean;

/**
 * A game of the feed header. session_status: 0 not started, 1 live, 2 finished. format is the
 * series format code ("0" to "3"); team1_score and team2_score are the maps won, last_match the map
 * being played (updated from the live MQTT scores).
 */
public class GameBean {

    public String session_id;
    public String event_name;
    public TeamBean team1_info;
    public TeamBean team2_info;
    /**
     * An int, while format holds the same kind of code as a String; compare format with text such
     * as "1", not with numbers.
     */
    public int session_status;
    public String time;
    public String format;
    /**
     * The series scores are Strings. Parse them before comparing, because as text "10" sorts
     * before "9".
     */
    public String team1_score;
    public String team2_score;
    /**
     * An object field that is null when absent from the data, so check it before reading its
     * fields.
     */
    public LastMatchBean last_match;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public TeamBean getTeam1_info() {
        return team1_info;
    }

    public void setTeam1_info(TeamBean team1_info) {
        this.team1_info = team1_info;
    }

    public TeamBean getTeam2_info() {
        return team2_info;
    }

    public void setTeam2_info(TeamBean team2_info) {
        this.team2_info = team2_info;
    }

    public int getSession_status() {
        return session_status;
    }

    public void setSession_status(int session_status) {
        this.session_status = session_status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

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

    public LastMatchBean getLast_match() {
        return last_match;
    }

    public void setLast_match(LastMatchBean last_match) {
        this.last_match = last_match;
    }

    /**
     * The map being played: its 1-based index in the series, its name and the round scores.
     */
    public static class LastMatchBean {

        /**
         * An int, so it reads 0 when unset; real indices start at 1.
         */
        public int match_index;
        public String map;
        /**
         * The sides of the map are named by team id and kept apart from team1_info and team2_info,
         * so the left side need not be team1. Match the ids to know whose round score is whose.
         */
        public String left_team_id;
        public String right_team_id;
        /**
         * Round scores are Strings, like the series scores, and need parsing before any
         * comparison.
         */
        public String left_score;
        public String right_score;

        public int getMatch_index() {
            return match_index;
        }

        public void setMatch_index(int match_index) {
            this.match_index = match_index;
        }

        public String getMap() {
            return map;
        }

        public void setMap(String map) {
            this.map = map;
        }

        public String getLeft_team_id() {
            return left_team_id;
        }

        public void setLeft_team_id(String left_team_id) {
            this.left_team_id = left_team_id;
        }

        public String getRight_team_id() {
            return right_team_id;
        }

        public void setRight_team_id(String right_team_id) {
            this.right_team_id = right_team_id;
        }

        public String getLeft_score() {
            return left_score;
        }

        public void setLeft_score(String left_score) {
            this.left_score = left_score;
        }

        public String getRight_score() {
            return right_score;
        }

        public void setRight_score(String right_score) {
            this.right_score = right_score;
        }
    }
}
