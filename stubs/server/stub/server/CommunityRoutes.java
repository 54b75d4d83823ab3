package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The community part (com.ixvolio.community.http.CommunityApi): the communities, the zones one can
 * post in, a community's post list, publishing a post, a post's detail and comments, and replies.
 *
 * <p>State (seeded from data/community.json):
 * <ul>
 * <li>"community_groups": gid, name, group_cover, sort, posting ("0": a community nobody posts in,
 * left out of the zones).</li>
 * <li>"community_posts": id, tid (the id as text), gid, user_id (a users row), title, content
 * (HTML), images (urls, shown as the post's attachments and below its body), dateline (seconds; a
 * value under 10^9 counts from now), top (true: pinned), pick ("0" shows the picked mark, as
 * PostListAdapter reads it), game_type, vote_id (a row of NewsRoutes' news_votes: votes go through
 * api/news/vote).</li>
 * <li>"community_replies": id, tid, user_id, content, attachments (urls, comma separated),
 * dateline. A comment on the post has pid = its id and a floor; a reply under a comment has that
 * comment's pid, rid = its id and parent_user_id (the author of the reply it answers; null when it
 * answers the comment itself).</li>
 * <li>A comment's likes are those NewsRoutes' praise route stores (news_praises) under type "6"
 * with the comment's id.</li>
 * </ul>
 * Every call needs a logged-in user (errcode 30001 otherwise) who is not banned (errcode 30002).
 * A post list page holds 10 normal posts, newest first; the pinned posts come with page 1. A
 * comment page holds 20 comments (sort "asc" oldest first, otherwise newest first) with their
 * replies, and the hot list: the three most liked comments with at least one like. Images of a
 * post or reply are the ids the picture service answered (or urls). A reply to someone else's
 * post, comment or reply stores a reply message for them (MessageRoutes).
 */
public class CommunityRoutes implements Routes {

    public static final String GROUPS = "community_groups";
    public static final String POSTS = "community_posts";
    public static final String REPLIES = "community_replies";
    /** The praise type of a community comment's likes. */
    public static final String PRAISE_TYPE = "6";

    @Override
    public void register(StubServer s) {
        s.get("api/community/list", r -> groups(r, false));
        s.get("api/community/zones", r -> groups(r, true));
        s.get("api/community/posts", this::getPostList);
        s.post("api/community/post/publish", this::publishPost);
        s.get("api/community/post/detail", this::getPostingDetail);
        s.get("api/community/post/comments", this::getCommentList);
        s.post("api/community/post/reply", this::addReply);
    }

