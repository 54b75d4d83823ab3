/*
 * Holds a user's match profile as a tree of plain mutable data holders. The root aggregates
 * averages, a score summary, three LineBean series (elo, rating and rws), friends, per-map stats,
 * rank shares, inventory and user details. Several of these are nested classes declared below,
 * held alone or in lists. Every class shown only stores values: each getter returns its field
 * unchanged and each setter overwrites it, with no validation, copying or derived value, and since
 * the fields are public they can also be read or written directly. No call order is required;
 * unset reference fields stay null and int or double fields stay 0.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

import java.util.List;

/**
 * Root holder. Writing a public field directly and calling its setter have the same effect,
 * because each setter is a bare assignment. A fresh instance has every list and object field null
 * and both int fields 0, so readers must check for null before walking any list.
 */
public class UserMatchInfoBean {
    /**
     * Averages summary. In AvgDataBean the elo average is an int, while the rating and rws
     * averages are doubles.
     */
    public AvgDataBean avg_data;
    /**
     * A plain int, unlike the String match_total in MapBean and ScoreBean. It stays 0 when never
     * set, which cannot be told apart from a real zero.
     */
    public int current_match_total;
    /**
     * Season and year are kept as text, while MatchBean.season is an int. Comparing them needs a
     * conversion on one side first.
     */
    public String current_season;
    public String current_year;
    /**
     * Named data but typed as ScoreBean. Don't confuse it with LineBean.data, which is a list of
     * strings.
     */
    public ScoreBean data;
    /**
     * elo, rating and rws share the LineBean type, but each is a separate object. Setting one
     * never changes the others, and any of them may be null.
     */
    public LineBean elo;
    /**
     * friends_count is stored apart from friends, and nothing here keeps them in step. A list of 3
     * entries can sit beside a count of 10, so bound any loop by the list size, not by the count.
     */
    public List<FriendsBean> friends;
    public int friends_count;
    /**
     * This field is reached through getMaps and setMaps, not through methods named after the
     * field. Under JavaBeans naming the property is therefore maps, while the field is maps_data.
     */
    public List<MapBean> maps_data;
    /**
     * The element type is MatchRecordListBean, not the MatchBean class declared in this file.
     */
    public List<MatchRecordListBean> match;
    public List<RankCsgoBean> rank_csgo;
    public LineBean rating;
    public LineBean rws;
    public List<SeasonBean> season;
    public SteamInventoryDataBean steam_inventory_data;
    public UserBean user;
    /**
     * Reached through getWeapons and setWeapons. As with maps_data, the JavaBeans property name
     * (weapons) differs from the field name.
     */
    public List<WeaponsBean> weapons_data;

    /**
     * Returns the stored reference itself, so changes made through the returned object are visible
     * in this bean.
     */
    public AvgDataBean getAvg_data() {
        return avg_data;
    }

    /**
     * Returns the raw int; 0 means either "never set" or a real zero.
     */
    public int getCurrent_match_total() {
        return current_match_total;
    }

    public String getCurrent_season() {
        return current_season;
    }

    public String getCurrent_year() {
        return current_year;
    }

    public ScoreBean getData() {
        return data;
    }

    public LineBean getElo() {
        return elo;
    }

    /**
     * Returns the live list, not a copy. Adding or removing entries through it changes what every
     * later caller of getFriends sees.
     */
    public List<FriendsBean> getFriends() {
        return friends;
    }

    /**
     * Independent of getFriends().size(); see the note on the field.
     */
    public int getFriends_count() {
        return friends_count;
    }

    /**
     * Reads maps_data; the method name does not match the field name.
     */
    public List<MapBean> getMaps() {
        return maps_data;
    }

    public List<MatchRecordListBean> getMatch() {
        return match;
    }

    public List<RankCsgoBean> getRank_csgo() {
        return rank_csgo;
    }

    public LineBean getRating() {
        return rating;
    }

    public LineBean getRws() {
        return rws;
    }

    public List<SeasonBean> getSeason() {
        return season;
    }

