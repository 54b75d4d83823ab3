/*
 * Checks the event page, fragment 3 of the match detail screen, for an event that has group
 * standings and one that has none. The event() helper opens the screen for a session and waits
 * until the fragment holds courseDetail before any view is read. The first test also taps the
 * event row and checks which screen it starts.
 */
package com.ixvolio.match.module.courseDetailTab.matchChild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ixvolio.match.module.courseDetail.CourseDetailActivity;
import com.ixvolio.match.module.courseDetail.CourseDetailActivityTest;
import com.ixvolio.match.module.matchDetail.MatchDetailActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MatchChildFragmentTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    private static MatchChildFragment event(String sessionId) {
        CourseDetailActivity activity = CourseDetailActivityTest.open(sessionId);
        MatchChildFragment event = (MatchChildFragment) activity.fragments.get(3);
        Backend.waitUntil(() -> event.courseDetail != null);
        return event;
    }

    @Test
    public void showsTheEventsGroupStandingsAndOpensTheEvent() {
        MatchChildFragment event = event("s101");
        assertEquals("Spring Masters", event.titleView.getText().toString());
        assertEquals(View.VISIBLE, event.groupLayout.getVisibility());
        // The event has two groups, so the standings pager has two pages, each titled by its
        // group.
        assertEquals(2, event.viewPager.getAdapter().getCount());
        assertEquals("A组", event.viewPager.getAdapter().getPageTitle(0));
        assertEquals(View.VISIBLE, event.recordOutLayout.getVisibility());

        // Tapping the event row opens the event detail screen with the event's alias e1.
        event.matchLayout.performClick();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", next.getStringExtra("alias"));
    }

    @Test
    public void eventWithoutGroupsShowsNoStandings() {
        // s201 belongs to an event without groups, so both the standings and the record layouts
        // are gone.
        MatchChildFragment event = event("s201");
        assertEquals("Online Cup", event.titleView.getText().toString());
        assertEquals(View.GONE, event.groupLayout.getVisibility());
        assertEquals(View.GONE, event.recordOutLayout.getVisibility());
    }
}
