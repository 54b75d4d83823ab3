package com.ixvolio.match.module.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.ixvolio.match.Screens;
import com.ixvolio.match.module.titleTab.titleCourse.TitleCourseFragment;
import com.ixvolio.match.module.titleTab.titleMatch.TitleMatchFragment;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.module.main.R;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class MatchFragmentTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void matchTabOfTheMainScreenShowsScheduleAndEventsPages() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.mainFragment.bottomTabLayout.setSelectedItemId(R.id.zhsj);
        Backend.waitUntil(() -> true);

        MatchFragment match = (MatchFragment) main.mainFragment.fragments.get(1);
        assertTrue(match.isVisible());
        ViewPager pager = match.viewPager;
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(match.fragments.get(0) instanceof TitleCourseFragment);
        assertTrue(match.fragments.get(1) instanceof TitleMatchFragment);
        // The main screen's tab bar shows the two titles; a tap on the second turns the page.
        assertEquals(Arrays.asList("赛程", "赛事"), Screens.texts(main.mainFragment.homeIndicator));
        assertEquals(0, pager.getCurrentItem());
        // find the second title and tap it
        android.view.View second = findText(main.mainFragment.homeIndicator, "赛事");
        second.performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    private static android.view.View findText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> out = new java.util.ArrayList<>();
        root.findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }
}
