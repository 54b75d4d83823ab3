/*
 * Robolectric tests for the third page of the news home, the paged list of topics. openTopics
 * opens the news home, waits until that page has a view, then waits until topics or the error view
 * show, so the failure test returns too. The tests check the first page of ten and the two topics
 * a pull-up adds, the extras a tapped topic sends to SpecialDetailActivity, and the toast and
 * views shown when the request fails.
 */
package com.ixvolio.hospot.module.tab.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixvolio.hospot.NewsTests;
import com.ixvolio.hospot.module.hospot.HospotFragment;
import com.ixvolio.hospot.module.specialDetail.SpecialDetailActivity;
import com.ixvolio.match.Screens;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.StubServer;

/** The topics page ("专题", page 2 of the news home): paged topics; a tap opens the topic. */
@RunWith(AppTestRunner.class)
public class SpecialFragmentTest {

    /**
     * Stub backend for the current test; its base URL prefixes the image extra checked below.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    private static SpecialFragment openTopics() {
        HospotFragment news = NewsTests.newsHome();
        // Index 2 of fragments is the topics page; its contents are awaited only once it has a
        // view.
        Backend.waitUntil(() -> news.fragments != null && news.fragments.get(2).getView() != null);
        SpecialFragment topics = (SpecialFragment) news.fragments.get(2);
        // Either condition ends the wait, so a failed request does not hang here.
        Backend.waitUntil(() -> !topics.contents.isEmpty() || NewsTests.showsError(topics.errorUi));
        return topics;
    }

    @Test
    public void topicsPageListsTheFirstTenAndPullingUpAddsTheRest() {
        SpecialFragment topics = openTopics();

        assertEquals(10, topics.adapter.getItemCount());
        // Each row shows a topic's title, description and the number "201".
        assertTrue(Screens.rows(topics.recyclerView).containsAll(java.util.List.of("Topic 1: Transfers",
                "Everything about topic 1 in one place.", "201")));

        NewsTests.pullUp(topics.refreshLayout);
        // Pulling up loads the second page: 10 + 2 = 12 topics, the last being Topic 12.
        Backend.waitUntil(() -> topics.contents.size() == 12);
        assertEquals("Topic 12: The major", topics.contents.get(11).getTitle());
    }

    @Test
    public void tapOnATopicOpensItsDetailWithItsImage() {
        SpecialFragment topics = openTopics();

        Screens.row(topics.recyclerView, 1).performClick();

        Intent detail = NewsTests.nextStarted();
        assertEquals(SpecialDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("topic-2", detail.getStringExtra("alias"));
        // The image extra is the topic's picture on the stub server, the same form
        // SpecialDetailActivityTest builds.
        assertEquals(server.baseUrl() + "files/topic-2.png", detail.getStringExtra("image"));
    }

    @Test
    public void serverFailureShowsItsMessageAndTheErrorView() {
        // Only the next GET api/news/content fails, with this message.
        server.fail("GET api/news/content", 1, "专题加载失败");
        SpecialFragment topics = openTopics();

        assertEquals("专题加载失败", NewsTests.toast());
        assertTrue(NewsTests.showsError(topics.errorUi));
        assertEquals(View.GONE, topics.dataLayout.getVisibility());
    }
}
