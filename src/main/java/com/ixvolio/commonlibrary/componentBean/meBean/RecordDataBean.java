/*
 * Groups the MatchLightBean totals with the list of MatchRecordListBean rows. The getters return
 * the stored objects themselves, and both fields stay null until set.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

import java.util.List;

public class RecordDataBean {
    public MatchLightBean match_light;
    public List<MatchRecordListBean> match_list;

    public MatchLightBean getMatch_light() {
        return match_light;
    }

    public void setMatch_light(MatchLightBean match_light) {
        this.match_light = match_light;
    }

    public List<MatchRecordListBean> getMatch_list() {
        return match_list;
    }

    public void setMatch_list(List<MatchRecordListBean> match_list) {
        this.match_list = match_list;
    }
}
