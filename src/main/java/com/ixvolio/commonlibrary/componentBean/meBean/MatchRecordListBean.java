/*
 * Describes one match entry: match code and times, map, team scores, kill, assist and death
 * figures, end and multi-kill counts, ranking data and season. Every value except season and
 * achievement_num is a String kept exactly as assigned, and each accessor reads or writes its
 * field with no conversion. Instances are collected in RecordDataBean.match_list.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

public class MatchRecordListBean {
    public String match_code;
    public String start_time;
    public String end_time;
    public String map;
    /**
     * group_id is stored alongside group1_all_score and group2_all_score, but no method here
     * relates them to each other.
     */
    public String group_id;
    public String group1_all_score;
    public String group2_all_score;
    public String kill;
    public String assist;
    public String death;
    /**
     * rating is a String here while MapBean.rating is a double, so values moved between the two
     * need parsing or formatting by the caller.
     */
    public String rating;
    public String end_1v4;
    public String end_1v5;
    public String kill_4;
    public String kill_5;
    public String match_type;
    public String game_type;
    /**
     * is_win is a String in this class but an int in LightVideoBean, so comparing them needs a
     * conversion; an unset value is null here rather than 0.
     */
    public String is_win;
    /**
     * season and achievement_num are the only int fields and read 0 when never assigned, which
     * cannot be told apart from a real 0; SeasonBean keeps its season as a String instead.
     */
    public int season;
    public int achievement_num;
    public String placement;
    public String level_name;
    public String level_color;
    /**
     * change_elo and origin_elo are Strings, so arithmetic on them, for example adding "-20" to
     * "1500" to get 1480, requires parsing both first; joining them with + would instead
     * concatenate to "1500-20".
     */
    public String change_elo;
    public String origin_elo;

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

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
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

    public String getKill() {
        return kill;
    }

    public void setKill(String kill) {
        this.kill = kill;
    }

    public String getAssist() {
        return assist;
    }

    public void setAssist(String assist) {
        this.assist = assist;
    }

    public String getDeath() {
        return death;
    }

    public void setDeath(String death) {
        this.death = death;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getEnd_1v4() {
        return end_1v4;
    }

    public void setEnd_1v4(String end_1v4) {
        this.end_1v4 = end_1v4;
    }

    public String getEnd_1v5() {
        return end_1v5;
    }

    public void setEnd_1v5(String end_1v5) {
        this.end_1v5 = end_1v5;
    }

    public String getKill_4() {
        return kill_4;
    }

    public void setKill_4(String kill_4) {
        this.kill_4 = kill_4;
    }

    public String getKill_5() {
        return kill_5;
    }

    public void setKill_5(String kill_5) {
        this.kill_5 = kill_5;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getIs_win() {
        return is_win;
    }

    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getAchievement_num() {
        return achievement_num;
    }

    public void setAchievement_num(int achievement_num) {
        this.achievement_num = achievement_num;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_color() {
        return level_color;
    }

    public void setLevel_color(String level_color) {
        this.level_color = level_color;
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
}
