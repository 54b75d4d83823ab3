/*
 * Holds one session's detail as a tree of plain mutable objects. The outer class carries session,
 * event, score, like and team fields, plus lists of pick entries, map rows, match history, live
 * links and review links. Nested static classes model each branch. No method computes anything:
 * every getter returns its field and every setter assigns it, and all fields are also public, so
 * reading or writing a field directly has the same effect as its accessor. Setters keep the passed
 * reference rather than a copy. Many nested classes repeat one member shape under different names,
 * and inner declarations shadow outer ones with the same simple name, so a field's type depends on
 * where it is declared.
 */
package com.ixvolio.commonlibrary.componentBean.matchBean;

import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree, with only the implicit no-argument constructor. A new instance starts with
 * every reference field null, session_status at 0 and both like flags false until something
 * assigns them. The class declares no equals or hashCode, so two beans with identical contents
 * still compare unequal unless they are the same object. Because fields are public and named in
 * snake_case, any code that reads or fills them by name, directly or by reflection, depends on
 * those exact spellings.
 */
public class CourseDetailBean {

    /**
     * Ids and times are plain strings with no format check, so empty or malformed text is stored
     * as given. A reader that needs a number or date must parse it, and parsing fails on null or
     * non-numeric text.
     */
    public String session_id;
    public String session_start_time;
    public String session_end_time;
    public String event_id;
    public String event_name;
    public String section_name;
    public String event_type;
    /**
     * A plain int, so an unset status reads as 0 and cannot be told apart from a status explicitly
     * set to 0.
     */
    public int session_status;
    public String format;
    /**
     * The two flags are independent: nothing here keeps them exclusive, so both can be true at
     * once. Their getters use the JavaBeans is-prefix form on boolean fields, so introspection
     * reports the properties as is_dislikes and is_likes.
     */
    public boolean is_dislikes;
    public boolean is_likes;
    /**
     * The counts are stored as strings, unlike the flags above, so arithmetic needs parsing first.
     * For example, Integer.parseInt("12") + 1 gives 13, while parsing null or "" throws
     * NumberFormatException.
     */
    public String session_likes;
    public String session_dislikes;
    /**
     * The score is a string like the counts, so comparing the two teams' scores numerically means
     * parsing both.
     */
    public String team1_score;
    /**
     * Team 1 and team 2 head-to-head blocks use two separate classes, Team1PkRecordBean and
     * Team2PkRecordBean, with identical members. An object of one cannot be assigned to the
     * other's field without copying member by member.
     */
    public Team1PkRecordBean team1_pk_record;
    public Team1InfoBean team1_info;
    /**
     * Wildcard lists hand back elements only as Object, and nothing but null can be added through
     * this reference. A reader that knows the element type must cast, and a wrong cast throws
     * ClassCastException at the point of use.
     */
    public List<?> team1_player_info;
    public String team2_score;
    /**
     * Team 2's info reuses Team1InfoBean, so both sides share one class and an object taken from
     * team1_info can be stored here directly.
     */
    public Team1InfoBean team2_info;
    public Team2PkRecordBean team2_pk_record;
    public List<?> team2_player_info;
    /**
     * Entry to the ListBean subtree, which holds report text, event sections, analysis and live
     * data. ListBean's own live field resolves to ListBean.LiveBean, not to LiveBeanX used by this
     * class's live list.
     */
    public ListBean list;
    /**
     * This resolves to the top-level PkRecordBean, whose list member is an untyped Object. The
     * analysis subtree declares a separate PkRecordBean whose list is a typed List, and the two
     * are not assignable to each other.
     */
    public PkRecordBean pk_record;
    public List<?> comment_team_data;
    /**
     * Pick entries typed as top-level BPBean. ListBean.LiveBean carries a parallel bp_list of
     * BpListBean, which has the same members but is a different type.
     */
    public List<BPBean> bp_list;
    /**
     * Resolves to the top-level MatchListBean. Its twin nested in ListBean.LiveBean has the same
     * members, but elements cannot move between the two lists without conversion.
     */
    public List<MatchListBean> match_list;
    /**
     * map_played and bp_special_list share BpSpecialBean as their element type, so one element
     * class serves both lists. Each element nests its own map_played list of per-team counts.
     */
    public List<BpSpecialBean> map_played;
    /**
     * Per-map history entries, each a MatchesHistoryBean with side scores, half breakdowns and
     * per-player stat rows.
     */
    public List<MatchesHistoryBean> matches_history;
    public List<BpSpecialBean> bp_special_list;
    /**
     * live and review share LiveBeanX as their element type, so an entry can be moved from one
     * list to the other as is.
     */
    public List<LiveBeanX> live;
    public List<LiveBeanX> review;
    /**
     * The type comes from the imported MqttSessionBean. This class only stores and returns the
     * reference and never reads into it.
     */
    public MqttSessionBean.DataBean matches_constantly;
    public String time;

    /**
     * Getters return the stored reference itself, not a copy. Edits made through a returned list
     * show up in this bean and in every other holder of that same list.
     */
    public List<BPBean> getBp_list() {
        return bp_list;
    }

    public List<BpSpecialBean> getBp_special_list() {
        return bp_special_list;
    }

