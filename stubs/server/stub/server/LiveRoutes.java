package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The live part (com.ixvolio.live.http.LiveApi): a room's info, the rooms with a tag, a room's
 * chat.
 *
 * <p>State (seeded from data/live.json):
 * <ul>
 * <li>"live_rooms": room_id, source_type ("douyu" or "huya"), room_name, images (cover), avatar,
 * nickname, uid (the anchor on the platform), hits (heat, digits), tags ("0" none, "1" to "7"),
 * online_status.</li>
 * <li>"live_chats": room_id, source_type, nick_name, content, timestamp (seconds; a seeded value
 * under 10^9 counts back from the first read).</li>
 * </ul>
 * A source_type left empty matches any platform. The room list is the rooms with that tag, hottest
 * first, a page at a time (size, page). The chat is the room's last 30 messages, oldest first, with
 * dateline the newest message's time (0 when there is none).
 */
public class LiveRoutes implements Routes {

    public static final String ROOMS = "live_rooms";
    public static final String CHATS = "live_chats";
    public static final int CHAT_SIZE = 30;

    @Override
    public void register(StubServer s) {
        s.get("api/live/room/info", this::getRoomInfo);
        s.get("api/live/room/list", this::getRoomList);
        s.get("api/live/room/chat", this::getChatList);
    }

    /** List of RoomInfoBean: the room. */
    Object getRoomInfo(Req r) {
        String roomId = r.require("room_id");
        String source = r.param("source_type");
        List<JsonObject> rooms = r.state().filter(ROOMS, o -> Json.same(o, "room_id", roomId) && sameSource(o, source));
        if (rooms.isEmpty()) {
            throw new Fail("房间不存在");
        }
        return rooms(rooms);
    }

    /** List of RoomInfoBean: a page of the rooms with the tag, hottest first. */
    Object getRoomList(Req r) {
        String tags = r.param("tags");
        String source = r.param("source_type");
        List<JsonObject> rooms = r.state().filter(ROOMS, o -> (tags == null || Json.same(o, "tags", tags)) && sameSource(o, source));
        rooms.sort(Comparator.comparingLong((JsonObject o) -> Json.num(o, "hits", 0)).reversed());
        return rooms(r.slice(rooms));
    }

    /** ChatBean: the room's last messages, oldest first. */
    Object getChatList(Req r) {
        String roomId = r.require("room_id");
        String source = r.param("source_type");
        List<JsonObject> chats = r.state().filter(CHATS, o -> Json.same(o, "room_id", roomId) && sameSource(o, source));
        chats.sort(Comparator.comparingLong(LiveRoutes::time));
        List<JsonObject> last = chats.subList(Math.max(0, chats.size() - CHAT_SIZE), chats.size());
        JsonArray list = new JsonArray();
        long dateline = 0;
        for (JsonObject c : last) {
            long t = time(c);
            dateline = Math.max(dateline, t);
            list.add(Json.obj("nick_name", Json.str(c, "nick_name"), "content", Json.str(c, "content"), "timestamp", t));
        }
        return Json.obj("dateline", dateline, "list", list);
    }

    private static JsonArray rooms(List<JsonObject> rooms) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rooms) {
            out.add(Json.obj("room_id", Json.str(o, "room_id"), "room_name", Json.str(o, "room_name"),
                    "images", Json.str(o, "images"), "avatar", Json.str(o, "avatar"), "nickname", Json.str(o, "nickname"),
                    "uid", Json.str(o, "uid"), "hits", Json.str(o, "hits"), "tags", Json.str(o, "tags"),
                    "online_status", Json.num(o, "online_status", 0)));
        }
        return out;
    }

    private static boolean sameSource(JsonObject room, String source) {
        return source == null || source.isEmpty() || Json.same(room, "source_type", source);
    }

    /** A message's time in seconds. */
    static long time(JsonObject o) {
        long t = Json.num(o, "timestamp", 0);
        if (t < 1_000_000_000L) {
            // Fixed on first read, so the row keeps one time from then on.
            t = System.currentTimeMillis() / 1000 - t;
            o.addProperty("timestamp", t);
        }
        return t;
    }
}
