/*
 * Checks the report page, fragment 2 of the match detail screen, for a session with a report
 * article and one without. report() returns as soon as the screen is up, so each test waits for
 * its own sign that the report has loaded.
 */
package com.ixvolio.match.module.courseDetailTab.matchReport;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixvolio.match.module.courseDetail.CourseDetailActivity;
import com.ixvolio.match.module.courseDetail.CourseDetailActivityTest;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MatchReportFragmentTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    private static MatchReportFragment report(String sessionId) {
        CourseDetailActivity activity = CourseDetailActivityTest.open(sessionId);
        return (MatchReportFragment) activity.fragments.get(2);
    }

    @Test
    public void showsTheMatchsReportArticle() {
        MatchReportFragment report = report("s101");
        // A non-empty title shows that the article has loaded.
        Backend.waitUntil(() -> report.titleView.getText().length() > 0);
        assertEquals("Nova 2:1 Blaze, a comeback on Nuke", report.titleView.getText().toString());
        assertEquals(View.VISIBLE, report.scrollView.getVisibility());
        assertEquals("24", report.praiseNumView.getText().toString());
    }

    @Test
    public void matchWithoutReportShowsTheEmptyView() {
        MatchReportFragment report = report("s102");
        // s102 has no report, so the empty view is shown and the scroll view is gone.
        Backend.waitUntil(() -> report.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.scrollView.getVisibility());
    }
}
