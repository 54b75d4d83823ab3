/*
 * Tests MyCommentView as an article's detail screen shows it. LibTests.article opens the screen
 * and waits until the all-comments adapter has its list. Seeded comments use type "0" and target
 * "1", so they join the article's own comments. The tests cover the hot section, the sort toggle,
 * paging, likes while logged out and in, the reply composer and folded replies. They also cover
 * relative and dated times and picture strips. After each test, settle waits for the app's
 * remaining requests, so none runs into the next test.
 */
package com.ixvolio.commonlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.hospot.module.articleDetail.ArticleDetailActivity;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.CommentRoutes;
import stub.server.Json;
import stub.server.StubServer;

/** The comment lists (MyCommentView and its adapters) as an article's screen shows them. */
@RunWith(AppTestRunner.class)
public class MyCommentViewTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        // Waits up to 5 seconds until the server's request list stops changing between two polls.
        LibTests.settle(server);
    }

    private static MyCommentView comments(ArticleDetailActivity article) {
        return article.findViewById(R.id.mycomment);
    }

    private static List<String> all(MyCommentView view) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data list rather than the rendered rows, so order checks do not
        // depend on layout.
        view.allCommentAdapter.comments.forEach(c -> out.add(c.getContent()));
        return out;
    }

    private static View row(MyCommentView view, int position) {
        // LibTests.row lays the list out 400 px per row, so every row is bound before it is looked
        // up.
        return LibTests.row(view.rvAllComment, position);
    }

    private boolean liked(String commentId) {
        synchronized (server.state().lock) {
            // A like is stored in the server's "news_praises" collection keyed by the comment id
            // as target_id.
            return server.state().find("news_praises", "target_id", commentId) != null;
        }
    }

    private void addComment(long id, long rootId, String content) {
        synchronized (server.state().lock) {
            // With rootId 0 the comment is top-level. Otherwise it is a direct reply to that root,
            // because parent_id is set to rootId too. The dateline grows with the id: id 901 gives
            // 1700001201.
            server.state().add(CommentRoutes.COMMENTS, Json.obj("id", id, "type", "0", "target_id", "1", "root_id", rootId,
                    "parent_id", rootId, "user_id", 11, "content", content, "dateline", String.valueOf(1700000300 + id), "likes", "0"));
        }
    }

    @Test
    public void showsTheHotCommentsAboveAllCommentsWithTheirReplies() {
        MyCommentView view = comments(LibTests.article("news-1"));
        // The article's seed has one hot comment, so the hot section shows with count "1".
        assertEquals(View.VISIBLE, view.llHospotComment.getVisibility());
        assertEquals("1", view.tvHotCommentNum.getText().toString());
        assertEquals("Who wins the final?", view.hospotCommentAdapter.comments.get(0).getContent());
        // All comments list newest first; "Who wins the final?" is the older one.
        assertEquals(Arrays.asList("Blue Team in three maps.", "Who wins the final?"), all(view));

        // Row 1 is the comment that already has a reply, so its child list is shown.
        View withReply = row(view, 1);
        assertEquals(View.VISIBLE, withReply.findViewById(R.id.rv_child).getVisibility());
        // The message lists the row's texts, which helps when the reply text is missing.
        assertTrue(LibTests.texts(withReply).toString(), String.join("|", LibTests.texts(withReply))
                .contains("Agreed, the final will be close."));
        assertEquals(View.VISIBLE, withReply.findViewById(R.id.iv_is_good).getVisibility());
    }

    @Test
    public void theSortToggleReloadsOldestFirstAndBack() {
        MyCommentView view = comments(LibTests.article("news-1"));
        view.llSort.performClick();
        Backend.waitUntil(() -> all(view).equals(Arrays.asList("Who wins the final?", "Blue Team in three maps.")));
        // After one click isAsc is true; a second click reverts to newest first.
        assertTrue(view.isAsc);

        view.llSort.performClick();
        Backend.waitUntil(() -> all(view).equals(Arrays.asList("Blue Team in three maps.", "Who wins the final?")));
        assertFalse(view.isAsc);
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheLastComment() {
        MyCommentView view = comments(LibTests.article("news-2"));
        // news-2 has 25 comments on the server, and the first page shows 20.
        assertEquals(20, view.allCommentAdapter.getItemCount());

        view.refresh.autoLoadMore();
        // Advancing the looper 1500 ms lets the load-more request be sent.
        LibTests.advance(1500);

        Backend.waitUntil(() -> view.allCommentAdapter.getItemCount() == 25);
        // Newest first, the oldest comment, "Comment 1", lands last at index 24.
        assertEquals("Comment 1 on the transfer.", all(view).get(24));
    }

    @Test
    public void aLikeWhileLoggedOutAsksToLogInAndSendsNothing() {
        MyCommentView view = comments(LibTests.article("news-1"));
        row(view, 0).findViewById(R.id.iv_is_good).performClick();

        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing reaches the server before the prompt is answered.
        assertFalse(liked("23"));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A short looper advance lets the button's click start the login screen.
        LibTests.advance(10);
        assertTrue(LibTests.opens(LibTests.nextStarted(), LoginActivity.class));
    }

    @Test
    public void aLikeWhileLoggedInCountsOnTheServerAndOnTheRow() {
        Players.logInTester();
        MyCommentView view = comments(LibTests.article("news-1"));
        View first = row(view, 0);
        first.findViewById(R.id.iv_is_good).performClick();

        // The success toast is the signal that the like request has come back.
        Backend.waitUntil(() -> "点赞成功".equals(LibTests.toast()));
        assertTrue(liked("23"));
        // Comment 23 starts with 0 likes, so the row's count now reads 1.
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_num_is_good)).getText().toString());
    }

    @Test
    public void tappingACommentOrOneOfItsRepliesOpensTheReplyComposerForIt() {
        Players.logInTester();
        ArticleDetailActivity article = LibTests.article("news-1");
        MyCommentView view = comments(article);
        row(view, 1).performClick();
        // Waits both for the dialog fragment and for its title view to be bound.
        Backend.waitUntil(() -> LibTests.fragment(article, MyReplyDialog.class) != null
                && LibTests.fragment(article, MyReplyDialog.class).tvTitle != null);
        MyReplyDialog dialog = LibTests.fragment(article, MyReplyDialog.class);
        // The composer's title is the text of the comment being answered.
        assertEquals("Who wins the final?", dialog.tvTitle.getText().toString());

        dialog.etReplyContent.setText("Nova, surely");
        dialog.tvPosting.performClick();
        // The comment had one reply, so the new one is appended as the second child.
        Backend.waitUntil(() -> view.allCommentAdapter.comments.get(1).getChildren().size() == 2);
        assertEquals("Nova, surely", view.allCommentAdapter.comments.get(1).getChildren().get(1).getContent());

        // A reply's text (after the author's name) answers that reply.
        RecyclerView replies = row(view, 1).findViewById(R.id.rv_child);
        TextView reply = LibTests.row(replies, 0).findViewById(R.id.tv_content);
        ClickableSpan[] spans = ((Spanned) reply.getText()).getSpans(0, reply.getText().length(), ClickableSpan.class);
        // The second clickable span is the reply text; it opens the composer for that reply.
        spans[1].onClick(reply);
        Backend.waitUntil(() -> "Agreed, the final will be close.".equals(dialog.tvTitle.getText().toString()));
    }

    @Test
    public void moreThanTwoRepliesFoldBehindTheToggle() {
        // Both go under root 21, the comment in row 1, which already has one reply, making three.
        addComment(901, 21, "Third reply");
        addComment(902, 21, "Fourth reply");
        MyCommentView view = comments(LibTests.article("news-1"));
        View withReplies = row(view, 1);
        RecyclerView replies = withReplies.findViewById(R.id.rv_child);
        TextView toggle = withReplies.findViewById(R.id.tv_all_reply);
        // Only two of the three replies are shown while folded, and the toggle is visible.
        assertEquals(2, replies.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, toggle.getVisibility());

        toggle.performClick();
        // After the toggle, all three replies are shown.
        assertEquals(3, replies.getAdapter().getItemCount());
    }

    @Test
    public void rowsTellHowLongAgoARecentCommentWasWrittenAndTheDateOfAnOldOne() {
        synchronized (server.state().lock) {
            // 150 seconds ago is 2 full minutes, so the row shows "2分钟前". Being newest, it is row
            // 0.
            server.state().add(CommentRoutes.COMMENTS, Json.obj("id", 904, "type", "0", "target_id", "1", "root_id", 0,
                    "parent_id", 0, "user_id", 11, "content", "Two minutes ago",
                    "dateline", String.valueOf(System.currentTimeMillis() / 1000 - 150), "likes", "0"));
        }
        MyCommentView view = comments(LibTests.article("news-1"));
        assertEquals("2分钟前", ((TextView) row(view, 0).findViewById(R.id.tv_time)).getText().toString());
        // The older seeded comment in row 2 shows a two-digit month and day instead of a relative
        // time.
        assertTrue(((TextView) row(view, 2).findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d-\\d\\d"));
    }

    @Test
    public void aCommentsPicturesShowInAStripThatOpensThePreview() {
        // Only the text before the markers shows as content, and the one image link fills the
        // picture strip.
        addComment(903, 0, "Look<***><img>" + server.baseUrl() + "files/team-t1.png<end>");
        MyCommentView view = comments(LibTests.article("news-1"));
        View first = row(view, 0);
        assertEquals("Look", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView strip = first.findViewById(R.id.rv_images);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(1, strip.getAdapter().getItemCount());

        // Tapping a picture starts the gallery preview.
        LibTests.row(strip, 0).findViewById(R.id.iv).performClick();
        assertTrue(LibTests.opens(LibTests.nextStarted(), GalleryActivity.class));
    }
}
