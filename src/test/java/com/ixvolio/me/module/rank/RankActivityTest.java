/*
 * Exercises the ranking screen against the stub backend. Each test logs in, opens the screen
 * through the router with the domain whose ranks are shown, and waits for the asynchronous tab
 * loads. Tabs 0 and 1 are PriorityFragment and tab 2 is an OrdinaryFragment. The tests then check
 * the player order, the own-rank row, the season picker, row clicks that open a profile, and the
 * error view for a refused request.
 */
package com.ixvolio.me.module.rank;

import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.pick;
import static com.ixvolio.me.MeBScreens.row;
import static com.ixvolio.me.MeBScreens.started;
import static com.ixvolio.me.MeTab.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.bean.RankBean;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.me.module.rank.tab.OrdinaryFragment;
import com.ixvolio.me.module.rank.tab.PriorityFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class RankActivityTest {

    /**
     * The shared stub backend, fetched again before each test; the failure test uses it to refuse
     * a request.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** As the stats screen opens it for a player. */
    private static RankActivity rank(String account, String domain) {
        // The login decides who "own" is. The domain extra decides whose ranks are shown, so the
        // own row is expected only when both name the same ranked player.
        LoginTests.logIn(account, "test1234");
        return open(Router.build("/me/rank/detail").withString("domain", domain), RankActivity.class);
    }

    /**
     * Loading is asynchronous, so this waits for a non-empty userList before any view is read. An
     * index outside 0 and 1 would fail the cast, because tab 2 is an OrdinaryFragment.
     */
    private static PriorityFragment priority(RankActivity rank, int index) {
        PriorityFragment tab = (PriorityFragment) rank.fragments.get(index);
        Backend.waitUntil(() -> tab.userList != null && !tab.userList.isEmpty());
        return tab;
    }

    /**
     * Keeps the users' order, so comparing the result with a list checks the ranking order and not
     * just membership.
     */
    private static List<String> domains(List<RankBean.UserListBean> users) {
        List<String> out = new ArrayList<>();
        for (RankBean.UserListBean u : users) {
            out.add(u.getDomain());
        }
        return out;
    }

    @Test
    public void eachTabRanksItsModeByEloWithThePlayersOwnRow() {
        RankActivity rank = rank("13800000001", "1");

        PriorityFragment priority = priority(rank, 0);
        // Player 1 sits third in this order, which is why rankText must read "3".
        assertEquals(List.of("11", "41", "1", "42", "12", "13"), domains(priority.userList));
        assertEquals(View.VISIBLE, priority.mineLayout.getVisibility());
        assertEquals("3", priority.rankText.getText().toString());
        assertEquals("1532", priority.eloText.getText().toString());
        assertEquals("11.83", priority.rwsText.getText().toString());

        assertEquals("4", priority(rank, 1).rankText.getText().toString());

        OrdinaryFragment ladder = (OrdinaryFragment) rank.fragments.get(2);
        // The ladder tab fills `users` rather than `userList`, so it gets its own wait instead of
        // priority().
        Backend.waitUntil(() -> ladder.users.size() == 7);
        assertEquals("1", ladder.rankText.getText().toString());
        assertEquals("1249", ladder.eloText.getText().toString());
        // The season label arrives with its own request and may still be empty here, hence a wait
        // rather than an assert.
        Backend.waitUntil(() -> "2023S2".equals(rank.matchSeasonText.getText().toString()));
    }

    @Test
    public void anotherSeasonFromThePickerRefreshesEveryTab() {
        RankActivity rank = rank("13800000001", "1");
        PriorityFragment priority = priority(rank, 0);
        // The picker has nothing to offer until the season list has loaded, so the click must wait
        // for allSeasonBean.
        Backend.waitUntil(() -> rank.allSeasonBean != null);

        click(rank.seasonLayout);
        // Entry 1 of the picker is season 2023S1, whose id "1" must reach both the priority tab
        // and the ladder tab.
        pick(1);

        assertEquals("2023S1", rank.matchSeasonText.getText().toString());
        // The priority tab refetches for the new season, and its RWS changes from 11.83 to 10.72.
        Backend.waitUntil(() -> "10.72".equals(priority.rwsText.getText().toString()));
        assertEquals("1", priority.season);
        assertEquals("1", ((OrdinaryFragment) rank.fragments.get(2)).season);
    }

    @Test
    public void anotherPlayersRanksShowNoOwnRow() {
        RankActivity rank = rank("13800000001", "41");

        PriorityFragment priority = priority(rank, 0);
        assertEquals(View.GONE, priority.mineLayout.getVisibility());
    }

    @Test
    public void anUnrankedPlayerHasNoOwnRow() {
        RankActivity rank = rank("13800000061", "61");

        PriorityFragment priority = priority(rank, 0);
        Backend.waitUntil(() -> priority.dataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, priority.mineLayout.getVisibility());
    }

    @Test
    public void aRowAndTheOwnRowOpenThePlayer() {
        RankActivity rank = rank("13800000001", "1");
        PriorityFragment priority = priority(rank, 0);

        // Row 0 is the list's heading.
        row(priority.recyclerView, 2).performClick();
        // With the heading at row 0, row 2 is userList index 1, which is domain "41" in the order
        // asserted in the first test.
        Intent other = started();
        assertEquals(UserInfoDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("41", other.getStringExtra("domain"));

        click(priority.mineLayout);
        assertEquals("1", started().getStringExtra("domain"));
    }

    @Test
    public void aRefusedRankingShowsTheErrorView() {
        // The failure is armed before the screen opens, so the tab's first ranking request is the
        // one refused, with the message "busy".
        server.fail("GET api/me/rank/priority", 1, "busy");
        RankActivity rank = rank("13800000001", "1");
        // priority() is not used here because it would wait forever for a list that never fills.
        PriorityFragment priority = (PriorityFragment) rank.fragments.get(0);

        // errorUi is created lazily, so it is null-checked before its visibility is read.
        Backend.waitUntil(() -> priority.errorUi != null && priority.errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, priority.dataLayout.getVisibility());
    }
}
