/*
 * Wraps one public string value with a plain getter and setter.
 */
package com.ixvolio.faceverify.bean;

public class SecretKeyBean {
    public String asval;

    public String getAsval() {
        return asval;
    }

    public void setAsval(String asval) {
        this.asval = asval;
    }
}