    public SteamInventoryDataBean getSteam_inventory_data() {
        return steam_inventory_data;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Reads weapons_data; the method name does not match the field name.
     */
    public List<WeaponsBean> getWeapons() {
        return weapons_data;
    }

    /**
     * Stores the argument as given, null included. No copy is made, so later changes the caller
     * makes to that object also show up here.
     */
    public void setAvg_data(AvgDataBean avg_data) {
        this.avg_data = avg_data;
    }

    public void setCurrent_match_total(int current_match_total) {
        this.current_match_total = current_match_total;
    }

    public void setCurrent_season(String current_season) {
        this.current_season = current_season;
    }

    public void setCurrent_year(String current_year) {
        this.current_year = current_year;
    }

    public void setData(ScoreBean data) {
        this.data = data;
    }

    public void setElo(LineBean elo) {
        this.elo = elo;
    }

    /**
     * Keeps the caller's list itself. A null argument leaves the field null rather than setting an
     * empty list, so readers still need a null check.
     */
    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    /**
     * Nothing recomputes this from the friends list; both must be set separately.
     */
    public void setFriends_count(int friends_count) {
        this.friends_count = friends_count;
    }

    /**
     * Writes maps_data. Passing null clears the reference rather than emptying the list.
     */
    public void setMaps(List<MapBean> maps_data) {
        this.maps_data = maps_data;
    }

    public void setMatch(List<MatchRecordListBean> match) {
        this.match = match;
    }

    public void setRank_csgo(List<RankCsgoBean> rank_csgo) {
        this.rank_csgo = rank_csgo;
    }

    public void setRating(LineBean rating) {
        this.rating = rating;
    }

    public void setRws(LineBean rws) {
        this.rws = rws;
    }

    public void setSeason(List<SeasonBean> season) {
        this.season = season;
    }

    public void setSteam_inventory_data(SteamInventoryDataBean steam_inventory_data) {
        this.steam_inventory_data = steam_inventory_data;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Writes weapons_data, mirroring setMaps.
     */
    public void setWeapons(List<WeaponsBean> weapons_data) {
        this.weapons_data = weapons_data;
    }

/**
 * elo 类 | rating 类 | rws 类
 */
public static class LineBean {
    /**
     * data and time are two separate lists with no link between them, and nothing checks that
     * their lengths match. Code that pairs data.get(i) with time.get(i) must bound i by the
     * shorter list: with 5 data points and 4 times, index 4 has no time.
     */
    public List<String> data;
    /**
     * Stored as strings with no parsing or sorting here, so the order is exactly what the setter
     * received.
     */
    public List<String> time;

    /**
     * Returns the live list; elements are text and need parsing before any arithmetic or charting.
     */
    public List<String> getData() {
        return data;
    }

    public List<String> getTime() {
        return time;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }
}


/**
 * Inventory summary with an item list, a ranking and a total. total_value is a String here,
 * whereas FriendsBean.total_value is an int.
 */
public static class SteamInventoryDataBean {
    public List<StockBean> inventory_list;
    public RankingInfoBean ranking_info;
    public String total_value;
    /**
     * A bare int with no named constants in this class; it defaults to 0 until set.
     */
    public int view_status;

    public List<StockBean> getInventory_list() {
        return inventory_list;
    }

    public RankingInfoBean getRanking_info() {
        return ranking_info;
    }

    /**
     * Returns text, so summing or comparing totals needs parsing first.
     */
    public String getTotal_value() {
        return total_value;
    }

    public int getView_status() {
        return view_status;
    }

    public void setInventory_list(List<StockBean> inventory_list) {
        this.inventory_list = inventory_list;
    }

    public void setRanking_info(RankingInfoBean ranking_info) {
        this.ranking_info = ranking_info;
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }

    public void setView_status(int view_status) {
        this.view_status = view_status;
    }

    /**
     * A static nested class, so it can be created without an enclosing SteamInventoryDataBean.
     * Both ints default to 0 until set.
     */
    public static class RankingInfoBean {
        public int ranking;
        public int ranking_status;

        public int getRanking() {
            return ranking;
        }

        public int getRanking_status() {
            return ranking_status;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setRanking_status(int ranking_status) {
            this.ranking_status = ranking_status;
        }
    }

    /**
     * Unlike the other nested classes, this one is not static. Every StockBean therefore holds a
     * reference to an enclosing SteamInventoryDataBean and must be created through one, as in
     * outer.new StockBean(); it cannot be constructed without an outer instance.
     */
    public class StockBean {
        public String image_url;
        public String name;
        public String exterior;
        /**
         * price is text, so it must be parsed before arithmetic; a price of "12.50" stays a string
         * until converted.
         */
        public String price;
        /**
         * Kept as a String, not a boolean. Checking it needs equals against a literal, since ==
         * compares object identity.
         */
        public String has_stattrak;
        /**
         * wear is also text, separate from exterior; nothing derives one from the other.
         */
        public String wear;
        public String name_color;
        public String game_view_addr;

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public String getExterior() {
            return exterior;
        }

        public String getPrice() {
            return price;
        }

        public String getHas_stattrak() {
            return has_stattrak;
        }

        public String getWear() {
            return wear;
        }

        public String getName_color() {
            return name_color;
        }

        public String getGame_view_addr() {
            return game_view_addr;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setExterior(String exterior) {
            this.exterior = exterior;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setHas_stattrak(String has_stattrak) {
            this.has_stattrak = has_stattrak;
        }

        public void setWear(String wear) {
            this.wear = wear;
        }

        public void setName_color(String name_color) {
            this.name_color = name_color;
        }

        public void setGame_view_addr(String game_view_addr) {
            this.game_view_addr = game_view_addr;
        }
    }
}

/**
 * Per-friend entry. Its elo, rating and rws are Strings, while placement, total_value and win_rate
 * are ints, so combining them with AvgDataBean's numeric averages needs parsing first.
 */
public static class FriendsBean {
    /**
     * Typed as the nested AdcancedIdentityDescBean object, whereas UserBean keeps a field of the
     * same name as a plain String. The two cannot be assigned to each other.
     */
    public AdcancedIdentityDescBean advanced_identity_desc;
    public String advanced_identity_status;
    public String avatar_url;
    public String domain;
    public String elo;
    public int placement;
    public String rating;
    public String rws;
    /**
     * An int here but a String in SteamInventoryDataBean, so values moving between the two need
     * conversion.
     */
    public int total_value;
    public String username;
    public String vip_level;
    /**
     * An int here but a double in ScoreBean. A fractional rate assigned to this field needs a cast
     * that truncates, so 57.8 becomes 57.
     */
    public int win_rate;

    /**
     * Returns the nested object, which is null unless set.
     */
    public AdcancedIdentityDescBean getAdvanced_identity_desc() {
        return advanced_identity_desc;
    }

    public String getAdvanced_identity_status() {
        return advanced_identity_status;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getDomain() {
        return domain;
    }

    public String getElo() {
        return elo;
    }

    public int getPlacement() {
        return placement;
    }

    public String getRating() {
        return rating;
    }

    public String getRws() {
        return rws;
    }

    public int getTotal_value() {
        return total_value;
    }

    public String getUsername() {
        return username;
    }

    public String getVip_level() {
        return vip_level;
    }

    public int getWin_rate() {
        return win_rate;
    }

    public void setAdvanced_identity_desc(AdcancedIdentityDescBean advanced_identity_desc) {
        this.advanced_identity_desc = advanced_identity_desc;
    }

    public void setAdvanced_identity_status(String advanced_identity_status) {
        this.advanced_identity_status = advanced_identity_status;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setElo(String elo) {
        this.elo = elo;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRws(String rws) {
        this.rws = rws;
    }

    public void setTotal_value(int total_value) {
        this.total_value = total_value;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public void setWin_rate(int win_rate) {
        this.win_rate = win_rate;
    }

    /**
     * Three strings only; nothing checks that live_url or home_url are well-formed.
     */
    public static class AdcancedIdentityDescBean {
        public String slogan;
        public String live_url;
        public String home_url;

        public String getSlogan() {
            return slogan;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getHome_url() {
            return home_url;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }

        public void setHome_url(String home_url) {
            this.home_url = home_url;
        }
    }
}

/**
 * Per-map stats that mix types. match_total, per_match_total and per_headshot are Strings, while
 * rating, per_win and avg_kill are doubles that default to 0.0.
 */
public static class MapBean {
    public String icon;
    /**
     * map and map_name are separate strings; nothing derives one from the other.
     */
    public String map;
    public String map_name;
    public String match_total;
    public String per_match_total;
    /**
     * A double here, but rating is a String in FriendsBean, MatchBean and ScoreBean.
     */
    public double rating;
    public double per_win;
    public double avg_kill;
    public String per_headshot;
    public String url;

    public String getIcon() {
        return icon;
    }

    public String getMap() {
        return map;
    }

    public String getMap_name() {
        return map_name;
    }

    public String getMatch_total() {
        return match_total;
    }

    public String getPer_match_total() {
        return per_match_total;
    }

    /**
     * Returns 0.0 when never set, which cannot be told apart from a real zero rating.
     */
    public double getRating() {
        return rating;
    }

    public double getPer_win() {
        return per_win;
    }

    public double getAvg_kill() {
        return avg_kill;
    }

    public String getPer_headshot() {
        return per_headshot;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setMap_name(String map_name) {
        this.map_name = map_name;
    }

    public void setMatch_total(String match_total) {
        this.match_total = match_total;
    }

    public void setPer_match_total(String per_match_total) {
        this.per_match_total = per_match_total;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setPer_win(double per_win) {
        this.per_win = per_win;
    }

    public void setAvg_kill(double avg_kill) {
        this.avg_kill = avg_kill;
    }

    public void setPer_headshot(String per_headshot) {
        this.per_headshot = per_headshot;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/**
 * ratio is an int, so a fractional share cannot be stored. Nothing here checks that the ratios
 * across the rank_csgo list add up to any total.
 */
public static class RankCsgoBean {
    public String alias;
    public String name;
    public int ratio;

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public int getRatio() {
        return ratio;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }
}

/**
 * One match record. kill, death, the elo figures, scores and times are Strings, while
 * achievement_num and season are ints.
 */
public static class MatchBean {
    public int achievement_num;
    /**
     * change_elo and origin_elo are both text. Any arithmetic on them needs both parsed first, and
     * a non-numeric string fails at that parse, not here.
     */
    public String change_elo;
    public String death;
    /**
     * No time format is enforced. start_time and end_time hold whatever text the setter was given,
     * so ordering them as strings is only meaningful if the format sorts lexically.
     */
    public String end_time;
    public String game_type;
    public String group1_all_score;
    public String group2_all_score;
    public String group_id;
    /**
     * A String, not a boolean. Checking it needs equals against the expected literal, since ==
     * compares identity.
     */
    public String is_win;
    public String kill;
    public String map;
    public String match_code;
    public String match_type;
    public String origin_elo;
    public String placement;
    public String rating;
    /**
     * An int here, while the root keeps current_season as a String.
     */
    public int season;
    public String start_time;

    public int getAchievement_num() {
        return achievement_num;
    }

    public String getChange_elo() {
        return change_elo;
    }

    public String getDeath() {
        return death;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getGroup1_all_score() {
        return group1_all_score;
    }

    public String getGroup2_all_score() {
        return group2_all_score;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getIs_win() {
        return is_win;
    }

    public String getKill() {
        return kill;
    }

    public String getMap() {
        return map;
    }

    public String getMatch_code() {
        return match_code;
    }

    public String getMatch_type() {
        return match_type;
    }

    public String getOrigin_elo() {
        return origin_elo;
    }

    public String getPlacement() {
        return placement;
    }

    public String getRating() {
        return rating;
    }

    public int getSeason() {
        return season;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setAchievement_num(int achievement_num) {
        this.achievement_num = achievement_num;
    }

    public void setChange_elo(String change_elo) {
        this.change_elo = change_elo;
    }

    public void setDeath(String death) {
        this.death = death;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public void setGroup1_all_score(String group1_all_score) {
        this.group1_all_score = group1_all_score;
    }

    public void setGroup2_all_score(String group2_all_score) {
        this.group2_all_score = group2_all_score;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }

    public void setKill(String kill) {
        this.kill = kill;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setMatch_code(String match_code) {
        this.match_code = match_code;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public void setOrigin_elo(String origin_elo) {
        this.origin_elo = origin_elo;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}

/**
 * avg_elo is an int while avg_rating and avg_rws are doubles. Passing a fractional elo to
 * setAvg_elo needs an explicit cast that drops the fraction, so 1523.9 becomes 1523.
 */
public static class AvgDataBean {
    public int avg_elo;
    public double avg_rating;
    public double avg_rws;

    public int getAvg_elo() {
        return avg_elo;
    }

    public double getAvg_rating() {
        return avg_rating;
    }

    public double getAvg_rws() {
        return avg_rws;
    }

    public void setAvg_elo(int avg_elo) {
        this.avg_elo = avg_elo;
    }

    public void setAvg_rating(double avg_rating) {
        this.avg_rating = avg_rating;
    }

    public void setAvg_rws(double avg_rws) {
        this.avg_rws = avg_rws;
    }
}

/**
 * Aggregate stat block. Six fields are doubles (awp_per_harm, elo, first_kill_rate, kill_death,
 * live_rate and win_rate), the two PowerBean fields hold objects, and every other field is a
 * String.
 */
public static class ScoreBean {
    public String adr;
    public String awp_kill_total;
    public double awp_per_harm;
    /**
     * elo is a double here, an int average in AvgDataBean and a String in FriendsBean, MatchBean
     * and the level beans, so comparisons across them need conversion.
     */
    public double elo;
    /**
     * end_1v1 through end_1v5 are five separate fields, not an array. Code that loops over 1 to 5
     * must map each number to its own getter.
     */
    public String end_1v1;
    public String end_1v2;
    public String end_1v3;
    public String end_1v4;
    public String end_1v5;
    public String first_kill;
    public double first_kill_rate;
    /**
     * kill_1 through kill_5 are likewise five separate String fields with separate accessors.
     */
    public String kill_1;
    public String kill_2;
    public String kill_3;
    public String kill_4;
    public String kill_5;
    /**
     * A double defaulting to 0.0. Nothing here derives it from kill or death counts; it holds only
     * what was set.
     */
    public double kill_death;
    public String match_total;
    public String most_awp_total;
    public String most_end_total;
    public String most_first_kill_total;
    public String most_headshot_total;
    public String most_item;
    public String mvp_total;
    public double live_rate;
    /**
     * my_power and power share the PowerBean type but are independent objects. Setting one leaves
     * the other unchanged, and either may be null.
     */
    public PowerBean my_power;
    public String per_headshot;
    public String per_round_kill;
    public PowerBean power;
    public String rank;
    public String rating;
    public String rws;
    /**
     * A double here, while FriendsBean.win_rate is an int.
     */
    public double win_rate;

    public String getAdr() {
        return adr;
    }

    public String getAwp_kill_total() {
        return awp_kill_total;
    }

    public double getAwp_per_harm() {
        return awp_per_harm;
    }

    public double getElo() {
        return elo;
    }

    public String getEnd_1v1() {
        return end_1v1;
    }

    public String getEnd_1v2() {
        return end_1v2;
    }

    public String getEnd_1v3() {
        return end_1v3;
    }

    public String getEnd_1v4() {
        return end_1v4;
    }

    public String getEnd_1v5() {
        return end_1v5;
    }

    public String getFirst_kill() {
        return first_kill;
    }

    public double getFirst_kill_rate() {
        return first_kill_rate;
    }

    public String getKill_1() {
        return kill_1;
    }

    public String getKill_2() {
        return kill_2;
    }

    public String getKill_3() {
        return kill_3;
    }

    public String getKill_4() {
        return kill_4;
    }

    public String getKill_5() {
        return kill_5;
    }

    public double getKill_death() {
        return kill_death;
    }

    public String getMatch_total() {
        return match_total;
    }

    public String getMost_awp_total() {
        return most_awp_total;
    }

    public String getMost_end_total() {
        return most_end_total;
    }

    public String getMost_first_kill_total() {
        return most_first_kill_total;
    }

    public String getMost_headshot_total() {
        return most_headshot_total;
    }

    public String getMost_item() {
        return most_item;
    }

    public String getMvp_total() {
        return mvp_total;
    }

    public double getLive_rate() {
        return live_rate;
    }

    /**
     * Returns the object itself, so edits to its ratios through the result change this ScoreBean.
     */
    public PowerBean getMy_power() {
        return my_power;
    }

    public String getPer_headshot() {
        return per_headshot;
    }

    public String getPer_round_kill() {
        return per_round_kill;
    }

    public PowerBean getPower() {
        return power;
    }

    public String getRank() {
        return rank;
    }

    public String getRating() {
        return rating;
    }

    public String getRws() {
        return rws;
    }

    public double getWin_rate() {
        return win_rate;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public void setAwp_kill_total(String awp_kill_total) {
        this.awp_kill_total = awp_kill_total;
    }

    public void setAwp_per_harm(double awp_per_harm) {
        this.awp_per_harm = awp_per_harm;
    }

    public void setElo(double elo) {
        this.elo = elo;
    }

    public void setEnd_1v1(String end_1v1) {
        this.end_1v1 = end_1v1;
    }

    public void setEnd_1v2(String end_1v2) {
        this.end_1v2 = end_1v2;
    }

    public void setEnd_1v3(String end_1v3) {
        this.end_1v3 = end_1v3;
    }

    public void setEnd_1v4(String end_1v4) {
        this.end_1v4 = end_1v4;
    }

    public void setEnd_1v5(String end_1v5) {
        this.end_1v5 = end_1v5;
    }

    public void setFirst_kill(String first_kill) {
        this.first_kill = first_kill;
    }

    public void setFirst_kill_rate(double first_kill_rate) {
        this.first_kill_rate = first_kill_rate;
    }

    public void setKill_1(String kill_1) {
        this.kill_1 = kill_1;
    }

    public void setKill_2(String kill_2) {
        this.kill_2 = kill_2;
    }

    public void setKill_3(String kill_3) {
        this.kill_3 = kill_3;
    }

    public void setKill_4(String kill_4) {
        this.kill_4 = kill_4;
    }

    public void setKill_5(String kill_5) {
        this.kill_5 = kill_5;
    }

    public void setKill_death(double kill_death) {
        this.kill_death = kill_death;
    }

    public void setMatch_total(String match_total) {
        this.match_total = match_total;
    }

    public void setMost_awp_total(String most_awp_total) {
        this.most_awp_total = most_awp_total;
    }

    public void setMost_end_total(String most_end_total) {
        this.most_end_total = most_end_total;
    }

    public void setMost_first_kill_total(String most_first_kill_total) {
        this.most_first_kill_total = most_first_kill_total;
    }

    public void setMost_headshot_total(String most_headshot_total) {
        this.most_headshot_total = most_headshot_total;
    }

    public void setMost_item(String most_item) {
        this.most_item = most_item;
    }

    public void setMvp_total(String mvp_total) {
        this.mvp_total = mvp_total;
    }

    public void setLive_rate(double live_rate) {
        this.live_rate = live_rate;
    }

    public void setMy_power(PowerBean my_power) {
        this.my_power = my_power;
    }

    public void setPer_headshot(String per_headshot) {
        this.per_headshot = per_headshot;
    }

    public void setPer_round_kill(String per_round_kill) {
        this.per_round_kill = per_round_kill;
    }

    public void setPower(PowerBean power) {
        this.power = power;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRws(String rws) {
        this.rws = rws;
    }

    public void setWin_rate(double win_rate) {
        this.win_rate = win_rate;
    }

    /**
     * Six double ratios default to 0.0, plus one text field. No range is checked, so any value,
     * negative or above 100, is stored as given.
     */
    public static class PowerBean {
        public double awp_ratio;
        public double end_ratio;
        public double headshot_ratio;
        public double kill_ratio;
        public double mvp_ratio;
        public double per_assist;
        public String worst_desc;
        public double getAwp_ratio() {
            return awp_ratio;
        }

        public double getEnd_ratio() {
            return end_ratio;
        }

        public double getHeadshot_ratio() {
            return headshot_ratio;
        }

        public double getKill_ratio() {
            return kill_ratio;
        }

        public double getMvp_ratio() {
            return mvp_ratio;
        }

        public double getPer_assist() {
            return per_assist;
        }

        public String getWorst_desc() {
            return worst_desc;
        }

        public void setAwp_ratio(double awp_ratio) {
            this.awp_ratio = awp_ratio;
        }

        public void setEnd_ratio(double end_ratio) {
            this.end_ratio = end_ratio;
        }

        public void setHeadshot_ratio(double headshot_ratio) {
            this.headshot_ratio = headshot_ratio;
        }

        public void setKill_ratio(double kill_ratio) {
            this.kill_ratio = kill_ratio;
        }

        public void setMvp_ratio(double mvp_ratio) {
            this.mvp_ratio = mvp_ratio;
        }

        public void setPer_assist(double per_assist) {
            this.per_assist = per_assist;
        }

        public void setWorst_desc(String worst_desc) {
            this.worst_desc = worst_desc;
        }
    }
}

/**
 * User details. advanced_identity_desc is a String here, while FriendsBean holds an object under
 * the same name. is_vip, emoji_type, both spam statuses, follow_status and match_time_total are
 * ints; account_banned and priority_status are Strings.
 */
public static class UserBean {
    public String username;
    /**
     * The uid is text, so it is compared with equals, not ==.
     */
    public String uid;
    public String domain;
    public String avatar_url;
    public String advanced_identity_status;
    public String advanced_identity_desc;
    /**
     * is_vip is an int and vip_level is a String. They are set independently and nothing keeps
     * them consistent.
     */
    public int is_vip;
    public String priority_status;
    public String vip_level;
    public int emoji_type;
    public int username_spam_status;
    public int avatar_spam_status;
    /**
     * Kept as text rather than a boolean, so checks need equals against a literal.
     */
    public String account_banned;
    public int follow_status;
    public int match_time_total;
    /**
     * placement is a String here but an int in FriendsBean.
     */
    public String placement;
    /**
     * credit_score, credit2 and credit_level are three independent strings; none is computed from
     * another.
     */
    public String credit_score;
    public String credit2;
    public String credit_level;
    public String title_id;
    public String title_name;
    /**
     * plat_level_info, badge_data and csgo_level_data are nested objects or lists that stay null
     * until set.
     */
    public PlatLevelInfo plat_level_info;
    public List<BadgeBean> badge_data;
    public CSGOLevelInfo csgo_level_data;

    public String getAccount_banned() {
        return account_banned;
    }

    public String getAdvanced_identity_desc() {
        return advanced_identity_desc;
    }

    public String getAdvanced_identity_status() {
        return advanced_identity_status;
    }

    public int getAvatar_spam_status() {
        return avatar_spam_status;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    /**
     * Returns the live badge list, not a copy.
     */
    public List<BadgeBean> getBadge_data() {
        return badge_data;
    }

    public String getCredit2() {
        return credit2;
    }

    public String getCredit_level() {
        return credit_level;
    }

    public String getCredit_score() {
        return credit_score;
    }

    /**
     * Returns the nested holder; both level beans inside it may still be null.
     */
    public CSGOLevelInfo getCsgo_level_data() {
        return csgo_level_data;
    }

    public String getDomain() {
        return domain;
    }

    public int getEmoji_type() {
        return emoji_type;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getMatch_time_total() {
        return match_time_total;
    }

    public String getPlacement() {
        return placement;
    }

    public PlatLevelInfo getPlat_level_info() {
        return plat_level_info;
    }

    public String getPriority_status() {
        return priority_status;
    }

    public String getTitle_id() {
        return title_id;
    }

    public String getTitle_name() {
        return title_name;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public int getUsername_spam_status() {
        return username_spam_status;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setAccount_banned(String account_banned) {
        this.account_banned = account_banned;
    }

    public void setAdvanced_identity_desc(String advanced_identity_desc) {
        this.advanced_identity_desc = advanced_identity_desc;
    }

    public void setAdvanced_identity_status(String advanced_identity_status) {
        this.advanced_identity_status = advanced_identity_status;
    }

    public void setAvatar_spam_status(int avatar_spam_status) {
        this.avatar_spam_status = avatar_spam_status;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBadge_data(List<BadgeBean> badge_data) {
        this.badge_data = badge_data;
    }

    public void setCredit2(String credit2) {
        this.credit2 = credit2;
    }

    public void setCredit_level(String credit_level) {
        this.credit_level = credit_level;
    }

    public void setCredit_score(String credit_score) {
        this.credit_score = credit_score;
    }

    public void setCsgo_level_data(CSGOLevelInfo csgo_level_data) {
        this.csgo_level_data = csgo_level_data;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEmoji_type(int emoji_type) {
        this.emoji_type = emoji_type;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setMatch_time_total(int match_time_total) {
        this.match_time_total = match_time_total;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setPlat_level_info(PlatLevelInfo plat_level_info) {
        this.plat_level_info = plat_level_info;
    }

    public void setPriority_status(String priority_status) {
        this.priority_status = priority_status;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsername_spam_status(int username_spam_status) {
        this.username_spam_status = username_spam_status;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    /**
     * All five values are strings, so numeric use of any of them needs parsing first.
     */
    public static class PlatLevelInfo {
        public String exp;
        public String old_level;
        public String old_level_exp;
        public String old_plat_level_exp_ecoin;
        public String old_plat_level_exp_game;

        public String getExp() {
            return exp;
        }

        public String getOld_level() {
            return old_level;
        }

        public String getOld_level_exp() {
            return old_level_exp;
        }

        public String getOld_plat_level_exp_ecoin() {
            return old_plat_level_exp_ecoin;
        }

        public String getOld_plat_level_exp_game() {
            return old_plat_level_exp_game;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public void setOld_level(String old_level) {
            this.old_level = old_level;
        }

        public void setOld_level_exp(String old_level_exp) {
            this.old_level_exp = old_level_exp;
        }

        public void setOld_plat_level_exp_ecoin(String old_plat_level_exp_ecoin) {
            this.old_plat_level_exp_ecoin = old_plat_level_exp_ecoin;
        }

        public void setOld_plat_level_exp_game(String old_plat_level_exp_game) {
            this.old_plat_level_exp_game = old_plat_level_exp_game;
        }
    }

    /**
     * A badge with description, image and name, all plain strings with no checks.
     */
    public static class BadgeBean {
        public String desc;
        public String image;
        public String name;

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds two level beans in separate fields. The two bean types below have identical fields yet
     * are distinct classes, so a CsgoElo8LevelBean cannot be passed to setCsgo_elo_9_level.
     */
    public static class CSGOLevelInfo {
        public CsgoElo8LevelBean csgo_elo_8_level;
        public CsgoElo9LevelBean csgo_elo_9_level;

        public CsgoElo8LevelBean getCsgo_elo_8_level() {
            return csgo_elo_8_level;
        }

        public CsgoElo9LevelBean getCsgo_elo_9_level() {
            return csgo_elo_9_level;
        }

        public void setCsgo_elo_8_level(CsgoElo8LevelBean csgo_elo_8_level) {
            this.csgo_elo_8_level = csgo_elo_8_level;
        }

        public void setCsgo_elo_9_level(CsgoElo9LevelBean csgo_elo_9_level) {
            this.csgo_elo_9_level = csgo_elo_9_level;
        }

        /**
         * elo, level_name and url are all text. elo here is a String, unlike the double in
         * ScoreBean.
         */
        public static class CsgoElo8LevelBean {
            public String elo;
            public String level_name;
            public String url;

            public String getElo() {
                return elo;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getUrl() {
                return url;
            }

            public void setElo(String elo) {
                this.elo = elo;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Same fields as CsgoElo8LevelBean but a separate type. Copying between the two has to go
         * field by field.
         */
        public static class CsgoElo9LevelBean {
            public String elo;
            public String level_name;
            public String url;

            public String getElo() {
                return elo;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getUrl() {
                return url;
            }

            public void setElo(String elo) {
                this.elo = elo;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
}
