/*
 * Tests the friends screen, which lists the players who follow the logged-in player and whom that
 * player follows back, against the stub server. friends() opens the screen for player 1 by route.
 * domains() reads the loaded items in display order. The tests cover the rows' names and ladder
 * values, the total shown in the footer row, unfolding a row, paging to a second page, navigation
 * and a refused list.
 */
package com.ixvolio.me.module.friends;

import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.row;
import static com.ixvolio.me.MeBScreens.started;
import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.FriendsAdapter;
import com.ixvolio.me.bean.FriendsListBean;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.me.module.search.SearchFriendsActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class FriendsActivityTest {

    /**
     * The stub backend; follow records are added while holding state().lock.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LoginTests.logIn("13800000001", "test1234");
    }

    /** As the stats screen opens it for the player's own profile. */
    private static FriendsActivity friends() {
        // Domain "1" is the logged-in player, so the list is the player's own friends.
        return open(Router.build("/me/friends/detail").withString("domain", "1"), FriendsActivity.class);
    }

    private static List<String> domains(FriendsActivity friends) {
        List<String> out = new ArrayList<>();
        for (FriendsListBean.ListBean f : friends.items) {
            out.add(f.getDomain());
        }
        return out;
    }

    @Test
    public void listsThePlayersWhoFollowEachOtherWithTheirLadderAndTheTotal() {
        FriendsActivity friends = friends();

        // The stub data holds three mutual follows for player 1, so the list is complete at three
        // items.
        Backend.waitUntil(() -> friends.items.size() == 3);
        assertEquals(List.of("61", "63", "41"), domains(friends));
        assertEquals("SniperWolf", text(row(friends.recyclerView, 0), R.id.tv_name));
        // 61 has played no ladder match yet; 41 has.
        assertEquals("定级赛", text(row(friends.recyclerView, 0), R.id.tv_elo));
        assertEquals("1210", text(row(friends.recyclerView, 2), R.id.tv_elo));
        // Row 3 comes after the three friends and holds the total count rather than a friend.
        assertEquals("共3个好友", text(row(friends.recyclerView, 3), R.id.tv_all_num));
    }

    @Test
    public void theArrowUnfoldsARowsRanks() {
        FriendsActivity friends = friends();
        Backend.waitUntil(() -> friends.items.size() == 3);
        FriendsAdapter.ViewHolder first = (FriendsAdapter.ViewHolder) friends.recyclerView
                .getChildViewHolder(row(friends.recyclerView, 0));
        // Rows start folded; tapping the arrow unfolds the rank details.
        assertFalse(first.expandLayout.isExpand());

        first.arrowView.performClick();

        assertTrue(first.expandLayout.isExpand());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndTheTotalCountsAll() {
        synchronized (server.state().lock) {
            for (String d : new String[]{"11", "12", "13", "21", "31", "32", "42", "43", "62", "64"}) {
                // Each of the ten domains gets a follow in both directions, so all ten become
                // friends: 3 + 10 = 13.
                server.state().add("follows", Json.obj("follower", "1", "followed", d));
                server.state().add("follows", Json.obj("follower", d, "followed", "1"));
            }
        }
        FriendsActivity friends = friends();
        // The first page holds 10 friends, so loading more adds the remaining 3 and moves page to
        // 2.
        Backend.waitUntil(() -> friends.items.size() == 10);

        friends.refreshLayout.autoLoadMore();

        Backend.waitUntil(() -> friends.items.size() == 13);
        assertEquals(2, friends.page);
        // The total is 13 friends, not just the 10 on the first page.
        assertEquals(13, friends.adapter.totalCount);
    }

    @Test
    public void aRowOpensTheFriendAndTheSearchBarTheFriendSearch() {
        FriendsActivity friends = friends();
        Backend.waitUntil(() -> friends.items.size() == 3);

        // The tap goes to the user area inside the row, which opens row 1's friend, domain 63.
        row(friends.recyclerView, 1).findViewById(R.id.ll_user).performClick();
        Intent profile = started();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("63", profile.getStringExtra("domain"));

        click(friends.searchLayout);
        assertEquals(SearchFriendsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aRefusedListShowsTheServersMessage() {
        server.fail("GET api/me/friends", 1, "好友列表暂不可用");
        FriendsActivity friends = friends();

        Backend.waitUntil(() -> "好友列表暂不可用".equals(LoginTests.toast()));
        // A refused list leaves the adapter with no rows, not even the footer with the total.
        assertEquals(0, friends.adapter.getItemCount());
    }
}
