package stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The second half of the me part (com.ixvolio.me.api.MeApi, client com.ixvolio.me.api.NetworkApi):
 * weapons, ban list, credit, the exchange mall, follows and fans, forecast square, friends, maps,
 * seasons, ranks, friend search, stock and the task centre.
 *
 * <p>State (seeded from data/meB.json):
 * <ul>
 * <li>"me_matches" (see MeRoutes): the seasons, the weapons, the per-map statistics and the
 * rankings are computed from the players' match rows, the way the stats screen computes them. An
 * empty year or season in a request means the current (latest) season, an empty match_model all
 * modes.</li>
 * <li>"me_hit_parts": {domain, year, season, match_model, part_head..part_other}: where one
 * player's hits landed in one season and mode (summed over the modes asked for).</li>
 * <li>"me_bans": {domain, datetime, reason}: banned players (the profile comes from "users"),
 * newest first.</li>
 * <li>"me_wallets": {domain, credit4 (exchange tickets), priority_status ("1" opened, "0" not)}.
 * A player without a row has 0 tickets and his user record's priority_status; a row made for
 * him starts from both.</li>
 * <li>"me_goods_ctg" {id, name}, "me_goods" {goods_id, virtual_name, virtual_image, sell_price,
 * inventory_num, ctg_status (its category id), rarity_color "rgb(r, g, b)", exterior_name},
 * "me_exchanges" {domain, goods_id, price}: exchanging lowers the player's tickets and the stock;
 * too few tickets answers errcode 5 (what ExchangeMallPresenter checks), no stock errcode 6.</li>
 * <li>"follows" (see Follows): the following and fans lists and the friends (both ways).</li>
 * <li>Rankings: the players of the season's matches of that mode, ordered by ELO (their ELO after
 * their latest match of the mode), highest first, with their average RWS and rating.</li>
 * <li>"me_inventory": {domain, name, image_url, price, exterior, name_color}: a player's stock;
 * its ranking is the place of its total value among all players.</li>
 * <li>"me_tasks": {mission_id, period ("day", "week", "month"), mission_name, mission_icon_url,
 * award (tickets), mission_target}; "me_task_progress": {domain, mission_id, user_value,
 * received}. A task is 0 (undone) below its target, 2 (claimable) at it, 1 (done) once claimed;
 * claiming needs a priority account and adds the award to the tickets.</li>
 * <li>"me_credit": {domain, credit5, points_status (0 not evaluated, 1 evaluating, 2 done),
 * credit5_value_status (the score passes), credit_score_value_status (the player has a score),
 * is_can, credit5_status}. An evaluation scores the player from his profile (days registered, VIP
 * level, ranked matches, bans): 60 or more passes. The credit status answers describe_verify_status
 * from the user record, which the face verification sets (see FaceVerifyRoutes).</li>
 * <li>"forecasts" (see ForecastRoutes): the forecast square lists them by tab and state.</li>
 * </ul>
 */
public class MeBRoutes implements Routes {

    public static final int PAGE_SIZE = 10;
    public static final int CREDIT_PASS = 60;
    /** ExchangeMallPresenter shows ExchangeFailDialog (go to the task centre) on this errcode. */
    public static final int ERR_NOT_ENOUGH_TICKETS = 5;
    public static final int ERR_SOLD_OUT = 6;

    @Override
    public void register(StubServer s) {
        s.get("api/me/arms", this::getArmsResult);
        s.get("api/me/maps", this::getMapData);
        s.get("api/me/seasons", this::getAllSeason);
        s.get("api/me/ban/list", this::getBanList);
        s.get("api/me/mall", this::getExchangeMall);
        s.get("api/me/ticket", this::getUserTicket);
        s.post("api/me/mall/exchange", this::exchangeGoods);
        s.get("api/me/follow/list", this::getFollowingList);
        s.get("api/me/fans/list", this::getFansList);
        s.get("api/me/friends", this::getFriendsList);
        s.get("api/me/forecast/square", this::getForecastList);
        s.get("api/me/rank/list", this::getRankList);
        s.get("api/me/rank/priority", this::getPriorityRank);
        s.get("api/me/search/user", this::searchFriends);
        s.get("api/me/stock", this::getInventoryList);
        s.get("api/me/task/list", this::getTaskList);
        s.post("api/me/task/receive", this::receiveTaskReward);
        s.post("api/me/task/receive/all", this::receiveAllTaskRewards);
        s.get("api/me/credit/status", this::getCreditStatus);
        s.post("api/me/credit/evaluate", this::evaluateCreditGrade);
    }

