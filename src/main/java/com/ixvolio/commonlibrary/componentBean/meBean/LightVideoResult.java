/*
 * Wraps a list of LightVideoBean entries together with one profile in its own nested UserDataBean,
 * which carries only five of the fields found in LightVideoBean.UserDataBean. The getters return
 * the stored list and objects themselves, so changes made through them affect this result.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

import java.util.List;

public class LightVideoResult {

    /**
     * Stays null until set, so callers must check for null as well as for an empty list before
     * iterating.
     */
    public List<LightVideoBean> highlight_video_list;
    public UserDataBean user_data;

    public List<LightVideoBean> getHighlight_video_list() {
        return highlight_video_list;
    }

    public void setHighlight_video_list(List<LightVideoBean> highlight_video_list) {
        this.highlight_video_list = highlight_video_list;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserDataBean user_data) {
        this.user_data = user_data;
    }

    public static class UserDataBean {
        public String advanced_identity_status;
        public String domain;
        public String username;
        public String avatar_url;
        /**
         * Typed as Object rather than a bean class, so callers must check its runtime type before
         * using it; it is not interchangeable with
         * LightVideoBean.UserDataBean.AdvancedIdentityDescBean.
         */
        public Object advanced_identity_desc;

        public String getAdvanced_identity_status() {
            return advanced_identity_status;
        }

        public void setAdvanced_identity_status(String advanced_identity_status) {
            this.advanced_identity_status = advanced_identity_status;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public Object getAdvanced_identity_desc() {
            return advanced_identity_desc;
        }

        public void setAdvanced_identity_desc(Object advanced_identity_desc) {
            this.advanced_identity_desc = advanced_identity_desc;
        }
    }
}
