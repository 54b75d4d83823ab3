package com.ixvolio.match.bean;

import java.util.List;

/**
 * One page of the event list.
 */
public class MatchListBean {

    public List<MatchBean> list;

    public List<MatchBean> getList() {
        return list;
    }

    public void setList(List<MatchBean> list) {
        this.list = list;
    }
}
