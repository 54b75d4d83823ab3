/*
 * Holds one weapon's stats and display data as eight public String fields. Each field has a plain
 * setter and getter that store or return it unchanged.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

public class WeaponsBean {

    /**
     * All stats, even numeric-looking ones such as kill and avg_harm, are Strings, so any math or
     * sorting needs parsing and must handle null when a field is unset.
     */
    public String kill;
    public String ave_per_kill;
    public String avg_harm;
    public String per_headshot;
    public String per_kill;
    public String weapon_name;
    /**
     * weapons_url has a plural prefix, unlike weapon_name and weapon_type, so its accessors are
     * named setWeapons_url and getWeapons_url.
     */
    public String weapons_url;
    public String weapon_type;

    public void setKill(String kill) {
        this.kill = kill;
    }

    public void setAve_per_kill(String ave_per_kill) {
        this.ave_per_kill = ave_per_kill;
    }

    public void setAvg_harm(String avg_harm) {
        this.avg_harm = avg_harm;
    }

    public void setPer_headshot(String per_headshot) {
        this.per_headshot = per_headshot;
    }

    public void setPer_kill(String per_kill) {
        this.per_kill = per_kill;
    }

    public void setWeapon_name(String weapon_name) {
        this.weapon_name = weapon_name;
    }

    public void setWeapons_url(String weapons_url) {
        this.weapons_url = weapons_url;
    }

    public void setWeapon_type(String weapon_type) {
        this.weapon_type = weapon_type;
    }

    public String getKill() {
        return kill;
    }

    public String getAve_per_kill() {
        return ave_per_kill;
    }

    public String getAvg_harm() {
        return avg_harm;
    }

    public String getPer_headshot() {
        return per_headshot;
    }

    public String getPer_kill() {
        return per_kill;
    }

    public String getWeapon_name() {
        return weapon_name;
    }

    public String getWeapons_url() {
        return weapons_url;
    }

    public String getWeapon_type() {
        return weapon_type;
    }
}
