package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The video part (com.ixvolio.video.data.VideoApi): the highlight feeds and one video by its share
 * id.
 *
 * <p>State (seeded from data/video.json):
 * <ul>
 * <li>"highlight_videos": id, share_id, domain (the author, a users row; ad rows have none and
 * carry username and avatar_url themselves), desc, video_url, cover_url, likes, comments, forward,
 * dateline (seconds; a seeded value under 10^9 counts back from the first read), data_status (3:
 * an ad, shown in the recommend feed only, with ad_open_url), type, recommend (false: left out of
 * the recommend feed).</li>
 * <li>"follows" (see Follows): who follows whom.</li>
 * </ul>
 * Feeds are newest first, 10 a page (page from 1). The recommend feed is open to all; the follow
 * feed (videos of the users one follows) and the friends feed (of the users who follow one back)
 * answer errcode 1 to a caller who is not logged in. Each video carries the caller's follow_status
 * for its author (-1 when not logged in).
 */
public class VideoRoutes implements Routes {

    public static final String VIDEOS = "highlight_videos";
    public static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer s) {
        s.get("api/video/recommend", r -> feed(r, "1"));
        s.get("api/video/follow", r -> feed(r, "2"));
        s.get("api/video/friends", r -> feed(r, "3"));
        s.get("api/video/detail", this::getVideoDetail);
    }

    /** LightVideoResult: a page of the feed (source "1" recommend, "2" follow, "3" friends). */
    Object feed(Req r, String source) {
        JsonObject user = r.user();
        if (!"1".equals(source) && user == null) {
            throw new Fail(1, "请先登录");
        }
        String me = Json.str(user, "domain");
        State state = r.state();
        List<JsonObject> videos = state.filter(VIDEOS, v -> {
            String author = Json.str(v, "domain");
            switch (source) {
                case "1":
                    return !"false".equals(Json.str(v, "recommend"));
                case "2":
                    return !isAd(v) && Follows.follows(state, me, author);
                default:
                    return !isAd(v) && Follows.follows(state, me, author) && Follows.follows(state, author, me);
            }
        });
        videos.sort(Comparator.comparingLong(VideoRoutes::time).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject v : Req.slice(videos, r.page(), PAGE_SIZE)) {
            list.add(bean(state, v, user));
        }
        return Json.obj("highlight_video_list", list);
    }

    /** LightVideoBean: the video with that share id. */
    Object getVideoDetail(Req r) {
        JsonObject v = r.state().find(VIDEOS, "share_id", r.require("share_id"));
        if (v == null) {
            throw new Fail("视频不存在");
        }
        return bean(r.state(), v, r.user());
    }

    /** A highlight_videos row as LightVideoBean, with its author as user_data. */
    static JsonObject bean(State state, JsonObject v, JsonObject viewer) {
        String domain = Json.str(v, "domain");
        JsonObject author = domain == null ? v : state.find("users", "domain", domain);
        if (author == null) {
            author = v;
        }
        JsonObject userData = Json.obj("domain", domain, "username", Json.str(author, "username"),
                "avatar_url", Json.str(author, "avatar_url"), "video_desc", Json.str(v, "desc"),
                "follow_status", viewer == null || domain == null ? -1 : Follows.status(state, viewer, domain),
                "priority_status", or(Json.str(author, "priority_status"), "0"),
                "advanced_identity_status", or(Json.str(author, "advanced_identity_status"), "0"),
                "advanced_identity_desc", Json.obj("slogan", Json.str(author, "slogan")),
                "vip_level", or(Json.str(author, "vip_level"), "0"));
        String id = Json.str(v, "id");
        return Json.obj("highlight_id", id, "detail_id", id, "data_status", Json.num(v, "data_status", 1),
                "type", Json.str(v, "type"), "video_url", Json.str(v, "video_url"), "cover_url", Json.str(v, "cover_url"),
                "likes", or(Json.str(v, "likes"), "0"), "comments", or(Json.str(v, "comments"), "0"),
                "forward", or(Json.str(v, "forward"), "0"), "dateline", String.valueOf(time(v)),
                "ad_open_url", Json.str(v, "ad_open_url"),
                "share_data", Json.obj("share_url", Json.str(v, "video_url"), "share_title", Json.str(v, "desc"),
                        "share_text", Json.str(v, "desc"), "share_image", Json.str(v, "cover_url")),
                "user_data", userData);
    }

    static boolean isAd(JsonObject v) {
        return Json.num(v, "data_status", 1) == 3;
    }

    /** A row's dateline in seconds. */
    static long time(JsonObject v) {
        long t = Json.num(v, "dateline", 0);
        if (t < 1_000_000_000L) {
            // Fixed on first read, so the row keeps one time from then on.
            t = System.currentTimeMillis() / 1000 - t;
            v.addProperty("dateline", t);
        }
        return t;
    }

    private static String or(String value, String def) {
        return value == null ? def : value;
    }
}
