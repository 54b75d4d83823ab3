/*
 * Holds one message as a mutable object tree: an event name plus a DataBean with match-level
 * scores and flags, two per-side round histories split into halves, and two lists of PlayerBean,
 * each with an optional AdvancedStatsBean. Nothing here parses, checks or computes. Each value
 * arrives through a setter or by writing the public field directly, and both routes touch the same
 * field. Getters return the stored objects and lists themselves, so a caller that changes them
 * changes this tree. Unset references stay null, and unset numbers and flags read as 0 or false.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean;

import java.util.List;

public class MqttSessionPictureLiveBean {

    /**
     * Null until set; no check is made on what string it holds.
     */
    public String event_name;
    /**
     * May be null, so code that reads nested values such as getData().getCT() must check this
     * reference first or risk a NullPointerException.
     */
    public DataBean data;

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Primitive fields start at 0 or false and reference fields at null, so a bean whose numbers
     * were never set cannot be told apart from one set to 0 or false.
     */
    public static class DataBean {

        public String ctTeamName;
        public int ctTeamScore;
        public String ctTeamId;
        public String startingCt;
        public String startingT;
        public String terroristTeamName;
        public int terroristScore;
        /**
         * The accessors for this field are spelled getTTeamId and setTTeamId, so code that goes by
         * accessor names sees the name TTeamId, while code that reads fields sees tTeamId.
         */
        public String tTeamId;
        /**
         * tTeamScore and terroristScore are separate fields with their own accessors, and nothing
         * in this class copies one into the other; setting one leaves the other at its old value.
         */
        public int tTeamScore;
        public String mapName;
        /**
         * No range check: any int is accepted here, including 0 and negative values.
         */
        public int currentRound;
        public boolean frozen;
        /**
         * Kept apart from ctTeamScore in the same way: setCounterTerroristScore(12) leaves
         * getCtTeamScore() at whatever it held before, 0 if never set.
         */
        public int counterTerroristScore;
        public boolean bombPlanted;
        /**
         * May be null; its firstHalf and secondHalf lists may also be null on their own.
         */
        public CtMatchHistoryBean ctMatchHistory;
        public TerroristMatchHistoryBean terroristMatchHistory;
        public boolean live;
        /**
         * The two player lists are stored as given and returned as is, with no copy, and either
         * may be null; adding to the list that getTERRORIST returns changes this bean.
         */
        public List<PlayerBean> TERRORIST;
        public List<PlayerBean> CT;

        public String getCtTeamName() {
            return ctTeamName;
        }

        public void setCtTeamName(String ctTeamName) {
            this.ctTeamName = ctTeamName;
        }

        public int getCtTeamScore() {
            return ctTeamScore;
        }

        public void setCtTeamScore(int ctTeamScore) {
            this.ctTeamScore = ctTeamScore;
        }

        public String getCtTeamId() {
            return ctTeamId;
        }

        public void setCtTeamId(String ctTeamId) {
            this.ctTeamId = ctTeamId;
        }

        public String getStartingCt() {
            return startingCt;
        }

        public void setStartingCt(String startingCt) {
            this.startingCt = startingCt;
        }

        public String getStartingT() {
            return startingT;
        }

        public void setStartingT(String startingT) {
            this.startingT = startingT;
        }

        public String getTerroristTeamName() {
            return terroristTeamName;
        }

        public void setTerroristTeamName(String terroristTeamName) {
            this.terroristTeamName = terroristTeamName;
        }

        public int getTerroristScore() {
            return terroristScore;
        }

        public void setTerroristScore(int terroristScore) {
            this.terroristScore = terroristScore;
        }

        public String getTTeamId() {
            return tTeamId;
        }

        public void setTTeamId(String tTeamId) {
            this.tTeamId = tTeamId;
        }

        public int getTTeamScore() {
            return tTeamScore;
        }

        public void setTTeamScore(int tTeamScore) {
            this.tTeamScore = tTeamScore;
        }

        public String getMapName() {
            return mapName;
        }

        public void setMapName(String mapName) {
            this.mapName = mapName;
        }

        public int getCurrentRound() {
            return currentRound;
        }

        public void setCurrentRound(int currentRound) {
            this.currentRound = currentRound;
        }

        public boolean isFrozen() {
            return frozen;
        }

        public void setFrozen(boolean frozen) {
            this.frozen = frozen;
        }

        public int getCounterTerroristScore() {
            return counterTerroristScore;
        }

        public void setCounterTerroristScore(int counterTerroristScore) {
            this.counterTerroristScore = counterTerroristScore;
        }

        public boolean isBombPlanted() {
            return bombPlanted;
        }

        public void setBombPlanted(boolean bombPlanted) {
            this.bombPlanted = bombPlanted;
        }

        public CtMatchHistoryBean getCtMatchHistory() {
            return ctMatchHistory;
        }

        public void setCtMatchHistory(CtMatchHistoryBean ctMatchHistory) {
            this.ctMatchHistory = ctMatchHistory;
        }

        public TerroristMatchHistoryBean getTerroristMatchHistory() {
            return terroristMatchHistory;
        }

        public void setTerroristMatchHistory(TerroristMatchHistoryBean terroristMatchHistory) {
            this.terroristMatchHistory = terroristMatchHistory;
        }

        public boolean isLive() {
            return live;
        }

        public void setLive(boolean live) {
            this.live = live;
        }

        public List<PlayerBean> getTERRORIST() {
            return TERRORIST;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getTERRORIST.
         */
        public void setTERRORIST(List<PlayerBean> TERRORIST) {
            this.TERRORIST = TERRORIST;
        }

        public List<PlayerBean> getCT() {
            return CT;
        }

        /**
         * Same as setTERRORIST: the reference is kept, not copied, and null is accepted.
         */
        public void setCT(List<PlayerBean> CT) {
            this.CT = CT;
        }

        /**
         * Holds the rounds as two lists, firstHalf and secondHalf. Nothing here checks that
         * roundOrdinal values are ordered, unique or split correctly between the halves.
         */
        public static class CtMatchHistoryBean {
            public List<FirstHalfBean> firstHalf;
            public List<SecondHalfBean> secondHalf;

            public List<FirstHalfBean> getFirstHalf() {
                return firstHalf;
            }

            public void setFirstHalf(List<FirstHalfBean> firstHalf) {
                this.firstHalf = firstHalf;
            }

            public List<SecondHalfBean> getSecondHalf() {
                return secondHalf;
            }

            public void setSecondHalf(List<SecondHalfBean> secondHalf) {
                this.secondHalf = secondHalf;
            }

            /**
             * FirstHalfBean and SecondHalfBean declare the same three fields but are distinct
             * types, so a List<FirstHalfBean> cannot be assigned where a List<SecondHalfBean> is
             * expected; moving entries across means copying field by field.
             */
            public static class FirstHalfBean {

                public int roundOrdinal;
                public String type;
                /**
                 * Any int is accepted, with no upper or lower bound enforced.
                 */
                public int survivingPlayers;

                public int getRoundOrdinal() {
                    return roundOrdinal;
                }

                public void setRoundOrdinal(int roundOrdinal) {
                    this.roundOrdinal = roundOrdinal;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getSurvivingPlayers() {
                    return survivingPlayers;
                }

                public void setSurvivingPlayers(int survivingPlayers) {
                    this.survivingPlayers = survivingPlayers;
                }
            }

            public static class SecondHalfBean {

                public int roundOrdinal;
                public String type;
                public int survivingPlayers;

                public int getRoundOrdinal() {
                    return roundOrdinal;
                }

                public void setRoundOrdinal(int roundOrdinal) {
                    this.roundOrdinal = roundOrdinal;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getSurvivingPlayers() {
                    return survivingPlayers;
                }

                public void setSurvivingPlayers(int survivingPlayers) {
                    this.survivingPlayers = survivingPlayers;
                }
            }
        }

        /**
         * Uses the X-suffixed nested types, which are distinct from those in CtMatchHistoryBean
         * even though their fields match. Code that handles both sides cannot share one list type,
         * so it must handle each side separately or copy values across.
         */
        public static class TerroristMatchHistoryBean {
            public List<FirstHalfBeanX> firstHalf;
            public List<SecondHalfBeanX> secondHalf;

            public List<FirstHalfBeanX> getFirstHalf() {
                return firstHalf;
            }

            public void setFirstHalf(List<FirstHalfBeanX> firstHalf) {
                this.firstHalf = firstHalf;
            }

            public List<SecondHalfBeanX> getSecondHalf() {
                return secondHalf;
            }

            public void setSecondHalf(List<SecondHalfBeanX> secondHalf) {
                this.secondHalf = secondHalf;
            }

            /**
             * Same shape as CtMatchHistoryBean.FirstHalfBean: roundOrdinal and survivingPlayers
             * default to 0 and type to null.
             */
            public static class FirstHalfBeanX {

                public int roundOrdinal;
                public String type;
                public int survivingPlayers;

                public int getRoundOrdinal() {
                    return roundOrdinal;
                }

                public void setRoundOrdinal(int roundOrdinal) {
                    this.roundOrdinal = roundOrdinal;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getSurvivingPlayers() {
                    return survivingPlayers;
                }

                public void setSurvivingPlayers(int survivingPlayers) {
                    this.survivingPlayers = survivingPlayers;
                }
            }

            public static class SecondHalfBeanX {

                public int roundOrdinal;
                public String type;
                public int survivingPlayers;

                public int getRoundOrdinal() {
                    return roundOrdinal;
                }

                public void setRoundOrdinal(int roundOrdinal) {
                    this.roundOrdinal = roundOrdinal;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getSurvivingPlayers() {
                    return survivingPlayers;
                }

                public void setSurvivingPlayers(int survivingPlayers) {
                    this.survivingPlayers = survivingPlayers;
                }
            }
        }

        /**
         * One entry in the CT or TERRORIST list. Numbers default to 0 or 0.0, flags to false, and
         * strings and advancedStats to null.
         */
        public static class PlayerBean {

            public String steamId;
            public String name;
            public String nick;
            /**
             * No check ties hp to alive: hp 0 with alive true is stored as given.
             */
            public int hp;
            public boolean alive;
            public int score;
            public boolean kevlar;
            public boolean helmet;
            public boolean hasDefusekit;
            /**
             * No range check; negative values are kept.
             */
            public int money;
            public int assists;
            public int deaths;
            /**
             * A double, unlike the other counters, so fractional values such as 87.5 are kept as
             * sent.
             */
            public double damagePrRound;
            public String primaryWeapon;
            /**
             * May be null when no advanced stats were set, so check it before reading entryKills
             * or the other counters.
             */
            public AdvancedStatsBean advancedStats;
            /**
             * An int that reads 0 when never set, so 0 cannot by itself show whether an id was
             * assigned.
             */
            public int dbId;

            public String getSteamId() {
                return steamId;
            }

            public void setSteamId(String steamId) {
                this.steamId = steamId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public int getHp() {
                return hp;
            }

            public void setHp(int hp) {
                this.hp = hp;
            }

            public boolean isAlive() {
                return alive;
            }

            public void setAlive(boolean alive) {
                this.alive = alive;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public boolean isKevlar() {
                return kevlar;
            }

            public void setKevlar(boolean kevlar) {
                this.kevlar = kevlar;
            }

            public boolean isHelmet() {
                return helmet;
            }

            public void setHelmet(boolean helmet) {
                this.helmet = helmet;
            }

            /**
             * The accessor for hasDefusekit is named isHasDefusekit, so code that derives names
             * from accessors sees HasDefusekit.
             */
            public boolean isHasDefusekit() {
                return hasDefusekit;
            }

            public void setHasDefusekit(boolean hasDefusekit) {
                this.hasDefusekit = hasDefusekit;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public int getAssists() {
                return assists;
            }

            public void setAssists(int assists) {
                this.assists = assists;
            }

            public int getDeaths() {
                return deaths;
            }

            public void setDeaths(int deaths) {
                this.deaths = deaths;
            }

            public double getDamagePrRound() {
                return damagePrRound;
            }

            public void setDamagePrRound(double damagePrRound) {
                this.damagePrRound = damagePrRound;
            }

            public String getPrimaryWeapon() {
                return primaryWeapon;
            }

            public void setPrimaryWeapon(String primaryWeapon) {
                this.primaryWeapon = primaryWeapon;
            }

            public AdvancedStatsBean getAdvancedStats() {
                return advancedStats;
            }

            public void setAdvancedStats(AdvancedStatsBean advancedStats) {
                this.advancedStats = advancedStats;
            }

            public int getDbId() {
                return dbId;
            }

            public void setDbId(int dbId) {
                this.dbId = dbId;
            }

            /**
             * Six int counters, each 0 until set. The getters appear in a different order from the
             * fields, which has no effect on behaviour.
             */
            public static class AdvancedStatsBean {

                public int entryKills;
                public int entryDeaths;
                public int flashAssists;
                /**
                 * Stored as an int with no range check, so any whole number is accepted and
                 * fractions cannot be held.
                 */
                public int kast;
                public int multiKillRounds;
                public int oneOnXWins;

                public int getEntryDeaths() {
                    return entryDeaths;
                }

                public void setEntryDeaths(int entryDeaths) {
                    this.entryDeaths = entryDeaths;
                }

                public int getEntryKills() {
                    return entryKills;
                }

                public void setEntryKills(int entryKills) {
                    this.entryKills = entryKills;
                }

                public int getFlashAssists() {
                    return flashAssists;
                }

                public void setFlashAssists(int flashAssists) {
                    this.flashAssists = flashAssists;
                }

                public int getKast() {
                    return kast;
                }

                public void setKast(int kast) {
                    this.kast = kast;
                }

                public int getMultiKillRounds() {
                    return multiKillRounds;
                }

                public void setMultiKillRounds(int multiKillRounds) {
                    this.multiKillRounds = multiKillRounds;
                }

                public int getOneOnXWins() {
                    return oneOnXWins;
                }

                public void setOneOnXWins(int oneOnXWins) {
                    this.oneOnXWins = oneOnXWins;
                }
            }


        }
    }
}
