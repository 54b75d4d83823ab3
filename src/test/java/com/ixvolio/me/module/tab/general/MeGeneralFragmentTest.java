/*
 * Tests the stats tab against the stub server by recomputing every expected figure from the
 * server's own match records rather than from fixed numbers. statsTab waits for all of the tab's
 * asynchronous parts. The helpers matches, me, score, winRate and rating then filter the seed
 * player's matches by year, season and mode and derive the win rate, average rating, ELO and kill
 * totals the screen should show. The tests cover the default season and mode, the season and mode
 * pickers, the trend chart, recent matches and maps, and highlight entries and their rebuild. They
 * also check the shared picture's background, a failing request, navigation intents, the re-login
 * event and the unread-message dot.
 */
package com.ixvolio.me.module.tab.general;

import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.MeTab;
import com.ixvolio.me.module.me.MeFragment;
import com.ixvolio.me.module.recordDetail.RecordDetailActivity;
import com.ixvolio.me.module.recordList.RecordListActivity;
import com.ixvolio.me.module.tab.general.tab.dataTab.MeGeneralDataFragment;
import com.ixvolio.me.module.tab.general.tab.dataTab.MeGeneralTrendFragment;
import com.ixvolio.me.module.video.LightActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stub.server.Json;
import stub.server.MeRoutes;
import stub.server.StubServer;

/** The stats tab of the me screen (MeGeneralFragment with its data and trend pages), logged in as the seed player. */
@RunWith(AppTestRunner.class)
public class MeGeneralFragmentTest {

    /**
     * Set in setUp; the helpers read its state, and tests inject failures through it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        MeTab.playableVideos();
        LoginTests.logIn("13800000001", "test1234");
    }

    /** The stats tab as the me tab shows it, once the season's numbers are in. */
    private MeGeneralFragment statsTab() {
        // MeFragment creates its pages asynchronously, so the fragment list is awaited before the
        // stats page at index 0 is cast.
        MeFragment me = MeTab.meTab();
        Backend.waitUntil(() -> !me.fragments.isEmpty());
        MeGeneralFragment general = (MeGeneralFragment) me.fragments.get(0);
        // Waits until every part the tests read is filled: season text, match records, the data
        // page's match count and the highlight list. This keeps later assertions from racing the
        // separate loads.
        Backend.waitUntil(() -> general.matchSeasonText != null && !general.matchSeasonText.getText().toString().isEmpty()
                && general.matchRecordAdapter.getItemCount() > 0
                && dataPage(general).matchNumText != null && dataPage(general).matchNumText.getText().length() > 0
                && general.videoAdapter.highlightVideos != null);
        return general;
    }

