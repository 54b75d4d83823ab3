/*
 * Describes one highlight-video entry: the match it came from (code, map, type, scores, round,
 * times, rating change), plus the highlight's own id, cover image, kill and weapon, and a status.
 * It is a plain holder with public fields, getters and setters, with no validation or derived
 * values.
 */
package com.ixvolio.me.bean;

public class HighlightVideoListBean {

    /**
     * status is a String, and nothing here restricts it to a set of values.
     */
    public String status;

    public String type;
    public String map_url;
    public String level_id;
    /**
     * match_code and highlight_id are separate Strings. Neither is checked, so either may be null
     * on a partly filled entry.
     */
    public String match_code;
    /**
     * end_time and start_time are Strings, not parsed dates, so ordering them or finding a
     * duration means the caller must parse them first.
     */
    public String end_time;
    public String start_time;
    public String round;
    /**
     * The two group scores are separate Strings, and the win outcome is stored in is_win rather
     * than derived from them.
     */
    public String group1_all_score;
    public String group2_all_score;
    public String match_type;
    public String map;
    public String change_elo;
    public String origin_elo;
    public String match_status;
    public String origin_match_total;
    /**
     * is_win is the only int field here, while LightMatchBean holds is_win as a String, so copying
     * between the two needs a conversion. An unset value reads as 0.
     */
    public int is_win;
    /**
     * kill is a String even though it names a count, so numeric use needs parsing.
     */
    public String kill;
    public String weapon;
    public String cover_image;
    public String highlight_id;
    public String placement;

    public String getStatus() {
        return status;
    }

    public String getHighlight_id() {
        return highlight_id;
    }

    public void setHighlight_id(String highlight_id) {
        this.highlight_id = highlight_id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getOrigin_match_total() {
        return origin_match_total;
    }

    public void setOrigin_match_total(String origin_match_total) {
        this.origin_match_total = origin_match_total;
    }

    public String getMatch_status() {
        return match_status;
    }

    public void setMatch_status(String match_status) {
        this.match_status = match_status;
    }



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

    public int getIs_win() {
        return is_win;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }

    public String getKill() {
        return kill;
    }

    public void setKill(String kill) {
        this.kill = kill;
    }

    public String getWeapon() {
        return weapon;
    }

    public void setWeapon(String weapon) {
        this.weapon = weapon;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getMap_url() {
        return map_url;
    }

    public void setMap_url(String map_url) {
        this.map_url = map_url;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getMatch_code() {
        return match_code;
    }

    public void setMatch_code(String match_code) {
        this.match_code = match_code;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
