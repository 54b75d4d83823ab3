/*
 * Holds an int count and a list of item records. Each record is a flat ListBean of String fields,
 * with one getter and one setter per field. Nothing here computes or checks values, and total is
 * not tied to list.size().
 */
package com.ixvolio.login.bean;

import java.util.List;

public class ChangeNameCardListBean {

    /**
     * Kept apart from list, so code reading both should not assume it equals list.size().
     */
    public int total;
    /**
     * Null until set, because no empty list is created. Check it before iterating.
     */
    public List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so entries can be built without an outer instance. Its fields are
     * public and each setter only assigns, so writing a field directly and calling its setter have
     * the same effect.
     */
    public static class ListBean {

        /**
         * Every field is a String, including ones whose names suggest numbers, such as total_count
         * and pay_fee. Callers must parse such values themselves, and a null or non-numeric value
         * fails at that parse, not here.
         */
        public String id;
        public String uid;
        public String item_id;
        public String item_name;
        public String item_identifier;
        public String item_method;
        public String intro;
        public String icon_url;
        public String description;
        public String banner_url;
        public String background_url;
        /**
         * Unlike the outer int total, these counts are Strings and must be parsed before any
         * arithmetic or numeric comparison.
         */
        public String total_count;
        public String trade_count;
        public String display_order;
        public String display_status;
        /**
         * dateline and sales_time are free-form Strings; no date format is checked or converted.
         */
        public String dateline;
        public String sales_time;
        public String gift_status;
        public String item_status;
        public String instruction;
        public String use_status;
        public String pay_fee;
        public String pay_field;
        public String origin_type;
        public String origin_description;
        /**
         * The credit1_ and ecoin_ fields form two parallel sets of five: sell status, gift status,
         * vip price, sell price and origin price. Adding a field to one set does not add it to the
         * other.
         */
        public String credit1_sell_status;
        public String credit1_gift_status;
        public String credit1_vip_price;
        public String credit1_sell_price;
        public String credit1_origin_price;
        public String ecoin_vip_price;
        public String ecoin_sell_status;
        public String ecoin_gift_status;
        public String ecoin_sell_price;
        public String ecoin_origin_price;

        /**
         * Getters are ordered alphabetically by field name rather than in field order, and every
         * field has one. Place a new getter the same way so it stays easy to find.
         */
        public String getBackground_url() {
            return background_url;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getCredit1_gift_status() {
            return credit1_gift_status;
        }

        public String getCredit1_origin_price() {
            return credit1_origin_price;
        }

        public String getCredit1_sell_price() {
            return credit1_sell_price;
        }

        public String getCredit1_sell_status() {
            return credit1_sell_status;
        }

        public String getCredit1_vip_price() {
            return credit1_vip_price;
        }

        public String getDateline() {
            return dateline;
        }

        public String getDescription() {
            return description;
        }

        public String getDisplay_order() {
            return display_order;
        }

        public String getDisplay_status() {
            return display_status;
        }

        public String getEcoin_gift_status() {
            return ecoin_gift_status;
        }

        public String getEcoin_origin_price() {
            return ecoin_origin_price;
        }

        public String getEcoin_sell_price() {
            return ecoin_sell_price;
        }

        public String getEcoin_sell_status() {
            return ecoin_sell_status;
        }

        public String getEcoin_vip_price() {
            return ecoin_vip_price;
        }

        public String getGift_status() {
            return gift_status;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getId() {
            return id;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getIntro() {
            return intro;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getItem_identifier() {
            return item_identifier;
        }

        public String getItem_method() {
            return item_method;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_status() {
            return item_status;
        }

        public String getOrigin_description() {
            return origin_description;
        }

        public String getOrigin_type() {
            return origin_type;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public String getPay_field() {
            return pay_field;
        }

        public String getSales_time() {
            return sales_time;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getTrade_count() {
            return trade_count;
        }

        public String getUid() {
            return uid;
        }

        public String getUse_status() {
            return use_status;
        }

        /**
         * Setters follow the same alphabetical order and only assign, so null or empty strings are
         * stored exactly as given.
         */
        public void setBackground_url(String background_url) {
            this.background_url = background_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public void setCredit1_gift_status(String credit1_gift_status) {
            this.credit1_gift_status = credit1_gift_status;
        }

        public void setCredit1_origin_price(String credit1_origin_price) {
            this.credit1_origin_price = credit1_origin_price;
        }

        public void setCredit1_sell_price(String credit1_sell_price) {
            this.credit1_sell_price = credit1_sell_price;
        }

        public void setCredit1_sell_status(String credit1_sell_status) {
            this.credit1_sell_status = credit1_sell_status;
        }

        public void setCredit1_vip_price(String credit1_vip_price) {
            this.credit1_vip_price = credit1_vip_price;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplay_order(String display_order) {
            this.display_order = display_order;
        }

        public void setDisplay_status(String display_status) {
            this.display_status = display_status;
        }

        public void setEcoin_gift_status(String ecoin_gift_status) {
            this.ecoin_gift_status = ecoin_gift_status;
        }

        public void setEcoin_origin_price(String ecoin_origin_price) {
            this.ecoin_origin_price = ecoin_origin_price;
        }

        public void setEcoin_sell_price(String ecoin_sell_price) {
            this.ecoin_sell_price = ecoin_sell_price;
        }

        public void setEcoin_sell_status(String ecoin_sell_status) {
            this.ecoin_sell_status = ecoin_sell_status;
        }

        public void setEcoin_vip_price(String ecoin_vip_price) {
            this.ecoin_vip_price = ecoin_vip_price;
        }

        public void setGift_status(String gift_status) {
            this.gift_status = gift_status;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_identifier(String item_identifier) {
            this.item_identifier = item_identifier;
        }

        public void setItem_method(String item_method) {
            this.item_method = item_method;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setItem_status(String item_status) {
            this.item_status = item_status;
        }

        public void setOrigin_description(String origin_description) {
            this.origin_description = origin_description;
        }

        public void setOrigin_type(String origin_type) {
            this.origin_type = origin_type;
        }

        public void setPay_fee(String pay_fee) {
            this.pay_fee = pay_fee;
        }

        public void setPay_field(String pay_field) {
            this.pay_field = pay_field;
        }

        public void setSales_time(String sales_time) {
            this.sales_time = sales_time;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setTrade_count(String trade_count) {
            this.trade_count = trade_count;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUse_status(String use_status) {
            this.use_status = use_status;
        }
    }
}
