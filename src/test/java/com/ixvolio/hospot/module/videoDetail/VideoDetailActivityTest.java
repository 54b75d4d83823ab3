/*
 * Robolectric tests for the video detail screen, opened through its link. open waits until both
 * the video tab's detail and the comment tab's data are loaded, or the error view shows. Helpers
 * reach the video tab, the comment tab's title and its comment view. Tests check the player URL,
 * the counts in tab titles and the bottom bar, likes and comments posted while logged in (also
 * checked against the stub server's stored state under its lock), comment paging and sorting, the
 * login prompts shown when logged out, and the error view on a failed request.
 */
package com.ixvolio.hospot.module.videoDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;


import com.ixvolio.commonlibrary.view.MyCommentView;
import com.ixvolio.hospot.NewsTests;
import com.ixvolio.hospot.module.videoDetail.tab.comment.CommentTabFragment;
import com.ixvolio.hospot.module.videoDetail.tab.video.VideoTabFragment;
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

/** A video (/video/detail?alias=): the player, the video tab (author, plays, likes, related) and the comment tab. */
@RunWith(AppTestRunner.class)
public class VideoDetailActivityTest {

    /**
     * Stub backend for the current test, set in setUp before every test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    private static VideoDetailActivity open(String alias) {
        VideoDetailActivity video = NewsTests.follow(NewsTests.link("/video/detail?alias=" + alias), VideoDetailActivity.class);
        // && binds tighter than ||, so the wait ends when all three loads are done, or on its own
        // when the error view shows.
        Backend.waitUntil(() -> video.commentFragment != null && video.commentFragment.commentData != null
                && videoTab(video).detail != null || NewsTests.showsError(video.errorUi));
        return video;
    }

    private static VideoTabFragment videoTab(VideoDetailActivity video) {
        // Returns null while the screen has no tabs yet; tab 0 is the video tab.
        return video.fragments.isEmpty() ? null : (VideoTabFragment) video.fragments.get(0);
    }

    private static String commentsTitle(VideoDetailActivity video) {
        // Tab 1 is the comment tab; its title carries the comment count, e.g. "评论(1)".
        return video.tabLayout.getTabAt(1).getText().toString();
    }

    private static MyCommentView comments(VideoDetailActivity video) {
        return video.commentFragment.commentView;
    }

    @Test
    public void videoPlaysAndItsTabsShowTheDetailRelatedVideosAndComments() {
        VideoDetailActivity video = open("video-101");

        // The player's WebView last loaded the video's file on the stub server.
        assertEquals(server.baseUrl() + "files/news-video.png", shadowOf(video.webView).getLastLoadedUrl());
        assertEquals("视频", video.tabLayout.getTabAt(0).getText().toString());
        assertEquals("评论(1)", commentsTitle(video));
        VideoTabFragment tab = videoTab(video);
        assertEquals("Ace on Inferno", tab.titleView.getText().toString());
        assertEquals("511次播放", tab.hitsView.getText().toString());
        assertEquals("Second", tab.nameView.getText().toString());
        assertEquals("1", tab.praiseNumView.getText().toString());
        // The related list has six videos; row 0 leads to video-102.
        assertEquals(6, tab.adapter.getItemCount());
        assertTrue(Screens.rows(tab.recyclerView).contains("Round 30 comeback"));
        assertEquals(List.of("Clean ace."), NewsTests.comments(comments(video)));

        Screens.row(tab.recyclerView, 0).performClick();
        assertEquals(NewsTests.link("/video/detail?alias=video-102"), NewsTests.nextLink());
    }

    @Test
    public void aLinkWithOpenCommentOpensOnTheCommentTab() {
        // Extra query parameters ride on the alias, so "&openComment=true" is added after it.
        VideoDetailActivity video = open("video-101&openComment=true");

        // The screen opens on page 1, the comment tab, instead of the video tab.
        assertEquals(1, video.viewPager.getCurrentItem());
    }

    @Test
    public void likeInTheVideoTabAddsOneAndTheServerKeepsIt() {
        Players.logInTester();
        VideoDetailActivity video = open("video-101");
        VideoTabFragment tab = videoTab(video);

        tab.praiseIcon.performClick();
        Backend.waitUntil(() -> "2".equals(tab.praiseNumView.getText().toString()));

        synchronized (server.state().lock) {
            // The server now stores one like for video 101 under these keys; before the tap it
            // stored none.
            assertEquals(1, NewsRoutes.praiseCount(server.state(), "1", "101", "0"));
        }
    }

    @Test
    public void likeInTheBottomBarAddsOne() {
        Players.logInTester();
        VideoDetailActivity video = open("video-101");

        // The bottom bar's like has its own count, which also goes from 1 to 2.
        video.replyBottomView.rlPraise.performClick();
        Backend.waitUntil(() -> "2".equals(video.replyBottomView.tvPraise.getText().toString()));

        assertEquals("点赞成功", NewsTests.toast());
    }

    @Test
    public void aCommentPostedFromTheBottomBarShowsInTheCommentTabAndItsCount() {
        Players.logInTester();
        VideoDetailActivity video = open("video-101");

        video.replyBottomView.tvTellMe.performClick();
        // Tapping the bottom bar's comment field first switches to the comment tab.
        assertEquals(1, video.viewPager.getCurrentItem());
        NewsTests.send(video, "What an ace");

        Backend.waitUntil(() -> "评论(2)".equals(commentsTitle(video)));
        Backend.waitUntil(() -> NewsTests.comments(comments(video)).size() == 2);
        // The new comment shows first in the list and is stored against target 101.
        assertEquals("What an ace", NewsTests.comments(comments(video)).get(0));
        synchronized (server.state().lock) {
            assertEquals("101", Json.str(server.state().find(CommentRoutes.COMMENTS, "content", "What an ace"), "target_id"));
        }
    }

    @Test
    public void aReloadAfterTheLikesDropToZeroClearsTheBottomBarsCount() {
        Players.logInTester();
        VideoDetailActivity video = open("video-101");
        assertEquals("1", video.replyBottomView.tvPraise.getText().toString());
        synchronized (server.state().lock) {
            // The stored like count drops to zero without the screen knowing until it reloads.
            server.state().find(NewsRoutes.CONTENTS, "alias", "video-101").addProperty("likes", "0");
        }

        video.replyBottomView.tvTellMe.performClick();
        NewsTests.send(video, "Ace again");     // publishing reloads the detail

        Backend.waitUntil(() -> "评论(2)".equals(commentsTitle(video)));
        // A zero like count shows as an empty text, not "0".
        assertEquals("", video.replyBottomView.tvPraise.getText().toString());
    }

    @Test
    public void aReplyInTheCommentTabShowsUnderItsCommentAndRecountsTheTab() {
        Players.logInTester();
        VideoDetailActivity video = open("video-101");
        video.viewPager.setCurrentItem(1);

        // Tapping a comment row starts a reply to that comment.
        Screens.row(comments(video).rvAllComment, 0).performClick();
        NewsTests.send(video, "Agreed");

        Backend.waitUntil(() -> comments(video).allCommentAdapter.comments.get(0).getChildren().size() == 1);
        assertEquals("Agreed", comments(video).allCommentAdapter.comments.get(0).getChildren().get(0).getContent());
        // the comment tab posts "1002" and the screen reloads its counts
        Backend.waitUntil(() -> "评论(2)".equals(commentsTitle(video)));
    }

    @Test
    public void commentTabPagesOnPullAndSortsOldestFirst() {
        synchronized (server.state().lock) {
            // 21 extra comments with datelines 1700001001 to 1700001021; the original "Clean ace."
            // is older, so newest first puts "Video comment 21" at the top.
            for (int i = 1; i <= 21; i++) {
                server.state().add(CommentRoutes.COMMENTS, Json.obj("type", "1", "target_id", "101", "root_id", 0,
                        "parent_id", 0, "user_id", 11, "content", "Video comment " + i,
                        "dateline", String.valueOf(1700001000 + i), "likes", "0"));
            }
        }
        VideoDetailActivity video = open("video-101");
        CommentTabFragment tab = video.commentFragment;
        // The first page holds 20 of the 22 comments.
        assertEquals(20, NewsTests.comments(tab.commentView).size());
        assertEquals("Video comment 21", NewsTests.comments(tab.commentView).get(0));

        NewsTests.pullUp(tab.commentView.refresh);
        Backend.waitUntil(() -> NewsTests.comments(tab.commentView).size() == 22);
        // The pull-up loads the rest: 22 in all, the oldest, "Clean ace.", last.
        assertEquals("Clean ace.", NewsTests.comments(tab.commentView).get(21));

        tab.commentView.llSort.performClick();
        Backend.waitUntil(() -> "Clean ace.".equals(NewsTests.comments(tab.commentView).get(0)));
        // Changing the sort reloads from the first page, oldest first, so the list is back to 20.
        assertEquals(20, NewsTests.comments(tab.commentView).size());
    }

    @Test
    public void loggedOutTheCommentAndTheLikesAskToLogIn() {
        VideoDetailActivity video = open("video-101");

        video.replyBottomView.tvTellMe.performClick();
        // The positive button of the login prompt opens LoginActivity.
        NewsTests.loginPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), NewsTests.awaitStarted().getComponent().getClassName());

        videoTab(video).praiseIcon.performClick();
        // The negative button only closes the prompt; the bottom bar's like then asks again.
        NewsTests.loginPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        video.replyBottomView.rlPraise.performClick();
        NewsTests.loginPrompt();

        // No comment composer was opened and no like was stored.
        assertNull(NewsTests.composer(video.getSupportFragmentManager()));
        synchronized (server.state().lock) {
            assertEquals(0, NewsRoutes.praiseCount(server.state(), "1", "101", "0"));
        }
    }

    @Test
    public void serverFailureShowsItsMessageAndTheErrorView() {
        // Only the next GET api/news/detail fails, with this message.
        server.fail("GET api/news/detail", 1, "视频不存在");
        VideoDetailActivity video = open("video-101");

        assertEquals("视频不存在", NewsTests.toast());
        assertTrue(NewsTests.showsError(video.errorUi));
        assertEquals(View.GONE, video.dataLayout.getVisibility());
    }
}
