/*
 * Drives the article comment composer under Robolectric against the stub backend. Most tests open
 * an article, tap the bottom bar's composer entry, type into the text box and tap post. They then
 * check the stub server's stored rows, the toast, the article's comment list and whether the
 * dialog is still attached. setUp gets the stub server and logs a tester in, and tearDown lets
 * that server's pending work settle so one test's calls don't run into the next. Reads of server
 * state take its lock and copy rows out, because the server works on that state concurrently with
 * the test. The picture test builds the composer from its route instead, and hands the album
 * picker's result back by hand.
 */
package com.ixvolio.commonlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.hospot.module.articleDetail.ArticleDetailActivity;
import com.ixvolio.login.module.bindMobile.BindMobileActivity;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import stub.server.CommentRoutes;
import stub.server.Json;
import stub.server.StubServer;

/** The comment composer as the article screen opens it from its bottom bar (MyReplyBottomView "tell me"). */
@RunWith(AppTestRunner.class)
public class MyReplyDialogTest {

    /**
     * Base64 text that the picture tests decode and write into a file for the picker to return. It
     * is package-private because MyReplyVideoDialogTest reads it from here.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * Holds the picture file handed to the picker. JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    @Before
    public void setUp() {
        server = Backend.server();
        Players.logInTester();
    }

    /**
     * Showing a DialogFragment commits asynchronously, so this polls until the fragment is
     * attached and its views are bound (etReplyContent non-null). It then looks the fragment up
     * again, because the instance found inside the predicate can't be returned from the lambda.
     */
    private static MyReplyDialog composer(AppCompatActivity screen) {
        Backend.waitUntil(() -> {
            MyReplyDialog d = LibTests.fragment(screen, MyReplyDialog.class);
            return d != null && d.isAdded() && d.etReplyContent != null;
        });
        return LibTests.fragment(screen, MyReplyDialog.class);
    }

    /**
     * Clicks the bottom view's "tell me" text, which makes the article screen create and show the
     * composer, then waits for it.
     */
    private static MyReplyDialog openOnArticle(ArticleDetailActivity article) {
        ((MyReplyBottomView) article.findViewById(R.id.myReplyBottomView)).tvTellMe.performClick();
        return composer(article);
    }

    /**
     * Collects the content of every comment held by the article's comment adapter, in adapter
     * order, so a test can wait for a posted text to appear there.
     */
    private static List<String> listed(MyCommentView view) {
        List<String> out = new ArrayList<>();
        view.allCommentAdapter.comments.forEach(c -> out.add(c.getContent()));
        return out;
    }

    /**
     * Looks up a comment row by its content under the server's lock and returns a deep copy or
     * null. Assertions then read a snapshot instead of a row the server may still change.
     */
    private JsonObject stored(String content) {
        synchronized (server.state().lock) {
            JsonObject row = server.state().find(CommentRoutes.COMMENTS, "content", content);
            return row == null ? null : row.deepCopy();
        }
    }

    /**
     * Counts comments with type "0" and target "1". These are the values the first test expects
     * for a comment on article "news-1".
     */
    private int commentsOnNews1() {
        synchronized (server.state().lock) {
            return CommentRoutes.count(server.state(), "0", "1");
        }
    }

