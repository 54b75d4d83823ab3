/*
 * Checks one match of the seed player on the record detail screen against the stub server's stored
 * data. Each test logs in as domain 1 and routes to the screen with a domain and a match code. It
 * then builds the activity from the intent the router started and waits for the tab it inspects.
 * Expected values are computed from deep copies of the server state, read under the state lock.
 * The tests cover scores and teams, text contrast, row expansion, highlight building and its
 * remaining build count, the comparison tab, sharing and an unknown match.
 */
package com.ixvolio.me.module.recordDetail;

import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.contrast;
import static com.ixvolio.me.MeTab.layOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.MySimpleViewpagerAdapter;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.dialog.CreateLightSuccessDialog;
import com.ixvolio.commonlibrary.view.dialog.CreateStepFirstDialog;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.MeTab;
import com.ixvolio.me.adapter.ContrastContentAdapter;
import com.ixvolio.me.adapter.PlayerOfMatchDetailAdapter;
import com.ixvolio.me.adapter.VideoDetailAdapter;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.me.module.recordDetail.tab.dataContrast.DataContrastFragment;
import com.ixvolio.me.module.recordDetail.tab.dataContrast.fragments.ContrastFragment;
import com.ixvolio.me.module.recordDetail.tab.matchDetail.MatchDetailFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Json;
import stub.server.MeRoutes;
import stub.server.StubServer;

/** One match of the seed player (/me/record/detail): the match tab, the comparison tab, highlight building. */
@RunWith(AppTestRunner.class)
public class RecordDetailActivityTest {

    /**
     * Gives direct access to the stub's seeded tables, so tests can read or change them under
     * `state().lock`.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LoginTests.logIn("13800000001", "test1234");
    }

    /**
     * Defaults the viewer to domain 1, the player logged in by setUp.
     */
    private static RecordDetailActivity open(String matchCode) {
        return open("1", matchCode);
    }

    private static RecordDetailActivity open(String domain, String matchCode) {
        // navigation() only records the start intent. nextStarted() returns it, so the activity
        // gets exactly the extras the router put, and setup() drives it through create, start and
        // resume.
        Router.build("/me/record/detail").withString("domain", domain).withString("matchCode", matchCode).navigation();
        return Robolectric.buildActivity(RecordDetailActivity.class, LoginTests.nextStarted()).setup().get();
    }

    private static MatchDetailFragment matchTab(RecordDetailActivity detail) {
        MatchDetailFragment match = detail.matchDetailFragment;
        // Both the match body and the highlight strip load asynchronously. The fragment counts as
        // ready only when the scroll view is shown and at least one highlight is listed.
        Backend.waitUntil(() -> match.contentScrollView != null && match.contentScrollView.getVisibility() == View.VISIBLE
                && match.videoAdapter.getItemCount() > 0);
        return match;
    }

    private JsonObject match(String code) {
        // The stub serves requests on other threads, so reads hold the lock. The deep copy lets
        // the test use the object after the lock is released without seeing later changes.
        synchronized (server.state().lock) {
            return server.state().find(MeRoutes.MATCHES, "match_code", code).deepCopy();
        }
    }

    private int buildTimes() {
        synchronized (server.state().lock) {
            // Reads domain 1's remaining highlight builds, treating a missing count as 0.
            return (int) Json.num(server.state().find(MeRoutes.BUILD_TIMES, "domain", "1"), "times", 0);
        }
    }

    /**
     * The status is compared as a string: "0" for not built and "1" once a build has started.
     */
    private String highlightStatus(String id) {
        synchronized (server.state().lock) {
            return Json.str(server.state().find(MeRoutes.HIGHLIGHTS, "highlight_id", id), "status");
        }
    }