    /** The communities (CommunityBean), or only those one can post in. */
    Object groups(Req r, boolean zones) {
        member(r);
        List<JsonObject> groups = r.state().filter(GROUPS, g -> !zones || !"0".equals(Json.str(g, "posting")));
        groups.sort(Comparator.comparingLong((JsonObject g) -> Json.num(g, "sort", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            out.add(Json.obj("gid", Json.str(g, "gid"), "name", Json.str(g, "name"),
                    "group_cover", Json.str(g, "group_cover")));
        }
        return out;
    }

    /** CommunityBean.ListBean: the pinned posts (page 1) and a page of the others. */
    Object getPostList(Req r) {
        member(r);
        String gid = r.require("gid");
        if (r.state().find(GROUPS, "gid", gid) == null) {
            throw new Fail("版块不存在");
        }
        int page = r.page();
        List<JsonObject> posts = r.state().filter(POSTS, p -> Json.same(p, "gid", gid));
        posts.sort(NEWEST_FIRST);
        JsonArray top = new JsonArray();
        JsonArray common = new JsonArray();
        List<JsonObject> normal = new ArrayList<>();
        for (JsonObject p : posts) {
            if (isTop(p)) {
                if (page <= 1) {
                    top.add(Json.obj("tid", Json.str(p, "tid"), "title", Json.str(p, "title"), "time", timeText(p)));
                }
            } else {
                normal.add(p);
            }
        }
        for (JsonObject p : Req.slice(normal, page, 10)) {
            common.add(commonBean(r.state(), p));
        }
        return Json.obj("top", top, "common", common);
    }

    /** A new post of the user in a zone: a title and a content or images. Answers its tid. */
    Object publishPost(Req r) {
        JsonObject user = member(r);
        String gid = r.require("gid");
        JsonObject group = r.state().find(GROUPS, "gid", gid);
        if (group == null) {
            throw new Fail("版块不存在");
        }
        if ("0".equals(Json.str(group, "posting"))) {
            throw new Fail("该版块不能发帖");
        }
        String title = r.param("title", "").trim();
        if (title.isEmpty()) {
            throw new Fail("请输入标题");
        }
        String content = r.param("content", "").trim();
        JsonArray images = urls(r.state(), r.param("images"));
        if (content.isEmpty() && images.size() == 0) {
            throw new Fail("请输入内容");
        }
        long id = r.state().nextId(POSTS);
        JsonObject post = r.state().add(POSTS, Json.obj("id", id, "tid", String.valueOf(id), "gid", gid,
                "user_id", Json.num(user, "id", 0), "title", title, "content", content, "images", images,
                "dateline", now(), "top", false, "pick", "1", "game_type", r.param("game_type", "")));
        return Reply.ok(Json.obj("tid", Json.str(post, "tid")), "发帖成功");
    }

    /** PostingDetailBean: the post, its vote and its first page of comments (oldest first). */
    Object getPostingDetail(Req r) {
        JsonObject user = member(r);
        JsonObject post = post(r.state(), r.require("alias"));
        String tid = Json.str(post, "tid");
        StringBuilder body = new StringBuilder(NewsRoutes.nz(Json.str(post, "content")));
        for (JsonElement url : images(post)) {
            body.append("<p><img src=\"").append(url.getAsString()).append("\"/></p>");
        }
        JsonObject author = NewsRoutes.userData(r.state(), Json.str(post, "user_id"));
        JsonObject content = Json.obj("tid", tid, "title", Json.str(post, "title"), "content", body.toString(),
                "time", timeText(post), "comments", String.valueOf(comments(r.state(), tid).size()),
                "share_data", shareData(post));
        for (String field : new String[]{"username", "avatar_url", "domain", "vip_level", "advanced_identity_status"}) {
            content.add(field, author.get(field));
        }
        JsonObject detail = Json.obj("content", content, "comments", commentData(r.state(), tid, 1, true, user));
        JsonObject vote = Json.str(post, "vote_id") == null ? null : r.state().byId(NewsRoutes.VOTES, Json.str(post, "vote_id"));
        if (vote != null) {
            detail.add("vote_data", voteData(vote, user));
        }
        return detail;
    }

    /** CommentDataBean: a page of 20 comments of the post with their replies. */
    Object getCommentList(Req r) {
        JsonObject user = member(r);
        JsonObject post = post(r.state(), r.require("alias"));
        return commentData(r.state(), Json.str(post, "tid"), r.page(), !"desc".equals(r.param("sort")), user);
    }

    /**
     * A reply of the user: to the post (no pid), to its comment pid, or to the reply rid under that
     * comment; content is its text and images its pictures. Answers the new reply's pid and rid.
     */
    Object addReply(Req r) {
        JsonObject user = member(r);
        JsonObject post = post(r.state(), r.require("tid"));
        String tid = Json.str(post, "tid");
        String content = r.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        String attachments = String.join(",", strings(urls(r.state(), r.param("images"))));
        String pid = r.param("pid", "").trim();
        String rid = r.param("rid", "").trim();
        long id = r.state().nextId(REPLIES);
        JsonObject toUser;
        String repliedContent;
        long repliedId;
        JsonObject row = Json.obj("id", id, "tid", tid, "user_id", Json.num(user, "id", 0), "content", content,
                "attachments", attachments, "dateline", now());
        if (pid.isEmpty()) {
            pid = String.valueOf(id);
            rid = "";
            row.addProperty("pid", pid);
            row.addProperty("floor", comments(r.state(), tid).size() + 1);
            toUser = r.state().byId("users", Json.str(post, "user_id"));
            repliedContent = Json.str(post, "title");
            repliedId = 0;
        } else {
            String parentPid = pid;
            JsonObject comment = first(r.state().filter(REPLIES, c -> Json.same(c, "tid", tid)
                    && Json.same(c, "pid", parentPid) && isComment(c)));
            if (comment == null) {
                throw new Fail("评论不存在");
            }
            JsonObject replied = comment;
            if (!rid.isEmpty()) {
                String answered = rid;
                replied = first(r.state().filter(REPLIES, c -> Json.same(c, "pid", parentPid) && Json.same(c, "rid", answered)));
                if (replied == null) {
                    throw new Fail("回复不存在");
                }
                row.addProperty("parent_user_id", Json.num(replied, "user_id", 0));
            }
            rid = String.valueOf(id);
            row.addProperty("pid", pid);
            row.addProperty("rid", rid);
            toUser = r.state().byId("users", Json.str(replied, "user_id"));
            repliedContent = Json.str(replied, "content");
            repliedId = Json.num(replied, "id", 0);
        }
        r.state().add(REPLIES, row);
        if (toUser != null) {
            MessageRoutes.addReply(r.state(), user, toUser, Json.obj("model_type", "6", "model_id", tid,
                    "model_alias", tid, "model_name", Json.str(post, "title"), "tid", tid, "pid", pid, "rid", rid,
                    "gid", Json.str(post, "gid"), "comment_id", id), id, content, repliedId, repliedContent);
        }
        return Reply.ok(Json.obj("pid", pid, "rid", rid), "回复成功");
    }

    // ---- helpers ----

    private static final Comparator<JsonObject> OLDEST_FIRST =
            Comparator.comparingLong((JsonObject o) -> time(o)).thenComparingLong(o -> Json.num(o, "id", 0));

    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparingLong((JsonObject o) -> time(o)).thenComparingLong(o -> Json.num(o, "id", 0)).reversed();

    /** The logged-in user; errcode 30001 without one, 30002 for a banned one. */
    private static JsonObject member(Req r) {
        JsonObject user = r.requireUser();
        if (user.has("banned") && user.get("banned").getAsBoolean()) {
            throw new Fail(30002, "您的账户已被封禁");
        }
        return user;
    }

    private static JsonObject post(State state, String tid) {
        JsonObject post = state.find(POSTS, "tid", tid);
        if (post == null) {
            throw new Fail("帖子不存在");
        }
        return post;
    }

    private static boolean isTop(JsonObject p) {
        return p.has("top") && p.get("top").isJsonPrimitive() && p.get("top").getAsBoolean();
    }

    private static boolean isComment(JsonObject c) {
        String rid = Json.str(c, "rid");
        return rid == null || rid.isEmpty();
    }

    private static List<JsonObject> comments(State state, String tid) {
        return state.filter(REPLIES, c -> Json.same(c, "tid", tid) && isComment(c));
    }

    /** CommentBean rows (commonlibrary) of one page and the hot list, replies oldest first under each comment. */
    private static JsonObject commentData(State state, String tid, int page, boolean asc, JsonObject user) {
        List<JsonObject> all = comments(state, tid);
        all.sort(asc ? OLDEST_FIRST : OLDEST_FIRST.reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : Req.slice(all, page, 20)) {
            list.add(commentBean(state, tid, c, user, false));
        }
        List<JsonObject> hot = comments(state, tid);
        hot.removeIf(c -> likes(state, c) == 0);
        hot.sort(Comparator.comparingLong((JsonObject c) -> likes(state, c)).reversed());
        JsonArray hotList = new JsonArray();
        for (JsonObject c : hot.subList(0, Math.min(3, hot.size()))) {
            hotList.add(commentBean(state, tid, c, user, true));
        }
        return Json.obj("total", all.size(), "list", list, "hot_total", hotList.size(), "hot_list", hotList);
    }

    private static JsonObject commentBean(State state, String tid, JsonObject c, JsonObject user, boolean hot) {
        String pid = Json.str(c, "pid");
        List<JsonObject> children = state.filter(REPLIES, o -> Json.same(o, "tid", tid) && Json.same(o, "pid", pid) && !isComment(o));
        children.sort(OLDEST_FIRST);
        JsonArray kids = new JsonArray();
        for (JsonObject o : children) {
            String parent = Json.str(o, "parent_user_id");
            kids.add(Json.obj("comment_id", Json.str(o, "id"), "pid", pid, "rid", Json.str(o, "rid"),
                    "content", Json.str(o, "content"), "dateline", String.valueOf(time(o)), "time", timeText(o),
                    "user_data", NewsRoutes.userData(state, Json.str(o, "user_id")),
                    "parent_user_data", parent == null ? null : NewsRoutes.userData(state, parent)));
        }
        return Json.obj("comment_id", Json.str(c, "id"), "pid", pid, "content", Json.str(c, "content"),
                "attachments", NewsRoutes.nz(Json.str(c, "attachments")), "dateline", String.valueOf(time(c)),
                "time", timeText(c), "floor", Json.num(c, "floor", 0), "likes", String.valueOf(likes(state, c)),
                "is_likes", NewsRoutes.praised(state, PRAISE_TYPE, Json.str(c, "id"), "0", Json.str(user, "id")) ? 1 : 0,
                "hot_icon", hot ? 1 : 0, "user_data", NewsRoutes.userData(state, Json.str(c, "user_id")), "children", kids);
    }

    private static long likes(State state, JsonObject c) {
        return NewsRoutes.praiseCount(state, PRAISE_TYPE, Json.str(c, "id"), "0");
    }

    /** CommonBean: a post as a row of its community's list. */
    private static JsonObject commonBean(State state, JsonObject p) {
        JsonObject row = NewsRoutes.userData(state, Json.str(p, "user_id"));
        JsonArray attachment = new JsonArray();
        for (JsonElement url : images(p)) {
            attachment.add(Json.obj("url", url.getAsString()));
        }
        String tid = Json.str(p, "tid");
        row.addProperty("tid", tid);
        row.addProperty("time", timeText(p));
        row.addProperty("title", Json.str(p, "title"));
        row.addProperty("quote", quote(Json.str(p, "content")));
        row.addProperty("replies", String.valueOf(state.filter(REPLIES, c -> Json.same(c, "tid", tid)).size()));
        row.addProperty("pick", Json.str(p, "pick") == null ? "1" : Json.str(p, "pick"));
        row.add("share_data", shareData(p));
        row.add("attachment", attachment);
        return row;
    }

    private static JsonObject shareData(JsonObject p) {
        return Json.obj("share_url", "https://www.example.com/community/post/" + Json.str(p, "tid"),
                "share_title", Json.str(p, "title"), "share_text", quote(Json.str(p, "content")),
                "share_image", images(p).size() > 0 ? images(p).get(0).getAsString() : "");
    }

    /** The text of an HTML body, at most 100 characters. */
    private static String quote(String html) {
        String text = NewsRoutes.nz(html).replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", " ")
                .replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        return text.length() > 100 ? text.substring(0, 100) : text;
    }

    private static JsonArray images(JsonObject p) {
        return p.has("images") && p.get("images").isJsonArray() ? p.getAsJsonArray("images") : new JsonArray();
    }

    /** The urls of the uploaded pictures named by ids (PictureRoutes' pictures) or given as urls. */
    private static JsonArray urls(State state, String images) {
        JsonArray out = new JsonArray();
        if (images == null) {
            return out;
        }
        for (String item : images.split(",")) {
            String s = item.trim();
            if (s.isEmpty()) {
                continue;
            }
            JsonObject picture = state.byId(PictureRoutes.PICTURES, s);
            if (picture != null) {
                out.add(Json.str(picture, "url"));
            } else if (s.startsWith("http://") || s.startsWith("https://")) {
                out.add(s);
            } else {
                throw new Fail("图片不存在");
            }
        }
        return out;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** VoteData of a news_votes row: the options with their counts, the total and the user's choice. */
    private static JsonObject voteData(JsonObject vote, JsonObject user) {
        long now = now();
        JsonArray options = new JsonArray();
        int total = 0;
        for (JsonElement e : vote.getAsJsonArray("options_data")) {
            JsonObject o = e.getAsJsonObject();
            options.add(Json.obj("value", Json.str(o, "value"), "count", Json.num(o, "count", 0)));
            total += Json.num(o, "count", 0);
        }
        JsonObject votes = vote.has("votes") && vote.get("votes").isJsonObject() ? vote.getAsJsonObject("votes") : new JsonObject();
        return Json.obj("id", Json.str(vote, "id"), "content_id", Json.str(vote, "content_id"),
                "title", Json.str(vote, "title"), "show_scene", Json.str(vote, "show_scene"),
                "options_way", Json.str(vote, "options_way"), "start_time", time(vote, "start_time", now),
                "end_time", time(vote, "end_time", now), "total", total, "options_data", options,
                "user_options_data", NewsRoutes.nz(Json.str(votes, Json.str(user, "id"))));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A row's dateline in seconds; a stored value under 10^9 counts from now. */
    private static long time(JsonObject o) {
        return time(o, "dateline", now());
    }

    private static long time(JsonObject o, String field, long now) {
        long t = Json.num(o, field, 0);
        return Math.abs(t) < 1_000_000_000L ? now + t : t;
    }

    private static String timeText(JsonObject o) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time(o) * 1000));
    }
}