    /**
     * Checks the full happy path. The composer shows the article's title, the article screen opens
     * it without pictures, and a posted comment shows up in the article's list. After that the
     * test checks the success toast, the stored row's type "0" and target_id "1", and that the
     * dialog has closed itself.
     */
    @Test
    public void aCommentIsSentAndShowsInTheArticlesList() {
        ArticleDetailActivity article = LibTests.article("news-1");
        MyReplyDialog dialog = openOnArticle(article);
        assertEquals("Season finals preview", dialog.tvTitle.getText().toString());
        assertEquals(View.GONE, dialog.ivSelectPhoto.getVisibility());

        dialog.etReplyContent.setText("Blue Team takes it");
        dialog.tvPosting.performClick();

        MyCommentView comments = article.findViewById(R.id.mycomment);
        Backend.waitUntil(() -> listed(comments).contains("Blue Team takes it"));
        assertEquals(getString(R.string.library_toast_add_comment_success), LibTests.toast());
        JsonObject row = stored("Blue Team takes it");
        assertEquals("0", Json.str(row, "type"));
        assertEquals("1", Json.str(row, "target_id"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anEmptyCommentIsRefusedAndTheComposerStays() {
        ArticleDetailActivity article = LibTests.article("news-1");
        MyReplyDialog dialog = openOnArticle(article);
        int before = commentsOnNews1();

        // Whitespace-only text counts as empty. The test waits for a toast before counting, so the
        // unchanged count is read after the composer has reacted, and the dialog must still be
        // attached.
        dialog.etReplyContent.setText("   ");
        dialog.tvPosting.performClick();

        Backend.waitUntil(() -> LibTests.toast() != null);
        assertEquals(before, commentsOnNews1());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void theEmojiPanelOpensAndAnEmojiGoesIntoTheText() {
        MyReplyDialog dialog = openOnArticle(LibTests.article("news-1"));
        assertEquals(View.GONE, dialog.emojiView.getVisibility());

        // The panel becomes visible only after a delay, so the clock is moved on 600 ms before
        // visibility is checked.
        dialog.ivEmoji.performClick();
        LibTests.advance(600);

        assertEquals(View.VISIBLE, dialog.emojiView.getVisibility());
        RecyclerView firstPage = dialog.emojiView.fragments[0].recyclerView;
        String emoji = dialog.getResources().getStringArray(R.array.emoji_lists)[0];
        dialog.etReplyContent.setText("gg ");
        // The cursor is put at 3, the end of "gg ", so the emoji from the first row of the first
        // page lands after that prefix. The expected text is "gg " followed by the first entry of
        // R.array.emoji_lists.
        dialog.etReplyContent.setSelection(3);
        LibTests.row(firstPage, 0).performClick();
        assertEquals("gg " + emoji, dialog.etReplyContent.getText().toString());
    }

    @Test
    public void theFavouriteTeamChosenInTheComposerIsShownAndSentWithTheComment() {
        ArticleDetailActivity article = LibTests.article("news-1");
        MyReplyDialog dialog = openOnArticle(article);
        // With no favourite team stored, the composer shows the "set team" text and hides the team
        // badge.
        assertEquals(View.VISIBLE, dialog.tvSetTeam.getVisibility());
        assertEquals(View.GONE, dialog.llShowTeamLogo.getVisibility());

        dialog.tvSetTeam.performClick();
        Dialog teams = ShadowDialog.getLatestDialog();
        RecyclerView grid = teams.findViewById(R.id.recyclerview);
        // The grid starts with only the no-favourite row. Waiting for more than one item means the
        // team list has arrived from the server before a team row is tapped.
        Backend.waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        LibTests.row(grid, 2).performClick();       // the second team (row 0 is "no favourite")
        teams.findViewById(R.id.tv_affirm).performClick();

        // Confirming stores the chosen team's id and tag in SPUtils. The badge then shows the
        // team's name, and a later post carries the id in the row's team_data.
        assertEquals("t2", SPUtils.getInstance().getString("favorateCombatTeamId"));
        assertEquals("BLZ", SPUtils.getInstance().getString("favorateCombatTeamTag"));
        assertEquals(View.VISIBLE, dialog.llShowTeamLogo.getVisibility());
        assertEquals("Blaze", dialog.tvChangeTeam.getText().toString());

        dialog.etReplyContent.setText("Go Blaze");
        dialog.tvPosting.performClick();
        Backend.waitUntil(() -> stored("Go Blaze") != null);
        assertEquals("t2", Json.str(stored("Go Blaze").getAsJsonObject("team_data"), "team_id"));
    }

    @Test
    public void choosingNoFavouriteTeamClearsTheBadge() {
        // Presets a stored favourite id and name, so the composer opens with the badge showing
        // instead of the set-team text.
        SPUtils.getInstance().put("favorateCombatTeamId", "t1");
        SPUtils.getInstance().put("favorateCombatTeamName", "Nova");
        MyReplyDialog dialog = openOnArticle(LibTests.article("news-1"));
        assertEquals(View.VISIBLE, dialog.llShowTeamLogo.getVisibility());

        dialog.llShowTeamLogo.performClick();
        Dialog teams = ShadowDialog.getLatestDialog();
        RecyclerView grid = teams.findViewById(R.id.recyclerview);
        Backend.waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        LibTests.row(grid, 0).performClick();
        teams.findViewById(R.id.tv_affirm).performClick();

        // SPUtils.getString returns "" both for a missing key and for an empty value, so this
        // accepts either way of clearing the id.
        assertEquals("", SPUtils.getInstance().getString("favorateCombatTeamId"));
        assertEquals(View.VISIBLE, dialog.tvSetTeam.getVisibility());
        assertEquals(View.GONE, dialog.llShowTeamLogo.getVisibility());
    }

    @Test
    public void withPickedImagesTheImagesAreUploadedFirstThenTheCommentIsSent() throws Exception {
        AppCompatActivity screen = LibTests.host();
        MyReplyDialog dialog = ((MyReplyDialog) Router.navigation("/library/view/dialog/reply"))
                .initData("", "Season finals preview", "", "0", "1");
        dialog.setPhotoImage(true);
        // A one-element array lets the lambda increment the publish count, since Java lambdas can
        // only capture effectively final locals.
        int[] published = {0};
        dialog.setOnPublishListener(() -> published[0]++);
        dialog.show(screen.getSupportFragmentManager(), "");
        // Called only to wait until the dialog is attached and its views are bound; the returned
        // instance is not used.
        composer(screen);
        assertEquals(View.VISIBLE, dialog.ivSelectPhoto.getVisibility());

        dialog.ivSelectPhoto.performClick();
        assertTrue(LibTests.opens(LibTests.nextStarted(), AlbumActivity.class));
        File shot = folder.newFile("shot.png");
        // Writes the decoded bytes so the upload step has a real file to read from its path.
        Files.write(shot.toPath(), Base64.getDecoder().decode(PNG));
        AlbumFile picked = new AlbumFile();
        picked.setPath(shot.getAbsolutePath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        AlbumActivity.sResult.onAction(result);                // the picker hands its choice back
        // The picker's result lands in the composer's picture adapter as one item before anything
        // is sent.
        assertEquals(1, dialog.mAdapter.getItemCount());

        dialog.etReplyContent.setText("With a picture");
        dialog.tvPosting.performClick();

        Backend.waitUntil(() -> published[0] == 1);
        synchronized (server.state().lock) {
            // Exactly one picture row exists once the publish listener has fired, so the upload
            // ran before the comment was stored.
            assertEquals(1, server.state().list("pictures").size());
        }
        assertNotNull(stored("With a picture"));
    }

    @Test
    public void aPlayerWithoutAMobileIsOfferedToBindOne() {
        synchronized (server.state().lock) {
            // Empties the mobile field of the user row with domain "1", which the test takes to be
            // the logged-in tester, so posting triggers the bind-mobile prompt instead of a send.
            server.state().find("users", "domain", "1").addProperty("mobile", "");
        }
        ArticleDetailActivity article = LibTests.article("news-1");
        MyReplyDialog dialog = openOnArticle(article);
        dialog.etReplyContent.setText("No phone yet");
        dialog.tvPosting.performClick();

        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The composer is gone by the time the prompt shows. The positive button starts
        // BindMobileActivity after a 10 ms clock advance, and no comment row is stored.
        assertFalse(dialog.isAdded());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LibTests.advance(10);
        assertTrue(LibTests.opens(LibTests.nextStarted(), BindMobileActivity.class));
        assertEquals(null, stored("No phone yet"));
    }

    @Test
    public void closingTheComposerBeforeTheAnswerComesDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that RxJava reports to its global handler, such as results delivered to
        // a subscriber that is gone. An empty list at the end means the dismissed composer caused
        // none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MyReplyDialog dialog = openOnArticle(LibTests.article("news-1"));
            // While the test holds the state lock the server can't finish the request. The test
            // waits until the call is recorded, dismisses the composer and waits until it is
            // detached; only then is the answer let through.
            synchronized (server.state().lock) {      // the server holds its answer back
                dialog.etReplyContent.setText("Sent and gone");
                dialog.tvPosting.performClick();
                Backend.waitUntil(() -> server.lastCall("POST api/comment/add") != null);
                dialog.dismiss();
                Backend.waitUntil(() -> !dialog.isAdded());
            }
            // After the lock is released, the test waits for the row to be stored and settles the
            // server, so the late answer has been delivered before the error list is checked.
            Backend.waitUntil(() -> stored("Sent and gone") != null);
            LibTests.settle(server);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restores RxJava's default error handling so the capture doesn't leak into later
            // tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * Reads a string resource through Robolectric's application.
     */
    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