    private static VideoDetailAdapter.ViewHolder row(MatchDetailFragment match, String highlightId) {
        // Only laid-out positions have view holders, so the recycler is laid out before it is
        // searched.
        layOut(match.videoRecycler);
        for (int i = 0; i < match.videoAdapter.getItemCount(); i++) {
            if (highlightId.equals(match.videoAdapter.videoList.get(i).getHighlight_id())) {
                return (VideoDetailAdapter.ViewHolder) match.videoRecycler.findViewHolderForAdapterPosition(i);
            }
        }
        // A missing highlight fails the test here, rather than returning null and failing later on
        // a click.
        throw new AssertionError("no highlight " + highlightId);
    }

    @Test
    public void matchTabShowsTheResultHalvesAndBothTeams() {
        MatchDetailFragment match = matchTab(open("m2001"));
        JsonObject m = match("m2001");
        // Each team's total is the sum of its two halves. The player's group_id decides which
        // total is "mine", and the label is 胜, 负 or 平 for a win, a loss or a draw.
        long g1 = Json.num(m, "group1_fh_score", 0) + Json.num(m, "group1_sh_score", 0);
        long g2 = Json.num(m, "group2_fh_score", 0) + Json.num(m, "group2_sh_score", 0);
        String group = Json.str(MeRoutes.playerIn(m, "1"), "group_id");
        long mine = "1".equals(group) ? g1 : g2;
        long theirs = "1".equals(group) ? g2 : g1;
        assertEquals(mine > theirs ? "胜" : mine < theirs ? "负" : "平", match.resultText.getText().toString());
        assertEquals(String.valueOf(g1), match.firstAllScoreText.getText().toString());
        assertEquals(String.valueOf(g2), match.secondAllScoreText.getText().toString());
        assertEquals(Json.str(m, "group1_fh_score"), match.firstUpScoreText.getText().toString());
        // m2001 is expected to have no overtime, so the overtime block stays hidden.
        assertEquals(View.GONE, match.overtimeLayout.getVisibility());
        int team1 = 0;
        // Counts the team-1 players; everyone else must appear in the second team's list.
        for (JsonElement p : m.getAsJsonArray("players")) {
            team1 += Json.same(p.getAsJsonObject(), "group_id", "1") ? 1 : 0;
        }
        assertEquals(team1, match.firstPlayerAdapter.getItemCount());
        assertEquals(m.getAsJsonArray("players").size() - team1, match.secondPlayerAdapter.getItemCount());
        assertTrue(match.timeText.getText().toString().startsWith("[优先匹配]"));
    }

    @Test
    public void aPlayerWhoDidNotPlayTheMatchStillSeesBothTeams() {
        JsonObject m = match("m2001");
        // Rookie (domain 43) is not among m2001's players, so the detail comes without user_base
        assertNull(MeRoutes.playerIn(m, "43"));
        MatchDetailFragment match = open("43", "m2001").matchDetailFragment;
        // This test does not use matchTab, which also waits for the highlight strip; it waits only
        // for the body and the second team.
        Backend.waitUntil(() -> match.contentScrollView != null && match.secondPlayerAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, match.contentScrollView.getVisibility());
        assertEquals(View.GONE, match.errorView.getVisibility());
        // A non-participant still sees every player, split between the two team lists.
        assertEquals(m.getAsJsonArray("players").size(),
                match.firstPlayerAdapter.getItemCount() + match.secondPlayerAdapter.getItemCount());
    }

    @Test
    public void scoresAndPlayerRowsAreReadableOnThePage() {
        MatchDetailFragment match = matchTab(open("m2001"));
        layOut(match.firstTeamRecycler);
        PlayerOfMatchDetailAdapter.ViewHolder row =
                (PlayerOfMatchDetailAdapter.ViewHolder) match.firstTeamRecycler.findViewHolderForAdapterPosition(0);
        for (TextView text : new TextView[]{row.nameText, row.kadText, row.rwsText, match.firstAllScoreText,
                match.secondAllScoreText, match.firstUpScoreText, match.secondUpScoreText,
                match.firstDownScoreText, match.secondDownScoreText}) {
            // 4.5 is the WCAG AA contrast ratio for normal-size text, and it is applied to each
            // score and to the player row's text.
            assertTrue(text.getText() + " stands out", contrast(text) >= 4.5);
        }
    }

