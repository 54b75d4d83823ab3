/*
 * Carries one match record as plain string fields plus a nested list of LightMatchBean entries,
 * with getters and setters that read and write the public fields directly. Values that look
 * numeric, such as the group scores and the elo fields, stay strings, so any arithmetic needs
 * parsing by the caller. Identity rests on match_code alone: equals and hashCode use only that
 * field, so two records with the same code but different scores collapse into one inside a HashSet
 * or as HashMap keys.
 */
package com.ixvolio.me.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class MyLightMatchBean {

    public String match_code;

    public String match_type;

    public String start_time;

    public String end_time;

    public String map;

    public String group1_all_score;

    public String group2_all_score;

    public String is_win;

    public String origin_elo;

    public String change_elo;

    public String level_url;

    /**
     * 是否是定位赛
     */
    public String placement;

    /**
     * Nested entries for this match; null until set, and getList hands back this same list rather
     * than a copy.
     */
    public List<LightMatchBean> list;


    public String getMatch_code() {
        return match_code;
    }

    public void setMatch_code(String match_code) {
        this.match_code = match_code;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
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

    public String getIs_win() {
        return is_win;
    }

    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }

    public String getOrigin_elo() {
        return origin_elo;
    }

    public void setOrigin_elo(String origin_elo) {
        this.origin_elo = origin_elo;
    }

    public String getChange_elo() {
        return change_elo;
    }

    public void setChange_elo(String change_elo) {
        this.change_elo = change_elo;
    }

    public String getLevel_url() {
        return level_url;
    }

    public void setLevel_url(String level_url) {
        this.level_url = level_url;
    }

    public List<LightMatchBean> getList() {
        return list;
    }

    public void setList(List<LightMatchBean> list) {
        this.list = list;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * Equal only to another object of exactly this class (getClass, so subclasses never match)
     * with the same match_code; two null codes count as equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj){
            return true;
        }
        if(null != obj && MyLightMatchBean.class == obj.getClass()){
            MyLightMatchBean object = (MyLightMatchBean)obj;
            return  null != this.match_code ? this.match_code.equals(object.match_code) : null == object.match_code;
        }
        return false;
    }

    /**
     * Kept consistent with equals: hashes match_code only and gives 0 when it is null, so changing
     * match_code after storing the bean in a hashed collection strands it under the old hash.
     */
    @Override
    public int hashCode() {
        return null != match_code ? match_code.hashCode() : 0;
    }

}
