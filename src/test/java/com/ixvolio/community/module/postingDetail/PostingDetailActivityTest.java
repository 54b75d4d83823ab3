package com.ixvolio.community.module.postingDetail;

import static com.ixvolio.community.CommunityTestSupport.lastToast;
import static com.ixvolio.community.CommunityTestSupport.layOut;
import static com.ixvolio.community.CommunityTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class PostingDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** The post as its link opens it (/community/detail?alias=...). */
    private PostingDetailActivity open(String alias) {
        Intent intent = new Intent().putExtra("alias", alias);
        return Robolectric.buildActivity(PostingDetailActivity.class, intent).setup().get();
    }

    private PostingDetailActivity openLoaded(String alias) {
        PostingDetailActivity detail = open(alias);
        Backend.waitUntil(() -> detail.content != null && detail.commentData != null);
        return detail;
    }

    /** Types into the open reply composer and sends. */
    private void reply(PostingDetailActivity detail, String text) {
        Backend.waitUntil(() -> detail.replyDialog.isAdded() && detail.replyDialog.etReplyContent != null);
        detail.replyDialog.etReplyContent.setText(text);
        detail.replyDialog.tvPosting.performClick();
    }

    private static boolean hasComment(PostingDetailActivity detail, String text) {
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
        assertEquals(2, detail.commentData.getTotal());
        assertEquals("蓝队状态确实好", detail.commentData.getList().get(0).getChildren().get(0).getContent());
    }

    @Test
    public void aReplyToThePostShowsInItsComments() {
        logIn(server, "13800000001");
        PostingDetailActivity detail = openLoaded("2");

        detail.replyBottomView.tvTellMe.performClick();
        reply(detail, "我也来说一句");

        Backend.waitUntil(() -> hasComment(detail, "我也来说一句"));
        assertEquals(3, detail.commentData.getTotal());
        synchronized (server.state().lock) {
            JsonObject row = server.state().find("community_replies", "content", "我也来说一句");
            assertEquals("2", Json.str(row, "tid"));
            assertEquals(Json.str(row, "id"), Json.str(row, "pid"));
        }
    }

    @Test
    public void aReplyToACommentShowsUnderIt() {
        logIn(server, "13800000001");
        PostingDetailActivity detail = openLoaded("2");
        layOut(detail.commentView.rvAllComment);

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
        assertEquals("3", detail.commentData.getList().get(1).getChildren().get(0).getPid());
    }

    @Test
    public void aVoteRaisesItsCountsOnce() {
        logIn(server, "13800000001");
        PostingDetailActivity detail = openLoaded("3");
        assertEquals(View.VISIBLE, detail.voteLayout.getVisibility());
        assertEquals("4人参与", detail.voteNumText.getText().toString());
        layOut(detail.voteRecycler);

        detail.voteRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        Backend.waitUntil(() -> "5人参与".equals(detail.voteNumText.getText().toString()));
        assertEquals(2, detail.votePercentAdapter.getVoteBeans().get(1).getNum());
        assertEquals("40%", detail.votePercentAdapter.getVoteBeans().get(1).getPercentage());
        synchronized (server.state().lock) {
            JsonObject vote = server.state().list("news_votes").get(0).getAsJsonObject();
            assertEquals(2, Json.num(vote.getAsJsonArray("options_data").get(1).getAsJsonObject(), "count", 0));
        }

        layOut(detail.voteRecycler);
        detail.voteRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Backend.waitUntil(() -> "您已经投过票啦".equals(lastToast()));
        // Opened again, the post shows the server's counts and the vote already cast.
        PostingDetailActivity again = openLoaded("3");
        assertEquals("5人参与", again.voteNumText.getText().toString());
        assertEquals("1", again.votePercentAdapter.getSelectedIds().get(0));
    }

    @Test
    public void commentsComeTwentyAPageAndCanBeSortedNewestFirst() {
        logIn(server, "13800000001");
        synchronized (server.state().lock) {
            for (int i = 1; i <= 22; i++) {
                long id = server.state().nextId("community_replies");
                server.state().add("community_replies", Json.obj("id", id, "tid", "2", "pid", String.valueOf(id),
                        "user_id", 1, "content", "第" + i + "条", "dateline", -1000 + i, "floor", i + 2));
            }
        }
        PostingDetailActivity detail = openLoaded("2");
        assertEquals(20, detail.commentData.getList().size());

        detail.commentView.refresh.autoLoadMore();

        Backend.waitUntil(() -> detail.commentData.getList().size() == 24);
        assertEquals("第22条", detail.commentData.getList().get(23).getContent());

        detail.commentView.llSort.performClick();

        Backend.waitUntil(() -> detail.commentData.getList().size() == 20);
        assertEquals("第22条", detail.commentData.getList().get(0).getContent());
    }

    @Test
    public void loggedOutTheReplyAsksToLogIn() {
        PostingDetailActivity detail = open("2");
        Backend.waitUntil(() -> detail.errorUi.llNetError.getVisibility() == View.VISIBLE);

        detail.replyBottomView.tvTellMe.performClick();

        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!detail.replyDialog.isAdded());
    }
}
