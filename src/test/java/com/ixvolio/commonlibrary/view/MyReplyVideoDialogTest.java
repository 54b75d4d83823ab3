/*
 * Drives the video comment composer, built from its route with initData given a type code and the
 * target "301". open shows it with pictures on or off and counts publish callbacks in a field,
 * post types the text and taps send, and stored copies a comment row out under the server's lock.
 * The tests check which add route each type code reaches and that a picked picture is uploaded
 * before the comment. They also check that a refused upload stores nothing and never fires the
 * publish listener, and that dismissing while the server holds its answer raises no RxJava error.
 */
package com.ixvolio.commonlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.router.Router;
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

/**
 * The highlight-video comment composer from its route, set up the way the video player screens
 * set it up (initData with the video's type code and id, then show).
 */
@RunWith(AppTestRunner.class)
public class MyReplyVideoDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;
    /**
     * dialog and published are fields, so open, post and the lambdas share them. JUnit makes a new
     * test object for each test, so published starts at 0 every time.
     */
    private MyReplyVideoDialog dialog;
    private int published;

    @Before
    public void setUp() {
        server = Backend.server();
        Players.logInTester();
    }

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    /**
     * Showing commits asynchronously, so open waits until etReplyContent is bound before any test
     * types into it.
     */
    private void open(String type, boolean pictures) {
        AppCompatActivity screen = LibTests.host();
        dialog = ((MyReplyVideoDialog) Router.navigation("/library/view/dialog/replyVideo"))
                .initData("", "Clutch of the week", "", type, "301");
        dialog.setPhotoImage(pictures);
        dialog.setOnPublishListener(() -> published++);
        dialog.show(screen.getSupportFragmentManager(), "");
        Backend.waitUntil(() -> dialog.etReplyContent != null);
    }

    private void post(String text) {
        dialog.etReplyContent.setText(text);
        dialog.tvPosting.performClick();
    }

    private JsonObject stored(String content) {
        synchronized (server.state().lock) {
            JsonObject row = server.state().find(CommentRoutes.COMMENTS, "content", content);
            return row == null ? null : row.deepCopy();
        }
    }

    @Test
    public void aHighlightCommentGoesToTheVideoComments() {
        // Type "5" must reach the video add route; the stored row keeps the type and "301" as
        // target_id.
        open("5", false);
        post("What a flick");
        Backend.waitUntil(() -> published == 1);
        assertNotNull(server.lastCall("POST api/comment/video/add"));
        JsonObject row = stored("What a flick");
        assertEquals("5", Json.str(row, "type"));
        assertEquals("301", Json.str(row, "target_id"));
    }

    @Test
    public void anUploadedVideosCommentGoesToTheUploadedVideoComments() {
        // Type "6" must reach the upload-video add route. The test reads the content parameter
        // from the last recorded call on that route.
        open("6", false);
        post("Nice upload");
        Backend.waitUntil(() -> published == 1);
        assertEquals("6", Json.str(stored("Nice upload"), "type"));
        assertEquals("Nice upload", server.lastCall("POST api/comment/upload-video/add").param("content"));
    }

    @Test
    public void closingTheComposerBeforeTheAnswerComesDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            open("5", false);
            // Holding the state lock keeps the server from answering. The composer is dismissed
            // and detached before the answer arrives, then the test waits for the row and settles
            // the server before checking for errors.
            synchronized (server.state().lock) {      // the server holds its answer back
                post("Sent and gone");
                Backend.waitUntil(() -> server.lastCall("POST api/comment/video/add") != null);
                dialog.dismiss();
                Backend.waitUntil(() -> !dialog.isAdded());
            }
            Backend.waitUntil(() -> stored("Sent and gone") != null);
            LibTests.settle(server);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * Fails at once if tapping the picture button does not start AlbumActivity. The picture's
     * bytes come from MyReplyDialogTest.PNG.
     */
    private void pickOnePicture() throws Exception {
        dialog.ivSelectPhoto.performClick();
        assertTrue(LibTests.opens(LibTests.nextStarted(), AlbumActivity.class));
        File shot = folder.newFile("shot.png");
        Files.write(shot.toPath(), Base64.getDecoder().decode(MyReplyDialogTest.PNG));
        AlbumFile picked = new AlbumFile();
        picked.setPath(shot.getAbsolutePath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        AlbumActivity.sResult.onAction(result);
    }

    @Test
    public void withAPictureItIsUploadedFirstThenTheCommentIsSent() throws Exception {
        open("5", true);
        pickOnePicture();
        assertEquals(1, dialog.mAdapter.getItemCount());
        post("With a frame");
        Backend.waitUntil(() -> published == 1);
        assertNotNull(server.lastCall("POST api/picture/upload"));
        assertNotNull(stored("With a frame"));
    }

    @Test
    public void aRefusedUploadSendsNoComment() throws Exception {
        // Makes the stub server refuse the picture upload with the given message. The test waits
        // for that message as a toast and settles the server so nothing later is missed. It then
        // checks that no comment row exists and the publish listener never ran.
        server.fail("POST api/picture/upload", 1, "图片太大");
        open("5", true);
        pickOnePicture();
        post("Too big");
        Backend.waitUntil(() -> "图片太大".equals(LibTests.toast()));
        LibTests.settle(server);
        assertNull(stored("Too big"));
        assertEquals(0, published);
    }
}
