/*
 * Holds one map's aggregated statistics as plain fields: identifying text, match outcome totals,
 * averaged ratings, headshot figures and two series of five counters. Every accessor reads or
 * writes its field directly and nothing is computed. For example, win_total plus fail_total plus
 * draw_total is not checked against match_total, and per_headshot is not derived from headshot and
 * kill. Numeric fields read 0 or 0.0 and the three strings read null until assigned.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

public class MapBean {
    public String map;
    public String name;
    public String desc;
    /**
     * The outcome counters are independent ints. A caller computing a rate from them must guard
     * against match_total being 0, because, for instance, win_total 3 divided by match_total 0 in
     * integer math throws ArithmeticException.
     */
    public int match_total;
    public int win_total;
    public int fail_total;
    public int draw_total;
    /**
     * adr, rws and rating are doubles stored as given, with no rounding or range applied.
     */
    public double adr;
    public double rws;
    public double rating;
    public int kill;
    public int headshot;
    /**
     * Stored separately from headshot and kill; setting either count leaves this value unchanged.
     */
    public double per_headshot;
    /**
     * end_1v1 through end_1v5 form one series numbered in the field names, as do kill_1 through
     * kill_5 below. There is no array, so code that loops over a series has to call each getter by
     * name.
     */
    public int end_1v1;
    public int end_1v2;
    public int end_1v3;
    public int end_1v4;
    public int end_1v5;
    public int kill_1;
    public int kill_2;
    public int kill_3;
    public int kill_4;
    public int kill_5;

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMatch_total() {
        return match_total;
    }

    public void setMatch_total(int match_total) {
        this.match_total = match_total;
    }

    public int getWin_total() {
        return win_total;
    }

    public void setWin_total(int win_total) {
        this.win_total = win_total;
    }

    public int getFail_total() {
        return fail_total;
    }

    public void setFail_total(int fail_total) {
        this.fail_total = fail_total;
    }

    public int getDraw_total() {
        return draw_total;
    }

    public void setDraw_total(int draw_total) {
        this.draw_total = draw_total;
    }

    public double getAdr() {
        return adr;
    }

    public void setAdr(double adr) {
        this.adr = adr;
    }

    public double getRws() {
        return rws;
    }

    public void setRws(double rws) {
        this.rws = rws;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getKill() {
        return kill;
    }

    public void setKill(int kill) {
        this.kill = kill;
    }

    public int getHeadshot() {
        return headshot;
    }

    public void setHeadshot(int headshot) {
        this.headshot = headshot;
    }

    public double getPer_headshot() {
        return per_headshot;
    }

    public void setPer_headshot(double per_headshot) {
        this.per_headshot = per_headshot;
    }

    public int getEnd_1v1() {
        return end_1v1;
    }

    public void setEnd_1v1(int end_1v1) {
        this.end_1v1 = end_1v1;
    }

    public int getEnd_1v2() {
        return end_1v2;
    }

    public void setEnd_1v2(int end_1v2) {
        this.end_1v2 = end_1v2;
    }

    public int getEnd_1v3() {
        return end_1v3;
    }

    public void setEnd_1v3(int end_1v3) {
        this.end_1v3 = end_1v3;
    }

    public int getEnd_1v4() {
        return end_1v4;
    }

    public void setEnd_1v4(int end_1v4) {
        this.end_1v4 = end_1v4;
    }

    public int getEnd_1v5() {
        return end_1v5;
    }

    public void setEnd_1v5(int end_1v5) {
        this.end_1v5 = end_1v5;
    }

    public int getKill_1() {
        return kill_1;
    }

    public void setKill_1(int kill_1) {
        this.kill_1 = kill_1;
    }

    public int getKill_2() {
        return kill_2;
    }

    public void setKill_2(int kill_2) {
        this.kill_2 = kill_2;
    }

    public int getKill_3() {
        return kill_3;
    }

    public void setKill_3(int kill_3) {
        this.kill_3 = kill_3;
    }

    public int getKill_4() {
        return kill_4;
    }

    public void setKill_4(int kill_4) {
        this.kill_4 = kill_4;
    }

    public int getKill_5() {
        return kill_5;
    }

    public void setKill_5(int kill_5) {
        this.kill_5 = kill_5;
    }
}
