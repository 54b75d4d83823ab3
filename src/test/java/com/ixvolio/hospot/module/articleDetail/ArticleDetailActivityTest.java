/*
 * Drives the article screen against the stub server. Each test opens an article by following its
 * app link through URLActivity, waits until either the comment list has loaded or the error view
 * shows, and then clicks views. It checks both the texts on screen and the rows the server stored.
 * Actions that need an account first log in through Players. Logged out, each action is expected
 * to raise the login prompt and leave server state unchanged. Server rows are read inside the
 * state lock and deep-copied before the lock is released.
 */
package com.ixvolio.hospot.module.articleDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.view.MyCommentView;
import com.ixvolio.commonlibrary.view.MyReplyBottomView;
import com.ixvolio.commonlibrary.view.MyReplyDialog;
import com.ixvolio.hospot.NewsTests;
import com.ixvolio.hospot.R;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.match.Screens;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stub.server.CommentRoutes;
import stub.server.Json;
import stub.server.NewsRoutes;
import stub.server.StubServer;

/** An article (/news/detail?alias=): body, author, like, vote, related articles and comments. */
@RunWith(AppTestRunner.class)
public class ArticleDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** Opens the article by its link, as the feed's rows do, and waits for its comments. */
    private static ArticleDetailActivity open(String alias) {
        ArticleDetailActivity article = NewsTests.follow(NewsTests.link("/news/detail?alias=" + alias),
                ArticleDetailActivity.class);
        // The error view is the other exit from the wait, so tests whose load fails, or that have
        // no network, still return from open instead of waiting for comments that never arrive.
        Backend.waitUntil(() -> comments(article).allCommentAdapter.comments != null
                || NewsTests.showsError(article.findViewById(R.id.error_ui)));
        return article;
    }

    private static MyCommentView comments(ArticleDetailActivity article) {
        // The comment view exposes its adapter's comment list, counters, sort control and refresh
        // layout, and the tests read all of these directly.
        return article.findViewById(R.id.mycomment);
    }

    private static String text(ArticleDetailActivity article, int id) {
        return ((TextView) article.findViewById(id)).getText().toString();
    }

    /** Clicks a view once the last click's debounce (500 ms) has run out. */
    private static void click(View view) {
        // Advancing 600 ms first clears the 500 ms debounce, so a second click in the same test is
        // not dropped.
        NewsTests.advance(600);
        view.performClick();
    }

    /**
     * Finds the stored row whose field equals the value and returns a deep copy made under the
     * lock, or null when there is none. The copy can then be asserted on after the lock is
     * released.
     */
    private JsonObject stored(String collection, String field, String value) {
        synchronized (server.state().lock) {
            JsonObject row = server.state().find(collection, field, value);
            return row == null ? null : row.deepCopy();
        }
    }

    @Test
    public void articleShowsItsBodyAuthorLikesRelatedArticlesAndComments() {
        ArticleDetailActivity article = open("news-1");

        assertEquals("Season finals preview", text(article, R.id.tv_content_title));
        assertEquals("Second", text(article, R.id.tv_name));
        assertEquals("11", text(article, R.id.tv_praise_num));
        WebView body = article.findViewById(R.id.webView);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Article 1 of the news feed."));
        RecyclerView related = article.findViewById(R.id.rv_relate);
        assertEquals(3, related.getAdapter().getItemCount());       // of the six, three are listed
        assertTrue(Screens.rows(related).contains("Blue Team signs a new AWPer"));
        assertEquals(List.of("Blue Team in three maps.", "Who wins the final?"), NewsTests.comments(comments(article)));
        assertEquals("3", comments(article).tvAllCommentNum.getText().toString());
        assertEquals(View.VISIBLE, comments(article).llHospotComment.getVisibility());   // the liked comment 21

        // Each click goes through click, so the debounce has run out before tv_refresh and then
        // the recommended title are tapped.
        click(article.findViewById(R.id.tv_refresh));                // the next two related articles
        assertEquals("Red Team's road to the final", text(article, R.id.tv_title_recommend_first));
        assertEquals("Patch notes explained", text(article, R.id.tv_title_recommend_second));
        click(article.findViewById(R.id.tv_title_recommend_first));
        // Tapping a recommended title starts an activity with that article's link as its data URI,
        // which nextLink reads back.
        assertEquals(NewsTests.link("/news/detail?alias=news-5"), NewsTests.nextLink());
    }

    @Test
    public void aLinkWithOpenCommentScrollsToTheCommentsAfterASecond() {
        // The extra query parameter rides inside the alias string, giving the link
        // "/news/detail?alias=news-2&openComment=true".
        ArticleDetailActivity article = open("news-2&openComment=true");
        androidx.core.widget.NestedScrollView scroll = article.findViewById(R.id.scrollView);
        assertEquals(0, scroll.getScrollY());

        // The two idle steps move the main looper 1500 ms past loading, beyond the one-second wait
        // the test name describes. computeScroll then applies the smooth scroll's position,
        // because no frames are drawn here.
        NewsTests.advance(1000);
        NewsTests.advance(500);
        scroll.computeScroll();                                       // the smooth scroll's frame (drawing)

        // The scroll has to land exactly at the comment view's top. The check below also requires
        // that top to be above zero, so the test cannot pass while nothing has moved.
        assertEquals(comments(article).getTop(), scroll.getScrollY());
        assertTrue(scroll.getScrollY() > 0);
    }

    @Test
    public void likeAddsOneAndTheServerKeepsIt() {
        Players.logInTester();
        ArticleDetailActivity article = open("news-1");

        click(article.findViewById(R.id.iv_praise));
        // The seeded count is 11, so 12 means the click added exactly one.
        Backend.waitUntil(() -> "12".equals(text(article, R.id.tv_praise_num)));

        assertEquals("点赞成功", NewsTests.toast());
        assertEquals("12", ((MyReplyBottomView) article.findViewById(R.id.myReplyBottomView)).tvPraise.getText().toString());
        synchronized (server.state().lock) {
            // An article like is stored under type "0" with the article's target id "1". The same
            // target id appears on the comment posted to news-1 further down.
            assertEquals(1, NewsRoutes.praiseCount(server.state(), "0", "1", "0"));
        }
        // Opening the article afresh reads 12 from the server, which shows the count was stored
        // and not only raised on screen.
        assertEquals("12", text(open("news-1"), R.id.tv_praise_num));
    }

    @Test
    public void likeOnACommentAddsOneToIt() {
        Players.logInTester();
        ArticleDetailActivity article = open("news-1");
        View row = Screens.row(comments(article).rvAllComment, 0);          // comment 23, no likes yet

        row.findViewById(R.id.iv_is_good).performClick();
        Backend.waitUntil(() -> "1".equals(((TextView) row.findViewById(R.id.tv_num_is_good)).getText().toString()));

        synchronized (server.state().lock) {
            // A like on a comment is stored under type "4" with the comment's id, here 23. The
            // service test uses the same type for comment 21.
            assertEquals(1, NewsRoutes.praiseCount(server.state(), "4", "23", "0"));
        }
    }

    @Test
    public void voteCountsTheChoiceOnceAndShowsTheResult() {
        Players.logInTester();
        // news-12 carries a vote, and the stored vote checked below has id 1.
        ArticleDetailActivity article = open("news-12");
        assertEquals(View.VISIBLE, article.findViewById(R.id.rl_vote).getVisibility());
        assertEquals("Play of the year?", text(article, R.id.tv_vote_title));
        assertEquals("22人参与", text(article, R.id.tv_vote_num));
        RecyclerView options = article.findViewById(R.id.rv_vote);

        // Tapping the second option (index 1) casts a vote, so the participant count goes from 22
        // to 23.
        Screens.row(options, 1).performClick();
        Backend.waitUntil(() -> "23人参与".equals(text(article, R.id.tv_vote_num)));

        assertEquals("投票成功", NewsTests.toast());
        synchronized (server.state().lock) {
            JsonObject vote = server.state().byId(NewsRoutes.VOTES, 1);
            // The server keeps the choice as the array "[1]" under the key "1", and option 1's
            // count becomes 8.
            assertEquals("[1]", Json.str(vote.getAsJsonObject("votes"), "1"));
            assertEquals(8, Json.num(vote.getAsJsonArray("options_data").get(1).getAsJsonObject(), "count", 0));
        }
        // A second tap, even on a different option, is refused with a toast, and the count stays
        // at 23.
        Screens.row(options, 0).performClick();
        Backend.waitUntil(() -> "您已经投过票啦".equals(NewsTests.toast()));
        assertEquals("23人参与", text(article, R.id.tv_vote_num));
    }

    @Test
    public void commentsPageOnPullAndSortOldestFirst() {
        ArticleDetailActivity article = open("news-2");
        MyCommentView view = comments(article);
        // The first page holds 20 comments, newest first: comment 25 leads, and the counter shows
        // all 25.
        assertEquals(20, NewsTests.comments(view).size());
        assertEquals("Comment 25 on the transfer.", NewsTests.comments(view).get(0));
        assertEquals("25", view.tvAllCommentNum.getText().toString());

        // Pulling up loads the remaining 5, so the oldest comment, 1, ends up last at index 24.
        NewsTests.pullUp(view.refresh);
        Backend.waitUntil(() -> NewsTests.comments(view).size() == 25);
        assertEquals("Comment 1 on the transfer.", NewsTests.comments(view).get(24));

        view.llSort.performClick();
        // Switching the sort reloads from the first page, oldest first, so the list is back to 20
        // rows with comment 1 on top.
        Backend.waitUntil(() -> "Comment 1 on the transfer.".equals(NewsTests.comments(view).get(0)));
        assertEquals(20, NewsTests.comments(view).size());
    }

    @Test
    public void aCommentPostedFromTheBottomBarShowsFirstInTheList() {
        Players.logInTester();
        ArticleDetailActivity article = open("news-1");

        ((MyReplyBottomView) article.findViewById(R.id.myReplyBottomView)).tvTellMe.performClick();
        // The bottom bar's tap opens the composer, and send waits for it to appear before typing
        // and tapping post.
        NewsTests.send(article, "Red Team in five");

        // news-1 lists two comments, so a third means the new one has arrived; it is shown first.
        Backend.waitUntil(() -> NewsTests.comments(comments(article)).size() == 3);
        assertEquals("Red Team in five", NewsTests.comments(comments(article)).get(0));
        // The stored row ties the comment to the article (type "0", target "1") and to the
        // logged-in user, id 1.
        JsonObject row = stored(CommentRoutes.COMMENTS, "content", "Red Team in five");
        assertEquals("0", Json.str(row, "type"));
        assertEquals("1", Json.str(row, "target_id"));
        assertEquals(1, Json.num(row, "user_id", 0));
    }

    @Test
    public void aReplyToACommentShowsUnderIt() {
        Players.logInTester();
        ArticleDetailActivity article = open("news-1");
        RecyclerView list = comments(article).rvAllComment;

        // Tapping a comment row opens the composer as a reply to that comment, id 23.
        Screens.row(list, 0).performClick();                         // "Blue Team in three maps."
        NewsTests.send(article, "Three is optimistic");

        // The reply appears as a child of the first comment, and the stored row records 23 as its
        // root_id.
        Backend.waitUntil(() -> comments(article).allCommentAdapter.comments.get(0).getChildren().size() == 1);
        assertEquals("Three is optimistic", comments(article).allCommentAdapter.comments.get(0).getChildren().get(0).getContent());
        assertEquals(23, Json.num(stored(CommentRoutes.COMMENTS, "content", "Three is optimistic"), "root_id", 0));
    }

    @Test
    public void loggedOutTheCommentTheLikeAndTheVoteAskToLogIn() {
        // news-12 offers the composer, the like and the vote together, so one article covers all
        // three logged-out refusals.
        ArticleDetailActivity article = open("news-12");

        ((MyReplyBottomView) article.findViewById(R.id.myReplyBottomView)).tvTellMe.performClick();
        AlertDialog prompt = NewsTests.loginPrompt();
        // The positive button leads to LoginActivity. The negative button later only closes the
        // prompt, so the vote tap can raise a fresh one.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), NewsTests.awaitStarted().getComponent().getClassName());

        click(article.findViewById(R.id.iv_praise));
        NewsTests.loginPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.row((RecyclerView) article.findViewById(R.id.rv_vote), 0).performClick();
        NewsTests.loginPrompt();

        synchronized (server.state().lock) {
            // After all three refusals, article 12 still has no like stored and no composer
            // fragment was ever added.
            assertEquals(0, NewsRoutes.praiseCount(server.state(), "0", "12", "0"));
        }
        assertFalse(article.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyReplyDialog));
    }

    @Test
    public void bannedAccountIsShownTheServersMessageInsteadOfTheComposer() {
        // Logs in an account the stub server treats as banned. Tapping the bottom bar then shows
        // the server's message as a toast instead of opening the composer.
        Players.logIn("13800000013", "banned13", "13");
        ArticleDetailActivity article = open("news-1");

        ((MyReplyBottomView) article.findViewById(R.id.myReplyBottomView)).tvTellMe.performClick();

        Backend.waitUntil(() -> "This account is banned".equals(NewsTests.toast()));
        assertFalse(article.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyReplyDialog));
    }

    @Test
    public void serverFailureShowsItsMessageAndRetryLoadsTheArticle() {
        // The detail route is made to fail with the server's message, which the screen shows as a
        // toast alongside its error view.
        server.fail("GET api/news/detail", 1, "内容不存在");
        ArticleDetailActivity article = open("news-1");

        assertEquals("内容不存在", NewsTests.toast());
        assertTrue(NewsTests.showsError(article.findViewById(R.id.error_ui)));

        server.clearFailures();
        ((com.ixvolio.commonlibrary.view.errorUi.MyErrorUI) article.findViewById(R.id.error_ui)).tvRefresh.performClick();
        // Once failures are cleared, the error view's retry button reloads the article, and the
        // data layout shows again.
        Backend.waitUntil(() -> "Season finals preview".equals(text(article, R.id.tv_content_title)));
        assertEquals(View.VISIBLE, article.findViewById(R.id.ll_data).getVisibility());
    }

    @Test
    public void noNetworkShowsTheErrorViewWithoutAsking() {
        // The mark is taken before the network is cut, so callsSince counts only this test's
        // detail requests. Zero shows the screen checked connectivity before calling the server.
        stub.server.Req mark = NewsTests.mark(server);
        NewsTests.noNetwork();
        ArticleDetailActivity article = open("news-1");

        assertTrue(NewsTests.showsError(article.findViewById(R.id.error_ui)));
        assertEquals(0, NewsTests.callsSince(server, mark, "GET api/news/detail"));
    }
}
