/*
 * Checks the analysis page, fragment 0 of the match detail screen, for a finished session with
 * history and for one whose teams never met. The analysis() helper opens the screen through
 * CourseDetailActivityTest.open, then waits until the first team's line-up adapter exists and has
 * rows, because the fragment fills its views after its own load. Lists are read through Screens,
 * which lays them out so that every row is bound.
 */
package com.ixvolio.match.module.courseDetailTab.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ixvolio.match.Screens;
import com.ixvolio.match.module.courseDetail.CourseDetailActivity;
import com.ixvolio.match.module.courseDetail.CourseDetailActivityTest;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class AnalysisFragmentTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    private static AnalysisFragment analysis(String sessionId) {
        CourseDetailActivity activity = CourseDetailActivityTest.open(sessionId);
        AnalysisFragment analysis = (AnalysisFragment) activity.fragments.get(0);
        // teamFirstAdapter is null until the fragment binds its data, so the null check must come
        // before the item count.
        Backend.waitUntil(() -> analysis.teamFirstAdapter != null && analysis.teamFirstAdapter.getItemCount() > 0);
        return analysis;
    }

    @Test
    public void showsPicksLineUpsStarPlayerAndRecords() {
        AnalysisFragment analysis = analysis("s101");
        assertEquals(View.VISIBLE, analysis.dataLayout.getVisibility());
        assertEquals("BP详情", analysis.bpTitle.getText().toString());
        // Screens.rows binds all five line-up rows before their names are compared in order.
        assertEquals(Arrays.asList("Ace", "Bolt", "Cruz", "Dash", "Echo"), Screens.rows(analysis.teamFirstList));
        assertEquals("Ion", analysis.superStarName.getText().toString());
        assertEquals("战队：Blaze", analysis.starTeamName.getText().toString());
        assertEquals("1.32", analysis.headRating.getText().toString());
        // One earlier meeting, won by Blaze; Nova's record 2-0-1 over its other finished matches.
        assertEquals("最近1场交锋", analysis.latelyMatchText.getText().toString());
        // With one meeting won by Blaze, the record view shows 1 win. Nova's 2-0-1 gives 2 in the
        // first team's win view and 1 in its loss view.
        assertEquals("1胜", analysis.recordLose.getText().toString());
        assertEquals("2胜", analysis.teamScore1First.getText().toString());
        assertEquals("1负", analysis.teamScore3First.getText().toString());
    }

    @Test
    public void tapOnAnEarlierMeetingOpensThatMatch() {
        AnalysisFragment analysis = analysis("s101");
        // Screens.row lays the list out before the first earlier meeting is tapped, and that tap
        // opens session s301 in a new detail screen.
        Screens.row(analysis.handOverList, 0).performClick();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s301", next.getStringExtra("alias"));
    }

    @Test
    public void teamsThatNeverMetShowNoHeadToHead() {
        AnalysisFragment analysis = analysis("s108");
        assertEquals(View.VISIBLE, analysis.emptyRecordLayout.getVisibility());
        assertEquals(View.GONE, analysis.recordDataLayout.getVisibility());
        // The pick-and-ban header may be hidden for s108, but if it is visible its adapter must
        // have rows.
        assertTrue(analysis.bpHeaderLayout.getVisibility() != View.VISIBLE || analysis.bpDetailAdapter.getItemCount() > 0);
    }
}
