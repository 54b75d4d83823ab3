/*
 * Models one user's detailed match result as a tree of mutable holder objects with public fields
 * and matching get/set pairs, so a value can be read or written either way and both reach the same
 * field. The root joins one match-wide record, one record for a single user, three single-player
 * teammate highlights, a block of nine team statistics, a tag list and a list of per-player rows
 * that each nest a user profile and level. Every team statistic splits its players into group1 and
 * group2 lists of entries carrying uid, username, avatar_url, value and ratio, with some blocks
 * adding further fields. Many nested types implement Parcelable: they write their fields to a
 * Parcel in a fixed order and read them back in that same order through a Parcel constructor,
 * reached through a static CREATOR. Nothing here computes or checks values; the holders only store
 * what callers set.
 */
package com.ixvolio.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a no-arg one and every field starts null. The two
 * lists start null rather than empty, so code iterating tag or user_match_data must check for null
 * first.
 */
public class UserMatchDetailBean {

    /**
     * The match-wide record: scores, roles, identifiers and leader uids for both groups are kept
     * here once, not repeated per player.
     */
    public MainBean main;
    /**
     * Record for one user, held apart from the per-player rows in user_match_data; nothing here
     * keeps the two in step.
     */
    public UserBaseBean user_base;
    /**
     * Three single-player highlights, each held as one object rather than a list.
     */
    public TeammateDataBean teammate_data;
    /**
     * Nine statistics, each split into group1 and group2 lists of per-player entries.
     */
    public TeamDataBean team_data;
    /**
     * Null until set; each TagBean pairs alias and tag text with an int is_sign.
     */
    public List<TagBean> tag;
    /**
     * One row per player, each carrying its own nested user_info; null until set.
     */
    public List<UserMatchDataBean> user_match_data;

    /**
     * Returns the stored reference itself, not a copy, so changing a field on the returned
     * MainBean changes what this object holds.
     */
    public MainBean getMain() {
        return main;
    }

    public UserBaseBean getUser_base() {
        return user_base;
    }

    public TeammateDataBean getTeammate_data() {
        return teammate_data;
    }

    public TeamDataBean getTeam_data() {
        return team_data;
    }

    /**
     * Hands back the live list: adding or removing entries through it changes this object, and the
     * result may be null.
     */
    public List<TagBean> getTag() {
        return tag;
    }

    /**
     * Same live-list rule as getTag; a null result means the field was never set.
     */
    public List<UserMatchDataBean> getUser_match_data() {
        return user_match_data;
    }

    /**
     * Setters store the argument as given, with no null check and no copy. Because the fields are
     * public as well, direct assignment has exactly the same effect and bypasses these methods.
     */
    public void setMain(MainBean main) {
        this.main = main;
    }

    public void setUser_base(UserBaseBean user_base) {
        this.user_base = user_base;
    }

    public void setTeammate_data(TeammateDataBean teammate_data) {
        this.teammate_data = teammate_data;
    }

    public void setTeam_data(TeamDataBean team_data) {
        this.team_data = team_data;
    }

    /**
     * The caller's list is kept by reference, so edits the caller makes to it later show up here
     * too.
     */
    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    /**
     * Replaces the whole row list at once; rows are never merged with an earlier list.
     */
    public void setUser_match_data(List<UserMatchDataBean> user_match_data) {
        this.user_match_data = user_match_data;
    }

    /**
     * Flat record of the match as a whole. Every field is a String, so there are no numeric
     * defaults: an unset score, port or time reads as null, and any arithmetic or ordering needs
     * the caller to parse the text and handle null or non-numeric input. Most values come in
     * group1_/group2_ pairs, one per side, with single match-wide values after them.
     */
    public static class MainBean {

        /**
         * Three score fields per group, all, sh and fh, each stored separately; nothing here keeps
         * the three consistent with one another.
         */
        public String group1_all_score;
        public String group1_sh_score;
        public String group1_fh_score;
        /**
         * Mirror of the group1 score triple for group2.
         */
        public String group2_all_score;
        public String group2_sh_score;
        public String group2_fh_score;
        /**
         * group1_tid and group2_tid give each side its own id text.
         */
        public String group1_tid;
        public String group2_tid;
        /**
         * origin and change elo per group, held as text; the change value is stored on its own and
         * is not derived here.
         */
        public String group1_origin_elo;
        public String group2_origin_elo;
        public String group1_change_elo;
        public String group2_change_elo;
        /**
         * Match naming and identifiers, each plain text with no format enforced.
         */
        public String match_name;
        public String match_id;
        public String match_code;
        public String match_type;
        public String event_scoreboard_id;
        /**
         * status is free text; no set of allowed values is defined here.
         */
        public String status;
        /**
         * Role text per group for the sh and fh parts, stored independently of the scores above.
         */
        public String group1_sh_role;
        public String group1_fh_role;
        public String group2_sh_role;
        public String group2_fh_role;
        /**
         * Each group's uids are packed into one String, not a list; the separator is not defined
         * here, so splitting is left to the reader.
         */
        public String group1_uids;
        public String group2_uids;
        /**
         * mvp_uid and match_winner are plain text; nothing here ties them to the group ids or uids
         * above.
         */
        public String mvp_uid;
        public String match_winner;
        public String map;
        /**
         * game_type and round_total are text like the rest; round_total is not counted from
         * anything here.
         */
        public String game_type;
        public String round_total;
        /**
         * server_ip and server_port are both text; a consumer needing a numeric port must parse it
         * and cope with null.
         */
        public String server_ip;
        public String server_port;
        public String location;
        /**
         * demo_url is kept raw, without any check that it parses.
         */
        public String demo_url;
        /**
         * The knife winner and its role are held as two separate strings with no link between them
         * enforced.
         */
        public String knife_winner;
        public String knife_winner_role;
        /**
         * waiver and handle are opaque strings; no meaning is attached to them in this class.
         */
        public String waiver;
        public String handle;
        /**
         * start_time, end_time and dateline are text of unspecified format, so ordering them or
         * taking durations needs parsing first.
         */
        public String start_time;
        public String end_time;
        public String dateline;
        /**
         * Seven most_*_uid fields each name one uid for one category. UserMatchDataBean repeats
         * all seven as is_most_* flags per row, and UserBaseBean carries four of them for its one
         * user.
         */
        public String most_1v2_uid;
        public String most_assist_uid;
        public String most_awp_uid;
        public String most_end_uid;
        public String most_first_kill_uid;
        public String most_headshot_uid;
        public String most_jump_uid;

        /**
         * Getters in MainBean return the stored text untouched: no trim, parse or default, so a
         * missing value comes back as null.
         */
        public String getGroup1_all_score() {
            return group1_all_score;
        }

        public String getGroup1_sh_score() {
            return group1_sh_score;
        }

        public String getGroup1_fh_score() {
            return group1_fh_score;
        }

        public String getGroup2_all_score() {
            return group2_all_score;
        }

        public String getGroup2_sh_score() {
            return group2_sh_score;
        }

        public String getGroup2_fh_score() {
            return group2_fh_score;
        }

        public String getGroup1_tid() {
            return group1_tid;
        }

        public String getGroup2_tid() {
            return group2_tid;
        }

        public String getGroup1_origin_elo() {
            return group1_origin_elo;
        }

        public String getGroup2_origin_elo() {
            return group2_origin_elo;
        }

        public String getGroup1_change_elo() {
            return group1_change_elo;
        }

        public String getGroup2_change_elo() {
            return group2_change_elo;
        }

        public String getMatch_name() {
            return match_name;
        }

        public String getMatch_id() {
            return match_id;
        }

        public String getMatch_code() {
            return match_code;
        }

        public String getMatch_type() {
            return match_type;
        }

        public String getEvent_scoreboard_id() {
            return event_scoreboard_id;
        }

        public String getStatus() {
            return status;
        }

        public String getGroup1_sh_role() {
            return group1_sh_role;
        }

        public String getGroup1_fh_role() {
            return group1_fh_role;
        }

        public String getGroup2_sh_role() {
            return group2_sh_role;
        }

        public String getGroup2_fh_role() {
            return group2_fh_role;
        }

        /**
         * Returns the packed string as one value; callers that need separate uids must split it
         * themselves.
         */
        public String getGroup1_uids() {
            return group1_uids;
        }

        public String getGroup2_uids() {
            return group2_uids;
        }

        public String getMvp_uid() {
            return mvp_uid;
        }

        public String getMatch_winner() {
            return match_winner;
        }

        public String getMap() {
            return map;
        }

        public String getGame_type() {
            return game_type;
        }

        public String getRound_total() {
            return round_total;
        }

        public String getServer_ip() {
            return server_ip;
        }

        /**
         * Gives text; Integer.parseInt on it throws NumberFormatException for null or non-digit
         * input, so guard before converting.
         */
        public String getServer_port() {
            return server_port;
        }

        public String getLocation() {
            return location;
        }

        /**
         * Returned exactly as stored, possibly null or empty.
         */
        public String getDemo_url() {
            return demo_url;
        }

        public String getKnife_winner() {
            return knife_winner;
        }

        public String getKnife_winner_role() {
            return knife_winner_role;
        }

