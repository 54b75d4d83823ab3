package com.ixvolio.community.bean;

import java.util.List;

/**
 * One community (zone): its group id, name and cover. ListBean is one page of a community's posts:
 * the pinned posts (top) and the normal ones (common).
 */
public class CommunityBean {

    public String gid;
    public String name;
    public String group_cover;

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getGroup_cover() {
        return group_cover;
    }

    public static class ListBean {

        public List<TopBean> top;
        public List<CommonBean> common;

        public List<TopBean> getTop() {
            return top;
        }

        public List<CommonBean> getCommon() {
            return common;
        }

        public void setCommon(List<CommonBean> common) {
            this.common = common;
        }
    }
}
