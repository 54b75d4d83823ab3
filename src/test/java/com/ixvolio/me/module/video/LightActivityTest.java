/*
 * Exercises the highlight hub against the shared back end from Backend.server(). Each test logs in
 * (or stays logged out), opens LightActivity through the router, and waits in tab until a
 * RecentlyFragment shows both its build count and its matches. It then compares the codes the tab
 * shows, in order, with matchesWithRounds, which computes them from the server's state. Server
 * state is always read while holding state().lock.
 */
package com.ixvolio.me.module.video;

import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.dialog.CreateLightSuccessDialog;
import com.ixvolio.commonlibrary.view.dialog.CreateStepFirstDialog;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.adapter.VideoDetailAdapter;
import com.ixvolio.me.bean.MyLightMatchBean;
import com.ixvolio.me.module.recordDetail.RecordDetailActivity;
import com.ixvolio.me.module.recordDetail.tab.matchDetail.MatchDetailFragment;
import com.ixvolio.me.module.video.tab.RecentlyFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stub.server.Json;
import stub.server.MeRoutes;
import stub.server.StubServer;

/** The highlight hub (/me/light): recent matches with highlight rounds, the year list, builds left. */
@RunWith(AppTestRunner.class)
public class LightActivityTest {

    /**
     * Replaced in setUp before every test; matchesWithRounds, buildTimes and the seeding in
     * loadMore all read or change its state under its lock.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /**
     * The router call only records a start intent. nextStarted takes that intent so Robolectric
     * builds the activity with the same extras, including domain "1", the seed player the expected
     * lists are filtered by. The navigation must happen before the build.
     */
    private static LightActivity open() {
        Router.build("/me/light").withString("domain", "1").navigation();
        return Robolectric.buildActivity(LightActivity.class, LoginTests.nextStarted()).setup().get();
    }

    private RecentlyFragment tab(LightActivity light, int index) {
        // The cast expects a RecentlyFragment at every index used here: 0 is the recent tab and 1
        // is the year tab.
        RecentlyFragment tab = (RecentlyFragment) light.fragments.get(index);
        // The count (the layout's "0" until then) and the matches come in separate answers.
        Backend.waitUntil(() -> tab.matchNumText != null && String.valueOf(buildTimes()).contentEquals(tab.matchNumText.getText())
                && !tab.matches.isEmpty());
        return tab;
    }

    /** The codes of the matches holding the seed player's highlight rounds that pass the test, newest first. */
    private List<String> matchesWithRounds(Predicate<JsonObject> round, Predicate<JsonObject> match) {
        // A LinkedHashSet keeps the order of MeRoutes.matchesOf while adding a match only once,
        // even when several of its rounds pass.
        Set<String> codes = new LinkedHashSet<>();
        // The lock is held across both loops, so the matches and highlights cannot change between
        // them.
        synchronized (server.state().lock) {
            for (JsonObject m : MeRoutes.matchesOf(server.state(), "1")) {
                // The seed player's highlights are filtered again for each match. A match is kept
                // only when one of its own rounds passes round and the match itself passes match.
                for (JsonObject h : server.state().filter(MeRoutes.HIGHLIGHTS, h -> Json.same(h, "domain", "1"))) {
                    if (Json.same(h, "match_code", Json.str(m, "match_code")) && round.test(h) && match.test(m)) {
                        codes.add(Json.str(m, "match_code"));
                    }
                }
            }
        }
        return new ArrayList<>(codes);
    }

    private static boolean recent(JsonObject m) {
        // endTime is in seconds, so the cut-off is RECENT_DAYS days of 86400 s before now. For
        // example, 15 days gives now − 1,296,000 s. A match ending exactly at the cut-off still
        // counts, because the test is >=.
        return MeRoutes.endTime(m) >= System.currentTimeMillis() / 1000 - MeRoutes.RECENT_DAYS * 86400L;
    }

