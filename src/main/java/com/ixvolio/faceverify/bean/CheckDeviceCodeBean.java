/*
 * Holds one public integer status field with a matching getter and setter, so callers can use
 * either the field or the accessors.
 */
package com.ixvolio.faceverify.bean;

public class CheckDeviceCodeBean {

    public int describe_verify_check_status;

    public int getDescribe_verify_check_status() {
        return describe_verify_check_status;
    }

    public void setDescribe_verify_check_status(int describe_verify_check_status) {
        this.describe_verify_check_status = describe_verify_check_status;
    }
}
