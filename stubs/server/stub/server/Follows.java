package stub.server;

import com.google.gson.JsonObject;

/**
 * Who follows whom, shared by the parts that show or change it (VideoRoutes' feeds; the follow
 * and unfollow calls of the me part's api, api/me/follow/add and api/me/follow/cancel, should go
 * through follow/unfollow here so the feeds see them).
 *
 * <p>State: "follows" rows {"follower": domain of the user who follows, "followed": domain of the
 * user followed}. A user's following and fans counts are counted from these rows (what LoginRoutes'
 * status call answers as follow_count and fans_count).
 */
public final class Follows {

    public static final String FOLLOWS = "follows";

    private Follows() {
    }

    public static boolean follows(State state, String follower, String followed) {
        return follower != null && followed != null
                && !state.filter(FOLLOWS, f -> Json.same(f, "follower", follower) && Json.same(f, "followed", followed)).isEmpty();
    }

    /** How many users the user follows. */
    public static int following(State state, String domain) {
        return state.filter(FOLLOWS, f -> Json.same(f, "follower", domain)).size();
    }

    /** How many users follow the user. */
    public static int fans(State state, String domain) {
        return state.filter(FOLLOWS, f -> Json.same(f, "followed", domain)).size();
    }

    /**
     * The follow_status the app reads for the viewer looking at the user: -1 not followed, 1
     * followed, 2 following each other.
     */
    public static int status(State state, JsonObject viewer, String domain) {
        String me = Json.str(viewer, "domain");
        if (!follows(state, me, domain)) {
            return -1;
        }
        return follows(state, domain, me) ? 2 : 1;
    }

    /** Follows the user; false when already followed. Fails for oneself or an unknown user. */
    public static boolean follow(State state, JsonObject user, String domain) {
        synchronized (state.lock) {
            String me = Json.str(user, "domain");
            JsonObject target = state.find("users", "domain", domain);
            if (target == null) {
                throw new Fail("用户不存在");
            }
            if (domain.equals(me)) {
                throw new Fail("不能关注自己");
            }
            if (follows(state, me, domain)) {
                return false;
            }
            state.add(FOLLOWS, Json.obj("follower", me, "followed", domain));
            return true;
        }
    }

    /** Stops following the user; false when not followed. */
    public static boolean unfollow(State state, JsonObject user, String domain) {
        synchronized (state.lock) {
            String me = Json.str(user, "domain");
            int removed = state.remove(FOLLOWS, f -> Json.same(f, "follower", me) && Json.same(f, "followed", domain));
            if (removed == 0) {
                return false;
            }
            return true;
        }
    }
}
