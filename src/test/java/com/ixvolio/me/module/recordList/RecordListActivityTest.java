/*
 * Tests the seed player's match-record list against the stub server. Each test routes to the list
 * with empty mode, year and season, which defaults it to season 2023S2, then waits until it shows
 * rows or its empty state. Expected codes come from codes(), which filters the server's matches
 * for domain 1 by year, season and a predicate, so every check follows the seeded data. The tests
 * cover paging, a failed page and its retry, the hot-type chips, the mode and season pickers, the
 * empty state and a server error.
 */
package com.ixvolio.me.module.recordList;

import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.meBean.MatchRecordListBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stub.server.Json;
import stub.server.MeRoutes;
import stub.server.StubServer;

/** The seed player's match records (/me/record/list), opened the way the stats screen opens them. */
@RunWith(AppTestRunner.class)
public class RecordListActivityTest {

    /**
     * Seeded state read and changed under `state().lock`; paging tests also arm failures on it and
     * inspect its last call.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LoginTests.logIn("13800000001", "test1234");
    }

    private static RecordListActivity open(String hotType) {
        Router.build("/me/record/list").withString("matchModel", "").withString("year", "").withString("season", "")
                .withString("hotType", hotType).withString("domain", "1").navigation();
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class, LoginTests.nextStarted()).setup().get();
        // Waits for either outcome, rows or the empty layout, so filters that match nothing also
        // return.
        Backend.waitUntil(() -> !list.matchList.isEmpty() || list.emptyLayout.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The codes of the seed player's matches of 2023 season 2 that pass the test, newest first. */
    private List<String> codes(String season, Predicate<JsonObject> test) {
        // Keeps matchesOf's order, which the list must reproduce exactly.
        List<String> out = new ArrayList<>();
        synchronized (server.state().lock) {
            for (JsonObject m : MeRoutes.matchesOf(server.state(), "1")) {
                if (Json.same(m, "year", "2023") && Json.same(m, "season", season) && test.test(m)) {
                    out.add(Json.str(m, "match_code"));
                }
            }
        }
        return out;
    }

    private static double mine(JsonObject match, String field) {
        // Reads domain 1's stat inside a match, with 0 when the stat is absent.
        return Json.num(MeRoutes.playerIn(match, "1"), field, 0);
    }

    private static List<String> shown(RecordListActivity list) {
        List<String> out = new ArrayList<>();
        for (MatchRecordListBean r : list.matchList) {
            out.add(r.getMatch_code());
        }
        return out;
    }

    @Test
    public void listsTheCurrentSeasonsMatchesNewestFirst() {
        RecordListActivity list = open("");
        assertEquals("2023S2", list.seasonText.getText().toString());
        assertEquals("全部模式", list.matchModelText.getText().toString());
        // The list must show exactly this season's codes, in the same order.
        assertEquals(codes("2", m -> true), shown(list));
        // The kill-4 badge must equal the sum of the player's kill_4 over every listed match; each
        // lookup takes the lock again.
        int kill4 = 0;
        for (String code : codes("2", m -> true)) {
            synchronized (server.state().lock) {
                kill4 += mine(server.state().find(MeRoutes.MATCHES, "match_code", code), "kill_4");
            }
        }
        assertEquals(String.valueOf(kill4), list.kill4Count.getText().toString());
    }

    /** Three more matches this season: 13, one page of ten and one of three. */
    private void addThreeOlderMatches() {
        synchronized (server.state().lock) {
            // Copies of m2010 named m291 to m293, with ago values 2,000,001 to 2,000,003, so they
            // sort after the seeded matches.
            JsonObject seed = server.state().find(MeRoutes.MATCHES, "match_code", "m2010");
            for (int i = 1; i <= 3; i++) {
                JsonObject older = seed.deepCopy();
                older.addProperty("match_code", "m29" + i);
                older.addProperty("ago", 2_000_000 + i);
                server.state().add(MeRoutes.MATCHES, older);
            }
        }
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheEnd() {
        addThreeOlderMatches();
        RecordListActivity list = open("");
        assertEquals(MeRoutes.RECORD_PAGE, list.matchList.size());

        // Asks for page 2, which should append the three copies and bring the total to 13.
        list.refreshLayout.autoLoadMore();
        Backend.waitUntil(() -> list.matchList.size() == 13);
        assertEquals(codes("2", m -> true), shown(list));
        assertEquals(2, list.page);

        // the load-more footer's closing animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The load-more footer must be idle again before the next load-more is requested.
        assertEquals(RefreshState.None, list.refreshLayout.getState());
        list.refreshLayout.autoLoadMore();
        // Page 3 is empty; the page counter still moves to 3, the spinner stops and nothing is
        // appended.
        Backend.waitUntil(() -> list.page == 3 && !list.refreshLayout.isLoading());
        assertEquals(13, list.matchList.size());
    }

    @Test
    public void failedLoadMoreStopsTheSpinnerAndTheRetryLoadsTheSamePage() {
        addThreeOlderMatches();
        RecordListActivity list = open("");
        assertEquals(MeRoutes.RECORD_PAGE, list.matchList.size());

        // Every records request fails with HTTP 500 until clearFailures.
        server.failStatus("GET api/me/match/records", 500);
        list.refreshLayout.autoLoadMore();
        // The last request must have asked for page 2, and the spinner must have stopped despite
        // the failure.
        Backend.waitUntil(() -> "2".equals(server.lastCall("GET api/me/match/records").param("page"))
                && !list.refreshLayout.isLoading());
        server.clearFailures();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, list.refreshLayout.getState());

        // The retry must load page 2 again, so the failure must not have advanced the page
        // counter.
        list.refreshLayout.autoLoadMore();
        Backend.waitUntil(() -> list.matchList.size() == 13);
        assertEquals(codes("2", m -> true), shown(list));
    }