    // ---- seasons ----

    /** {year, season} asked for: empty (or absent) parts become the current season. */
    static String[] season(Req r) {
        return MeRoutes.season(r.state(), r.param("year", ""), r.param("season", ""));
    }

    /** The player asked for: the domain parameter, or the logged-in player. */
    static String domain(Req r) {
        String domain = r.param("domain", "");
        if (domain.isEmpty()) {
            domain = Json.str(r.requireUser(), "domain");
        }
        return domain;
    }

    /** The player's matches of the season and mode asked for (mode parameter empty: all modes). */
    static List<JsonObject> games(Req r, String domain, String modeParam) {
        String[] ys = season(r);
        return MeRoutes.filter(MeRoutes.matchesOf(r.state(), domain), ys[0], ys[1], r.param(modeParam, ""));
    }

    /** AllSeasonBean: the seasons the matches cover, newest first, and the match modes. */
    Object getAllSeason(Req r) {
        JsonArray seasons = MeRoutes.seasons(r.state(), null);
        JsonArray types = new JsonArray();
        types.add(Json.obj("match_type", 9, "name", "优先匹配"));
        types.add(Json.obj("match_type", 8, "name", "优先单排"));
        types.add(Json.obj("match_type", 1, "name", "天梯匹配"));
        return Json.obj("season_data", seasons, "match_type_list", types);
    }

    // ---- weapons and maps ----

    /** ArmsResultBean: hits per body part and the weapons (as the stats screen lists them), most kills first. */
    Object getArmsResult(Req r) {
        String domain = domain(r);
        List<JsonObject> games = games(r, domain, "match_model");
        String[] ys = season(r);
        String mode = r.param("match_model", "");
        List<JsonObject> hits = r.state().filter("me_hit_parts", o -> Json.same(o, "domain", domain)
                && Json.same(o, "year", ys[0]) && Json.same(o, "season", ys[1])
                && (mode.isEmpty() || Json.same(o, "match_model", mode)));
        if (games.isEmpty() && hits.isEmpty()) {
            return null;
        }
        String[] parts = {"part_head", "part_chest", "part_stomach", "part_left_arm", "part_right_arm",
                "part_left_leg", "part_right_leg", "part_other"};
        JsonObject part = new JsonObject();
        for (String name : parts) {
            long sum = 0;
            for (JsonObject h : hits) {
                sum += Json.num(h, name, 0);
            }
            part.addProperty(name, sum);
        }
        return Json.obj("part", part, "list", MeRoutes.weapons(r.state(), domain, games));
    }

