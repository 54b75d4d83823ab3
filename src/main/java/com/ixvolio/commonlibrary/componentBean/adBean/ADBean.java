/*
 * Wraps a single ScreenDataBean under screen_data, and that nested bean keeps every value as a
 * String, including flags, ordering and time fields. All fields are public and are also exposed
 * through getters and setters that pass values straight through without validating or converting
 * them. Any parsing of numbers, flags or times is left to the callers.
 */
package com.ixvolio.commonlibrary.componentBean.adBean;

public class ADBean {

    /**
     * Null until set, since nothing here creates it, so callers of getScreen_data must handle
     * null.
     */
    public ScreenDataBean screen_data;

    public ScreenDataBean getScreen_data() {
        return screen_data;
    }

    public void setScreen_data(ScreenDataBean screen_data) {
        this.screen_data = screen_data;
    }

    /**
     * Static nested class, so it can be created without an outer ADBean instance.
     */
    public static class ScreenDataBean {

        public String dateline;
        public String desc;
        public String images;
        public String jump_link;
        public String location;
        public String time;
        /**
         * display_status, display_order, is_skip, is_login and is_ad_label are raw strings.
         * Comparing or sorting them is textual unless the caller parses them first: as text, "10"
         * sorts before "9".
         */
        public String display_status;
        public String display_order;
        public String id;
        public String is_skip;
        public String show_position;
        public String is_login;
        public String is_ad_label;

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getJump_link() {
            return jump_link;
        }

        public void setJump_link(String jump_link) {
            this.jump_link = jump_link;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDisplay_status() {
            return display_status;
        }

        public void setDisplay_status(String display_status) {
            this.display_status = display_status;
        }

        public String getDisplay_order() {
            return display_order;
        }

        public void setDisplay_order(String display_order) {
            this.display_order = display_order;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_skip() {
            return is_skip;
        }

        public void setIs_skip(String is_skip) {
            this.is_skip = is_skip;
        }

        public String getShow_position() {
            return show_position;
        }

        public void setShow_position(String show_position) {
            this.show_position = show_position;
        }


        /**
         * Like every accessor here, this neither trims nor checks the value, so null and empty
         * strings pass through unchanged.
         */
        public String getIs_login() {
            return is_login;
        }

        public void setIs_login(String is_login) {
            this.is_login = is_login;
        }

        public String getIs_ad_label() {
            return is_ad_label;
        }

        public void setIs_ad_label(String is_ad_label) {
            this.is_ad_label = is_ad_label;
        }
    }
}
