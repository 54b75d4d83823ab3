/*
 * Checks the comment service found through Router at "/comment/service" against a stub backend.
 * Each test runs a service call through NewsTests.await, then asserts on the returned result or on
 * the comment row the stub stored. Failure tests make the stub refuse a route with an error body,
 * or answer it with an HTTP status.
 */
package com.ixvolio.comment.arouterInterf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.arounter.interf.CommentService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.hospot.NewsTests;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.CommentRoutes;
import stub.server.Json;
import stub.server.StubServer;

/** The comment service (/comment/service) as the other parts use it: lists and adding comments of each kind. */
@RunWith(AppTestRunner.class)
public class CommentServiceImplTest {

    private StubServer server;
    private CommentService comments;

    @Before
    public void setUp() {
        server = Backend.server();
        comments = (CommentService) Router.navigation("/comment/service");
    }

    /**
     * Returns null when no stored comment has this content, which lets a refused add be checked
     * with assertNull.
     */
    private JsonObject stored(String content) {
        synchronized (server.state().lock) {
            JsonObject row = server.state().find(CommentRoutes.COMMENTS, "content", content);
            // The copy is taken under the stub's lock, so later changes to the stored row cannot
            // alter what the test asserts on.
            return row == null ? null : row.deepCopy();
        }
    }

    @Test
    public void aRecordCommentReachesThePlayersRecordWithItsText() {
        Players.logInTester();

        // The record comment is given no type, yet the stored row must have type "5" and the
        // passed domain "61" as its target_id.
        BaseResultModel added = NewsTests.await(c -> comments.addRecordComment("", "Nice stats", "61", c));

        assertTrue(added.isSuccess());
        JsonObject row = stored("Nice stats");
        assertEquals("5", Json.str(row, "type"));
        assertEquals("61", Json.str(row, "target_id"));
    }

    @Test
    public void videoAndUploadedVideoCommentsAreListedUnderTheirOwnType() {
        Players.logInTester();

        NewsTests.await(c -> comments.addVideoComment("", "11", "h1", "Sick clip", c));
        NewsTests.await(c -> comments.addUpLoadVideoComment("", "12", "u1", "My own clip", c));

        // Each list asks for the type and target of one add, so the video list ("11", "h1") and
        // the upload list ("12", "u1") each hold only their own comment.
        ResultBean videos = NewsTests.await(c -> comments.getVideoCommentList(1, "11", "h1", "desc", c));
        assertEquals("Sick clip", ((CommentDataBean) videos.getData()).getList().get(0).getContent());
        ResultBean uploads = NewsTests.await(c -> comments.getUpLoadVideoCommentList(1, "12", "u1", "desc", c));
        assertEquals(1, ((CommentDataBean) uploads.getData()).getTotal());
        assertEquals("My own clip", ((CommentDataBean) uploads.getData()).getList().get(0).getContent());
    }

    @Test
    public void aReplyNamesTheCommentItAnswers() {
        Players.logInTester();

        // The non-empty first argument, "24", is the comment being answered, and the stub must
        // store it as root_id.
        NewsTests.await(c -> comments.addComment("24", "2", "s107", "Agreed", c));

        assertEquals(24, Json.num(stored("Agreed"), "root_id", 0));
    }

    @Test
    public void addingWhenLoggedOutIsRefusedWithTheServersAnswer() {
        // This test does not call logInTester; the stub answers with 30001 and stores no row.
        BaseResultModel refused = NewsTests.await(c -> comments.addComment("", "2", "s107", "Hello", c));

        assertEquals(30001, refused.getErrcode());
        assertNull(stored("Hello"));
    }

    @Test
    public void listFailuresGiveTheServersOrTheLocalMessage() {
        // A refusal in the response body becomes result code -2 with the server's message.
        server.fail("GET api/comment/list", 1, "评论已关闭");
        ResultBean refused = NewsTests.await(c -> comments.getCommentList(1, "2", "s107", "desc", c));
        assertEquals(-2, refused.getResultCode());
        assertEquals("评论已关闭", refused.getMsg());

        server.clearFailures();
        // An HTTP 503 instead gives result code -1 with the service's own network-error message.
        server.failStatus("GET api/comment/list", 503);
        ResultBean failed = NewsTests.await(c -> comments.getCommentList(1, "2", "s107", "desc", c));
        assertEquals(-1, failed.getResultCode());
        assertEquals("网络异常，请稍后重试", failed.getMsg());
    }
}
