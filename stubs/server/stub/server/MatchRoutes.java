/*
 * Serves the match endpoints from the JSON state by matching routes to handlers and building each
 * answer fresh on every request, so scores, standings, rankings, win rates and records are all
 * derived from the stored sessions, maps and player stats. Every day and time is taken relative to
 * the local date when the request runs. The admin score route changes a stored map and then
 * publishes the session's recomputed live data over MQTT.
 */
package stub.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The match part: schedule, events, event detail, match (session) detail with live scores, match
 * analysis (com.ixvolio.match.http.MatchApiService) and the team list of the filters
 * (core.app.team.api.TeamApi).
 *
 * <p>State (data/match.json): "combat_teams" (CombatTeamBean), "match_events", "match_sessions",
 * "match_players", "match_player_stats", "match_contents", "match_maps", "match_init" (the
 * event-type codes of the events filter). Days are counted from today (local time): a session's
 * "day" and "time" give its start, an event runs from "start_day" to "end_day". A session's status
 * is "0" not started, "1" live, "2" finished; each of its maps holds the rounds each team won per
 * half ("team1", "team2"), the overtime rounds ("ot"), the side team 1 started on, whether it is
 * finished and the R1/R16/W5 flags (a team id or "0"). Scores, standings, rankings, records and
 * the live data are computed from these on every request.
 *
 * <p>Paging: the schedule pages by days ({@link #DAYS_PER_PAGE} days with matches a page), the
 * events by {@link #EVENTS_PER_PAGE} events; "" and "after" count pages from the separator time
 * (today) on, "before" counts back from it.
 *
 * <p>Test control: {@code POST __admin/score/{session_id}} (map = index, team1 / team2 = the map's
 * round totals, finished, status, r1 / r16 / w5) changes a score and publishes the session's live
 * data on MQTT (matchscore/app/&lt;session_id&gt; and the all-matches feed matchscore/app), the way
 * the back end pushes live scores.
 */
public class MatchRoutes implements Routes {

    public static final String TEAMS = "combat_teams";
    public static final String EVENTS = "match_events";
    public static final String SESSIONS = "match_sessions";
    public static final String PLAYERS = "match_players";
    public static final String STATS = "match_player_stats";
    public static final String CONTENTS = "match_contents";
    public static final String MAPS = "match_maps";
    public static final String INIT = "match_init";

    static final int DAYS_PER_PAGE = 3;
    static final int EVENTS_PER_PAGE = 2;

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT);

    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.get("api/match/init", this::init);
        s.get("api/match/course/list", this::courseList);
        s.get("api/match/event/list", this::eventList);
        s.get("api/match/event/detail", this::eventDetail);
        s.get("api/match/session/detail", this::sessionDetail);
        s.get("api/match/session/analysis", this::analysis);
        s.get("api/team/list", this::teamList);
        s.post("__admin/score/{id}", this::setScore);
    }

    // ---- endpoints ----

    Object init(Req r) {
        return r.state().object(INIT).deepCopy();
    }

    Object teamList(Req r) {
        JsonArray out = new JsonArray();
        r.state().all(TEAMS).forEach(t -> out.add(t.deepCopy()));
        return out;
    }

    /**
     * The schedule: days with matches (filter = team ids), each day's events with that day's
     * matches. direction "" / "after": days from sep_time's day on; "before": days before it,
     * nearest first; offset = page.
     */
    Object courseList(Req r) {
        State st = r.state();
        Set<String> teams = csv(r.param("filter"));
        String direction = r.param("direction", "");
        LocalDate sepDay = dayOf(r.param("sep_time"));
        int page = Math.max(1, r.intParam("offset", 1));

        Map<LocalDate, List<JsonObject>> byDay = new LinkedHashMap<>();
        List<JsonObject> sessions = new ArrayList<>(st.all(SESSIONS));
        sessions.sort(Comparator.comparingLong(MatchRoutes::start));
        for (JsonObject s : sessions) {
            if (!teams.isEmpty() && !teams.contains(Json.str(s, "team1")) && !teams.contains(Json.str(s, "team2"))) {
                continue;
            }
            byDay.computeIfAbsent(dayOfSession(s), d -> new ArrayList<>()).add(s);
        }
        List<LocalDate> days = new ArrayList<>();
        boolean before = "before".equals(direction);
        for (LocalDate d : byDay.keySet()) {
            if (before ? d.isBefore(sepDay) : !d.isBefore(sepDay)) {
                days.add(d);
            }
        }
        if (before) {
            Collections.reverse(days);
        }
        List<LocalDate> pageDays = new ArrayList<>(Req.slice(days, page, r.size(DAYS_PER_PAGE)));
        if (before) {
            Collections.reverse(pageDays);
        }
        JsonArray out = new JsonArray();
        for (LocalDate d : pageDays) {
            Map<String, JsonObject> events = new LinkedHashMap<>();
            for (JsonObject s : byDay.get(d)) {
                JsonObject e = st.find(EVENTS, "event_id", Json.str(s, "event_id"));
                JsonObject course = events.get(Json.str(s, "event_id"));
                if (course == null) {
                    course = Json.obj("event_id", Json.str(e, "event_id"), "event_type", Json.str(e, "event_type"),
                            "event_name", Json.str(e, "event_name"), "event_logo_url", Json.str(e, "event_logo_url"),
                            "session_list", new JsonArray());
                    events.put(Json.str(s, "event_id"), course);
                }
                course.getAsJsonArray("session_list").add(scheduleRow(st, s));
            }
            JsonArray list = new JsonArray();
            events.values().forEach(list::add);
            out.add(Json.obj("list", list));
        }
        return out;
    }

    /**
     * The events: cursor "" / "after" from today on (by start), "before" the events that ended,
     * nearest first; status = an event-type code of match_init; team_filter = team names; keyword
     * in the name.
     */
    Object eventList(Req r) {
        State st = r.state();
        String cursor = r.param("cursor", "");
        int page = Math.max(1, r.intParam("page", 1));
        String status = r.param("status", "");
        Set<String> names = csv(r.param("team_filter"));
        String keyword = r.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        boolean before = "before".equals(cursor);

        List<JsonObject> events = new ArrayList<>();
        for (JsonObject e : st.all(EVENTS)) {
            boolean ended = Json.num(e, "end_day", 0) < 0;
            if (before != ended || !typeMatches(st, e, status)) {
                continue;
            }
            if (!keyword.isEmpty() && !Json.str(e, "event_name").toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            if (!names.isEmpty() && teamsOf(st, e).stream().noneMatch(t -> names.contains(Json.str(t, "team_name")))) {
                continue;
            }
            events.add(e);
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong(e -> Json.num(e, "start_day", 0));
        events.sort(before ? byStart.reversed() : byStart);
        List<JsonObject> pageEvents = new ArrayList<>(Req.slice(events, page, r.size(EVENTS_PER_PAGE)));
        if (before) {
            Collections.reverse(pageEvents);
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : pageEvents) {
            list.add(eventRow(st, e));
        }
        return Json.obj("list", list);
    }

    Object eventDetail(Req r) {
        State st = r.state();
        JsonObject e = st.find(EVENTS, "event_id", r.require("event_id"));
        if (e == null) {
            throw new Fail("赛事不存在");
        }
        JsonObject out = Json.obj("event_name", Json.str(e, "event_name"),
                "event_start_time", String.valueOf(dayStart(Json.num(e, "start_day", 0))),
                "event_end_time", String.valueOf(dayStart(Json.num(e, "end_day", 0)) + 86399),
                "event_address", Json.str(e, "event_addr"), "event_bonus", Json.str(e, "event_bonus"),
                "event_country_id", Json.str(e, "event_country_id"), "section_web_url", Json.str(e, "section_web_url"));

        Map<LocalDate, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject s : sessionsOf(st, Json.str(e, "event_id"))) {
            days.computeIfAbsent(dayOfSession(s), d -> new JsonArray()).add(scheduleRow(st, s));
        }
        JsonArray sessionList = new JsonArray();
        days.forEach((d, rows) -> sessionList.add(Json.obj("date", DATE.format(d), "week", week(d), "list", rows)));
        out.add("session_list", sessionList);
        out.add("event_rank_list", rankings(st, e));
        out.add("content_list", contents(st, Json.str(e, "event_id")));
        out.add("section_list", sections(st, e));
        return out;
    }

    Object sessionDetail(Req r) {
        State st = r.state();
        JsonObject s = session(st, r.require("session_id"));
        JsonObject e = st.find(EVENTS, "event_id", Json.str(s, "event_id"));
        JsonObject out = sessionHead(st, s);
        out.addProperty("section_name", Json.str(s, "section"));
        out.addProperty("event_type", Json.str(e, "event_type"));
        out.addProperty("format", Json.str(s, "format"));
        // Seeded counts plus the likes (flag "0", team 1) and dislikes ("1", team 2) stored through api/news/praise (type "3").
        out.addProperty("session_likes", String.valueOf(Json.num(s, "likes", 0) + NewsRoutes.praiseCount(st, "3", Json.str(s, "session_id"), "0")));
        out.addProperty("session_dislikes", String.valueOf(Json.num(s, "dislikes", 0) + NewsRoutes.praiseCount(st, "3", Json.str(s, "session_id"), "1")));
        out.addProperty("time", TIME_LABEL.format(java.time.Instant.ofEpochSecond(start(s)).atZone(ZoneId.systemDefault())));
        out.add("live", s.get("live").deepCopy());
        out.add("review", s.get("review").deepCopy());
        out.add("matches_constantly", "1".equals(Json.str(s, "status")) ? liveData(st, s) : JsonNull.INSTANCE);

        JsonArray history = new JsonArray();
        JsonArray matchList = new JsonArray();
        JsonArray maps = s.getAsJsonArray("maps");
        for (int i = 0; i < maps.size(); i++) {
            JsonObject m = maps.get(i).getAsJsonObject();
            if (played(m)) {
                JsonObject h = mapData(s, m, i);
                h.addProperty("league_name", Json.str(e, "event_name"));
                history.add(h);
            }
            matchList.add(mapSummary(st, s, m));
        }
        out.add("matches_history", history);
        out.add("match_list", matchList);

        JsonObject event = Json.obj("section_web_url", Json.str(e, "section_web_url"), "section_list", sections(st, e));
        JsonObject list = Json.obj("report", Json.str(s, "report"), "report_title", Json.str(s, "report_title"),
                "event", event, "live", Json.obj("match_player_data", playerData(st, s)));
        out.add("list", list);
        return out;
    }

    /**
     * Map picks and bans with each team's record on those maps, both line-ups, the star player,
     * the head-to-head record and each team's recent record, from the finished sessions.
     */
    Object analysis(Req r) {
        State st = r.state();
        JsonObject s = session(st, r.require("session_id"));
        String t1 = Json.str(s, "team1");
        String t2 = Json.str(s, "team2");
        JsonObject out = sessionHead(st, s);

        JsonArray bp = new JsonArray();
        for (JsonElement el : s.getAsJsonArray("bp")) {
            JsonObject b = el.getAsJsonObject();
            JsonObject row = mapPool(st, Json.str(b, "map"), t1, t2);
            row.addProperty("team_id", Json.str(b, "team"));
            row.addProperty("type", Json.str(b, "type"));
            bp.add(row);
        }
        out.add("bp_special_list", bp);
        JsonArray pool = new JsonArray();
        if (bp.size() == 0) {
            for (JsonObject m : st.all(MAPS)) {
                pool.add(mapPool(st, Json.str(m, "map"), t1, t2));
            }
        }
        out.add("map_played", pool);

        JsonObject analysis = new JsonObject();
        analysis.add("team1_player_info", lineUp(st, t1));
        analysis.add("team2_player_info", lineUp(st, t2));
        JsonObject star = null;
        for (JsonObject p : st.all(PLAYERS)) {
            if ((t1.equals(Json.str(p, "team_id")) || t2.equals(Json.str(p, "team_id")))
                    && (star == null || rating(st, p) > rating(st, star))) {
                star = p;
            }
        }
        analysis.add("star_player", star == null ? JsonNull.INSTANCE : Json.obj("player_id", Json.str(star, "player_id"),
                "player_tag", Json.str(star, "player_tag"), "player_avatar_url", Json.str(star, "player_avatar_url"),
                "team_id", Json.str(star, "team_id"), "team_name", Json.str(team(st, Json.str(star, "team_id")), "team_name"),
                "per_headshot", Json.str(star, "per_headshot"), "rating", String.format(Locale.ROOT, "%.2f", rating(st, star))));

        List<JsonObject> h2h = new ArrayList<>();
        int w1 = 0, w2 = 0, draws = 0;
        for (JsonObject o : finished(st)) {
            if (o != s && involves(o, t1) && involves(o, t2)) {
                h2h.add(o);
                int res = result(o, t1);
                if (res > 0) {
                    w1++;
                } else if (res < 0) {
                    w2++;
                } else {
                    draws++;
                }
            }
        }
        analysis.add("pk_record", Json.obj("record", Json.obj("team1_win_num", w1, "team2_win_num", w2, "team_draw_num", draws),
                "list", recordRows(st, h2h), "teams", Json.tree(Arrays.asList(team(st, t1), team(st, t2)))));
        analysis.add("team1_pk_record", teamRecord(st, t1, s));
        analysis.add("team2_pk_record", teamRecord(st, t2, s));
        out.add("list", Json.obj("analysis", analysis));
        return out;
    }

    /**
     * Sets a map's round totals (and optionally finishes it, sets the flags or the session's
     * status), then publishes the session's live data on MQTT. A not-started session goes live.
     */
    Object setScore(Req r) {
        State st = r.state();
        JsonObject s = session(st, r.require("id"));
        JsonArray maps = s.getAsJsonArray("maps");
        int index = r.intParam("map", -1);
        if (index < 0) {
            index = 0;
            while (index < maps.size() && Boolean.parseBoolean(Json.str(maps.get(index).getAsJsonObject(), "finished"))) {
                index++;
            }
        }
        while (maps.size() <= index) {
            maps.add(Json.obj("map", Json.str(st.all(MAPS).get(maps.size() % st.all(MAPS).size()), "map"),
                    "team1", Json.tree(new int[]{0, 0}), "team2", Json.tree(new int[]{0, 0}), "ot", Json.tree(new int[]{0, 0}),
                    "team1_side", "ct", "finished", false, "r1", "0", "r16", "0", "w5", "0"));
        }
        JsonObject m = maps.get(index).getAsJsonObject();
        if (r.has("team1")) {
            setTotal(m, "team1", 0, r.intParam("team1", 0));
        }
        if (r.has("team2")) {
            setTotal(m, "team2", 1, r.intParam("team2", 0));
        }
        for (String flag : new String[]{"r1", "r16", "w5"}) {
            if (r.has(flag)) {
                m.addProperty(flag, r.param(flag));
            }
        }
        if (r.has("finished")) {
            m.addProperty("finished", Boolean.parseBoolean(r.param("finished")));
        }
        if (r.has("status")) {
            s.addProperty("status", r.param("status"));
        } else if ("0".equals(Json.str(s, "status"))) {
            s.addProperty("status", "1");
        }
        JsonObject e = st.find(EVENTS, "event_id", Json.str(s, "event_id"));
        JsonArray data = new JsonArray();
        data.add(liveData(st, s));
        JsonObject message = Json.obj("event_name", Json.str(e, "event_name"), "data", data);
        server.publishScore(Json.str(s, "session_id"), message.toString());
        // The list screens' feed: the app subscribes to "matchscore/app" when no match is open.
        server.publish("matchscore/app", message.toString());
        return message;
    }

    // ---- rows ----

    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT);
    private static final DateTimeFormatter TIME_LABEL = DateTimeFormatter.ofPattern("MM-dd HH:mm", Locale.ROOT);

    /** A session as the schedule lists it (SessionListBean / MatchDetailBean's ListBeanXX). */
    private JsonObject scheduleRow(State st, JsonObject s) {
        int[] score = mapsWon(s);
        JsonArray scores = new JsonArray();
        for (JsonElement el : s.getAsJsonArray("maps")) {
            JsonObject m = el.getAsJsonObject();
            if (played(m)) {
                scores.add(Json.obj("team1_score", String.valueOf(total(m, "team1", 0)), "team2_score", String.valueOf(total(m, "team2", 1)),
                        "match_status", Boolean.parseBoolean(Json.str(m, "finished")) ? "2" : "1"));
            }
        }
        return Json.obj("session_id", Json.str(s, "session_id"), "event_id", Json.str(s, "event_id"),
                "session_start_time", String.valueOf(start(s)), "time", Json.str(s, "time"),
                "session_grade", Json.str(s, "grade"), "session_status", Json.str(s, "status"), "format", Json.str(s, "format"),
                "team1_info", teamInfo(st, Json.str(s, "team1")), "team2_info", teamInfo(st, Json.str(s, "team2")),
                "team1_score", String.valueOf(score[0]), "team2_score", String.valueOf(score[1]), "match_score_list", scores);
    }

    /** An event as the event list shows it (MatchBean). */
    private JsonObject eventRow(State st, JsonObject e) {
        long startDay = Json.num(e, "start_day", 0);
        long endDay = Json.num(e, "end_day", 0);
        String status = endDay < 0 ? "3" : startDay <= 0 ? "2" : startDay <= 3 ? "1" : "0";
        long now = System.currentTimeMillis() / 1000;
        long next = -1;
        for (JsonObject s : sessionsOf(st, Json.str(e, "event_id"))) {
            if ("0".equals(Json.str(s, "status")) && start(s) > now) {
                next = start(s) - now;
                break;
            }
        }
        JsonArray result = new JsonArray();
        JsonArray ranking = e.getAsJsonArray("result");
        if (ranking != null) {
            for (int i = 0; i < ranking.size(); i++) {
                JsonObject t = team(st, ranking.get(i).getAsString());
                result.add(Json.obj("team_tag", Json.str(t, "team_tag"), "team_logo", Json.str(t, "team_logo"),
                        "team_country_id", Json.str(t, "team_country_id"), "ranking_name", i == 0 ? "冠军" : "第" + (i + 1) + "名",
                        "bonus", "", "ranking_icon", ""));
            }
        }
        List<JsonObject> teams = teamsOf(st, e);
        JsonArray teamArray = new JsonArray();
        teams.forEach(t -> teamArray.add(t.deepCopy()));
        return Json.obj("event_id", Json.str(e, "event_id"), "event_alias", Json.str(e, "event_alias"),
                "event_name", Json.str(e, "event_name"), "event_logo_url", Json.str(e, "event_logo_url"),
                "event_type", Json.str(e, "event_type"), "event_addr", Json.str(e, "event_addr"),
                "event_country_id", Json.str(e, "event_country_id"), "event_bonus", Json.str(e, "event_bonus"),
                "event_start_time", String.valueOf(dayStart(startDay)), "event_end_time", String.valueOf(dayStart(endDay) + 86399),
                "next_session_start_time", next, "display_form", Json.str(e, "display_form"), "event_status", status,
                "event_team_num", String.valueOf(teams.size()), "event_teams", teamArray, "event_result", result);
    }

    /** The fields both session answers start with. */
    private JsonObject sessionHead(State st, JsonObject s) {
        JsonObject e = st.find(EVENTS, "event_id", Json.str(s, "event_id"));
        int[] score = mapsWon(s);
        return Json.obj("session_id", Json.str(s, "session_id"), "session_start_time", String.valueOf(start(s)),
                "event_id", Json.str(s, "event_id"), "event_name", Json.str(e, "event_name"),
                "session_status", Integer.parseInt(Json.str(s, "status")),
                "team1_info", teamInfo(st, Json.str(s, "team1")), "team2_info", teamInfo(st, Json.str(s, "team2")),
                "team1_score", String.valueOf(score[0]), "team2_score", String.valueOf(score[1]));
    }

    private JsonObject teamInfo(State st, String teamId) {
        JsonObject t = team(st, teamId);
        return Json.obj("team_id", teamId, "team_name", Json.str(t, "team_name"), "team_tag", Json.str(t, "team_tag"),
                "team_logo", Json.str(t, "team_logo"), "team_country_id", Json.str(t, "team_country_id"),
                "hltv_teamid", Json.str(t, "hltv_teamid"));
    }

    /** The live data of a session (MqttSessionBean.DataBean): the maps played so far. */
    private JsonObject liveData(State st, JsonObject s) {
        int[] won = mapsWon(s);
        JsonArray data = new JsonArray();
        JsonArray maps = s.getAsJsonArray("maps");
        for (int i = 0; i < maps.size(); i++) {
            JsonObject m = maps.get(i).getAsJsonObject();
            if (played(m)) {
                data.add(mapData(s, m, i));
            }
        }
        return Json.obj("session_id", Json.str(s, "session_id"), "format", Json.str(s, "format"),
                "left_round_score", won[0], "right_round_score", won[1], "match_data", data);
    }

    /**
     * One map as CourseDetailBean.MatchesHistoryBean: team 1 on the left, half and overtime scores,
     * flags, and the round history (each team's won rounds by how its side won them, "lost" for
     * the others).
     */
    private JsonObject mapData(JsonObject s, JsonObject m, int index) {
        String side1 = Json.str(m, "team1_side");
        String side2 = "ct".equals(side1) ? "t" : "ct";
        int[] a = ints(m, "team1");
        int[] b = ints(m, "team2");
        int[] ot = ints(m, "ot");
        JsonObject out = Json.obj("match_index", index, "map", Json.str(m, "map"),
                "left_team_id", Json.str(s, "team1"), "right_team_id", Json.str(s, "team2"),
                "left_score", total(m, "team1", 0), "right_score", total(m, "team2", 1),
                "first_half", Json.obj("left_side", side1, "right_side", side2, "left_score", String.valueOf(a[0]), "right_score", String.valueOf(b[0])),
                "second_half", Json.obj("left_side", side2, "right_side", side1, "left_score", String.valueOf(a[1]), "right_score", String.valueOf(b[1])),
                "overtime", Json.obj("left_score", String.valueOf(ot[0]), "right_score", String.valueOf(ot[1])),
                "finished", Boolean.parseBoolean(Json.str(m, "finished")),
                "flag_r1", Json.str(m, "r1"), "flag_r16", Json.str(m, "r16"), "flag_w5", Json.str(m, "w5"));
        List<String> left = new ArrayList<>();
        List<String> right = new ArrayList<>();
        rounds(a[0], b[0], side1, left, right);
        rounds(a[1], b[1], side2, left, right);
        rounds(ot[0], ot[1], side1, left, right);
        out.add("left_round_history", Json.tree(left));
        out.add("right_round_history", Json.tree(right));
        return out;
    }

    /** Appends a half's rounds, the winners spread evenly: left / right won a / b of them. */
    private static void rounds(int a, int b, String leftSide, List<String> left, List<String> right) {
        int n = a + b;
        int wonLeft = 0;
        for (int i = 0; i < n; i++) {
            boolean leftWins = wonLeft < a && (long) (wonLeft + 1) * n <= (long) a * (i + 1) || i - wonLeft >= b;
            String winnerSide = leftWins ? leftSide : ("ct".equals(leftSide) ? "t" : "ct");
            String how = "ct".equals(winnerSide) ? (i % 4 == 3 ? "Bomb_Defused" : i % 5 == 4 ? "Target_Saved" : "CTs_Win")
                    : (i % 3 == 2 ? "Target_Bombed" : "Terrorists_Win");
            left.add(leftWins ? how : "lost");
            right.add(leftWins ? "lost" : how);
            if (leftWins) {
                wonLeft++;
            }
        }
    }

    /** One map of the session as CourseDetailBean.MatchListBean, with both teams' win rates on it. */
    private JsonObject mapSummary(State st, JsonObject s, JsonObject m) {
        int[] a = ints(m, "team1");
        int[] b = ints(m, "team2");
        int[] ot = ints(m, "ot");
        String map = Json.str(m, "map");
        int status = Boolean.parseBoolean(Json.str(m, "finished")) ? 2 : played(m) ? 1 : 0;
        return Json.obj("map", map, "map_images", mapImage(st, map), "match_status", status,
                "team1_fh_score", String.valueOf(a[0]), "team1_sh_score", String.valueOf(a[1]), "team1_extra_score", String.valueOf(ot[0]),
                "team1_all_score", String.valueOf(total(m, "team1", 0)),
                "team2_fh_score", String.valueOf(b[0]), "team2_sh_score", String.valueOf(b[1]), "team2_extra_score", String.valueOf(ot[1]),
                "team2_all_score", String.valueOf(total(m, "team2", 1)), "extra_time_status", ot[0] + ot[1] > 0 ? 1 : 0,
                "team1_win_rate", winRate(st, Json.str(s, "team1"), map), "team2_win_rate", winRate(st, Json.str(s, "team2"), map));
    }

    /** Per map of the session, both teams' players with their stats on that map. */
    private JsonArray playerData(State st, JsonObject s) {
        JsonArray out = new JsonArray();
        JsonArray maps = s.getAsJsonArray("maps");
        for (int i = 0; i < maps.size(); i++) {
            JsonArray side1 = mapStats(st, s, i, Json.str(s, "team1"));
            JsonArray side2 = mapStats(st, s, i, Json.str(s, "team2"));
            if (side1.size() == 0 && side2.size() == 0) {
                continue;
            }
            JsonObject t1 = team(st, Json.str(s, "team1"));
            JsonObject t2 = team(st, Json.str(s, "team2"));
            out.add(Json.obj("name", Json.str(maps.get(i).getAsJsonObject(), "map"),
                    "team1_info", Json.obj("id", Json.str(t1, "team_id"), "name", Json.str(t1, "team_name"), "player_info", side1),
                    "team2_info", Json.obj("id", Json.str(t2, "team_id"), "name", Json.str(t2, "team_name"), "player_info", side2)));
        }
        return out;
    }

    private JsonArray mapStats(State st, JsonObject s, int mapIndex, String teamId) {
        JsonArray out = new JsonArray();
        for (JsonObject row : st.all(STATS)) {
            if (!Json.same(row, "session_id", Json.str(s, "session_id")) || Json.num(row, "map_index", -1) != mapIndex) {
                continue;
            }
            JsonObject p = st.find(PLAYERS, "player_id", Json.str(row, "player_id"));
            if (p != null && teamId.equals(Json.str(p, "team_id"))) {
                out.add(Json.obj("id", Json.str(p, "player_id"), "name", Json.str(p, "player_tag"), "country_id", Json.str(p, "country_id"),
                        "kill", Json.str(row, "kill"), "death", Json.str(row, "death"), "adr", Json.str(row, "adr"), "rating", Json.str(row, "rating")));
            }
        }
        return out;
    }

    /** Team and player rankings by rating among the event's teams. */
    private JsonObject rankings(State st, JsonObject e) {
        List<JsonObject> teams = teamsOf(st, e);
        List<double[]> teamValues = new ArrayList<>();
        List<JsonObject> players = new ArrayList<>();
        for (int i = 0; i < teams.size(); i++) {
            double sum = 0;
            int n = 0;
            for (JsonObject p : st.all(PLAYERS)) {
                if (Json.same(p, "team_id", Json.str(teams.get(i), "team_id"))) {
                    sum += rating(st, p);
                    n++;
                    players.add(p);
                }
            }
            teamValues.add(new double[]{i, n == 0 ? 0 : sum / n});
        }
        teamValues.sort((x, y) -> Double.compare(y[1], x[1]));
        JsonArray teamList = new JsonArray();
        for (int i = 0; i < teamValues.size(); i++) {
            JsonObject t = teams.get((int) teamValues.get(i)[0]);
            teamList.add(Json.obj("rank", i + 1, "team_logo", Json.str(t, "team_logo"), "team_tag", Json.str(t, "team_tag"),
                    "value", String.format(Locale.ROOT, "%.2f", teamValues.get(i)[1])));
        }
        players.sort((x, y) -> Double.compare(rating(st, y), rating(st, x)));
        JsonArray playerList = new JsonArray();
        for (int i = 0; i < players.size(); i++) {
            JsonObject p = players.get(i);
            playerList.add(Json.obj("rank", i + 1, "player_avatar_url", Json.str(p, "player_avatar_url"),
                    "player_tag", Json.str(p, "player_tag"), "value", String.format(Locale.ROOT, "%.2f", rating(st, p))));
        }
        JsonArray team = new JsonArray();
        JsonArray player = new JsonArray();
        if (teamList.size() > 0) {
            team.add(Json.obj("field", "rating", "list", teamList));
        }
        if (playerList.size() > 0) {
            player.add(Json.obj("field", "rating", "list", playerList));
        }
        return Json.obj("team", team, "player", player);
    }

    /** The event's reports (全部报道) and videos (视频集锦), newest first. */
    private JsonArray contents(State st, String eventId) {
        JsonArray reports = new JsonArray();
        JsonArray videos = new JsonArray();
        List<JsonObject> items = st.filter(CONTENTS, c -> Json.same(c, "event_id", eventId));
        items.sort(Comparator.comparingLong(c -> -Json.num(c, "day", 0)));
        for (JsonObject c : items) {
            JsonObject row = Json.obj("alias", Json.str(c, "alias"), "title", Json.str(c, "title"), "image", Json.str(c, "image"),
                    "time", DATE.format(LocalDate.now().plusDays(Json.num(c, "day", 0))), "comments", Json.str(c, "comments"),
                    "hits", Json.str(c, "hits"), "redirect_url", Json.str(c, "redirect_url"), "model", Json.str(c, "model"),
                    "user_data", Json.obj("username", Json.str(c, "username")));
            ("video".equals(Json.str(c, "kind")) ? videos : reports).add(row);
        }
        JsonArray out = new JsonArray();
        if (reports.size() > 0) {
            out.add(Json.obj("name", "全部报道", "list", reports));
        }
        if (videos.size() > 0) {
            out.add(Json.obj("name", "视频集锦", "list", videos));
        }
        return out;
    }

    /** The event's stages, each group's standings from the finished sessions of that stage. */
    private JsonArray sections(State st, JsonObject e) {
        JsonArray out = new JsonArray();
        JsonArray stages = e.getAsJsonArray("stages");
        for (JsonElement stEl : stages) {
            JsonObject stage = stEl.getAsJsonObject();
            JsonArray groups = new JsonArray();
            for (JsonElement gEl : stage.getAsJsonArray("groups")) {
                JsonObject g = gEl.getAsJsonObject();
                Set<String> members = new HashSet<>();
                g.getAsJsonArray("teams").forEach(t -> members.add(t.getAsString()));
                List<JsonObject> rows = new ArrayList<>();
                for (String teamId : members) {
                    int total = 0, wins = 0, draws = 0, losses = 0;
                    for (JsonObject s : sessionsOf(st, Json.str(e, "event_id"))) {
                        if (!"2".equals(Json.str(s, "status")) || !Json.same(s, "section", Json.str(stage, "name"))
                                || !involves(s, teamId) || !members.contains(Json.str(s, "team1")) || !members.contains(Json.str(s, "team2"))) {
                            continue;
                        }
                        total++;
                        int res = result(s, teamId);
                        if (res > 0) {
                            wins++;
                        } else if (res < 0) {
                            losses++;
                        } else {
                            draws++;
                        }
                    }
                    JsonObject t = team(st, teamId);
                    rows.add(Json.obj("team_logo", Json.str(t, "team_logo"), "team_tag", Json.str(t, "team_tag"), "total", total,
                            "wins", wins, "draws", draws, "losses", losses, "points", wins * 3 + draws));
                }
                rows.sort(Comparator.comparingLong((JsonObject x) -> -Json.num(x, "points", 0))
                        .thenComparingLong(x -> -Json.num(x, "wins", 0)).thenComparing(x -> Json.str(x, "team_tag")));
                groups.add(Json.obj("group_name", Json.str(g, "group_name"), "team_list", Json.tree(rows)));
            }
            out.add(Json.obj("name", Json.str(stage, "name"), "event_record_list", groups));
        }
        return out;
    }

    /** A map with both teams' record on it (BpSpecialBean). */
    private JsonObject mapPool(State st, String map, String t1, String t2) {
        JsonArray played = new JsonArray();
        for (String t : new String[]{t1, t2}) {
            int win = 0, lose = 0, equal = 0;
            for (JsonObject s : finished(st)) {
                if (!involves(s, t)) {
                    continue;
                }
                for (JsonElement el : s.getAsJsonArray("maps")) {
                    JsonObject m = el.getAsJsonObject();
                    if (!map.equals(Json.str(m, "map")) || !Boolean.parseBoolean(Json.str(m, "finished"))) {
                        continue;
                    }
                    int mine = t.equals(Json.str(s, "team1")) ? total(m, "team1", 0) : total(m, "team2", 1);
                    int theirs = t.equals(Json.str(s, "team1")) ? total(m, "team2", 1) : total(m, "team1", 0);
                    if (mine > theirs) {
                        win++;
                    } else if (mine < theirs) {
                        lose++;
                    } else {
                        equal++;
                    }
                }
            }
            played.add(Json.obj("team_id", t, "win", win, "lose", lose, "equal", equal));
        }
        return Json.obj("map", map, "map_images", mapImage(st, map), "map_played", played);
    }

    private JsonArray lineUp(State st, String teamId) {
        JsonArray players = new JsonArray();
        for (JsonObject p : st.all(PLAYERS)) {
            if (Json.same(p, "team_id", teamId) && players.size() < 5) {
                players.add(Json.obj("player_id", Json.str(p, "player_id"), "player_tag", Json.str(p, "player_tag"),
                        "player_avatar_url", Json.str(p, "player_avatar_url")));
            }
        }
        JsonArray out = new JsonArray();
        out.add(players);
        return out;
    }

    /** A team's record over its finished sessions (but this one) and its five latest of them. */
    private JsonObject teamRecord(State st, String teamId, JsonObject except) {
        List<JsonObject> mine = new ArrayList<>();
        int win = 0, lose = 0, draw = 0;
        for (JsonObject s : finished(st)) {
            if (s == except || !involves(s, teamId)) {
                continue;
            }
            mine.add(s);
            int res = result(s, teamId);
            if (res > 0) {
                win++;
            } else if (res < 0) {
                lose++;
            } else {
                draw++;
            }
        }
        mine.sort(Comparator.comparingLong(s -> -start(s)));
        return Json.obj("team", team(st, teamId).deepCopy(), "record", Json.obj("win_num", win, "lose_num", lose, "draw_num", draw),
                "list", recordRows(st, mine.subList(0, Math.min(5, mine.size()))));
    }

    private JsonArray recordRows(State st, List<JsonObject> sessions) {
        JsonArray out = new JsonArray();
        for (JsonObject s : sessions) {
            JsonObject row = sessionHead(st, s);
            row.addProperty("format", Json.str(s, "format"));
            row.addProperty("time", Json.str(s, "time"));
            out.add(row);
        }
        return out;
    }

    // ---- admin ----

    /** Sets a team's round total on a map; the first half keeps what it has, the rest goes to the second. */
    private static void setTotal(JsonObject m, String field, int otIndex, int total) {
        int[] halves = ints(m, field);
        int remaining = Math.max(0, total - ints(m, "ot")[otIndex]);
        if (remaining >= halves[0]) {
            halves[1] = remaining - halves[0];
        } else {
            halves[0] = remaining;
            halves[1] = 0;
        }
        m.add(field, Json.tree(halves));
    }

    // ---- helpers ----

    private static JsonObject session(State st, String id) {
        JsonObject s = st.find(SESSIONS, "session_id", id);
        if (s == null) {
            throw new Fail("比赛不存在");
        }
        return s;
    }

    private static JsonObject team(State st, String teamId) {
        JsonObject t = st.find(TEAMS, "team_id", teamId);
        return t == null ? Json.obj("team_id", teamId, "team_name", "TBD", "team_tag", "TBD", "team_logo", "") : t;
    }

    private static List<JsonObject> teamsOf(State st, JsonObject e) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : e.getAsJsonArray("teams")) {
            out.add(team(st, t.getAsString()));
        }
        return out;
    }

    private static List<JsonObject> sessionsOf(State st, String eventId) {
        List<JsonObject> out = st.filter(SESSIONS, s -> Json.same(s, "event_id", eventId));
        out.sort(Comparator.comparingLong(MatchRoutes::start));
        return out;
    }

    private static List<JsonObject> finished(State st) {
        List<JsonObject> out = st.filter(SESSIONS, s -> "2".equals(Json.str(s, "status")));
        out.sort(Comparator.comparingLong(MatchRoutes::start));
        return out;
    }

    private static boolean involves(JsonObject s, String teamId) {
        return teamId.equals(Json.str(s, "team1")) || teamId.equals(Json.str(s, "team2"));
    }

    /** 1 when the team won the session, -1 when it lost, 0 for a draw. */
    private static int result(JsonObject s, String teamId) {
        int[] won = mapsWon(s);
        int diff = teamId.equals(Json.str(s, "team1")) ? won[0] - won[1] : won[1] - won[0];
        return Integer.signum(diff);
    }

    /** Maps won by team 1 and team 2 (finished maps only). */
    private static int[] mapsWon(JsonObject s) {
        int[] won = new int[2];
        for (JsonElement el : s.getAsJsonArray("maps")) {
            JsonObject m = el.getAsJsonObject();
            if (!Boolean.parseBoolean(Json.str(m, "finished"))) {
                continue;
            }
            int a = total(m, "team1", 0);
            int b = total(m, "team2", 1);
            if (a > b) {
                won[0]++;
            } else if (b > a) {
                won[1]++;
            }
        }
        return won;
    }

    private static boolean played(JsonObject m) {
        return Boolean.parseBoolean(Json.str(m, "finished")) || total(m, "team1", 0) + total(m, "team2", 1) > 0;
    }

    private static int total(JsonObject m, String field, int otIndex) {
        int[] h = ints(m, field);
        return h[0] + h[1] + ints(m, "ot")[otIndex];
    }

    private static int[] ints(JsonObject m, String field) {
        JsonArray a = m.getAsJsonArray(field);
        int[] out = new int[2];
        for (int i = 0; a != null && i < Math.min(2, a.size()); i++) {
            out[i] = a.get(i).getAsInt();
        }
        return out;
    }

    /** A team's share of won maps of that name among its finished maps (0 without any). */
    private static double winRate(State st, String teamId, String map) {
        int won = 0, played = 0;
        for (JsonObject s : finished(st)) {
            if (!involves(s, teamId)) {
                continue;
            }
            for (JsonElement el : s.getAsJsonArray("maps")) {
                JsonObject m = el.getAsJsonObject();
                if (map.equals(Json.str(m, "map")) && Boolean.parseBoolean(Json.str(m, "finished"))) {
                    played++;
                    int mine = teamId.equals(Json.str(s, "team1")) ? total(m, "team1", 0) : total(m, "team2", 1);
                    int theirs = teamId.equals(Json.str(s, "team1")) ? total(m, "team2", 1) : total(m, "team1", 0);
                    if (mine > theirs) {
                        won++;
                    }
                }
            }
        }
        return played == 0 ? 0 : Math.round(won * 100.0 / played) / 100.0;
    }

    /** A player's rating: the average over their map stats, else their seeded rating. */
    private static double rating(State st, JsonObject p) {
        double sum = 0;
        int n = 0;
        for (JsonObject row : st.all(STATS)) {
            if (Json.same(row, "player_id", Json.str(p, "player_id"))) {
                sum += Double.parseDouble(Json.str(row, "rating"));
                n++;
            }
        }
        return n == 0 ? Double.parseDouble(Json.str(p, "rating")) : sum / n;
    }

    private static String mapImage(State st, String map) {
        JsonObject m = st.find(MAPS, "map", map);
        return m == null ? "" : Json.str(m, "map_images");
    }

    private static Set<String> csv(String value) {
        Set<String> out = new HashSet<>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    /** Epoch seconds of local midnight, that many days from today. */
    static long dayStart(long day) {
        return LocalDate.now().plusDays(day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** A session's start in epoch seconds. */
    static long start(JsonObject s) {
        LocalTime time = LocalTime.parse(Json.str(s, "time"), HOUR);
        return LocalDate.now().plusDays(Json.num(s, "day", 0)).atTime(time).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static LocalDate dayOfSession(JsonObject s) {
        return LocalDate.now().plusDays(Json.num(s, "day", 0));
    }

    /** The local day of an epoch-seconds text; today when it is missing or not a number. */
    private static LocalDate dayOf(String epochSeconds) {
        try {
            return java.time.Instant.ofEpochSecond(Long.parseLong(epochSeconds.trim())).atZone(ZoneId.systemDefault()).toLocalDate();
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    private static String week(LocalDate d) {
        DayOfWeek w = d.getDayOfWeek();
        return WEEK[w.getValue() - 1];
    }

    private static boolean typeMatches(State st, JsonObject e, String status) {
        JsonObject codes = st.object(INIT).getAsJsonObject("event_type");
        if (codes == null || status == null || status.isEmpty()) {
            return true;
        }
        if (status.equals(Json.str(codes, "线上"))) {
            return "0".equals(Json.str(e, "event_type"));
        }
        if (status.equals(Json.str(codes, "线下"))) {
            return "1".equals(Json.str(e, "event_type"));
        }
        if (status.equals(Json.str(codes, "重要"))) {
            return Boolean.parseBoolean(Json.str(e, "important"));
        }
        if (status.equals(Json.str(codes, "Major"))) {
            return Boolean.parseBoolean(Json.str(e, "major"));
        }
        return true;
    }
}
