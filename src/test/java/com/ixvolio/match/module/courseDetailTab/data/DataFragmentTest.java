/*
 * Checks the data page, fragment 1 of the match detail screen, which shows one map at a time:
 * totals, half scores, players and round flags. The data() helper opens the screen, keeps the
 * activity in a field for the test that reads its view pager, and waits until the fragment holds
 * courseDetail. Maps are switched by clicking a title view of the MagicIndicator, found through
 * Screens.tabs.
 */
package com.ixvolio.match.module.courseDetailTab.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvolio.match.Screens;
import com.ixvolio.match.module.courseDetail.CourseDetailActivity;
import com.ixvolio.match.module.courseDetail.CourseDetailActivityTest;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;


@RunWith(AppTestRunner.class)
public class DataFragmentTest {

    /**
     * Set by data(), and null until a test calls it.
     */
    private CourseDetailActivity activity;

    @Before
    public void setUp() {
        Backend.server();
    }

    private DataFragment data(String sessionId) {
        activity = CourseDetailActivityTest.open(sessionId);
        DataFragment data = (DataFragment) activity.fragments.get(1);
        Backend.waitUntil(() -> data.courseDetail != null);
        return data;
    }

    /**
     * index counts from 0 in the indicator's order, so 2 is the third map.
     */
    private static void tapMap(DataFragment data, int index) {
        Screens.tabs(data.magicIndicator).get(index).performClick();
    }

    private static String score(TextView left, TextView right) {
        return left.getText() + " : " + right.getText();
    }

    @Test
    public void finishedMatchShowsEachMapsScoresAndPlayers() {
        DataFragment data = data("s101");
        assertEquals(3, Screens.tabs(data.magicIndicator).size());
        // A finished match opens on its first map: 16 : 11 in total and 9 : 6 in the first half.
        assertEquals("16 : 11", score(data.allLeftScore, data.allRightScore));
        assertEquals("9 : 6", score(data.firstLeftScore, data.firstRightScore));
        assertEquals(View.VISIBLE, data.playerLayout.getVisibility());
        assertEquals("Nova", data.firstTeamName.getText().toString());

        tapMap(data, 1);
        // After the tap, the totals switch to the second map's 12 : 16.
        assertEquals("12 : 16", score(data.allLeftScore, data.allRightScore));
    }

    @Test
    public void reportRowSwitchesTheMatchToTheReportTab() {
        DataFragment data = data("s101");
        assertEquals("Nova 2:1 Blaze, a comeback on Nuke", data.reportContent.getText().toString());
        data.reportLayout.performClick();
        // The click changes the activity's pager through the main looper, so the looper is idled
        // first; page 2 is the report tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void liveMatchOpensOnTheMapBeingPlayedAndMarksTheNextAsNotStarted() {
        DataFragment data = data("s107");
        // A live session opens on the map being played (5 : 7), not on the first map.
        assertEquals("5 : 7", score(data.allLeftScore, data.allRightScore));
        tapMap(data, 2);
        // The third map has not started, so the empty view with its not-started text replaces the
        // scores.
        assertEquals(View.VISIBLE, data.emptyMatchLayout.getVisibility());
        assertEquals("比赛暂未开始", data.emptyText.getText().toString());
    }

    @Test
    public void liveMapsSideFlagsAreClearedOnANotStartedMap() {
        DataFragment data = data("s107");
        // Map 2 is being played: the second team won the first round and reached 5 rounds first.
        assertEquals(View.VISIBLE, data.secondR1Flag.getVisibility());
        assertEquals(View.VISIBLE, data.secondW5Flag.getVisibility());
        tapMap(data, 2);
        assertEquals(View.VISIBLE, data.emptyMatchLayout.getVisibility());
        for (View flag : new View[]{data.firstR1Flag, data.secondR1Flag, data.firstR16Flag, data.secondR16Flag,
                data.firstW5Flag, data.secondW5Flag}) {
            // Hidden or gone both pass; only VISIBLE would mean a flag from the live map stayed on
            // the map that has not started.
            assertTrue(flag.getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void matchNotStartedHasNoData() {
        DataFragment data = data("s108");
        // s108 has not started, so the whole page shows the empty layout instead of data.
        assertEquals(View.VISIBLE, data.emptyLayout.getVisibility());
        assertTrue(data.dataLayout.getVisibility() != View.VISIBLE);
    }
}
