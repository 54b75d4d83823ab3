/*
 * Carries one int flag, is_show, which reads 0 when it was never set.
 */
package com.ixvolio.me.bean;

public class LightQualifyBean {

    public int is_show;

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
