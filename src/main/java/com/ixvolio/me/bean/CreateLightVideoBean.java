/*
 * Holds two ints, status and highlight_build_times, both 0 until set, with plain getters and
 * setters.
 */
package com.ixvolio.me.bean;

public class CreateLightVideoBean {

    public int status;
    public int highlight_build_times;

    public int getHighlight_build_times() {
        return highlight_build_times;
    }

    public void setHighlight_build_times(int highlight_build_times) {
        this.highlight_build_times = highlight_build_times;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
