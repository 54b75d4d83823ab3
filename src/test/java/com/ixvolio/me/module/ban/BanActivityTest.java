/*
 * Robolectric tests for the ban list screen, which pages through the stub server's ban records,
 * newest first, ten rows per page. banList opens the route and waits until the list is shown. The
 * tests check the first page, load-more reaching the last page and stopping, a pull-down refresh
 * that starts over from page 1, a row tap opening that player's profile, and the error view on a
 * failed request.
 */
package com.ixvolio.me.module.ban;

import static com.ixvolio.me.MeBScreens.awaitInTime;
import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.row;
import static com.ixvolio.me.MeBScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.R;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class BanActivityTest {

    /**
     * Fetched per test; used to add ban records and to fail the list endpoint.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LoginTests.logIn("13800000001", "test1234");
    }

    /** As the stats screen opens it: no extras. */
    private static BanActivity banList() {
        BanActivity ban = open(Router.build("/me/ban/detail"), BanActivity.class);
        // The refresh layout becomes visible once the first page has arrived.
        Backend.waitUntil(() -> ban.refreshLayout.getVisibility() == View.VISIBLE);
        return ban;
    }

    @Test
    public void showsTheTenNewestBansFirst() {
        BanActivity ban = banList();

        // The first page holds ten rows, the newest ban first.
        assertEquals(10, ban.adapter.getItemCount());
        View first = row(ban.recyclerView, 0);
        assertEquals("Cheater01", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-06-01 12:30:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("RushB", ban.bans.get(1).getUsername());
        assertEquals(View.GONE, ban.errorUi.getVisibility());
    }

    @Test
    public void loadMoreAppendsTheLastPageThenNothingMore() {
        BanActivity ban = banList();

        ban.refreshLayout.autoLoadMore();
        // Loading more appends the last three records: 10 + 3 = 13 rows, now on page 2, ending
        // with the oldest ban.
        Backend.waitUntil(() -> ban.adapter.getItemCount() == 13);
        assertEquals(2, ban.page);
        assertEquals("2024-04-01 10:00:00", ban.bans.get(12).getDatetime());

        // The next load-more is started only after the previous one has settled back to
        // RefreshState.None.
        awaitInTime(() -> ban.refreshLayout.getState() == RefreshState.None);
        ban.refreshLayout.autoLoadMore();
        // A third page brings nothing: the page counter moves to 3 while the count stays at 13.
        Backend.waitUntil(() -> ban.page == 3 && ban.refreshLayout.getState() != RefreshState.Loading);
        assertEquals(13, ban.adapter.getItemCount());
    }

    @Test
    public void pullingDownStartsAgainFromTheNewestBan() {
        BanActivity ban = banList();
        ban.refreshLayout.autoLoadMore();
        Backend.waitUntil(() -> ban.adapter.getItemCount() == 13);
        // A ban newer than every stub record is added under the state lock, so a fresh first page
        // must begin with it.
        synchronized (server.state().lock) {
            server.state().add("me_bans", Json.obj("domain", "65", "datetime", "2024-07-01 09:00:00", "reason", "cheat"));
        }
        awaitInTime(() -> ban.refreshLayout.getState() == RefreshState.None);

        // autoRefresh returns true when it has started a refresh.
        assertTrue(ban.refreshLayout.autoRefresh());

        // Refreshing restarts at page 1, so the 13 loaded rows are replaced by ten, headed by the
        // new ban of domain 65, whose username is "Smokey".
        awaitInTime(() -> "Smokey".equals(ban.bans.get(0).getUsername()));
        assertEquals(1, ban.page);
        assertEquals(10, ban.adapter.getItemCount());
    }

    @Test
    public void aTapOpensThePlayer() {
        BanActivity ban = banList();

        // Tapping the user area of the second row starts the profile screen for that row's player.
        row(ban.recyclerView, 1).findViewById(R.id.ll_user).performClick();

        Intent profile = started();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The second row's player is domain 62, passed on as the "domain" extra.
        assertEquals("62", profile.getStringExtra("domain"));
    }

    @Test
    public void aFailedRequestShowsTheErrorView() {
        // HTTP 503 on the list endpoint leaves the list hidden and shows the network error view.
        server.failStatus("GET api/me/ban/list", 503);
        BanActivity ban = open(Router.build("/me/ban/detail"), BanActivity.class);

        Backend.waitUntil(() -> ban.errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ban.refreshLayout.getVisibility());
    }
}
