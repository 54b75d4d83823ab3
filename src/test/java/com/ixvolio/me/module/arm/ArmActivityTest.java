/*
 * Robolectric tests for the weapon and hit-location screen, opened through the router with the
 * same four extras the stats screen passes: player domain, match type, year and season. Each test
 * logs in the seed player, opens the screen through the arms helper and waits for the stub
 * server's answer. Together they check the head and chest hit figures, the weapon list and each
 * row's per-match numbers, choosing another season, and the empty and error states. The last test
 * shows the weapons request is only sent once the season request has succeeded.
 */
package com.ixvolio.me.module.arm;

import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.pick;
import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.layOut;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.adapter.ArmsAdapter;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class ArmActivityTest {

    /**
     * Fetched per test; used to refuse endpoints before the screen opens.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LoginTests.logIn("13800000001", "test1234");
    }

    /** As the stats screen opens it: the player, the mode and the season shown there. */
    private static ArmActivity arms(String domain, String matchType, String year, String season) {
        // MeBScreens.open launches the built route and returns the started activity of the given
        // class.
        return open(Router.build("/me/arm/detail").withString("domain", domain).withString("matchType", matchType)
                .withString("year", year).withString("season", season), ArmActivity.class);
    }

    @Test
    public void showsWhereTheHitsLandedAndTheWeaponsOfThatSeasonAndMode() {
        ArmActivity arm = arms("1", "9", "2023", "2");

        Backend.waitUntil(() -> arm.dataLayout.getVisibility() == View.VISIBLE);
        assertEquals("2023S2", arm.seasonText.getText().toString());
        // 120 of the 525 hits in priority matches of 2023 S2 went to the head.
        assertEquals("命中头部数：120", arm.headerNumText.getText().toString());
        // 120 / 525 = 22.86 %, shown as 23 %, so the rate is rounded to the nearest whole percent
        // rather than truncated.
        assertEquals("占比：23%", arm.headerRateText.getText().toString());
        assertEquals(23, arm.headerPercent.getPercent());
        assertEquals(40, arm.chestPercent.getPercent());
        // Five weapons came back for this season and mode, with ak47 first.
        assertEquals(5, arm.adapter.getItemCount());
        assertEquals("ak47", arm.adapter.weapons.get(0).getWeapon_name());
        assertEquals(View.VISIBLE, arm.listDataLayout.getVisibility());
    }

    @Test
    public void eachWeaponRowShowsItsOwnHeadshotRateAndDamagePerMatch() {
        ArmActivity arm = arms("1", "9", "2023", "2");
        Backend.waitUntil(() -> arm.adapter.getItemCount() > 0);
        // Lays out the list so its view holders exist for the lookups below.
        layOut(arm.recyclerView);

        // ak47 over the six matches: 20 headshots of 60 kills, 7507 damage; awp: 1 of 11, 1716
        ArmsAdapter.ViewHolder ak47 = (ArmsAdapter.ViewHolder) arm.recyclerView.findViewHolderForAdapterPosition(0);
        // Headshot rate 20 / 60 = 33.3 % gives "33%"; damage per match 7507 / 6 = 1251.2 gives
        // "1251".
        assertEquals("33%", ak47.headerRateView.getText().toString());
        assertEquals("1251", ak47.perDamageView.getText().toString());
        // Adapter position 2 is awp: 1 / 11 = 9.1 % gives "9%", and 1716 / 6 = 286 exactly.
        ArmsAdapter.ViewHolder awp = (ArmsAdapter.ViewHolder) arm.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("awp", awp.armsNameView.getText().toString());
        assertEquals("9%", awp.headerRateView.getText().toString());
        assertEquals("286", awp.perDamageView.getText().toString());
    }

    @Test
    public void anotherSeasonFromThePickerLoadsItsHits() {
        ArmActivity arm = arms("1", "9", "2023", "2");
        Backend.waitUntil(() -> arm.dataLayout.getVisibility() == View.VISIBLE);

        click(arm.seasonLayout);
        // The click opens the season picker and pick(1) chooses its second entry, 2023 S1, which
        // sets the season field to "1" and reloads the hit figures.
        pick(1);

        Backend.waitUntil(() -> "命中头部数：60".equals(arm.headerNumText.getText().toString()));
        assertEquals("2023S1", arm.seasonText.getText().toString());
        assertEquals("1", arm.season);
        assertEquals("占比：25%", arm.headerRateText.getText().toString());
    }

    @Test
    public void aPlayerWithoutMatchesSeesTheEmptyState() {
        // Domain 61 has no matches, so the empty view replaces the data block.
        ArmActivity arm = arms("61", "9", "2023", "2");

        Backend.waitUntil(() -> arm.errorUi.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, arm.dataLayout.getVisibility());
    }

    @Test
    public void aRefusedWeaponsRequestShowsTheErrorView() {
        // The weapons endpoint is refused with code 1, which shows the network error view instead
        // of the data.
        server.fail("GET api/me/arms", 1, "busy");
        ArmActivity arm = arms("1", "9", "2023", "2");

        Backend.waitUntil(() -> arm.errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, arm.dataLayout.getVisibility());
    }

    @Test
    public void aRefusedSeasonRequestToastsAndAsksNoWeapons() {
        // The season info request is refused; the screen toasts the server's message and keeps the
        // loading view.
        server.fail("GET api/me/match/info", 1, "player unknown");
        // The weapons call count is taken before opening, so equal counts afterwards prove the
        // screen never asked for weapons.
        long asked = LoginTests.calls(server, "GET api/me/arms");
        ArmActivity arm = arms("1", "9", "2023", "2");

        Backend.waitUntil(() -> "player unknown".equals(LoginTests.toast()));
        assertEquals(asked, LoginTests.calls(server, "GET api/me/arms"));
        assertEquals(View.VISIBLE, arm.errorUi.ivLoading.getVisibility());
    }
}
