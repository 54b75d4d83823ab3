/*
 * Drives the rows of the video tab's recommend feed against the stub server. setUp resets the
 * server and registers playable media before any screen exists. openFeed then opens the tab and
 * waits for the first page, and row fetches a row's view holder through the view's tag. Taps are
 * checked through the intents they start. The follow button is tested logged in, logged out, with
 * a banned account, and with a refused follow, reading the outcome from the server's follow state,
 * its call log and the row itself.
 */
package com.ixvolio.video.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixvolio.community.CommunityTestSupport;
import com.ixvolio.match.Screens;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.me.module.video.VideoPlayer2Activity;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.ixvolio.video.VideoTests;
import com.ixvolio.video.module.tab.recommend.RecommendFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Follows;
import stub.server.StubServer;

/** The rows of the highlight feed: taps, and following an author (login-gated). */
@RunWith(AppTestRunner.class)
public class VideoListAdapterTest {

    /** Rows of the recommend feed's first page: video 1 (author 41), video 3 (author 43, not followed by the seed user), the ad, video 4 (data_status 2). */
    private static final int VIDEO_1 = 0;
    private static final int VIDEO_3 = 2;
    private static final int AD = 3;
    private static final int VIDEO_4 = 4;

    private StubServer server;
    private RecommendFragment feed;

    @Before
    public void setUp() {
        // Backend.server points the apiUrl property at the server and clears its state, so it has
        // to run before openFeed sends any request.
        server = Backend.server();
        VideoTests.playableVideos(server);
    }

    private void openFeed() {
        feed = (RecommendFragment) VideoTests.videoTab().fragments.get(0);
        // The first page holds ten rows including the ad; waitUntil keeps running the main looper
        // so the answer reaches the adapter.
        Backend.waitUntil(() -> feed.videoAdapter.getItemCount() == 10);
    }

    private VideoListAdapter.ViewHolder row(int position) {
        return (VideoListAdapter.ViewHolder) Screens.row(feed.recyclerView, position).getTag();
    }

    private boolean follows(String follower, String followed) {
        // Server state is read under its lock because the server's threads change it while
        // answering requests.
        synchronized (server.state().lock) {
            return Follows.follows(server.state(), follower, followed);
        }
    }

    private long followCalls() {
        // Counts only follow requests; zero means the app never asked the server to follow.
        return server.calls().stream().filter(r -> "POST api/me/follow/add".equals(r.route)).count();
    }

    @Test
    public void tapsOpenThePlayerWithTheRowsPageAndKindTheAuthorsProfileAndTheAdsLink() {
        openFeed();

        // Video 1 opens the player on page 1 with its id, feed source "1" and type "1"; video 4,
        // whose data_status is 2, is expected with type "2".
        row(VIDEO_1).getClickLayout().performClick();
        Intent player = CommunityTestSupport.nextStarted();
        assertEquals(VideoPlayer2Activity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("page", 0));
        assertEquals("1", player.getStringExtra("videoId"));
        assertEquals("1", player.getStringExtra("videoSource"));
        assertEquals("1", player.getStringExtra("type"));
        row(VIDEO_4).getClickLayout().performClick();
        assertEquals("2", CommunityTestSupport.nextStarted().getStringExtra("type"));

        row(VIDEO_1).getUserLayout().performClick();
        Intent profile = CommunityTestSupport.nextStarted();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The author's domain, 41, is the profile's key.
        assertEquals("41", profile.getStringExtra("domain"));

        row(AD).getClickLayout().performClick();
        // The ad row opens its link as the started intent's data rather than naming an activity.
        assertEquals("https://www.example.com/ad/video", CommunityTestSupport.nextStarted().getDataString());
    }

    @Test
    public void followingAnAuthorFollowsOnTheServerAndHidesTheButton() {
        // Logs in user "1", the follower that the server checks below.
        Players.logInTester();
        openFeed();
        VideoListAdapter.ViewHolder row = row(VIDEO_3);
        assertEquals("+ 关注", row.getFollowView().getText().toString());
        assertEquals(View.VISIBLE, row.getFollowView().getVisibility());
        // Video 1's author, 41, is already followed, so that row has no button.
        assertEquals(View.GONE, row(VIDEO_1).getFollowView().getVisibility());

        row.getFollowView().performClick();
        // The button hides only after the server's answer is handled on the main looper.
        Backend.waitUntil(() -> row.getFollowView().getVisibility() == View.GONE);

        assertTrue(follows("1", "43"));
        // The row's own bean is updated too, to follow_status 1, so a redraw keeps the button
        // hidden.
        assertEquals(1, feed.videoAdapter.items.get(VIDEO_3).getUser_data().getFollow_status());
    }

    @Test
    public void followIsRefusedWhenLoggedOut() {
        openFeed();

        row(VIDEO_3).getFollowView().performClick();
        // Logged out, the tap shows a dialog instead of sending a request.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, followCalls());
        assertEquals(View.VISIBLE, row(VIDEO_3).getFollowView().getVisibility());
    }

    @Test
    public void bannedAccountIsToldWhyAndDoesNotFollow() {
        Players.logInTester();
        openFeed();
        // The account status check answers code -1 with this message, so the follow stops before
        // its request is sent.
        server.fail("GET api/login/user/status", -1, "账号已被封禁");

        row(VIDEO_3).getFollowView().performClick();
        Backend.waitUntil(() -> "账号已被封禁".equals(CommunityTestSupport.lastToast()));

        assertEquals(0, followCalls());
        assertFalse(follows("1", "43"));
    }

    @Test
    public void refusedFollowShowsTheServersMessageAndKeepsTheButton() {
        Players.logInTester();
        openFeed();
        // Only the follow request fails, with code 2, after the login and status checks have
        // passed.
        server.fail("POST api/me/follow/add", 2, "关注太频繁");

        row(VIDEO_3).getFollowView().performClick();
        Backend.waitUntil(() -> "关注太频繁".equals(CommunityTestSupport.lastToast()));

        assertEquals("+ 关注", row(VIDEO_3).getFollowView().getText().toString());
        assertEquals(View.VISIBLE, row(VIDEO_3).getFollowView().getVisibility());
        // The bean keeps follow_status -1, so the button stays as it was.
        assertEquals(-1, feed.videoAdapter.items.get(VIDEO_3).getUser_data().getFollow_status());
    }
}