    /**
     * Keeps the adapter's order, so an equality check against an expected list also checks the
     * ordering.
     */
    private static List<String> shown(RecentlyFragment tab) {
        List<String> codes = new ArrayList<>();
        for (MyLightMatchBean m : tab.matches) {
            codes.add(m.getMatch_code());
        }
        return codes;
    }

    private int buildTimes() {
        // Reads "times" from the seed player's BUILD_TIMES record, with 0 when the field is
        // absent, and narrows it to an int.
        synchronized (server.state().lock) {
            return (int) Json.num(server.state().find(MeRoutes.BUILD_TIMES, "domain", "1"), "times", 0);
        }
    }

    @Test
    public void recentTabListsTheLast15DaysMatchesWithHighlightsAndTheBuildsLeft() {
        LoginTests.logIn("13800000001", "test1234");
        RecentlyFragment recent = tab(open(), 0);
        // With a filter that accepts every round, this is each recent match holding any highlight
        // of the seed player.
        assertEquals(matchesWithRounds(h -> true, LightActivityTest::recent), shown(recent));
        assertEquals(String.valueOf(buildTimes()), recent.matchNumText.getText().toString());
        // Only the year tab shows the year picker.
        assertEquals(View.GONE, recent.yearLayout.getVisibility());
    }

    @Test
    public void typeFilterKeepsTheMatchesWithThatKindOfRound() {
        LoginTests.logIn("13800000001", "test1234");
        RecentlyFragment recent = tab(open(), 0);
        // The type picker opens as a dialog. Its list is laid out by hand so that view holders
        // exist for findViewHolderForAdapterPosition.
        click(recent.lightLayout);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        layOut(types);
        // The loop keeps the last index whose name is "4K". If no type has that name, fourKills
        // stays -1 and no holder is found.
        int fourKills = -1;
        for (int i = 0; i < recent.lightTypes.size(); i++) {
            fourKills = "4K".equals(recent.lightTypes.get(i).getName()) ? i : fourKills;
        }
        types.findViewHolderForAdapterPosition(fourKills).itemView.performClick();

        // Expected: recent matches with at least one round of type 4K.
        List<String> expected = matchesWithRounds(h -> Json.same(h, "type", "4K"), LightActivityTest::recent);
        Backend.waitUntil(() -> expected.equals(shown(recent)));
        // The label shown for the chosen type must be this exact literal.
        assertEquals("4杀", recent.lightTypeText.getText().toString());
    }

    @Test
    public void secondTabListsTheCurrentYearsMatches() {
        LoginTests.logIn("13800000001", "test1234");
        // Index 1 is the year tab.
        RecentlyFragment year = tab(open(), 1);
        assertEquals(View.VISIBLE, year.yearLayout.getVisibility());
        // the current year comes in its own answer
        Backend.waitUntil(() -> "2023".contentEquals(year.yearText.getText()));
        // Only the "year" field decides the expected list here; recency plays no part.
        List<String> expected = matchesWithRounds(h -> true, m -> Json.same(m, "year", "2023"));
        Backend.waitUntil(() -> expected.equals(shown(year)));
    }

    @Test
    public void buildingAHighlightFromAListedMatchLowersTheCountAfterRefresh() {
        LoginTests.logIn("13800000001", "test1234");
        RecentlyFragment recent = tab(open(), 0);
        // The count at opening. After building one highlight and refreshing, the tab must show one
        // less.
        String before = recent.matchNumText.getText().toString();
        layOut(recent.recyclerView);
        // Tapping the first row starts RecordDetailActivity. peek waits for that intent without
        // consuming it, and nextStarted then takes it to build the detail screen.
        recent.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitUntil(() -> LoginTests.opens(peek(), RecordDetailActivity.class));
        Intent detailIntent = LoginTests.nextStarted();
        assertEquals(recent.matches.get(0).getMatch_code(), detailIntent.getStringExtra("matchCode"));

        // The detail activity is built from the intent the tap produced. Its match detail fragment
        // loads the match's videos, which the next line waits for.
        MatchDetailFragment match = Robolectric.buildActivity(RecordDetailActivity.class, detailIntent).setup().get().matchDetailFragment;
        Backend.waitUntil(() -> match.videoAdapter != null && match.videoAdapter.getItemCount() > 0);
        layOut(match.videoRecycler);
        // The loop keeps the last row whose status is "0", the round tapped to be built.
        int notBuilt = -1;
        for (int i = 0; i < match.videoAdapter.getItemCount(); i++) {
            notBuilt = "0".equals(match.videoAdapter.videoList.get(i).getStatus()) ? i : notBuilt;
        }
        ((VideoDetailAdapter.ViewHolder) match.videoRecycler.findViewHolderForAdapterPosition(notBuilt)).beforeGenerateText.performClick();
        // The build passes through two dialogs: first the confirmation, then the success dialog.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreateStepFirstDialog);
        ((CreateStepFirstDialog) ShadowDialog.getLatestDialog()).tvAffirm.performClick();
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreateLightSuccessDialog);

