package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;

/**
 * The me part, first half (com.ixvolio.me.api.MeApi): a player's profile and statistics, match
 * records and one match's detail, highlight rounds and their videos, building a highlight video,
 * follow / unfollow (through Follows) and share reports. The credit calls of the same api are in
 * MeBRoutes.
 *
 * <p>State (seeded from data/me.json):
 * <ul>
 * <li>"me_matches": one row per match: match_code, year and season (the season it counts for; the
 * latest season in the data is the current one), match_type ("9" priority, "8" priority solo, "1"
 * ladder), ago (seconds before the first read; end_time is fixed from it then), duration, map,
 * location, the halves' scores (group1_fh_score ...) and players[]: domain (a users row), group_id
 * ("1"/"2") and the player's numbers (kill, death, assist, headshot, first_kill, awp_kill, kill_2..5,
 * end_1v1..5, adr, rating, rws, mvp, flash_enemy, flash_team, team_kill, jump, damage, origin_elo,
 * change_elo, weapons {name: {kill, headshot, damage}}: the kills, headshot kills and damage with
 * each weapon).</li>
 * <li>"me_highlights": highlight rounds: highlight_id, domain, match_code, round, type (1V4, 1V5, 4K,
 * 5K), weapon, status ("0" not built, "1" building, "2" built: the highlight_videos row with that
 * id, "-1" failed).</li>
 * <li>"highlight_videos" (shared with VideoRoutes): the built videos; rows of this part carry
 * match_code, map, match_type and featured.</li>
 * <li>"me_build_times": domain, times: highlight builds left. "me_maps", "me_weapons", "me_levels":
 * names and pictures. "me_badges": domain, name, desc, image: the badges a player holds (the
 * honor screen's medal row). "me_shares": share reports.</li>
 * </ul>
 * Every statistic is computed from the match rows of the player and the filters. A player is named
 * by his domain; an empty domain means the logged-in user (errcode 30001 without one).
 */
public class MeRoutes implements Routes {

    public static final String MATCHES = "me_matches";
    public static final String HIGHLIGHTS = "me_highlights";
    public static final String BUILD_TIMES = "me_build_times";
    /** Pages of records, highlight videos and highlight rounds. */
    public static final int RECORD_PAGE = 10;
    public static final int VIDEO_PAGE = 20;
    public static final int LIGHT_PAGE = 10;
    /** The recent highlight list covers this many days. */
    public static final int RECENT_DAYS = 15;

    @Override
    public void register(StubServer s) {
        s.get("api/me/match/info", this::getUserMatchInfo);
        s.get("api/me/match/records", this::getMatchRecordList);
        s.get("api/me/match/detail", this::getMatchDetail);
        s.get("api/me/match/contrast", this::getMatchDetail);
        s.get("api/me/highlight/total", this::getHighlightVideoTotal);
        s.get("api/me/highlight/list", this::getHighlightVideoList);
        s.get("api/me/highlight/videos", this::getHighlightVideos);
        s.get("api/me/video/detail", this::getLightVideoDetail);
        s.get("api/me/video/page", r -> videoFeed(r, "page"));
        s.get("api/me/video/default", r -> videoFeed(r, "default"));
        s.get("api/me/video/featured", r -> videoFeed(r, "featured"));
        s.get("api/me/light/matches", r -> lightMatches(r, false));
        s.get("api/me/light/collect", r -> lightMatches(r, true));
        s.get("api/me/light/times", this::getHighlightBuildTimes);
        s.get("api/me/light/screen", this::getLightScreen);
        s.post("api/me/light/create", this::createLightVideo);
        s.post("api/me/follow/add", this::addFollow);
        s.post("api/me/follow/cancel", this::cancelFollow);
        s.post("api/me/share", this::share);
    }

    // ---------------------------------------------------------------- profile and statistics

    /** [UserMatchInfoBean]: the player's profile and statistics for the season and mode. */
    Object getUserMatchInfo(Req r) {
        State state = r.state();
        JsonObject player = player(r);
        String domain = Json.str(player, "domain");
        String[] season = season(state, r.param("year", ""), r.param("season", ""));
        String mode = r.param("match_model", "");
        List<JsonObject> all = matchesOf(state, domain);
        List<JsonObject> games = filter(all, season[0], season[1], mode);
        JsonObject viewer = r.user();

        JsonObject info = new JsonObject();
        info.add("user", userBean(state, player, viewer, all, games));
        info.add("data", games.isEmpty() ? null : score(state, domain, games, viewer, season, mode));
        info.addProperty("current_year", season[0]);
        info.addProperty("current_season", season[1]);
        info.addProperty("current_match_total", games.size());
        info.add("season", seasons(state, domain));
        JsonArray match = new JsonArray();
        for (JsonObject m : games) {
            match.add(recordBean(state, m, domain));
        }
        info.add("match", match);
        info.add("maps_data", maps(state, domain, games));
        info.add("weapons_data", weapons(state, domain, games));
        List<JsonObject> oldestFirst = new ArrayList<>(games);
        java.util.Collections.reverse(oldestFirst);
        info.add("elo", line(state, domain, oldestFirst, p -> num(p, "origin_elo") + num(p, "change_elo"), false));
        info.add("rating", line(state, domain, oldestFirst, p -> num(p, "rating"), true));
        info.add("rws", line(state, domain, oldestFirst, p -> num(p, "rws"), true));
        JsonArray list = new JsonArray();
        list.add(info);
        return list;
    }

