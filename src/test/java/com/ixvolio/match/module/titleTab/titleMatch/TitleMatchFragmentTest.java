/*
 * Tests the events page of the match tab, fragment 1, against the stub server. Each test switches
 * the tab to that page, waits for data or a settled error view, and compares the event names in
 * list order, skipping date rows. The tests cover loading from today, pulling for later and ended
 * events, the status and team filters with reset, opening an event, retry after failure and the
 * empty state. Requests are checked through the server's record of the last call to the event-list
 * route.
 */
package com.ixvolio.match.module.titleTab.titleMatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.match.MatchTab;
import com.ixvolio.match.R;
import com.ixvolio.match.Screens;
import com.ixvolio.match.adapter.TitleMatchAdapter;
import com.ixvolio.match.bean.MatchBean;
import com.ixvolio.match.module.match.MatchFragment;
import com.ixvolio.match.module.matchDetail.MatchDetailActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.MatchRoutes;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class TitleMatchFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** The events page of the match tab, once its first answer is shown. */
    private static View events() {
        MatchFragment tab = MatchTab.open();
        // Selecting page 1 makes the events fragment load before its view is read.
        tab.viewPager.setCurrentItem(1);
        View page = tab.fragments.get(1).getView();
        MyErrorUI error = page.findViewById(R.id.error_ui);
        // As on the schedule page, the error view counts only once its loading indicator is
        // hidden.
        Backend.waitUntil(() -> page.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE
                || error.getVisibility() == View.VISIBLE && error.ivLoading.getVisibility() != View.VISIBLE);
        return page;
    }

    /** The event rows' names, in list order (date rows left out). */
    private static List<String> events(View page) {
        List<String> names = new ArrayList<>();
        TitleMatchAdapter adapter = (TitleMatchAdapter) MatchTab.list(page).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MatchBean row = adapter.beans.get(i);
            // Rows with item type "2" are events; other rows are date rows and are skipped.
            if ("2".equals(row.getItem_type())) {
                names.add(row.getEvent_name());
            }
        }
        return names;
    }

    private static void waitForEvents(View page, List<String> expected) {
        Backend.waitUntil(() -> expected.equals(events(page)));
    }

    /** Picks entries of a filter popup's list by position, then its confirm button if it has one. */
    private static void pick(PopupWindow popup, int... positions) {
        RecyclerView list = popup.getContentView().findViewById(R.id.rv);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        for (int position : positions) {
            View row = Screens.row(list, position);
            View name = row.findViewById(R.id.tv_name);
            (name != null && name.hasOnClickListeners() ? name : row).performClick();
        }
        View affirm = popup.getContentView().findViewById(R.id.btn_affirm);
        // Popups without a confirm button are left as they are after the taps.
        if (affirm != null) {
            affirm.performClick();
        }
    }

    @Test
    public void showsTheEventsFromTodayUnderTheirDates() {
        View page = events();
        // Two events from today on.
        assertEquals(Arrays.asList("Spring Masters", "Pro League"), events(page));
        List<String> rows = Screens.rows(MatchTab.list(page));
        assertEquals(rows.toString(), true, rows.containsAll(Arrays.asList("Spring Masters", "Berlin", "$1,000,000")));
    }

    @Test
    public void pullUpAddsLaterEventsAndPullDownPutsEndedOnesInFront() {
        View page = events();
        MatchTab.pullUp(page);
        // Pull-up appends two later events; the following pull-down puts the ended Autumn Open in
        // front.
        waitForEvents(page, Arrays.asList("Spring Masters", "Pro League", "Online Cup", "Winter Clash"));
        MatchTab.pullDown(page);
        waitForEvents(page, Arrays.asList("Autumn Open", "Spring Masters", "Pro League", "Online Cup", "Winter Clash"));
    }

    @Test
    public void statusAndTeamFiltersNarrowTheListAndResetClearsBoth() {
        View page = events();
        pick(MatchTab.openFilter(page, R.id.rl_match), 0);   // 线上 (online)
        waitForEvents(page, Arrays.asList("Pro League", "Online Cup"));
        // The first status entry is sent as status=1.
        assertEquals("1", server.lastCall("GET api/match/event/list").param("status"));

        pick(MatchTab.openFilter(page, R.id.rl_combat), 2);  // Titan
        waitForEvents(page, Arrays.asList("Online Cup", "Winter Clash"));
        // This page sends the team filter by name, unlike the schedule page, which sends an id.
        // The status filter stays in force, so only Online Cup and Winter Clash match both.
        assertEquals("Titan", server.lastCall("GET api/match/event/list").param("team_filter"));

        page.findViewById(R.id.fb).performClick();
        MatchTab.advance(600);
        waitForEvents(page, Arrays.asList("Spring Masters", "Pro League"));
        // Reset sends status 5 and brings back the two events from the first load.
        assertEquals("5", server.lastCall("GET api/match/event/list").param("status"));
    }

    @Test
    public void eventRowOpensTheEvent() {
        View page = events();
        // Row 1 is the first event row; row 0 is its date row.
        Screens.row(MatchTab.list(page), 1).performClick();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", next.getStringExtra("alias"));
    }

    @Test
    public void serverFailureShowsTheErrorAndRetryLoads() {
        server.fail("GET api/match/event/list", 1, "closed");
        View page = events();
        MyErrorUI error = page.findViewById(R.id.error_ui);
        assertEquals(View.VISIBLE, error.llNetError.getVisibility());

        server.clearFailures();
        error.tvRefresh.performClick();
        waitForEvents(page, Arrays.asList("Spring Masters", "Pro League"));
    }

    @Test
    public void noEventsShowsTheEmptyView() {
        synchronized (server.state().lock) {
            server.state().put(MatchRoutes.EVENTS, new JsonArray());
        }
        View page = events();
        MyErrorUI error = page.findViewById(R.id.error_ui);
        Backend.waitUntil(() -> error.llEmpty.getVisibility() == View.VISIBLE);
        // With no events, the page's last request asked with cursor=before.
        assertEquals("before", server.lastCall("GET api/match/event/list").param("cursor"));
    }
}