    @Test
    public void anOpenedPlayerRowShowsHisKillCounts() {
        MatchDetailFragment match = matchTab(open("m2001"));
        layOut(match.firstTeamRecycler);
        PlayerOfMatchDetailAdapter.ViewHolder row =
                (PlayerOfMatchDetailAdapter.ViewHolder) match.firstTeamRecycler.findViewHolderForAdapterPosition(0);
        assertTrue(row.recyclerView.getAdapter().getItemCount() > 0);
        // The looper idles one second so that any expand animation settles; the click then only
        // happens if the row is still collapsed, whichever state it starts in.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        if (!row.expandLayout.isExpand()) {
            row.clickLayout.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        layOut(match.firstTeamRecycler);
        View count = row.recyclerView.getChildAt(0);
        assertTrue(count.getHeight() > 0);
        // The first kill-count row's bottom, offset by the list's top inside the row, must fit
        // within the expanded layout, so that it is not cut off.
        assertTrue(row.recyclerView.getTop() + count.getBottom() <= row.expandLayout.getHeight());
    }

    @Test
    public void tappingAPlayerOpensHisProfile() {
        MatchDetailFragment match = matchTab(open("m2001"));
        layOut(match.secondTeamRecycler);
        PlayerOfMatchDetailAdapter.ViewHolder row =
                (PlayerOfMatchDetailAdapter.ViewHolder) match.secondTeamRecycler.findViewHolderForAdapterPosition(0);
        row.headerLayout.performClick();
        Intent profile = LoginTests.nextStarted();
        assertTrue(LoginTests.opens(profile, UserInfoDetailActivity.class));
        // The profile opened must be that of the first second-team player, taken from the
        // adapter's own data.
        assertEquals(match.secondPlayerAdapter.matches.get(0).getUser_info().getDomain(), profile.getStringExtra("domain"));
    }