    /** UserMatchInfoBean.UserBean: the player as this screen shows him. */
    JsonObject userBean(State state, JsonObject player, JsonObject viewer, List<JsonObject> all, List<JsonObject> games) {
        String domain = Json.str(player, "domain");
        long seconds = 0;
        for (JsonObject m : all) {
            seconds += Json.num(m, "duration", 0);
        }
        int level = 1 + all.size() / 5;
        JsonObject levels = Json.obj(
                "csgo_elo_9_level", levelBean(state, elo(state, domain, "9")),
                "csgo_elo_8_level", levelBean(state, elo(state, domain, "8")));
        boolean banned = "true".equals(Json.str(player, "banned"));
        return Json.obj("uid", Json.str(player, "id"), "domain", domain,
                "username", Json.str(player, "username"), "avatar_url", or(Json.str(player, "avatar_url"), ""),
                "vip_level", or(Json.str(player, "vip_level"), "0"), "is_vip", Json.num(player, "is_vip", 0),
                "priority_status", MeBRoutes.priority(state, domain),
                "advanced_identity_status", or(Json.str(player, "advanced_identity_status"), "0"),
                "advanced_identity_desc", or(Json.str(player, "slogan"), ""),
                "account_banned", banned ? "该账号因违规已被封禁" : "",
                "follow_status", viewer == null ? -1 : Follows.status(state, viewer, domain),
                "match_time_total", (int) (seconds / 3600),
                "placement", all.isEmpty() ? "0" : "1",
                "credit_score", or(Json.str(player, "credit_score"), "100"),
                "credit_level", or(Json.str(player, "credit_level"), "优秀"),
                "credit2", or(Json.str(player, "credit2"), "0"),
                "plat_level_info", Json.obj("old_level", String.valueOf(level), "exp", String.valueOf(all.size() * 20),
                        "old_level_exp", String.valueOf(level * 100)),
                "csgo_level_data", levels,
                "badge_data", badges(state, domain),
                "emoji_type", 0);
    }

    /** UserMatchInfoBean.UserBean.BadgeBean per badge the player holds. */
    static JsonArray badges(State state, String domain) {
        JsonArray out = new JsonArray();
        for (JsonObject b : state.filter("me_badges", b -> Json.same(b, "domain", domain))) {
            out.add(Json.obj("name", Json.str(b, "name"), "desc", Json.str(b, "desc"), "image", Json.str(b, "image")));
        }
        return out;
    }

    /** ScoreBean: the numbers of the player's matches in the filter. */
    JsonObject score(State state, String domain, List<JsonObject> games, JsonObject viewer, String[] season, String mode) {
        Map<String, Double> t = totals(state, domain, games);
        double n = games.size();
        JsonObject s = new JsonObject();
        s.addProperty("match_total", String.valueOf(games.size()));
        s.addProperty("win_rate", t.get("win") / n);
        s.addProperty("rws", fmt(t.get("rws") / n));
        s.addProperty("rating", fmt(t.get("rating") / n));
        s.addProperty("adr", fmt(t.get("adr") / n));
        s.addProperty("kill_death", t.get("death") == 0 ? t.get("kill") : t.get("kill") / t.get("death"));
        s.addProperty("per_round_kill", fmt(t.get("rounds") == 0 ? 0 : t.get("kill") / t.get("rounds")));
        s.addProperty("per_headshot", fmt(t.get("kill") == 0 ? 0 : t.get("headshot") / t.get("kill")));
        s.addProperty("mvp_total", String.valueOf(t.get("mvp").intValue()));
        for (String k : new String[]{"kill_2", "kill_3", "kill_4", "kill_5", "end_1v1", "end_1v2", "end_1v3", "end_1v4", "end_1v5", "first_kill"}) {
            s.addProperty(k, String.valueOf(t.get(k).intValue()));
        }
        s.addProperty("kill_1", String.valueOf((int) Math.max(0, t.get("kill") - 2 * t.get("kill_2") - 3 * t.get("kill_3") - 4 * t.get("kill_4") - 5 * t.get("kill_5"))));
        s.addProperty("awp_kill_total", String.valueOf(t.get("awp_kill").intValue()));
        s.addProperty("first_kill_rate", t.get("rounds") == 0 ? 0 : t.get("first_kill") / t.get("rounds"));
        s.addProperty("elo", elo(state, domain, mode.isEmpty() ? Json.str(games.get(0), "match_type") : mode));
        s.addProperty("rank", String.valueOf(rank(state, domain, season, mode)));
        s.add("power", power(t, n));
        if (viewer != null) {
            List<JsonObject> mine = filter(matchesOf(state, Json.str(viewer, "domain")), season[0], season[1], mode);
            if (!mine.isEmpty()) {
                s.add("my_power", power(totals(state, Json.str(viewer, "domain"), mine), mine.size()));
            }
        }
        return s;
    }

    /** The six ability values (0..1) of the radar. */
    static JsonObject power(Map<String, Double> t, double n) {
        double kill = Math.max(1, t.get("kill"));
        double rounds = Math.max(1, t.get("rounds"));
        double clutches = t.get("end_1v1") + t.get("end_1v2") + t.get("end_1v3") + t.get("end_1v4") + t.get("end_1v5");
        return Json.obj("headshot_ratio", round2(t.get("headshot") / kill),
                "awp_ratio", round2(Math.min(1, t.get("awp_kill") / kill * 2)),
                "per_assist", round2(t.get("assist") / (kill + t.get("assist"))),
                "end_ratio", round2(Math.min(1, clutches / rounds * 10)),
                "kill_ratio", round2(Math.min(1, t.get("first_kill") / rounds * 5)),
                "mvp_ratio", round2(t.get("mvp") / Math.max(1, n)));
    }

