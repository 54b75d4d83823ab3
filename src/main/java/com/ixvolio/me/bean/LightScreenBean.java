/*
 * Holds three String lists, type, weapon and year, which match by name the type, year and weapon
 * arguments of the three-argument createLightVideo. Each list is null until set.
 */
package com.ixvolio.me.bean;

import java.util.List;

public class LightScreenBean {

    public List<String> type;
    public List<String> weapon;
    public List<String> year;

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getWeapon() {
        return weapon;
    }

    public void setWeapon(List<String> weapon) {
        this.weapon = weapon;
    }

    public List<String> getYear() {
        return year;
    }

    public void setYear(List<String> year) {
        this.year = year;
    }
}
