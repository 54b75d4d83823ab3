package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

/**
 * The comment part (core.app.comment.api.CommentApi): the comment lists of a target and adding a
 * comment or a reply to one.
 *
 * <p>State (seeded from data/news.json): "comment_list", rows with id (the comment_id), type (the
 * type code of what is commented: "0" news, "1" video, "2" match, "3" match session, "5" a player's
 * record, "11" highlight video, "12" uploaded video), target_id (its id; a player's domain for
 * records), root_id (0 for a comment, else the comment a reply is listed under), parent_id (what a
 * reply answers), user_id, content, dateline (seconds), likes (before the likes stored in
 * NewsRoutes' news_praises under type "4") and team_data (the author's favourite team).
 *
 * <p>A list answers CommentDataBean: the page (20 comments, each with its replies as children;
 * sort "asc" oldest first, otherwise newest first), total (comments on the target, replies not
 * counted) and the hot list (the three most liked comments with at least one like). Adding needs a
 * logged-in user with a mobile number (errcode 9 otherwise) and content; a comment_id makes it a
 * reply, and the replied-to user gets a reply message (MessageRoutes).
 */
public class CommentRoutes implements Routes {

    public static final String COMMENTS = "comment_list";

    @Override
    public void register(StubServer s) {
        s.get("api/comment/list", this::list);
        s.get("api/comment/video/list", this::list);
        s.get("api/comment/upload-video/list", this::list);
        s.post("api/comment/add", r -> add(r, r.require("type"), r.require("target_id")));
        s.post("api/comment/video/add", r -> add(r, r.require("type"), r.require("target_id")));
        s.post("api/comment/upload-video/add", r -> add(r, r.require("type"), r.require("target_id")));
        s.post("api/comment/record/add", r -> add(r, "5", r.require("domain")));
    }

    Object list(Req r) {
        String type = r.require("type");
        String targetId = r.require("target_id");
        boolean asc = "asc".equals(r.param("sort"));
        JsonObject user = r.user();
        List<JsonObject> top = r.state().filter(COMMENTS, c -> isOn(c, type, targetId) && Json.num(c, "root_id", 0) == 0);
        Comparator<JsonObject> byTime = Comparator.comparingLong((JsonObject c) -> Json.num(c, "dateline", 0))
                .thenComparingLong(c -> Json.num(c, "id", 0));
        top.sort(asc ? byTime : byTime.reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : Req.slice(top, r.page(), r.size(20))) {
            list.add(commentBean(r.state(), c, user, false));
        }
        List<JsonObject> hot = r.state().filter(COMMENTS, c -> isOn(c, type, targetId) && Json.num(c, "root_id", 0) == 0
                && likes(r.state(), c) > 0);
        hot.sort(Comparator.comparingLong((JsonObject c) -> likes(r.state(), c)).reversed());
        JsonArray hotList = new JsonArray();
        for (JsonObject c : hot.subList(0, Math.min(3, hot.size()))) {
            hotList.add(commentBean(r.state(), c, user, true));
        }
        return Json.obj("total", top.size(), "list", list, "hot_total", hotList.size(), "hot_list", hotList);
    }

    Object add(Req r, String type, String targetId) {
        JsonObject user = r.requireUser();
        if (NewsRoutes.nz(Json.str(user, "mobile")).isEmpty()) {
            throw new Fail(9, "请先绑定手机号后再发表评论");
        }
        String content = r.require("content");
        String replyTo = r.param("comment_id");
        JsonObject parent = null;
        if (replyTo != null && !replyTo.isEmpty()) {
            parent = r.state().byId(COMMENTS, replyTo);
            if (parent == null || !isOn(parent, type, targetId)) {
                throw new Fail("评论不存在");
            }
        }
        long rootId = parent == null ? 0 : (Json.num(parent, "root_id", 0) != 0 ? Json.num(parent, "root_id", 0) : Json.num(parent, "id", 0));
        JsonObject row = Json.obj("type", type, "target_id", targetId, "root_id", rootId,
                "parent_id", parent == null ? 0 : Json.num(parent, "id", 0), "user_id", Json.num(user, "id", 0),
                "content", content, "dateline", String.valueOf(System.currentTimeMillis() / 1000), "likes", "0");
        JsonObject team = team(r.param("team"));
        if (team != null) {
            row.add("team_data", team);
        }
        r.state().add(COMMENTS, row);
        if (parent != null) {
            JsonObject parentAuthor = r.state().byId("users", Json.str(parent, "user_id"));
            if (parentAuthor != null) {
                JsonObject target = target(r.state(), type, targetId);
                target.addProperty("comment_id", Json.num(parent, "id", 0));
                MessageRoutes.addReply(r.state(), user, parentAuthor, target, Json.num(row, "id", 0), content,
                        Json.num(parent, "id", 0), Json.str(parent, "content"));
            }
        }
        return Json.obj("comment_id", Json.str(row, "id"));
    }