    /** Sums of the player's numbers over the matches (win: matches won; rounds: rounds played). */
    static Map<String, Double> totals(State state, String domain, List<JsonObject> games) {
        Map<String, Double> t = new LinkedHashMap<>();
        String[] keys = {"kill", "death", "assist", "headshot", "first_kill", "awp_kill", "kill_2", "kill_3", "kill_4", "kill_5",
                "end_1v1", "end_1v2", "end_1v3", "end_1v4", "end_1v5", "adr", "rating", "rws", "mvp", "win", "rounds"};
        for (String k : keys) {
            t.put(k, 0d);
        }
        for (JsonObject m : games) {
            JsonObject p = playerIn(m, domain);
            for (String k : keys) {
                if (k.equals("win")) {
                    t.put(k, t.get(k) + ("1".equals(isWin(m, p)) ? 1 : 0));
                } else if (k.equals("rounds")) {
                    t.put(k, t.get(k) + score(m, "1") + score(m, "2"));
                } else {
                    t.put(k, t.get(k) + num(p, k));
                }
            }
        }
        return t;
    }

    /** The player's place among all players by average rating over the season and mode. */
    static int rank(State state, String domain, String[] season, String mode) {
        Map<String, double[]> ratings = new LinkedHashMap<>();
        for (JsonObject m : filter(state.all(MATCHES), season[0], season[1], mode)) {
            for (JsonElement e : m.getAsJsonArray("players")) {
                JsonObject p = e.getAsJsonObject();
                double[] sum = ratings.computeIfAbsent(Json.str(p, "domain"), k -> new double[2]);
                sum[0] += num(p, "rating");
                sum[1]++;
            }
        }
        double mine = ratings.containsKey(domain) ? ratings.get(domain)[0] / ratings.get(domain)[1] : 0;
        int place = 1;
        for (double[] sum : ratings.values()) {
            if (sum[0] / sum[1] > mine) {
                place++;
            }
        }
        return place;
    }

    /** The player's ELO in a mode after his latest match of that mode (1500, 1200 on the ladder, before any). */
    static double elo(State state, String domain, String mode) {
        for (JsonObject m : matchesOf(state, domain)) {
            if (Json.same(m, "match_type", mode)) {
                JsonObject p = playerIn(m, domain);
                return num(p, "origin_elo") + num(p, "change_elo");
            }
        }
        return "1".equals(mode) ? 1200 : 1500;
    }

    static JsonObject levelBean(State state, double elo) {
        JsonObject best = null;
        for (JsonObject l : state.all("me_levels")) {
            if (Json.num(l, "min", 0) <= elo && (best == null || Json.num(l, "min", 0) > Json.num(best, "min", 0))) {
                best = l;
            }
        }
        return Json.obj("elo", String.valueOf((int) elo), "level_name", best == null ? "" : Json.str(best, "name"),
                "url", best == null ? "" : Json.str(best, "url"));
    }

    /** The seasons the data holds, newest first, with the player's match count in each. */
    static JsonArray seasons(State state, String domain) {
        Set<String> keys = new LinkedHashSet<>();
        List<JsonObject> all = state.all(MATCHES);
        all.sort(Comparator.comparing((JsonObject m) -> Json.str(m, "year") + "-" + Json.str(m, "season")).reversed());
        for (JsonObject m : all) {
            keys.add(Json.str(m, "year") + "-" + Json.str(m, "season"));
        }
        JsonArray out = new JsonArray();
        for (String k : keys) {
            String[] ys = k.split("-");
            out.add(Json.obj("year", ys[0], "season", ys[1], "season_name", ys[0] + " S" + ys[1],
                    "match_total", filter(matchesOf(state, domain), ys[0], ys[1], "").size()));
        }
        return out;
    }

    /** {year, season}: the one asked for, or the current (latest) one when empty. */
    static String[] season(State state, String year, String season) {
        if (!year.isEmpty() && !season.isEmpty()) {
            return new String[]{year, season};
        }
        JsonArray all = seasons(state, null);
        if (all.size() == 0) {
            return new String[]{"", ""};
        }
        JsonObject current = all.get(0).getAsJsonObject();
        return new String[]{Json.str(current, "year"), Json.str(current, "season")};
    }

