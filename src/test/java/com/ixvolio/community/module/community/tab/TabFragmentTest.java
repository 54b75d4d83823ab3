/*
 * Tests the post list of one community's page inside the community tab. A user is logged in before
 * each test, and the data comes from the stub server. Tests follow the list through its first
 * page, load-more, pull-to-refresh, server failure and a row tap, checking the beans, the page
 * counter and the views. firstTab waits for the pager adapter and then for that page's own data.
 * waitAsTimePasses moves the main-looper clock for steps that finish by animation.
 */
package com.ixvolio.community.module.community.tab;

import static com.ixvolio.community.CommunityTestSupport.communityTab;
import static com.ixvolio.community.CommunityTestSupport.layOut;
import static com.ixvolio.community.CommunityTestSupport.logIn;
import static com.ixvolio.community.CommunityTestSupport.nextStarted;
import static com.ixvolio.community.CommunityTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.community.R;
import com.ixvolio.community.bean.CommonBean;
import com.ixvolio.community.module.community.CommunityFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class TabFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        logIn(server, "13800000001");
    }

    /** The first community's tab inside the community tab, once its first page is in. */
    private TabFragment firstTab() {
        CommunityFragment community = show((CommunityFragment) communityTab());
        Backend.waitUntil(() -> community.pagerAdapter != null);
        TabFragment tab = (TabFragment) community.pagerAdapter.getItem(0);
        // The page exists before its data; a set communityData marks that its first request has
        // answered.
        Backend.waitUntil(() -> tab.communityData != null);
        return tab;
    }

    /** Waits while the clock moves on, for what runs as an animation. */
    private static void waitAsTimePasses(BooleanSupplier condition) {
        Backend.waitUntil(() -> {
            // Each poll runs the main looper 100 ms of simulated time forward, so delayed tasks
            // such as animation frames run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void firstPageShowsThePinnedPostsAndTheTenNewest() {
        TabFragment tab = firstTab();
        assertEquals("社区规则（必读）", tab.communityData.getTop().get(0).getTitle());
        assertEquals(10, tab.commonBeans.size());
        assertEquals("2", tab.commonBeans.get(0).getTid());
        // Eleven rows for ten posts: adapter position 1 holds commonBeans[0], post 2, so one extra
        // row sits at position 0.
        assertEquals(11, tab.adapter.getItemCount());
        // Post 2 has five pictures: three are shown, the last with "+2".
        layOut(tab.recyclerView);
        // Row 1 is post 2. Its inner image list has three items, and the third carries +2 for the
        // pictures not shown.
        RecyclerView images = tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_images);
        assertEquals(3, images.getAdapter().getItemCount());
        layOut(images);
        assertEquals("+2", ((TextView) images.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_num))
                .getText().toString());
    }

    @Test
    public void loadMoreAddsTheNextPageWithoutRepeatingAPost() {
        TabFragment tab = firstTab();
        // A new post pushes the last post of page 1 onto page 2.
        synchronized (server.state().lock) {
            server.state().add("community_posts", Json.obj("tid", "99", "gid", "1", "user_id", 1,
                    "title", "new", "content", "x", "dateline", 0, "top", false, "pick", "1"));
        }

        tab.refreshLayout.autoLoadMore();

        // Page one gives ten posts, and page two repeats the pushed post. It is expected once,
        // giving 13 rows with 13 distinct tids and post 14 last.
        Backend.waitUntil(() -> tab.commonBeans.size() > 10);
        assertEquals(2, tab.page);
        assertEquals(13, tab.commonBeans.size());
        Set<String> tids = new HashSet<>();
        for (CommonBean bean : tab.commonBeans) {
            tids.add(bean.getTid());
        }
        assertEquals(13, tids.size());
        assertEquals("14", tab.commonBeans.get(12).getTid());
    }

    @Test
    public void refreshStartsAgainFromPageOne() {
        TabFragment tab = firstTab();
        tab.refreshLayout.autoLoadMore();
        // Load-more first brings the page counter to 2, so the refresh below has a later page to
        // reset from.
        Backend.waitUntil(() -> tab.commonBeans.size() == 13);
        synchronized (server.state().lock) {
            server.state().add("community_posts", Json.obj("tid", "99", "gid", "1", "user_id", 1,
                    "title", "new", "content", "x", "dateline", 0, "top", false, "pick", "1"));
        }

        // The load-more footer closes with an animation before a pull can start.
        waitAsTimePasses(() -> tab.refreshLayout.getState() == RefreshState.None);

        assertTrue(tab.refreshLayout.autoRefresh());

        // The post inserted after the load-more now heads the list, the counter is back to 1, and
        // only page one's ten posts remain.
        waitAsTimePasses(() -> "99".equals(tab.commonBeans.get(0).getTid()));
        assertEquals(1, tab.page);
        assertEquals(10, tab.commonBeans.size());
    }

    @Test
    public void aNetworkErrorOnRefreshStopsTheSpinner() {
        TabFragment tab = firstTab();
        // The posts route fails with HTTP 500 only after the first page is in, so only the refresh
        // meets the failure.
        server.failStatus("GET api/community/posts", 500);

        assertTrue(tab.refreshLayout.autoRefresh());

        // Both must hold: the error view shows and the refresh header has closed, which again
        // needs the clock to move.
        waitAsTimePasses(() -> tab.errorUi.llNetError.getVisibility() == View.VISIBLE
                && tab.refreshLayout.getState() == RefreshState.None);
    }

    @Test
    public void aRowOpensItsPostWhenLoggedIn() {
        TabFragment tab = firstTab();
        layOut(tab.recyclerView);

        // Position 1 is post 2; the tap starts a link to /community/detail with the post id as its
        // alias parameter.
        tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent[] started = new Intent[1];
        Backend.waitUntil(() -> (started[0] = nextStarted()) != null);
        Uri uri = started[0].getData();
        assertEquals("/community/detail", uri.getPath());
        assertEquals("2", uri.getQueryParameter("alias"));
    }

    @Test
    public void serverFailureShowsTheErrorView() {
        // The posts route fails before the tab is shown, so the very first request gets the
        // failure.
        server.fail("GET api/community/posts", 1, "closed");
        CommunityFragment community = show((CommunityFragment) communityTab());
        Backend.waitUntil(() -> community.pagerAdapter != null);
        TabFragment tab = (TabFragment) community.pagerAdapter.getItem(0);
        // errorUi is checked for null first, since the page's view may not exist yet when polling
        // starts.
        Backend.waitUntil(() -> tab.errorUi != null && tab.errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.dataLayout.getVisibility());
        assertTrue(tab.commonBeans.isEmpty());
    }
}
