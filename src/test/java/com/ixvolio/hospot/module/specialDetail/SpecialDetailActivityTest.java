/*
 * Robolectric tests for the topic detail screen: each test opens it with the same image and alias
 * extras a topic row sends, waits until its detail has loaded, then checks the header texts, the
 * article list and where row taps lead. setUp takes the stub server from Backend before every
 * test. open builds and sets up the activity, then keeps advancing the clock in 250 ms steps until
 * detailBean is filled, because the detail request only follows the header image.
 */
package com.ixvolio.hospot.module.specialDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvolio.hospot.NewsTests;
import com.ixvolio.match.Screens;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.StubServer;

/** A topic's page: its header and its articles, loaded after the header image. */
@RunWith(AppTestRunner.class)
public class SpecialDetailActivityTest {

    /**
     * Stub backend for the current test; its base URL is also the prefix of the header image
     * extra.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** Opens a topic the way the topic rows do (extras image and alias) and waits for its detail. */
    private SpecialDetailActivity open(String alias) {
        // For alias "topic-1" the image extra becomes baseUrl + "files/topic-1.png", the same form
        // SpecialFragmentTest expects a topic row to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class)
                .putExtra("image", server.baseUrl() + "files/" + alias + ".png").putExtra("alias", alias);
        SpecialDetailActivity topic = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
        // The detail is asked for 200 ms after the header image is in.
        Backend.waitUntil(() -> {
            // One 250 ms step covers the 200 ms delay; if the response is still pending, waitUntil
            // runs the step again.
            NewsTests.advance(250);
            return topic.detailBean != null;
        });
        return topic;
    }

    @Test
    public void topicShowsItsHeaderAndItsArticles() {
        SpecialDetailActivity topic = open("topic-1");

        assertEquals("Topic 1: Transfers", topic.titleText.getText().toString());
        assertEquals("Everything about topic 1 in one place.", topic.descText.getText().toString());
        // The count text and the adapter's item count both come to five, one row per article.
        assertEquals("共5篇文章", topic.numText.getText().toString());
        assertEquals(5, topic.adapter.getItemCount());
        assertTrue(Screens.rows(topic.recyclerView).containsAll(List.of("Blue Team signs a new AWPer",
                "Red Team's road to the final", "Five clutches of the week")));
    }

    @Test
    public void tapOnAnArticleOrAVideoOpensItsDetail() {
        SpecialDetailActivity topic = open("topic-1");

        // Row 0 opens the news-2 article link and row 4 the video-4 video link, so each row opens
        // the detail that fits its kind.
        Screens.row(topic.recyclerView, 0).performClick();
        assertEquals(NewsTests.link("/news/detail?alias=news-2"), NewsTests.nextLink());
        Screens.row(topic.recyclerView, 4).performClick();
        assertEquals(NewsTests.link("/video/detail?alias=video-4"), NewsTests.nextLink());
    }
}
