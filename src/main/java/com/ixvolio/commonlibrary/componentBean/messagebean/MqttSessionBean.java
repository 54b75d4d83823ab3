/*
 * Models a payload made of an event_name string and a list of session entries. Each entry has left
 * and right round scores, a format, a session_id and a list of match records typed from
 * CourseDetailBean. A further nested MatchDataBean describes one match with a map, team ids,
 * scores, a finished flag, an index and first- and second-half breakdowns. Every accessor only
 * stores or returns its field. Lists are kept by reference; objects and Strings start null, ints
 * start at 0 and booleans start false.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean;

import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;

import java.util.List;

public class MqttSessionBean {

    public String event_name;
    /**
     * Null until set; a null list and an empty list are different states for callers.
     */
    public List<DataBean> data;

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given list reference, so edits made through the caller's list or through getData
     * affect the same list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One session entry; it is static, so it can be created without an outer MqttSessionBean.
     */
    public static class DataBean {

        /**
         * Round scores are ints and default to 0, so an unset score cannot be told apart from a
         * real score of 0.
         */
        public int left_round_score;
        public String format;
        public String session_id;
        public int right_round_score;
        /**
         * Elements are CourseDetailBean.MatchesHistoryBean, not the MatchDataBean declared below;
         * the two are separate types and cannot be used in place of each other.
         */
        public List<CourseDetailBean.MatchesHistoryBean> match_data;

        public int getLeft_round_score() {
            return left_round_score;
        }

        public void setLeft_round_score(int left_round_score) {
            this.left_round_score = left_round_score;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public int getRight_round_score() {
            return right_round_score;
        }

        public void setRight_round_score(int right_round_score) {
            this.right_round_score = right_round_score;
        }

        public List<CourseDetailBean.MatchesHistoryBean> getMatch_data() {
            return match_data;
        }

        public void setMatch_data(List<CourseDetailBean.MatchesHistoryBean> match_data) {
            this.match_data = match_data;
        }

        /**
         * Describes one match: left and right team ids and scores, a map name, a finished flag, an
         * index and three String flags whose values are not interpreted here.
         */
        public static class MatchDataBean {

            public String map;
            public FirstHalfBean first_half;
            public String right_team_id;
            public String left_team_id;
            /**
             * Its getter is isFinished, which follows the JavaBeans pattern for boolean
             * properties.
             */
            public boolean finished;
            /**
             * Match-level scores sit beside the per-half scores in first_half and second_half;
             * nothing here sums the halves or checks that they agree with these totals.
             */
            public int left_score;
            /**
             * Kept as raw Strings; no parsing or checks are applied to them.
             */
            public String flag_r16;
            public String flag_r1;
            public int right_score;
            /**
             * Plain int with no range check; an unset index reads as 0.
             */
            public int match_index;
            public SecondHalfBean second_half;
            public String flag_w5;

            public String getMap() {
                return map;
            }

            public void setMap(String map) {
                this.map = map;
            }

            public FirstHalfBean getFirst_half() {
                return first_half;
            }

            public void setFirst_half(FirstHalfBean first_half) {
                this.first_half = first_half;
            }

            public String getRight_team_id() {
                return right_team_id;
            }

            public void setRight_team_id(String right_team_id) {
                this.right_team_id = right_team_id;
            }

            public String getLeft_team_id() {
                return left_team_id;
            }

            public void setLeft_team_id(String left_team_id) {
                this.left_team_id = left_team_id;
            }

            public boolean isFinished() {
                return finished;
            }

            public void setFinished(boolean finished) {
                this.finished = finished;
            }

            public int getLeft_score() {
                return left_score;
            }

            public void setLeft_score(int left_score) {
                this.left_score = left_score;
            }

            public String getFlag_r16() {
                return flag_r16;
            }

            public void setFlag_r16(String flag_r16) {
                this.flag_r16 = flag_r16;
            }

            public String getFlag_r1() {
                return flag_r1;
            }

            public void setFlag_r1(String flag_r1) {
                this.flag_r1 = flag_r1;
            }

            public int getRight_score() {
                return right_score;
            }

            public void setRight_score(int right_score) {
                this.right_score = right_score;
            }

            public int getMatch_index() {
                return match_index;
            }

            public void setMatch_index(int match_index) {
                this.match_index = match_index;
            }

            public SecondHalfBean getSecond_half() {
                return second_half;
            }

            public void setSecond_half(SecondHalfBean second_half) {
                this.second_half = second_half;
            }

            public String getFlag_w5() {
                return flag_w5;
            }

            public void setFlag_w5(String flag_w5) {
                this.flag_w5 = flag_w5;
            }

            /**
             * Per-half breakdown with side labels as Strings and scores as ints. FirstHalfBean and
             * SecondHalfBean have the same fields but are distinct classes, so a value of one
             * cannot be assigned to the other's field.
             */
            public static class FirstHalfBean {

                public String right_side;
                public String left_side;
                public int left_score;
                public int right_score;

                public String getRight_side() {
                    return right_side;
                }

                public void setRight_side(String right_side) {
                    this.right_side = right_side;
                }

                public String getLeft_side() {
                    return left_side;
                }

                public void setLeft_side(String left_side) {
                    this.left_side = left_side;
                }

                public int getLeft_score() {
                    return left_score;
                }

                public void setLeft_score(int left_score) {
                    this.left_score = left_score;
                }

                public int getRight_score() {
                    return right_score;
                }

                public void setRight_score(int right_score) {
                    this.right_score = right_score;
                }
            }

            /**
             * Mirrors FirstHalfBean field for field; a change to the shape of one needs the same
             * change in the other to keep them alike.
             */
            public static class SecondHalfBean {

                public String right_side;
                public String left_side;
                public int left_score;
                public int right_score;

                public String getRight_side() {
                    return right_side;
                }

                public void setRight_side(String right_side) {
                    this.right_side = right_side;
                }

                public String getLeft_side() {
                    return left_side;
                }

                public void setLeft_side(String left_side) {
                    this.left_side = left_side;
                }

                public int getLeft_score() {
                    return left_score;
                }

                public void setLeft_score(int left_score) {
                    this.left_score = left_score;
                }

                public int getRight_score() {
                    return right_score;
                }

                public void setRight_score(int right_score) {
                    this.right_score = right_score;
                }
            }
        }
    }
}