        public String getWaiver() {
            return waiver;
        }

        public String getHandle() {
            return handle;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDateline() {
            return dateline;
        }

        /**
         * Returns a uid string; several most_* getters may return the same uid, since no
         * uniqueness is enforced.
         */
        public String getMost_1v2_uid() {
            return most_1v2_uid;
        }

        public String getMost_assist_uid() {
            return most_assist_uid;
        }

        public String getMost_awp_uid() {
            return most_awp_uid;
        }

        public String getMost_end_uid() {
            return most_end_uid;
        }

        public String getMost_first_kill_uid() {
            return most_first_kill_uid;
        }

        public String getMost_headshot_uid() {
            return most_headshot_uid;
        }

        public String getMost_jump_uid() {
            return most_jump_uid;
        }

        /**
         * Setters in MainBean assign with no checks. Passing null clears the field, and an empty
         * string is kept as an empty string, which is distinct from null.
         */
        public void setGroup1_all_score(String group1_all_score) {
            this.group1_all_score = group1_all_score;
        }

        public void setGroup1_sh_score(String group1_sh_score) {
            this.group1_sh_score = group1_sh_score;
        }

        public void setGroup1_fh_score(String group1_fh_score) {
            this.group1_fh_score = group1_fh_score;
        }

        public void setGroup2_all_score(String group2_all_score) {
            this.group2_all_score = group2_all_score;
        }

        public void setGroup2_sh_score(String group2_sh_score) {
            this.group2_sh_score = group2_sh_score;
        }

        public void setGroup2_fh_score(String group2_fh_score) {
            this.group2_fh_score = group2_fh_score;
        }

        public void setGroup1_tid(String group1_tid) {
            this.group1_tid = group1_tid;
        }

        public void setGroup2_tid(String group2_tid) {
            this.group2_tid = group2_tid;
        }

        public void setGroup1_origin_elo(String group1_origin_elo) {
            this.group1_origin_elo = group1_origin_elo;
        }

        public void setGroup2_origin_elo(String group2_origin_elo) {
            this.group2_origin_elo = group2_origin_elo;
        }

        public void setGroup1_change_elo(String group1_change_elo) {
            this.group1_change_elo = group1_change_elo;
        }

        public void setGroup2_change_elo(String group2_change_elo) {
            this.group2_change_elo = group2_change_elo;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public void setMatch_code(String match_code) {
            this.match_code = match_code;
        }

        public void setMatch_type(String match_type) {
            this.match_type = match_type;
        }

        public void setEvent_scoreboard_id(String event_scoreboard_id) {
            this.event_scoreboard_id = event_scoreboard_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setGroup1_sh_role(String group1_sh_role) {
            this.group1_sh_role = group1_sh_role;
        }

        public void setGroup1_fh_role(String group1_fh_role) {
            this.group1_fh_role = group1_fh_role;
        }

        public void setGroup2_sh_role(String group2_sh_role) {
            this.group2_sh_role = group2_sh_role;
        }

        public void setGroup2_fh_role(String group2_fh_role) {
            this.group2_fh_role = group2_fh_role;
        }

        /**
         * Stores the whole packed string; no parsing or validation of the uid list happens here.
         */
        public void setGroup1_uids(String group1_uids) {
            this.group1_uids = group1_uids;
        }

        public void setGroup2_uids(String group2_uids) {
            this.group2_uids = group2_uids;
        }

        public void setMvp_uid(String mvp_uid) {
            this.mvp_uid = mvp_uid;
        }

        /**
         * match_winner is set independently of the scores, so setting scores never updates the
         * winner and setting the winner never touches the scores.
         */
        public void setMatch_winner(String match_winner) {
            this.match_winner = match_winner;
        }

        public void setMap(String map) {
            this.map = map;
        }

        public void setGame_type(String game_type) {
            this.game_type = game_type;
        }

        public void setRound_total(String round_total) {
            this.round_total = round_total;
        }

        public void setServer_ip(String server_ip) {
            this.server_ip = server_ip;
        }

        public void setServer_port(String server_port) {
            this.server_port = server_port;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setDemo_url(String demo_url) {
            this.demo_url = demo_url;
        }

        public void setKnife_winner(String knife_winner) {
            this.knife_winner = knife_winner;
        }

        public void setKnife_winner_role(String knife_winner_role) {
            this.knife_winner_role = knife_winner_role;
        }

        public void setWaiver(String waiver) {
            this.waiver = waiver;
        }

        public void setHandle(String handle) {
            this.handle = handle;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        /**
         * Each most_* setter replaces one uid only; the six others are left unchanged.
         */
        public void setMost_1v2_uid(String most_1v2_uid) {
            this.most_1v2_uid = most_1v2_uid;
        }

        public void setMost_assist_uid(String most_assist_uid) {
            this.most_assist_uid = most_assist_uid;
        }

        public void setMost_awp_uid(String most_awp_uid) {
            this.most_awp_uid = most_awp_uid;
        }

        public void setMost_end_uid(String most_end_uid) {
            this.most_end_uid = most_end_uid;
        }

        public void setMost_first_kill_uid(String most_first_kill_uid) {
            this.most_first_kill_uid = most_first_kill_uid;
        }

        public void setMost_headshot_uid(String most_headshot_uid) {
            this.most_headshot_uid = most_headshot_uid;
        }

        public void setMost_jump_uid(String most_jump_uid) {
            this.most_jump_uid = most_jump_uid;
        }
    }

    /**
     * Record for one user. All fields are Strings except match_winner_status, an int that defaults
     * to 0 when never set, so a stored 0 cannot be told apart from a missing value.
     */
    public static class UserBaseBean {

        public String uid;
        /**
         * Free text, kept exactly as given.
         */
        public String user_achievement_desc;
        /**
         * The four is_most_* flags and is_mvp are Strings, not booleans; test them with equals,
         * since == compares references and can fail on equal text.
         */
        public String is_most_first_kill;
        public String is_most_headshot;
        public String is_most_end;
        public String is_most_awp;
        public String group_id;
        public String is_mvp;
        /**
         * domain and avatar_url are stored as raw text with no validation.
         */
        public String domain;
        public String avatar_url;
        public String username;
        /**
         * The only primitive field in this record.
         */
        public int match_winner_status;

        /**
         * Getters here return stored values directly; the String ones may return null.
         */
        public String getUid() {
            return uid;
        }

        public String getUser_achievement_desc() {
            return user_achievement_desc;
        }

        public String getIs_most_first_kill() {
            return is_most_first_kill;
        }

        public String getIs_most_headshot() {
            return is_most_headshot;
        }

        public String getIs_most_end() {
            return is_most_end;
        }

        public String getIs_most_awp() {
            return is_most_awp;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getIs_mvp() {
            return is_mvp;
        }

        public String getDomain() {
            return domain;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Returns 0 both for an explicit zero and for a field that was never set.
         */
        public int getMatch_winner_status() {
            return match_winner_status;
        }

        /**
         * Like every setter in this class, stores the argument directly; a null uid is accepted.
         */
        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_achievement_desc(String user_achievement_desc) {
            this.user_achievement_desc = user_achievement_desc;
        }

        public void setIs_most_first_kill(String is_most_first_kill) {
            this.is_most_first_kill = is_most_first_kill;
        }

        public void setIs_most_headshot(String is_most_headshot) {
            this.is_most_headshot = is_most_headshot;
        }

        public void setIs_most_end(String is_most_end) {
            this.is_most_end = is_most_end;
        }

        public void setIs_most_awp(String is_most_awp) {
            this.is_most_awp = is_most_awp;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setIs_mvp(String is_mvp) {
            this.is_mvp = is_mvp;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Accepts any int; no range is enforced.
         */
        public void setMatch_winner_status(int match_winner_status) {
            this.match_winner_status = match_winner_status;
        }
    }

    /**
     * Three highlight slots, each holding one player object rather than a list, so each slot names
     * at most one player. The slots differ in shape: OpponentKillArrayBean mixes doubles and
     * strings, while the other two hold only strings.
     */
    public static class TeammateDataBean {

        /**
         * Holds a single object despite the word Array in its type name.
         */
        public OpponentKillArrayBean opponent_kill_array;
        public BastAssistBean bast_assist;
        public FlashTeamBean flash_team;

        /**
         * The accessors below are declared in a different order from the fields but read and write
         * the same three fields.
         */
        public BastAssistBean getBast_assist() {
            return bast_assist;
        }

        public FlashTeamBean getFlash_team() {
            return flash_team;
        }

        public OpponentKillArrayBean getOpponent_kill_array() {
            return opponent_kill_array;
        }

        public void setBast_assist(BastAssistBean bast_assist) {
            this.bast_assist = bast_assist;
        }

        public void setFlash_team(FlashTeamBean flash_team) {
            this.flash_team = flash_team;
        }

        /**
         * Replaces the slot with the given object, or clears it with null.
         */
        public void setOpponent_kill_array(OpponentKillArrayBean opponent_kill_array) {
            this.opponent_kill_array = opponent_kill_array;
        }

        /**
         * One player entry for the flash_team slot: uid, username and two further String values,
         * team_kill and flash_team.
         */
        public static class FlashTeamBean {

            public String uid;
            public String team_kill;
            /**
             * Shares its name with the enclosing TeammateDataBean field that holds this object,
             * but here it is a String, so flash_team.flash_team reads the inner text value.
             */
            public String flash_team;
            public String username;

            public String getUid() {
                return uid;
            }

            public String getTeam_kill() {
                return team_kill;
            }

            /**
             * Returns the inner String, not another FlashTeamBean.
             */
            public String getFlash_team() {
                return flash_team;
            }

            public String getUsername() {
                return username;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setTeam_kill(String team_kill) {
                this.team_kill = team_kill;
            }

            public void setFlash_team(String flash_team) {
                this.flash_team = flash_team;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * One player entry for the bast_assist slot; all four fields are Strings, total_damage
         * included.
         */
        public static class BastAssistBean {

            public String uid;
            /**
             * total_damage is text here but a double in OpponentKillArrayBean, so copying between
             * the two types needs parsing or formatting.
             */
            public String total_damage;
            public String assist;
            public String username;

            public String getUid() {
                return uid;
            }

            public String getTotal_damage() {
                return total_damage;
            }

            public String getAssist() {
                return assist;
            }

            public String getUsername() {
                return username;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * Takes a String, unlike OpponentKillArrayBean.setTotal_damage, which takes a double.
             */
            public void setTotal_damage(String total_damage) {
                this.total_damage = total_damage;
            }

            public void setAssist(String assist) {
                this.assist = assist;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * One player entry for the opponent_kill_array slot: ratio and total_damage are doubles
         * that read 0.0 when never set, while kill, assist and adr stay null.
         */
        public static class OpponentKillArrayBean {

            /**
             * A ratio of 0.0 is also what an unset entry reads, so 0.0 alone does not prove the
             * value was ever provided.
             */
            public double ratio;
            public double total_damage;
            /**
             * kill, assist and adr are text, not numbers; callers parse them if they need
             * arithmetic.
             */
            public String kill;
            public String assist;
            public String adr;
            public String uid;
            public String username;

            /**
             * Returns a primitive, so it never returns null; an unset ratio comes back as 0.0.
             */
            public double getRatio() {
                return ratio;
            }

            public double getTotal_damage() {
                return total_damage;
            }

            public String getKill() {
                return kill;
            }

            public String getAssist() {
                return assist;
            }

            public String getAdr() {
                return adr;
            }

            public String getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public void setRatio(double ratio) {
                this.ratio = ratio;
            }

            /**
             * Takes a double, unlike BastAssistBean.setTotal_damage, which takes a String.
             */
            public void setTotal_damage(double total_damage) {
                this.total_damage = total_damage;
            }

            public void setKill(String kill) {
                this.kill = kill;
            }

            public void setAssist(String assist) {
                this.assist = assist;
            }

            public void setAdr(String adr) {
                this.adr = adr;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }

    /**
     * Nine statistic blocks, each holding a group1 list and a group2 list of per-player entries.
     * Every block uses its own pair of entry classes even where their fields match, so a list from
     * one block cannot be assigned to another without copying. TeamDataBean and each block
     * implement Parcelable with their own CREATOR.
     */
    public static class TeamDataBean implements Parcelable {

        /**
         * Entries here carry kill, assist and adr beside value and ratio.
         */
        public DamageBean damage;
        /**
         * Entries here add a placement string after the two doubles.
         */
        public EloBean elo;
        /**
         * End-count entries, with the five common fields only.
         */
        public EndCountBean end_count;
        /**
         * First-kill entries, with the five common fields.
         */
        public FirstKillBean first_kill;
        /**
         * Flash-enemy entries, with the five common fields.
         */
        public FlashEnemyBean flash_enemy;
        /**
         * Jump entries; JumpBean flattens both of its lists when parcelled.
         */
        public JumpBean jump;
        /**
         * Much-kill entries, with the five common fields.
         */
        public MuchKillBean much_kill;
        /**
         * Rating entries, whose parcel layout puts value before ratio.
         */
        public RatingBean rating;
        /**
         * Rws entries, parcelled value before ratio like the rating entries.
         */
        public RwsBean rws;

        /**
         * Returns the block object itself; null until set.
         */
        public DamageBean getDamage() {
            return damage;
        }

        public EloBean getElo() {
            return elo;
        }

        public EndCountBean getEnd_count() {
            return end_count;
        }

        public FirstKillBean getFirst_kill() {
            return first_kill;
        }

        public FlashEnemyBean getFlash_enemy() {
            return flash_enemy;
        }

        public JumpBean getJump() {
            return jump;
        }

        public MuchKillBean getMuch_kill() {
            return much_kill;
        }

        public RatingBean getRating() {
            return rating;
        }

        public RwsBean getRws() {
            return rws;
        }

        /**
         * Block setters replace the whole block; the previous block is dropped from this holder,
         * not merged.
         */
        public void setDamage(DamageBean damage) {
            this.damage = damage;
        }

        public void setElo(EloBean elo) {
            this.elo = elo;
        }

        public void setEnd_count(EndCountBean end_count) {
            this.end_count = end_count;
        }

        public void setFirst_kill(FirstKillBean first_kill) {
            this.first_kill = first_kill;
        }

        public void setFlash_enemy(FlashEnemyBean flash_enemy) {
            this.flash_enemy = flash_enemy;
        }

        public void setJump(JumpBean jump) {
            this.jump = jump;
        }

        public void setMuch_kill(MuchKillBean much_kill) {
            this.much_kill = much_kill;
        }

        public void setRating(RatingBean rating) {
            this.rating = rating;
        }

        public void setRws(RwsBean rws) {
            this.rws = rws;
        }

        /**
         * Returning 0 declares that no file descriptors are among the flattened contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * Declared explicitly because a Parcel constructor also exists; without it Java would
         * supply no no-arg constructor and new TeamDataBean() would not compile.
         */
        public TeamDataBean() {
        }

        public TeamDataBean(Parcel in) {
        }

        /**
         * Android looks up a public static final field named CREATOR to rebuild a Parcelable;
         * createFromParcel routes the source to the Parcel constructor.
         */
        public static final Creator<TeamDataBean> CREATOR = new Creator<TeamDataBean>() {
            @Override
            public TeamDataBean createFromParcel(Parcel source) {
                return new TeamDataBean(source);
            }

            @Override
            public TeamDataBean[] newArray(int size) {
                return new TeamDataBean[size];
            }
        };

        /**
         * Jump statistic block. writeToParcel flattens group1 then group2 as typed lists, and the
         * Parcel constructor reads them back in the same order, rebuilding each element through
         * its own class's CREATOR.
         */
        public static class JumpBean implements Parcelable {

            /**
             * Null until set; its element type Group1BeanXXXX is used only in this block.
             */
            public List<Group1BeanXXXX> group1;
            public List<Group2BeanXXXX> group2;

            /**
             * Returns the live list, so edits through it change the block.
             */
            public List<Group1BeanXXXX> getGroup1() {
                return group1;
            }

            public List<Group2BeanXXXX> getGroup2() {
                return group2;
            }

            public void setGroup1(List<Group1BeanXXXX> group1) {
                this.group1 = group1;
            }

            public void setGroup2(List<Group2BeanXXXX> group2) {
                this.group2 = group2;
            }

            /**
             * 0, since no file descriptors are among the contents.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Each writeTypedList writes a count and then, for each element, a presence marker
             * followed by that element's own writeToParcel output; a null list is written as a
             * count of -1 so it is read back as null rather than as an empty list.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // group1 must go first: the constructor reads group1 before group2, and swapping
                // only one side would hand group2's bytes to group1's CREATOR.
                dest.writeTypedList(this.group1);
                dest.writeTypedList(this.group2);
            }

            /**
             * The only constructor, so Java supplies no no-arg one and building a JumpBean always
             * needs a Parcel. createTypedArrayList returns a new ArrayList, or null when it meets
             * the -1 marker.
             */
            public JumpBean(Parcel in) {
                // Reads with Group1BeanXXXX.CREATOR, matching the element type written first.
                this.group1 = in.createTypedArrayList(Group1BeanXXXX.CREATOR);
                this.group2 = in.createTypedArrayList(Group2BeanXXXX.CREATOR);
            }

            /**
             * Delegates to the Parcel constructor above.
             */
            public static final Creator<JumpBean> CREATOR = new Creator<JumpBean>() {
                @Override
                public JumpBean createFromParcel(Parcel source) {
                    return new JumpBean(source);
                }

                @Override
                public JumpBean[] newArray(int size) {
                    return new JumpBean[size];
                }
            };

            /**
             * One player entry in the jump block. Fields are declared uid first, but the parcel
             * layout starts with avatar_url, so declaration order says nothing about wire order.
             */
            public static class Group1BeanXXXX implements Parcelable {

                public String uid;
                /**
                 * value and ratio are doubles, 0.0 when never set.
                 */
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;

                /**
                 * Plain accessors; the String getters may return null, the double getters return
                 * 0.0 when unset.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                /**
                 * 0: no file descriptors are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Wire order is avatar_url, username, uid, ratio, value. The constructor must read
                 * in exactly this order: with ratio 0.5 and value 12.0 the doubles go out as 0.5
                 * then 12.0, and reading value first would give value 0.5 and ratio 12.0 with no
                 * error raised.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeString accepts null and readString returns it as null, so unset text
                    // fields survive the round trip.
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Mirrors writeToParcel field by field; a new field must be added at the same
                 * position in both methods.
                 */
                public Group1BeanXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * Used by JumpBean's constructor through createTypedArrayList, so it must stay
                 * public static final and named CREATOR.
                 */
                public static final Creator<Group1BeanXXXX> CREATOR = new Creator<Group1BeanXXXX>() {
                    @Override
                    public Group1BeanXXXX createFromParcel(Parcel source) {
                        return new Group1BeanXXXX(source);
                    }

                    @Override
                    public Group1BeanXXXX[] newArray(int size) {
                        return new Group1BeanXXXX[size];
                    }
                };
            }

            /**
             * Same fields and wire order as Group1BeanXXXX but a separate class, so a list of one
             * cannot hold the other; JumpBean reads group2 through this type's CREATOR.
             */
            public static class Group2BeanXXXX implements Parcelable {

                public String uid;
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;

                /**
                 * Accessors behave as in the group1 entry: stored values returned untouched.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                /**
                 * 0, as for every entry type here.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Same layout as Group1BeanXXXX.writeToParcel: three strings, then ratio, then
                    // value.
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Reads back in that order. Both doubles are plain 8-byte values, so a misordered
                 * read is not detected and simply swaps them.
                 */
                public Group2BeanXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * Named CREATOR so that createTypedArrayList can rebuild group2 entries of this
                 * type.
                 */
                public static final Creator<Group2BeanXXXX> CREATOR = new Creator<Group2BeanXXXX>() {
                    @Override
                    public Group2BeanXXXX createFromParcel(Parcel source) {
                        return new Group2BeanXXXX(source);
                    }

                    @Override
                    public Group2BeanXXXX[] newArray(int size) {
                        return new Group2BeanXXXX[size];
                    }
                };
            }
        }

        /**
         * Much-kill statistic block: two lists whose entry classes are each Parcelable on their
         * own and share the five common fields with the jump entries.
         */
        public static class MuchKillBean implements Parcelable {

            /**
             * Null until set; separate entry types for each group.
             */
            public List<Group1BeanXXXXXXXX> group1;
            public List<Group2BeanXXXXXXXX> group2;

            /**
             * Live list references, not copies.
             */
            public List<Group1BeanXXXXXXXX> getGroup1() {
                return group1;
            }

            public List<Group2BeanXXXXXXXX> getGroup2() {
                return group2;
            }

            public void setGroup1(List<Group1BeanXXXXXXXX> group1) {
                this.group1 = group1;
            }

            public void setGroup2(List<Group2BeanXXXXXXXX> group2) {
                this.group2 = group2;
            }

            /**
             * 0: no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            /**
             * The only constructor, so Java supplies no no-arg one; building a MuchKillBean needs
             * a Parcel argument.
             */
            public MuchKillBean(Parcel in) {
            }

            /**
             * Hands the source parcel to the constructor above.
             */
            public static final Creator<MuchKillBean> CREATOR = new Creator<MuchKillBean>() {
                @Override
                public MuchKillBean createFromParcel(Parcel source) {
                    return new MuchKillBean(source);
                }

                @Override
                public MuchKillBean[] newArray(int size) {
                    return new MuchKillBean[size];
                }
            };

            /**
             * One player in the much-kill block; fields are declared in the same order they are
             * parcelled.
             */
            public static class Group1BeanXXXXXXXX implements Parcelable {

                /**
                 * Three text fields, then two doubles that read 0.0 when unset.
                 */
                public String avatar_url;
                public String username;
                public String uid;
                public double ratio;
                public double value;

                /**
                 * Accessors return stored values without conversion.
                 */
                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getUid() {
                    return uid;
                }

                public double getRatio() {
                    return ratio;
                }

                public double getValue() {
                    return value;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                /**
                 * 0: contents include no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Three strings, then ratio, then value. These bytes can only be read back
                 * correctly by a constructor that follows the same order, such as this class's
                 * own.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Reads the three strings back in write order before the two doubles.
                 */
                public Group1BeanXXXXXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * Parcel rebuilds much-kill group1 entries through this field.
                 */
                public static final Creator<Group1BeanXXXXXXXX> CREATOR = new Creator<Group1BeanXXXXXXXX>() {
                    @Override
                    public Group1BeanXXXXXXXX createFromParcel(Parcel source) {
                        return new Group1BeanXXXXXXXX(source);
                    }

                    @Override
                    public Group1BeanXXXXXXXX[] newArray(int size) {
                        return new Group1BeanXXXXXXXX[size];
                    }
                };
            }

            /**
             * The group2 entry type of the much-kill block, identical in shape and wire order to
             * the group1 type but not interchangeable with it.
             */
            public static class Group2BeanXXXXXXXX implements Parcelable {

                public String avatar_url;
                public String username;
                public String uid;
                public double ratio;
                public double value;

                /**
                 * Plain accessors.
                 */
                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getUid() {
                    return uid;
                }

                public double getRatio() {
                    return ratio;
                }

                public double getValue() {
                    return value;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * avatar_url, username, uid, ratio, value, in that order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Reads the same five values in the same order; a read in a different order would
                 * shift every later value into the wrong field.
                 */
                public Group2BeanXXXXXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * Public static final CREATOR, as the Parcelable convention requires.
                 */
                public static final Creator<Group2BeanXXXXXXXX> CREATOR = new Creator<Group2BeanXXXXXXXX>() {
                    @Override
                    public Group2BeanXXXXXXXX createFromParcel(Parcel source) {
                        return new Group2BeanXXXXXXXX(source);
                    }

                    @Override
                    public Group2BeanXXXXXXXX[] newArray(int size) {
                        return new Group2BeanXXXXXXXX[size];
                    }
                };
            }
        }

        /**
         * End-count statistic block: group1 and group2 lists of Parcelable entries with the five
         * common fields.
         */
        public static class EndCountBean implements Parcelable {

            /**
             * Null until set.
             */
            public List<Group1BeanXXXXXXX> group1;
            public List<Group2BeanXXXXXXX> group2;

            /**
             * Returns the live lists.
             */
            public List<Group1BeanXXXXXXX> getGroup1() {
                return group1;
            }

            public List<Group2BeanXXXXXXX> getGroup2() {
                return group2;
            }

            public void setGroup1(List<Group1BeanXXXXXXX> group1) {
                this.group1 = group1;
            }

            public void setGroup2(List<Group2BeanXXXXXXX> group2) {
                this.group2 = group2;
            }

            /**
             * 0: no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            /**
             * The only constructor, so Java supplies no no-arg one for EndCountBean.
             */
            public EndCountBean(Parcel in) {
            }

            /**
             * Rebuilds an EndCountBean through the Parcel constructor.
             */
            public static final Creator<EndCountBean> CREATOR = new Creator<EndCountBean>() {
                @Override
                public EndCountBean createFromParcel(Parcel source) {
                    return new EndCountBean(source);
                }

                @Override
                public EndCountBean[] newArray(int size) {
                    return new EndCountBean[size];
                }
            };

            /**
             * One player in the end-count block; same five fields as the other common entries.
             */
            public static class Group1BeanXXXXXXX implements Parcelable {

                public String avatar_url;
                public String username;
                public String uid;
                public double ratio;
                public double value;

                /**
                 * Getters return stored values; text may be null, doubles 0.0.
                 */
                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getUid() {
                    return uid;
                }

                public double getRatio() {
                    return ratio;
                }

                public double getValue() {
                    return value;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                /**
                 * 0, as for the other entries.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Strings first, in the order avatar_url, username, uid, then ratio, then value.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Must stay aligned with writeToParcel; for example, with uid "a" and username "b"
                 * written in that order, reading uid first would store "b" as the uid.
                 */
                public Group1BeanXXXXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * CREATOR for end-count group1 entries.
                 */
                public static final Creator<Group1BeanXXXXXXX> CREATOR = new Creator<Group1BeanXXXXXXX>() {
                    @Override
                    public Group1BeanXXXXXXX createFromParcel(Parcel source) {
                        return new Group1BeanXXXXXXX(source);
                    }

                    @Override
                    public Group1BeanXXXXXXX[] newArray(int size) {
                        return new Group1BeanXXXXXXX[size];
                    }
                };
            }

            /**
             * group2 entry type of the end-count block, same layout as the group1 type.
             */
            public static class Group2BeanXXXXXXX implements Parcelable {

                public String avatar_url;
                public String username;
                public String uid;
                public double ratio;
                public double value;

                /**
                 * Plain accessors.
                 */
                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getUid() {
                    return uid;
                }

                public double getRatio() {
                    return ratio;
                }

                public double getValue() {
                    return value;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes avatar_url, username and uid, then ratio before value.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Reads in the identical order.
                 */
                public Group2BeanXXXXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * Public static final CREATOR for this entry type.
                 */
                public static final Creator<Group2BeanXXXXXXX> CREATOR = new Creator<Group2BeanXXXXXXX>() {
                    @Override
                    public Group2BeanXXXXXXX createFromParcel(Parcel source) {
                        return new Group2BeanXXXXXXX(source);
                    }

                    @Override
                    public Group2BeanXXXXXXX[] newArray(int size) {
                        return new Group2BeanXXXXXXX[size];
                    }
                };
            }
        }

        /**
         * First-kill statistic block, shaped like the end-count block with its own pair of entry
         * classes.
         */
        public static class FirstKillBean implements Parcelable {

            /**
             * Null until set.
             */
            public List<Group1BeanXXXXXX> group1;
            public List<Group2BeanXXXXXX> group2;

            /**
             * Live list references.
             */
            public List<Group1BeanXXXXXX> getGroup1() {
                return group1;
            }

            public List<Group2BeanXXXXXX> getGroup2() {
                return group2;
            }

            public void setGroup1(List<Group1BeanXXXXXX> group1) {
                this.group1 = group1;
            }

            public void setGroup2(List<Group2BeanXXXXXX> group2) {
                this.group2 = group2;
            }

            /**
             * 0: no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            /**
             * The only constructor, so a FirstKillBean is always built from a Parcel.
             */
            public FirstKillBean(Parcel in) {
            }

            /**
             * Delegates to the Parcel constructor.
             */
            public static final Creator<FirstKillBean> CREATOR = new Creator<FirstKillBean>() {
                @Override
                public FirstKillBean createFromParcel(Parcel source) {
                    return new FirstKillBean(source);
                }

                @Override
                public FirstKillBean[] newArray(int size) {
                    return new FirstKillBean[size];
                }
            };

            /**
             * One player in the first-kill block.
             */
            public static class Group1BeanXXXXXX implements Parcelable {

                public String avatar_url;
                public String username;
                public String uid;
                public double ratio;
                public double value;

                /**
                 * Getters return stored values untouched.
                 */
                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getUid() {
                    return uid;
                }

                public double getRatio() {
                    return ratio;
                }

                public double getValue() {
                    return value;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Three strings, then ratio, then value; the constructor below depends on this
                 * exact order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Rebuilds the entry by reading the same five values in write order.
                 */
                public Group1BeanXXXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * CREATOR for first-kill group1 entries.
                 */
                public static final Creator<Group1BeanXXXXXX> CREATOR = new Creator<Group1BeanXXXXXX>() {
                    @Override
                    public Group1BeanXXXXXX createFromParcel(Parcel source) {
                        return new Group1BeanXXXXXX(source);
                    }

                    @Override
                    public Group1BeanXXXXXX[] newArray(int size) {
                        return new Group1BeanXXXXXX[size];
                    }
                };
            }

            /**
             * group2 entry type of the first-kill block, same layout as its group1 counterpart.
             */
            public static class Group2BeanXXXXXX implements Parcelable {

                public String avatar_url;
                public String username;
                public String uid;
                public double ratio;
                public double value;

                /**
                 * Plain accessors.
                 */
                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getUid() {
                    return uid;
                }

                public double getRatio() {
                    return ratio;
                }

                public double getValue() {
                    return value;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * avatar_url, username, uid, then ratio and value.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Reads the strings and then the doubles in write order.
                 */
                public Group2BeanXXXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * Public static final CREATOR, as Parcel requires.
                 */
                public static final Creator<Group2BeanXXXXXX> CREATOR = new Creator<Group2BeanXXXXXX>() {
                    @Override
                    public Group2BeanXXXXXX createFromParcel(Parcel source) {
                        return new Group2BeanXXXXXX(source);
                    }

                    @Override
                    public Group2BeanXXXXXX[] newArray(int size) {
                        return new Group2BeanXXXXXX[size];
                    }
                };
            }
        }

        /**
         * Flash-enemy statistic block, again a group1 list and a group2 list of its own entry
         * classes.
         */
        public static class FlashEnemyBean implements Parcelable {

            /**
             * Null until set.
             */
            public List<Group1BeanXXXXX> group1;
            public List<Group2BeanXXXXX> group2;

            /**
             * Return the live lists.
             */
            public List<Group1BeanXXXXX> getGroup1() {
                return group1;
            }

            public List<Group2BeanXXXXX> getGroup2() {
                return group2;
            }

            public void setGroup1(List<Group1BeanXXXXX> group1) {
                this.group1 = group1;
            }

            public void setGroup2(List<Group2BeanXXXXX> group2) {
                this.group2 = group2;
            }

            /**
             * 0: no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            /**
             * The only constructor, so Java supplies no no-arg one for FlashEnemyBean.
             */
            public FlashEnemyBean(Parcel in) {
            }

            /**
             * Rebuilds through the Parcel constructor.
             */
            public static final Creator<FlashEnemyBean> CREATOR = new Creator<FlashEnemyBean>() {
                @Override
                public FlashEnemyBean createFromParcel(Parcel source) {
                    return new FlashEnemyBean(source);
                }

                @Override
                public FlashEnemyBean[] newArray(int size) {
                    return new FlashEnemyBean[size];
                }
            };

            /**
             * One player in the flash-enemy block.
             */
            public static class Group1BeanXXXXX implements Parcelable {

                public String avatar_url;
                public String username;
                public String uid;
                public double ratio;
                public double value;

                /**
                 * Accessors return stored values.
                 */
                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getUid() {
                    return uid;
                }

                public double getRatio() {
                    return ratio;
                }

                public double getValue() {
                    return value;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Strings first, then ratio before value, the same layout as the jump, much-kill,
                 * end-count and first-kill entries.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Reads back in write order.
                 */
                public Group1BeanXXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * CREATOR for flash-enemy group1 entries.
                 */
                public static final Creator<Group1BeanXXXXX> CREATOR = new Creator<Group1BeanXXXXX>() {
                    @Override
                    public Group1BeanXXXXX createFromParcel(Parcel source) {
                        return new Group1BeanXXXXX(source);
                    }

                    @Override
                    public Group1BeanXXXXX[] newArray(int size) {
                        return new Group1BeanXXXXX[size];
                    }
                };
            }

            /**
             * group2 entry type of the flash-enemy block.
             */
            public static class Group2BeanXXXXX implements Parcelable {

                public String avatar_url;
                public String username;
                public String uid;
                public double ratio;
                public double value;

                /**
                 * Plain accessors.
                 */
                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getUid() {
                    return uid;
                }

                public double getRatio() {
                    return ratio;
                }

                public double getValue() {
                    return value;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * avatar_url, username, uid, ratio, value.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Same order on the way back in.
                 */
                public Group2BeanXXXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * Public static final CREATOR for this type.
                 */
                public static final Creator<Group2BeanXXXXX> CREATOR = new Creator<Group2BeanXXXXX>() {
                    @Override
                    public Group2BeanXXXXX createFromParcel(Parcel source) {
                        return new Group2BeanXXXXX(source);
                    }

                    @Override
                    public Group2BeanXXXXX[] newArray(int size) {
                        return new Group2BeanXXXXX[size];
                    }
                };
            }
        }

        /**
         * Rws statistic block. Its entry types parcel value before ratio, the reverse of the jump,
         * much-kill, end-count, first-kill and flash-enemy entries, so bytes are only readable by
         * the same type that wrote them.
         */
        public static class RwsBean implements Parcelable {

            /**
             * Null until set.
             */
            public List<Group1BeanX> group1;
            public List<Group2BeanX> group2;

            /**
             * Live list references.
             */
            public List<Group1BeanX> getGroup1() {
                return group1;
            }

            public List<Group2BeanX> getGroup2() {
                return group2;
            }

            public void setGroup1(List<Group1BeanX> group1) {
                this.group1 = group1;
            }

            public void setGroup2(List<Group2BeanX> group2) {
                this.group2 = group2;
            }

            /**
             * 0: no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            /**
             * The only constructor, so an RwsBean is always built from a Parcel.
             */
            public RwsBean(Parcel in) {
            }

            /**
             * Delegates to the Parcel constructor.
             */
            public static final Creator<RwsBean> CREATOR = new Creator<RwsBean>() {
                @Override
                public RwsBean createFromParcel(Parcel source) {
                    return new RwsBean(source);
                }

                @Override
                public RwsBean[] newArray(int size) {
                    return new RwsBean[size];
                }
            };

            /**
             * One player in the rws block, declared uid first.
             */
            public static class Group1BeanX implements Parcelable {

                public String uid;
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;

                /**
                 * Accessors return stored values.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Wire order avatar_url, username, uid, value, ratio. If bytes written by a
                 * ratio-first type such as Group1BeanXXXX were read here, ratio 0.5 and value 12.0
                 * would arrive as value 0.5 and ratio 12.0.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.value);
                    dest.writeDouble(this.ratio);
                }

                /**
                 * Reads value before ratio to match this class's own writeToParcel.
                 */
                public Group1BeanX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.value = in.readDouble();
                    this.ratio = in.readDouble();
                }

                /**
                 * CREATOR for rws group1 entries.
                 */
                public static final Creator<Group1BeanX> CREATOR = new Creator<Group1BeanX>() {
                    @Override
                    public Group1BeanX createFromParcel(Parcel source) {
                        return new Group1BeanX(source);
                    }

                    @Override
                    public Group1BeanX[] newArray(int size) {
                        return new Group1BeanX[size];
                    }
                };
            }

            /**
             * group2 entry type of the rws block, with the same value-before-ratio layout.
             */
            public static class Group2BeanX implements Parcelable {

                public String uid;
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;

                /**
                 * Plain accessors.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Three strings, then value, then ratio.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.value);
                    dest.writeDouble(this.ratio);
                }

                /**
                 * Reads value then ratio, matching the write.
                 */
                public Group2BeanX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.value = in.readDouble();
                    this.ratio = in.readDouble();
                }

                /**
                 * Public static final CREATOR for this type.
                 */
                public static final Creator<Group2BeanX> CREATOR = new Creator<Group2BeanX>() {
                    @Override
                    public Group2BeanX createFromParcel(Parcel source) {
                        return new Group2BeanX(source);
                    }

                    @Override
                    public Group2BeanX[] newArray(int size) {
                        return new Group2BeanX[size];
                    }
                };
            }
        }

        /**
         * Rating statistic block; its entries share the value-before-ratio layout of the rws
         * entries.
         */
        public static class RatingBean implements Parcelable {

            /**
             * Null until set.
             */
            public List<Group1BeanXXX> group1;
            public List<Group2BeanXXX> group2;

            /**
             * Return the live lists.
             */
            public List<Group1BeanXXX> getGroup1() {
                return group1;
            }

            public List<Group2BeanXXX> getGroup2() {
                return group2;
            }

            public void setGroup1(List<Group1BeanXXX> group1) {
                this.group1 = group1;
            }

            public void setGroup2(List<Group2BeanXXX> group2) {
                this.group2 = group2;
            }

            /**
             * 0: no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            /**
             * The only constructor, so Java supplies no no-arg one for RatingBean.
             */
            public RatingBean(Parcel in) {
            }

            /**
             * Rebuilds through the Parcel constructor.
             */
            public static final Creator<RatingBean> CREATOR = new Creator<RatingBean>() {
                @Override
                public RatingBean createFromParcel(Parcel source) {
                    return new RatingBean(source);
                }

                @Override
                public RatingBean[] newArray(int size) {
                    return new RatingBean[size];
                }
            };

            /**
             * One player in the rating block.
             */
            public static class Group1BeanXXX implements Parcelable {

                public String uid;
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;

                /**
                 * Getters return stored values untouched.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * avatar_url, username, uid, then value, then ratio.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.value);
                    dest.writeDouble(this.ratio);
                }

                /**
                 * Mirrors the write order; changing one side without the other swaps the two
                 * doubles.
                 */
                public Group1BeanXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.value = in.readDouble();
                    this.ratio = in.readDouble();
                }

                /**
                 * CREATOR for rating group1 entries.
                 */
                public static final Creator<Group1BeanXXX> CREATOR = new Creator<Group1BeanXXX>() {
                    @Override
                    public Group1BeanXXX createFromParcel(Parcel source) {
                        return new Group1BeanXXX(source);
                    }

                    @Override
                    public Group1BeanXXX[] newArray(int size) {
                        return new Group1BeanXXX[size];
                    }
                };
            }

            /**
             * group2 entry type of the rating block.
             */
            public static class Group2BeanXXX implements Parcelable {

                public String uid;
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;

                /**
                 * Plain accessors.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Three strings, then value before ratio.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.value);
                    dest.writeDouble(this.ratio);
                }

                /**
                 * Same order on read.
                 */
                public Group2BeanXXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.value = in.readDouble();
                    this.ratio = in.readDouble();
                }

                /**
                 * Public static final CREATOR for this type.
                 */
                public static final Creator<Group2BeanXXX> CREATOR = new Creator<Group2BeanXXX>() {
                    @Override
                    public Group2BeanXXX createFromParcel(Parcel source) {
                        return new Group2BeanXXX(source);
                    }

                    @Override
                    public Group2BeanXXX[] newArray(int size) {
                        return new Group2BeanXXX[size];
                    }
                };
            }
        }

        /**
         * Elo statistic block; its entry types add a placement string to the five common fields.
         */
        public static class EloBean implements Parcelable {

            /**
             * Null until set.
             */
            public List<Group1BeanXX> group1;
            public List<Group2BeanXX> group2;

            /**
             * Live list references.
             */
            public List<Group1BeanXX> getGroup1() {
                return group1;
            }

            public List<Group2BeanXX> getGroup2() {
                return group2;
            }

            public void setGroup1(List<Group1BeanXX> group1) {
                this.group1 = group1;
            }

            public void setGroup2(List<Group2BeanXX> group2) {
                this.group2 = group2;
            }

            /**
             * 0: no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            /**
             * The only constructor, so an EloBean is always built from a Parcel.
             */
            public EloBean(Parcel in) {
            }

            /**
             * Delegates to the Parcel constructor.
             */
            public static final Creator<EloBean> CREATOR = new Creator<EloBean>() {
                @Override
                public EloBean createFromParcel(Parcel source) {
                    return new EloBean(source);
                }

                @Override
                public EloBean[] newArray(int size) {
                    return new EloBean[size];
                }
            };

            /**
             * One player in the elo block, with placement as an extra text field.
             */
            public static class Group1BeanXX implements Parcelable {

                public String uid;
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;
                /**
                 * Text, null until set; placement also appears in UserMatchDataBean and
                 * UserInfoBean, and nothing here keeps the copies equal.
                 */
                public String placement;

                /**
                 * Accessors return stored values.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getPlacement() {
                    return placement;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setPlacement(String placement) {
                    this.placement = placement;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Wire order: three strings, value, ratio, then placement last. A String after the
                 * doubles is fine as long as the constructor reads it last too.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.value);
                    dest.writeDouble(this.ratio);
                    // Written last, so it must also be read last.
                    dest.writeString(this.placement);
                }

                /**
                 * Reads the five common fields, value before ratio, then placement.
                 */
                public Group1BeanXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.value = in.readDouble();
                    this.ratio = in.readDouble();
                    this.placement = in.readString();
                }

                /**
                 * CREATOR for elo group1 entries.
                 */
                public static final Creator<Group1BeanXX> CREATOR = new Creator<Group1BeanXX>() {
                    @Override
                    public Group1BeanXX createFromParcel(Parcel source) {
                        return new Group1BeanXX(source);
                    }

                    @Override
                    public Group1BeanXX[] newArray(int size) {
                        return new Group1BeanXX[size];
                    }
                };
            }

            /**
             * group2 entry type of the elo block, same six fields and layout.
             */
            public static class Group2BeanXX implements Parcelable{

                public String uid;
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;
                public String placement;

                /**
                 * Plain accessors.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getPlacement() {
                    return placement;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setPlacement(String placement) {
                    this.placement = placement;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Three strings, value, ratio, then placement.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeDouble(this.value);
                    dest.writeDouble(this.ratio);
                    dest.writeString(this.placement);
                }

                /**
                 * Reads placement after both doubles, as written.
                 */
                public Group2BeanXX(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.value = in.readDouble();
                    this.ratio = in.readDouble();
                    this.placement = in.readString();
                }

                /**
                 * Public static final CREATOR for this type.
                 */
                public static final Creator<Group2BeanXX> CREATOR = new Creator<Group2BeanXX>() {
                    @Override
                    public Group2BeanXX createFromParcel(Parcel source) {
                        return new Group2BeanXX(source);
                    }

                    @Override
                    public Group2BeanXX[] newArray(int size) {
                        return new Group2BeanXX[size];
                    }
                };
            }
        }

        /**
         * Damage statistic block; its entry types carry kill, assist and adr as text in addition
         * to the five common fields.
         */
        public static class DamageBean implements Parcelable {

            /**
             * Null until set.
             */
            public List<Group1Bean> group1;
            public List<Group2Bean> group2;

            /**
             * Live list references.
             */
            public List<Group1Bean> getGroup1() {
                return group1;
            }

            public List<Group2Bean> getGroup2() {
                return group2;
            }

            public void setGroup1(List<Group1Bean> group1) {
                this.group1 = group1;
            }

            public void setGroup2(List<Group2Bean> group2) {
                this.group2 = group2;
            }

            /**
             * 0: no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            /**
             * The only constructor, so Java supplies no no-arg one for DamageBean.
             */
            public DamageBean(Parcel in) {
            }

            /**
             * Rebuilds through the Parcel constructor.
             */
            public static final Creator<DamageBean> CREATOR = new Creator<DamageBean>() {
                @Override
                public DamageBean createFromParcel(Parcel source) {
                    return new DamageBean(source);
                }

                @Override
                public DamageBean[] newArray(int size) {
                    return new DamageBean[size];
                }
            };

            /**
             * One player in the damage block: eight fields, six of them text.
             */
            public static class Group1Bean implements Parcelable {

                public String uid;
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;
                /**
                 * kill, assist and adr are Strings, unlike value and ratio, which are doubles.
                 */
                public String kill;
                public String assist;
                public String adr;

                /**
                 * Accessors return stored values untouched.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getKill() {
                    return kill;
                }

                public String getAssist() {
                    return assist;
                }

                public String getAdr() {
                    return adr;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setKill(String kill) {
                    this.kill = kill;
                }

                public void setAssist(String assist) {
                    this.assist = assist;
                }

                public void setAdr(String adr) {
                    this.adr = adr;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Six strings in the order avatar_url, username, uid, kill, assist, adr, then
                 * ratio, then value. With eight fields, reading kill before uid, say, would shift
                 * every later string one slot.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeString(this.kill);
                    dest.writeString(this.assist);
                    dest.writeString(this.adr);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Reads the six strings and two doubles in exactly the write order.
                 */
                public Group1Bean(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.kill = in.readString();
                    this.assist = in.readString();
                    this.adr = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * CREATOR for damage group1 entries.
                 */
                public static final Creator<Group1Bean> CREATOR = new Creator<Group1Bean>() {
                    @Override
                    public Group1Bean createFromParcel(Parcel source) {
                        return new Group1Bean(source);
                    }

                    @Override
                    public Group1Bean[] newArray(int size) {
                        return new Group1Bean[size];
                    }
                };
            }

            /**
             * group2 entry type of the damage block, with the same eight fields and layout.
             */
            public static class Group2Bean implements Parcelable {

                public String uid;
                public double value;
                public double ratio;
                public String avatar_url;
                public String username;
                public String kill;
                public String assist;
                public String adr;

                /**
                 * Plain accessors.
                 */
                public String getUid() {
                    return uid;
                }

                public double getValue() {
                    return value;
                }

                public double getRatio() {
                    return ratio;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getUsername() {
                    return username;
                }

                public String getKill() {
                    return kill;
                }

                public String getAssist() {
                    return assist;
                }

                public String getAdr() {
                    return adr;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setKill(String kill) {
                    this.kill = kill;
                }

                public void setAssist(String assist) {
                    this.assist = assist;
                }

                public void setAdr(String adr) {
                    this.adr = adr;
                }

                /**
                 * 0: no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Same eight-field order as the group1 type: six strings, ratio, value.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar_url);
                    dest.writeString(this.username);
                    dest.writeString(this.uid);
                    dest.writeString(this.kill);
                    dest.writeString(this.assist);
                    dest.writeString(this.adr);
                    dest.writeDouble(this.ratio);
                    dest.writeDouble(this.value);
                }

                /**
                 * Mirrors the write order exactly.
                 */
                public Group2Bean(Parcel in) {
                    this.avatar_url = in.readString();
                    this.username = in.readString();
                    this.uid = in.readString();
                    this.kill = in.readString();
                    this.assist = in.readString();
                    this.adr = in.readString();
                    this.ratio = in.readDouble();
                    this.value = in.readDouble();
                }

                /**
                 * Public static final CREATOR for this type.
                 */
                public static final Creator<Group2Bean> CREATOR = new Creator<Group2Bean>() {
                    @Override
                    public Group2Bean createFromParcel(Parcel source) {
                        return new Group2Bean(source);
                    }

                    @Override
                    public Group2Bean[] newArray(int size) {
                        return new Group2Bean[size];
                    }
                };
            }
        }
    }

    /**
     * Plain tag entry without Parcelable support; is_sign is an int and reads 0 when never set.
     */
    public static class TagBean {
        public String alias;
        /**
         * The only int field here; 0 is both the default and a possible stored value.
         */
        public int is_sign;
        public String tag;

        public String getAlias() {
            return alias;
        }

        /**
         * Returns a primitive, never null.
         */
        public int getIs_sign() {
            return is_sign;
        }

        public String getTag() {
            return tag;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * One player's row for the match. Every field is text except rating, a double, experience,
     * typed only as Object, and user_info, a nested profile. Many values repeat or overlap those
     * in MainBean and UserBaseBean, but nothing here keeps them in step.
     */
    public static class UserMatchDataBean {

        /**
         * Identifiers for the row; match_id may repeat MainBean.match_id, though nothing checks
         * that.
         */
        public String match_id;
        public String match_type;
        public String match_team_id;
        /**
         * Raw text, no format check.
         */
        public String level_url;
        public String game_type;
        public String map;
        public String group_id;
        public String round_total;
        /**
         * kill and kill_1 to kill_5 are separate strings; the total is not computed from the
         * others here.
         */
        public String kill;
        public String kill_5;
        public String kill_4;
        public String kill_3;
        public String kill_2;
        public String kill_1;
        /**
         * assist and death are text counts the caller must parse.
         */
        public String assist;
        public String death;
        /**
         * end_1v1 to end_1v5 form one series of separate strings.
         */
        public String end_1v1;
        public String end_1v2;
        public String end_1v3;
        public String end_1v4;
        public String end_1v5;
        public String first_kill;
        /**
         * The three bomb values are stored independently of one another.
         */
        public String planted_bomb;
        public String defused_bomb;
        public String explode_bomb;
        public String headshot;
        /**
         * adr and rws are text here, while the matching team statistics hold doubles.
         */
        public String adr;
        public String rws;
        public String flash_enemy;
        public String flash_team;
        public String jump_total;
        public String hold_total;
        /**
         * is_win and the seven is_most_* flags are Strings; compare them with equals, not ==.
         */
        public String is_win;
        public String is_most_headshot;
        public String is_most_first_kill;
        public String is_most_jump;
        public String is_most_awp;
        public String is_most_assist;
        public String is_most_end;
        public String is_most_1v2;
        /**
         * Stored text; not derived from headshot and kill in this class.
         */
        public String per_headshot;
        /**
         * origin_elo and change_elo per row, as text.
         */
        public String origin_elo;
        public String change_elo;
        public String dateline;
        public String id;
        public String username;
        public String uid;
        public String handle;
        /**
         * punishment, is_mvp and team_kill are opaque strings.
         */
        public String punishment;
        public String is_mvp;
        public String team_kill;
        /**
         * The only double in the row, 0.0 when never set.
         */
        public double rating;
        public String placement;
        /**
         * Declared as Object, so its runtime type is whatever was assigned; cast only after an
         * instanceof check.
         */
        public Object experience;
        public String is_highlight;
        /**
         * Nested profile for this row's player; null until set.
         */
        public UserInfoBean user_info;

        /**
         * Getters return stored values unchanged; text fields may be null.
         */
        public String getMatch_id() {
            return match_id;
        }

        public String getMatch_type() {
            return match_type;
        }

        public String getMatch_team_id() {
            return match_team_id;
        }

        public String getLevel_url() {
            return level_url;
        }

        public String getGame_type() {
            return game_type;
        }

        public String getMap() {
            return map;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getRound_total() {
            return round_total;
        }

        public String getKill() {
            return kill;
        }

        public String getKill_5() {
            return kill_5;
        }

        public String getKill_4() {
            return kill_4;
        }

        public String getKill_3() {
            return kill_3;
        }

        public String getKill_2() {
            return kill_2;
        }

        public String getKill_1() {
            return kill_1;
        }

        public String getAssist() {
            return assist;
        }

        public String getDeath() {
            return death;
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

        public String getPlanted_bomb() {
            return planted_bomb;
        }

        public String getDefused_bomb() {
            return defused_bomb;
        }

        public String getExplode_bomb() {
            return explode_bomb;
        }

        public String getHeadshot() {
            return headshot;
        }

        public String getAdr() {
            return adr;
        }

        public String getRws() {
            return rws;
        }

        public String getFlash_enemy() {
            return flash_enemy;
        }

        public String getFlash_team() {
            return flash_team;
        }

        public String getJump_total() {
            return jump_total;
        }

        public String getHold_total() {
            return hold_total;
        }

        public String getIs_win() {
            return is_win;
        }

        public String getIs_most_headshot() {
            return is_most_headshot;
        }

        public String getIs_most_first_kill() {
            return is_most_first_kill;
        }

        public String getIs_most_jump() {
            return is_most_jump;
        }

        public String getIs_most_awp() {
            return is_most_awp;
        }

        public String getIs_most_assist() {
            return is_most_assist;
        }

        public String getIs_most_end() {
            return is_most_end;
        }

        public String getIs_most_1v2() {
            return is_most_1v2;
        }

        public String getPer_headshot() {
            return per_headshot;
        }

        public String getOrigin_elo() {
            return origin_elo;
        }

        public String getChange_elo() {
            return change_elo;
        }

        public String getDateline() {
            return dateline;
        }

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getUid() {
            return uid;
        }

        public String getHandle() {
            return handle;
        }

        public String getPunishment() {
            return punishment;
        }

        public String getIs_mvp() {
            return is_mvp;
        }

        public String getTeam_kill() {
            return team_kill;
        }

        /**
         * Returns a primitive, so an unset rating reads as 0.0 rather than null.
         */
        public double getRating() {
            return rating;
        }

        public String getPlacement() {
            return placement;
        }

        /**
         * Returns an Object whose type the caller must check before use.
         */
        public Object getExperience() {
            return experience;
        }

        public String getIs_highlight() {
            return is_highlight;
        }

        /**
         * May return null; check it before reading the nested profile or level.
         */
        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * Setters store arguments directly with no validation.
         */
        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public void setMatch_type(String match_type) {
            this.match_type = match_type;
        }

        public void setMatch_team_id(String match_team_id) {
            this.match_team_id = match_team_id;
        }

        public void setLevel_url(String level_url) {
            this.level_url = level_url;
        }

        public void setGame_type(String game_type) {
            this.game_type = game_type;
        }

        public void setMap(String map) {
            this.map = map;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setRound_total(String round_total) {
            this.round_total = round_total;
        }

        public void setKill(String kill) {
            this.kill = kill;
        }

        public void setKill_5(String kill_5) {
            this.kill_5 = kill_5;
        }

        public void setKill_4(String kill_4) {
            this.kill_4 = kill_4;
        }

        public void setKill_3(String kill_3) {
            this.kill_3 = kill_3;
        }

        public void setKill_2(String kill_2) {
            this.kill_2 = kill_2;
        }

        public void setKill_1(String kill_1) {
            this.kill_1 = kill_1;
        }

        public void setAssist(String assist) {
            this.assist = assist;
        }

        public void setDeath(String death) {
            this.death = death;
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

        public void setPlanted_bomb(String planted_bomb) {
            this.planted_bomb = planted_bomb;
        }

        public void setDefused_bomb(String defused_bomb) {
            this.defused_bomb = defused_bomb;
        }

        public void setExplode_bomb(String explode_bomb) {
            this.explode_bomb = explode_bomb;
        }

        public void setHeadshot(String headshot) {
            this.headshot = headshot;
        }

        public void setAdr(String adr) {
            this.adr = adr;
        }

        public void setRws(String rws) {
            this.rws = rws;
        }

        public void setFlash_enemy(String flash_enemy) {
            this.flash_enemy = flash_enemy;
        }

        public void setFlash_team(String flash_team) {
            this.flash_team = flash_team;
        }

        public void setJump_total(String jump_total) {
            this.jump_total = jump_total;
        }

        public void setHold_total(String hold_total) {
            this.hold_total = hold_total;
        }

        public void setIs_win(String is_win) {
            this.is_win = is_win;
        }

        public void setIs_most_headshot(String is_most_headshot) {
            this.is_most_headshot = is_most_headshot;
        }

        public void setIs_most_first_kill(String is_most_first_kill) {
            this.is_most_first_kill = is_most_first_kill;
        }

        public void setIs_most_jump(String is_most_jump) {
            this.is_most_jump = is_most_jump;
        }

        public void setIs_most_awp(String is_most_awp) {
            this.is_most_awp = is_most_awp;
        }

        public void setIs_most_assist(String is_most_assist) {
            this.is_most_assist = is_most_assist;
        }

        public void setIs_most_end(String is_most_end) {
            this.is_most_end = is_most_end;
        }

        public void setIs_most_1v2(String is_most_1v2) {
            this.is_most_1v2 = is_most_1v2;
        }

        public void setPer_headshot(String per_headshot) {
            this.per_headshot = per_headshot;
        }

        public void setOrigin_elo(String origin_elo) {
            this.origin_elo = origin_elo;
        }

        public void setChange_elo(String change_elo) {
            this.change_elo = change_elo;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setHandle(String handle) {
            this.handle = handle;
        }

        public void setPunishment(String punishment) {
            this.punishment = punishment;
        }

        public void setIs_mvp(String is_mvp) {
            this.is_mvp = is_mvp;
        }

        public void setTeam_kill(String team_kill) {
            this.team_kill = team_kill;
        }

        /**
         * Any double is accepted, including NaN and negatives.
         */
        public void setRating(double rating) {
            this.rating = rating;
        }

        public void setPlacement(String placement) {
            this.placement = placement;
        }

        /**
         * Accepts any object, or null.
         */
        public void setExperience(Object experience) {
            this.experience = experience;
        }

        public void setIs_highlight(String is_highlight) {
            this.is_highlight = is_highlight;
        }

        /**
         * Stores the profile by reference, so later edits to that object show through this row.
         */
        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Profile of one player, nested in a match row. Three int fields, account_status,
         * anticheat_status and login_banned_time, read 0 when never set, badge_id and experience
         * are typed only as Object, and level nests four doubles; all other fields are text.
         */
        public static class UserInfoBean {

            /**
             * Identity and locale fields, all text with no format enforced.
             */
            public String uid;
            public String domain;
            public String gender;
            public String birthday;
            public String title_id;
            public String credit2;
            public String language;
            public String city_id;
            public String region_id;
            public String country_id;
            /**
             * Status and report fields are plain strings.
             */
            public String advanced_identity_status;
            public String report_category_1;
            public String report_category_2;
            /**
             * vip_expire is text of unspecified format.
             */
            public String vip_level;
            public String vip_expire;
            /**
             * avatar_url and username repeat fields found elsewhere in this tree; these copies are
             * independent.
             */
            public String avatar_url;
            public String username;
            /**
             * Both are typed only as Object; check the runtime type before casting.
             */
            public Object badge_id;
            public Object experience;
            /**
             * int fields: 0 is both the default and a possible stored value.
             */
            public int account_status;
            /**
             * Held as text rather than as a long.
             */
            public String steamid_64;
            /**
             * Nested level values; null until set.
             */
            public LevelBean level;
            public int anticheat_status;
            public int login_banned_time;
            /**
             * placement and certify_status are text.
             */
            public String placement;
            public String certify_status;

            /**
             * Getters return stored values; text may be null.
             */
            public String getUid() {
                return uid;
            }

            public String getDomain() {
                return domain;
            }

            public String getGender() {
                return gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getTitle_id() {
                return title_id;
            }

            public String getCredit2() {
                return credit2;
            }

            public String getLanguage() {
                return language;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getRegion_id() {
                return region_id;
            }

            public String getCountry_id() {
                return country_id;
            }

            public String getAdvanced_identity_status() {
                return advanced_identity_status;
            }

            public String getReport_category_1() {
                return report_category_1;
            }

            public String getReport_category_2() {
                return report_category_2;
            }

            public String getVip_level() {
                return vip_level;
            }

            public String getVip_expire() {
                return vip_expire;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getUsername() {
                return username;
            }

            /**
             * Returns an Object of whatever type was assigned.
             */
            public Object getBadge_id() {
                return badge_id;
            }

            public Object getExperience() {
                return experience;
            }

            /**
             * Returns 0 when the field was never set.
             */
            public int getAccount_status() {
                return account_status;
            }

            public String getSteamid_64() {
                return steamid_64;
            }

            /**
             * May return null.
             */
            public LevelBean getLevel() {
                return level;
            }

            public int getAnticheat_status() {
                return anticheat_status;
            }

            /**
             * A primitive int; never null.
             */
            public int getLogin_banned_time() {
                return login_banned_time;
            }

            public String getPlacement() {
                return placement;
            }

            public String getCertify_status() {
                return certify_status;
            }

            /**
             * Setters assign directly without checks.
             */
            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setTitle_id(String title_id) {
                this.title_id = title_id;
            }

            public void setCredit2(String credit2) {
                this.credit2 = credit2;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            public void setCountry_id(String country_id) {
                this.country_id = country_id;
            }

            public void setAdvanced_identity_status(String advanced_identity_status) {
                this.advanced_identity_status = advanced_identity_status;
            }

            public void setReport_category_1(String report_category_1) {
                this.report_category_1 = report_category_1;
            }

            public void setReport_category_2(String report_category_2) {
                this.report_category_2 = report_category_2;
            }

            public void setVip_level(String vip_level) {
                this.vip_level = vip_level;
            }

            public void setVip_expire(String vip_expire) {
                this.vip_expire = vip_expire;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            /**
             * Accepts any object, or null.
             */
            public void setBadge_id(Object badge_id) {
                this.badge_id = badge_id;
            }

            public void setExperience(Object experience) {
                this.experience = experience;
            }

            public void setAccount_status(int account_status) {
                this.account_status = account_status;
            }

            public void setSteamid_64(String steamid_64) {
                this.steamid_64 = steamid_64;
            }

            /**
             * Stores the LevelBean by reference.
             */
            public void setLevel(LevelBean level) {
                this.level = level;
            }

            public void setAnticheat_status(int anticheat_status) {
                this.anticheat_status = anticheat_status;
            }

            /**
             * Any int is accepted; no range is enforced.
             */
            public void setLogin_banned_time(int login_banned_time) {
                this.login_banned_time = login_banned_time;
            }

            public void setPlacement(String placement) {
                this.placement = placement;
            }

            public void setCertify_status(String certify_status) {
                this.certify_status = certify_status;
            }

            /**
             * Four doubles, each 0.0 when never set. name is a number here, not text.
             */
            public static class LevelBean {

                /**
                 * A double, not a String, despite its name.
                 */
                public double name;
                public double up;
                public double p1;
                public double p2;

                /**
                 * Returns the double; callers wanting text must format it themselves.
                 */
                public double getName() {
                    return name;
                }

                public double getUp() {
                    return up;
                }

                public double getP1() {
                    return p1;
                }

                public double getP2() {
                    return p2;
                }

                /**
                 * Takes a double; any value is accepted.
                 */
                public void setName(double name) {
                    this.name = name;
                }

                public void setUp(double up) {
                    this.up = up;
                }

                public void setP1(double p1) {
                    this.p1 = p1;
                }

                public void setP2(double p2) {
                    this.p2 = p2;
                }
            }
        }
    }
}
