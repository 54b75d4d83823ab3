/*
 * Tests the match comment tab against the stub server. Each test opens a match's detail screen,
 * moves the pager to its last page and waits until the comment fragment has either loaded its data
 * or created its status fragment. addComments seeds the server's comment store before the screen
 * opens, so the first page request already sees those comments. Tests then drive the views
 * (pull-up, sort toggle, reply bars, row taps) and poll with Backend.waitUntil. Afterwards they
 * check the rendered list, the fragment's data or the last request the server recorded. Live.close
 * runs after every test.
 */
package com.ixvolio.comment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.ixvolio.commonlibrary.view.fragment.MyUiStatusFragment;
import com.ixvolio.hospot.NewsTests;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.match.Live;
import com.ixvolio.match.Screens;
import com.ixvolio.match.module.courseDetail.CourseDetailActivity;
import com.ixvolio.match.module.courseDetail.CourseDetailActivityTest;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stub.server.CommentRoutes;
import stub.server.Json;
import stub.server.StubServer;

/** The match comments (/comment/fragment), the last tab of a match's screen. */
@RunWith(AppTestRunner.class)
public class CommentFragmentTest {

    /**
     * Set fresh in setUp; used both to seed comments and to read back the requests the app made.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() throws Exception {
        Live.close();
    }

    /** Opens the match's screen and turns to its comment tab. */
    private static CommentFragment open(String sessionId) {
        CourseDetailActivity match = CourseDetailActivityTest.open(sessionId);
        // The comment tab is the pager's last fragment, so index size() - 1 selects it.
        match.viewPager.setCurrentItem(match.fragments.size() - 1);
        CommentFragment comments = (CommentFragment) match.fragments.get(match.fragments.size() - 1);
        // Waiting for either field lets open return on a failed first load too, where only
        // uiStatusFragment gets set.
        Backend.waitUntil(() -> comments.commentData != null || comments.uiStatusFragment != null);
        return comments;
    }

    private void addComments(String sessionId, int n) {
        // Holding the state lock keeps the server from reading the comment list while it is half
        // filled.
        synchronized (server.state().lock) {
            for (int i = 1; i <= n; i++) {
                // Type "2" is the match comment type the list request is checked for. Root and
                // parent 0 make top-level comments. The dateline grows with i, so i = 21 gets
                // 1700001021, the newest, and lists first.
                server.state().add(CommentRoutes.COMMENTS, Json.obj("type", "2", "target_id", sessionId, "root_id", 0,
                        "parent_id", 0, "user_id", 11, "content", "Match comment " + i,
                        "dateline", String.valueOf(1700001000 + i), "likes", "0"));
            }
        }
    }

    @Test
    public void matchCommentsListTheSessionsCommentsWithTheReplyBar() {
        CommentFragment comments = open("s107");

        assertEquals(List.of("What a second map!"), NewsTests.comments(comments.commentView));
        assertEquals(View.VISIBLE, comments.replyBottomView.getVisibility());
        // The tab asks the list route for type 2, the same type the seeded comments carry.
        assertEquals("2", server.lastCall("GET api/comment/list").params("type").get(0));
    }

