/*
 * Pairs a kill type with its count, both held as Strings, so the count needs parsing before any
 * arithmetic.
 */
package com.ixvolio.me.bean;

public class KillCountBean {

    public String killType;
    public String killCount;

    public String getKillType() {
        return killType;
    }

    public void setKillType(String killType) {
        this.killType = killType;
    }

    public String getKillCount() {
        return killCount;
    }

    public void setKillCount(String killCount) {
        this.killCount = killCount;
    }
}
