/*
 * Holds an inventory listing: a current item count, a total value, a limit, a ranking and the item
 * rows. Each InventoryListBean row carries only strings, including price, wear and has_stattrak,
 * so any numeric or yes/no handling is left to callers.
 */
package com.ixvolio.me.bean;

import java.util.List;

public class StockListBean {

    /**
     * current_count and limit are ints that read 0 when unset, while total_value and ranking are
     * strings; nothing here checks that current_count matches inventory_list.size().
     */
    public int current_count;
    public String total_value;
    public int limit;
    public String ranking;
    /**
     * Item rows; null until set, and the getter returns this same list rather than a copy.
     */
    public List<InventoryListBean> inventory_list;

    public int getCurrent_count() {
        return current_count;
    }

    public String getTotal_value() {
        return total_value;
    }

    public int getLimit() {
        return limit;
    }

    public String getRanking() {
        return ranking;
    }

    public List<InventoryListBean> getInventory_list() {
        return inventory_list;
    }

    public void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setInventory_list(List<InventoryListBean> inventory_list) {
        this.inventory_list = inventory_list;
    }

    /**
     * One inventory item, every field a string, read or written directly or through the matching
     * getters and setters.
     */
    public static class InventoryListBean {

        public String name;
        public String image_url;
        /**
         * price, wear and the other figures need parsing before sorting or summing, since string
         * order puts "10" before "9".
         */
        public String price;
        public String game_view_addr;
        public String exterior;
        public String wear;
        public String name_color;
        /**
         * has_stattrak is a string rather than a boolean, so callers compare its text.
         */
        public String has_stattrak;

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }


        public String getPrice() {
            return price;
        }

        public String getGame_view_addr() {
            return game_view_addr;
        }

        public String getExterior() {
            return exterior;
        }

        public String getWear() {
            return wear;
        }

        public String getName_color() {
            return name_color;
        }

        public String getHas_stattrak() {
            return has_stattrak;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }


        public void setPrice(String price) {
            this.price = price;
        }

        public void setGame_view_addr(String game_view_addr) {
            this.game_view_addr = game_view_addr;
        }

        public void setExterior(String exterior) {
            this.exterior = exterior;
        }

        public void setWear(String wear) {
            this.wear = wear;
        }

        public void setName_color(String name_color) {
            this.name_color = name_color;
        }

        public void setHas_stattrak(String has_stattrak) {
            this.has_stattrak = has_stattrak;
        }
    }
}
