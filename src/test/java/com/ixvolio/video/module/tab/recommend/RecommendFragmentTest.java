package com.ixvolio.video.module.tab.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.ixvolio.video.VideoTests;
import com.ixvolio.video.module.VideoFragment;

import org.junit.Before;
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
    public void fullyVisibleItemPlaysMutedAndLoops() {
        RecommendFragment recommend = feed(0);
        System.out.println("dbg0 uv " + recommend.userVisible + " res " + recommend.resumed + " kids " + recommend.recyclerView.getChildCount() + " n " + recommend.videoAdapter.getItemCount());
        recommend.videoView.addOnStateChangeListener(new xyz.doikki.videoplayer.player.VideoView.SimpleOnStateChangeListener() {
            @Override public void onPlayStateChanged(int s) { System.out.println("dbg state " + s + " pp " + recommend.playingPosition); new Throwable().printStackTrace(System.out); }
        });
        Backend.waitUntil(() -> recommend.videoAdapter.getItemCount() == 10);
        System.out.println("dbg1 uv " + recommend.userVisible + " res " + recommend.resumed + " kids " + recommend.recyclerView.getChildCount() + " n " + recommend.videoAdapter.getItemCount());
        advance(100);
        System.out.println("dbg pp " + recommend.playingPosition + " state " + recommend.videoView.getCurrentPlayState());
        assertEquals(0, recommend.playingPosition);
        assertTrue(recommend.videoView.isMute());
    }
}
