package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The message part (core.base.message.api.MessageHttpApi): replies to me, likes, friend requests,
 * system and news messages of the logged-in user, the latest time of each kind (the app compares
 * them with its last-read times for the unread flags), answering a friend request, and the MQTT
 * broker settings.
 *
 * <p>State (seeded from data/message.json), each row addressed to a user by "to_user_id" (news rows
 * without it go to everyone), "dateline" in seconds:
 * <ul>
 * <li>"message_replies": ReplySBean rows (msg_id, status, msg_info, talk_info...);</li>
 * <li>"message_likes": rows with "kind" comment (PraiseRCBean), light (PraiseRLBean) or upload
 * (PraiseRUBean); likes_id is unique over all three kinds (the app keys the liking user by it);</li>
 * <li>"message_friends" (FriendMessageBean), "message_system" (SystemMessageBean),
 * "message_news" (NewsMessageBean).</li>
 * </ul>
 * Other parts add a reply message with {@link #addReply} when someone replies to a user's comment or
 * post, and a like message with {@link #addLike} when someone likes one. Lists are newest first,
 * paged by page/size, answered as {count, list}.
 */
public class MessageRoutes implements Routes {

    public static final String REPLIES = "message_replies";
    public static final String LIKES = "message_likes";
    public static final String FRIENDS = "message_friends";
    public static final String SYSTEM = "message_system";
    public static final String NEWS = "message_news";

    @Override
    public void register(StubServer s) {
        s.get("api/message/unread/time", this::unreadMessageTime);
        s.get("api/message/reply", r -> page(r, REPLIES, null));
        s.get("api/message/praise/comment", r -> page(r, LIKES, "comment"));
        s.get("api/message/praise/light", r -> page(r, LIKES, "light"));
        s.get("api/message/praise/upload", r -> page(r, LIKES, "upload"));
        s.get("api/message/friends", r -> page(r, FRIENDS, null));
        s.get("api/message/system", r -> page(r, SYSTEM, null));
        s.get("api/message/news", r -> page(r, NEWS, null));
        s.post("api/message/friends/type", this::updateFriendMessageType);
        s.get("api/message/mqtt", this::mqttBean);
    }

    /** The rows of a collection (of one like kind) addressed to the user, newest first. */
    static List<JsonObject> rowsFor(State state, String name, String kind, JsonObject user) {
        String userId = Json.str(user, "id");
        List<JsonObject> rows = state.filter(name, o ->
                (kind == null || kind.equals(Json.str(o, "kind")))
                        && (!o.has("to_user_id") && NEWS.equals(name) || userId.equals(Json.str(o, "to_user_id"))));
        rows.sort(Comparator.comparingLong((JsonObject o) -> Json.num(o, "dateline", 0)).reversed());
        return rows;
    }

    static long latest(State state, String name, String kind, JsonObject user) {
        long max = 0;
        for (JsonObject o : rowsFor(state, name, kind, user)) {
            max = Math.max(max, Json.num(o, "dateline", 0));
        }
        return max;
    }

    Object page(Req r, String name, String kind) {
        JsonObject user = r.requireUser();
        List<JsonObject> rows = rowsFor(r.state(), name, kind, user);
        JsonArray list = new JsonArray();
        for (JsonObject o : Req.slice(rows, r.page(), r.size(20))) {
            list.add(o.deepCopy());
        }
        return Json.obj("count", rows.size(), "list", list);
    }

    Object unreadMessageTime(Req r) {
        JsonObject user = r.requireUser();
        State s = r.state();
        return Json.obj(
                "reply_me", latest(s, REPLIES, null, user),
                "friend_request", latest(s, FRIENDS, null, user),
                "system", latest(s, SYSTEM, null, user),
                "common_status", latest(s, NEWS, null, user),
                "thump_up", Json.obj(
                        "my_comment", latest(s, LIKES, "comment", user),
                        "my_highlight", latest(s, LIKES, "light", user),
                        "my_contribution", latest(s, LIKES, "upload", user)));
    }

    /** Answers a friend request (alias is its msg_id): type "2" agrees, "3" refuses. */
    Object updateFriendMessageType(Req r) {
        JsonObject user = r.requireUser();
        String alias = r.require("alias");
        String type = r.require("type");
        if (!"2".equals(type) && !"3".equals(type)) {
            throw new Fail(1, "unknown type " + type);
        }
        for (JsonObject o : rowsFor(r.state(), FRIENDS, null, user)) {
            if (alias.equals(Json.str(o, "msg_id"))) {
                o.addProperty("status", type);
                o.addProperty("dateline", now());
                return null;
            }
        }
        throw new Fail(1, "no such friend request");
    }

    /** The broker beside this server; the client id carries the device code (mqttKey). */
    Object mqttBean(Req r) {
        String mqttKey = r.require("mqttKey");
        return Json.obj(
                "instance_hosts", r.server.mqttHost() + ":" + r.server.mqttPort(),
                "clientId", "GID_app@@@" + mqttKey,
                "deviceAccessKeyId", "stub-key-" + mqttKey,
                "deviceAccessKeySecret", "stub-secret",
                "instanceId", "stub-instance");
    }

    // ---- for the parts whose routes take replies and likes ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The sender as the message rows show a user. */
    static JsonObject sender(JsonObject from) {
        return Json.obj(
                "domain", Json.str(from, "domain"),
                "username", Json.str(from, "username"),
                "avatar_url", Json.str(from, "avatar_url"),
                "gender", "0",
                "country_id", "0",
                "team_id", "0",
                "certify_status", nz(Json.str(from, "certify_status")),
                "vip_level", nz(Json.str(from, "vip_level")),
                "vip_grade", "0",
                "advanced_identity_status", nz(Json.str(from, "advanced_identity_status")));
    }

    private static String nz(String s) {
        return s == null ? "0" : s;
    }

    /**
     * Stores a "replies to me" message for the user toUser, when from (a users row) replied to
     * toUser's comment or post: content is the reply, repliedContent what was replied to.
     * target holds model_type ("0" news, "1" video, "2" match, "3" battle, "4" live, "5" record,
     * "6" community post, "11"/"12" highlight/upload), model_id, model_alias, model_name, and for
     * the reply dialog comment_id (and for posts tid, pid, rid, gid). replyId and repliedId are the
     * comment ids of the reply and of what it answers. Nothing is stored for a reply to oneself.
     * Returns the stored row, or null.
     */
    public static JsonObject addReply(State state, JsonObject from, JsonObject toUser, JsonObject target,
                                      long replyId, String content, long repliedId, String repliedContent) {
        synchronized (state.lock) {
            if (Json.same(from, "id", Json.str(toUser, "id"))) {
                return null;
            }
            long time = now();
            String modelType = Json.str(target, "model_type");
            JsonObject extras = Json.obj(
                    "comment_id", Json.num(target, "comment_id", repliedId),
                    "gid", Json.str(target, "gid"), "pid", Json.str(target, "pid"),
                    "rid", Json.str(target, "rid"), "tid", Json.str(target, "tid"));
            JsonObject msgInfo = Json.obj(
                    "avatar", Json.str(from, "avatar_url"),
                    "username", Json.str(from, "username"),
                    "domain", Json.str(from, "domain"),
                    "model_type", modelType,
                    "model_id", Json.str(target, "model_id"),
                    "model_alias", Json.str(target, "model_alias"),
                    "model_name", Json.str(target, "model_name"),
                    "content", content,
                    "extras", extras);
            JsonArray talk = new JsonArray();
            talk.add(Json.obj("model_type", Json.num(target, "model_type", 0), "content", repliedContent,
                    "likes", "0", "dislikes", "0", "create_time", String.valueOf(time),
                    "comment_id", repliedId, "user_data", sender(toUser)));
            talk.add(Json.obj("model_type", Json.num(target, "model_type", 0), "content", content,
                    "likes", "0", "dislikes", "0", "create_time", String.valueOf(time),
                    "comment_id", replyId, "user_data", sender(from), "parent_user_data", sender(toUser)));
            long id = state.nextId(REPLIES);
            return state.add(REPLIES, Json.obj(
                    "id", id, "msg_id", id, "to_user_id", Json.num(toUser, "id", 0),
                    "msg_type", "1", "status", "0", "pull_status", "1", "push_status", "1",
                    "dateline", String.valueOf(time), "jump_link", "",
                    "msg_info", msgInfo, "talk_info", talk));
        }
    }

    /**
     * Stores a like message for toUser, when from liked toUser's comment (kind "comment", target
     * with comment_id, model_type, model_id, model_alias), highlight (kind "light", target with
     * hlt_id) or upload (kind "upload", target with video_code); content is what was liked.
     * Nothing is stored for liking one's own. Returns the stored row, or null.
     */
    public static JsonObject addLike(State state, String kind, JsonObject from, JsonObject toUser,
                                     JsonObject target, String content) {
        synchronized (state.lock) {
            if (Json.same(from, "id", Json.str(toUser, "id"))) {
                return null;
            }
            long id = state.nextId(LIKES);
            JsonObject row = Json.obj("id", id, "likes_id", id, "kind", kind,
                    "to_user_id", Json.num(toUser, "id", 0), "content", content,
                    "dateline", String.valueOf(now()),
                    "user_data", Json.obj(
                            "username", Json.str(from, "username"),
                            "domain", Json.str(from, "domain"),
                            "avatar_url", Json.str(from, "avatar_url"),
                            "is_plus", 0, "team_id", 0,
                            "certify_status", nz(Json.str(from, "certify_status")),
                            "team_data", null));
            for (String field : new String[]{"comment_id", "model_type", "model_id", "model_alias", "hlt_id", "video_code"}) {
                JsonElement v = target.get(field);
                if (v != null) {
                    row.add(field, v);
                }
            }
            return state.add(LIKES, row);
        }
    }
}