    // ---- shared with the other parts ----

    /** The comments and replies on a target of a type. */
    public static int count(State state, String type, String targetId) {
        return state.filter(COMMENTS, c -> isOn(c, type, targetId)).size();
    }

    /** A like message to the author of a comment the user liked (NewsRoutes' praise, type "4"). */
    static void likeMessage(State state, JsonObject user, String commentId) {
        JsonObject c = state.byId(COMMENTS, commentId);
        if (c == null) {
            return;
        }
        JsonObject author = state.byId("users", Json.str(c, "user_id"));
        if (author == null) {
            return;
        }
        JsonObject target = target(state, Json.str(c, "type"), Json.str(c, "target_id"));
        target.addProperty("comment_id", Json.num(c, "id", 0));
        MessageRoutes.addLike(state, "comment", user, author, target, Json.str(c, "content"));
    }

    // ---- helpers ----

    private static boolean isOn(JsonObject c, String type, String targetId) {
        return Json.same(c, "type", type) && Json.same(c, "target_id", targetId);
    }

    private static long likes(State state, JsonObject c) {
        return Json.num(c, "likes", 0) + NewsRoutes.praiseCount(state, "4", Json.str(c, "id"), "0");
    }

    /** A comment as CommentBean, with its replies (oldest first) as children. */
    private static JsonObject commentBean(State state, JsonObject c, JsonObject user, boolean hot) {
        String id = Json.str(c, "id");
        JsonArray children = new JsonArray();
        List<JsonObject> replies = state.filter(COMMENTS, o -> Json.same(o, "root_id", id));
        replies.sort(Comparator.comparingLong((JsonObject o) -> Json.num(o, "dateline", 0))
                .thenComparingLong(o -> Json.num(o, "id", 0)));
        for (JsonObject reply : replies) {
            JsonObject parent = state.byId(COMMENTS, Json.str(reply, "parent_id"));
            children.add(Json.obj("comment_id", Json.str(reply, "id"), "pid", id,
                    "rid", Json.str(reply, "parent_id"), "content", Json.str(reply, "content"),
                    "dateline", Json.str(reply, "dateline"), "time", Json.str(reply, "dateline"),
                    "user_data", NewsRoutes.userData(state, Json.str(reply, "user_id")),
                    "parent_user_data", NewsRoutes.userData(state, parent == null ? null : Json.str(parent, "user_id"))));
        }
        List<JsonObject> before = state.filter(COMMENTS, o -> isOn(o, Json.str(c, "type"), Json.str(c, "target_id"))
                && Json.num(o, "root_id", 0) == 0 && Json.num(o, "id", 0) <= Json.num(c, "id", 0));
        JsonObject bean = Json.obj("comment_id", id, "pid", "0", "content", Json.str(c, "content"),
                "dateline", Json.str(c, "dateline"), "time", Json.str(c, "dateline"),
                "likes", String.valueOf(likes(state, c)),
                "is_likes", user != null && NewsRoutes.praised(state, "4", id, "0", Json.str(user, "id")) ? 1 : 0,
                "user_data", NewsRoutes.userData(state, Json.str(c, "user_id")),
                "floor", before.size(), "hot_icon", hot ? 1 : 0, "attachments", "", "children", children);
        JsonElement team = c.get("team_data");
        if (team != null && team.isJsonObject()) {
            bean.add("team_data", team.deepCopy());
            bean.addProperty("team_id", Json.str(team.getAsJsonObject(), "team_id"));
        }
        return bean;
    }

    /** The favourite team sent with a comment ("[{team_id, team_logo, team_name, team_tag}]"), or null. */
    private static JsonObject team(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonObject()) {
                return e.getAsJsonArray().get(0).getAsJsonObject();
            }
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            throw new Fail("team is not JSON");
        }
    }

    /** What a message about a comment on this target names (MessageRoutes' model fields). */
    private static JsonObject target(State state, String type, String targetId) {
        JsonObject t = Json.obj("model_type", type, "model_id", targetId, "model_alias", targetId, "model_name", "");
        if ("0".equals(type) || "1".equals(type)) {
            JsonObject c = state.byId(NewsRoutes.CONTENTS, targetId);
            if (c != null) {
                t.addProperty("model_alias", Json.str(c, "alias"));
                t.addProperty("model_name", Json.str(c, "title"));
            }
        }
        return t;
    }
}
