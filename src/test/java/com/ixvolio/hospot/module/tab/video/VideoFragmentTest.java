/*
 * Robolectric tests for the second page of the news home, where the videos sit in a grid nested
 * inside the page's single list row. openVideos opens the news home, waits until that page has a
 * view, then waits until videos or the error view show. grid reaches the nested grid, which tests
 * use for counts, texts and taps. The tests cover the first ten videos, the two a pull-up adds,
 * the link a tapped video opens and the failure toast and views.
 */
package com.ixvolio.hospot.module.tab.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.hospot.NewsTests;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.module.hospot.HospotFragment;
import com.ixvolio.match.Screens;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stub.server.StubServer;

/** The videos page ("视频", page 1 of the news home): a paged grid of videos; a tap opens one. */
@RunWith(AppTestRunner.class)
public class VideoFragmentTest {

    /**
     * Stub backend for the current test, set in setUp before every test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    private static VideoFragment openVideos() {
        HospotFragment news = NewsTests.newsHome();
        // Index 1 of fragments is the videos page.
        Backend.waitUntil(() -> news.fragments != null && news.fragments.get(1).getView() != null);
        VideoFragment videos = (VideoFragment) news.fragments.get(1);
        // Waiting for either videos or the error view lets the failure test use the same helper.
        Backend.waitUntil(() -> !videos.contents.isEmpty() || NewsTests.showsError(videos.errorUi));
        return videos;
    }

    /** The grid inside the page's one row. */
    private static RecyclerView grid(VideoFragment videos) {
        // The page's list has one row; the grid is looked up inside it each time, so a rebound row
        // is picked up again.
        return Screens.row(videos.recyclerView, 0).findViewById(R.id.recyclerview);
    }

    @Test
    public void videosPageShowsTheFirstTenAndPullingUpAddsTheRest() {
        VideoFragment videos = openVideos();

        assertEquals(10, grid(videos).getAdapter().getItemCount());
        // A cell shows the video's title and its play count, here 511.
        assertTrue(Screens.rows(grid(videos)).containsAll(List.of("Ace on Inferno", "511")));

        NewsTests.pullUp(videos.refreshLayout);
        Backend.waitUntil(() -> videos.contents.size() == 12);
        // After the pull-up both contents and the grid hold 12 videos: the first 10 plus 2.
        assertEquals(12, grid(videos).getAdapter().getItemCount());
        assertEquals("Highlights: the final", videos.contents.get(11).getTitle());
    }

    @Test
    public void tapOnAVideoOpensItsDetail() {
        VideoFragment videos = openVideos();

        Screens.row(grid(videos), 1).performClick();

        // Grid cell 1 is video-102, so a tap opens that video's detail link.
        assertEquals(NewsTests.link("/video/detail?alias=video-102"), NewsTests.nextLink());
    }

    @Test
    public void serverFailureShowsItsMessageAndTheErrorView() {
        server.fail("GET api/news/content", 1, "视频加载失败");
        VideoFragment videos = openVideos();

        assertEquals("视频加载失败", NewsTests.toast());
        assertTrue(NewsTests.showsError(videos.errorUi));
        assertEquals(View.GONE, videos.dataLayout.getVisibility());
    }
}