    /** UserMatchInfoBean.MapBean per map played, most played first. */
    static JsonArray maps(State state, String domain, List<JsonObject> games) {
        Map<String, List<JsonObject>> byMap = new LinkedHashMap<>();
        for (JsonObject m : games) {
            byMap.computeIfAbsent(Json.str(m, "map"), k -> new ArrayList<>()).add(m);
        }
        List<Map.Entry<String, List<JsonObject>>> entries = new ArrayList<>(byMap.entrySet());
        entries.sort((a, b) -> b.getValue().size() - a.getValue().size());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : entries) {
            Map<String, Double> t = totals(state, domain, e.getValue());
            double n = e.getValue().size();
            JsonObject map = state.find("me_maps", "map", e.getKey());
            out.add(Json.obj("map", e.getKey(), "map_name", map == null ? e.getKey() : Json.str(map, "map_name"),
                    "icon", map == null ? "" : Json.str(map, "icon"), "url", map == null ? "" : Json.str(map, "url"),
                    "match_total", String.valueOf((int) n), "per_match_total", fmt(n / games.size()),
                    "per_win", round2(t.get("win") / n), "avg_kill", round2(t.get("kill") / n),
                    "per_headshot", fmt(t.get("kill") == 0 ? 0 : t.get("headshot") / t.get("kill")),
                    "rating", round2(t.get("rating") / n)));
        }
        return out;
    }

    /** WeaponsBean per weapon used, most kills first: its headshot ratio and damage per match from its records. */
    static JsonArray weapons(State state, String domain, List<JsonObject> games) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        double all = 0;
        for (JsonObject m : games) {
            JsonObject p = playerIn(m, domain);
            JsonObject w = p.getAsJsonObject("weapons");
            if (w == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : w.entrySet()) {
                JsonObject record = e.getValue().getAsJsonObject();
                double[] sum = sums.computeIfAbsent(e.getKey(), k -> new double[3]);
                sum[0] += num(record, "kill");
                sum[1] += num(record, "headshot");
                sum[2] += num(record, "damage");
                all += num(record, "kill");
            }
        }
        List<Map.Entry<String, double[]>> entries = new ArrayList<>(sums.entrySet());
        entries.sort((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0]));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, double[]> e : entries) {
            double kills = e.getValue()[0];
            if (kills == 0) {
                continue;
            }
            JsonObject weapon = state.find("me_weapons", "weapon_name", e.getKey());
            out.add(Json.obj("weapon_name", e.getKey(), "weapon_type", weapon == null ? "" : Json.str(weapon, "weapon_type"),
                    "weapons_url", weapon == null ? "" : Json.str(weapon, "weapons_url"),
                    "kill", String.valueOf((int) kills), "per_kill", fmt(kills / Math.max(1, all)),
                    "ave_per_kill", fmt(kills / games.size()), "avg_harm", fmt(e.getValue()[2] / games.size()),
                    "per_headshot", fmt(e.getValue()[1] / kills)));
        }
        return out;
    }

    /** LineBean: one value per match (oldest first) with the match's date. */
    static JsonObject line(State state, String domain, List<JsonObject> games, ToDoubleFunction<JsonObject> value, boolean decimals) {
        JsonArray time = new JsonArray();
        JsonArray data = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.ROOT);
        for (JsonObject m : games) {
            time.add(day.format(new Date(endTime(m) * 1000)));
            double v = value.applyAsDouble(playerIn(m, domain));
            data.add(decimals ? fmt(v) : String.valueOf((long) v));
        }
        return Json.obj("time", time, "data", data);
    }

    // ---------------------------------------------------------------- records

    /** RecordDataBean: a page of the player's records and the counts of his standout matches. */
    Object getMatchRecordList(Req r) {
        State state = r.state();
        String domain = Json.str(player(r), "domain");
        List<JsonObject> games = filter(matchesOf(state, domain), r.param("year", ""), r.param("season", ""), r.param("match_model", ""));
        String map = r.param("map", "");
        if (!map.isEmpty()) {
            games.removeIf(m -> !Json.same(m, "map", map));
        }
        Map<String, Double> t = totals(state, domain, games);
        JsonObject light = Json.obj("end_1v4_total", String.valueOf(t.get("end_1v4").intValue()),
                "end_1v5_total", String.valueOf(t.get("end_1v5").intValue()),
                "kill_4_total", String.valueOf(t.get("kill_4").intValue()),
                "kill_5_total", String.valueOf(t.get("kill_5").intValue()));
        String hot = r.param("hot_type", "");
        String field = hotField(hot);
        if (field != null) {
            games.removeIf(m -> num(playerIn(m, domain), field) <= 0);
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : Req.slice(games, r.page(), RECORD_PAGE)) {
            list.add(recordBean(state, m, domain));
        }
        return Json.obj("match_list", list, "match_light", light);
    }

    static String hotField(String hot) {
        switch (hot.toLowerCase(Locale.ROOT)) {
            case "1v5":
                return "end_1v5";
            case "1v4":
                return "end_1v4";
            case "kill5":
            case "5k":
                return "kill_5";
            case "kill4":
            case "4k":
                return "kill_4";
            default:
                return null;
        }
    }

    /** MatchRecordListBean: one match as a line of the player's record. */
    static JsonObject recordBean(State state, JsonObject m, String domain) {
        JsonObject p = playerIn(m, domain);
        JsonObject level = levelBean(state, num(p, "origin_elo") + num(p, "change_elo"));
        return Json.obj("match_code", Json.str(m, "match_code"), "map", Json.str(m, "map"),
                "start_time", String.valueOf(endTime(m) - Json.num(m, "duration", 0)), "end_time", String.valueOf(endTime(m)),
                "group_id", Json.str(p, "group_id"), "group1_all_score", String.valueOf(score(m, "1")),
                "group2_all_score", String.valueOf(score(m, "2")),
                "kill", Json.str(p, "kill"), "death", Json.str(p, "death"), "assist", Json.str(p, "assist"),
                "rating", fmt(num(p, "rating")), "end_1v4", Json.str(p, "end_1v4"), "end_1v5", Json.str(p, "end_1v5"),
                "kill_4", Json.str(p, "kill_4"), "kill_5", Json.str(p, "kill_5"),
                "match_type", Json.str(m, "match_type"), "game_type", "csgo", "is_win", isWin(m, p),
                "season", Json.num(m, "season", 0), "achievement_num", (int) (num(p, "kill_4") + num(p, "kill_5") + num(p, "end_1v4") + num(p, "end_1v5")),
                "placement", "1", "level_name", Json.str(level, "level_name"), "level_color", "#7C8AFF",
                "origin_elo", String.valueOf((long) num(p, "origin_elo")), "change_elo", String.valueOf((long) num(p, "change_elo")));
    }

    // ---------------------------------------------------------------- one match

    /** UserMatchDetailBean: the match as the player saw it, both teams, and the team comparison. */
    Object getMatchDetail(Req r) {
        State state = r.state();
        JsonObject m = state.find(MATCHES, "match_code", r.require("match_code"));
        if (m == null) {
            throw new Fail("比赛不存在");
        }
        String domain = r.param("domain", "");
        if (domain.isEmpty()) {
            domain = Json.str(r.requireUser(), "domain");
        }
        JsonObject me = playerIn(m, domain);
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("players")) {
            players.add(e.getAsJsonObject());
        }
        JsonObject main = Json.obj("match_code", Json.str(m, "match_code"), "match_type", Json.str(m, "match_type"), "map", Json.str(m, "map"),
                "location", or(Json.str(m, "location"), ""), "start_time", String.valueOf(endTime(m) - Json.num(m, "duration", 0)),
                "end_time", String.valueOf(endTime(m)), "round_total", String.valueOf(score(m, "1") + score(m, "2")),
                "group1_all_score", String.valueOf(score(m, "1")), "group2_all_score", String.valueOf(score(m, "2")),
                "group1_fh_score", Json.str(m, "group1_fh_score"), "group1_sh_score", Json.str(m, "group1_sh_score"),
                "group2_fh_score", Json.str(m, "group2_fh_score"), "group2_sh_score", Json.str(m, "group2_sh_score"),
                "match_winner", score(m, "1") > score(m, "2") ? "1" : score(m, "2") > score(m, "1") ? "2" : "0");
        JsonObject detail = new JsonObject();
        detail.add("main", main);
        if (me != null) {
            JsonObject user = state.find("users", "domain", domain);
            String win = isWin(m, me);
            detail.add("user_base", Json.obj("uid", Json.str(user, "id"), "domain", domain, "group_id", Json.str(me, "group_id"),
                    "username", Json.str(user, "username"), "avatar_url", Json.str(user, "avatar_url"),
                    "match_winner_status", "1".equals(win) ? 1 : "0".equals(win) ? 0 : 2,
                    "user_achievement_desc", (long) num(me, "kill") + "杀 " + (long) num(me, "death") + "死 Rating " + fmt(num(me, "rating")),
                    "is_mvp", String.valueOf((long) num(me, "mvp")), "is_most_first_kill", most(players, me, "first_kill"),
                    "is_most_headshot", most(players, me, "headshot"), "is_most_end", most(players, me, "end_1v1"),
                    "is_most_awp", most(players, me, "awp_kill")));
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : players) {
            JsonObject user = state.find("users", "domain", Json.str(p, "domain"));
            JsonObject level = levelBean(state, num(p, "origin_elo") + num(p, "change_elo"));
            JsonObject row = Json.obj("uid", Json.str(user, "id"), "username", Json.str(user, "username"), "group_id", Json.str(p, "group_id"),
                    "match_team_id", Json.str(p, "group_id"), "match_type", Json.str(m, "match_type"), "map", Json.str(m, "map"),
                    "is_win", isWin(m, p), "level_url", Json.str(level, "url"), "rating", num(p, "rating"),
                    "rws", fmt(num(p, "rws")), "adr", fmt(num(p, "adr")),
                    "per_headshot", fmt(num(p, "kill") == 0 ? 0 : num(p, "headshot") / num(p, "kill")),
                    "origin_elo", String.valueOf((long) num(p, "origin_elo")), "change_elo", String.valueOf((long) num(p, "change_elo")),
                    "placement", "1", "is_mvp", String.valueOf((long) num(p, "mvp")),
                    "user_info", Json.obj("uid", Json.str(user, "id"), "domain", Json.str(p, "domain"), "username", Json.str(user, "username"),
                            "avatar_url", or(Json.str(user, "avatar_url"), ""), "account_status", "true".equals(Json.str(user, "banned")) ? 1 : 0,
                            "vip_level", or(Json.str(user, "vip_level"), "0"), "placement", "1"));
            for (String k : new String[]{"kill", "death", "assist", "headshot", "first_kill", "kill_2", "kill_3", "kill_4", "kill_5",
                    "end_1v1", "end_1v2", "end_1v3", "end_1v4", "end_1v5", "flash_enemy", "flash_team", "team_kill"}) {
                row.addProperty(k, String.valueOf((long) num(p, k)));
            }
            row.addProperty("kill_1", String.valueOf((long) Math.max(0, num(p, "kill") - 2 * num(p, "kill_2") - 3 * num(p, "kill_3") - 4 * num(p, "kill_4") - 5 * num(p, "kill_5"))));
            row.addProperty("jump_total", String.valueOf((long) num(p, "jump")));
            data.add(row);
        }
        detail.add("user_match_data", data);
        if (me != null) {
            detail.add("teammate_data", teammates(state, players, me));
        }
        JsonArray tags = new JsonArray();
        String[][] tagNames = {{"damage", "伤害"}, {"rws", "RWS"}, {"elo", "ELO"}, {"rating", "Rating"}, {"first_kill", "首杀"},
                {"much_kill", "多杀"}, {"end_count", "残局"}, {"flash_enemy", "闪白"}, {"jump", "跳跃"}};
        JsonObject team = new JsonObject();
        for (String[] tag : tagNames) {
            tags.add(Json.obj("tag", tag[0], "alias", tag[1], "is_sign", 0));
            team.add(tag[0], teamBars(state, players, tag[0]));
        }
        detail.add("tag", tags);
        detail.add("team_data", team);
        return detail;
    }

    /** "1" when the player has the match's highest value of that number, else "0". */
    static String most(List<JsonObject> players, JsonObject me, String field) {
        double best = 0;
        for (JsonObject p : players) {
            best = Math.max(best, num(p, field));
        }
        return best > 0 && num(me, field) == best ? "1" : "0";
    }

    /** TeammateDataBean: the best assisting teammate, the teammate who flashed the team most, the opponent who killed most. */
    static JsonObject teammates(State state, List<JsonObject> players, JsonObject me) {
        JsonObject assist = null, flash = null, enemy = null;
        for (JsonObject p : players) {
            boolean mate = Json.same(p, "group_id", Json.str(me, "group_id"));
            if (mate && p != me && (assist == null || num(p, "assist") > num(assist, "assist"))) {
                assist = p;
            }
            if (mate && p != me && (flash == null || num(p, "flash_team") > num(flash, "flash_team"))) {
                flash = p;
            }
            if (!mate && (enemy == null || num(p, "kill") > num(enemy, "kill"))) {
                enemy = p;
            }
        }
        JsonObject out = new JsonObject();
        if (assist != null) {
            out.add("bast_assist", Json.obj("uid", Json.str(assist, "domain"), "username", name(state, assist),
                    "assist", Json.str(assist, "assist"), "total_damage", String.valueOf((long) num(assist, "damage"))));
        }
        if (flash != null) {
            out.add("flash_team", Json.obj("uid", Json.str(flash, "domain"), "username", name(state, flash),
                    "team_kill", String.valueOf((long) num(flash, "team_kill")), "flash_team", String.valueOf((long) num(flash, "flash_team"))));
        }
        if (enemy != null) {
            out.add("opponent_kill_array", Json.obj("uid", Json.str(enemy, "domain"), "username", name(state, enemy),
                    "kill", Json.str(enemy, "kill"), "assist", Json.str(enemy, "assist"), "adr", fmt(num(enemy, "adr")),
                    "total_damage", num(enemy, "damage"), "ratio", 1));
        }
        return out;
    }

    /** One comparison of the two teams: group1 / group2 bars, each player's value and its share of the best (a percent). */
    static JsonObject teamBars(State state, List<JsonObject> players, String tag) {
        double best = 0;
        for (JsonObject p : players) {
            best = Math.max(best, value(p, tag));
        }
        JsonArray g1 = new JsonArray();
        JsonArray g2 = new JsonArray();
        List<JsonObject> sorted = new ArrayList<>(players);
        sorted.sort((a, b) -> Double.compare(value(b, tag), value(a, tag)));
        for (JsonObject p : sorted) {
            JsonObject user = state.find("users", "domain", Json.str(p, "domain"));
            double v = value(p, tag);
            JsonObject bar = Json.obj("uid", Json.str(p, "domain"), "username", Json.str(user, "username"),
                    "avatar_url", or(Json.str(user, "avatar_url"), ""), "value", round2(v), "ratio", best == 0 ? 0 : round2(v * 100 / best),
                    "placement", "1", "kill", Json.str(p, "kill"), "assist", Json.str(p, "assist"), "adr", fmt(num(p, "adr")));
            (Json.same(p, "group_id", "1") ? g1 : g2).add(bar);
        }
        return Json.obj("group1", g1, "group2", g2);
    }

    static double value(JsonObject p, String tag) {
        switch (tag) {
            case "elo":
                return num(p, "origin_elo") + num(p, "change_elo");
            case "much_kill":
                return num(p, "kill_2") + num(p, "kill_3") + num(p, "kill_4") + num(p, "kill_5");
            case "end_count":
                return num(p, "end_1v1") + num(p, "end_1v2") + num(p, "end_1v3") + num(p, "end_1v4") + num(p, "end_1v5");
            default:
                return num(p, tag);
        }
    }

    // ---------------------------------------------------------------- highlights

    /** [HighlightVideoTotalBean]: the player's highlight rounds by build state. */
    Object getHighlightVideoTotal(Req r) {
        String domain = Json.str(player(r), "domain");
        int[] n = new int[4];
        List<JsonObject> rounds = r.state().filter(HIGHLIGHTS, h -> Json.same(h, "domain", domain));
        for (JsonObject h : rounds) {
            String status = Json.str(h, "status");
            n["2".equals(status) ? 0 : "1".equals(status) ? 1 : "0".equals(status) ? 3 : 2]++;
        }
        JsonArray out = new JsonArray();
        out.add(Json.obj("success_total", String.valueOf(n[0]), "building_total", String.valueOf(n[1]), "fail_total", String.valueOf(n[2]),
                "no_build_total", String.valueOf(n[3]), "total", String.valueOf(rounds.size())));
        return out;
    }

    /** [HighlightVideoListBean]: the player's highlight rounds (of one match when match_code is given), newest first. */
    Object getHighlightVideoList(Req r) {
        State state = r.state();
        String domain = Json.str(player(r), "domain");
        String code = r.param("match_code", "");
        JsonArray out = new JsonArray();
        for (JsonObject h : rounds(state, domain)) {
            if (code.isEmpty() || Json.same(h, "match_code", code)) {
                out.add(roundBean(state, h));
            }
        }
        return out;
    }

    /** The player's highlight rounds, newest match first. */
    static List<JsonObject> rounds(State state, String domain) {
        List<JsonObject> rounds = state.filter(HIGHLIGHTS, h -> Json.same(h, "domain", domain));
        rounds.sort(Comparator.comparingLong((JsonObject h) -> endTime(state.find(MATCHES, "match_code", Json.str(h, "match_code")))).reversed());
        return rounds;
    }

    /** HighlightVideoListBean / LightMatchBean: a highlight round with its match. */
    static JsonObject roundBean(State state, JsonObject h) {
        JsonObject m = state.find(MATCHES, "match_code", Json.str(h, "match_code"));
        JsonObject p = playerIn(m, Json.str(h, "domain"));
        JsonObject map = state.find("me_maps", "map", Json.str(m, "map"));
        JsonObject level = levelBean(state, num(p, "origin_elo") + num(p, "change_elo"));
        return Json.obj("highlight_id", Json.str(h, "highlight_id"), "status", Json.str(h, "status"), "type", Json.str(h, "type"),
                "round", Json.str(h, "round"), "weapon", Json.str(h, "weapon"), "match_code", Json.str(m, "match_code"),
                "match_type", Json.str(m, "match_type"), "map", Json.str(m, "map"), "map_url", map == null ? "" : Json.str(map, "url"),
                "start_time", String.valueOf(endTime(m) - Json.num(m, "duration", 0)), "end_time", String.valueOf(endTime(m)),
                "group1_all_score", String.valueOf(score(m, "1")), "group2_all_score", String.valueOf(score(m, "2")),
                "is_win", isWin(m, p), "kill", Json.str(p, "kill"), "placement", "1", "level_url", Json.str(level, "url"),
                "origin_elo", String.valueOf((long) num(p, "origin_elo")), "change_elo", String.valueOf((long) num(p, "change_elo")),
                "cover_image", "2".equals(Json.str(h, "status")) ? Json.str(video(state, Json.str(h, "highlight_id")), "cover_url") : "");
    }

    /** LightVideoResult: a page of the player's built highlight videos (of one match when match_code is given), newest first. */
    Object getHighlightVideos(Req r) {
        State state = r.state();
        JsonObject player = player(r);
        String domain = Json.str(player, "domain");
        String code = r.param("match_code", "");
        List<JsonObject> videos = state.filter(VideoRoutes.VIDEOS, v -> !VideoRoutes.isAd(v) && Json.same(v, "domain", domain)
                && (code.isEmpty() || Json.same(v, "match_code", code)));
        videos.sort(Comparator.comparingLong(VideoRoutes::time).reversed());
        JsonObject result = videoPage(state, videos, r.page(), r.user());
        result.add("user_data", Json.obj("domain", domain, "username", Json.str(player, "username"),
                "avatar_url", or(Json.str(player, "avatar_url"), ""),
                "advanced_identity_status", or(Json.str(player, "advanced_identity_status"), "0"),
                "advanced_identity_desc", Json.obj("slogan", Json.str(player, "slogan"))));
        return result;
    }

    /** [LightVideoBean]: one highlight video by id. */
    Object getLightVideoDetail(Req r) {
        State state = r.state();
        JsonObject v = video(state, r.require("video_id"));
        if (v == null) {
            throw new Fail("视频不存在");
        }
        JsonArray out = new JsonArray();
        out.add(lightBean(state, v, r.user()));
        return out;
    }

    /** LightVideoResult: all highlight videos ("page" newest first, "default" most liked first, "featured" the featured ones). */
    Object videoFeed(Req r, String kind) {
        State state = r.state();
        List<JsonObject> videos = state.filter(VideoRoutes.VIDEOS, v -> !VideoRoutes.isAd(v)
                && (!"featured".equals(kind) || "true".equals(Json.str(v, "featured"))));
        if ("default".equals(kind)) {
            videos.sort(Comparator.comparingLong((JsonObject v) -> Json.num(v, "likes", 0)).reversed());
        } else {
            videos.sort(Comparator.comparingLong(VideoRoutes::time).reversed());
        }
        return videoPage(state, videos, r.page(), r.user());
    }

    static JsonObject videoPage(State state, List<JsonObject> videos, int page, JsonObject viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject v : Req.slice(videos, page, VIDEO_PAGE)) {
            list.add(lightBean(state, v, viewer));
        }
        return Json.obj("highlight_video_list", list);
    }

    static JsonObject video(State state, String id) {
        return state.find(VideoRoutes.VIDEOS, "id", id);
    }

    /** LightVideoBean: VideoRoutes' bean plus the match the highlight comes from. */
    static JsonObject lightBean(State state, JsonObject v, JsonObject viewer) {
        JsonObject bean = VideoRoutes.bean(state, v, viewer);
        bean.addProperty("cover_image", Json.str(v, "cover_url"));
        bean.addProperty("end_time", String.valueOf(VideoRoutes.time(v)));
        bean.addProperty("progress", 0);
        JsonObject m = state.find(MATCHES, "match_code", Json.str(v, "match_code"));
        if (m != null) {
            JsonObject p = playerIn(m, Json.str(v, "domain"));
            bean.addProperty("match_code", Json.str(m, "match_code"));
            bean.addProperty("map", Json.str(m, "map"));
            bean.addProperty("match_type", Json.str(m, "match_type"));
            bean.addProperty("placement", "1");
            bean.addProperty("origin_elo", String.valueOf((long) num(p, "origin_elo")));
            bean.getAsJsonObject("user_data").addProperty("level_name",
                    Json.str(levelBean(state, num(p, "origin_elo") + num(p, "change_elo")), "level_name"));
        }
        bean.getAsJsonObject("user_data").addProperty("like_status", 0);
        return bean;
    }

    /** [LightMatchBean]: the logged-in player's highlight rounds, by type and weapon; recent (last days) or of one year. */
    Object lightMatches(Req r, boolean byYear) {
        State state = r.state();
        String domain = Json.str(r.requireUser(), "domain");
        String type = r.param("type", "");
        String weapon = r.param("weapon", "");
        String year = r.param("year", "");
        long since = System.currentTimeMillis() / 1000 - RECENT_DAYS * 86400L;
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonObject h : rounds(state, domain)) {
            JsonObject m = state.find(MATCHES, "match_code", Json.str(h, "match_code"));
            if ((type.isEmpty() || type.equalsIgnoreCase(Json.str(h, "type")))
                    && (weapon.isEmpty() || weapon.equals(Json.str(h, "weapon")))
                    && (byYear ? year.isEmpty() || Json.same(m, "year", year) : endTime(m) >= since)) {
                rounds.add(h);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject h : Req.slice(rounds, r.page(), LIGHT_PAGE)) {
            out.add(roundBean(state, h));
        }
        return out;
    }

    /** CreateLightVideoBean: how many highlight builds the player has left. */
    Object getHighlightBuildTimes(Req r) {
        String domain = Json.str(player(r), "domain");
        return Json.obj("highlight_build_times", buildTimes(r.state(), domain), "status", 0);
    }

    static int buildTimes(State state, String domain) {
        JsonObject row = state.find(BUILD_TIMES, "domain", domain);
        return row == null ? 0 : (int) Json.num(row, "times", 0);
    }

    /** LightScreenBean: the highlight filters (types, weapons, years the matches cover). */
    Object getLightScreen(Req r) {
        State state = r.state();
        Set<String> years = new LinkedHashSet<>();
        List<JsonObject> all = state.all(MATCHES);
        all.sort(Comparator.comparing((JsonObject m) -> Json.str(m, "year")));
        for (JsonObject m : all) {
            years.add(Json.str(m, "year"));
        }
        JsonArray weapons = new JsonArray();
        for (JsonObject w : state.all("me_weapons")) {
            weapons.add(Json.str(w, "weapon_name"));
        }
        return Json.obj("type", Json.tree(new String[]{"1V4", "1V5", "4K", "5K"}), "weapon", weapons, "year", Json.tree(years));
    }

    /**
     * CreateLightVideoBean: starts building the video of the logged-in player's highlight round
     * (status 1: building, one build used); status -1 (try again) when no build is left. A round
     * already built or building is refused.
     */
    Object createLightVideo(Req r) {
        State state = r.state();
        JsonObject user = r.requireUser();
        String domain = Json.str(user, "domain");
        JsonObject h = state.find(HIGHLIGHTS, "highlight_id", r.require("highlight_id"));
        if (h == null || !Json.same(h, "domain", domain)) {
            throw new Fail("高光不存在");
        }
        String status = Json.str(h, "status");
        if ("1".equals(status) || "2".equals(status)) {
            throw new Fail("该高光已生成");
        }
        JsonObject times = state.find(BUILD_TIMES, "domain", domain);
        if (times == null || Json.num(times, "times", 0) <= 0) {
            return Json.obj("status", -1, "highlight_build_times", 0);
        }
        times.addProperty("times", Json.num(times, "times", 0) - 1);
        h.addProperty("status", "1");
        String token = r.param("token");
        if (token != null && !token.isEmpty()) {
            h.addProperty("token", token);
        }
        return Json.obj("status", 1, "highlight_build_times", Json.num(times, "times", 0));
    }

    // ---------------------------------------------------------------- follow, share

    /** Follows the player (Follows); the answer carries the new follow_status. */
    Object addFollow(Req r) {
        JsonObject user = r.requireUser();
        String domain = r.require("domain");
        Follows.follow(r.state(), user, domain);
        return Json.obj("follow_status", Follows.status(r.state(), user, domain));
    }

    /** Stops following the player (Follows); the answer carries the new follow_status. */
    Object cancelFollow(Req r) {
        JsonObject user = r.requireUser();
        String domain = r.require("domain");
        if (!Follows.unfollow(r.state(), user, domain)) {
            throw new Fail("未关注该用户");
        }
        return Json.obj("follow_status", Follows.status(r.state(), user, domain));
    }

    /** Records a share (type 11/12: a highlight video, whose forward count goes up). */
    Object share(Req r) {
        State state = r.state();
        String type = r.require("type");
        String target = r.require("target_id");
        JsonObject user = r.user();
        state.add("me_shares", Json.obj("type", type, "target_id", target, "channel", r.param("channel", ""),
                "domain", Json.str(user, "domain")));
        JsonObject v = video(state, target);
        if (v != null && ("11".equals(type) || "12".equals(type))) {
            v.addProperty("forward", String.valueOf(Json.num(v, "forward", 0) + 1));
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /** The player the request names (domain; the logged-in user when empty). */
    static JsonObject player(Req r) {
        String domain = r.param("domain", "");
        if (domain.isEmpty()) {
            return r.requireUser();
        }
        JsonObject user = r.state().find("users", "domain", domain);
        if (user == null) {
            throw new Fail("用户不存在");
        }
        return user;
    }

    /** The player's matches, newest first. */
    public static List<JsonObject> matchesOf(State state, String domain) {
        List<JsonObject> out = state.filter(MATCHES, m -> playerIn(m, domain) != null);
        out.sort(Comparator.comparingLong(MeRoutes::endTime).reversed());
        return out;
    }

    /** The matches of that season (empty: any) and mode (empty: any). */
    public static List<JsonObject> filter(List<JsonObject> matches, String year, String season, String mode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : matches) {
            if ((year.isEmpty() || Json.same(m, "year", year)) && (season.isEmpty() || Json.same(m, "season", season))
                    && (mode.isEmpty() || Json.same(m, "match_type", mode))) {
                out.add(m);
            }
        }
        return out;
    }

    public static JsonObject playerIn(JsonObject m, String domain) {
        if (m == null || domain == null) {
            return null;
        }
        for (JsonElement e : m.getAsJsonArray("players")) {
            if (Json.same(e.getAsJsonObject(), "domain", domain)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The team's total score. */
    static int score(JsonObject m, String group) {
        return (int) (Json.num(m, "group" + group + "_fh_score", 0) + Json.num(m, "group" + group + "_sh_score", 0)
                + Json.num(m, "group" + group + "_ot_score", 0));
    }

    /** "1" won, "0" lost, "2" draw. */
    static String isWin(JsonObject m, JsonObject p) {
        int mine = score(m, Json.str(p, "group_id"));
        int theirs = score(m, "1".equals(Json.str(p, "group_id")) ? "2" : "1");
        return mine > theirs ? "1" : mine < theirs ? "0" : "2";
    }

    /** The match's end in seconds; the seeded "ago" is fixed into end_time on first read. */
    public static long endTime(JsonObject m) {
        if (m == null) {
            return 0;
        }
        if (!m.has("end_time")) {
            m.addProperty("end_time", System.currentTimeMillis() / 1000 - Json.num(m, "ago", 0));
        }
        return Json.num(m, "end_time", 0);
    }

    static String name(State state, JsonObject p) {
        return Json.str(state.find("users", "domain", Json.str(p, "domain")), "username");
    }

    static double num(JsonObject o, String field) {
        String s = Json.str(o, field);
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String or(String value, String def) {
        return value == null ? def : value;
    }
}
