/*
 * Tests the map detail screen, which shows one player's numbers and matches on a map for a season,
 * against the stub server. map() opens it the way a map row of the stats screen does, with mode
 * "9" and season 2023 S2 fixed. The tests wait on visible text or list sizes, because the numbers
 * and the match list load by separate requests. They cover switching the map or season with the
 * pickers, the empty and error states, and opening a match.
 */
package com.ixvolio.me.module.map;

import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.pick;
import static com.ixvolio.me.MeBScreens.row;
import static com.ixvolio.me.MeBScreens.started;
import static com.ixvolio.me.MeTab.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.module.recordDetail.RecordDetailActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class MapActitivtyTest {

    /**
     * The stub backend; the refused-request test makes it fail.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LoginTests.logIn("13800000001", "test1234");
    }

    /** As a map row of the stats screen (MapAdapter) opens it. */
    private static MapActitivty map(String domain, String map) {
        return open(Router.build("/me/map/detail").withString("domain", domain).withString("map", map)
                .withString("matchModel", "9").withString("year", "2023").withString("season", "2"), MapActitivty.class);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsTheMapsNumbersAndItsMatchesOfTheSeason() {
        MapActitivty map = map("1", "de_dust2");

        // Both conditions are needed because the numbers area and the match list fill in
        // separately.
        Backend.waitUntil(() -> map.scrollView.getVisibility() == View.VISIBLE && map.matchRecords.size() == 2);
        assertEquals("2023S2", text(map.matchSeason));
        assertEquals("炙热沙城2 (2)", text(map.mapName));
        assertEquals("100%", text(map.winRate));
        assertEquals("50", text(map.kill));
        // Per-match kills are 50 kills over 2 matches, shown as 25.00.
        assertEquals("25.00", text(map.perKill));
        assertEquals("11", text(map.moreKill));
        assertEquals("10", text(map.endKill));
        assertEquals("32%", text(map.headerRate));
        assertEquals("118.80", text(map.adr));
        // Both de_dust2 matches were won, which gives the 100% win rate above.
        assertEquals("2胜", text(map.winNum));
        assertEquals("0负", text(map.failNum));
        assertEquals("m2001", map.matchRecords.get(0).getMatch_code());
        assertEquals(View.VISIBLE, map.listDataLayout.getVisibility());
    }

    @Test
    public void anotherMapFromThePickerShowsItsNumbersAndMatches() {
        MapActitivty map = map("1", "de_dust2");
        Backend.waitUntil(() -> map.matchRecords.size() == 2 && !map.maps.isEmpty());
        int mirage = 0;
        // The picker index depends on the order of map.maps from the server, so the index of
        // de_mirage is searched for instead of fixed.
        while (!"de_mirage".equals(map.maps.get(mirage).getMap())) {
            mirage++;
        }

        click(map.mapLayout);
        pick(mirage);

        // The single de_mirage match was lost, so the screen shows 1 loss, 0% and one match row
        // once the new map has loaded.
        Backend.waitUntil(() -> "1负".equals(text(map.failNum)) && map.matchRecords.size() == 1);
        assertEquals("de_mirage", map.map);
        assertEquals("荒漠迷城 (1)", text(map.mapName));
        assertEquals("0%", text(map.winRate));
    }

    @Test
    public void anotherSeasonFromThePickerReloadsTheMap() {
        MapActitivty map = map("1", "de_dust2");
        Backend.waitUntil(() -> map.matchRecords.size() == 2);

        click(map.seasonLayout);
        pick(1);

        // The map name must also differ from the S2 label, so the test does not pass on the old
        // season's data.
        Backend.waitUntil(() -> "2023S1".equals(text(map.matchSeason)) && !text(map.mapName).equals("炙热沙城2 (2)"));
        // Picker entry 1 sets the season field to "1".
        assertEquals("1", map.season);
        Backend.waitUntil(() -> map.matchRecords.size() == 1);
    }

    @Test
    public void aMapNotPlayedThatSeasonShowsNoMatches() {
        // Player 1 has no de_train match in 2023 S2, so only the match list shows its empty state.
        MapActitivty map = map("1", "de_train");

        Backend.waitUntil(() -> map.recordEmptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, map.listDataLayout.getVisibility());
        assertEquals(0, map.matchRecords.size());
    }

    @Test
    public void aPlayerWithoutMatchesSeesTheEmptyState() {
        // Player 61 has no matches at all, so the whole numbers area is replaced by the empty
        // state.
        MapActitivty map = map("61", "de_dust2");

        Backend.waitUntil(() -> map.errorUi.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, map.scrollView.getVisibility());
    }

    @Test
    public void aMatchRowOpensTheMatchDetail() {
        MapActitivty map = map("1", "de_dust2");
        Backend.waitUntil(() -> map.matchRecords.size() == 2);

        row(map.recyclerView, 1).performClick();

        Intent detail = started();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the second de_dust2 match, m2006, and its code and the player's domain go to
        // the detail screen.
        assertEquals("m2006", detail.getStringExtra("matchCode"));
        assertEquals("1", detail.getStringExtra("domain"));
    }

    @Test
    public void aRefusedMapRequestShowsTheErrorView() {
        server.fail("GET api/me/maps", 1, "busy");
        MapActitivty map = map("1", "de_dust2");

        // A failed maps request shows the network error view and hides the numbers area.
        Backend.waitUntil(() -> map.errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, map.scrollView.getVisibility());
    }
}
