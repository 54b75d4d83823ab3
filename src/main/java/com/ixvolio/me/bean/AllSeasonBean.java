/*
 * Pairs a list of match types with a list of seasons in a plain holder with public fields, getters
 * and setters.
 */
package com.ixvolio.me.bean;

import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;

import java.util.List;

public class AllSeasonBean {
    public List<MatchTypeListBean> match_type_list;
    /**
     * season_data uses SeasonBean from the common library, so its shape is shared with other
     * modules.
     */
    public List<SeasonBean> season_data;
    public List<MatchTypeListBean> getMatch_type_list() {
        return match_type_list;
    }
    public void setMatch_type_list(List<MatchTypeListBean> match_type_list) {
        this.match_type_list = match_type_list;
    }
    public List<SeasonBean> getSeason_data() {
        return season_data;
    }
    public void setSeason_data(List<SeasonBean> season_data) {
        this.season_data = season_data;
    }


    /**
     * One match type: an int code with a name, where an unset code reads as 0.
     */
    public static class MatchTypeListBean {
        public int match_type;
        public String name;
        public int getMatch_type() {
            return match_type;
        }
        public void setMatch_type(int match_type) {
            this.match_type = match_type;
        }
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
