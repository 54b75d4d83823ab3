/*
 * Holds a list of friends with a total count, where each entry describes a user through profile
 * fields, online state, identity details and ratings. The ratings come both as flat strings and as
 * nested per-level beans. Every type is a plain holder with public fields and getter/setter pairs,
 * so values can be read or written either way, and no method checks or derives anything. Nested
 * static classes keep the online, identity and rating sub-objects tied to ListBean.
 */
package com.ixvolio.me.bean;

import java.util.List;

public class FriendsListBean {

    /**
     * total is kept apart from list, and nothing here keeps it equal to list.size(). Code that
     * needs the number of loaded entries should count the list itself.
     */
    public int total;
    /**
     * The list stays null until set, and no default empty list is created, so iteration needs a
     * null check.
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
     * One friend entry. Unset String and bean fields stay null, and the three int fields stay 0.
     */
    public static class ListBean {
        public String domain;
        public String username;//用户昵称
        public String avatar_url;//用户头像
        /**
         * special_data is held as an opaque String that nothing in this class parses.
         */
        public String special_data;
        public String vip_level;//用户vip等级
        public OnlineDescBean online_desc;//在线
        public String priority_status;//状态
        /**
         * advanced_identity_status is a String flag stored next to advanced_identity_desc, which
         * holds the slogan and links. Nothing here ties the two, so desc can be null whatever the
         * status holds.
         */
        public String advanced_identity_status;
        public AdvancedIdentityDescBean advanced_identity_desc;
        /**
         * csgo_elo_data nests rating values per level, while csgo_elo_8 and csgo_elo_9 below are
         * flat strings. The class does not keep the flat and nested copies in step.
         */
        public CsgoEloDataBean csgo_elo_data;
        /**
         * rating, rws and elo are Strings, so comparing or sorting them numerically needs parsing
         * first, and an unset value is null rather than 0.
         */
        public String rating;
        public String csgo_elo_8;
        public String csgo_elo_9;
        public String rws;
        public String elo;
        /**
         * These three are int, unlike the String ratings above, so a missing value reads as 0 and
         * cannot be told apart from a real 0.
         */
        public int total_value;
        public int win_rate;
        public int placement;

        /**
         * Getters and setters do not follow field order, and each one simply returns or assigns
         * its field.
         */
        public CsgoEloDataBean getCsgo_elo_data() {
            return csgo_elo_data;
        }

        public String getCsgo_elo_9() {
            return csgo_elo_9;
        }

        public void setCsgo_elo_9(String csgo_elo_9) {
            this.csgo_elo_9 = csgo_elo_9;
        }

        public String getCsgo_elo_8() {
            return csgo_elo_8;
        }

        public void setCsgo_elo_8(String csgo_elo_8) {
            this.csgo_elo_8 = csgo_elo_8;
        }

        public void setCsgo_elo_data(CsgoEloDataBean csgo_elo_data) {
            this.csgo_elo_data = csgo_elo_data;
        }

        public AdvancedIdentityDescBean getAdvanced_identity_desc() {
            return advanced_identity_desc;
        }

        public void setAdvanced_identity_desc(AdvancedIdentityDescBean advanced_identity_desc) {
            this.advanced_identity_desc = advanced_identity_desc;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getSpecial_data() {
            return special_data;
        }

        public void setSpecial_data(String special_data) {
            this.special_data = special_data;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }



        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }


        public String getRws() {
            return rws;
        }

        public void setRws(String rws) {
            this.rws = rws;
        }

        public String getElo() {
            return elo;
        }

        public void setElo(String elo) {
            this.elo = elo;
        }

        public int getTotal_value() {
            return total_value;
        }

        public void setTotal_value(int total_value) {
            this.total_value = total_value;
        }

        public int getWin_rate() {
            return win_rate;
        }

        public void setWin_rate(int win_rate) {
            this.win_rate = win_rate;
        }


        public String getAdvanced_identity_status() {
            return advanced_identity_status;
        }

        public void setAdvanced_identity_status(String advanced_identity_status) {
            this.advanced_identity_status = advanced_identity_status;
        }

        public OnlineDescBean getOnline_desc() {
            return online_desc;
        }

