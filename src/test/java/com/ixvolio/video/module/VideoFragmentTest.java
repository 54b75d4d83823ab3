/*
 * Opens the main screen, selects its video tab and checks the pages and titles the tab shows. It
 * also checks how playback follows the tab: leaving the tab stops the playing video and coming
 * back resumes it. Time passes only through advance, which runs the main looper for a span of
 * virtual time. That is how layouts, smooth scrolls and player state changes get to happen between
 * assertions.
 */
package com.ixvolio.video.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvolio.match.Screens;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.module.main.R;
import com.ixvolio.module.main.tab.MainFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.ixvolio.video.VideoTests;
import com.ixvolio.video.module.tab.recommend.RecommendFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import xyz.doikki.videoplayer.player.VideoView;

import java.time.Duration;
import java.util.Arrays;

/** The video tab: slot 2 of the main screen's pager, one highlight feed per title the main screen hands over. */
@RunWith(AppTestRunner.class)
public class VideoFragmentTest {

    @Before
    public void setUp() {
        // Videos must be registered before the feed prepares one, or the player could not open
        // their URLs.
        VideoTests.playableVideos(Backend.server());
    }

    @Test
    public void videoTabFillsSlotTwoOfTheMainScreenWithTheRecommendAndFollowFeeds() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.mainFragment.bottomTabLayout.setSelectedItemId(R.id.zhsp);
        // The first 100 ms let the pager lay out and show its first page.
        advance(100);

        VideoFragment video = (VideoFragment) main.mainFragment.fragments.get(2);
        assertTrue(video.isVisible());
        assertEquals(2, video.viewPager.getAdapter().getCount());
        RecommendFragment recommend = (RecommendFragment) video.fragments.get(0);
        // The feed's videoSource tells the two feeds apart: "1" for recommend, "2" for follow.
        assertEquals("1", recommend.videoSource);
        assertEquals("2", ((RecommendFragment) video.fragments.get(1)).videoSource);
        // The feed titles live in the main fragment's indicator, not in the video fragment.
        assertEquals(Arrays.asList("推荐", "关注"), Screens.texts(main.mainFragment.videoIndicator));
        Backend.waitUntil(() -> recommend.videoList.size() == 10);

        // Tapping the second title moves the pager to the follow feed.
        Screens.tabs(main.mainFragment.videoIndicator).get(1).performClick();
        assertEquals(1, video.viewPager.getCurrentItem());
    }

    @Test
    public void leavingTheVideoTabStopsTheVideoAndComingBackPlaysItAgain() {
        VideoFragment video = VideoTests.videoTab();
        RecommendFragment recommend = (RecommendFragment) video.fragments.get(0);
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 10);
        advance(100);
        // Scrolling by one row's height leaves row 1 as the fully visible row; the 2000 ms that
        // follow let the scroll settle and playback start.
        recommend.recyclerView.smoothScrollBy(0, recommend.layoutManager.findViewByPosition(0).getHeight());
        advance(2000);
        assertEquals(1, recommend.playingPosition);
        MainFragment mainScreen = (MainFragment) video.getParentFragment();

        // Selecting another bottom tab hides the video tab, which releases the player: no playing
        // position, and the view goes back to idle.
        mainScreen.bottomTabLayout.setSelectedItemId(R.id.zhtx);
        advance(100);
        assertEquals(-1, recommend.playingPosition);
        assertEquals(VideoView.STATE_IDLE, recommend.videoView.getCurrentPlayState());

        mainScreen.bottomTabLayout.setSelectedItemId(R.id.zhsp);
        advance(100);
        // Coming back resumes at the same row, 1, rather than at the top.
        assertEquals(1, recommend.playingPosition);
        assertEquals(VideoView.STATE_PLAYING, recommend.videoView.getCurrentPlayState());
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
