/*
 * Tests the highlight feeds inside the video tab against the stub server. feed opens the tab,
 * keeps it in videoTab so tests can switch its pages, and returns one feed. ids, lastPage and
 * followedVideos read what the adapter shows, what the app last asked for, and what the server
 * holds. The tests cover paging to the end, muted autoplay after scrolling, the reset when the
 * video tab is tapped again, the follow feed before and after login, the empty follow feed, and
 * recovery from a server error.
 */
package com.ixvolio.video.module.tab.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.ixvolio.video.VideoTests;
import com.ixvolio.video.adapter.VideoListAdapter;
import com.ixvolio.video.module.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Follows;
import stub.server.Json;
import stub.server.StubServer;
import stub.server.VideoRoutes;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** The highlight feeds of the video tab (recommend, follow). */
@RunWith(AppTestRunner.class)
public class RecommendFragmentTest {

    private StubServer server;
    private VideoFragment videoTab;

    @Before
    public void setUp() {
        server = Backend.server();
        VideoTests.playableVideos(server);
    }

    /** A feed of the video tab: 0 recommend, 1 follow. */
    private RecommendFragment feed(int index) {
        // Each call builds a new main screen; the feed index picks the pager's page.
        videoTab = VideoTests.videoTab();
        return (RecommendFragment) videoTab.fragments.get(index);
    }

    private static List<String> ids(RecommendFragment feed) {
        List<String> out = new ArrayList<>();
        // The adapter's items include the ad, so its id sits among the video ids.
        for (LightVideoBean bean : feed.videoAdapter.items) {
            out.add(bean.getHighlight_id());
        }
        return out;
    }

    private String lastPage() {
        return server.lastCall("GET api/video/recommend").param("page");
    }

    /** How many videos the server holds by the authors this user follows. */
    private int followedVideos(String domain) {
        synchronized (server.state().lock) {
            // Videos with data_status 3 are left out, and a missing data_status counts as 1.
            return server.state().filter(VideoRoutes.VIDEOS, v -> Json.num(v, "data_status", 1) != 3
                    && Follows.follows(server.state(), domain, Json.str(v, "domain"))).size();
        }
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void feedListsTheServersVideosNewestFirstThenTheSecondPageThenStops() {
        RecommendFragment recommend = feed(0);
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 10);
        // Newest first, the shop's ad (13) in its place.
        assertEquals(Arrays.asList("1", "2", "3", "13", "4", "5", "6", "7", "8", "9"), ids(recommend));
        assertEquals(View.VISIBLE, recommend.dataLayout.getVisibility());

        // Lets 1.5 s of virtual time pass on the main looper before load-more is triggered.
        advance(1500);
        recommend.refreshLayout.autoLoadMore();
        // Thirteen rows are the first page's ten plus page 2's three videos.
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 13);
        assertEquals(Arrays.asList("10", "11", "12"), ids(recommend).subList(10, 13));
        assertEquals(2, recommend.videoList.get(12).getPage());

        // Past the end: an empty page leaves the list as it is.
        advance(1500);
        recommend.refreshLayout.autoLoadMore();
        // The request for page 3 is made; the next 1.5 s let its empty answer be handled before
        // the checks.
        Backend.waitUntil(() -> "3".equals(lastPage()));
        advance(1500);
        assertEquals(3, recommend.page);
        assertEquals(13, recommend.videoAdapter.getItemCount());
    }

    @Test
    public void whenScrollingStopsTheFullyVisibleVideoPlaysMuted() {
        RecommendFragment recommend = feed(0);
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 10);
        advance(100);

        recommend.recyclerView.smoothScrollBy(0, recommend.layoutManager.findViewByPosition(0).getHeight());
        advance(2000);

        // Row 1 plays muted, is registered with the player manager under "list", and sits inside
        // that row's container.
        assertEquals(1, recommend.playingPosition);
        assertEquals(VideoView.STATE_PLAYING, recommend.videoView.getCurrentPlayState());
        assertTrue(recommend.videoView.isMute());
        assertEquals(recommend.videoView, VideoViewManager.instance().get("list"));
        VideoListAdapter.ViewHolder row = (VideoListAdapter.ViewHolder) recommend.layoutManager.findViewByPosition(1).getTag();
        assertEquals(row.flContainer, recommend.videoView.getParent());
    }

    @Test
    public void tappingTheVideoTabAgainGoesBackToTheFirstPage() {
        RecommendFragment recommend = feed(0);
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 10);
        advance(1500);
        recommend.refreshLayout.autoLoadMore();
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 13);
        advance(1500);

        // Posting "1018" on the bus is the tab's signal to go back to the top; 3000 ms let the
        // reload start.
        RxBus.get().post("1018", "");
        advance(3000);
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 10);

        // The feed asks for page 1 again and the list scrolls back to its first row.
        assertEquals(1, recommend.page);
        assertEquals(0, recommend.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void followFeedAsksToLogInThenShowsTheFollowedAuthorsVideosOnceLoggedIn() {
        RecommendFragment follow = feed(1);
        // Logged out, the follow feed shows its login prompt instead of its list.
        Backend.waitUntil(() -> follow.errorUi.llLogin.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, follow.dataLayout.getVisibility());

        // The login posts "1000": the feed loads again.
        Players.logInTester();
        // Only the first page is loaded, so the expected count is capped at PAGE_SIZE; with fewer
        // followed videos, all of them are shown.
        int followed = Math.min(VideoRoutes.PAGE_SIZE, followedVideos("1"));
        assertTrue(followed > 0);
        Backend.waitUntil(() -> follow.videoAdapter.getItemCount() == followed);

        assertEquals(View.VISIBLE, follow.dataLayout.getVisibility());
        synchronized (server.state().lock) {
            for (LightVideoBean bean : follow.videoAdapter.items) {
                // Every row shown must be by an author whom user "1" follows on the server.
                assertTrue(Follows.follows(server.state(), "1", bean.getUser_data().getDomain()));
            }
        }
    }

    @Test
    public void emptyFollowFeedOffersTheRecommendFeed() {
        // Logs in a user whose follow feed comes back empty.
        Players.logIn("13800000043", "rookie43", "43");
        RecommendFragment follow = feed(1);
        Backend.waitUntil(() -> follow.errorUi.llEmpty.getVisibility() == View.VISIBLE);
        // The pager is moved to the follow page first, so that the tap's switch back to page 0 can
        // be seen.
        videoTab.viewPager.setCurrentItem(1);
        assertEquals("暂无关注用户高光", follow.errorUi.tvEmpty.getText().toString());

        follow.errorUi.tvEmptyGo.performClick();
        advance(100);

        assertEquals(0, videoTab.viewPager.getCurrentItem());
    }

    @Test
    public void serverFailureShowsTheErrorViewAndRefreshLoadsAgain() {
        // Every recommend request fails with code 2 until clearFailures, so the first load shows
        // the error view.
        server.fail("GET api/video/recommend", 2, "busy");
        RecommendFragment recommend = feed(0);
        Backend.waitUntil(() -> recommend.errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recommend.dataLayout.getVisibility());

        server.clearFailures();
        recommend.errorUi.tvRefresh.performClick();
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 10);

        assertEquals(View.VISIBLE, recommend.dataLayout.getVisibility());
        // After the reload succeeds, the list is shown again and the whole error view is hidden.
        assertEquals(View.GONE, recommend.errorUi.getVisibility());
    }
}
