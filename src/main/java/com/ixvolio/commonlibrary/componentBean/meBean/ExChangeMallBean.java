/*
 * Groups two lists, one of categories and one of goods entries, and the goods entries can sort
 * themselves by price. The two lists are set independently and nothing here links a goods entry to
 * a category, so any matching is left to callers. Both lists are null until set, and the getters
 * return the stored list itself, so a caller that sorts or edits the returned list changes the
 * list this bean holds.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

import java.util.List;

public class ExChangeMallBean {

    public List<GoodsCtgBean> goods_ctg;
    public List<GoodsListBean> goods_list;

    public List<GoodsCtgBean> getGoods_ctg() {
        return goods_ctg;
    }

    public void setGoods_ctg(List<GoodsCtgBean> goods_ctg) {
        this.goods_ctg = goods_ctg;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Both values are kept as String, so ids compare as text and no numeric ordering applies to
     * them.
     */
    public static class GoodsCtgBean {

        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Implementing Comparable lets Collections.sort or List.sort order a goods list with no
     * comparator passed; a null element in that list makes the sort throw NullPointerException
     * once compareTo touches it.
     */
    public static class GoodsListBean implements Comparable<GoodsListBean>{

        public String goods_show_status;
        public String exterior_name;
        public String goods_background_image;
        public String quality_name;
        public String inventory_num;
        public String open_type;
        public String rarity_color;
        public String virtual_image;
        public String virtual_name;
        public String goods_id;
        public String exterior_name_abbreviation;
        public String ctg_status;
        public String goods_name;
        public String goods_image;
        /**
         * The only numeric goods value and the one compareTo reads; inventory_num and trade_count
         * stay String and play no part in ordering.
         */
        public int sell_price;
        public String trade_count;
        /**
         * Typed as Object, so its content has no compile-time type here and callers must inspect
         * or cast it before use.
         */
        public Object goods_show_data;

        public String getGoods_show_status() {
            return goods_show_status;
        }

        public void setGoods_show_status(String goods_show_status) {
            this.goods_show_status = goods_show_status;
        }

        public String getExterior_name() {
            return exterior_name;
        }

        public void setExterior_name(String exterior_name) {
            this.exterior_name = exterior_name;
        }

        public String getGoods_background_image() {
            return goods_background_image;
        }

        public void setGoods_background_image(String goods_background_image) {
            this.goods_background_image = goods_background_image;
        }

        public String getQuality_name() {
            return quality_name;
        }

        public void setQuality_name(String quality_name) {
            this.quality_name = quality_name;
        }

        public String getInventory_num() {
            return inventory_num;
        }

        public void setInventory_num(String inventory_num) {
            this.inventory_num = inventory_num;
        }

        public String getOpen_type() {
            return open_type;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        public String getRarity_color() {
            return rarity_color;
        }

        public void setRarity_color(String rarity_color) {
            this.rarity_color = rarity_color;
        }

        public String getVirtual_image() {
            return virtual_image;
        }

        public void setVirtual_image(String virtual_image) {
            this.virtual_image = virtual_image;
        }

        public String getVirtual_name() {
            return virtual_name;
        }

        public void setVirtual_name(String virtual_name) {
            this.virtual_name = virtual_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getExterior_name_abbreviation() {
            return exterior_name_abbreviation;
        }

        public void setExterior_name_abbreviation(String exterior_name_abbreviation) {
            this.exterior_name_abbreviation = exterior_name_abbreviation;
        }

        public String getCtg_status() {
            return ctg_status;
        }

        public void setCtg_status(String ctg_status) {
            this.ctg_status = ctg_status;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public int getSell_price() {
            return sell_price;
        }

        public void setSell_price(int sell_price) {
            this.sell_price = sell_price;
        }

        public String getTrade_count() {
            return trade_count;
        }

        public void setTrade_count(String trade_count) {
            this.trade_count = trade_count;
        }

        public Object getGoods_show_data() {
            return goods_show_data;
        }

        public void setGoods_show_data(Object goods_show_data) {
            this.goods_show_data = goods_show_data;
        }

        // Ascending order by sell price
        @Override
        public int compareTo(GoodsListBean goodsListBean) {
            // Returns the difference of the two prices: 300 against 120 gives 180, so the 300 item
            // sorts after the 120 one; equal prices give 0, and because the standard list sorts
            // are stable those items keep their original relative order.
            return this.sell_price-goodsListBean.sell_price;
        }


    }
}
