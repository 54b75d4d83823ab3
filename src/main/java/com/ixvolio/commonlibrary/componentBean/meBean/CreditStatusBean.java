/*
 * Holds a set of account credit and status values as public boolean and int fields, with accessors
 * that read and write those fields directly. Because primitives cannot be null, an instance that
 * was never filled reports false for every flag and 0 for every number, and callers cannot tell
 * that apart from values actually set to those defaults.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

public class CreditStatusBean {

    public boolean abnormal_state_account;
    public int error_no;
    public int is_can;
    public int credit5_auth;
    public int credit5;
    public boolean credit5_value_status;
    public boolean credit_score_value_status;
    public int credit5_status;
    /**
     * A count of seconds held in an int, with no unit conversion done here; callers turning it
     * into minutes or milliseconds do that themselves.
     */
    public int frozen_seconds;
    public int clear_status;
    public int points_status;
    /**
     * Declared as int here while UserStatusBean keeps a field of the same name as String, so
     * moving the value between the two needs an explicit parse or format.
     */
    public int describe_verify_status;

    /**
     * Boolean properties use the is prefix of the JavaBeans naming convention, so tools that
     * follow it still see the property name abnormal_state_account.
     */
    public boolean isAbnormal_state_account() {
        return abnormal_state_account;
    }

    public void setAbnormal_state_account(boolean abnormal_state_account) {
        this.abnormal_state_account = abnormal_state_account;
    }

    public int getError_no() {
        return error_no;
    }

    public void setError_no(int error_no) {
        this.error_no = error_no;
    }

    public int getIs_can() {
        return is_can;
    }

    public void setIs_can(int is_can) {
        this.is_can = is_can;
    }

    public int getCredit5_auth() {
        return credit5_auth;
    }

    public void setCredit5_auth(int credit5_auth) {
        this.credit5_auth = credit5_auth;
    }

    public int getCredit5() {
        return credit5;
    }

    public void setCredit5(int credit5) {
        this.credit5 = credit5;
    }

    public boolean isCredit5_value_status() {
        return credit5_value_status;
    }

    public void setCredit5_value_status(boolean credit5_value_status) {
        this.credit5_value_status = credit5_value_status;
    }

    public boolean isCredit_score_value_status() {
        return credit_score_value_status;
    }

    public void setCredit_score_value_status(boolean credit_score_value_status) {
        this.credit_score_value_status = credit_score_value_status;
    }

    public int getCredit5_status() {
        return credit5_status;
    }

    public void setCredit5_status(int credit5_status) {
        this.credit5_status = credit5_status;
    }

    public int getFrozen_seconds() {
        return frozen_seconds;
    }

    public void setFrozen_seconds(int frozen_seconds) {
        this.frozen_seconds = frozen_seconds;
    }

    public int getClear_status() {
        return clear_status;
    }

    public void setClear_status(int clear_status) {
        this.clear_status = clear_status;
    }

    public int getPoints_status() {
        return points_status;
    }

    public void setPoints_status(int points_status) {
        this.points_status = points_status;
    }

    public int getDescribe_verify_status() {
        return describe_verify_status;
    }

    public void setDescribe_verify_status(int describe_verify_status) {
        this.describe_verify_status = describe_verify_status;
    }
}
