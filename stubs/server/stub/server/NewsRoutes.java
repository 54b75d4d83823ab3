package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news part (com.ixvolio.hospot.net.HospotApi): the news home's tab rows, a tab's pages, the
 * ad rows, an article's or video's detail, likes, votes and a topic's detail.
 *
 * <p>State (seeded from data/news.json):
 * <ul>
 * <li>"news_tabs": HospotTabBean rows (id, name, category, display) plus "kind" (feed, videos,
 * topics), which tells how a tab's pages are made. The rows named "app" and "tournament" are
 * switches the app reads (id 1: check for updates / use MQTT live scores).</li>
 * <li>"news_contents": articles (model "0") and videos (model "1") with id, alias, category (the
 * tab they are listed in), title, image, image_type, time, dateline, hits, likes (before the likes
 * stored in news_praises), user_id (the author, a users row), content (HTML), video (HTML holding
 * the video URL), session_id, focus (true: a banner of the feed), redirect_url, share_*.</li>
 * <li>"news_topics": id, alias, title, image, intro_text, full_text, hits, redirect_url and
 * contents (the aliases of its articles).</li>
 * <li>"news_games": the feed header's live games (GameBean rows).</li>
 * <li>"news_ads": the feed's ads (ContentBean ad fields) with "group", the ad row's name.</li>
 * <li>"news_votes": id, content_id, title, show_scene, options_way, start_time, end_time (seconds;
 * a value under 10^9 counts from now), options_data [{value, count}], and votes {userId: "[i,...]"}.
 * </li>
 * <li>"news_praises": stored likes: type ("0" article, "1" video, "3" match session, "4" comment,
 * "6" community comment ...), target_id, flag ("0" like, "1" dislike), user_id. Liking again takes the like back.</li>
 * </ul>
 * Pages hold 10 items. A tab's comments count is the number of rows in CommentRoutes' collection
 * for its model type and id.
 */
public class NewsRoutes implements Routes {

    public static final String TABS = "news_tabs";
    public static final String CONTENTS = "news_contents";
    public static final String TOPICS = "news_topics";
    public static final String GAMES = "news_games";
    public static final String ADS = "news_ads";
    public static final String VOTES = "news_votes";
    public static final String PRAISES = "news_praises";

    @Override
    public void register(StubServer s) {
        s.get("api/news/tabs", this::getTabs);
        s.get("api/news/content", this::getHospotContent);
        s.get("api/news/ads", this::getAdList);
        s.get("api/news/detail", this::getContentDetail);
        s.post("api/news/praise", this::praise);
        s.post("api/news/vote", this::vote);
        s.get("api/news/special", this::getSpecialDetail);
    }

