/*
 * Holds one vote as public fields with plain getters and setters: text metadata, a start and end
 * time as longs, a total, and a list of OptionsDataBean entries, each an option value with its
 * count. Nothing here computes or checks values, so the total and per-option counts stay exactly
 * as stored.
 */
package com.ixvolio.commonlibrary.componentBean.hospotBean;

import java.util.List;

public class VoteData {

    public String content_type;
    public String show_scene;
    public String dateline;
    public String is_push;
    public String options_way;
    /**
     * A long, unlike dateline, which is text; the time unit is not fixed here, so start_time and
     * end_time must be read on the same scale.
     */
    public long end_time;
    public String id;


    /**
     * Held as one String rather than a list, so matching it to entries in options_data is left to
     * the caller.
     */
    public String user_options_data;
    public long start_time;
    public String title;
    /**
     * Not derived from options_data: with counts 3 and 5 it stays whatever was set, for example 7,
     * until a caller updates it.
     */
    public int total;
    public String content_id;
    /**
     * Null until set; the getter returns this same list, so changes through it alter the vote.
     */
    public List<OptionsDataBean> options_data;

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getShow_scene() {
        return show_scene;
    }

    public void setShow_scene(String show_scene) {
        this.show_scene = show_scene;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getIs_push() {
        return is_push;
    }

    public void setIs_push(String is_push) {
        this.is_push = is_push;
    }

    public String getOptions_way() {
        return options_way;
    }

    public void setOptions_way(String options_way) {
        this.options_way = options_way;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_options_data() {
        return user_options_data;
    }

    public void setUser_options_data(String user_options_data) {
        this.user_options_data = user_options_data;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public List<OptionsDataBean> getOptions_data() {
        return options_data;
    }

    public void setOptions_data(List<OptionsDataBean> options_data) {
        this.options_data = options_data;
    }

    /**
     * Static nested type for one option, so instances can be built without a VoteData.
     */
    public static class OptionsDataBean {

        /**
         * An int that reads 0 until set; it is not checked against the total.
         */
        public int count;
        public String value;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