    @Test
    public void creatingAHighlightUsesOneRemainingBuild() {
        MatchDetailFragment match = matchTab(open("m2001"));
        // The count is taken before the click because the confirm dialog must show the builds
        // remaining before this one.
        int before = buildTimes();
        // highlight 102 of m2001 is not built yet
        assertEquals("0", highlightStatus("102"));
        row(match, "102").beforeGenerateText.performClick();
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreateStepFirstDialog);
        CreateStepFirstDialog confirm = (CreateStepFirstDialog) ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(before), confirm.tvNum.getText().toString());

        confirm.tvAffirm.performClick();
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreateLightSuccessDialog);
        // Confirming spends exactly one build on the server and marks highlight 102 as being
        // built.
        assertEquals(before - 1, buildTimes());
        assertEquals("1", highlightStatus("102"));
        // the strip reloads and shows the round as being built
        Backend.waitUntil(() -> match.videoAdapter.videoList.stream()
                .anyMatch(h -> "102".equals(h.getHighlight_id()) && "1".equals(h.getStatus())));
    }

    @Test
    public void noBuildLeftSaysSo() {
        synchronized (server.state().lock) {
            // The build count is set to 0 before the screen opens, so the first tap already sees
            // none left.
            server.state().find(MeRoutes.BUILD_TIMES, "domain", "1").addProperty("times", 0);
        }
        MatchDetailFragment match = matchTab(open("m2001"));
        row(match, "102").beforeGenerateText.performClick();
        // The toast says no builds are left, and the highlight must stay unbuilt.
        Backend.waitUntil(() -> "暂无生成次数".equals(LoginTests.toast()));
        assertEquals("0", highlightStatus("102"));
    }

    @Test
    public void comparisonTabShowsTeammatesAndOnePagePerTag() {
        RecordDetailActivity detail = open("m2001");
        // Page 1 of the outer pager holds the comparison fragment.
        detail.viewPager.setCurrentItem(1);
        DataContrastFragment contrast = detail.dataContrastFragment;
        Backend.waitUntil(() -> contrast.llData != null && contrast.llData.getVisibility() == View.VISIBLE);
        JsonObject m = match("m2001");
        String group = Json.str(MeRoutes.playerIn(m, "1"), "group_id");
        JsonObject assist = null;
        JsonObject enemy = null;
        // Skips the seed player, then keeps the teammate with the most assists and the opponent
        // with the most kills. Because the comparison is a strict greater-than, ties keep the
        // first player seen.
        for (JsonElement e : m.getAsJsonArray("players")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.same(p, "domain", "1")) {
                continue;
            }
            if (Json.same(p, "group_id", group)) {
                assist = assist == null || Json.num(p, "assist", 0) > Json.num(assist, "assist", 0) ? p : assist;
            } else {
                enemy = enemy == null || Json.num(p, "kill", 0) > Json.num(enemy, "kill", 0) ? p : enemy;
            }
        }
        assertEquals(Json.str(assist, "assist"), contrast.tvFriendlyAssist.getText().toString());
        assertEquals(Json.str(enemy, "kill"), contrast.tvHateKill.getText().toString());
        // The tag strip and the tag pager must have the same count, one page per tag.
        assertEquals(contrast.titleAdapter.getItemCount(), contrast.viewpager.getAdapter().getCount());
        assertTrue(contrast.titleAdapter.getItemCount() > 0);
    }

    @Test
    public void comparisonBarsShowEachPlayersShareOfTheBest() {
        RecordDetailActivity detail = open("m2001");
        detail.viewPager.setCurrentItem(1);
        DataContrastFragment contrast = detail.dataContrastFragment;
        Backend.waitUntil(() -> contrast.llData != null && contrast.llData.getVisibility() == View.VISIBLE);
        // Page 0 of the tag pager is the damage comparison; its adapter is set asynchronously.
        ContrastFragment damage = (ContrastFragment) ((MySimpleViewpagerAdapter) contrast.viewpager.getAdapter()).getItem(0);
        Backend.waitUntil(() -> damage.contentAdapter != null);
        layOut(damage.contentRecycler);
        ContrastContentAdapter.ViewHolder top = (ContrastContentAdapter.ViewHolder) damage.contentRecycler.findViewHolderForAdapterPosition(0);
        // m2001's most damage: 3088 (team 2's best); team 1's best did 2767, 89.6% of it
        assertEquals("89%", top.rateFirst.getText().toString());
        // Shares are truncated, not rounded: 2767 / 3088 = 0.896 shows as 89%. The best player
        // shows 100%.
        assertEquals("100%", top.rateSecond.getText().toString());
        // The bar's pair holds the remainder and the share, 11 + 89 = 100.
        assertArrayEquals(new float[]{11, 89}, top.percentFirst.mNumArray, 0);
    }

    @Test
    public void shareAsksForStorageAndOffersTheShareSheet() {
        // Granting storage access first lets the share tap open the sheet directly, with no
        // permission prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecordDetailActivity detail = open("m2001");
        matchTab(detail);
        click(detail.shareImage);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The sheet is recognised by a view id from the common library's share layout.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wb) != null);
    }

    @Test
    public void unknownMatchShowsTheServersMessageAndTheErrorView() {
        // "nope" matches no seeded match, and the server answers with the message 比赛不存在, which the
        // screen must toast.
        RecordDetailActivity detail = open("nope");
        MatchDetailFragment match = detail.matchDetailFragment;
        Backend.waitUntil(() -> "比赛不存在".equals(LoginTests.toast()));
        assertEquals(View.GONE, match.contentScrollView.getVisibility());
        assertEquals(View.VISIBLE, match.errorView.getVisibility());
    }
}