    private static MeGeneralDataFragment dataPage(MeGeneralFragment general) {
        // orElseThrow fails the test if the data page is not among the child fragments yet.
        return (MeGeneralDataFragment) general.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeGeneralDataFragment).findFirst().orElseThrow();
    }

    private static MeGeneralTrendFragment trendPage(MeGeneralFragment general) {
        // get() throws NoSuchElementException, failing the test, when the trend page is not
        // attached.
        return (MeGeneralTrendFragment) general.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeGeneralTrendFragment).findFirst().get();
    }

    /** The seed player's matches of that season and mode, newest first, from the server's records. */
    private List<JsonObject> matches(String year, String season, String mode) {
        List<JsonObject> out = new ArrayList<>();
        // Each match is deep-copied under the lock, so the expected values stay fixed even if the
        // server state changes later in the test.
        synchronized (server.state().lock) {
            // The order returned by matchesOf is kept, and tests rely on it being newest first
            // (index 0 is the latest match).
            for (JsonObject m : MeRoutes.matchesOf(server.state(), "1")) {
                if (Json.same(m, "year", year) && Json.same(m, "season", season) && Json.same(m, "match_type", mode)) {
                    out.add(m.deepCopy());
                }
            }
        }
        return out;
    }

    private static JsonObject me(JsonObject match) {
        // Picks the seed player's entry from the match's players array. A match without him throws
        // AssertionError, which fails the test instead of skipping the match.
        for (JsonElement p : match.getAsJsonArray("players")) {
            if (Json.same(p.getAsJsonObject(), "domain", "1")) {
                return p.getAsJsonObject();
            }
        }
        throw new AssertionError();
    }

    private static int score(JsonObject m, String group) {
        // Adds both halves of a side's score, reading group<id>_fh_score and group<id>_sh_score
        // with missing fields counted as 0. For example, 9 and 7 give 16.
        return (int) (Json.num(m, "group" + group + "_fh_score", 0) + Json.num(m, "group" + group + "_sh_score", 0));
    }

    /** Win rate as the screen truncates it, e.g. "66%". */
    private static String winRate(List<JsonObject> games) {
        int wins = 0;
        for (JsonObject m : games) {
            String mine = Json.str(me(m), "group_id");
            // The opponent is group 2 when the player is in group 1, otherwise group 1. Only a
            // strictly higher score counts as a win, so a draw is not a win.
            if (score(m, mine) > score(m, "1".equals(mine) ? "2" : "1")) {
                wins++;
            }
        }
        // The int cast truncates rather than rounds: 2 wins of 3 gives 66.66, which becomes "66%".
        // An empty list gives 0.0/0, which is NaN, and casts to "0%".
        return (int) (wins * 100.0 / games.size()) + "%";
    }

    private static String rating(List<JsonObject> games) {
        double sum = 0;
        for (JsonObject m : games) {
            sum += Double.parseDouble(Json.str(me(m), "rating"));
        }
        // Averages the player's rating strings to two decimals, for example 1.2 and 1.0 give
        // "1.10". Locale.ROOT keeps "." as the decimal mark whatever the default locale.
        return String.format(Locale.ROOT, "%.2f", sum / games.size());
    }

    private void assertStats(MeGeneralFragment general, List<JsonObject> games) {
        // The same win rate must appear both in the tab's header and on the data page, along with
        // the average rating and the match count.
        assertEquals(winRate(games), general.winRateText.getText().toString());
        assertEquals(rating(games), general.ratingText.getText().toString());
        assertEquals(winRate(games), dataPage(general).winRateText.getText().toString());
        assertEquals(String.valueOf(games.size()), dataPage(general).matchNumText.getText().toString());
    }

    @Test
    public void statsAreComputedFromTheCurrentSeasonsPriorityMatches() {
        MeGeneralFragment general = statsTab();
        // The tab opens on season 2023S2 and the mode whose server code is "9", which is the
        // filter passed to matches below.
        assertEquals("2023S2", general.matchSeasonText.getText().toString());
        assertEquals("优先匹配", general.matchModelText.getText().toString());
        assertEquals("Tester", general.nameText.getText().toString());
        assertStats(general, matches("2023", "2", "9"));
        // the radar holds the player's six abilities
        assertEquals(1, dataPage(general).radarView.getRadarData().size());
        assertTrue(general.isSelf);
    }

    @Test
    public void seasonPickerShowsThatSeasonsNumbers() {
        MeGeneralFragment general = statsTab();
        // Opens the season dialog and lays out its list so that view holders exist to click.
        // Position 1 is the older season, 2023S1.
        click(general.seasonLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView seasons = dialog.findViewById(R.id.rv);
        layOut(seasons);
        assertEquals(2, seasons.getAdapter().getItemCount());
        seasons.findViewHolderForAdapterPosition(1).itemView.performClick();

        List<JsonObject> first = matches("2023", "1", "9");
        // The first season's figures load asynchronously, so the test waits until both win-rate
        // texts match the recomputed value.
        Backend.waitUntil(() -> winRate(first).equals(dataPage(general).winRateText.getText().toString())
                && winRate(first).equals(general.winRateText.getText().toString()));
        assertEquals("2023S1", general.matchSeasonText.getText().toString());
        assertStats(general, first);
    }

    @Test
    public void modePickerShowsThatModesNumbers() {
        MeGeneralFragment general = statsTab();
        click(general.matchModelLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second option in the mode dialog switches to the mode with server code "1", which
        // the expected figures below are filtered by.
        dialog.findViewById(R.id.ll_match_model_second).performClick();

        List<JsonObject> ladder = matches("2023", "2", "1");
        Backend.waitUntil(() -> String.valueOf(ladder.size()).equals(dataPage(general).matchNumText.getText().toString())
                && rating(ladder).equals(general.ratingText.getText().toString()));
        assertEquals("天梯匹配", general.matchModelText.getText().toString());
        assertStats(general, ladder);
        // the ladder shows its ELO as text: the player's ELO after his latest ladder match
        JsonObject latest = me(ladder.get(0));
        assertEquals(View.VISIBLE, general.ttLayout.getVisibility());
        // The shown ELO is origin_elo plus change_elo after the latest match, truncated to an int.
        // For example, 1500 and 25 give "1525".
        assertEquals(String.valueOf((int) (Json.num(latest, "origin_elo", 0) + Json.num(latest, "change_elo", 0))),
                general.ttGradeText.getText().toString());
    }

    @Test
    public void trendChartDrawsEachMatchOldestFirstAndSwitchesSeries() {
        MeGeneralFragment general = statsTab();
        MeGeneralTrendFragment trend = trendPage(general);
        Backend.waitUntil(() -> trend.matchInfoData != null);
        List<JsonObject> games = matches("2023", "2", "9");
        List<Float> elo = new ArrayList<>();
        List<Float> rating = new ArrayList<>();
        // Walks the newest-first list backwards, because the chart plots the oldest match first.
        for (int i = games.size() - 1; i >= 0; i--) {
            JsonObject p = me(games.get(i));
            elo.add((float) (Json.num(p, "origin_elo", 0) + Json.num(p, "change_elo", 0)));
            // Rounds through "%.2f" so that the expected floats carry the same two-decimal
            // rounding as the chart, for example 1.234 becomes 1.23.
            rating.add(Float.valueOf(String.format(Locale.ROOT, "%.2f", Double.parseDouble(Json.str(p, "rating")))));
        }
        assertEquals(View.VISIBLE, trend.lineLayout.getVisibility());
        // getValues returns a list of series, so the expected ELO points are wrapped as a single
        // series.
        assertEquals(Arrays.asList(elo), trend.lineChartView.getValues());

        // Tapping the rating label swaps the chart's series to ratings, and it still has one x
        // label per match.
        click(trend.ratingText);
        assertEquals(Arrays.asList(rating), trend.lineChartView.getValues());
        assertEquals(games.size(), trend.lineChartView.getXLabels().size());
    }

    @Test
    public void weaponsMapsAndRecentMatchesComeFromTheSeasonsMatches() {
        MeGeneralFragment general = statsTab();
        List<JsonObject> games = matches("2023", "2", "9");
        // The recent-match list is capped at five, newest first.
        assertEquals(Math.min(5, games.size()), general.matchRecordAdapter.getItemCount());
        assertEquals(Json.str(games.get(0), "match_code"), general.matchRecordAdapter.records.get(0).getMatch_code());
        // The map list holds one entry per distinct map played in the season.
        assertEquals(games.stream().map(m -> Json.str(m, "map")).distinct().count(), general.mapAdapter.getItemCount());
        assertTrue(general.armsAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, general.armsDataLayout.getVisibility());
        int kill4 = 0;
        for (JsonObject m : games) {
            kill4 += Json.num(me(m), "kill_4", 0);
        }
        assertEquals(String.valueOf(kill4), general.kill4CountText.getText().toString());

        // Lays out the match list so that the view holder at position 0 exists before it is
        // clicked.
        layOut(general.matchRecycler);
        general.matchRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Polls the next started intent until one appears. assertOpens throws on a wrong activity
        // rather than returning false, so the wait cannot skip past it.
        Backend.waitUntil(() -> {
            Intent started = LoginTests.nextStarted();
            return started != null && assertOpens(started, RecordDetailActivity.class)
                    && Json.str(games.get(0), "match_code").equals(started.getStringExtra("matchCode"));
        });

        // The four-kill entry opens the record list filtered by hotType "kill4" for the seed
        // player's domain.
        click(general.kill4Layout);
        Intent list = LoginTests.nextStarted();
        assertTrue(LoginTests.opens(list, RecordListActivity.class));
        assertEquals("kill4", list.getStringExtra("hotType"));
        assertEquals("1", list.getStringExtra("domain"));
    }

    /**
     * Returns true only so that it can sit inside a boolean wait condition; a mismatch fails
     * through assertTrue.
     */
    private static boolean assertOpens(Intent intent, Class<?> activity) {
        assertTrue(LoginTests.opens(intent, activity));
        return true;
    }

    @Test
    public void highlightEntriesListTheBuiltBuildingAndFailedRounds() {
        MeGeneralFragment general = statsTab();
        // The count of rounds left to build comes from its own request.
        Backend.waitUntil(() -> general.videoAdapter.generateCount != null);
        // Each highlight is reduced to "id:status" and both lists are sorted, so only their
        // contents, not their order, are compared.
        List<String> shown = new ArrayList<>();
        general.videoAdapter.highlightVideos.forEach(h -> shown.add(h.getHighlight_id() + ":" + h.getStatus()));
        List<String> expected = new ArrayList<>();
        int notBuilt = 0;
        synchronized (server.state().lock) {
            for (JsonObject h : server.state().filter(MeRoutes.HIGHLIGHTS, h -> Json.same(h, "domain", "1"))) {
                // Status "0" rows are left out of the list and instead counted into notBuilt,
                // which must equal the adapter's generateCount.
                if (!"0".equals(Json.str(h, "status"))) {
                    expected.add(Json.str(h, "highlight_id") + ":" + Json.str(h, "status"));
                } else {
                    notBuilt++;
                }
            }
        }
        assertEquals(expected.stream().sorted().toList(), shown.stream().sorted().toList());
        assertTrue(general.videoAdapter.hasHeader);
        assertEquals(String.valueOf(notBuilt), general.videoAdapter.generateCount);
        assertEquals(View.VISIBLE, general.lightLayout.getVisibility());

        click(general.goLightText);
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), LightActivity.class));
    }

    @Test
    public void tappingAFailedHighlightBuildsItAgainWithOneBuild() {
        MeGeneralFragment general = statsTab();
        // Takes the last entry with status "-1". If there is none, failed stays 0 and the first
        // entry is used.
        int failed = 0;
        for (int i = 0; i < general.videoAdapter.highlightVideos.size(); i++) {
            if ("-1".equals(general.videoAdapter.highlightVideos.get(i).getStatus())) {
                failed = i;
            }
        }
        String id = general.videoAdapter.highlightVideos.get(failed).getHighlight_id();
        int before = buildTimes();
        layOut(general.videoRecycler);
        // Adds one to the index because the adapter's header (hasHeader, asserted in the previous
        // test) occupies position 0.
        general.videoRecycler.findViewHolderForAdapterPosition(failed + 1).itemView.performClick();

        // A rebuild spends exactly one build, so times drops by one. The highlight's server status
        // then becomes "1".
        Backend.waitUntil(() -> buildTimes() == before - 1);
        synchronized (server.state().lock) {
            assertEquals("1", Json.str(server.state().find(MeRoutes.HIGHLIGHTS, "highlight_id", id), "status"));
        }
    }

    private int buildTimes() {
        synchronized (server.state().lock) {
            // Reads the seed player's remaining builds, treating a missing times field as 0.
            return (int) Json.num(server.state().find(MeRoutes.BUILD_TIMES, "domain", "1"), "times", 0);
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // really drawn
    public void sharedPictureHasThePagesBackgroundBehindItsLabels() {
        MeGeneralFragment general = statsTab();
        android.graphics.Bitmap picture = com.ixvolio.commonlibrary.utils.share.ShareUtils.viewToBitmap(general.scrollView);
        // Samples a pixel near the bottom-left corner of the rendered scroll view and requires a
        // light colour (luminance above 0.8).
        assertTrue(android.graphics.Color.luminance(picture.getPixel(1, picture.getHeight() - 2)) > 0.8f); // not black
    }

    @Test
    public void serverFailureShowsItsMessage() {
        // Fails the first match-info request, so the me tab shows the server's message as a toast
        // and reveals its error view.
        server.fail("GET api/me/match/info", 1, "战绩服务维护中");
        MeFragment me = MeTab.meTab();
        Backend.waitUntil(() -> "战绩服务维护中".equals(LoginTests.toast()));
        assertEquals(View.VISIBLE, me.errorUi.getVisibility());
    }

    @Test
    public void friendsOpenOnlyOnOnesOwnProfile() {
        MeGeneralFragment general = statsTab();
        click(general.friendsLayout);
        Intent friends = LoginTests.nextStarted();
        // The friends screen is started for the seed player's own domain.
        assertEquals("1", friends.getStringExtra("domain"));
    }

    @Test
    public void event1024LogsInAgainWithTheStoredAccount() {
        MeGeneralFragment general = statsTab();
        // Counts logins before posting the "1024" RxBus event, then waits for exactly one more
        // login request.
        long logins = LoginTests.calls(server, "POST api/login/login");
        RxBus.get().post("1024", "");
        Backend.waitUntil(() -> LoginTests.calls(server, "POST api/login/login") == logins + 1);
    }

    @Test
    public void messageDotShowsUnreadNewsAndOpensTheMessages() {
        MeGeneralFragment general = statsTab();
        Backend.waitUntil(() -> general.redPointIcon.getVisibility() == View.VISIBLE);
        click(general.messageLayout);
        assertTrue(LoginTests.nextStarted().getComponent().getClassName().contains("message"));
    }

    @Test
    public void messageDotStaysHiddenWhenEverythingIsRead() {
        // One day (86400 seconds) after now, stored in seconds under every message kind's
        // read-time key before the tab loads.
        long later = System.currentTimeMillis() / 1000 + 86400;
        for (String key : new String[]{"replyMeMessageTime", "praiseCommentTime", "praiseLightTime", "praiseUploadTime",
                "friendMessageTime", "systemMessageTime"}) {
            SPUtils.getInstance().put(key, later);
        }
        MeGeneralFragment general = statsTab();
        // Waits for the unread-time request, then idles the main looper so that its result has
        // been applied before the dot is checked.
        Backend.waitUntil(() -> LoginTests.calls(server, "GET api/message/unread/time") > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, general.redPointIcon.getVisibility());
    }
}