        public void setOnline_desc(OnlineDescBean online_desc) {
            this.online_desc = online_desc;
        }

        public String getPriority_status() {
            return priority_status;
        }

        public void setPriority_status(String priority_status) {
            this.priority_status = priority_status;
        }

        public int getPlacement() {
            return placement;
        }

        public void setPlacement(int placement) {
            this.placement = placement;
        }

        /**
         * Identity details: a slogan and two URLs, all Strings passed through unchanged.
         */
        public static class AdvancedIdentityDescBean {

            public String slogan;
            public String home_url;
            public String live_url;

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public String getHome_url() {
                return home_url;
            }

            public void setHome_url(String home_url) {
                this.home_url = home_url;
            }

            public String getLive_url() {
                return live_url;
            }

            public void setLive_url(String live_url) {
                this.live_url = live_url;
            }
        }

        /**
         * color is kept as a String, so whatever turns it into a colour value gets null when it is
         * unset.
         */
        public static class OnlineDescBean {

            public String color;
            public String status;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Groups the two level beans, and either one can be null independently of the other.
         */
        public static class CsgoEloDataBean {
            public CsgoElo9LevelBean csgo_elo_9_level;
            public CsgoElo8LevelBean csgo_elo_8_level;

            public CsgoElo9LevelBean getCsgo_elo_9_level() {
                return csgo_elo_9_level;
            }

            public void setCsgo_elo_9_level(CsgoElo9LevelBean csgo_elo_9_level) {
                this.csgo_elo_9_level = csgo_elo_9_level;
            }

            public CsgoElo8LevelBean getCsgo_elo_8_level() {
                return csgo_elo_8_level;
            }

            public void setCsgo_elo_8_level(CsgoElo8LevelBean csgo_elo_8_level) {
                this.csgo_elo_8_level = csgo_elo_8_level;
            }

            /**
             * CsgoElo9LevelBean and CsgoElo8LevelBean carry the same seven String fields but are
             * separate types. One cannot be passed where the other is expected, and a field added
             * to one is not present on the other.
             */
            public static class CsgoElo9LevelBean {

                public String level_name;
                public String rating;
                public String rank;
                public String elo;
                public String url;
                public String rws;
                /**
                 * match_status is declared last here but first in CsgoElo8LevelBean, and field
                 * order has no effect on the getters.
                 */
                public String match_status;

                public String getMatch_status() {
                    return match_status;
                }

                public void setMatch_status(String match_status) {
                    this.match_status = match_status;
                }

                public String getLevel_name() {
                    return level_name;
                }

                public void setLevel_name(String level_name) {
                    this.level_name = level_name;
                }

                public String getRating() {
                    return rating;
                }

                public void setRating(String rating) {
                    this.rating = rating;
                }

                public String getRank() {
                    return rank;
                }

                public void setRank(String rank) {
                    this.rank = rank;
                }

                public String getElo() {
                    return elo;
                }

                public void setElo(String elo) {
                    this.elo = elo;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getRws() {
                    return rws;
                }

                public void setRws(String rws) {
                    this.rws = rws;
                }
            }

            /**
             * Mirror of CsgoElo9LevelBean for the 8 level. The note there on keeping the two in
             * step applies here too.
             */
            public static class CsgoElo8LevelBean {

                public String match_status;
                public String level_name;
                public String rating;
                public String rank;
                public String elo;
                public String url;
                public String rws;

                public String getMatch_status() {
                    return match_status;
                }

                public void setMatch_status(String match_status) {
                    this.match_status = match_status;
                }

                public String getLevel_name() {
                    return level_name;
                }

                public void setLevel_name(String level_name) {
                    this.level_name = level_name;
                }

                public String getRating() {
                    return rating;
                }

                public void setRating(String rating) {
                    this.rating = rating;
                }

                public String getRank() {
                    return rank;
                }

                public void setRank(String rank) {
                    this.rank = rank;
                }

                public String getElo() {
                    return elo;
                }

                public void setElo(String elo) {
                    this.elo = elo;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getRws() {
                    return rws;
                }

                public void setRws(String rws) {
                    this.rws = rws;
                }
            }
        }
    }
}
