/*
 * Tests the schedule page of the match tab against the stub server. Each test opens the tab
 * through MatchTab, waits for data or a settled error view, and then compares the ids of the match
 * rows in list order. The tests cover loading from today, pulling for earlier and later days, the
 * team and date filters with reset, live scores published through the live feed, row navigation,
 * retry after a failed call and the empty state. Requests are checked through the server's record
 * of the last call to the course-list route. Two tests call Live.allow to open the feed, and
 * Live.close runs after every test.
 */
package com.ixvolio.match.module.titleTab.titleCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.view.dateview.MonthDateView;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.match.Live;
import com.ixvolio.match.MatchTab;
import com.ixvolio.match.R;
import com.ixvolio.match.Screens;
import com.ixvolio.match.adapter.NewTypeCourseAdapter;
import com.ixvolio.match.bean.SessionListBean;
import com.ixvolio.match.module.courseDetail.CourseDetailActivity;
import com.ixvolio.match.module.match.MatchFragment;
import com.ixvolio.match.module.matchDetail.MatchDetailActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;

import io.reactivex.plugins.RxJavaPlugins;

import stub.server.MatchRoutes;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class TitleCourseFragmentTest {

    /**
     * Stub backend, fetched again before every test; it records calls and holds the state the
     * tests edit.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including those that never called Live.allow.
        Live.close();
    }

    /** The schedule page of the match tab, once its first answer is shown. */
    private static View schedule() {
        // MatchTab.open hosts the match tab; its fragment 0 is the schedule page.
        MatchFragment tab = MatchTab.open();
        View page = tab.fragments.get(0).getView();
        // && binds tighter than ||, so the loading check applies only to the error branch. The
        // error view also holds the loading indicator, so it counts as a result only once
        // ivLoading is hidden.
        Backend.waitUntil(() -> page.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE
                || page.findViewById(R.id.error_ui).getVisibility() == View.VISIBLE
                && ((com.ixvolio.commonlibrary.view.errorUi.MyErrorUI) page.findViewById(R.id.error_ui)).ivLoading.getVisibility() != View.VISIBLE);
        return page;
    }

    /** The match rows' ids, in list order (day and event rows left out). */
    private static List<String> matches(View page) {
        List<String> ids = new ArrayList<>();
        NewTypeCourseAdapter adapter = (NewTypeCourseAdapter) MatchTab.list(page).getAdapter();
        // A null session list reads as empty, so this helper can be polled before the first
        // answer.
        for (SessionListBean row : adapter.getSessionList() == null ? new ArrayList<SessionListBean>() : adapter.getSessionList()) {
            // Match rows have no item type, while day and event rows carry one; that is how those
            // rows are left out.
            if (row.getItem_type() == null) {
                ids.add(row.getSession_id());
            }
        }
        return ids;
    }

    private static void waitForMatches(View page, List<String> expected) {
        // Polls until the ids equal the expected list exactly and in order, so a partly refreshed
        // list keeps the wait going.
        Backend.waitUntil(() -> expected.equals(matches(page)));
    }

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheServersDaysFromTodayWithEventsAndMatches() {
        View page = schedule();
        // Five matches from today on, in the server's order.
        assertEquals(Arrays.asList("s107", "s108", "s109", "s201", "s110"), matches(page));
        List<String> rows = Screens.rows(MatchTab.list(page));
        // A day row, the event row, then its matches: the live one shows its maps score.
        assertEquals("Spring Masters", rows.get(2));
        // Position 0 is the day row and 1 the match count or label, so the event name sits at 2.
        // The live match's texts must fall within the next seven entries; the full row list is the
        // failure message.
        assertTrue(rows.toString(), rows.subList(3, 10).containsAll(Arrays.asList("Blaze", "Viper", "进行中", "1", "0")));
    }

    @Test
    public void pullDownPutsEarlierDaysInFrontAndPullUpAddsLaterDays() {
        View page = schedule();
        MatchTab.pullDown(page);
        // Seven earlier matches come before the original five, making twelve.
        waitForMatches(page, Arrays.asList("s101", "s102", "s103", "s104", "s401", "s105", "s106",
                "s107", "s108", "s109", "s201", "s110"));

        MatchTab.pullUp(page);
        // Pull-up appends four later matches: 12 + 4 = 16, at positions 12 to 15.
        Backend.waitUntil(() -> matches(page).size() == 16);
        assertEquals(Arrays.asList("s202", "s111", "s402", "s203"), matches(page).subList(12, 16));
    }

    @Test
    public void teamFilterKeepsThatTeamsMatchesAndResetBringsAllBack() {
        View page = schedule();
        PopupWindow teams = MatchTab.openFilter(page, R.id.rl_combat);
        RecyclerView grid = teams.getContentView().findViewById(R.id.rv);
        // The team grid is filled from the server, so all eight teams must be present before
        // position 7 is tapped.
        Backend.waitUntil(() -> grid.getAdapter().getItemCount() == 8);
        Screens.row(grid, 7).performClick();   // Ember
        // The choice is applied only when the popup's confirm button is pressed.
        teams.getContentView().findViewById(R.id.btn_affirm).performClick();

        waitForMatches(page, Arrays.asList("s402", "s403", "s501"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_team_first).getVisibility());
        // The filter is sent as the team's id, t8, not its name.
        assertTrue(server.lastCall("GET api/match/course/list").param("filter").equals("t8"));

        // fb resets the filters.
        page.findViewById(R.id.fb).performClick();
        // The clock is moved on 600 ms before the wait begins.
        MatchTab.advance(600);
        waitForMatches(page, Arrays.asList("s107", "s108", "s109", "s201", "s110"));
        // After reset, the filter parameter is sent empty rather than left out.
        assertEquals("", server.lastCall("GET api/match/course/list").param("filter"));
    }

    @Test
    public void datePickerStartsTheListOnThatDay() {
        View page = schedule();
        PopupWindow dates = MatchTab.openFilter(page, R.id.rl_date);
        MonthDateView month = dates.getContentView().findViewById(R.id.month);
        // Four days ahead can cross into the next month, so the loop taps the right arrow until
        // the calendar's month number matches.
        LocalDate day = LocalDate.now().plusDays(4);
        while (month.getmBrowMonth() != day.getMonthValue()) {
            dates.getContentView().findViewById(R.id.iv_right).performClick();
        }
        month.selectDay(day.getDayOfMonth());

        // The list now starts on the picked day, and picking closes the popup.
        waitForMatches(page, Arrays.asList("s402", "s203", "s403"));
        assertTrue(!dates.isShowing());

        // A pull keeps asking from the picked day.
        String picked = server.lastCall("GET api/match/course/list").param("sep_time");
        MatchTab.pullDown(page);
        // The earlier-days request is recognised by direction=before.
        Backend.waitUntil(() -> "before".equals(server.lastCall("GET api/match/course/list").param("direction")));
        // The pull keeps the picked day's sep_time as its anchor instead of going back to today.
        assertEquals(picked, server.lastCall("GET api/match/course/list").param("sep_time"));
    }

    @Test
    public void liveRowTakesTheScoreTheBrokerPublishes() {
        // The main screen connects to the live-score feed itself (HospotFragment) once allowed.
        Live.allow();
        View page = schedule();
        RecyclerView list = MatchTab.list(page);
        // The presenter service reports the live-feed connection state.
        PresenterService presenterService = (PresenterService) Router.navigation("/presenter/service");
        Backend.waitUntil(presenterService::mqttIsConnected);
        // The mqttSwitch preference holds 1 once the feed is allowed.
        assertEquals(1, SPUtils.getInstance().getInt("mqttSwitch"));
        // Blaze wins the second map of the live match s107 (third row): 2 : 0 in maps.
        Backend.waitUntil(() -> {
            View row = Screens.row(list, 2);
            if ("2".equals(((TextView) row.findViewById(R.id.tv_score_first)).getText().toString())) {
                return true;
            }
            Live.score(server, "s107", "map=1&team1=16&team2=9&finished=true");
            return false;
        });
        // Blaze's side shows 2 and the opponent's side stays at 0.
        assertEquals("0", ((TextView) Screens.row(list, 2).findViewById(R.id.tv_score_second)).getText().toString());
    }

    @Test
    public void notStartedRowGoingLiveBeforeAnyMapIsPlayedShowsItsScore() {
        // An event handler that throws (the home screen's list takes the same feed) ends in RxJava's error handler.
        List<Throwable> crashes = new ArrayList<>();
        // Errors from event handlers go to this list instead of RxJava's default handler, so the
        // test can assert that none occurred.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Live.allow();
            View page = schedule();
            RecyclerView list = MatchTab.list(page);
            PresenterService presenterService = (PresenterService) Router.navigation("/presenter/service");
            Backend.waitUntil(presenterService::mqttIsConnected);
            // s108 (fourth row) has not started: "-" until it goes live, at 0 : 0 with no map in its live data.
            assertEquals("-", ((TextView) Screens.row(list, 3).findViewById(R.id.tv_score_first)).getText().toString());
            Backend.waitUntil(() -> {
                View row = Screens.row(list, 3);
                if ("0".equals(((TextView) row.findViewById(R.id.tv_score_first)).getText().toString())) {
                    return true;
                }
                // Only team1=0 is published, with no map fields, so the row must still switch from
                // "-" to a score.
                Live.score(server, "s108", "team1=0");
                return false;
            });
            assertEquals("0", ((TextView) Screens.row(list, 3).findViewById(R.id.tv_score_second)).getText().toString());
            // Pending main-looper work runs first, so any late handler error is collected before
            // the list is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restores the default handler so the collector does not reach later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void rowsOpenTheMatchAndTheEvent() {
        View page = schedule();
        RecyclerView list = MatchTab.list(page);
        // Row 2 is the live match s107; row 1, tapped below, is its event row.
        Screens.row(list, 2).performClick();
        Intent match = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("s107", match.getStringExtra("alias"));

        Screens.row(list, 1).performClick();
        Intent event = nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), event.getComponent().getClassName());
        // Event rows open the event screen with the event id under the same "alias" extra.
        assertEquals("e1", event.getStringExtra("alias"));
    }

    @Test
    public void serverFailureShowsTheErrorAndRetryLoads() {
        // The course-list route fails before the page opens, so the first load ends on the error
        // view.
        server.fail("GET api/match/course/list", 1, "closed");
        View page = schedule();
        com.ixvolio.commonlibrary.view.errorUi.MyErrorUI error = page.findViewById(R.id.error_ui);
        assertEquals(View.VISIBLE, error.llNetError.getVisibility());

        server.clearFailures();
        error.tvRefresh.performClick();
        // After failures are cleared, the retry must produce the normal five matches.
        waitForMatches(page, Arrays.asList("s107", "s108", "s109", "s201", "s110"));
    }

    @Test
    public void noMatchesShowsTheEmptyView() {
        // The sessions are replaced with an empty array while holding the state lock.
        synchronized (server.state().lock) {
            server.state().put(MatchRoutes.SESSIONS, new JsonArray());
        }
        View page = schedule();
        com.ixvolio.commonlibrary.view.errorUi.MyErrorUI error = page.findViewById(R.id.error_ui);
        Backend.waitUntil(() -> error.llEmpty.getVisibility() == View.VISIBLE);
        // Nothing from today on, so the page asked for earlier days before giving up.
        assertEquals("before", server.lastCall("GET api/match/course/list").param("direction"));
    }
}
