/*
 * Wraps one EventTypeBean, a group of five int fields named Major, 全部, 线上, 线下 and 重要, each
 * reachable directly or through a getter and setter.
 */
package com.ixvolio.match.bean;

public class MatchInitBean {

    /**
     * Null until set; getEvent_type returns it as is.
     */
    public EventTypeBean event_type;

    public EventTypeBean getEvent_type() {
        return event_type;
    }

    public void setEvent_type(EventTypeBean event_type) {
        this.event_type = event_type;
    }

    /**
     * Java accepts the non-ASCII field and method names; the int fields read 0 until set.
     */
    public static class EventTypeBean {

        public int Major;
        public int 全部;
        public int 线上;
        public int 线下;
        public int 重要;

        public int getMajor() {
            return Major;
        }

        public void setMajor(int Major) {
            this.Major = Major;
        }

        public int get全部() {
            return 全部;
        }

        public void set全部(int 全部) {
            this.全部 = 全部;
        }

        public int get线上() {
            return 线上;
        }

        public void set线上(int 线上) {
            this.线上 = 线上;
        }

        public int get线下() {
            return 线下;
        }

        public void set线下(int 线下) {
            this.线下 = 线下;
        }

        public int get重要() {
            return 重要;
        }

        public void set重要(int 重要) {
            this.重要 = 重要;
        }
    }
}