    @Test
    public void hotTypeChipKeepsOnlyThoseMatchesAndASecondTapClearsIt() {
        RecordListActivity list = open("");
        // The kill-5 chip sets hotType to "kill5" and reloads. Tapping it again clears the filter
        // to "".
        click(list.layoutKill5);
        List<String> kill5 = codes("2", m -> mine(m, "kill_5") > 0);
        Backend.waitUntil(() -> kill5.equals(shown(list)));
        assertEquals("kill5", list.hotType);

        click(list.layoutKill5);
        Backend.waitUntil(() -> codes("2", m -> true).equals(shown(list)));
        assertEquals("", list.hotType);
    }

    @Test
    public void openedWithAHotTypeShowsOnlyThoseMatches() {
        // Opening with hotType "1v4" keeps only matches with end_1v4 above 0.
        RecordListActivity list = open("1v4");
        assertEquals(codes("2", m -> mine(m, "end_1v4") > 0), shown(list));
    }

    @Test
    public void modeAndSeasonPickersFilterTheList() {
        RecordListActivity list = open("");
        click(list.matchModelLayout);
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        layOut(modes);
        // Position 3 of the mode picker is the ladder mode, match_type "1", shown as 天梯匹配.
        modes.findViewHolderForAdapterPosition(3).itemView.performClick();
        List<String> ladder = codes("2", m -> Json.same(m, "match_type", "1"));
        Backend.waitUntil(() -> ladder.equals(shown(list)));
        assertEquals("天梯匹配", list.matchModelText.getText().toString());

        click(list.seasonLayout);
        Dialog seasons = ShadowDialog.getLatestDialog();
        RecyclerView rows = seasons.findViewById(R.id.rv);
        layOut(rows);
        // Season row 1 is 2023S1. The ladder mode chosen before stays applied, so both filters
        // combine.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        List<String> firstLadder = codes("1", m -> Json.same(m, "match_type", "1"));
        Backend.waitUntil(() -> firstLadder.equals(shown(list)));
        assertEquals("2023S1", list.seasonText.getText().toString());
    }

    @Test
    public void noMatchesShowTheEmptyState() {
        RecordListActivity list = open("");
        click(list.matchModelLayout);
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        layOut(modes);
        // no priority-solo match with a 1v5 this season
        modes.findViewHolderForAdapterPosition(2).itemView.performClick();
        // the mode's own list answers before the chip asks again
        List<String> solo = codes("2", m -> Json.same(m, "match_type", "8"));
        Backend.waitUntil(() -> "优先单排".equals(list.matchModelText.getText().toString()) && solo.equals(shown(list)));
        // The 1v5 chip is added on top of the mode filter.
        click(list.layout1v5);
        // Confirms from the seed that the combination is truly empty, so the empty state is the
        // right outcome.
        assertTrue(codes("2", m -> Json.same(m, "match_type", "8") && mine(m, "end_1v5") > 0).isEmpty());
        Backend.waitUntil(() -> list.matchList.isEmpty());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
    }

    @Test
    public void serverFailureShowsItsMessageAndKeepsTheList() {
        RecordListActivity list = open("");
        int shown = list.matchList.size();
        // The chip's reload is refused with a message. The list already shown must stay as it was
        // while the message is toasted.
        server.fail("GET api/me/match/records", 1, "记录服务维护中");
        click(list.layoutKill4);
        Backend.waitUntil(() -> "记录服务维护中".equals(LoginTests.toast()));
        assertEquals(shown, list.matchList.size());
    }
}