    @Test
    public void pullingUpAddsTheNextPageAndSortShowsTheOldestFirst() {
        // Together with the existing "What a second map!" this makes 22 comments. A first page of
        // 20 leaves 2 for the pull-up.
        addComments("s107", 21);
        CommentFragment comments = open("s107");
        assertEquals(20, NewsTests.comments(comments.commentView).size());
        assertEquals("Match comment 21", NewsTests.comments(comments.commentView).get(0));

        NewsTests.pullUp(comments.commentView.refresh);
        Backend.waitUntil(() -> NewsTests.comments(comments.commentView).size() == 22);
        // The pre-existing comment is the oldest, so with newest first it ends up last, at index
        // 21.
        assertEquals("What a second map!", NewsTests.comments(comments.commentView).get(21));

        // Sorting oldest first reloads from the first page, so the count drops back to 20 with the
        // old comment on top.
        comments.commentView.llSort.performClick();
        Backend.waitUntil(() -> "What a second map!".equals(NewsTests.comments(comments.commentView).get(0)));
        assertEquals(20, NewsTests.comments(comments.commentView).size());
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() {
        addComments("s107", 21);
        CommentFragment comments = open("s107");
        // From here the list route fails until clearFailures is called below.
        server.fail("GET api/comment/list", 1, "评论加载失败");

        NewsTests.pullUp(comments.commentView.refresh);
        // The failure answers, and the footer closes before the next pull can start.
        Backend.waitUntil(() -> {
            // Each poll advances the main looper 100 ms so the load-more footer can finish
            // closing. The refresh layout must be back to None before a second pull-up is
            // accepted.
            NewsTests.advance(100);
            return comments.uiStatusFragment != null && comments.commentView.refresh.getState() == RefreshState.None;
        });
        server.clearFailures();
        NewsTests.pullUp(comments.commentView.refresh);

        Backend.waitUntil(() -> NewsTests.comments(comments.commentView).size() == 22);
        // The retry asks for page 2 again, so the failed pull did not move the page counter on.
        assertEquals("2", server.lastCall("GET api/comment/list").params("page").get(0));
    }

    @Test
    public void aTipFromTheCommentBarShowsInTheList() {
        // Logged in, the comment bar posts directly instead of asking to log in.
        Players.logInTester();
        CommentFragment comments = open("s107");

        comments.replyBottomView.tvTellMe.performClick();
        NewsTests.send(comments.getActivity(), "Viper will come back");

        // One existing comment plus the new tip makes 2, and the tip is newest, so it sits at
        // index 0.
        Backend.waitUntil(() -> NewsTests.comments(comments.commentView).size() == 2);
        assertEquals("Viper will come back", NewsTests.comments(comments.commentView).get(0));
        // The stored comment must carry the session id as its target, checked under the server's
        // lock.
        synchronized (server.state().lock) {
            assertEquals("s107", Json.str(server.state().find(CommentRoutes.COMMENTS, "content", "Viper will come back"), "target_id"));
        }
    }

    @Test
    public void aCommentFromTheMatchScreensBarReloadsTheList() {
        Players.logInTester();
        CommentFragment comments = open("s107");
        // The match screen has its own reply bar, separate from the one inside the comment tab.
        CourseDetailActivity match = (CourseDetailActivity) comments.getActivity();

        match.replyBottomView.tvTellMe.performClick();
        NewsTests.send(match, "Blaze look sharp");

        // the match screen posts "1002" and the comment tab reloads its first page
        Backend.waitUntil(() -> NewsTests.comments(comments.commentView).contains("Blaze look sharp"));
    }

    @Test
    public void aReplyToACommentShowsUnderIt() {
        Players.logInTester();
        CommentFragment comments = open("s107");

        // Tapping a row opens the reply composer for that comment, which send then fills and
        // posts.
        Screens.row(comments.commentView.rvAllComment, 0).performClick();
        NewsTests.send(comments.getActivity(), "It was close");

        // The reply is checked in the fragment's data, as a child of the first comment.
        Backend.waitUntil(() -> comments.commentData.getList().get(0).getChildren().size() == 1);
        assertEquals("It was close", comments.commentData.getList().get(0).getChildren().get(0).getContent());
    }

    @Test
    public void loggedOutAReplyAsksToLogIn() {
        CommentFragment comments = open("s107");

        Screens.row(comments.commentView.rvAllComment, 0).performClick();
        // Confirming the login prompt should start the login screen.
        NewsTests.loginPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), NewsTests.awaitStarted().getComponent().getClassName());
        // No composer fragment is left behind after the login prompt.
        assertNull(NewsTests.composer(comments.getChildFragmentManager()));
    }

    @Test
    public void serverFailureShowsTheNetworkErrorPage() {
        // Failing before open makes the very first load fail, so open returns once the status
        // fragment exists.
        server.fail("GET api/comment/list", 1, "评论加载失败");
        CommentFragment comments = open("s107");

        MyUiStatusFragment status = comments.uiStatusFragment;
        // rlNetError is only set once the status fragment's view has been created, so the test
        // waits for it.
        Backend.waitUntil(() -> status.rlNetError != null);
        assertTrue(comments.getChildFragmentManager().getFragments().contains(status));
        assertEquals(View.VISIBLE, status.rlNetError.getVisibility());
    }
}
