/*
 * Drives the event detail screen under Robolectric against the stub server. Each test opens it the
 * way a list row does: it navigates the /match/detail route with an event id, builds the activity
 * from the intent the app recorded, and waits until either the data layout or the network-error
 * view is visible. Tabs are then reached by position in the activity's fragments list (0 schedule,
 * 1 stage, 2 data, 3 reports). Every tab and inner pager loads on its own after setup, so each
 * test waits on the relevant adapter before reading rows. Failures are injected per route on the
 * server.
 */
package com.ixvolio.match.module.matchDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.match.R;
import com.ixvolio.match.Screens;
import com.ixvolio.match.module.courseDetail.CourseDetailActivity;
import com.ixvolio.match.module.matchDetailTab.course.CourseTabFragment;
import com.ixvolio.match.module.matchDetailTab.data.DataTabFragment;
import com.ixvolio.match.module.matchDetailTab.report.ReportTabFragment;
import com.ixvolio.match.module.matchDetailTab.stage.StageTabFragment;
import com.ixvolio.match.module.groupTab.GroupTabFragment;
import com.ixvolio.match.module.PlayerTab.PlayerTabFragment;
import com.ixvolio.match.module.reportTab.MatchReportFragment;
import com.ixvolio.match.module.reportTab.VideoListFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class MatchDetailActivityTest {

    /**
     * Stub backend, fetched again before every test; used here to inject and clear route failures.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** Opens /match/detail with the event id as the app's rows do, and waits for its answer. */
    private MatchDetailActivity open(String eventId) {
        // The route only records a start intent, so the intent is taken from Robolectric and the
        // activity is built from it by hand; setup() takes it through create, start and resume.
        Router.build("/match/detail").withString("alias", eventId).navigation();
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MatchDetailActivity activity = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        // Either outcome ends the wait. Waiting for data alone would never finish in the failure
        // test, where only the error view appears.
        Backend.waitUntil(() -> activity.dataLayout.getVisibility() == View.VISIBLE
                || activity.errorUi.llNetError.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Pops the oldest intent Robolectric recorded as started, or null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Titles come from the pager's adapter, so their order is the page order. String.valueOf turns
     * a null title into the text "null" instead of throwing.
     */
    private static List<String> pageTitles(ViewPager pager) {
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(pager.getAdapter().getPageTitle(i));
        }
        return Arrays.asList(titles);
    }

    @Test
    public void showsTheEventHeaderAndItsFiveTabs() {
        MatchDetailActivity activity = open("e1");
        assertEquals("Spring Masters", activity.titleName.getText().toString());
        assertEquals("Berlin", activity.addressText.getText().toString());
        assertEquals("$1,000,000", activity.moneyText.getText().toString());
        // Only the " - " joining the two times is checked, not the times themselves.
        assertTrue(activity.timeText.getText().toString().contains(" - "));
        // All five titles are compared in order, so a reordered or missing page fails here.
        assertEquals(Arrays.asList("赛程", "阶段", "数据", "报道", "评论"), pageTitles(activity.viewPager));
    }

    @Test
    public void scheduleTabListsTheEventsMatchesByDayAndOpensOne() {
        MatchDetailActivity activity = open("e1");
        CourseTabFragment course = (CourseTabFragment) activity.fragments.get(0);
        // The schedule tab fetches its sessions after it is attached, so rows are read only once
        // its session list is non-empty.
        Backend.waitUntil(() -> !course.sessionList.isEmpty());
        // Screens.rows flattens the row texts. The first six belong to the first day's first
        // match: time, status, then each team with its score.
        List<String> rows = Screens.rows(course.recyclerView);
        // Day by day: the first day's first match is Nova 2 : 1 Blaze, finished.
        assertEquals(Arrays.asList("16:00", "已结束", "Nova", "2", "Blaze", "1"), rows.subList(0, 6));
        // The other two status labels only need to appear somewhere in the list.
        assertTrue(rows.containsAll(Arrays.asList("进行中", "未开始")));

        // Each day row holds its own nested list (R.id.rv) of matches, so the first match is the
        // first child of that inner list.
        RecyclerView firstDay = Screens.row(course.recyclerView, 0).findViewById(R.id.rv);
        firstDay.getChildAt(0).performClick();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The match screen receives the session id under the same "alias" extra the event screen
        // uses for the event id.
        assertEquals("s101", next.getStringExtra("alias"));
    }

    @Test
    public void stageTabShowsOneStandingsTabPerGroup() {
        MatchDetailActivity activity = open("e1");
        StageTabFragment stage = (StageTabFragment) activity.fragments.get(1);
        // A non-null adapter shows the stage data has arrived and the group pager has been built.
        Backend.waitUntil(() -> stage.viewPager.getAdapter() != null);
        assertEquals(Arrays.asList("A组", "B组"), pageTitles(stage.viewPager));
        assertEquals(View.VISIBLE, stage.recordOutLayout.getVisibility());
        // getItem(0) returns group A's fragment. Its standings load separately, hence the second
        // wait on its adapter.
        GroupTabFragment groupA = (GroupTabFragment) ((com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter) stage.viewPager.getAdapter()).getItem(0);
        Backend.waitUntil(() -> groupA.adapter != null);
        // NOV's standings row: its tag followed by five number columns.
        assertEquals(Arrays.asList("NOV", "2", "2", "0", "0", "6"), Screens.rows(groupA.recyclerView).subList(0, 6));
    }

    @Test
    public void dataTabRanksTeamsAndPlayers() {
        MatchDetailActivity activity = open("e1");
        DataTabFragment data = (DataTabFragment) activity.fragments.get(2);
        Backend.waitUntil(() -> data.viewPager.getAdapter() != null);
        // Two ranking pages; the first is the team ranking read below.
        assertEquals(Arrays.asList("战队", "选手"), pageTitles(data.viewPager));
        PlayerTabFragment teams = (PlayerTabFragment) ((com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter) data.viewPager.getAdapter()).getItem(0);
        // recyclerView is checked for null first, since the page fragment may not have created its
        // view yet.
        Backend.waitUntil(() -> teams.recyclerView != null && teams.recyclerView.getAdapter() != null);
        // Top team row: position 1, tag ORC, and its value.
        assertEquals(Arrays.asList("1", "ORC", "1.21"), Screens.rows(teams.recyclerView).subList(0, 3));
    }

    @Test
    public void reportsTabShowsReportsAndVideos() {
        MatchDetailActivity activity = open("e1");
        ReportTabFragment reports = (ReportTabFragment) activity.fragments.get(3);
        Backend.waitUntil(() -> reports.viewPager.getAdapter() != null);
        assertEquals(Arrays.asList("全部报道", "视频集锦"), pageTitles(reports.viewPager));
        // dataLayout must be visible, unlike the e2 case, where the empty layout shows.
        assertEquals(View.VISIBLE, reports.dataLayout.getVisibility());
        MatchReportFragment list = (MatchReportFragment) ((com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter) reports.viewPager.getAdapter()).getItem(0);
        Backend.waitUntil(() -> list.recyclerView != null && list.recyclerView.getAdapter() != null);
        assertTrue(Screens.rows(list.recyclerView).contains("Spring Masters: day one recap"));
        // A report opens its article, a video its video page.
        Screens.row(list.recyclerView, 0).performClick();
        // Report rows navigate by URI, not by component, so the path and its alias query identify
        // the article.
        assertTrue(nextStarted().getDataString().endsWith("/news/detail?alias=e1-report-1"));
        VideoListFragment videos = (VideoListFragment) ((com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter) reports.viewPager.getAdapter()).getItem(1);
        Backend.waitUntil(() -> videos.recyclerView != null && videos.recyclerView.getAdapter() != null);
        Screens.row(videos.recyclerView, 0).performClick();
        // The first video row opens the video page for its own alias.
        assertTrue(nextStarted().getDataString().endsWith("/video/detail?alias=e1-video-4"));
    }

    @Test
    public void serverFailureShowsTheErrorAndRetryLoads() {
        // The detail route fails before the screen opens, so the first load ends on the error
        // view.
        server.fail("GET api/match/event/detail", 1, "closed");
        MatchDetailActivity activity = open("e1");
        assertEquals(View.VISIBLE, activity.errorUi.llNetError.getVisibility());
        assertEquals(View.GONE, activity.dataLayout.getVisibility());

        // Failures are cleared before the retry, so the reload gets the normal e1 answer.
        server.clearFailures();
        activity.errorUi.tvRefresh.performClick();
        // The retry must switch the screen back to the data layout.
        Backend.waitUntil(() -> activity.dataLayout.getVisibility() == View.VISIBLE);
        assertEquals("Spring Masters", activity.titleName.getText().toString());
    }

    @Test
    public void eventWithoutStagesOrReportsShowsEmptyTabs() {
        // e2 is opened as an event with neither stages nor reports.
        MatchDetailActivity activity = open("e2");
        StageTabFragment stage = (StageTabFragment) activity.fragments.get(1);
        ReportTabFragment reports = (ReportTabFragment) activity.fragments.get(3);
        // Both pagers get an adapter even without data, so this shows both tabs have finished
        // loading before their empty layouts are checked.
        Backend.waitUntil(() -> stage.viewPager.getAdapter() != null && reports.viewPager.getAdapter() != null);
        assertEquals(View.VISIBLE, stage.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, reports.emptyLayout.getVisibility());
    }
}
