/*
 * Drives the highlight video player against the back end. play opens VideoPlayer2Activity through
 * the router with a video id and waits until currentIndex leaves -1. Tests then compare videoList
 * with videosOf, computed from server state, and use page to find the ViewPager page for a
 * position and click its icons. Follow, like and share are checked on screen and, for follow and
 * share, in the server's records read under its lock.
 */
package com.ixvolio.me.module.video;

import static com.ixvolio.me.MeTab.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.base.app.LibApplication;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.MeTab;
import com.ixvolio.me.adapter.VideoPlayer2Adapter;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.Follows;
import stub.server.Json;
import stub.server.StubServer;
import stub.server.VideoRoutes;

/** The highlight player (/me/videoPlayer): a player's videos to swipe through, like, follow, comments, share. */
@RunWith(AppTestRunner.class)
public class VideoPlayer2ActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        MeTab.playableVideos();
    }

    /** Opens the player on a video the way the highlight lists do, and waits until it plays. */
    private static VideoPlayer2Activity play(String videoId) {
        // Only page 1 and the chosen id are passed. The activity fetches the list of videos around
        // it itself.
        Router.build("/me/videoPlayer").withInt("page", 1).withString("videoId", videoId).navigation();
        VideoPlayer2Activity player = Robolectric.buildActivity(VideoPlayer2Activity.class, LoginTests.nextStarted()).setup().get();
        // currentIndex is -1 until the list, or the lone chosen video, is in place.
        Backend.waitUntil(() -> player.currentIndex != -1);
        return player;
    }

    private static VideoPlayer2Adapter.ViewHolder page(VideoPlayer2Activity player, int position) {
        // A ViewPager only has children for the pages it has created around the current one, and
        // each child's tag is cast to its ViewHolder. A position with no created page ends in an
        // AssertionError.
        for (int i = 0; i < player.viewPager.getChildCount(); i++) {
            VideoPlayer2Adapter.ViewHolder holder = (VideoPlayer2Adapter.ViewHolder) player.viewPager.getChildAt(i).getTag();
            if (holder.position == position) {
                return holder;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** The author's highlight videos on the server, newest first. */
    private List<String> videosOf(String domain) {
        List<JsonObject> videos;
        synchronized (server.state().lock) {
            // Videos whose data_status is 3 are left out. A video without the field reads as 1 and
            // is kept.
            videos = server.state().filter(VideoRoutes.VIDEOS, v -> Json.same(v, "domain", domain) && Json.num(v, "data_status", 1) != 3);
            // Comparing b to a sorts by time, newest first.
            videos.sort((a, b) -> Long.compare(time(b), time(a)));
        }
        List<String> ids = new ArrayList<>();
        videos.forEach(v -> ids.add(Json.str(v, "id")));
        return ids;
    }

    /** A video's time: its dateline, seeded as seconds ago until first read. */
    private static long time(JsonObject v) {
        // A dateline under 1,000,000,000 is read as seconds ago. For example, 60 gives now − 60,
        // which is newer than 120; larger values are used as they stand.
        long t = Json.num(v, "dateline", 0);
        return t < 1_000_000_000L ? System.currentTimeMillis() / 1000 - t : t;
    }

    private static List<String> ids(VideoPlayer2Activity player) {
        List<String> ids = new ArrayList<>();
        for (LightVideoBean v : player.videoList) {
            ids.add(v.getHighlight_id());
        }
        return ids;
    }

    @Test
    public void opensOnTheChosenVideoAmongItsAuthorsVideosAndPlaysIt() {
        LoginTests.logIn("13800000001", "test1234");
        VideoPlayer2Activity player = play("103");
        // The list is all of video 103's author's videos, in the server's order, and 103 itself is
        // current.
        assertEquals(videosOf("1"), ids(player));
        assertEquals("103", player.videoList.get(player.currentIndex).getHighlight_id());
        assertEquals(player.currentIndex, player.viewPager.getCurrentItem());
        // The single videoView is moved into the current page's container. Identity, not equality,
        // is checked.
        assertTrue(player.videoView.getParent() == page(player, player.currentIndex).container);
    }

    @Test
    public void swipingToAnotherPagePlaysThatVideo() {
        // Logged out. Video 3 is among author 43's videos.
        VideoPlayer2Activity player = play("3");
        assertEquals(videosOf("43"), ids(player));
        int next = player.currentIndex + 1;
        // Changing the page moves currentIndex, and with it the videoView.
        player.viewPager.setCurrentItem(next);
        Backend.waitUntil(() -> player.currentIndex == next);
        assertTrue(player.videoView.getParent() == page(player, next).container);
    }

    @Test
    public void whenTheListFailsTheChosenVideoPlaysAlone() {
        // The list request answers 500, so the player falls back to a one-item list holding only
        // the chosen video.
        server.failStatus("GET api/me/highlight/videos", 500);
        VideoPlayer2Activity player = play("103");
        assertEquals(List.of("103"), ids(player));
        assertTrue(player.videoView.getParent() == page(player, 0).container);
    }

    @Test
    public void followingTheAuthorHidesTheButtonAndCounts() {
        LoginTests.logIn("13800000001", "test1234");
        VideoPlayer2Activity player = play("3");
        VideoPlayer2Adapter.ViewHolder holder = page(player, player.currentIndex);
        // Before the click the seed player does not follow author 43, so the follow button shows.
        assertEquals(View.VISIBLE, holder.followIcon.getVisibility());

        holder.followIcon.performClick();
        Backend.waitUntil(() -> holder.followIcon.getVisibility() == View.GONE);
        synchronized (server.state().lock) {
            // The server records the follow from 1 to 43, and 43 then has exactly one fan.
            assertTrue(Follows.follows(server.state(), "1", "43"));
            assertEquals(1, Follows.fans(server.state(), "43"));
        }
        assertEquals("关注成功", LoginTests.toast());
    }

    @Test
    public void likeShowsOneMoreLike() {
        LoginTests.logIn("13800000001", "test1234");
        VideoPlayer2Activity player = play("101");
        VideoPlayer2Adapter.ViewHolder holder = page(player, player.currentIndex);
        // likes is the count as a string. The shown count afterwards is one more, for example "7"
        // becomes "8".
        String likes = player.videoList.get(player.currentIndex).getLikes();

        holder.praiseIcon.performClick();
        Backend.waitUntil(() -> "点赞成功".equals(LoginTests.toast()));
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), holder.praiseCountView.getText().toString());
    }

    @Test
    public void likeWhileLoggedOutAsksToLogIn() {
        VideoPlayer2Activity player = play("101");
        page(player, player.currentIndex).praiseIcon.performClick();
        // Either the platform AlertDialog or the AppCompat one counts as the login prompt.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentIconOpensTheDrawerWithTheVideosComments() {
        VideoPlayer2Activity player = play("101");
        page(player, player.currentIndex).commentIcon.performClick();
        // commentData stays null until the comments load. The drawer header then shows the count
        // taken from the current videoList entry.
        Backend.waitUntil(() -> player.commentData != null);
        assertEquals(View.VISIBLE, player.levelLayout.getVisibility());
        assertEquals(player.videoList.get(player.currentIndex).getComments() + " 条评论", player.commentNumView.getText().toString());
    }

    @Test
    public void sharingToQqIsReportedAndCountsAForward() {
        // the share SDKs are set up once the user has consented (the splash screen's LibApplication.afterInit)
        LibApplication.initShare();
        LoginTests.logIn("13800000001", "test1234");
        VideoPlayer2Activity player = play("101");
        String forwards;
        synchronized (server.state().lock) {
            // The forward count before sharing, read from the server.
            forwards = Json.str(server.state().find(VideoRoutes.VIDEOS, "id", "101"), "forward");
        }
        page(player, player.currentIndex).shareIcon.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog lists its targets in R.id.rv; layOut creates their view holders.
        RecyclerView targets = share.findViewById(R.id.rv);
        assertNotNull(targets);
        layOut(targets);
        // the third target: QQ
        targets.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The share report reaches the server asynchronously, so the test polls until a me_shares
        // record for video 101 exists.
        Backend.waitUntil(() -> {
            synchronized (server.state().lock) {
                return !server.state().filter("me_shares", s -> Json.same(s, "target_id", "101")).isEmpty();
            }
        });
        synchronized (server.state().lock) {
            JsonObject report = server.state().filter("me_shares", s -> Json.same(s, "target_id", "101")).get(0);
            // The first report must carry the literal type and channel values checked here, and
            // the video's forward count must rise by one.
            assertEquals("11", Json.str(report, "type"));
            assertEquals("3", Json.str(report, "channel"));
            assertEquals(String.valueOf(Integer.parseInt(forwards) + 1), Json.str(server.state().find(VideoRoutes.VIDEOS, "id", "101"), "forward"));
        }
    }

    @Test
    public void openedOnPage3TheBottomLoadAsksForPage4AfterTheTopLoadOfPage2() {
        // three pages of newer videos, so the opening one comes on page 4
        synchronized (server.state().lock) {
            // Sixty copies of video 103 are added with their id removed and datelines 0 to 59.
            // time() reads these as up to 59 seconds ago.
            JsonObject video = server.state().find(VideoRoutes.VIDEOS, "id", "103");
            for (int i = 0; i < 60; i++) {
                JsonObject copy = video.deepCopy();
                copy.remove("id");
                copy.addProperty("dateline", i);
                server.state().add(VideoRoutes.VIDEOS, copy);
            }
        }
        // Opened on page 3 with videoSource "1". The list then comes from the video/page route,
        // which the assertions count.
        Router.build("/me/videoPlayer").withInt("page", 3).withString("videoId", "101").withString("videoSource", "1").navigation();
        VideoPlayer2Activity player = Robolectric.buildActivity(VideoPlayer2Activity.class, LoginTests.nextStarted()).setup().get();
        // Opening makes two calls to that route, the last asking for page 2. currentIndex passes 0
        // because videos are placed before the opening one.
        Backend.waitUntil(() -> LoginTests.calls(server, "GET api/me/video/page") == 2 && player.currentIndex > 0);
        assertEquals("2", server.lastCall("GET api/me/video/page").param("page"));

        // Jumping without animation to the last item triggers the bottom load. Its single call
        // asks for page 4.
        player.viewPager.setCurrentItem(player.videoList.size() - 1, false);
        Backend.waitUntil(() -> LoginTests.calls(server, "GET api/me/video/page") == 3);
        assertEquals("4", server.lastCall("GET api/me/video/page").param("page"));
    }
}
