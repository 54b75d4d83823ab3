package com.ixvolio.video.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.match.Screens;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.ixvolio.video.VideoTests;
import com.ixvolio.video.module.tab.recommend.RecommendFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import android.view.View;

/** The video tab: slot 2 of the main screen's pager, one highlight feed per title the main screen hands over. */
@RunWith(AppTestRunner.class)
public class VideoFragmentTest {

    @Before
    public void setUp() {
        VideoTests.playableVideos(Backend.server());
    }

    @Test
    public void videoTabFillsSlotTwoWithTheRecommendAndFollowFeedsUnderTheMainTabBar() {
        VideoFragment video = VideoTests.videoTab();

        assertTrue(video.isVisible());
        assertEquals(2, video.viewPager.getAdapter().getCount());
        RecommendFragment recommend = (RecommendFragment) video.fragments.get(0);
        assertEquals("1", recommend.videoSource);
        assertEquals("2", ((RecommendFragment) video.fragments.get(1)).videoSource);
        View tabBar = ((PresenterService) Router.navigation("/presenter/service")).getVideoTabLayout();
        assertEquals(Arrays.asList("推荐", "关注"), Screens.texts(tabBar));
        Backend.waitUntil(() -> recommend.videoList.size() == 10);

        Screens.tabs(tabBar).get(1).performClick();
        assertEquals(1, video.viewPager.getCurrentItem());
    }
}
