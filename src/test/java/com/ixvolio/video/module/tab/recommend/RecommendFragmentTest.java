package com.ixvolio.video.module.tab.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.ixvolio.video.VideoTests;
import com.ixvolio.video.adapter.VideoListAdapter;
import com.ixvolio.video.module.VideoFragment;

import org.junit.Before;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

/** The highlight feeds of the video tab. */
@RunWith(AppTestRunner.class)
public class RecommendFragmentTest {

    private StubServer server;
    private VideoFragment videoTab;

    @Before
    public void setUp() {
        server = Backend.server();
        VideoTests.playableVideos(server);
    }

    private RecommendFragment feed(int index) {
        if (videoTab == null) {
            videoTab = VideoTests.videoTab();
        }
        return (RecommendFragment) videoTab.fragments.get(index);
    }

    private static List<String> ids(RecommendFragment feed) {
        List<String> out = new ArrayList<>();
        for (LightVideoBean bean : feed.videoAdapter.items) {
            out.add(bean.getHighlight_id());
        }
        return out;
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void feedListsTheServersVideosNewestFirstAndLoadsTheSecondPage() {
        RecommendFragment recommend = feed(0);
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 10);
        assertEquals(Arrays.asList("1", "2", "3", "13", "4", "5", "6", "7", "8", "9"), ids(recommend));

        recommend.refreshLayout.autoLoadMore();
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 13);
        assertEquals(Arrays.asList("10", "11", "12"), ids(recommend).subList(10, 13));
        assertEquals(2, recommend.videoList.get(12).getPage());
    }

    @Test
    public void whenScrollingStopsTheFullyVisibleVideoPlaysMuted() {
        RecommendFragment recommend = feed(0);
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 10);
        advance(100);

        recommend.recyclerView.smoothScrollBy(0, recommend.layoutManager.findViewByPosition(0).getHeight());
        advance(2000);

        assertEquals(1, recommend.playingPosition);
        assertEquals(VideoView.STATE_PLAYING, recommend.videoView.getCurrentPlayState());
        assertTrue(recommend.videoView.isMute());
        assertEquals(recommend.videoView, VideoViewManager.instance().get("list"));
        assertEquals(recommend.videoView.getParent(), ((VideoListAdapter.ViewHolder) recommend.layoutManager.findViewByPosition(1).getTag()).flContainer);
    }
}
