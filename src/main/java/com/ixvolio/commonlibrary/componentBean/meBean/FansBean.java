/*
 * Describes one user entry: name, domain, avatar, a follow value and an optional nested identity
 * record, each with a plain getter and setter. The nested AdvancedIdentityDescBean is held by
 * reference and stays null until it is set.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

public class FansBean {

    public String username;
    public String domain;
    public String avatar_url;
    public AdvancedIdentityDescBean advanced_identity_desc;
    /**
     * An int, so an entry that never received a value reads 0, while advanced_identity_status
     * beside it is a String and reads null instead.
     */
    public int follow_status;
    public String advanced_identity_status;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public AdvancedIdentityDescBean getAdvanced_identity_desc() {
        return advanced_identity_desc;
    }

    public void setAdvanced_identity_desc(AdvancedIdentityDescBean advanced_identity_desc) {
        this.advanced_identity_desc = advanced_identity_desc;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public String getAdvanced_identity_status() {
        return advanced_identity_status;
    }

    public void setAdvanced_identity_status(String advanced_identity_status) {
        this.advanced_identity_status = advanced_identity_status;
    }

    /**
     * Static nested, so it can be built on its own and attached with setAdvanced_identity_desc;
     * its three String values are stored unchecked, so callers using them as links should handle
     * null.
     */
    public static class AdvancedIdentityDescBean {

        public String slogan;
        public String home_url;
        public String live_url;

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getHome_url() {
            return home_url;
        }

        public void setHome_url(String home_url) {
            this.home_url = home_url;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }
    }
}
