/*
 * Carries a task listing as plain data: a count section with award and done totals for day, week
 * and month, a list section with mission entries for the same three periods, plus a
 * priority_status string and an int time. Every field is public, and each accessor only reads or
 * writes its field, with no validation, copying or defaulting. An unset object or list therefore
 * reads as null, and an unset int reads as 0. Nothing here computes the counts from the lists or
 * links the two; callers fill and read each part on its own.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

import java.util.List;

public class TaskListBean {
    /**
     * Per-period totals; null until set, so callers must check it before reaching day, week or
     * month.
     */
    public CountBean count;
    /**
     * Per-period mission entries; like count it starts null, and its three lists are separate
     * fields that can each be null on their own.
     */
    public ListBean list;
    /**
     * Kept as free text; no value is checked or mapped here.
     */
    public String priority_status;
    /**
     * Plain int with no unit conversion here; it reads as 0 if never set.
     */
    public int time;

    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this bean.
     */
    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getPriority_status() {
        return priority_status;
    }

    public void setPriority_status(String priority_status) {
        this.priority_status = priority_status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Groups the three period totals. Each period has its own nested type even though all three
     * carry the same award and done ints, so a DayBeanX value cannot be assigned to the month or
     * week field.
     */
    public static class CountBean {

        public DayBeanX day;
        public MonthBean month;
        public WeekBean week;

        public DayBeanX getDay() {
            return day;
        }

        public void setDay(DayBeanX day) {
            this.day = day;
        }

        public MonthBean getMonth() {
            return month;
        }

        public void setMonth(MonthBean month) {
            this.month = month;
        }

        public WeekBean getWeek() {
            return week;
        }

        public void setWeek(WeekBean week) {
            this.week = week;
        }

        /**
         * Not the same class as ListBean.DayBean, which holds mission fields; this one has only
         * two int totals, both 0 until set.
         */
        public static class DayBeanX {
            public int award;
            public int done;

            public int getAward() {
                return award;
            }

            public void setAward(int award) {
                this.award = award;
            }

            public int getDone() {
                return done;
            }

            public void setDone(int done) {
                this.done = done;
            }
        }

        /**
         * Same shape as DayBeanX but a separate type, so code written for day totals cannot take a
         * MonthBean without its own overload or a copy.
         */
        public static class MonthBean {
            public int award;
            public int done;

            public int getAward() {
                return award;
            }

            public void setAward(int award) {
                this.award = award;
            }

            public int getDone() {
                return done;
            }

            public void setDone(int done) {
                this.done = done;
            }
        }

        /**
         * Third copy of the award and done pair; it is kept distinct from the day and month types
         * in the same way.
         */
        public static class WeekBean {
            public int award;
            public int done;

            public int getAward() {
                return award;
            }

            public void setAward(int award) {
                this.award = award;
            }

            public int getDone() {
                return done;
            }

            public void setDone(int done) {
                this.done = done;
            }
        }
    }

    /**
     * Per-period mission lists. All three lists, including month and week, use ListBean.DayBean as
     * their element type, so one entry class describes missions of every period.
     */
    public static class ListBean {

        /**
         * Any of these lists may be null when unset, which differs from being empty; code that
         * iterates them has to allow for both.
         */
        public List<DayBean> day;
        public List<DayBean> month;
        public List<DayBean> week;

        public List<DayBean> getDay() {
            return day;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list are seen through
         * getDay.
         */
        public void setDay(List<DayBean> day) {
            this.day = day;
        }

        public List<DayBean> getMonth() {
            return month;
        }

        public void setMonth(List<DayBean> month) {
            this.month = month;
        }

        public List<DayBean> getWeek() {
            return week;
        }

        public void setWeek(List<DayBean> week) {
            this.week = week;
        }

        /**
         * One mission entry. Most fields are Strings, including ones with count-like names such as
         * finish_count, order and award_count, so sorting or summing them needs parsing, and a
         * missing value arrives as null rather than 0. Only mission_status, mission_special,
         * mission_target and mission_vip_status are ints.
         */
        public static class DayBean {

            public String mission_id;
            public String mission_name;
            /**
             * English-language counterparts of the name and description sit beside the default
             * ones; neither one is chosen or filled from the other here.
             */
            public String mission_name_en;
            public String mission_desc;
            public String mission_desc_en;
            public String mission_icon_url;
            public String award_type;
            public String award_data;
            /**
             * Start and end times are Strings, so their format is whatever the setter receives;
             * nothing here parses or compares them.
             */
            public String start_time;
            public String end_time;
            public String finish_count;
            /**
             * As a String, order sorts lexically if compared directly: "10" comes before "9".
             * Parse it to an int for numeric ordering.
             */
            public String order;
            /**
             * Int code with no named constants in this class; an unset value reads as 0.
             */
            public int mission_status;
            public String mission_type;
            public int mission_special;
            public String match_type_group;
            /**
             * Unlike user_value and finish_count, this is an int, so any arithmetic that mixes it
             * with those String fields needs a parse step first.
             */
            public int mission_target;
            public String user_value;
            public String award_count;
            public String award_name;
            public String mission_identifier;
            public int mission_vip_status;

            public String getMission_id() {
                return mission_id;
            }

            public void setMission_id(String mission_id) {
                this.mission_id = mission_id;
            }

            public String getMission_name() {
                return mission_name;
            }

            public void setMission_name(String mission_name) {
                this.mission_name = mission_name;
            }

            public String getMission_name_en() {
                return mission_name_en;
            }

            public void setMission_name_en(String mission_name_en) {
                this.mission_name_en = mission_name_en;
            }

            public String getMission_desc() {
                return mission_desc;
            }

            public void setMission_desc(String mission_desc) {
                this.mission_desc = mission_desc;
            }

            public String getMission_desc_en() {
                return mission_desc_en;
            }

            public void setMission_desc_en(String mission_desc_en) {
                this.mission_desc_en = mission_desc_en;
            }

            public String getMission_icon_url() {
                return mission_icon_url;
            }

            public void setMission_icon_url(String mission_icon_url) {
                this.mission_icon_url = mission_icon_url;
            }

            public String getAward_type() {
                return award_type;
            }

            public void setAward_type(String award_type) {
                this.award_type = award_type;
            }

            public String getAward_data() {
                return award_data;
            }

            public void setAward_data(String award_data) {
                this.award_data = award_data;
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

            public String getFinish_count() {
                return finish_count;
            }

            public void setFinish_count(String finish_count) {
                this.finish_count = finish_count;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public int getMission_status() {
                return mission_status;
            }

            public void setMission_status(int mission_status) {
                this.mission_status = mission_status;
            }

            public String getMission_type() {
                return mission_type;
            }

            public void setMission_type(String mission_type) {
                this.mission_type = mission_type;
            }

            public int getMission_special() {
                return mission_special;
            }

            public void setMission_special(int mission_special) {
                this.mission_special = mission_special;
            }

            public String getMatch_type_group() {
                return match_type_group;
            }

            public void setMatch_type_group(String match_type_group) {
                this.match_type_group = match_type_group;
            }

            public int getMission_target() {
                return mission_target;
            }

            public void setMission_target(int mission_target) {
                this.mission_target = mission_target;
            }

            public String getUser_value() {
                return user_value;
            }

            public void setUser_value(String user_value) {
                this.user_value = user_value;
            }

            public String getAward_count() {
                return award_count;
            }

            public void setAward_count(String award_count) {
                this.award_count = award_count;
            }

            public String getAward_name() {
                return award_name;
            }

            public void setAward_name(String award_name) {
                this.award_name = award_name;
            }

            public String getMission_identifier() {
                return mission_identifier;
            }

            public void setMission_identifier(String mission_identifier) {
                this.mission_identifier = mission_identifier;
            }

            public int getMission_vip_status() {
                return mission_vip_status;
            }

            public void setMission_vip_status(int mission_vip_status) {
                this.mission_vip_status = mission_vip_status;
            }
        }
    }
}
