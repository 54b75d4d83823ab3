/*
 * Opens the post detail screen by alias against the stub server and checks how it shows a post,
 * its comments, its hot comments and its vote, and what replying and voting store. openLoaded
 * waits until both the post content and the first comment page are in. reply then waits for the
 * reply dialog fragment to be attached, with its views bound, before typing and sending. Tests
 * that change the seed data do so under the server state's lock before the screen opens, so the
 * first load already sees the change. The last test skips login and expects a dialog instead of
 * the reply composer.
 */
package com.ixvolio.community.module.postingDetail;

import static com.ixvolio.community.CommunityTestSupport.lastToast;
import static com.ixvolio.community.CommunityTestSupport.layOut;
import static com.ixvolio.community.CommunityTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.community.R;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class PostingDetailActivityTest {

    /**
     * A fresh folder for each test; the reply picture is written into it so its path exists.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() {
        // Login is left to each test so that loggedOutTheReplyAsksToLogIn can open the screen
        // without a user.
        server = Backend.server();
    }

    /** The post as its link opens it (/community/detail?alias=...). */
    private PostingDetailActivity open(String alias) {
        // The alias extra is the only input; it names the post the activity fetches.
        Intent intent = new Intent().putExtra("alias", alias);
        return Robolectric.buildActivity(PostingDetailActivity.class, intent).setup().get();
    }

    private PostingDetailActivity openLoaded(String alias) {
        PostingDetailActivity detail = open(alias);
        // The post content and the comment page are filled by separate requests, so both are
        // awaited before any assertion reads them.
        Backend.waitUntil(() -> detail.content != null && detail.commentData != null);
        return detail;
    }

    /** Types into the open reply composer and sends. */
    private void reply(PostingDetailActivity detail, String text) {
        // The composer is a fragment whose view fields are set only after it is added and its view
        // is created; typing any earlier would dereference a null field.
        Backend.waitUntil(() -> detail.replyDialog.isAdded() && detail.replyDialog.etReplyContent != null);
        detail.replyDialog.etReplyContent.setText(text);
        detail.replyDialog.tvPosting.performClick();
    }

    private static boolean hasComment(PostingDetailActivity detail, String text) {
        // Scans only the loaded top-level comments; replies nested under a comment are not
        // checked.
        for (CommentBean comment : detail.commentData.getList()) {
            if (text.equals(comment.getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsThePostWithItsComments() {
        logIn(server, "13800000001");
        PostingDetailActivity detail = openLoaded("2");
        assertEquals("Major 决赛观赛贴", detail.titleText.getText().toString());
        assertEquals("Poster", detail.nameText.getText().toString());
        assertEquals(View.VISIBLE, detail.dataLayout.getVisibility());
        // Two comments are seeded for this post, and the first already has one reply under it.
        assertEquals(2, detail.commentData.getTotal());
        assertEquals("蓝队状态确实好", detail.commentData.getList().get(0).getChildren().get(0).getContent());
    }

    @Test
    public void theMostLikedCommentsShowAsHotWithTheirStoredLikes() {
        logIn(server, "13800000001");
        PostingDetailActivity detail = openLoaded("2");
        // data/community.json: two likes on comment 1, one on comment 3
        Backend.waitUntil(() -> detail.commentView.llHospotComment.getVisibility() == View.VISIBLE);
        // The count reads "2", and the adapter holds the comment with two likes ahead of the one
        // with a single like.
        assertEquals("2", detail.commentView.tvHotCommentNum.getText().toString());
        CommentBean first = detail.commentView.hospotCommentAdapter.comments.get(0);
        assertEquals("肯定是蓝队！", first.getContent());
        assertEquals("2", first.getLikes());
        assertEquals("1", detail.commentView.hospotCommentAdapter.comments.get(1).getLikes());
    }

    @Test
    public void aReplyToThePostShowsInItsComments() {
        logIn(server, "13800000001");
        PostingDetailActivity detail = openLoaded("2");

        // Tapping the bottom bar opens the composer for a reply to the post itself.
        detail.replyBottomView.tvTellMe.performClick();
        reply(detail, "我也来说一句");

        Backend.waitUntil(() -> hasComment(detail, "我也来说一句"));
        // The total rises from two to three.
        assertEquals(3, detail.commentData.getTotal());
        synchronized (server.state().lock) {
            JsonObject row = server.state().find("community_replies", "content", "我也来说一句");
            assertEquals("2", Json.str(row, "tid"));
            // A reply to the post is stored with pid equal to its own id, whereas a reply to a
            // comment carries that comment's id (see aReplyToACommentShowsUnderIt).
            assertEquals(Json.str(row, "id"), Json.str(row, "pid"));
        }
    }

    @Test
    public void aReplysPictureIsUploadedAndKeptWithIt() throws Exception {
        logIn(server, "13800000001");
        PostingDetailActivity detail = openLoaded("2");
        File file = folder.newFile("shot.png");
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        AlbumFile picture = new AlbumFile();
        picture.setPath(file.getAbsolutePath());

        detail.replyBottomView.tvTellMe.performClick();
        // The composer must be attached before its albumFiles list is touched; reply repeats this
        // wait harmlessly before typing.
        Backend.waitUntil(() -> detail.replyDialog.isAdded() && detail.replyDialog.etReplyContent != null);
        detail.replyDialog.albumFiles.add(picture);
        reply(detail, "有图");

        Backend.waitUntil(() -> hasComment(detail, "有图"));
        // Index 2, because the new reply is placed after the two seeded comments.
        CommentBean comment = detail.commentData.getList().get(2);
        synchronized (server.state().lock) {
            String url = Json.str(server.state().list("pictures").get(0).getAsJsonObject(), "url");
            // The comment's attachments string equals the stored upload's URL, so the upload's
            // answer was sent with the reply.
            assertEquals(url, comment.getAttachments());
        }
    }

    @Test
    public void aReplyToACommentShowsUnderIt() {
        logIn(server, "13800000001");
        PostingDetailActivity detail = openLoaded("2");
        layOut(detail.commentView.rvAllComment);

        // Position 1 is the second seeded comment; clicking its row opens the composer titled with
        // that comment's text.
        detail.commentView.rvAllComment.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.waitUntil(() -> detail.replyDialog.isAdded() && detail.replyDialog.tvTitle != null);
        assertEquals("红队也不差", detail.replyDialog.tvTitle.getText().toString());
        reply(detail, "同意楼上");

        Backend.waitUntil(() -> {
            for (CommentChildBean child : detail.commentData.getList().get(1).getChildren()) {
                if ("同意楼上".equals(child.getContent())) {
                    return true;
                }
            }
            return false;
        });
        // The new child is first under that comment and records pid "3", the comment it answers.
        assertEquals("3", detail.commentData.getList().get(1).getChildren().get(0).getPid());
    }

    @Test
    public void aReplyToAReplyShowsUnderTheSameComment() {
        logIn(server, "13800000001");
        PostingDetailActivity detail = openLoaded("2");
        layOut(detail.commentView.rvAllComment);
        // Each comment row holds its replies in a nested RecyclerView, which needs its own layout
        // pass before its holders exist.
        RecyclerView replies = detail.commentView.rvAllComment.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.rv_child);
        layOut(replies);
        TextView reply = replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);

        // The reply's text (after the author's name) is the link that answers it.
        ClickableSpan[] links = ((Spanned) reply.getText()).getSpans(0, reply.length(), ClickableSpan.class);
        // Index 1 selects the second clickable span in the reply's text.
        links[1].onClick(reply);
        reply(detail, "我也这么觉得");

        // The answer joins the same comment's children as a second entry, not a deeper level, and
        // names the answered reply's author as its parent user.
        Backend.waitUntil(() -> detail.commentData.getList().get(0).getChildren().size() == 2);
        CommentChildBean added = detail.commentData.getList().get(0).getChildren().get(1);
        assertEquals("我也这么觉得", added.getContent());
        assertEquals("Poster", added.getParent_user_data().getUsername());
    }

    @Test
    public void aVoteRaisesItsCountsOnce() {
        logIn(server, "13800000001");
        // Post 3 carries a vote with its stored counts.
        PostingDetailActivity detail = openLoaded("3");
        assertEquals(View.VISIBLE, detail.voteLayout.getVisibility());
        assertEquals("4人参与", detail.voteNumText.getText().toString());
        assertEquals("75%", detail.votePercentAdapter.getVoteBeans().get(0).getPercentage());
        layOut(detail.voteRecycler);

        // Votes for the second option.
        detail.voteRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The total rises from 4 to 5, and the second option now has 2 votes, so its share is 2/5
        // = 40%: percentages are recomputed from the new total.
        Backend.waitUntil(() -> "5人参与".equals(detail.voteNumText.getText().toString()));
        assertEquals(2, detail.votePercentAdapter.getVoteBeans().get(1).getNum());
        assertEquals("40%", detail.votePercentAdapter.getVoteBeans().get(1).getPercentage());
        synchronized (server.state().lock) {
            JsonObject vote = server.state().list("news_votes").get(0).getAsJsonObject();
            // The server's stored count for that option moved to 2 as well.
            assertEquals(2, Json.num(vote.getAsJsonArray("options_data").get(1).getAsJsonObject(), "count", 0));
        }

        layOut(detail.voteRecycler);
        // A second tap, on a different option, must be refused with a toast rather than counted.
        detail.voteRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Backend.waitUntil(() -> "您已经投过票啦".equals(lastToast()));
        // Opened again, the post shows the server's counts and the vote already cast.
        PostingDetailActivity again = openLoaded("3");
        assertEquals("5人参与", again.voteNumText.getText().toString());
        // The server reports the earlier choice, whose option id is "1".
        assertEquals("1", again.votePercentAdapter.getSelectedIds().get(0));
    }

    @Test
    public void aVoteWithNoVotesYetShowsZeroPercent() {
        logIn(server, "13800000001");
        synchronized (server.state().lock) {
            // Every option's count is set to zero before opening, to check the zero-total case of
            // the percentage.
            JsonObject vote = server.state().find("news_votes", "content_id", "community-3");
            vote.getAsJsonArray("options_data").forEach(o -> o.getAsJsonObject().addProperty("count", 0));
        }
        PostingDetailActivity detail = openLoaded("3");
        assertEquals("0人参与", detail.voteNumText.getText().toString());
        assertEquals("0%", detail.votePercentAdapter.getVoteBeans().get(0).getPercentage());
    }

    @Test
    public void commentsComeTwentyAPageAndCanBeSortedNewestFirst() {
        logIn(server, "13800000001");
        synchronized (server.state().lock) {
            // Adds 22 top-level replies, each its own pid. Their negative datelines grow with i,
            // and their floors follow the two seeded comments (3 to 24).
            for (int i = 1; i <= 22; i++) {
                long id = server.state().nextId("community_replies");
                server.state().add("community_replies", Json.obj("id", id, "tid", "2", "pid", String.valueOf(id),
                        "user_id", 1, "content", "第" + i + "条", "dateline", -1000 + i, "floor", i + 2));
            }
        }
        PostingDetailActivity detail = openLoaded("2");
        // With 24 comments in all, the first page holds 20.
        assertEquals(20, detail.commentData.getList().size());

        // Loading more appends the remaining four; the last, at index 23, is the highest floor,
        // 第22条.
        detail.commentView.refresh.autoLoadMore();

        Backend.waitUntil(() -> detail.commentData.getList().size() == 24);
        assertEquals("第22条", detail.commentData.getList().get(23).getContent());

        // Changing the sort reloads from the first page, so the list drops back to 20 and begins
        // with the last added reply.
        detail.commentView.llSort.performClick();

        Backend.waitUntil(() -> detail.commentData.getList().size() == 20);
        assertEquals("第22条", detail.commentData.getList().get(0).getContent());
    }

    @Test
    public void loggedOutTheReplyAsksToLogIn() {
        PostingDetailActivity detail = open("2");
        // Without a login the load ends in the error layout; waiting for it lets the screen settle
        // before the tap.
        Backend.waitUntil(() -> detail.errorUi.llNetError.getVisibility() == View.VISIBLE);

        detail.replyBottomView.tvTellMe.performClick();

        // The tap shows a dialog and does not add the reply fragment.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!detail.replyDialog.isAdded());
    }
}
