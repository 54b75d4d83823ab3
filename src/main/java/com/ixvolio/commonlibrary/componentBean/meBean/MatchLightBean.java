/*
 * Carries four summary totals as Strings with plain accessors and no parsing, so callers must
 * convert them and handle null before doing any arithmetic.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

public class MatchLightBean {
    /**
     * The four names mirror the end_1v4, end_1v5, kill_4 and kill_5 fields of MatchRecordListBean,
     * but nothing here sums or checks against those.
     */
    public String end_1v4_total;
    public String end_1v5_total;
    public String kill_4_total;
    public String kill_5_total;

    public String getEnd_1v4_total() {
        return end_1v4_total;
    }

    public void setEnd_1v4_total(String end_1v4_total) {
        this.end_1v4_total = end_1v4_total;
    }

    public String getEnd_1v5_total() {
        return end_1v5_total;
    }

    public void setEnd_1v5_total(String end_1v5_total) {
        this.end_1v5_total = end_1v5_total;
    }

    public String getKill_4_total() {
        return kill_4_total;
    }

    public void setKill_4_total(String kill_4_total) {
        this.kill_4_total = kill_4_total;
    }

    public String getKill_5_total() {
        return kill_5_total;
    }

    public void setKill_5_total(String kill_5_total) {
        this.kill_5_total = kill_5_total;
    }
}
