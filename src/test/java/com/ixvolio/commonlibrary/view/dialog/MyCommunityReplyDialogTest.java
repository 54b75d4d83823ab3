/*
 * Opens the detail screen for post "2", waits until its content and comment list have loaded, and
 * taps the bottom bar to open the reply composer, which the screen keeps in replyDialog. The file
 * helper writes decoded base64 into a temporary file wrapped as an AlbumFile. pick taps the
 * picture button, checks that the album screen started and passes the files back through the
 * album's result callback. calls counts recorded requests on one route, and reply and pictures
 * read server state under its lock. Tests compare counts taken before and after, because setUp's
 * own loading already makes requests.
 */
package com.ixvolio.commonlibrary.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.community.module.postingDetail.PostingDetailActivity;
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
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import stub.server.StubServer;

/** The community reply composer as a post's screen opens it for a reply to the post (pictures allowed). */
@RunWith(AppTestRunner.class)
public class MyCommunityReplyDialogTest {

    /**
     * Base64 text that the file helper decodes into a picture's content.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;
    private PostingDetailActivity post;
    private MyCommunityReplyDialog dialog;

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    @Before
    public void setUp() {
        server = Backend.server();
        Players.logInTester();
        post = Robolectric.buildActivity(PostingDetailActivity.class, new Intent().putExtra("alias", "2")).setup().get();
        // Both must be non-null: content shows the post has loaded, and commentData is the list
        // that listed later scans for a posted reply.
        Backend.waitUntil(() -> post.content != null && post.commentData != null);
        post.replyBottomView.tvTellMe.performClick();
        Backend.waitUntil(() -> post.replyDialog.isAdded() && post.replyDialog.etReplyContent != null);
        dialog = post.replyDialog;
    }

    private AlbumFile file(String name, String base64) throws IOException {
        File f = folder.newFile(name);
        Files.write(f.toPath(), Base64.getDecoder().decode(base64));
        AlbumFile picked = new AlbumFile();
        picked.setPath(f.getAbsolutePath());
        return picked;
    }

    /** Taps the picture button and hands the picker's choice back the way the album screen does. */
    private void pick(AlbumFile... files) {
        dialog.ivSelectPhoto.performClick();
        assertTrue(LibTests.opens(LibTests.nextStarted(), AlbumActivity.class));
        ArrayList<AlbumFile> result = new ArrayList<>();
        for (AlbumFile f : files) {
            result.add(f);
        }
        AlbumActivity.sResult.onAction(result);
    }

    /**
     * Matches the route string exactly against each recorded call. The count is only meaningful as
     * a difference from a count taken earlier in the same test.
     */
    private long calls(String route) {
        return server.calls().stream().filter(r -> route.equals(r.route)).count();
    }

    private JsonObject reply(String content) {
        synchronized (server.state().lock) {
            JsonObject row = server.state().find("community_replies", "content", content);
            return row == null ? null : row.deepCopy();
        }
    }

    private int pictures() {
        synchronized (server.state().lock) {
            return server.state().list("pictures").size();
        }
    }

    /**
     * Scans the post screen's own comment data, so a true result means the screen added the reply,
     * not just that the server stored it.
     */
    private boolean listed(String content) {
        for (CommentBean c : post.commentData.getList()) {
            if (content.equals(c.getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pickedPicturesAreUploadedFirstAndTheReplyShowsWithThem() throws IOException {
        assertEquals(View.VISIBLE, dialog.ivSelectPhoto.getVisibility());
        int before = pictures();
        // Two picked files must give two adapter items. After the post, the picture rows grow by
        // two and the stored reply's attachments field, split on commas, has two entries.
        pick(file("a.png", PNG), file("b.png", PNG));
        assertEquals(2, dialog.mAdapter.getItemCount());

        dialog.etReplyContent.setText("Two shots");
        dialog.tvPosting.performClick();

        Backend.waitUntil(() -> listed("Two shots"));
        assertEquals("评论成功", LibTests.toast());
        assertEquals(before + 2, pictures());
        assertEquals(2, reply("Two shots").get("attachments").getAsString().split(",").length);
        // A successful reply empties the picture adapter and closes the composer.
        assertEquals(0, dialog.mAdapter.getItemCount());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anEmptyReplyIsRefusedBeforeAnyRequest() {
        long before = calls("POST api/community/post/reply");
        dialog.etReplyContent.setText("  ");
        dialog.tvPosting.performClick();
        // The toast is checked right after the click with no waiting, so the refusal happens on
        // the click itself and no reply request is recorded.
        assertEquals("请输入评论内容", LibTests.toast());
        assertEquals(before, calls("POST api/community/post/reply"));
    }

    @Test
    public void aGifAmongThePicturesStopsThePostBeforeAnyUpload() throws IOException {
        // A GIF by its content, whatever its name.
        long uploads = calls("POST api/picture/upload");
        // The first file is accepted, but the second one's content makes the composer refuse the
        // whole post, checked right after the click. The upload count stays unchanged, no reply
        // row exists and the loading dialog is not left showing.
        pick(file("a.png", PNG), file("moving.png", "R0lGODlhAQABAAAAACw="));
        dialog.etReplyContent.setText("With a gif");
        dialog.tvPosting.performClick();

        assertEquals("暂不支持上传动图", LibTests.toast());
        assertEquals(uploads, calls("POST api/picture/upload"));
        assertNull(reply("With a gif"));
        assertFalse(dialog.dialogLoading.isShowing());
    }

    @Test
    public void aRefusedUploadSendsNoReply() throws IOException {
        // The stub server refuses the upload with the given message. The test waits for that
        // toast, then checks that no reply was stored or requested and that the typed text is
        // still in the box.
        server.fail("POST api/picture/upload", 1, "图片太大");
        long replies = calls("POST api/community/post/reply");
        pick(file("a.png", PNG));
        dialog.etReplyContent.setText("Too big");
        dialog.tvPosting.performClick();

        Backend.waitUntil(() -> "图片太大".equals(LibTests.toast()));
        assertNull(reply("Too big"));
        assertEquals(replies, calls("POST api/community/post/reply"));
        assertEquals("Too big", dialog.etReplyContent.getText().toString());
    }
}