        // The hub's count changes only after the refresh icon reloads it. For example, a before
        // value of "5" waits for "4".
        click(recent.refreshIcon);
        Backend.waitUntil(() -> String.valueOf(Integer.parseInt(before) - 1).equals(recent.matchNumText.getText().toString()));
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so LoginTests.nextStarted can still take
     * it afterwards.
     */
    private static Intent peek() {
        return org.robolectric.Shadows.shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity();
    }

    @Test
    public void loggedOutShowsTheLoginPrompt() {
        // No login. errorUi may still be null until the tab's load answers, hence the null check
        // while waiting for the login prompt.
        LightActivity light = open();
        RecentlyFragment recent = (RecentlyFragment) light.fragments.get(0);
        Backend.waitUntil(() -> recent.errorUi != null && recent.errorUi.llLogin.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recent.recyclerView.getVisibility());
        assertTrue(recent.matches.isEmpty());
    }

    @Test
    public void loadMoreAddsTheNextRoundsAndKeepsTheEarlierOnes() {
        LoginTests.logIn("13800000001", "test1234");
        // eight more rounds in a recent match: more than one page of rounds
        synchronized (server.state().lock) {
            // Adds highlights 901 to 908 for match m2009, rounds 1 to 8, all of type 4K for the
            // seed player.
            for (int i = 1; i <= 8; i++) {
                server.state().add(MeRoutes.HIGHLIGHTS, Json.obj("highlight_id", "90" + i, "domain", "1", "match_code", "m2009",
                        "round", String.valueOf(i), "type", "4K", "weapon", "ak47", "status", "0"));
            }
        }
        RecentlyFragment recent = tab(open(), 0);
        // Rounds are summed over all matches. The first page holds exactly LIGHT_PAGE rounds, so
        // paging counts rounds rather than matches.
        int rounds = recent.matches.stream().mapToInt(m -> m.getList().size()).sum();
        assertEquals(MeRoutes.LIGHT_PAGE, rounds);

        // autoLoadMore asks for page 2. The wait ends once page is 2 and more rounds than one page
        // are held.
        recent.refreshLayout.autoLoadMore();
        Backend.waitUntil(() -> recent.page == 2 && recent.matches.stream().mapToInt(m -> m.getList().size()).sum() > MeRoutes.LIGHT_PAGE);
        // After the second page the match list equals the full expected list. Rounds from a match
        // already shown join that match instead of adding it again.
        assertEquals(matchesWithRounds(h -> true, LightActivityTest::recent), shown(recent));
        // Each shown match holds exactly as many rounds as the server has for it, so no round is
        // lost or repeated across pages. The match code is the assertion message.
        for (MyLightMatchBean m : recent.matches) {
            synchronized (server.state().lock) {
                assertEquals(m.getMatch_code(), server.state().filter(MeRoutes.HIGHLIGHTS,
                        h -> Json.same(h, "domain", "1") && Json.same(h, "match_code", m.getMatch_code())).size(), m.getList().size());
            }
        }
    }
}
