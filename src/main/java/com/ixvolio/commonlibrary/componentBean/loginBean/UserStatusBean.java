/*
 * Carries a user's status values, among them a token, balances, counts and a nested level record,
 * as public fields with matching getters and setters. The nested PlatLevelInfoBean is held by
 * reference in plat_level_info, so level data is reached through the outer object. Unlike UserBean
 * this class does not implement Serializable, so Java serialization cannot write it as it stands.
 */
package com.ixvolio.commonlibrary.componentBean.loginBean;

/**
 * Every field starts null (the nested exp starts at 0), and no method validates or converts a
 * value; each setter only replaces the stored reference.
 */
public class UserStatusBean {

    public String certify_status;
    public String mobile;
    public String token;
    public String ecoin;
    public String credit1;
    public String credit2;
    /**
     * Null until set, so a chain such as getPlat_level_info().getExp() throws NullPointerException
     * on an instance that never received level data.
     */
    public PlatLevelInfoBean plat_level_info;
    public String describe_verify_status;
    public String priority_status;
    /**
     * The counts are kept as String, so a caller that needs arithmetic must parse them and handle
     * null or non-numeric text itself.
     */
    public String fans_count;
    public String follow_count;

    public String getCertify_status() {
        return certify_status;
    }

    public void setCertify_status(String certify_status) {
        this.certify_status = certify_status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEcoin() {
        return ecoin;
    }

    public void setEcoin(String ecoin) {
        this.ecoin = ecoin;
    }

    public String getCredit1() {
        return credit1;
    }

    public void setCredit1(String credit1) {
        this.credit1 = credit1;
    }

    public String getCredit2() {
        return credit2;
    }

    public void setCredit2(String credit2) {
        this.credit2 = credit2;
    }

    public PlatLevelInfoBean getPlat_level_info() {
        return plat_level_info;
    }

    public void setPlat_level_info(PlatLevelInfoBean plat_level_info) {
        this.plat_level_info = plat_level_info;
    }

    public String getDescribe_verify_status() {
        return describe_verify_status;
    }

    public void setDescribe_verify_status(String describe_verify_status) {
        this.describe_verify_status = describe_verify_status;
    }

    public String getPriority_status() {
        return priority_status;
    }

    public void setPriority_status(String priority_status) {
        this.priority_status = priority_status;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    /**
     * Being a static nested class, it can be created on its own without an enclosing
     * UserStatusBean and then attached through setPlat_level_info.
     */
    public static class PlatLevelInfoBean {

        public String old_level;
        public String old_level_exp;
        public String old_plat_level_exp_game;
        public String old_plat_level_exp_ecoin;
        /**
         * The only int in the nested record, so it reads 0 when unset while the String level
         * values read null.
         */
        public int exp;

        public String getOld_level() {
            return old_level;
        }

        public void setOld_level(String old_level) {
            this.old_level = old_level;
        }

        public String getOld_level_exp() {
            return old_level_exp;
        }

        public void setOld_level_exp(String old_level_exp) {
            this.old_level_exp = old_level_exp;
        }

        public String getOld_plat_level_exp_game() {
            return old_plat_level_exp_game;
        }

        public void setOld_plat_level_exp_game(String old_plat_level_exp_game) {
            this.old_plat_level_exp_game = old_plat_level_exp_game;
        }

        public String getOld_plat_level_exp_ecoin() {
            return old_plat_level_exp_ecoin;
        }

        public void setOld_plat_level_exp_ecoin(String old_plat_level_exp_ecoin) {
            this.old_plat_level_exp_ecoin = old_plat_level_exp_ecoin;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }
    }
}
