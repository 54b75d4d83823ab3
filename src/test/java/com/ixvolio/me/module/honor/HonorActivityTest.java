/*
 * Tests the honours screen, which shows a player's counts of multi-kills, clutches, first kills
 * and AWP kills for one season, along with the player's badges. honor() opens it the way the stats
 * screen does, for a player, mode "9", a year and a season, and waits until the match info has
 * loaded. icon() reads which drawable resource an image was set from, so the tests can tell the
 * earned icons from the unearned ones. The tests cover other seasons, a player with no matches,
 * sharing and a refused request.
 */
package com.ixvolio.me.module.honor;

import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.pick;
import static com.ixvolio.me.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.R;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class HonorActivityTest {

    /**
     * The stub backend; each test uses it for its data, and the refused-request test makes it
     * fail.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LoginTests.logIn("13800000001", "test1234");
    }

    /** As the stats screen opens it: the player, the mode and the season shown there. */
    private static HonorActivity honor(String domain, String year, String season) {
        HonorActivity honor = open(Router.build("/me/honor/detail").withString("domain", domain).withString("matchType", "9")
                .withString("year", year).withString("season", season), HonorActivity.class);
        // userMatchInfo is set only when the server answers, so the assertions after this point
        // see loaded values.
        Backend.waitUntil(() -> honor.userMatchInfo != null);
        return honor;
    }

    private static int icon(ImageView view) {
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which tells the true and false icon variants apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheMultiKillsClutchesAndFirstKillsOfTheSeason() {
        HonorActivity honor = honor("1", "2023", "2");

        assertEquals("2023S2", honor.tvMatchSeason.getText().toString());
        assertEquals(View.VISIBLE, honor.scrollView.getVisibility());
        assertEquals("42次", honor.tvKillOne.getText().toString());
        assertEquals("5次", honor.tvKillFive.getText().toString());
        // A count of 5 shows the "true" variant of the five-kill icon.
        assertEquals(R.drawable.me_icon_kill_five_true, icon(honor.ivKillFive));
        assertEquals("2次", honor.tvVFive.getText().toString());
        assertEquals("10次", honor.tvFirstKill.getText().toString());
        assertEquals("11次", honor.tvAwpKill.getText().toString());
    }

    @Test
    public void theMedalRowShowsThePlayersBadges() {
        HonorActivity honor = honor("1", "2023", "2");

        // data/me.json: user 1 holds two badges
        assertEquals(View.VISIBLE, honor.llHonor.getVisibility());
        assertEquals(2, honor.medalAdapter.getItemCount());
        // Badges keep their server order; the first is the five-kill badge.
        assertEquals("五杀达人", honor.medalAdapter.badges.get(0).getName());
    }

    @Test
    public void anotherSeasonFromThePickerShowsItsCounts() {
        HonorActivity honor = honor("1", "2023", "2");

        click(honor.llSeason);
        // Entry 1 of the season picker is 2023 S1. Its counts come from a new request, so the test
        // waits for a value that only that season has.
        pick(1);

        Backend.waitUntil(() -> "12次".equals(honor.tvKillTwo.getText().toString()));
        assertEquals("2023S1", honor.tvMatchSeason.getText().toString());
        assertEquals("0次", honor.tvKillOne.getText().toString());
        // A count of 0 shows the "false" icon variant.
        assertEquals(R.drawable.me_icon_kill_one_false, icon(honor.ivKillOne));
        assertEquals("12次", honor.tvFirstKill.getText().toString());
    }

    @Test
    public void aPlayerWithoutMatchesHasEveryHonourAtZero() {
        // Player 61 has no matches, so every count is 0 and every icon uses its "false" variant.
        HonorActivity honor = honor("61", "2023", "2");

        assertEquals("0次", honor.tvKillFive.getText().toString());
        assertEquals(R.drawable.me_icon_awp_kill_false, icon(honor.ivAwpKill));
        assertEquals("0次", honor.tvFirstKill.getText().toString());
        // No badges held: the medal row stays hidden.
        assertEquals(View.GONE, honor.llHonor.getVisibility());
    }

    @Test
    public void shareOpensTheShareSheetOnceStorageIsAllowed() {
        // Storage permissions are granted before opening, so the share tap goes straight to the
        // share sheet and no permission request is shown.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HonorActivity honor = honor("1", "2023", "2");

        click(honor.ivShare);

        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share sheet is recognised by the title view from the common library's layout.
        assertTrue(share.findViewById(com.ixvolio.commonlibrary.R.id.tv_title) != null);
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() {
        server.fail("GET api/me/match/info", 1, "战绩暂不可用");
        // The screen is opened directly rather than through honor(), because honor() would wait
        // forever for match info that never arrives.
        open(Router.build("/me/honor/detail").withString("domain", "1").withString("matchType", "9")
                .withString("year", "2023").withString("season", "2"), HonorActivity.class);

        Backend.waitUntil(() -> "战绩暂不可用".equals(LoginTests.toast()));
    }
}
