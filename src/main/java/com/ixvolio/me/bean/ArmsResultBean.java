/*
 * Holds a list of weapon entries together with one set of per-body-part counters, as plain public
 * fields with getters and setters and no logic.
 */
package com.ixvolio.me.bean;

import com.ixvolio.commonlibrary.componentBean.meBean.WeaponsBean;

import java.util.List;

public class ArmsResultBean {

    /**
     * list reuses WeaponsBean from the common library and is null until set.
     */
    public List<WeaponsBean> list;
    /**
     * part is a single object for the whole result, not one per weapon in list.
     */
    public PartBean part;

    public List<WeaponsBean> getList() {
        return list;
    }

    public void setList(List<WeaponsBean> list) {
        this.list = list;
    }

    public PartBean getPart() {
        return part;
    }

    public void setPart(PartBean part) {
        this.part = part;
    }

    /**
     * Eight int counters, one for each named body part plus part_other. Each defaults to 0, so a
     * missing part reads the same as a real 0.
     */
    public static class PartBean {

        public int part_chest;
        public int part_head;
        public int part_left_arm;
        public int part_left_leg;
        public int part_other;
        public int part_right_arm;
        public int part_right_leg;
        public int part_stomach;

        /**
         * Nothing here sums the counters. A total, or a share such as part_head over the sum, must
         * be computed by the caller, and when all eight are 0 that division is by zero.
         */
        public int getPart_chest() {
            return part_chest;
        }

        public void setPart_chest(int part_chest) {
            this.part_chest = part_chest;
        }

        public int getPart_head() {
            return part_head;
        }

        public void setPart_head(int part_head) {
            this.part_head = part_head;
        }

        public int getPart_left_arm() {
            return part_left_arm;
        }

        public void setPart_left_arm(int part_left_arm) {
            this.part_left_arm = part_left_arm;
        }

        public int getPart_left_leg() {
            return part_left_leg;
        }

        public void setPart_left_leg(int part_left_leg) {
            this.part_left_leg = part_left_leg;
        }

        public int getPart_other() {
            return part_other;
        }

        public void setPart_other(int part_other) {
            this.part_other = part_other;
        }

        public int getPart_right_arm() {
            return part_right_arm;
        }

        public void setPart_right_arm(int part_right_arm) {
            this.part_right_arm = part_right_arm;
        }

        public int getPart_right_leg() {
            return part_right_leg;
        }

        public void setPart_right_leg(int part_right_leg) {
            this.part_right_leg = part_right_leg;
        }

        public int getPart_stomach() {
            return part_stomach;
        }

        public void setPart_stomach(int part_stomach) {
            this.part_stomach = part_stomach;
        }
    }


}
