/*
 * Drives the community part through its router services. One test opens a post detail through its
 * link; the others add replies through PresenterService.addReply against the stub server. The
 * reply tests fix the callback's result codes: 0 when the server stores the reply, -2 with the
 * server's message when it refuses, and -1 when the request fails with an HTTP error status.
 */
package com.ixvolio.community.arouterInterf;

import static com.ixvolio.community.CommunityTestSupport.logIn;
import static com.ixvolio.community.CommunityTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.arounter.interf.CommunityService;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.url.URLActivity;
import com.ixvolio.community.module.postingDetail.PostingDetailActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class CommunityServiceImplTest {

    private StubServer server;
    private PresenterService presenterService;

    @Before
    public void setUp() {
        server = Backend.server();
        presenterService = (PresenterService) Router.navigation("/presenter/service");
    }

    private ResultBean addReply(String tid, String pid, String text) {
        // A one-element array lets the callback lambda hand back its result. The wait returns once
        // the callback has filled it, so the returned bean is the one the callback received.
        ResultBean[] result = new ResultBean[1];
        presenterService.addReply(tid, pid, "", text, "", (ResultCallback<ResultBean>) r -> result[0] = r);
        Backend.waitUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void openingAPostGoesThroughItsLinkToTheDetailScreen() {
        ((CommunityService) Router.navigation("/community/service")).startCommunityDetailUI("3");

        Intent link = nextStarted();
        assertEquals("/community/detail", link.getData().getPath());
        // There are two hops: the service starts a link to /community/detail, and URLActivity
        // turns that link into the detail screen with the post id as alias.
        Robolectric.buildActivity(URLActivity.class, link).setup();
        Intent detail = nextStarted();
        assertEquals(PostingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("alias"));
    }

    @Test
    public void aReplyReachesThePostWithItsText() {
        logIn(server, "13800000001");

        ResultBean result = addReply("2", "1", "说得对");

        assertEquals(0, result.getResultCode());
        // The state is read under its lock, since the server may write to it from its own threads.
        synchronized (server.state().lock) {
            JsonObject row = server.state().find("community_replies", "content", "说得对");
            assertEquals("2", Json.str(row, "tid"));
            assertEquals("1", Json.str(row, "pid"));
        }
    }

    @Test
    public void aRefusedReplyAnswersMinusTwoWithTheServersMessage() {
        logIn(server, "13800000001");

        ResultBean result = addReply("404", "", "说得对");

        assertEquals(-2, result.getResultCode());
        assertEquals("帖子不存在", result.getMsg());
    }

    @Test
    public void aFailedRequestAnswersMinusOne() {
        logIn(server, "13800000001");
        server.failStatus("POST api/community/post/reply", 503);

        assertEquals(-1, addReply("2", "", "说得对").getResultCode());
    }
}
