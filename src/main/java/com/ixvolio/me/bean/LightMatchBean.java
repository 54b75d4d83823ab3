/*
 * Describes one match through its code, type, times, level id and URL, map, round, group scores,
 * win flag, status, rating change and placement. All values are Strings in a plain holder with
 * getters and setters.
 */
package com.ixvolio.me.bean;

public class LightMatchBean {

    public String type;
    public String match_code;
    public String start_time;
    /**
     * level_id and level_url are stored separately, and nothing ties the URL to the id.
     */
    public String level_id;
    public String level_url;
    public String end_time;
    public String match_type;
    public String round;
    public String group1_all_score;
    public String group2_all_score;
    /**
     * is_win is a String here but an int in HighlightVideoListBean, so moving values between the
     * two beans needs a conversion. An unset value is null here, not 0.
     */
    public String is_win;
    public String status;
    public String map;
    /**
     * change_elo and origin_elo are kept as given, and no current value is computed from them. A
     * caller that wants origin plus change must parse both first.
     */
    public String change_elo;
    public String origin_elo;
    /**
     * placement is a String like the rest, so it compares as text, where "10" sorts before "9".
     */
    public String placement;

    public String getChange_elo() {
        return change_elo;
    }

    public void setChange_elo(String change_elo) {
        this.change_elo = change_elo;
    }

    public String getOrigin_elo() {
        return origin_elo;
    }

    public void setOrigin_elo(String origin_elo) {
        this.origin_elo = origin_elo;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getIs_win() {
        return is_win;
    }

    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel_url() {
        return level_url;
    }

    public void setLevel_url(String level_url) {
        this.level_url = level_url;
    }

    public String getMatch_code() {
        return match_code;
    }

    public void setMatch_code(String match_code) {
        this.match_code = match_code;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getGroup1_all_score() {
        return group1_all_score;
    }

    public void setGroup1_all_score(String group1_all_score) {
        this.group1_all_score = group1_all_score;
    }

    public String getGroup2_all_score() {
        return group2_all_score;
    }

    public void setGroup2_all_score(String group2_all_score) {
        this.group2_all_score = group2_all_score;
    }
}