    public List<?> getComment_team_data() {
        return comment_team_data;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_type() {
        return event_type;
    }

    public String getFormat() {
        return format;
    }

    public ListBean getList() {
        return list;
    }

    public List<LiveBeanX> getLive() {
        return live;
    }

    public List<BpSpecialBean> getMap_played() {
        return map_played;
    }

    public List<MatchListBean> getMatch_list() {
        return match_list;
    }

    public MqttSessionBean.DataBean getMatches_constantly() {
        return matches_constantly;
    }

    public List<MatchesHistoryBean> getMatches_history() {
        return matches_history;
    }

    public PkRecordBean getPk_record() {
        return pk_record;
    }

    public List<LiveBeanX> getReview() {
        return review;
    }

    public String getSection_name() {
        return section_name;
    }

    public String getSession_dislikes() {
        return session_dislikes;
    }

    public String getSession_end_time() {
        return session_end_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSession_likes() {
        return session_likes;
    }

    public String getSession_start_time() {
        return session_start_time;
    }

    /**
     * Returns 0 for a bean whose status was never set.
     */
    public int getSession_status() {
        return session_status;
    }

    public Team1InfoBean getTeam1_info() {
        return team1_info;
    }

    public Team1PkRecordBean getTeam1_pk_record() {
        return team1_pk_record;
    }

    public List<?> getTeam1_player_info() {
        return team1_player_info;
    }

    public String getTeam1_score() {
        return team1_score;
    }

    public Team1InfoBean getTeam2_info() {
        return team2_info;
    }

    public Team2PkRecordBean getTeam2_pk_record() {
        return team2_pk_record;
    }

    public List<?> getTeam2_player_info() {
        return team2_player_info;
    }

    public String getTeam2_score() {
        return team2_score;
    }

    public String getTime() {
        return time;
    }

    /**
     * For a bean whose flag was never set, this returns false.
     */
    public boolean isIs_dislikes() {
        return is_dislikes;
    }

    public boolean isIs_likes() {
        return is_likes;
    }

    /**
     * Setters assign the argument directly, with no null check and no copy. Passing null clears
     * the field, and later edits to the passed list are visible through the getter.
     */
    public void setBp_list(List<BPBean> bp_list) {
        this.bp_list = bp_list;
    }

    public void setBp_special_list(List<BpSpecialBean> bp_special_list) {
        this.bp_special_list = bp_special_list;
    }

    /**
     * Accepts a list of any element type, because the field is List<?>. After this call the
     * element type is no longer known to this class.
     */
    public void setComment_team_data(List<?> comment_team_data) {
        this.comment_team_data = comment_team_data;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setIs_dislikes(boolean is_dislikes) {
        this.is_dislikes = is_dislikes;
    }

    public void setIs_likes(boolean is_likes) {
        this.is_likes = is_likes;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public void setLive(List<LiveBeanX> live) {
        this.live = live;
    }

    public void setMap_played(List<BpSpecialBean> map_played) {
        this.map_played = map_played;
    }

    public void setMatch_list(List<MatchListBean> match_list) {
        this.match_list = match_list;
    }

    public void setMatches_constantly(MqttSessionBean.DataBean matches_constantly) {
        this.matches_constantly = matches_constantly;
    }

    public void setMatches_history(List<MatchesHistoryBean> matches_history) {
        this.matches_history = matches_history;
    }

    public void setPk_record(PkRecordBean pk_record) {
        this.pk_record = pk_record;
    }

    public void setReview(List<LiveBeanX> review) {
        this.review = review;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setSession_dislikes(String session_dislikes) {
        this.session_dislikes = session_dislikes;
    }

    public void setSession_end_time(String session_end_time) {
        this.session_end_time = session_end_time;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSession_likes(String session_likes) {
        this.session_likes = session_likes;
    }

    public void setSession_start_time(String session_start_time) {
        this.session_start_time = session_start_time;
    }

    /**
     * Any int is accepted, including negatives; nothing limits the range.
     */
    public void setSession_status(int session_status) {
        this.session_status = session_status;
    }

    public void setTeam1_info(Team1InfoBean team1_info) {
        this.team1_info = team1_info;
    }

    public void setTeam1_pk_record(Team1PkRecordBean team1_pk_record) {
        this.team1_pk_record = team1_pk_record;
    }

    public void setTeam1_player_info(List<?> team1_player_info) {
        this.team1_player_info = team1_player_info;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    /**
     * Takes Team1InfoBean because team2_info shares that class with team1_info.
     */
    public void setTeam2_info(Team1InfoBean team2_info) {
        this.team2_info = team2_info;
    }

    /**
     * Takes only Team2PkRecordBean. A Team1PkRecordBean with the same data must be rebuilt as this
     * type before it can be stored here.
     */
    public void setTeam2_pk_record(Team2PkRecordBean team2_pk_record) {
        this.team2_pk_record = team2_pk_record;
    }

    public void setTeam2_player_info(List<?> team2_player_info) {
        this.team2_player_info = team2_player_info;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Team 1's head-to-head block: a win, lose and draw tally, the team identity, and a list
     * member typed Object. Because list is Object, any value, a list or otherwise, can be stored,
     * and a reader must check its runtime type before casting.
     */
    public static class Team1PkRecordBean {

        /**
         * Untyped, so a typical read is "if (list instanceof List) { ... }" before use.
         */
        public Object list;
        public RecordBeanX record;
        public TeamBean team;

        public Object getList() {
            return list;
        }

        public RecordBeanX getRecord() {
            return record;
        }

        public TeamBean getTeam() {
            return team;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setRecord(RecordBeanX record) {
            this.record = record;
        }

        public void setTeam(TeamBean team) {
            this.team = team;
        }

        /**
         * The counts default to 0 when unset. Nothing enforces non-negative values or keeps a
         * total, so a caller that wants games played adds them, e.g. 3 wins, 1 loss and 0 draws
         * gives 4.
         */
        public static class RecordBeanX {

            public int win_num;
            public int lose_num;
            public int draw_num;

            public int getWin_num() {
                return win_num;
            }

            public int getLose_num() {
                return lose_num;
            }

            public int getDraw_num() {
                return draw_num;
            }

            public void setWin_num(int win_num) {
                this.win_num = win_num;
            }

            public void setLose_num(int lose_num) {
                this.lose_num = lose_num;
            }

            public void setDraw_num(int draw_num) {
                this.draw_num = draw_num;
            }
        }

        /**
         * Team identity with five string members, the same as Team1InfoBean minus hltv_teamid. It
         * is a distinct class, so it is not assignable to Team1InfoBean or to TeamBeanX.
         */
        public static class TeamBean {

            public String team_id;
            public String team_name;
            public String team_tag;
            public String team_logo;
            public String team_country_id;

            public String getTeam_id() {
                return team_id;
            }

            public String getTeam_name() {
                return team_name;
            }

            public String getTeam_tag() {
                return team_tag;
            }

            public String getTeam_logo() {
                return team_logo;
            }

            public String getTeam_country_id() {
                return team_country_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            public void setTeam_tag(String team_tag) {
                this.team_tag = team_tag;
            }

            public void setTeam_logo(String team_logo) {
                this.team_logo = team_logo;
            }

            public void setTeam_country_id(String team_country_id) {
                this.team_country_id = team_country_id;
            }
        }
    }

    /**
     * Shared by team1_info and team2_info on the root. It has one member more than the TeamBean
     * classes: hltv_teamid.
     */
    public static class Team1InfoBean {

        public String team_id;
        public String team_name;
        public String team_tag;
        public String team_logo;
        public String team_country_id;

        /**
         * A separate string id kept alongside team_id; the class does not relate the two.
         */
        public String hltv_teamid;

        /**
         * The accessors for hltv_teamid sit before the others, but member order has no effect on
         * behaviour.
         */
        public String getHltv_teamid() {
            return hltv_teamid;
        }

        public void setHltv_teamid(String hltv_teamid) {
            this.hltv_teamid = hltv_teamid;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getTeam_tag() {
            return team_tag;
        }

        public String getTeam_logo() {
            return team_logo;
        }

        public String getTeam_country_id() {
            return team_country_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public void setTeam_tag(String team_tag) {
            this.team_tag = team_tag;
        }

        public void setTeam_logo(String team_logo) {
            this.team_logo = team_logo;
        }

        public void setTeam_country_id(String team_country_id) {
            this.team_country_id = team_country_id;
        }
    }

    /**
     * Team 2's head-to-head block, the same shape as Team1PkRecordBean. Its record and team
     * members use their own classes, RecordBeanXX and TeamBeanX.
     */
    public static class Team2PkRecordBean {

        /**
         * Untyped like its team 1 twin, so the same runtime type check applies before casting.
         */
        public Object list;
        public RecordBeanXX record;
        public TeamBeanX team;

        public Object getList() {
            return list;
        }

        public RecordBeanXX getRecord() {
            return record;
        }

        public TeamBeanX getTeam() {
            return team;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setRecord(RecordBeanXX record) {
            this.record = record;
        }

        public void setTeam(TeamBeanX team) {
            this.team = team;
        }

        /**
         * Win, lose and draw counts for team 2, each defaulting to 0. This mirrors RecordBeanX,
         * but the two classes are separate types.
         */
        public static class RecordBeanXX {

            public int win_num;
            public int lose_num;
            public int draw_num;

            public int getWin_num() {
                return win_num;
            }

            public int getLose_num() {
                return lose_num;
            }

            public int getDraw_num() {
                return draw_num;
            }

            public void setWin_num(int win_num) {
                this.win_num = win_num;
            }

            public void setLose_num(int lose_num) {
                this.lose_num = lose_num;
            }

            public void setDraw_num(int draw_num) {
                this.draw_num = draw_num;
            }
        }

        /**
         * Team 2 identity, with the same members as TeamBean in the team 1 block but a different
         * type.
         */
        public static class TeamBeanX {

            public String team_id;
            public String team_name;
            public String team_tag;
            public String team_logo;
            public String team_country_id;

            public String getTeam_id() {
                return team_id;
            }

            public String getTeam_name() {
                return team_name;
            }

            public String getTeam_tag() {
                return team_tag;
            }

            public String getTeam_logo() {
                return team_logo;
            }

            public String getTeam_country_id() {
                return team_country_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            public void setTeam_tag(String team_tag) {
                this.team_tag = team_tag;
            }

            public void setTeam_logo(String team_logo) {
                this.team_logo = team_logo;
            }

            public void setTeam_country_id(String team_country_id) {
                this.team_country_id = team_country_id;
            }
        }
    }

    /**
     * Head-to-head summary for both teams together: one record holding a win count per team plus a
     * shared draw count, a list of teams, and a list member typed Object.
     */
    public static class PkRecordBean {

        public RecordBean record;
        /**
         * Untyped here, in contrast to AnalysisBean.PkRecordBean, where the matching member is
         * List<ListXBean>.
         */
        public Object list;
        /**
         * Nothing here ties the order of this list to the team1 and team2 counts in record. A
         * reader that pairs them by index relies on the order the data arrived in.
         */
        public List<TeamsBean> teams;

        public RecordBean getRecord() {
            return record;
        }

        public Object getList() {
            return list;
        }

        public List<TeamsBean> getTeams() {
            return teams;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setTeams(List<TeamsBean> teams) {
            this.teams = teams;
        }

        /**
         * Counts are per team plus one shared draw count, rather than win, lose and draw from one
         * side. For example, 2, 1 and 1 record two wins for team 1, one for team 2 and one draw;
         * summing the three gives 4.
         */
        public static class RecordBean {

            public int team1_win_num;
            public int team2_win_num;
            public int team_draw_num;

            public int getTeam1_win_num() {
                return team1_win_num;
            }

            public int getTeam2_win_num() {
                return team2_win_num;
            }

            public int getTeam_draw_num() {
                return team_draw_num;
            }

            public void setTeam1_win_num(int team1_win_num) {
                this.team1_win_num = team1_win_num;
            }

            public void setTeam2_win_num(int team2_win_num) {
                this.team2_win_num = team2_win_num;
            }

            public void setTeam_draw_num(int team_draw_num) {
                this.team_draw_num = team_draw_num;
            }
        }

        /**
         * Team identity element of the teams list, with the same five string members as the other
         * team classes but its own type.
         */
        public static class TeamsBean {

            public String team_id;
            public String team_name;
            public String team_tag;
            public String team_logo;
            public String team_country_id;

            public String getTeam_id() {
                return team_id;
            }

            public String getTeam_name() {
                return team_name;
            }

            public String getTeam_tag() {
                return team_tag;
            }

            public String getTeam_logo() {
                return team_logo;
            }

            public String getTeam_country_id() {
                return team_country_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            public void setTeam_tag(String team_tag) {
                this.team_tag = team_tag;
            }

            public void setTeam_logo(String team_logo) {
                this.team_logo = team_logo;
            }

            public void setTeam_country_id(String team_country_id) {
                this.team_country_id = team_country_id;
            }
        }
    }

    /**
     * Groups a report title and body, the event structure, an untyped bets value, the analysis
     * block and a live block. Its live field resolves to the nested ListBean.LiveBean, not to the
     * root's LiveBeanX.
     */
    public static class ListBean {

        public String report_title;
        public String report;
        public EventBean event;
        /**
         * Untyped, so it accepts any value, and readers must check its runtime type before
         * casting.
         */
        public Object bets;
        public AnalysisBean analysis;
        /**
         * The nested LiveBean declared below, which holds lists of picks, map rows and player
         * data, not link entries.
         */
        public LiveBean live;

        public String getReport_title() {
            return report_title;
        }

        public String getReport() {
            return report;
        }

        public EventBean getEvent() {
            return event;
        }

        public Object getBets() {
            return bets;
        }

        public AnalysisBean getAnalysis() {
            return analysis;
        }

        public LiveBean getLive() {
            return live;
        }

        public void setReport_title(String report_title) {
            this.report_title = report_title;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public void setEvent(EventBean event) {
            this.event = event;
        }

        public void setBets(Object bets) {
            this.bets = bets;
        }

        public void setAnalysis(AnalysisBean analysis) {
            this.analysis = analysis;
        }

        public void setLive(LiveBean live) {
            this.live = live;
        }

        /**
         * Event structure: a web URL string, a session info header, the list of sections, and an
         * untyped bp_list. This bp_list is unrelated in type to the root's List<BPBean> bp_list.
         */
        public static class EventBean {

            public String section_web_url;
            public SessionInfoBean session_info;
            public List<SectionListBean> section_list;
            /**
             * An Object field, so unlike the typed bp_list on the root it can hold any shape.
             */
            public Object bp_list;

            public String getSection_web_url() {
                return section_web_url;
            }

            public void setSection_web_url(String section_web_url) {
                this.section_web_url = section_web_url;
            }

            public SessionInfoBean getSession_info() {
                return session_info;
            }

            public List<SectionListBean> getSection_list() {
                return section_list;
            }

            public Object getBp_list() {
                return bp_list;
            }

            public void setSession_info(SessionInfoBean session_info) {
                this.session_info = session_info;
            }

            public void setSection_list(List<SectionListBean> section_list) {
                this.section_list = section_list;
            }

            public void setBp_list(Object bp_list) {
                this.bp_list = bp_list;
            }

            /**
             * Header naming the event with an id, a name and an alias, all strings.
             */
            public static class SessionInfoBean {

                public String event_id;
                public String event_name;
                public String event_alias;

                public String getEvent_id() {
                    return event_id;
                }

                public String getEvent_name() {
                    return event_name;
                }

                public String getEvent_alias() {
                    return event_alias;
                }

                public void setEvent_id(String event_id) {
                    this.event_id = event_id;
                }

                public void setEvent_name(String event_name) {
                    this.event_name = event_name;
                }

                public void setEvent_alias(String event_alias) {
                    this.event_alias = event_alias;
                }
            }

            /**
             * One section: a name, a description, an int status that defaults to 0, and two lists,
             * plan entries and record entries. Either list is null until set, so readers check
             * before iterating.
             */
            public static class SectionListBean {

                public String name;
                public String desc;
                public int status;
                /**
                 * Elements are EventPlanListBean, each carrying group fields and one
                 * SessionListBean.
                 */
                public List<EventPlanListBean> event_plan_list;
                /**
                 * Elements are EventRecordListBean, each carrying group fields and a team list.
                 */
                public List<EventRecordListBean> event_record_list;

                public String getName() {
                    return name;
                }

                public String getDesc() {
                    return desc;
                }

                public int getStatus() {
                    return status;
                }

                public List<EventPlanListBean> getEvent_plan_list() {
                    return event_plan_list;
                }

                public List<EventRecordListBean> getEvent_record_list() {
                    return event_record_list;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setEvent_plan_list(List<EventPlanListBean> event_plan_list) {
                    this.event_plan_list = event_plan_list;
                }

                public void setEvent_record_list(List<EventRecordListBean> event_record_list) {
                    this.event_record_list = event_record_list;
                }

                /**
                 * One plan entry for a group: group id and name, an against_plan_type string, and
                 * a single SessionListBean with fixed slots, not a list.
                 */
                public static class EventPlanListBean {

                    public SessionListBean session_list;
                    public String group_id;
                    public String group_name;
                    public String against_plan_type;

                    public SessionListBean getSession_list() {
                        return session_list;
                    }

                    public String getGroup_id() {
                        return group_id;
                    }

                    public String getGroup_name() {
                        return group_name;
                    }

                    public String getAgainst_plan_type() {
                        return against_plan_type;
                    }

                    public void setSession_list(SessionListBean session_list) {
                        this.session_list = session_list;
                    }

                    public void setGroup_id(String group_id) {
                        this.group_id = group_id;
                    }

                    public void setGroup_name(String group_name) {
                        this.group_name = group_name;
                    }

                    public void setAgainst_plan_type(String against_plan_type) {
                        this.against_plan_type = against_plan_type;
                    }

                    /**
                     * Holds up to five fixed slots, m1 to m5, each a separate class with the same
                     * members. Because the slot types differ, an object cannot move from one slot
                     * to another, and code that walks all slots must read each field by name
                     * instead of looping over a common type. A slot that was never set stays null.
                     */
                    public static class SessionListBean {

                        /**
                         * Each slot's getter returns its own class, so handling five slots means
                         * five similar code paths.
                         */
                        public M1Bean m1;
                        public M2Bean m2;
                        public M3Bean m3;
                        public M4Bean m4;
                        public M5Bean m5;

                        public M1Bean getM1() {
                            return m1;
                        }

                        public M2Bean getM2() {
                            return m2;
                        }

                        public M3Bean getM3() {
                            return m3;
                        }

                        public M4Bean getM4() {
                            return m4;
                        }

                        public M5Bean getM5() {
                            return m5;
                        }

                        public void setM1(M1Bean m1) {
                            this.m1 = m1;
                        }

                        public void setM2(M2Bean m2) {
                            this.m2 = m2;
                        }

                        public void setM3(M3Bean m3) {
                            this.m3 = m3;
                        }

                        public void setM4(M4Bean m4) {
                            this.m4 = m4;
                        }

                        public void setM5(M5Bean m5) {
                            this.m5 = m5;
                        }

                        /**
                         * Slot m1's session entry: ids, times, a name, an int status, two team
                         * infos, string scores and an untyped titbits value.
                         */
                        public static class M1Bean {

                            public String session_id;
                            public String session_start_time;
                            public String session_end_time;
                            public String session_name;
                            /**
                             * Defaults to 0 when unset, like every int status in this file.
                             */
                            public int session_status;
                            public Team1InfoBeanX team1_info;
                            public Team2InfoBeanX team2_info;
                            public String team1_score;
                            public String team2_score;
                            /**
                             * Untyped, so readers check its runtime type before casting.
                             */
                            public Object titbits;

                            public String getSession_id() {
                                return session_id;
                            }

                            public String getSession_start_time() {
                                return session_start_time;
                            }

                            public String getSession_end_time() {
                                return session_end_time;
                            }

                            public String getSession_name() {
                                return session_name;
                            }

                            public int getSession_status() {
                                return session_status;
                            }

                            public Team1InfoBeanX getTeam1_info() {
                                return team1_info;
                            }

                            public Team2InfoBeanX getTeam2_info() {
                                return team2_info;
                            }

                            public String getTeam1_score() {
                                return team1_score;
                            }

                            public String getTeam2_score() {
                                return team2_score;
                            }

                            public Object getTitbits() {
                                return titbits;
                            }

                            public void setSession_id(String session_id) {
                                this.session_id = session_id;
                            }

                            public void setSession_start_time(String session_start_time) {
                                this.session_start_time = session_start_time;
                            }

                            public void setSession_end_time(String session_end_time) {
                                this.session_end_time = session_end_time;
                            }

                            public void setSession_name(String session_name) {
                                this.session_name = session_name;
                            }

                            public void setSession_status(int session_status) {
                                this.session_status = session_status;
                            }

                            public void setTeam1_info(Team1InfoBeanX team1_info) {
                                this.team1_info = team1_info;
                            }

                            public void setTeam2_info(Team2InfoBeanX team2_info) {
                                this.team2_info = team2_info;
                            }

                            public void setTeam1_score(String team1_score) {
                                this.team1_score = team1_score;
                            }

                            public void setTeam2_score(String team2_score) {
                                this.team2_score = team2_score;
                            }

                            public void setTitbits(Object titbits) {
                                this.titbits = titbits;
                            }

                            /**
                             * Team identity for m1's team 1. Unlike Team1InfoBean it has no
                             * team_name member, only id, tag, logo and country id.
                             */
                            public static class Team1InfoBeanX {

                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }

                            /**
                             * Same members as Team1InfoBeanX but a distinct type, so a team 1
                             * value cannot be stored in team2_info.
                             */
                            public static class Team2InfoBeanX {

                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }
                        }

                        /**
                         * Slot m2's entry, with M1Bean's shape and its own team info classes
                         * suffixed XX.
                         */
                        public static class M2Bean {

                            public String session_id;
                            public String session_start_time;
                            public String session_end_time;
                            public String session_name;
                            public int session_status;
                            public Team1InfoBeanXX team1_info;
                            public Team2InfoBeanXX team2_info;
                            public String team1_score;
                            public String team2_score;
                            /**
                             * Untyped like titbits in every other slot class.
                             */
                            public Object titbits;

                            public String getSession_id() {
                                return session_id;
                            }

                            public String getSession_start_time() {
                                return session_start_time;
                            }

                            public String getSession_end_time() {
                                return session_end_time;
                            }

                            public String getSession_name() {
                                return session_name;
                            }

                            public int getSession_status() {
                                return session_status;
                            }

                            public Team1InfoBeanXX getTeam1_info() {
                                return team1_info;
                            }

                            public Team2InfoBeanXX getTeam2_info() {
                                return team2_info;
                            }

                            public String getTeam1_score() {
                                return team1_score;
                            }

                            public String getTeam2_score() {
                                return team2_score;
                            }

                            public Object getTitbits() {
                                return titbits;
                            }

                            public void setSession_id(String session_id) {
                                this.session_id = session_id;
                            }

                            public void setSession_start_time(String session_start_time) {
                                this.session_start_time = session_start_time;
                            }

                            public void setSession_end_time(String session_end_time) {
                                this.session_end_time = session_end_time;
                            }

                            public void setSession_name(String session_name) {
                                this.session_name = session_name;
                            }

                            public void setSession_status(int session_status) {
                                this.session_status = session_status;
                            }

                            public void setTeam1_info(Team1InfoBeanXX team1_info) {
                                this.team1_info = team1_info;
                            }

                            public void setTeam2_info(Team2InfoBeanXX team2_info) {
                                this.team2_info = team2_info;
                            }

                            public void setTeam1_score(String team1_score) {
                                this.team1_score = team1_score;
                            }

                            public void setTeam2_score(String team2_score) {
                                this.team2_score = team2_score;
                            }

                            public void setTitbits(Object titbits) {
                                this.titbits = titbits;
                            }

                            /**
                             * m2's team 1 identity: four strings and no team_name.
                             */
                            public static class Team1InfoBeanXX {

                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }

                            /**
                             * m2's team 2 identity, the same members as Team1InfoBeanXX in a
                             * separate type.
                             */
                            public static class Team2InfoBeanXX {

                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }
                        }

                        /**
                         * Slot m3's entry; its team info classes are suffixed XXX.
                         */
                        public static class M3Bean {

                            public String session_id;
                            public String session_start_time;
                            public String session_end_time;
                            public String session_name;
                            public int session_status;
                            public Team1InfoBeanXXX team1_info;
                            public Team2InfoBeanXXX team2_info;
                            public String team1_score;
                            public String team2_score;
                            public Object titbits;

                            public String getSession_id() {
                                return session_id;
                            }

                            public String getSession_start_time() {
                                return session_start_time;
                            }

                            public String getSession_end_time() {
                                return session_end_time;
                            }

                            public String getSession_name() {
                                return session_name;
                            }

                            public int getSession_status() {
                                return session_status;
                            }

                            public Team1InfoBeanXXX getTeam1_info() {
                                return team1_info;
                            }

                            public Team2InfoBeanXXX getTeam2_info() {
                                return team2_info;
                            }

                            public String getTeam1_score() {
                                return team1_score;
                            }

                            public String getTeam2_score() {
                                return team2_score;
                            }

                            public Object getTitbits() {
                                return titbits;
                            }

                            public void setSession_id(String session_id) {
                                this.session_id = session_id;
                            }

                            public void setSession_start_time(String session_start_time) {
                                this.session_start_time = session_start_time;
                            }

                            public void setSession_end_time(String session_end_time) {
                                this.session_end_time = session_end_time;
                            }

                            public void setSession_name(String session_name) {
                                this.session_name = session_name;
                            }

                            public void setSession_status(int session_status) {
                                this.session_status = session_status;
                            }

                            public void setTeam1_info(Team1InfoBeanXXX team1_info) {
                                this.team1_info = team1_info;
                            }

                            public void setTeam2_info(Team2InfoBeanXXX team2_info) {
                                this.team2_info = team2_info;
                            }

                            public void setTeam1_score(String team1_score) {
                                this.team1_score = team1_score;
                            }

                            public void setTeam2_score(String team2_score) {
                                this.team2_score = team2_score;
                            }

                            public void setTitbits(Object titbits) {
                                this.titbits = titbits;
                            }

                            /**
                             * m3's team 1 identity, not assignable to the team classes of the
                             * other slots.
                             */
                            public static class Team1InfoBeanXXX {

                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }

                            /**
                             * m3's team 2 identity.
                             */
                            public static class Team2InfoBeanXXX {

                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }
                        }

                        /**
                         * Slot m4's entry; its team info classes are suffixed XXXX.
                         */
                        public static class M4Bean {

                            public String session_id;
                            public String session_start_time;
                            public String session_end_time;
                            public String session_name;
                            public int session_status;
                            public Team1InfoBeanXXXX team1_info;
                            public Team2InfoBeanXXXX team2_info;
                            public String team1_score;
                            public String team2_score;
                            public Object titbits;

                            public String getSession_id() {
                                return session_id;
                            }

                            public String getSession_start_time() {
                                return session_start_time;
                            }

                            public String getSession_end_time() {
                                return session_end_time;
                            }

                            public String getSession_name() {
                                return session_name;
                            }

                            public int getSession_status() {
                                return session_status;
                            }

                            public Team1InfoBeanXXXX getTeam1_info() {
                                return team1_info;
                            }

                            public Team2InfoBeanXXXX getTeam2_info() {
                                return team2_info;
                            }

                            public String getTeam1_score() {
                                return team1_score;
                            }

                            public String getTeam2_score() {
                                return team2_score;
                            }

                            public Object getTitbits() {
                                return titbits;
                            }

                            public void setSession_id(String session_id) {
                                this.session_id = session_id;
                            }

                            public void setSession_start_time(String session_start_time) {
                                this.session_start_time = session_start_time;
                            }

                            public void setSession_end_time(String session_end_time) {
                                this.session_end_time = session_end_time;
                            }

                            public void setSession_name(String session_name) {
                                this.session_name = session_name;
                            }

                            public void setSession_status(int session_status) {
                                this.session_status = session_status;
                            }

                            public void setTeam1_info(Team1InfoBeanXXXX team1_info) {
                                this.team1_info = team1_info;
                            }

                            public void setTeam2_info(Team2InfoBeanXXXX team2_info) {
                                this.team2_info = team2_info;
                            }

                            public void setTeam1_score(String team1_score) {
                                this.team1_score = team1_score;
                            }

                            public void setTeam2_score(String team2_score) {
                                this.team2_score = team2_score;
                            }

                            public void setTitbits(Object titbits) {
                                this.titbits = titbits;
                            }

                            /**
                             * m4's team 1 identity, with the same four string members as the other
                             * slot team classes.
                             */
                            public static class Team1InfoBeanXXXX {
                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }

                            /**
                             * m4's team 2 identity.
                             */
                            public static class Team2InfoBeanXXXX {

                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }
                        }

                        /**
                         * Slot m5, the last fixed slot. SessionListBean has no member beyond m5,
                         * so a sixth entry has nowhere to go.
                         */
                        public static class M5Bean {

                            public String session_id;
                            public String session_start_time;
                            public String session_end_time;
                            public String session_name;
                            public int session_status;
                            public Team1InfoBeanXXXXX team1_info;
                            public Team2InfoBeanXXXXX team2_info;
                            public String team1_score;
                            public String team2_score;
                            public Object titbits;

                            public String getSession_id() {
                                return session_id;
                            }

                            public String getSession_start_time() {
                                return session_start_time;
                            }

                            public String getSession_end_time() {
                                return session_end_time;
                            }

                            public String getSession_name() {
                                return session_name;
                            }

                            public int getSession_status() {
                                return session_status;
                            }

                            public Team1InfoBeanXXXXX getTeam1_info() {
                                return team1_info;
                            }

                            public Team2InfoBeanXXXXX getTeam2_info() {
                                return team2_info;
                            }

                            public String getTeam1_score() {
                                return team1_score;
                            }

                            public String getTeam2_score() {
                                return team2_score;
                            }

                            public Object getTitbits() {
                                return titbits;
                            }

                            public void setSession_id(String session_id) {
                                this.session_id = session_id;
                            }

                            public void setSession_start_time(String session_start_time) {
                                this.session_start_time = session_start_time;
                            }

                            public void setSession_end_time(String session_end_time) {
                                this.session_end_time = session_end_time;
                            }

                            public void setSession_name(String session_name) {
                                this.session_name = session_name;
                            }

                            public void setSession_status(int session_status) {
                                this.session_status = session_status;
                            }

                            public void setTeam1_info(Team1InfoBeanXXXXX team1_info) {
                                this.team1_info = team1_info;
                            }

                            public void setTeam2_info(Team2InfoBeanXXXXX team2_info) {
                                this.team2_info = team2_info;
                            }

                            public void setTeam1_score(String team1_score) {
                                this.team1_score = team1_score;
                            }

                            public void setTeam2_score(String team2_score) {
                                this.team2_score = team2_score;
                            }

                            public void setTitbits(Object titbits) {
                                this.titbits = titbits;
                            }

                            /**
                             * m5's team 1 identity.
                             */
                            public static class Team1InfoBeanXXXXX {

                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }

                            /**
                             * m5's team 2 identity.
                             */
                            public static class Team2InfoBeanXXXXX {

                                public String team_id;
                                public String team_tag;
                                public String team_logo;
                                public String team_country_id;

                                public String getTeam_id() {
                                    return team_id;
                                }

                                public String getTeam_tag() {
                                    return team_tag;
                                }

                                public String getTeam_logo() {
                                    return team_logo;
                                }

                                public String getTeam_country_id() {
                                    return team_country_id;
                                }

                                public void setTeam_id(String team_id) {
                                    this.team_id = team_id;
                                }

                                public void setTeam_tag(String team_tag) {
                                    this.team_tag = team_tag;
                                }

                                public void setTeam_logo(String team_logo) {
                                    this.team_logo = team_logo;
                                }

                                public void setTeam_country_id(String team_country_id) {
                                    this.team_country_id = team_country_id;
                                }
                            }
                        }
                    }
                }

                /**
                 * Group record entry: group name and id, out_num as a string, and a team list. The
                 * team list is declared as the concrete ArrayList, so its setter rejects other
                 * List implementations at compile time.
                 */
                public static class EventRecordListBean {

                    public String group_name;
                    public String group_id;
                    /**
                     * Kept as a string, so treating it as a count needs parsing, e.g.
                     * Integer.parseInt("2") gives 2.
                     */
                    public String out_num;
                    /**
                     * The declared type is ArrayList rather than List, so a List built by
                     * Arrays.asList or List.of must first be wrapped, e.g. new ArrayList<>(list).
                     */
                    public ArrayList<TeamListBean> team_list;

                    public String getGroup_name() {
                        return group_name;
                    }

                    public String getGroup_id() {
                        return group_id;
                    }

                    public String getOut_num() {
                        return out_num;
                    }

                    public ArrayList<TeamListBean> getTeam_list() {
                        return team_list;
                    }

                    public void setGroup_name(String group_name) {
                        this.group_name = group_name;
                    }

                    public void setGroup_id(String group_id) {
                        this.group_id = group_id;
                    }

                    public void setOut_num(String out_num) {
                        this.out_num = out_num;
                    }

                    /**
                     * Callers holding only a List reference must copy it into an ArrayList before
                     * calling this.
                     */
                    public void setTeam_list(ArrayList<TeamListBean> team_list) {
                        this.team_list = team_list;
                    }
                }
            }
        }

        /**
         * Analysis block. Inside it, the simple name PkRecordBean means AnalysisBean.PkRecordBean,
         * which shadows the top-level class, so pk_record here has a typed List<ListXBean> list
         * instead of an Object one. PlayerInfoBean likewise means the class nested at the end of
         * this block.
         */
        public static class AnalysisBean {

            public DataContrastBean data_contrast;
            public MapAnalysisBean map_analysis;
            public StarPlayerBean star_player;
            /**
             * Resolves to the nested AnalysisBean.PkRecordBean, not the root's pk_record type, so
             * values cannot be copied between the two.
             */
            public PkRecordBean pk_record;
            /**
             * Both per-team records use the single class PkTeamRecordBean, unlike the root, which
             * has separate Team1PkRecordBean and Team2PkRecordBean.
             */
            public PkTeamRecordBean team1_pk_record;
            /**
             * A two-level list of AnalysisBean.PlayerInfoBean. Either level may be null or empty,
             * so readers check the outer list and each inner list before indexing; for example,
             * get(0).get(0) needs both sizes above zero.
             */
            public List<List<PlayerInfoBean>> team1_player_info;
            public PkTeamRecordBean team2_pk_record;
            public List<List<PlayerInfoBean>> team2_player_info;

            public DataContrastBean getData_contrast() {
                return data_contrast;
            }

            public MapAnalysisBean getMap_analysis() {
                return map_analysis;
            }

            public StarPlayerBean getStar_player() {
                return star_player;
            }

            public PkRecordBean getPk_record() {
                return pk_record;
            }

            public PkTeamRecordBean getTeam1_pk_record() {
                return team1_pk_record;
            }

            public List<List<PlayerInfoBean>> getTeam1_player_info() {
                return team1_player_info;
            }

            public PkTeamRecordBean getTeam2_pk_record() {
                return team2_pk_record;
            }

            public List<List<PlayerInfoBean>> getTeam2_player_info() {
                return team2_player_info;
            }

            public void setData_contrast(DataContrastBean data_contrast) {
                this.data_contrast = data_contrast;
            }

            public void setMap_analysis(MapAnalysisBean map_analysis) {
                this.map_analysis = map_analysis;
            }

            public void setStar_player(StarPlayerBean star_player) {
                this.star_player = star_player;
            }

            public void setPk_record(PkRecordBean pk_record) {
                this.pk_record = pk_record;
            }

            public void setTeam1_pk_record(PkTeamRecordBean team1_pk_record) {
                this.team1_pk_record = team1_pk_record;
            }

            public void setTeam1_player_info(List<List<PlayerInfoBean>> team1_player_info) {
                this.team1_player_info = team1_player_info;
            }

            public void setTeam2_pk_record(PkTeamRecordBean team2_pk_record) {
                this.team2_pk_record = team2_pk_record;
            }

            public void setTeam2_player_info(List<List<PlayerInfoBean>> team2_player_info) {
                this.team2_player_info = team2_player_info;
            }

            /**
             * Pairs the two teams' comparison figures. Each side has its own class with identical
             * members.
             */
            public static class DataContrastBean {

                public Team1DataInfoBean team1_data_info;
                public Team2DataInfoBean team2_data_info;

                public Team1DataInfoBean getTeam1_data_info() {
                    return team1_data_info;
                }

                public Team2DataInfoBean getTeam2_data_info() {
                    return team2_data_info;
                }

                public void setTeam1_data_info(Team1DataInfoBean team1_data_info) {
                    this.team1_data_info = team1_data_info;
                }

                public void setTeam2_data_info(Team2DataInfoBean team2_data_info) {
                    this.team2_data_info = team2_data_info;
                }

                /**
                 * Rating, rank, match total and win rate are strings, while hltv_match_rate_month
                 * and kd are untyped Object. The Object members may hold any value shape and need
                 * a runtime type check before use.
                 */
                public static class Team1DataInfoBean {

                    public String hltv_rating;
                    public String world_rank;
                    public String hltv_match_total;
                    public String hltv_win_rate;
                    /**
                     * Untyped; the class places no constraint on what it holds.
                     */
                    public Object hltv_match_rate_month;
                    public Object kd;

                    public String getHltv_rating() {
                        return hltv_rating;
                    }

                    public String getWorld_rank() {
                        return world_rank;
                    }

                    public String getHltv_match_total() {
                        return hltv_match_total;
                    }

                    public String getHltv_win_rate() {
                        return hltv_win_rate;
                    }

                    public Object getHltv_match_rate_month() {
                        return hltv_match_rate_month;
                    }

                    public Object getKd() {
                        return kd;
                    }

                    public void setHltv_rating(String hltv_rating) {
                        this.hltv_rating = hltv_rating;
                    }

                    public void setWorld_rank(String world_rank) {
                        this.world_rank = world_rank;
                    }

                    public void setHltv_match_total(String hltv_match_total) {
                        this.hltv_match_total = hltv_match_total;
                    }

                    public void setHltv_win_rate(String hltv_win_rate) {
                        this.hltv_win_rate = hltv_win_rate;
                    }

                    public void setHltv_match_rate_month(Object hltv_match_rate_month) {
                        this.hltv_match_rate_month = hltv_match_rate_month;
                    }

                    public void setKd(Object kd) {
                        this.kd = kd;
                    }
                }

                /**
                 * Team 2's comparison figures, the same members as Team1DataInfoBean in a separate
                 * type.
                 */
                public static class Team2DataInfoBean {

                    public String hltv_rating;
                    public String world_rank;
                    public String hltv_match_total;
                    public String hltv_win_rate;
                    public Object hltv_match_rate_month;
                    public Object kd;

                    public String getHltv_rating() {
                        return hltv_rating;
                    }

                    public String getWorld_rank() {
                        return world_rank;
                    }

                    public String getHltv_match_total() {
                        return hltv_match_total;
                    }

                    public String getHltv_win_rate() {
                        return hltv_win_rate;
                    }

                    public Object getHltv_match_rate_month() {
                        return hltv_match_rate_month;
                    }

                    public Object getKd() {
                        return kd;
                    }

                    public void setHltv_rating(String hltv_rating) {
                        this.hltv_rating = hltv_rating;
                    }

                    public void setWorld_rank(String world_rank) {
                        this.world_rank = world_rank;
                    }

                    public void setHltv_match_total(String hltv_match_total) {
                        this.hltv_match_total = hltv_match_total;
                    }

                    public void setHltv_win_rate(String hltv_win_rate) {
                        this.hltv_win_rate = hltv_win_rate;
                    }

                    public void setHltv_match_rate_month(Object hltv_match_rate_month) {
                        this.hltv_match_rate_month = hltv_match_rate_month;
                    }

                    public void setKd(Object kd) {
                        this.kd = kd;
                    }
                }
            }

            /**
             * Per-map results for each team as two lists of the same element class, so one element
             * type serves both sides.
             */
            public static class MapAnalysisBean {
                public List<TeamMapBean> team1_map;
                public List<TeamMapBean> team2_map;

                public List<TeamMapBean> getTeam1_map() {
                    return team1_map;
                }

                public List<TeamMapBean> getTeam2_map() {
                    return team2_map;
                }

                public void setTeam1_map(List<TeamMapBean> team1_map) {
                    this.team1_map = team1_map;
                }

                public void setTeam2_map(List<TeamMapBean> team2_map) {
                    this.team2_map = team2_map;
                }

                /**
                 * Per-map tally for one team. win, loss, draws and round are ints defaulting to 0,
                 * and win_rate is a double stored on its own. Nothing recomputes win_rate from the
                 * counts, so win 3, loss 1 and draws 0 stay paired with whatever win_rate was set,
                 * even 0.0.
                 */
                public static class TeamMapBean {

                    public int win;
                    /**
                     * A double, so it defaults to 0.0 and takes whatever scale the setter is
                     * given; nothing fixes it to 0 to 1 or 0 to 100.
                     */
                    public double win_rate;
                    public int loss;
                    public int round;
                    public int draws;
                    public String name;
                    public String map_images;

                    public int getWin() {
                        return win;
                    }

                    public double getWin_rate() {
                        return win_rate;
                    }

                    public int getLoss() {
                        return loss;
                    }

                    public int getRound() {
                        return round;
                    }

                    public int getDraws() {
                        return draws;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getMap_images() {
                        return map_images;
                    }

                    public void setWin(int win) {
                        this.win = win;
                    }

                    public void setWin_rate(double win_rate) {
                        this.win_rate = win_rate;
                    }

                    public void setLoss(int loss) {
                        this.loss = loss;
                    }

                    public void setRound(int round) {
                        this.round = round;
                    }

                    public void setDraws(int draws) {
                        this.draws = draws;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setMap_images(String map_images) {
                        this.map_images = map_images;
                    }
                }
            }

            /**
             * A single featured player. rank is an int, and every other member, including kill,
             * rating and per_headshot, is a string, so sorting by rating needs parsing, e.g.
             * Double.parseDouble("1.15") gives 1.15.
             */
            public static class StarPlayerBean {

                public String player_id;
                public String player_tag;
                public String player_avatar_url;
                public String player_photo_url;
                public String player_country_id;
                /**
                 * Defaults to 0 when unset, which a reader cannot tell apart from a rank
                 * explicitly set to 0.
                 */
                public int rank;
                public String player_alias;
                public String round_damage;
                public String dateline;
                public String kill;
                public String team_name;
                public String per_headshot;
                public String rating;
                public String major_rating;
                public String team_id;

                public String getPlayer_id() {
                    return player_id;
                }

                public String getPlayer_tag() {
                    return player_tag;
                }

                public String getPlayer_avatar_url() {
                    return player_avatar_url;
                }

                public String getPlayer_photo_url() {
                    return player_photo_url;
                }

                public String getPlayer_country_id() {
                    return player_country_id;
                }

                public int getRank() {
                    return rank;
                }

                public String getPlayer_alias() {
                    return player_alias;
                }

                public String getRound_damage() {
                    return round_damage;
                }

                public String getDateline() {
                    return dateline;
                }

                public String getKill() {
                    return kill;
                }

                public String getTeam_name() {
                    return team_name;
                }

                public String getPer_headshot() {
                    return per_headshot;
                }

                public String getRating() {
                    return rating;
                }

                public String getMajor_rating() {
                    return major_rating;
                }

                public String getTeam_id() {
                    return team_id;
                }

                public void setPlayer_id(String player_id) {
                    this.player_id = player_id;
                }

                public void setPlayer_tag(String player_tag) {
                    this.player_tag = player_tag;
                }

                public void setPlayer_avatar_url(String player_avatar_url) {
                    this.player_avatar_url = player_avatar_url;
                }

                public void setPlayer_photo_url(String player_photo_url) {
                    this.player_photo_url = player_photo_url;
                }

                public void setPlayer_country_id(String player_country_id) {
                    this.player_country_id = player_country_id;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public void setPlayer_alias(String player_alias) {
                    this.player_alias = player_alias;
                }

                public void setRound_damage(String round_damage) {
                    this.round_damage = round_damage;
                }

                public void setDateline(String dateline) {
                    this.dateline = dateline;
                }

                public void setKill(String kill) {
                    this.kill = kill;
                }

                public void setTeam_name(String team_name) {
                    this.team_name = team_name;
                }

                public void setPer_headshot(String per_headshot) {
                    this.per_headshot = per_headshot;
                }

                public void setRating(String rating) {
                    this.rating = rating;
                }

                public void setMajor_rating(String major_rating) {
                    this.major_rating = major_rating;
                }

                public void setTeam_id(String team_id) {
                    this.team_id = team_id;
                }
            }

            /**
             * Differs from the top-level PkRecordBean by typing list as List<ListXBean> and teams
             * as List<TeamsBeanX>. The two classes are not assignable to each other.
             */
            public static class PkRecordBean {

                public RecordBeanXXXXX record;
                /**
                 * Elements resolve to AnalysisBean.PkRecordBean.ListXBean, one row per past
                 * session.
                 */
                public List<ListXBean> list;
                public List<TeamsBeanX> teams;

                public RecordBeanXXXXX getRecord() {
                    return record;
                }

                public List<ListXBean> getList() {
                    return list;
                }

                public List<TeamsBeanX> getTeams() {
                    return teams;
                }

                public void setRecord(RecordBeanXXXXX record) {
                    this.record = record;
                }

                public void setList(List<ListXBean> list) {
                    this.list = list;
                }

                public void setTeams(List<TeamsBeanX> teams) {
                    this.teams = teams;
                }

                /**
                 * Per-team win counts plus a shared draw count, mirroring the top-level RecordBean
                 * in a separate type.
                 */
                public static class RecordBeanXXXXX {

                    public int team1_win_num;
                    public int team2_win_num;
                    public int team_draw_num;

                    public int getTeam1_win_num() {
                        return team1_win_num;
                    }

                    public int getTeam2_win_num() {
                        return team2_win_num;
                    }

                    public int getTeam_draw_num() {
                        return team_draw_num;
                    }

                    public void setTeam1_win_num(int team1_win_num) {
                        this.team1_win_num = team1_win_num;
                    }

                    public void setTeam2_win_num(int team2_win_num) {
                        this.team2_win_num = team2_win_num;
                    }

                    public void setTeam_draw_num(int team_draw_num) {
                        this.team_draw_num = team_draw_num;
                    }
                }

                /**
                 * Team identity for this block's teams list, with five string members.
                 */
                public static class TeamsBeanX {

                    public String team_id;
                    public String team_name;
                    public String team_tag;
                    public String team_logo;
                    public String team_country_id;

                    public String getTeam_id() {
                        return team_id;
                    }

                    public String getTeam_name() {
                        return team_name;
                    }

                    public String getTeam_tag() {
                        return team_tag;
                    }

                    public String getTeam_logo() {
                        return team_logo;
                    }

                    public String getTeam_country_id() {
                        return team_country_id;
                    }

                    public void setTeam_id(String team_id) {
                        this.team_id = team_id;
                    }

                    public void setTeam_name(String team_name) {
                        this.team_name = team_name;
                    }

                    public void setTeam_tag(String team_tag) {
                        this.team_tag = team_tag;
                    }

                    public void setTeam_logo(String team_logo) {
                        this.team_logo = team_logo;
                    }

                    public void setTeam_country_id(String team_country_id) {
                        this.team_country_id = team_country_id;
                    }
                }

                /**
                 * One past session row. Within this class, Team1InfoBean, Team2InfoBean and
                 * LiveBean resolve to its own nested classes, which shadow the top-level
                 * Team1InfoBean and ListBean.LiveBean. A value of those outer types cannot be
                 * stored here without converting.
                 */
                public static class ListXBean {

                    public String session_id;
                    public String session_start_time;
                    public String session_end_time;
                    public String event_id;
                    public String event_name;
                    public String section_name;
                    public String event_type;
                    /**
                     * Defaults to 0 when unset.
                     */
                    public int session_status;
                    public String format;
                    public String session_likes;
                    public String session_dislikes;
                    public String team1_score;
                    /**
                     * Resolves to ListXBean.Team1InfoBean, not the root's Team1InfoBean, even
                     * though the simple name matches.
                     */
                    public Team1InfoBean team1_info;
                    public String team2_score;
                    public Team2InfoBean team2_info;
                    public List<Team1PlayerInfoBean> team1_player_info;
                    public List<Team2PlayerInfoBean> team2_player_info;
                    /**
                     * Elements resolve to ListXBean.LiveBean, which has link fields, not
                     * ListBean.LiveBean's lists.
                     */
                    public List<LiveBean> live;
                    /**
                     * Wildcard, so elements read back as Object and only null can be added through
                     * this reference.
                     */
                    public List<?> review;
                    public String time;

                    public String getSession_id() {
                        return session_id;
                    }

                    public String getSession_start_time() {
                        return session_start_time;
                    }

                    public String getSession_end_time() {
                        return session_end_time;
                    }

                    public String getEvent_id() {
                        return event_id;
                    }

                    public String getEvent_name() {
                        return event_name;
                    }

                    public String getSection_name() {
                        return section_name;
                    }

                    public String getEvent_type() {
                        return event_type;
                    }

                    public int getSession_status() {
                        return session_status;
                    }

                    public String getFormat() {
                        return format;
                    }

                    public String getSession_likes() {
                        return session_likes;
                    }

                    public String getSession_dislikes() {
                        return session_dislikes;
                    }

                    public String getTeam1_score() {
                        return team1_score;
                    }

                    public Team1InfoBean getTeam1_info() {
                        return team1_info;
                    }

                    public String getTeam2_score() {
                        return team2_score;
                    }

                    public Team2InfoBean getTeam2_info() {
                        return team2_info;
                    }

                    public List<Team1PlayerInfoBean> getTeam1_player_info() {
                        return team1_player_info;
                    }

                    public List<Team2PlayerInfoBean> getTeam2_player_info() {
                        return team2_player_info;
                    }

                    public List<LiveBean> getLive() {
                        return live;
                    }

                    public List<?> getReview() {
                        return review;
                    }

                    public void setSession_id(String session_id) {
                        this.session_id = session_id;
                    }

                    public void setSession_start_time(String session_start_time) {
                        this.session_start_time = session_start_time;
                    }

                    public void setSession_end_time(String session_end_time) {
                        this.session_end_time = session_end_time;
                    }

                    public void setEvent_id(String event_id) {
                        this.event_id = event_id;
                    }

                    public void setEvent_name(String event_name) {
                        this.event_name = event_name;
                    }

                    public void setSection_name(String section_name) {
                        this.section_name = section_name;
                    }

                    public void setEvent_type(String event_type) {
                        this.event_type = event_type;
                    }

                    public void setSession_status(int session_status) {
                        this.session_status = session_status;
                    }

                    public void setFormat(String format) {
                        this.format = format;
                    }

                    public void setSession_likes(String session_likes) {
                        this.session_likes = session_likes;
                    }

                    public void setSession_dislikes(String session_dislikes) {
                        this.session_dislikes = session_dislikes;
                    }

                    public void setTeam1_score(String team1_score) {
                        this.team1_score = team1_score;
                    }

                    public void setTeam1_info(Team1InfoBean team1_info) {
                        this.team1_info = team1_info;
                    }

                    public void setTeam2_score(String team2_score) {
                        this.team2_score = team2_score;
                    }

                    public void setTeam2_info(Team2InfoBean team2_info) {
                        this.team2_info = team2_info;
                    }

                    public void setTeam1_player_info(List<Team1PlayerInfoBean> team1_player_info) {
                        this.team1_player_info = team1_player_info;
                    }

                    public void setTeam2_player_info(List<Team2PlayerInfoBean> team2_player_info) {
                        this.team2_player_info = team2_player_info;
                    }

                    public void setLive(List<LiveBean> live) {
                        this.live = live;
                    }

                    public void setReview(List<?> review) {
                        this.review = review;
                    }

                    /**
                     * Accessors for time sit after the others, but member order has no effect on
                     * behaviour.
                     */
                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    /**
                     * Team 1 identity nested in this row, with five string members including
                     * team_name.
                     */
                    public static class Team1InfoBean {

                        public String team_id;
                        public String team_name;
                        public String team_tag;
                        public String team_logo;
                        public String team_country_id;

                        public String getTeam_id() {
                            return team_id;
                        }

                        public String getTeam_name() {
                            return team_name;
                        }

                        public String getTeam_tag() {
                            return team_tag;
                        }

                        public String getTeam_logo() {
                            return team_logo;
                        }

                        public String getTeam_country_id() {
                            return team_country_id;
                        }

                        public void setTeam_id(String team_id) {
                            this.team_id = team_id;
                        }

                        public void setTeam_name(String team_name) {
                            this.team_name = team_name;
                        }

                        public void setTeam_tag(String team_tag) {
                            this.team_tag = team_tag;
                        }

                        public void setTeam_logo(String team_logo) {
                            this.team_logo = team_logo;
                        }

                        public void setTeam_country_id(String team_country_id) {
                            this.team_country_id = team_country_id;
                        }
                    }

                    /**
                     * Team 2 identity with the same members as the class above but its own type.
                     */
                    public static class Team2InfoBean {

                        public String team_id;
                        public String team_name;
                        public String team_tag;
                        public String team_logo;
                        public String team_country_id;

                        public String getTeam_id() {
                            return team_id;
                        }

                        public String getTeam_name() {
                            return team_name;
                        }

                        public String getTeam_tag() {
                            return team_tag;
                        }

                        public String getTeam_logo() {
                            return team_logo;
                        }

                        public String getTeam_country_id() {
                            return team_country_id;
                        }

                        public void setTeam_id(String team_id) {
                            this.team_id = team_id;
                        }

                        public void setTeam_name(String team_name) {
                            this.team_name = team_name;
                        }

                        public void setTeam_tag(String team_tag) {
                            this.team_tag = team_tag;
                        }

                        public void setTeam_logo(String team_logo) {
                            this.team_logo = team_logo;
                        }

                        public void setTeam_country_id(String team_country_id) {
                            this.team_country_id = team_country_id;
                        }
                    }

                    /**
                     * A minimal player entry: id, tag and avatar URL, all strings.
                     */
                    public static class Team1PlayerInfoBean {

                        public String player_id;
                        public String player_tag;
                        public String player_avatar_url;

                        public String getPlayer_id() {
                            return player_id;
                        }

                        public String getPlayer_tag() {
                            return player_tag;
                        }

                        public String getPlayer_avatar_url() {
                            return player_avatar_url;
                        }

                        public void setPlayer_id(String player_id) {
                            this.player_id = player_id;
                        }

                        public void setPlayer_tag(String player_tag) {
                            this.player_tag = player_tag;
                        }

                        public void setPlayer_avatar_url(String player_avatar_url) {
                            this.player_avatar_url = player_avatar_url;
                        }
                    }

                    /**
                     * The team 2 counterpart of Team1PlayerInfoBean, with identical members in a
                     * separate type.
                     */
                    public static class Team2PlayerInfoBean {

                        public String player_id;
                        public String player_tag;
                        public String player_avatar_url;

                        public String getPlayer_id() {
                            return player_id;
                        }

                        public String getPlayer_tag() {
                            return player_tag;
                        }

                        public String getPlayer_avatar_url() {
                            return player_avatar_url;
                        }

                        public void setPlayer_id(String player_id) {
                            this.player_id = player_id;
                        }

                        public void setPlayer_tag(String player_tag) {
                            this.player_tag = player_tag;
                        }

                        public void setPlayer_avatar_url(String player_avatar_url) {
                            this.player_avatar_url = player_avatar_url;
                        }
                    }

                    /**
                     * A link entry with a name and URL. is_special is an int, not a boolean, so it
                     * defaults to 0 and can hold any int value.
                     */
                    public static class LiveBean {

                        public int is_special;
                        public String name;
                        public String url;

                        public int getIs_special() {
                            return is_special;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setIs_special(int is_special) {
                            this.is_special = is_special;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }

            /**
             * One team's head-to-head block. Here TeamBean and RecordBean resolve to the classes
             * nested in PkTeamRecordBean. list holds PkRecordBean.ListXBean elements, which in
             * this scope means AnalysisBean.PkRecordBean.ListXBean, a different type from the
             * ListXBean declared inside PkTeamRecordBean.
             */
            public static class PkTeamRecordBean {

                public TeamBean team;
                public RecordBean record;
                /**
                 * The qualified name selects AnalysisBean.PkRecordBean.ListXBean, so rows read
                 * from pk_record.list can be added to this list as they are.
                 */
                public List<PkRecordBean.ListXBean> list;

                public TeamBean getTeam() {
                    return team;
                }

                public RecordBean getRecord() {
                    return record;
                }

                public List<PkRecordBean.ListXBean> getList() {
                    return list;
                }

                public void setTeam(TeamBean team) {
                    this.team = team;
                }

                public void setRecord(RecordBean record) {
                    this.record = record;
                }

                public void setList(List<PkRecordBean.ListXBean> list) {
                    this.list = list;
                }

                /**
                 * This team's identity, with five string members.
                 */
                public static class TeamBean {

                    public String team_id;
                    public String team_name;
                    public String team_tag;
                    public String team_logo;
                    public String team_country_id;

                    public String getTeam_id() {
                        return team_id;
                    }

                    public String getTeam_name() {
                        return team_name;
                    }

                    public String getTeam_tag() {
                        return team_tag;
                    }

                    public String getTeam_logo() {
                        return team_logo;
                    }

                    public String getTeam_country_id() {
                        return team_country_id;
                    }

                    public void setTeam_id(String team_id) {
                        this.team_id = team_id;
                    }

                    public void setTeam_name(String team_name) {
                        this.team_name = team_name;
                    }

                    public void setTeam_tag(String team_tag) {
                        this.team_tag = team_tag;
                    }

                    public void setTeam_logo(String team_logo) {
                        this.team_logo = team_logo;
                    }

                    public void setTeam_country_id(String team_country_id) {
                        this.team_country_id = team_country_id;
                    }
                }

                /**
                 * Win, lose and draw counts from this one team's side, each defaulting to 0,
                 * unlike the per-team counts in PkRecordBean's record.
                 */
                public static class RecordBean {

                    public int win_num;
                    public int lose_num;
                    public int draw_num;

                    public int getWin_num() {
                        return win_num;
                    }

                    public int getLose_num() {
                        return lose_num;
                    }

                    public int getDraw_num() {
                        return draw_num;
                    }

                    public void setWin_num(int win_num) {
                        this.win_num = win_num;
                    }

                    public void setLose_num(int lose_num) {
                        this.lose_num = lose_num;
                    }

                    public void setDraw_num(int draw_num) {
                        this.draw_num = draw_num;
                    }
                }

                /**
                 * Same members as AnalysisBean.PkRecordBean.ListXBean, with its own nested team,
                 * player and live classes, but a separate type. The list field above is typed with
                 * the other class.
                 */
                public static class ListXBean {

                    public String session_id;
                    public String session_start_time;
                    public String session_end_time;
                    public String event_id;
                    public String event_name;
                    public String section_name;
                    public String event_type;
                    /**
                     * Defaults to 0 when unset.
                     */
                    public int session_status;
                    public String format;
                    public String session_likes;
                    public String session_dislikes;
                    public String team1_score;
                    public Team1InfoBean team1_info;
                    public String team2_score;
                    public Team2InfoBean team2_info;
                    public List<Team1PlayerInfoBean> team1_player_info;
                    public List<Team2PlayerInfoBean> team2_player_info;
                    public List<LiveBean> live;
                    /**
                     * Wildcard list: elements read back as Object.
                     */
                    public List<?> review;
                    public String time;

                    public String getSession_id() {
                        return session_id;
                    }

                    public String getSession_start_time() {
                        return session_start_time;
                    }

                    public String getSession_end_time() {
                        return session_end_time;
                    }

                    public String getEvent_id() {
                        return event_id;
                    }

                    public String getEvent_name() {
                        return event_name;
                    }

                    public String getSection_name() {
                        return section_name;
                    }

                    public String getEvent_type() {
                        return event_type;
                    }

                    public int getSession_status() {
                        return session_status;
                    }

                    public String getFormat() {
                        return format;
                    }

                    public String getSession_likes() {
                        return session_likes;
                    }

                    public String getSession_dislikes() {
                        return session_dislikes;
                    }

                    public String getTeam1_score() {
                        return team1_score;
                    }

                    public Team1InfoBean getTeam1_info() {
                        return team1_info;
                    }

                    public String getTeam2_score() {
                        return team2_score;
                    }

                    public Team2InfoBean getTeam2_info() {
                        return team2_info;
                    }

                    public List<Team1PlayerInfoBean> getTeam1_player_info() {
                        return team1_player_info;
                    }

                    public List<Team2PlayerInfoBean> getTeam2_player_info() {
                        return team2_player_info;
                    }

                    public List<LiveBean> getLive() {
                        return live;
                    }

                    public List<?> getReview() {
                        return review;
                    }

                    public void setSession_id(String session_id) {
                        this.session_id = session_id;
                    }

                    public void setSession_start_time(String session_start_time) {
                        this.session_start_time = session_start_time;
                    }

                    public void setSession_end_time(String session_end_time) {
                        this.session_end_time = session_end_time;
                    }

                    public void setEvent_id(String event_id) {
                        this.event_id = event_id;
                    }

                    public void setEvent_name(String event_name) {
                        this.event_name = event_name;
                    }

                    public void setSection_name(String section_name) {
                        this.section_name = section_name;
                    }

                    public void setEvent_type(String event_type) {
                        this.event_type = event_type;
                    }

                    public void setSession_status(int session_status) {
                        this.session_status = session_status;
                    }

                    public void setFormat(String format) {
                        this.format = format;
                    }

                    public void setSession_likes(String session_likes) {
                        this.session_likes = session_likes;
                    }

                    public void setSession_dislikes(String session_dislikes) {
                        this.session_dislikes = session_dislikes;
                    }

                    public void setTeam1_score(String team1_score) {
                        this.team1_score = team1_score;
                    }

                    public void setTeam1_info(Team1InfoBean team1_info) {
                        this.team1_info = team1_info;
                    }

                    public void setTeam2_score(String team2_score) {
                        this.team2_score = team2_score;
                    }

                    public void setTeam2_info(Team2InfoBean team2_info) {
                        this.team2_info = team2_info;
                    }

                    public void setTeam1_player_info(List<Team1PlayerInfoBean> team1_player_info) {
                        this.team1_player_info = team1_player_info;
                    }

                    public void setTeam2_player_info(List<Team2PlayerInfoBean> team2_player_info) {
                        this.team2_player_info = team2_player_info;
                    }

                    public void setLive(List<LiveBean> live) {
                        this.live = live;
                    }

                    public void setReview(List<?> review) {
                        this.review = review;
                    }

                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    /**
                     * Team 1 identity for this row type, with five string members.
                     */
                    public static class Team1InfoBean {

                        public String team_id;
                        public String team_name;
                        public String team_tag;
                        public String team_logo;
                        public String team_country_id;

                        public String getTeam_id() {
                            return team_id;
                        }

                        public String getTeam_name() {
                            return team_name;
                        }

                        public String getTeam_tag() {
                            return team_tag;
                        }

                        public String getTeam_logo() {
                            return team_logo;
                        }

                        public String getTeam_country_id() {
                            return team_country_id;
                        }

                        public void setTeam_id(String team_id) {
                            this.team_id = team_id;
                        }

                        public void setTeam_name(String team_name) {
                            this.team_name = team_name;
                        }

                        public void setTeam_tag(String team_tag) {
                            this.team_tag = team_tag;
                        }

                        public void setTeam_logo(String team_logo) {
                            this.team_logo = team_logo;
                        }

                        public void setTeam_country_id(String team_country_id) {
                            this.team_country_id = team_country_id;
                        }
                    }

                    /**
                     * Team 2 identity for this row type.
                     */
                    public static class Team2InfoBean {

                        public String team_id;
                        public String team_name;
                        public String team_tag;
                        public String team_logo;
                        public String team_country_id;

                        public String getTeam_id() {
                            return team_id;
                        }

                        public String getTeam_name() {
                            return team_name;
                        }

                        public String getTeam_tag() {
                            return team_tag;
                        }

                        public String getTeam_logo() {
                            return team_logo;
                        }

                        public String getTeam_country_id() {
                            return team_country_id;
                        }

                        public void setTeam_id(String team_id) {
                            this.team_id = team_id;
                        }

                        public void setTeam_name(String team_name) {
                            this.team_name = team_name;
                        }

                        public void setTeam_tag(String team_tag) {
                            this.team_tag = team_tag;
                        }

                        public void setTeam_logo(String team_logo) {
                            this.team_logo = team_logo;
                        }

                        public void setTeam_country_id(String team_country_id) {
                            this.team_country_id = team_country_id;
                        }
                    }

                    /**
                     * Player entry: id, tag and avatar URL strings.
                     */
                    public static class Team1PlayerInfoBean {

                        public String player_id;
                        public String player_tag;
                        public String player_avatar_url;

                        public String getPlayer_id() {
                            return player_id;
                        }

                        public String getPlayer_tag() {
                            return player_tag;
                        }

                        public String getPlayer_avatar_url() {
                            return player_avatar_url;
                        }

                        public void setPlayer_id(String player_id) {
                            this.player_id = player_id;
                        }

                        public void setPlayer_tag(String player_tag) {
                            this.player_tag = player_tag;
                        }

                        public void setPlayer_avatar_url(String player_avatar_url) {
                            this.player_avatar_url = player_avatar_url;
                        }
                    }

                    /**
                     * The team 2 player entry, with members identical to Team1PlayerInfoBean.
                     */
                    public static class Team2PlayerInfoBean {

                        public String player_id;
                        public String player_tag;
                        public String player_avatar_url;

                        public String getPlayer_id() {
                            return player_id;
                        }

                        public String getPlayer_tag() {
                            return player_tag;
                        }

                        public String getPlayer_avatar_url() {
                            return player_avatar_url;
                        }

                        public void setPlayer_id(String player_id) {
                            this.player_id = player_id;
                        }

                        public void setPlayer_tag(String player_tag) {
                            this.player_tag = player_tag;
                        }

                        public void setPlayer_avatar_url(String player_avatar_url) {
                            this.player_avatar_url = player_avatar_url;
                        }
                    }

                    /**
                     * Link entry with an int is_special that defaults to 0, plus name and URL
                     * strings.
                     */
                    public static class LiveBean {

                        public int is_special;
                        public String name;
                        public String url;

                        public int getIs_special() {
                            return is_special;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setIs_special(int is_special) {
                            this.is_special = is_special;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }

            /**
             * Player entry used by AnalysisBean's two-level player lists: id, tag and avatar URL
             * strings.
             */
            public static class PlayerInfoBean {

                public String player_id;
                public String player_tag;
                public String player_avatar_url;

                public String getPlayer_id() {
                    return player_id;
                }

                public String getPlayer_tag() {
                    return player_tag;
                }

                public String getPlayer_avatar_url() {
                    return player_avatar_url;
                }

                public void setPlayer_id(String player_id) {
                    this.player_id = player_id;
                }

                public void setPlayer_tag(String player_tag) {
                    this.player_tag = player_tag;
                }

                public void setPlayer_avatar_url(String player_avatar_url) {
                    this.player_avatar_url = player_avatar_url;
                }
            }
        }

        /**
         * Live block with pick entries, per-map score rows and per-map player data. Its
         * MatchListBean resolves to the nested LiveBean.MatchListBean, not the top-level one,
         * though both have the same members.
         */
        public static class LiveBean {

            public List<BpListBean> bp_list;
            public List<MatchListBean> match_list;
            public List<MatchPlayerDataBean> match_player_data;

            public List<BpListBean> getBp_list() {
                return bp_list;
            }

            public List<MatchListBean> getMatch_list() {
                return match_list;
            }

            public List<MatchPlayerDataBean> getMatch_player_data() {
                return match_player_data;
            }

            public void setBp_list(List<BpListBean> bp_list) {
                this.bp_list = bp_list;
            }

            public void setMatch_list(List<MatchListBean> match_list) {
                this.match_list = match_list;
            }

            public void setMatch_player_data(List<MatchPlayerDataBean> match_player_data) {
                this.match_player_data = match_player_data;
            }

            /**
             * A pick entry. team is stored as an int next to a separate team_name string, and the
             * class keeps the two independently. Nothing checks type or map against a fixed set.
             */
            public static class BpListBean {

                /**
                 * Defaults to 0 when unset, like the other ints here.
                 */
                public int team;
                public String team_name;
                public String type;
                public String map;
                public String description;

                public int getTeam() {
                    return team;
                }

                public String getTeam_name() {
                    return team_name;
                }

                public String getType() {
                    return type;
                }

                public String getMap() {
                    return map;
                }

                public String getDescription() {
                    return description;
                }

                public void setTeam(int team) {
                    this.team = team;
                }

                public void setTeam_name(String team_name) {
                    this.team_name = team_name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setMap(String map) {
                    this.map = map;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }

            /**
             * A per-map score row. The all, fh, sh and extra scores are strings, the status values
             * are ints defaulting to 0, and the win rates are doubles. Nothing checks that the
             * parts add up to the all score: fh "8", sh "7" and extra "3" beside an all score of
             * "18" agree only because the values were set that way.
             */
            public static class MatchListBean {

                public String map;
                public String team1_all_score;
                public String team1_fh_score;
                public String team1_sh_score;
                public String team1_extra_score;
                public String team2_all_score;
                public String team2_fh_score;
                public String team2_sh_score;
                public String team2_extra_score;
                /**
                 * Defaults to 0 when unset, so an unset status looks the same as a status set to
                 * 0.
                 */
                public int extra_time_status;
                public int match_status;
                /**
                 * Both rates are independent doubles; nothing makes them sum to any fixed value.
                 */
                public double team1_win_rate;
                public double team2_win_rate;
                public String map_images;

                public String getMap() {
                    return map;
                }

                public String getTeam1_all_score() {
                    return team1_all_score;
                }

                public String getTeam1_fh_score() {
                    return team1_fh_score;
                }

                public String getTeam1_sh_score() {
                    return team1_sh_score;
                }

                public String getTeam1_extra_score() {
                    return team1_extra_score;
                }

                public String getTeam2_all_score() {
                    return team2_all_score;
                }

                public String getTeam2_fh_score() {
                    return team2_fh_score;
                }

                public String getTeam2_sh_score() {
                    return team2_sh_score;
                }

                public String getTeam2_extra_score() {
                    return team2_extra_score;
                }

                public int getExtra_time_status() {
                    return extra_time_status;
                }

                public int getMatch_status() {
                    return match_status;
                }

                public double getTeam1_win_rate() {
                    return team1_win_rate;
                }

                public double getTeam2_win_rate() {
                    return team2_win_rate;
                }

                public String getMap_images() {
                    return map_images;
                }

                public void setMap(String map) {
                    this.map = map;
                }

                public void setTeam1_all_score(String team1_all_score) {
                    this.team1_all_score = team1_all_score;
                }

                public void setTeam1_fh_score(String team1_fh_score) {
                    this.team1_fh_score = team1_fh_score;
                }

                public void setTeam1_sh_score(String team1_sh_score) {
                    this.team1_sh_score = team1_sh_score;
                }

                public void setTeam1_extra_score(String team1_extra_score) {
                    this.team1_extra_score = team1_extra_score;
                }

                public void setTeam2_all_score(String team2_all_score) {
                    this.team2_all_score = team2_all_score;
                }

                public void setTeam2_fh_score(String team2_fh_score) {
                    this.team2_fh_score = team2_fh_score;
                }

                public void setTeam2_sh_score(String team2_sh_score) {
                    this.team2_sh_score = team2_sh_score;
                }

                public void setTeam2_extra_score(String team2_extra_score) {
                    this.team2_extra_score = team2_extra_score;
                }

                public void setExtra_time_status(int extra_time_status) {
                    this.extra_time_status = extra_time_status;
                }

                public void setMatch_status(int match_status) {
                    this.match_status = match_status;
                }

                public void setTeam1_win_rate(double team1_win_rate) {
                    this.team1_win_rate = team1_win_rate;
                }

                public void setTeam2_win_rate(double team2_win_rate) {
                    this.team2_win_rate = team2_win_rate;
                }

                public void setMap_images(String map_images) {
                    this.map_images = map_images;
                }
            }

            /**
             * Player data for one named entry: a DataValueBean of three doubles, both teams with
             * their player lists, and two single highlighted players, mvp_player and pot_player,
             * each with its own class.
             */
            public static class MatchPlayerDataBean {

                public String name;
                public DataValueBean data_value;
                public Team1InfoBean team1_info;
                public Team2InfoBean team2_info;
                public MvpPlayerBean mvp_player;
                public PotPlayerBean pot_player;

                public String getName() {
                    return name;
                }

                public DataValueBean getData_value() {
                    return data_value;
                }

                public Team1InfoBean getTeam1_info() {
                    return team1_info;
                }

                public Team2InfoBean getTeam2_info() {
                    return team2_info;
                }

                public MvpPlayerBean getMvp_player() {
                    return mvp_player;
                }

                public PotPlayerBean getPot_player() {
                    return pot_player;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setData_value(DataValueBean data_value) {
                    this.data_value = data_value;
                }

                public void setTeam1_info(Team1InfoBean team1_info) {
                    this.team1_info = team1_info;
                }

                public void setTeam2_info(Team2InfoBean team2_info) {
                    this.team2_info = team2_info;
                }

                public void setMvp_player(MvpPlayerBean mvp_player) {
                    this.mvp_player = mvp_player;
                }

                public void setPot_player(PotPlayerBean pot_player) {
                    this.pot_player = pot_player;
                }

                /**
                 * Three doubles, each defaulting to 0.0 when unset. These are numeric, unlike the
                 * string adr and rating in PlayerInfoBean below.
                 */
                public static class DataValueBean {

                    public double adr;
                    public double kd;
                    public double rating;

                    public double getAdr() {
                        return adr;
                    }

                    public double getKd() {
                        return kd;
                    }

                    public double getRating() {
                        return rating;
                    }

                    public void setAdr(double adr) {
                        this.adr = adr;
                    }

                    public void setKd(double kd) {
                        this.kd = kd;
                    }

                    public void setRating(double rating) {
                        this.rating = rating;
                    }
                }

                /**
                 * Team info in this block is an id, a name and a player list, a different shape
                 * from the other team info classes, which use team_id.
                 */
                public static class Team1InfoBean {

                    public String id;
                    public String name;
                    /**
                     * Elements resolve to MatchPlayerDataBean.PlayerInfoBean, not
                     * AnalysisBean.PlayerInfoBean.
                     */
                    public List<PlayerInfoBean> player_info;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public List<PlayerInfoBean> getPlayer_info() {
                        return player_info;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPlayer_info(List<PlayerInfoBean> player_info) {
                        this.player_info = player_info;
                    }
                }

                /**
                 * The team 2 counterpart, with identical members in a separate type.
                 */
                public static class Team2InfoBean {

                    public String id;
                    public String name;
                    public List<PlayerInfoBean> player_info;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public List<PlayerInfoBean> getPlayer_info() {
                        return player_info;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPlayer_info(List<PlayerInfoBean> player_info) {
                        this.player_info = player_info;
                    }
                }

                /**
                 * Mixed member types: headshot, assist and first_kill are ints, while rws, adr,
                 * rating, kill and death are strings. MvpPlayerBean and PotPlayerBean store kill
                 * and death as doubles instead, so copying between them needs conversion, e.g.
                 * Double.parseDouble("21") gives 21.0.
                 */
                public static class PlayerInfoBean {

                    public String id;
                    public String name;
                    public String country_id;
                    public String rws;
                    public String adr;
                    public String rating;
                    /**
                     * Ints here default to 0 when unset.
                     */
                    public int headshot;
                    public String kill;
                    public String death;
                    public int assist;
                    public int first_kill;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getCountry_id() {
                        return country_id;
                    }

                    public String getRws() {
                        return rws;
                    }

                    public String getAdr() {
                        return adr;
                    }

                    public String getRating() {
                        return rating;
                    }

                    public int getHeadshot() {
                        return headshot;
                    }

                    public String getKill() {
                        return kill;
                    }

                    public String getDeath() {
                        return death;
                    }

                    public int getAssist() {
                        return assist;
                    }

                    public int getFirst_kill() {
                        return first_kill;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setCountry_id(String country_id) {
                        this.country_id = country_id;
                    }

                    public void setRws(String rws) {
                        this.rws = rws;
                    }

                    public void setAdr(String adr) {
                        this.adr = adr;
                    }

                    public void setRating(String rating) {
                        this.rating = rating;
                    }

                    public void setHeadshot(int headshot) {
                        this.headshot = headshot;
                    }

                    public void setKill(String kill) {
                        this.kill = kill;
                    }

                    public void setDeath(String death) {
                        this.death = death;
                    }

                    public void setAssist(int assist) {
                        this.assist = assist;
                    }

                    public void setFirst_kill(int first_kill) {
                        this.first_kill = first_kill;
                    }
                }

                /**
                 * Same members as PlayerInfoBean plus player_avatar_url, with kill and death as
                 * doubles. PotPlayerBean below has identical members but is a separate type.
                 */
                public static class MvpPlayerBean {

                    public String id;
                    public String name;
                    public String country_id;
                    public String rws;
                    public String adr;
                    public String rating;
                    public int headshot;
                    /**
                     * A double here, where PlayerInfoBean's kill is a string; a whole count like
                     * 21 is stored as 21.0.
                     */
                    public double kill;
                    public double death;
                    public int assist;
                    public int first_kill;
                    public String player_avatar_url;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getCountry_id() {
                        return country_id;
                    }

                    public String getRws() {
                        return rws;
                    }

                    public String getAdr() {
                        return adr;
                    }

                    public String getRating() {
                        return rating;
                    }

                    public int getHeadshot() {
                        return headshot;
                    }

                    public double getKill() {
                        return kill;
                    }

                    public double getDeath() {
                        return death;
                    }

                    public int getAssist() {
                        return assist;
                    }

                    public int getFirst_kill() {
                        return first_kill;
                    }

                    public String getPlayer_avatar_url() {
                        return player_avatar_url;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setCountry_id(String country_id) {
                        this.country_id = country_id;
                    }

                    public void setRws(String rws) {
                        this.rws = rws;
                    }

                    public void setAdr(String adr) {
                        this.adr = adr;
                    }

                    public void setRating(String rating) {
                        this.rating = rating;
                    }

                    public void setHeadshot(int headshot) {
                        this.headshot = headshot;
                    }

                    /**
                     * Takes a double, so passing an int widens automatically, e.g. setKill(21)
                     * stores 21.0.
                     */
                    public void setKill(double kill) {
                        this.kill = kill;
                    }

                    public void setDeath(double death) {
                        this.death = death;
                    }

                    public void setAssist(int assist) {
                        this.assist = assist;
                    }

                    public void setFirst_kill(int first_kill) {
                        this.first_kill = first_kill;
                    }

                    public void setPlayer_avatar_url(String player_avatar_url) {
                        this.player_avatar_url = player_avatar_url;
                    }
                }

                /**
                 * Same members and types as MvpPlayerBean, but a distinct class, so the pot_player
                 * field accepts only this type.
                 */
                public static class PotPlayerBean {

                    public String id;
                    public String name;
                    public String country_id;
                    public String rws;
                    public String adr;
                    public String rating;
                    public int headshot;
                    public double kill;
                    public double death;
                    public int assist;
                    public int first_kill;
                    public String player_avatar_url;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getCountry_id() {
                        return country_id;
                    }

                    public String getRws() {
                        return rws;
                    }

                    public String getAdr() {
                        return adr;
                    }

                    public String getRating() {
                        return rating;
                    }

                    public int getHeadshot() {
                        return headshot;
                    }

                    public double getKill() {
                        return kill;
                    }

                    public double getDeath() {
                        return death;
                    }

                    public int getAssist() {
                        return assist;
                    }

                    public int getFirst_kill() {
                        return first_kill;
                    }

                    public String getPlayer_avatar_url() {
                        return player_avatar_url;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setCountry_id(String country_id) {
                        this.country_id = country_id;
                    }

                    public void setRws(String rws) {
                        this.rws = rws;
                    }

                    public void setAdr(String adr) {
                        this.adr = adr;
                    }

                    public void setRating(String rating) {
                        this.rating = rating;
                    }

                    public void setHeadshot(int headshot) {
                        this.headshot = headshot;
                    }

                    public void setKill(double kill) {
                        this.kill = kill;
                    }

                    public void setDeath(double death) {
                        this.death = death;
                    }

                    public void setAssist(int assist) {
                        this.assist = assist;
                    }

                    public void setFirst_kill(int first_kill) {
                        this.first_kill = first_kill;
                    }

                    public void setPlayer_avatar_url(String player_avatar_url) {
                        this.player_avatar_url = player_avatar_url;
                    }
                }
            }
        }

    }

    /**
     * Top-level link entry used by both the live and review lists. It has the same members as the
     * nested LiveBean link classes but is not interchangeable with them. is_special is an int
     * defaulting to 0.
     */
    public static class LiveBeanX {

        public int is_special;
        public String name;
        public String url;

        public int getIs_special() {
            return is_special;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setIs_special(int is_special) {
            this.is_special = is_special;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A map entry with images, map name, team id, a type string, and a nested list of per-team
     * counts. Used for both the root's map_played and bp_special_list.
     */
    public static class BpSpecialBean {

        public String map_images;
        public String map;
        public String team_id;
        public String type;
        /**
         * Per-team counts nested inside one map entry. The name repeats the root field map_played,
         * which holds BpSpecialBean elements, so getMap_played().get(0).getMap_played() yields a
         * list of MapPlayedBean.
         */
        public List<MapPlayedBean> map_played;

        public String getMap_images() {
            return map_images;
        }

        public String getMap() {
            return map;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getType() {
            return type;
        }

        public List<MapPlayedBean> getMap_played() {
            return map_played;
        }

        public void setMap_images(String map_images) {
            this.map_images = map_images;
        }

        public void setMap(String map) {
            this.map = map;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMap_played(List<MapPlayedBean> map_played) {
            this.map_played = map_played;
        }

        /**
         * Counts for one team on one map: win, equal and lose as ints defaulting to 0. Nothing
         * keeps a total, so a reader sums them, e.g. 2, 1 and 0 give 3.
         */
        public static class MapPlayedBean {

            public String team_id;
            public int win;
            public int equal;
            public int lose;

            public String getTeam_id() {
                return team_id;
            }

            public int getWin() {
                return win;
            }

            public int getEqual() {
                return equal;
            }

            public int getLose() {
                return lose;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public void setWin(int win) {
                this.win = win;
            }

            public void setEqual(int equal) {
                this.equal = equal;
            }

            public void setLose(int lose) {
                this.lose = lose;
            }
        }
    }


    /**
     * Same members as ListBean.LiveBean.BpListBean but a separate type, used by the root's
     * bp_list. team is an int and defaults to 0.
     */
    public static class BPBean {

        public int team;
        public String team_name;
        public String type;
        public String map;
        public String description;

        public int getTeam() {
            return team;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getType() {
            return type;
        }

        public String getMap() {
            return map;
        }

        public String getDescription() {
            return description;
        }

        public void setTeam(int team) {
            this.team = team;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMap(String map) {
            this.map = map;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Top-level twin of LiveBean.MatchListBean, used by the root's match_list. The two are
     * separate types with identical members, so rows must be copied member by member to move
     * between them.
     */
    public static class MatchListBean {

        public String map;
        public String team1_all_score;
        public String team1_fh_score;
        public String team1_sh_score;
        public String team1_extra_score;
        public String team2_all_score;
        public String team2_fh_score;
        public String team2_sh_score;
        public String team2_extra_score;
        public int extra_time_status;
        public int match_status;
        public double team1_win_rate;
        public double team2_win_rate;
        public String map_images;

        public String getMap() {
            return map;
        }

        public String getTeam1_all_score() {
            return team1_all_score;
        }

        public String getTeam1_fh_score() {
            return team1_fh_score;
        }

        public String getTeam1_sh_score() {
            return team1_sh_score;
        }

        public String getTeam1_extra_score() {
            return team1_extra_score;
        }

        public String getTeam2_all_score() {
            return team2_all_score;
        }

        public String getTeam2_fh_score() {
            return team2_fh_score;
        }

        public String getTeam2_sh_score() {
            return team2_sh_score;
        }

        public String getTeam2_extra_score() {
            return team2_extra_score;
        }

        public int getExtra_time_status() {
            return extra_time_status;
        }

        public int getMatch_status() {
            return match_status;
        }

        public double getTeam1_win_rate() {
            return team1_win_rate;
        }

        public double getTeam2_win_rate() {
            return team2_win_rate;
        }

        public String getMap_images() {
            return map_images;
        }

        public void setMap(String map) {
            this.map = map;
        }

        public void setTeam1_all_score(String team1_all_score) {
            this.team1_all_score = team1_all_score;
        }

        public void setTeam1_fh_score(String team1_fh_score) {
            this.team1_fh_score = team1_fh_score;
        }

        public void setTeam1_sh_score(String team1_sh_score) {
            this.team1_sh_score = team1_sh_score;
        }

        public void setTeam1_extra_score(String team1_extra_score) {
            this.team1_extra_score = team1_extra_score;
        }

        public void setTeam2_all_score(String team2_all_score) {
            this.team2_all_score = team2_all_score;
        }

        public void setTeam2_fh_score(String team2_fh_score) {
            this.team2_fh_score = team2_fh_score;
        }

        public void setTeam2_sh_score(String team2_sh_score) {
            this.team2_sh_score = team2_sh_score;
        }

        public void setTeam2_extra_score(String team2_extra_score) {
            this.team2_extra_score = team2_extra_score;
        }

        public void setExtra_time_status(int extra_time_status) {
            this.extra_time_status = extra_time_status;
        }

        public void setMatch_status(int match_status) {
            this.match_status = match_status;
        }

        public void setTeam1_win_rate(double team1_win_rate) {
            this.team1_win_rate = team1_win_rate;
        }

        public void setTeam2_win_rate(double team2_win_rate) {
            this.team2_win_rate = team2_win_rate;
        }

        public void setMap_images(String map_images) {
            this.map_images = map_images;
        }
    }

    /**
     * One played map in the history. Left and right sides are identified by team id strings, with
     * int scores, half and overtime breakdowns, per-round histories and per-player stat rows.
     * Scores here are ints, while HalfBean and OvertimeBean keep theirs as strings.
     */
    public static class MatchesHistoryBean {

        /**
         * match_id and match_index are ints and default to 0, so an unset id reads as 0.
         */
        public int match_id;
        public int match_index;
        public String start_time;
        public String left_team_id;
        public String map;
        /**
         * Int scores, unlike the string scores elsewhere in the file, so they compare directly,
         * e.g. left_score 16 > right_score 12.
         */
        public int left_score;
        public int right_score;
        public String right_team_id;
        /**
         * first_half and second_half share one class, HalfBean; overtime has its own smaller
         * class.
         */
        public HalfBean first_half;
        public HalfBean second_half;
        public OvertimeBean overtime;
        /**
         * Defaults to false when unset, so a missing value reads the same as an unfinished map.
         */
        public boolean finished;
        /**
         * One string per entry. Nothing ties the two lists to equal length or to the scores, so a
         * reader walking them together checks both sizes.
         */
        public List<String> left_round_history;
        public List<String> right_round_history;
        /**
         * Left and right rows use different classes with identical members, so the two lists
         * cannot share element objects.
         */
        public List<LeftPlayersBean> left_players;
        public List<RightPlayersBean> right_players;
        /**
         * Three independent string flags with no type constraint; null until set.
         */
        public String flag_r1;
        public String flag_r16;
        public String flag_w5;
        public String league_name;

        public int getMatch_id() {
            return match_id;
        }

        public int getMatch_index() {
            return match_index;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getLeft_team_id() {
            return left_team_id;
        }

        public String getMap() {
            return map;
        }

        public int getLeft_score() {
            return left_score;
        }

        public int getRight_score() {
            return right_score;
        }

        public String getRight_team_id() {
            return right_team_id;
        }

        public HalfBean getFirst_half() {
            return first_half;
        }

        public HalfBean getSecond_half() {
            return second_half;
        }

        public OvertimeBean getOvertime() {
            return overtime;
        }

        public List<String> getLeft_round_history() {
            return left_round_history;
        }

        public List<String> getRight_round_history() {
            return right_round_history;
        }

        public List<LeftPlayersBean> getLeft_players() {
            return left_players;
        }

        public List<RightPlayersBean> getRight_players() {
            return right_players;
        }

        /**
         * For a bean where finished was never set, this returns false.
         */
        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public String getFlag_r1() {
            return flag_r1;
        }

        public void setFlag_r1(String flag_r1) {
            this.flag_r1 = flag_r1;
        }

        public String getFlag_r16() {
            return flag_r16;
        }

        public void setFlag_r16(String flag_r16) {
            this.flag_r16 = flag_r16;
        }

        public String getFlag_w5() {
            return flag_w5;
        }

        public void setFlag_w5(String flag_w5) {
            this.flag_w5 = flag_w5;
        }

        public String getLeague_name() {
            return league_name;
        }

        public void setLeague_name(String league_name) {
            this.league_name = league_name;
        }

        public void setMatch_id(int match_id) {
            this.match_id = match_id;
        }

        public void setMatch_index(int match_index) {
            this.match_index = match_index;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setLeft_team_id(String left_team_id) {
            this.left_team_id = left_team_id;
        }

        public void setMap(String map) {
            this.map = map;
        }

        public void setLeft_score(int left_score) {
            this.left_score = left_score;
        }

        public void setRight_score(int right_score) {
            this.right_score = right_score;
        }

        public void setRight_team_id(String right_team_id) {
            this.right_team_id = right_team_id;
        }

        public void setFirst_half(HalfBean first_half) {
            this.first_half = first_half;
        }

        public void setSecond_half(HalfBean second_half) {
            this.second_half = second_half;
        }

        public void setOvertime(OvertimeBean overtime) {
            this.overtime = overtime;
        }

        public void setLeft_round_history(List<String> left_round_history) {
            this.left_round_history = left_round_history;
        }

        public void setRight_round_history(List<String> right_round_history) {
            this.right_round_history = right_round_history;
        }

        public void setLeft_players(List<LeftPlayersBean> left_players) {
            this.left_players = left_players;
        }

        public void setRight_players(List<RightPlayersBean> right_players) {
            this.right_players = right_players;
        }

        /**
         * Used for both halves: side labels and scores, all strings. A numeric comparison needs
         * parsing, e.g. Integer.parseInt("9").
         */
        public static class HalfBean {

            public String left_side;
            public String right_side;
            public String left_score;
            public String right_score;

            public String getLeft_side() {
                return left_side;
            }

            public String getRight_side() {
                return right_side;
            }

            public String getLeft_score() {
                return left_score;
            }

            public String getRight_score() {
                return right_score;
            }


            public void setLeft_side(String left_side) {
                this.left_side = left_side;
            }

            public void setRight_side(String right_side) {
                this.right_side = right_side;
            }

            public void setLeft_score(String left_score) {
                this.left_score = left_score;
            }

            public void setRight_score(String right_score) {
                this.right_score = right_score;
            }
        }

        /**
         * Holds only the two scores as strings, without the side fields that HalfBean has.
         */
        public static class OvertimeBean {

            public String left_score;
            public String right_score;

            public String getLeft_score() {
                return left_score;
            }

            public String getRight_score() {
                return right_score;
            }

            public void setLeft_score(String left_score) {
                this.left_score = left_score;
            }

            public void setRight_score(String right_score) {
                this.right_score = right_score;
            }
        }

        /**
         * One left-side player row. Every stat is a string, including kddiff, kdratio, fkdiff and
         * hs, so sorting or arithmetic needs parsing first. RightPlayersBean has the same members
         * but is a distinct type.
         */
        public static class LeftPlayersBean {

            public String name;
            public String rating;
            public String kills;
            public String deaths;
            public String assists;
            public String kddiff;
            public String adr;
            public String kdratio;
            public String fkdiff;
            public String hs;

            public String getName() {
                return name;
            }

            public String getRating() {
                return rating;
            }

            public String getKills() {
                return kills;
            }

            public String getDeaths() {
                return deaths;
            }

            public String getAssists() {
                return assists;
            }

            public String getKddiff() {
                return kddiff;
            }

            public String getAdr() {
                return adr;
            }

            public String getKdratio() {
                return kdratio;
            }

            public String getFkdiff() {
                return fkdiff;
            }

            public String getHs() {
                return hs;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public void setKills(String kills) {
                this.kills = kills;
            }

            public void setDeaths(String deaths) {
                this.deaths = deaths;
            }

            public void setAssists(String assists) {
                this.assists = assists;
            }

            public void setKddiff(String kddiff) {
                this.kddiff = kddiff;
            }

            public void setAdr(String adr) {
                this.adr = adr;
            }

            public void setKdratio(String kdratio) {
                this.kdratio = kdratio;
            }

            public void setFkdiff(String fkdiff) {
                this.fkdiff = fkdiff;
            }

            public void setHs(String hs) {
                this.hs = hs;
            }
        }

        /**
         * One right-side player row, with members identical to LeftPlayersBean but its own type,
         * so the two cannot be mixed in a single typed list.
         */
        public static class RightPlayersBean {

            public String name;
            public String rating;
            public String kills;
            public String deaths;
            public String assists;
            public String kddiff;
            public String adr;
            public String kdratio;
            public String fkdiff;
            public String hs;

            public String getName() {
                return name;
            }

            public String getRating() {
                return rating;
            }

            public String getKills() {
                return kills;
            }

            public String getDeaths() {
                return deaths;
            }

            public String getAssists() {
                return assists;
            }

            public String getKddiff() {
                return kddiff;
            }

            public String getAdr() {
                return adr;
            }

            public String getKdratio() {
                return kdratio;
            }

            public String getFkdiff() {
                return fkdiff;
            }

            public String getHs() {
                return hs;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public void setKills(String kills) {
                this.kills = kills;
            }

            public void setDeaths(String deaths) {
                this.deaths = deaths;
            }

            public void setAssists(String assists) {
                this.assists = assists;
            }

            public void setKddiff(String kddiff) {
                this.kddiff = kddiff;
            }

            public void setAdr(String adr) {
                this.adr = adr;
            }

            public void setKdratio(String kdratio) {
                this.kdratio = kdratio;
            }

            public void setFkdiff(String fkdiff) {
                this.fkdiff = fkdiff;
            }

            public void setHs(String hs) {
                this.hs = hs;
            }
        }
    }
}
