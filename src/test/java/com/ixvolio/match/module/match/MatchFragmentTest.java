/*
 * Checks the match tab on the main screen. It holds the schedule and event fragments in that
 * order, and its tab bar shows their two titles and switches the view pager when a title is
 * tapped.
 */
package com.ixvolio.match.module.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvolio.match.MatchTab;
import com.ixvolio.match.Screens;
import com.ixvolio.match.module.titleTab.titleCourse.TitleCourseFragment;
import com.ixvolio.match.module.titleTab.titleMatch.TitleMatchFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class MatchFragmentTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void matchTabShowsScheduleAndEventsOnTheMainScreensTabBar() {
        MatchFragment match = MatchTab.open();
        assertTrue(match.isVisible());
        assertTrue(match.fragments.get(0) instanceof TitleCourseFragment);
        assertTrue(match.fragments.get(1) instanceof TitleMatchFragment);

        // The bar is fetched through presenterService; Screens.texts reads only visible text
        // views, so the list holds exactly the two titles.
        MagicIndicator bar = match.presenterService.getMatchTabLayout();
        assertEquals(Arrays.asList("赛程", "赛事"), Screens.texts(bar));
        List<View> titles = Screens.tabs(bar);
        assertEquals(0, match.viewPager.getCurrentItem());
        // Tapping the second title moves the pager from page 0 to page 1.
        titles.get(1).performClick();
        assertEquals(1, match.viewPager.getCurrentItem());
    }
}
