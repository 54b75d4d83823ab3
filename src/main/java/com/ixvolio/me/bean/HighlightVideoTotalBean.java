/*
 * Holds highlight-video counts by build state (building, failed, not built, succeeded) plus an
 * overall total, all as plain Strings.
 */
package com.ixvolio.me.bean;

public class HighlightVideoTotalBean {

    public String building_total;
    /**
     * total is stored, not summed from the other four, so nothing here guarantees it equals their
     * sum. All counts are Strings and need parsing for arithmetic.
     */
    public String total;
    public String fail_total;
    public String no_build_total;
    public String success_total;

    public String getBuilding_total() {
        return building_total;
    }

    public void setBuilding_total(String building_total) {
        this.building_total = building_total;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFail_total() {
        return fail_total;
    }

    public void setFail_total(String fail_total) {
        this.fail_total = fail_total;
    }

    public String getNo_build_total() {
        return no_build_total;
    }

    public void setNo_build_total(String no_build_total) {
        this.no_build_total = no_build_total;
    }

    public String getSuccess_total() {
        return success_total;
    }

    public void setSuccess_total(String success_total) {
        this.success_total = success_total;
    }
}