    /** MapBean list: the player's numbers per map played in the season and mode, most played first. */
    Object getMapData(Req r) {
        State state = r.state();
        String domain = domain(r);
        Map<String, List<JsonObject>> byMap = new LinkedHashMap<>();
        for (JsonObject m : games(r, domain, "match_model")) {
            byMap.computeIfAbsent(Json.str(m, "map"), k -> new ArrayList<>()).add(m);
        }
        String[] counts = {"kill", "headshot", "kill_2", "kill_3", "kill_4", "kill_5",
                "end_1v1", "end_1v2", "end_1v3", "end_1v4", "end_1v5"};
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byMap.entrySet()) {
            List<JsonObject> games = e.getValue();
            Map<String, Double> t = MeRoutes.totals(state, domain, games);
            int win = 0;
            int draw = 0;
            for (JsonObject m : games) {
                String result = MeRoutes.isWin(m, MeRoutes.playerIn(m, domain));
                win += "1".equals(result) ? 1 : 0;
                draw += "2".equals(result) ? 1 : 0;
            }
            int n = games.size();
            JsonObject info = state.find("me_maps", "map", e.getKey());
            JsonObject bean = Json.obj("map", e.getKey(), "name", info == null ? e.getKey() : Json.str(info, "map_name"),
                    "match_total", n, "win_total", win, "draw_total", draw, "fail_total", n - win - draw,
                    "kill_1", Math.max(0, t.get("kill").intValue() - 2 * t.get("kill_2").intValue() - 3 * t.get("kill_3").intValue()
                            - 4 * t.get("kill_4").intValue() - 5 * t.get("kill_5").intValue()),
                    "per_headshot", t.get("kill") == 0 ? 0 : round2(t.get("headshot") / t.get("kill")),
                    "adr", round2(t.get("adr") / n), "rws", round2(t.get("rws") / n), "rating", round2(t.get("rating") / n));
            for (String c : counts) {
                bean.addProperty(c, t.get(c).intValue());
            }
            out.add(bean);
        }
        out.sort(Comparator.comparingLong((JsonObject m) -> Json.num(m, "match_total", 0)).reversed());
        return out;
    }

    // ---- ban list ----

    /** BanBean list, newest first, PAGE_SIZE a page. */
    Object getBanList(Req r) {
        State state = r.state();
        List<JsonObject> bans = state.all("me_bans");
        bans.sort(Comparator.comparing((JsonObject b) -> String.valueOf(Json.str(b, "datetime"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject b : Req.slice(bans, r.page(), PAGE_SIZE)) {
            JsonObject u = state.find("users", "domain", Json.str(b, "domain"));
            out.add(Json.obj("domain", Json.str(b, "domain"), "datetime", Json.str(b, "datetime"),
                    "username", Json.str(u, "username"), "avatar_url", Json.str(u, "avatar_url"),
                    "vip_level", str(u, "vip_level", "0"), "priority_status", priority(state, Json.str(b, "domain"))));
        }
        return out;
    }

    // ---- tickets and the exchange mall ----

    static JsonObject wallet(State state, String domain) {
        JsonObject w = state.find("me_wallets", "domain", domain);
        if (w == null) {
            w = state.add("me_wallets", Json.obj("domain", domain, "credit4", "0", "priority_status", priority(state, domain)));
        }
        return w;
    }

    static String priority(State state, String domain) {
        JsonObject w = state.find("me_wallets", "domain", domain);
        JsonObject u = state.find("users", "domain", domain);
        return w != null ? str(w, "priority_status", "0") : str(u, "priority_status", "0");
    }

    /** UserTicketBean: the logged-in player's tickets. */
    Object getUserTicket(Req r) {
        JsonObject user = r.requireUser();
        return Json.obj("credit4", str(wallet(r.state(), Json.str(user, "domain")), "credit4", "0"));
    }

    /** ExChangeMallBean: the categories and the goods (with their stock). */
    Object getExchangeMall(Req r) {
        JsonArray ctg = new JsonArray();
        for (JsonObject c : r.state().all("me_goods_ctg")) {
            ctg.add(c.deepCopy());
        }
        JsonArray goods = new JsonArray();
        for (JsonObject g : r.state().all("me_goods")) {
            JsonObject copy = g.deepCopy();
            copy.addProperty("sell_price", Json.num(g, "sell_price", 0));
            copy.addProperty("inventory_num", String.valueOf(Json.num(g, "inventory_num", 0)));
            goods.add(copy);
        }
        return Json.obj("goods_ctg", ctg, "goods_list", goods);
    }

    /** Exchanges one item: tickets minus its price, stock minus one. */
    Object exchangeGoods(Req r) {
        JsonObject user = r.requireUser();
        State state = r.state();
        JsonObject goods = state.find("me_goods", "goods_id", r.require("goods_id"));
        if (goods == null) {
            throw new Fail("商品不存在");
        }
        long stock = Json.num(goods, "inventory_num", 0);
        if (stock <= 0) {
            throw new Fail(ERR_SOLD_OUT, "商品已兑完");
        }
        String domain = Json.str(user, "domain");
        JsonObject wallet = wallet(state, domain);
        long tickets = Json.num(wallet, "credit4", 0);
        long price = Json.num(goods, "sell_price", 0);
        if (tickets < price) {
            throw new Fail(ERR_NOT_ENOUGH_TICKETS, "兑换券不足");
        }
        wallet.addProperty("credit4", String.valueOf(tickets - price));
        goods.addProperty("inventory_num", String.valueOf(stock - 1));
        state.add("me_exchanges", Json.obj("domain", domain, "goods_id", Json.str(goods, "goods_id"), "price", price));
        return Json.obj("credit4", String.valueOf(tickets - price), "inventory_num", String.valueOf(stock - 1));
    }

    // ---- follows, fans, friends ----

    /** FansBean for the viewer looking at that user. */
    static JsonObject fan(State state, JsonObject viewer, String domain) {
        JsonObject u = state.find("users", "domain", domain);
        String slogan = str(u, "slogan", "");
        return Json.obj("domain", domain, "username", Json.str(u, "username"), "avatar_url", Json.str(u, "avatar_url"),
                "advanced_identity_status", str(u, "advanced_identity_status", "0"),
                "advanced_identity_desc", Json.obj("slogan", slogan),
                "follow_status", Follows.status(state, viewer, domain));
    }

    /** The users the logged-in player follows (FansBean list), newest follow first. */
    Object getFollowingList(Req r) {
        return follows(r, true);
    }

    /** The logged-in player's fans (FansBean list), newest first. */
    Object getFansList(Req r) {
        return follows(r, false);
    }

    Object follows(Req r, boolean following) {
        JsonObject user = r.requireUser();
        State state = r.state();
        String me = Json.str(user, "domain");
        List<JsonObject> rows = state.filter(Follows.FOLLOWS, f -> Json.same(f, following ? "follower" : "followed", me));
        List<JsonObject> newest = new ArrayList<>(rows);
        java.util.Collections.reverse(newest);
        JsonArray out = new JsonArray();
        for (JsonObject f : Req.slice(newest, r.page(), PAGE_SIZE)) {
            out.add(fan(state, user, Json.str(f, following ? "followed" : "follower")));
        }
        return out;
    }

    /** FriendsListBean: the players who follow the player and whom he follows, with their ladder rank. */
    Object getFriendsList(Req r) {
        State state = r.state();
        String domain = domain(r);
        List<String> friends = new ArrayList<>();
        for (JsonObject f : state.filter(Follows.FOLLOWS, f -> Json.same(f, "follower", domain))) {
            String other = Json.str(f, "followed");
            if (Follows.follows(state, other, domain) && !friends.contains(other)) {
                friends.add(other);
            }
        }
        String[] ys = MeRoutes.season(state, "", "");
        JsonArray list = new JsonArray();
        for (String d : Req.slice(friends, r.page(), PAGE_SIZE)) {
            JsonObject u = state.find("users", "domain", d);
            JsonObject ladder = rank(state, d, "1", ys);
            JsonObject priority = rank(state, d, "9", ys);
            JsonObject solo = rank(state, d, "8", ys);
            JsonObject elo = Json.obj("csgo_elo_9_level", Json.obj("url", Json.str(priority, "level_url"), "rating",
                    Json.str(priority, "rating"), "elo", Json.str(priority, "elo")),
                    "csgo_elo_8_level", Json.obj("url", Json.str(solo, "level_url"), "rating", Json.str(solo, "rating"),
                    "elo", Json.str(solo, "elo")));
            boolean placed = !MeRoutes.filter(MeRoutes.matchesOf(state, d), "", "", "1").isEmpty();
            list.add(Json.obj("domain", d, "username", Json.str(u, "username"), "avatar_url", Json.str(u, "avatar_url"),
                    "vip_level", str(u, "vip_level", "0"), "advanced_identity_status", str(u, "advanced_identity_status", "0"),
                    "priority_status", priority(state, d), "placement", placed ? 1 : 0,
                    "elo", Json.str(ladder, "elo"), "csgo_elo_data", elo));
        }
        return Json.obj("total", friends.size(), "list", list);
    }

    // ---- forecast square ----

    /**
     * ForecastBean list: type "1" keeps the forecasts with a reward (chest_info), status keeps
     * those whose has_threshold equals it ("" any), category_id "1" keeps the open ones and "-1"
     * the ended ones ("" any); newest first, PAGE_SIZE a page.
     */
    Object getForecastList(Req r) {
        State state = r.state();
        String type = r.param("type", "");
        String status = r.param("status", "");
        String category = r.param("category_id", "");
        List<JsonObject> list = state.filter(ForecastRoutes.FORECASTS, f -> {
            if ("1".equals(type) && !(f.has("chest_info") && f.get("chest_info").isJsonArray()
                    && f.getAsJsonArray("chest_info").size() > 0)) {
                return false;
            }
            if (!status.isEmpty() && !status.equals(str(f, "has_threshold", "0"))) {
                return false;
            }
            if ("1".equals(category) && ForecastRoutes.ended(f)) {
                return false;
            }
            return !"-1".equals(category) || ForecastRoutes.ended(f);
        });
        list.sort(Comparator.comparing((JsonObject f) -> String.valueOf(Json.str(f, "publish_time"))).reversed());
        JsonObject user = r.user();
        String uid = user == null ? null : Json.str(user, "id");
        JsonArray out = new JsonArray();
        for (JsonObject f : Req.slice(list, r.page(), PAGE_SIZE)) {
            out.add(ForecastRoutes.view(state, f, uid));
        }
        return out;
    }

    // ---- ranks ----

    /**
     * A player's row in a mode's ranking (rank_id not set): his ELO after his latest match of the
     * mode, his average RWS and rating and his match count over the season's matches of the mode.
     */
    static JsonObject rank(State state, String domain, String mode, String[] ys) {
        List<JsonObject> games = MeRoutes.filter(MeRoutes.matchesOf(state, domain), ys[0], ys[1], mode);
        Map<String, Double> t = MeRoutes.totals(state, domain, games);
        double elo = MeRoutes.elo(state, domain, mode);
        int n = Math.max(1, games.size());
        JsonObject u = state.find("users", "domain", domain);
        return Json.obj("domain", domain, "username", Json.str(u, "username"),
                "avatar_url", Json.str(u, "avatar_url"), "vip_level", str(u, "vip_level", "0"),
                "priority_status", priority(state, domain), "elo", String.valueOf((int) elo),
                "rws", MeRoutes.fmt(t.get("rws") / n), "rating", MeRoutes.fmt(t.get("rating") / n),
                "match_total", String.valueOf(games.size()),
                "level_url", Json.str(MeRoutes.levelBean(state, elo), "url"));
    }

    Object getRankList(Req r) {
        return ranking(r, r.page());
    }

    /** The same list; its page parameter is called start. */
    Object getPriorityRank(Req r) {
        return ranking(r, r.intParam("start", 1));
    }

    /** RankBean: the players of that mode and season by ELO, highest first, and the caller's row. */
    Object ranking(Req r, int page) {
        State state = r.state();
        String mode = r.param("match_model", "1");
        String[] ys = season(r);
        List<String> players = new ArrayList<>();
        for (JsonObject m : MeRoutes.filter(state.all(MeRoutes.MATCHES), ys[0], ys[1], mode)) {
            for (JsonElement e : m.getAsJsonArray("players")) {
                String d = Json.str(e.getAsJsonObject(), "domain");
                if (!players.contains(d)) {
                    players.add(d);
                }
            }
        }
        List<JsonObject> ranked = new ArrayList<>();
        for (String d : players) {
            ranked.add(rank(state, d, mode, ys));
        }
        ranked.sort(Comparator.comparingDouble((JsonObject o) -> dbl(o, "elo")).reversed());
        JsonObject user = r.user();
        JsonElement mine = JsonNull.INSTANCE;
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).addProperty("rank_id", String.valueOf(i + 1));
            if (user != null && Json.same(ranked.get(i), "domain", Json.str(user, "domain"))) {
                mine = ranked.get(i);
            }
        }
        JsonArray list = new JsonArray();
        Req.slice(ranked, page, PAGE_SIZE).forEach(list::add);
        return Json.obj("user_list", list, "my_data", mine, "now_match_type", Integer.parseInt(mode),
                "match_type_list", ((JsonObject) getAllSeason(r)).get("match_type_list"));
    }

    // ---- search ----

    /** SearchBean: the players whose name contains the key (any case). */
    Object searchFriends(Req r) {
        String key = r.param("key", "").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        if (!key.isEmpty()) {
            for (JsonObject u : r.state().all("users")) {
                String name = Json.str(u, "username");
                if (name != null && name.toLowerCase(Locale.ROOT).contains(key)) {
                    list.add(Json.obj("uid", Json.num(u, "id", 0), "domain", Json.str(u, "domain"), "username", name,
                            "avatar_url", Json.str(u, "avatar_url"), "vip_level", Json.num(u, "vip_level", 0),
                            "advanced_identity_status", Json.num(u, "advanced_identity_status", 0)));
                }
            }
        }
        return Json.obj("total", list.size(), "limit", list.size(), "list", list);
    }

    // ---- stock ----

    static double stockValue(State state, String domain) {
        double sum = 0;
        for (JsonObject i : state.filter("me_inventory", o -> Json.same(o, "domain", domain))) {
            sum += dbl(i, "price");
        }
        return sum;
    }

    /** StockListBean: a page of the player's items, their total value and its ranking. */
    Object getInventoryList(Req r) {
        State state = r.state();
        String domain = domain(r);
        List<JsonObject> items = state.filter("me_inventory", o -> Json.same(o, "domain", domain));
        double value = stockValue(state, domain);
        List<String> owners = new ArrayList<>();
        for (JsonObject i : state.all("me_inventory")) {
            if (!owners.contains(Json.str(i, "domain"))) {
                owners.add(Json.str(i, "domain"));
            }
        }
        int place = 1;
        for (String o : owners) {
            place += stockValue(state, o) > value ? 1 : 0;
        }
        JsonArray list = new JsonArray();
        for (JsonObject i : Req.slice(items, r.page(), PAGE_SIZE)) {
            JsonObject copy = i.deepCopy();
            copy.remove("domain");
            list.add(copy);
        }
        return Json.obj("total_value", String.format(Locale.ROOT, "%.2f", value),
                "ranking", items.isEmpty() ? "-" : String.valueOf(place), "limit", PAGE_SIZE,
                "current_count", list.size(), "inventory_list", list);
    }

    // ---- task centre ----

    static JsonObject progress(State state, String domain, String missionId) {
        for (JsonObject p : state.all("me_task_progress")) {
            if (Json.same(p, "domain", domain) && Json.same(p, "mission_id", missionId)) {
                return p;
            }
        }
        return state.add("me_task_progress", Json.obj("domain", domain, "mission_id", missionId, "user_value", 0,
                "received", false));
    }

    /** 0 undone, 1 done (reward taken), 2 reward can be taken. */
    static int status(JsonObject task, JsonObject progress) {
        if ("true".equals(Json.str(progress, "received"))) {
            return 1;
        }
        return Json.num(progress, "user_value", 0) >= Json.num(task, "mission_target", 1) ? 2 : 0;
    }

    /** The end of the task's period (local time), in epoch seconds. */
    static long periodEnd(String period) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if ("week".equals(period)) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            c.add(Calendar.WEEK_OF_YEAR, 1);
        } else if ("month".equals(period)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, 1);
        } else {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis() / 1000;
    }

    /** TaskListBean: the day, week and month tasks with the player's progress and states. */
    Object getTaskList(Req r) {
        JsonObject user = r.requireUser();
        State state = r.state();
        String domain = Json.str(user, "domain");
        JsonObject lists = Json.obj("day", new JsonArray(), "week", new JsonArray(), "month", new JsonArray());
        for (JsonObject t : state.all("me_tasks")) {
            String period = str(t, "period", "day");
            JsonObject p = progress(state, domain, Json.str(t, "mission_id"));
            long target = Json.num(t, "mission_target", 1);
            long value = Math.min(Json.num(p, "user_value", 0), target);
            lists.getAsJsonArray(period).add(Json.obj("mission_id", Json.str(t, "mission_id"),
                    "mission_name", Json.str(t, "mission_name"), "mission_icon_url", Json.str(t, "mission_icon_url"),
                    "award_data", "+" + Json.num(t, "award", 0), "mission_target", target,
                    "user_value", String.valueOf(value), "finish_count", String.valueOf(value),
                    "mission_status", status(t, p), "end_time", String.valueOf(periodEnd(period))));
        }
        return Json.obj("priority_status", priority(state, domain), "list", lists);
    }

    /** Takes one task's reward; needs a priority account and a claimable task. */
    Object receiveTaskReward(Req r) {
        JsonObject user = r.requireUser();
        State state = r.state();
        String domain = Json.str(user, "domain");
        requirePriority(state, domain);
        JsonObject task = state.find("me_tasks", "mission_id", r.require("mission_id"));
        if (task == null) {
            throw new Fail("任务不存在");
        }
        JsonObject p = progress(state, domain, Json.str(task, "mission_id"));
        int st = status(task, p);
        if (st == 1) {
            throw new Fail("奖励已领取");
        }
        if (st == 0) {
            throw new Fail("任务未完成");
        }
        return Json.obj("credit4", receive(state, domain, task, p));
    }

    /** Takes every claimable reward; fails when there is none. */
    Object receiveAllTaskRewards(Req r) {
        JsonObject user = r.requireUser();
        State state = r.state();
        String domain = Json.str(user, "domain");
        requirePriority(state, domain);
        String tickets = null;
        for (JsonObject t : state.all("me_tasks")) {
            JsonObject p = progress(state, domain, Json.str(t, "mission_id"));
            if (status(t, p) == 2) {
                tickets = receive(state, domain, t, p);
            }
        }
        if (tickets == null) {
            throw new Fail("暂无奖励可以领取");
        }
        return Json.obj("credit4", tickets);
    }

    static void requirePriority(State state, String domain) {
        if ("0".equals(priority(state, domain))) {
            throw new Fail("您需要开通优先账户后才可领取任务");
        }
    }

    static String receive(State state, String domain, JsonObject task, JsonObject progress) {
        progress.addProperty("received", true);
        JsonObject wallet = wallet(state, domain);
        String tickets = String.valueOf(Json.num(wallet, "credit4", 0) + Json.num(task, "award", 0));
        wallet.addProperty("credit4", tickets);
        return tickets;
    }

    // ---- credit ----

    static JsonObject credit(State state, String domain) {
        JsonObject c = state.find("me_credit", "domain", domain);
        if (c == null) {
            c = state.add("me_credit", Json.obj("domain", domain, "credit5", 0, "points_status", 0,
                    "credit5_value_status", false, "credit_score_value_status", false, "is_can", 1, "credit5_status", 0));
        }
        return c;
    }

    /** CreditStatusBean: the logged-in player's evaluation. */
    Object getCreditStatus(Req r) {
        JsonObject user = r.requireUser();
        JsonObject c = credit(r.state(), Json.str(user, "domain")).deepCopy();
        c.remove("domain");
        c.remove("id");
        c.addProperty("describe_verify_status", Json.num(user, "describe_verify_status", 0));
        return c;
    }

    /**
     * Scores the logged-in player: 40, plus 2 a day registered (at most 30), plus 10 for a VIP,
     * plus 1 per ranked match this season (at most 20), minus 50 when banned. 60 passes.
     */
    Object evaluateCreditGrade(Req r) {
        JsonObject user = r.requireUser();
        State state = r.state();
        String domain = Json.str(user, "domain");
        JsonObject c = credit(state, domain);
        if ("0".equals(Json.str(c, "is_can")) && Json.num(c, "points_status", 0) == 2) {
            throw new Fail("暂时不能重新评估");
        }
        String[] ys = MeRoutes.season(state, "", "");
        long matches = MeRoutes.filter(MeRoutes.matchesOf(state, domain), ys[0], ys[1], "").size();
        long score = 40 + Math.min(30, 2 * Json.num(user, "days", 0)) + (Json.num(user, "vip_level", 0) > 0 ? 10 : 0)
                + Math.min(20, matches);
        if ("true".equals(Json.str(user, "banned")) || state.find("me_bans", "domain", domain) != null) {
            score -= 50;
        }
        score = Math.max(0, Math.min(100, score));
        c.addProperty("credit5", score);
        c.addProperty("points_status", 2);
        c.addProperty("credit5_value_status", score >= CREDIT_PASS);
        c.addProperty("credit_score_value_status", true);
        return Json.obj("credit5", score);
    }

    // ---- helpers ----

    static String str(JsonObject o, String field, String def) {
        String s = Json.str(o, field);
        return s == null ? def : s;
    }

    static double dbl(JsonObject o, String field) {
        String s = Json.str(o, field);
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double ratio(long part, long whole) {
        return whole == 0 ? 0 : round2((double) part / whole);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