    Object getTabs(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject tab : r.state().all(TABS)) {
            out.add(tabRow(tab));
        }
        return out;
    }

    private static JsonObject tabRow(JsonObject tab) {
        return Json.obj("id", Json.num(tab, "id", 0), "name", Json.str(tab, "name"),
                "category", Json.str(tab, "category"), "display", Json.num(tab, "display", 0));
    }

    /** A tab's page: the feed's articles (first page also banners, games, six topics), or the list. */
    Object getHospotContent(Req r) {
        String category = r.param("category");
        JsonObject tab = r.state().find(TABS, "category", category);
        if (tab == null) {
            tab = r.state().byId(TABS, r.param("id"));
        }
        if (tab == null) {
            throw new Fail("no such tab");
        }
        String cat = Json.str(tab, "category");
        String kind = Json.str(tab, "kind");
        int page = r.page();
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        if ("topics".equals(kind)) {
            JsonArray list = new JsonArray();
            for (JsonObject topic : Req.slice(r.state().all(TOPICS), page, 10)) {
                list.add(topicItem(r.state(), topic));
            }
            data.add("list", list);
            return data;
        }
        List<JsonObject> items = r.state().filter(CONTENTS, c -> Json.same(c, "category", cat));
        items.sort((a, b) -> Long.compare(Json.num(b, "dateline", 0), Json.num(a, "dateline", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject c : Req.slice(items, page, 10)) {
            list.add(contentItem(r.state(), c, user));
        }
        if ("videos".equals(kind)) {
            data.add("list", list);
            return data;
        }
        data.add("content", list);
        if (page <= 1) {
            JsonArray focus = new JsonArray();
            for (JsonObject c : r.state().filter(CONTENTS, c -> "true".equals(Json.str(c, "focus")))) {
                focus.add(contentItem(r.state(), c, user));
            }
            data.add("focus", focus);
            JsonArray games = new JsonArray();
            for (JsonObject g : r.state().all(GAMES)) {
                games.add(g.deepCopy());
            }
            data.add("game", games);
            JsonArray special = new JsonArray();
            for (JsonObject topic : Req.slice(r.state().all(TOPICS), 1, 6)) {
                special.add(Json.obj("alias", Json.str(topic, "alias"), "title", Json.str(topic, "title"),
                        "image", Json.str(topic, "image"), "redirect_url", nz(Json.str(topic, "redirect_url"))));
            }
            data.add("special", special);
        }
        return data;
    }

    /** The ad rows: one row per ad group, its ads in list.data. */
    Object getAdList(Req r) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject ad : r.state().all(ADS)) {
            JsonObject copy = ad.deepCopy();
            copy.remove("group");
            groups.computeIfAbsent(nz(Json.str(ad, "group")), g -> new JsonArray()).add(copy);
        }
        JsonArray out = new JsonArray();
        int id = 1;
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            out.add(Json.obj("id", id++, "name", e.getKey(), "category", "ad", "display", 1,
                    "list", Json.obj("data", e.getValue())));
        }
        return out;
    }

    Object getContentDetail(Req r) {
        String alias = r.require("alias");
        JsonObject c = r.state().find(CONTENTS, "alias", alias);
        if (c == null) {
            throw new Fail("内容不存在");
        }
        JsonObject user = r.user();
        String id = Json.str(c, "id");
        String type = Json.str(c, "model");
        JsonArray relate = new JsonArray();
        // Related items are of the same kind: the article screen opens its related items as
        // articles, the video screen as videos.
        for (JsonObject o : r.state().filter(CONTENTS, o -> Json.same(o, "category", Json.str(c, "category"))
                && Json.same(o, "model", type) && !Json.same(o, "id", id))) {
            if (relate.size() < 6) {
                relate.add(Json.obj("alias", Json.str(o, "alias"), "title", Json.str(o, "title"),
                        "image", Json.str(o, "image"), "hits", Json.str(o, "hits"),
                        "comments", String.valueOf(CommentRoutes.count(r.state(), Json.str(o, "model"), Json.str(o, "id"))),
                        "time", Json.str(o, "time"), "redirect_url", nz(Json.str(o, "redirect_url")),
                        "user_data", userData(r.state(), Json.str(o, "user_id"))));
            }
        }
        JsonObject d = Json.obj(
                "content_id", id,
                "title", Json.str(c, "title"),
                "content", nz(Json.str(c, "content")),
                "time", Json.str(c, "time"),
                "hits", Json.str(c, "hits"),
                "likes", String.valueOf(likes(r.state(), c, type, "0")),
                "is_likes", user != null && praised(r.state(), type, id, "0", Json.str(user, "id")) ? 1 : 0,
                "comments", String.valueOf(CommentRoutes.count(r.state(), type, id)),
                "video", nz(Json.str(c, "video")),
                "session_id", Json.str(c, "session_id") == null ? "0" : Json.str(c, "session_id"),
                "user_data", userData(r.state(), Json.str(c, "user_id")),
                "share_data", Json.obj("share_url", Json.str(c, "share_url"), "share_title", Json.str(c, "title"),
                        "share_text", nz(Json.str(c, "share_text")), "share_image", Json.str(c, "image")),
                "relate_list", relate);
        JsonObject vote = r.state().find(VOTES, "content_id", id);
        if (vote != null) {
            d.add("vote_data", voteData(vote, user));
        }
        return d;
    }

    /**
     * Likes (flag "0") or dislikes (flag "1") a target for the logged-in user; a second time takes it
     * back. Answers the target's like and dislike counts and whether the user now likes it.
     */
    Object praise(Req r) {
        JsonObject user = r.requireUser();
        String type = r.require("type");
        String targetId = r.require("target_id");
        String flag = r.param("flag", "0");
        String userId = Json.str(user, "id");
        boolean liked;
        if (praised(r.state(), type, targetId, flag, userId)) {
            r.state().remove(PRAISES, p -> samePraise(p, type, targetId, flag, userId));
            liked = false;
        } else {
            r.state().add(PRAISES, Json.obj("type", type, "target_id", targetId, "flag", flag, "user_id", userId));
            liked = true;
            if ("4".equals(type) && "0".equals(flag)) {
                CommentRoutes.likeMessage(r.state(), user, targetId);
            }
        }
        JsonObject target = "4".equals(type) ? r.state().byId(CommentRoutes.COMMENTS, targetId)
                : ("0".equals(type) || "1".equals(type)) ? r.state().byId(CONTENTS, targetId) : null;
        long base = target == null ? 0 : Json.num(target, "likes", 0);
        return Json.obj("likes", base + praiseCount(r.state(), type, targetId, "0"),
                "dislikes", praiseCount(r.state(), type, targetId, "1"), "is_likes", liked ? 1 : 0);
    }

    /** A vote for the options "[i,...]" (0-based) of a vote, once per user while it is open. */
    Object vote(Req r) {
        JsonObject user = r.requireUser();
        JsonObject vote = r.state().byId(VOTES, r.require("vote_id"));
        if (vote == null) {
            throw new Fail("投票不存在");
        }
        long now = System.currentTimeMillis() / 1000;
        if (now < time(vote, "start_time", now)) {
            throw new Fail("投票暂未开始");
        }
        if (now > time(vote, "end_time", now)) {
            throw new Fail("投票已结束");
        }
        if (!vote.has("votes") || !vote.get("votes").isJsonObject()) {
            vote.add("votes", new JsonObject());
        }
        JsonObject votes = vote.getAsJsonObject("votes");
        String userId = Json.str(user, "id");
        if (votes.has(userId)) {
            throw new Fail("您已经投过票啦");
        }
        String raw = r.require("options").replace("[", "").replace("]", "");
        List<Integer> chosen = new ArrayList<>();
        JsonArray options = vote.getAsJsonArray("options_data");
        for (String s : raw.split(",")) {
            int i;
            try {
                i = Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                throw new Fail("选项不存在");
            }
            if (i < 0 || i >= options.size() || chosen.contains(i)) {
                throw new Fail("选项不存在");
            }
            chosen.add(i);
        }
        if ("1".equals(Json.str(vote, "options_way")) && chosen.size() > 1) {
            throw new Fail("只能投一次");
        }
        for (int i : chosen) {
            JsonObject o = options.get(i).getAsJsonObject();
            o.addProperty("count", Json.num(o, "count", 0) + 1);
        }
        votes.addProperty(userId, chosen.toString().replace(" ", ""));
        return voteData(vote, user);
    }

    Object getSpecialDetail(Req r) {
        JsonObject topic = r.state().find(TOPICS, "alias", r.require("alias"));
        if (topic == null) {
            throw new Fail("专题不存在");
        }
        JsonObject user = r.user();
        JsonArray relate = new JsonArray();
        JsonArray aliases = topic.has("contents") ? topic.getAsJsonArray("contents") : new JsonArray();
        for (JsonElement a : aliases) {
            JsonObject c = r.state().find(CONTENTS, "alias", a.getAsString());
            if (c != null) {
                relate.add(contentItem(r.state(), c, user));
            }
        }
        return Json.obj("title", Json.str(topic, "title"), "intro_text", Json.str(topic, "intro_text"),
                "full_text", nz(Json.str(topic, "full_text")), "total", relate.size(), "relate_list", relate,
                "share_data", Json.obj("share_url", Json.str(topic, "share_url"), "share_title", Json.str(topic, "title"),
                        "share_text", Json.str(topic, "intro_text"), "share_image", Json.str(topic, "image")));
    }

    // ---- shared with the other parts ----

    /** The likes (flag "0") or dislikes ("1") stored for a target of a type. */
    public static int praiseCount(State state, String type, String targetId, String flag) {
        return state.filter(PRAISES, p -> Json.same(p, "type", type) && Json.same(p, "target_id", targetId)
                && Json.same(p, "flag", flag)).size();
    }

    /** Whether that user stored that like (or dislike). */
    public static boolean praised(State state, String type, String targetId, String flag, String userId) {
        return !state.filter(PRAISES, p -> samePraise(p, type, targetId, flag, userId)).isEmpty();
    }

    private static boolean samePraise(JsonObject p, String type, String targetId, String flag, String userId) {
        return Json.same(p, "type", type) && Json.same(p, "target_id", targetId) && Json.same(p, "flag", flag)
                && Json.same(p, "user_id", userId);
    }

    /** The user_data (UserBean fields) the app shows for a users row's id; empty fields when none. */
    public static JsonObject userData(State state, String userId) {
        JsonObject u = userId == null ? null : state.byId("users", userId);
        return Json.obj("username", u == null ? "" : nz(Json.str(u, "username")),
                "avatar_url", u == null ? "" : nz(Json.str(u, "avatar_url")),
                "domain", u == null ? "" : nz(Json.str(u, "domain")),
                "vip_level", u == null ? 0 : Json.num(u, "vip_level", 0),
                "advanced_identity_status", u == null ? "0" : nzero(Json.str(u, "advanced_identity_status")));
    }

    // ---- helpers ----

    private static long likes(State state, JsonObject c, String type, String flag) {
        return Json.num(c, "likes", 0) + praiseCount(state, type, Json.str(c, "id"), flag);
    }

    /** An article or video as a list row (ContentBean fields). */
    private static JsonObject contentItem(State state, JsonObject c, JsonObject user) {
        String type = Json.str(c, "model");
        return Json.obj("id", Json.str(c, "id"), "alias", Json.str(c, "alias"), "model", type,
                "title", Json.str(c, "title"), "image", Json.str(c, "image"),
                "image_type", nz(Json.str(c, "image_type")), "time", Json.str(c, "time"),
                "dateline", Json.str(c, "dateline"), "hits", Json.str(c, "hits"),
                "comments", String.valueOf(CommentRoutes.count(state, type, Json.str(c, "id"))),
                "intro_text", nz(Json.str(c, "intro_text")), "redirect_url", nz(Json.str(c, "redirect_url")),
                "is_user_param", 0, "user_data", userData(state, Json.str(c, "user_id")));
    }

    private static JsonObject topicItem(State state, JsonObject t) {
        return Json.obj("id", Json.str(t, "id"), "alias", Json.str(t, "alias"), "title", Json.str(t, "title"),
                "image", Json.str(t, "image"), "intro_text", Json.str(t, "intro_text"), "hits", Json.str(t, "hits"),
                "redirect_url", nz(Json.str(t, "redirect_url")), "model", "2", "is_user_param", 0);
    }

    /** VoteData: the options with their counts, the total and the user's own choice. */
    private static JsonObject voteData(JsonObject vote, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray options = new JsonArray();
        int total = 0;
        for (JsonElement e : vote.getAsJsonArray("options_data")) {
            JsonObject o = e.getAsJsonObject();
            options.add(Json.obj("value", Json.str(o, "value"), "count", Json.num(o, "count", 0)));
            total += Json.num(o, "count", 0);
        }
        JsonObject votes = vote.has("votes") && vote.get("votes").isJsonObject() ? vote.getAsJsonObject("votes") : new JsonObject();
        String mine = user == null ? "" : nz(Json.str(votes, Json.str(user, "id")));
        return Json.obj("id", Json.str(vote, "id"), "content_id", Json.str(vote, "content_id"),
                "title", Json.str(vote, "title"), "show_scene", Json.str(vote, "show_scene"),
                "options_way", Json.str(vote, "options_way"), "start_time", time(vote, "start_time", now),
                "end_time", time(vote, "end_time", now), "total", total, "options_data", options,
                "user_options_data", mine);
    }

    /** A time in seconds; a stored value under 10^9 counts from now (-86400: a day ago). */
    private static long time(JsonObject o, String field, long now) {
        long t = Json.num(o, field, 0);
        return Math.abs(t) < 1_000_000_000L ? now + t : t;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String nzero(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }
}
