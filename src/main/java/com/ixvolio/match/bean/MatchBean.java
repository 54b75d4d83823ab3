/*
 * Holds one match event as plain data: mostly text fields, two int fields, and two nested lists,
 * one of EventResultBean entries and one of CombatTeamBean entries. Every field is public and also
 * has a getter and setter, so callers can use either. No setter validates or converts its value;
 * each only assigns it.
 */
package com.ixvolio.match.bean;

import com.ixvolio.commonlibrary.componentBean.combatTeamBean.CombatTeamBean;

import java.util.List;

/**
 * Fields left unset stay null for objects and 0 for the two ints, so callers should not assume any
 * value is present.
 */
public class MatchBean {

    public String event_id;
    public String event_alias;
    public String event_addr;
    public String event_country_id;
    public String event_logo_url;
    public String event_bonus;
    public String event_type;
    public String event_name;
    public String item_type;
    /**
     * Start and end times are kept as strings; no parsing or format check happens here.
     */
    public String event_start_time;
    public String event_end_time;
    /**
     * Unlike event_start_time and event_end_time, this time is an int rather than a string.
     */
    public int next_session_start_time;
    public String display_form;
    /**
     * The team count is a string, not a number, so arithmetic on it needs a parse first.
     */
    public String event_team_num;
    /**
     * An int state, separate from the string event_status below; this class does not keep the two
     * in step.
     */
    public int session_start_status;
    /**
     * Per-team results, one EventResultBean each; null when never set.
     */
    public List<EventResultBean> event_result;
    /**
     * Participating teams use the shared CombatTeamBean type from the common library.
     */
    public List<CombatTeamBean> event_teams;
    public String event_status;

    public String getEvent_status() {
        return event_status;
    }

    public void setEvent_status(String event_status) {
        this.event_status = event_status;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_alias() {
        return event_alias;
    }

    public void setEvent_alias(String event_alias) {
        this.event_alias = event_alias;
    }

    public String getEvent_addr() {
        return event_addr;
    }

    public void setEvent_addr(String event_addr) {
        this.event_addr = event_addr;
    }

    public String getEvent_country_id() {
        return event_country_id;
    }

    public void setEvent_country_id(String event_country_id) {
        this.event_country_id = event_country_id;
    }

    public String getEvent_logo_url() {
        return event_logo_url;
    }

    public void setEvent_logo_url(String event_logo_url) {
        this.event_logo_url = event_logo_url;
    }

    public String getEvent_bonus() {
        return event_bonus;
    }

    public void setEvent_bonus(String event_bonus) {
        this.event_bonus = event_bonus;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getEvent_start_time() {
        return event_start_time;
    }

    public void setEvent_start_time(String event_start_time) {
        this.event_start_time = event_start_time;
    }

    public String getEvent_end_time() {
        return event_end_time;
    }

    public void setEvent_end_time(String event_end_time) {
        this.event_end_time = event_end_time;
    }

    public int getNext_session_start_time() {
        return next_session_start_time;
    }

    public void setNext_session_start_time(int next_session_start_time) {
        this.next_session_start_time = next_session_start_time;
    }

    public String getDisplay_form() {
        return display_form;
    }

    public void setDisplay_form(String display_form) {
        this.display_form = display_form;
    }

    public String getEvent_team_num() {
        return event_team_num;
    }

    public void setEvent_team_num(String event_team_num) {
        this.event_team_num = event_team_num;
    }

    public int getSession_start_status() {
        return session_start_status;
    }

    public void setSession_start_status(int session_start_status) {
        this.session_start_status = session_start_status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public List<EventResultBean> getEvent_result() {
        return event_result;
    }

    /**
     * Keeps the given list reference, so later changes by the caller show up here.
     */
    public void setEvent_result(List<EventResultBean> event_result) {
        this.event_result = event_result;
    }

    public List<CombatTeamBean> getEvent_teams() {
        return event_teams;
    }

    public void setEvent_teams(List<CombatTeamBean> event_teams) {
        this.event_teams = event_teams;
    }

    /**
     * One team's result in an event; all six fields are strings with plain accessors and no
     * checks.
     */
    public static class EventResultBean {

        public String team_tag;
        /**
         * Bonus is held as text, like event_bonus on the outer class.
         */
        public String bonus;
        public String ranking_name;
        public String ranking_icon;
        public String team_logo;
        public String team_country_id;

        public String getTeam_tag() {
            return team_tag;
        }

        public void setTeam_tag(String team_tag) {
            this.team_tag = team_tag;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getRanking_name() {
            return ranking_name;
        }

        public void setRanking_name(String ranking_name) {
            this.ranking_name = ranking_name;
        }

        public String getRanking_icon() {
            return ranking_icon;
        }

        public void setRanking_icon(String ranking_icon) {
            this.ranking_icon = ranking_icon;
        }

        public String getTeam_logo() {
            return team_logo;
        }

        public void setTeam_logo(String team_logo) {
            this.team_logo = team_logo;
        }

        public String getTeam_country_id() {
            return team_country_id;
        }

        public void setTeam_country_id(String team_country_id) {
            this.team_country_id = team_country_id;
        }
    }

}
