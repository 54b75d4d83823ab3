/*
 * Drives the post-composing screen in Robolectric against a stub back end, with a user logged in
 * before each test, and checks what reaches the server's posts, pictures and call log. Each test
 * picks a zone through openWithZone, fills in the title and content, and taps post. It then polls
 * with Backend.waitUntil, either for the screen to finish (success) or for a toast (refusal).
 * Refusal cases check that no publish call was recorded and that the screen stays open. Success
 * cases read the stored row back through newestPost, under the server state's lock.
 */
package com.ixvolio.community.module.posting;

import static com.ixvolio.community.CommunityTestSupport.communityTab;
import static com.ixvolio.community.CommunityTestSupport.lastToast;
import static com.ixvolio.community.CommunityTestSupport.layOut;
import static com.ixvolio.community.CommunityTestSupport.logIn;
import static com.ixvolio.community.CommunityTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvolio.community.R;
import com.ixvolio.community.module.community.CommunityFragment;
import com.ixvolio.community.module.community.tab.TabFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class PostingActivityTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it after, so the picture files
     * written here have real paths on disk.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // Logging in before any activity is built means the posting screen starts as a signed-in
        // user.
        logIn(server, "13800000001");
    }

    /** The posting screen with its zones in and the given zone (0: the first) picked. */
    private PostingActivity openWithZone(int zone) {
        PostingActivity posting = Robolectric.buildActivity(PostingActivity.class).setup().get();
        // The zone list arrives asynchronously; clicking before both zones are in would find no
        // view holder at the requested position.
        Backend.waitUntil(() -> posting.zoneAdapter.getItemCount() == 2);
        // A RecyclerView creates view holders only during layout, so without this pass
        // findViewHolderForAdapterPosition returns null.
        layOut(posting.zoneRecyclerView);
        // Clicking a zone's row selects it; noZoneIsRefused shows that clicking the same row again
        // deselects it.
        posting.zoneRecyclerView.findViewHolderForAdapterPosition(zone).itemView.performClick();
        return posting;
    }

    private AlbumFile picture(String name, byte[] bytes) throws Exception {
        // Writes the given bytes under the given name and wraps the path as the AlbumFile the
        // album picker would hand back.
        File file = folder.newFile(name);
        Files.write(file.toPath(), bytes);
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath(file.getAbsolutePath());
        return albumFile;
    }

    private JsonObject newestPost() {
        // The stub server changes its state from other threads, so the lookup holds the state's
        // lock to avoid reading a half-applied publish.
        synchronized (server.state().lock) {
            // Yields null while no post with this title exists, which aServerRefusalKeepsTheScreen
            // relies on.
            return server.state().find("community_posts", "title", "我的新帖");
        }
    }

    @Test
    public void publishedPostIsAtTheTopOfItsCommunity() {
        CommunityFragment community = show((CommunityFragment) communityTab());
        // The pager adapter must exist before posting, so the check at the end can read the
        // community's tab from it.
        Backend.waitUntil(() -> community.pagerAdapter != null);
        PostingActivity posting = openWithZone(1);
        // Zone position 1 carries gid "2", the community whose tab is checked at index 1 below.
        assertEquals("2", posting.selectedGid);
        posting.titleEdit.setText("我的新帖");
        posting.contentEdit.setText("第一行\n第二行");

        posting.postButton.performClick();

        Backend.waitUntil(posting::isFinishing);
        // The newline typed into the content reaches the store as a <br/> tag.
        assertEquals("第一行<br/>第二行", Json.str(newestPost(), "content"));
        // "1003" brings the tab of that community forward and reloads it.
        TabFragment tab = (TabFragment) community.pagerAdapter.getItem(1);
        // The tab switch and the reload land separately, so both are polled together: tab 1 is
        // current and its first bean is the new post.
        Backend.waitUntil(() -> community.viewPager.getCurrentItem() == 1
                && !tab.commonBeans.isEmpty() && "我的新帖".equals(tab.commonBeans.get(0).getTitle()));
    }

    @Test
    public void picturesAreUploadedBeforeThePostIsPublished() throws Exception {
        PostingActivity posting = openWithZone(0);
        posting.titleEdit.setText("我的新帖");
        // A small PNG is added straight into the activity's list, as if it had been picked in the
        // album.
        posting.albumFiles.add(picture("shot.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")));

        posting.postButton.performClick();

        Backend.waitUntil(posting::isFinishing);
        JsonObject post = newestPost();
        // Exactly one image URL is on the post, and it must equal the URL the stub stored for the
        // upload, so the publish used the upload's answer.
        assertEquals(1, post.getAsJsonArray("images").size());
        synchronized (server.state().lock) {
            assertEquals(post.getAsJsonArray("images").get(0).getAsString(),
                    Json.str(server.state().list("pictures").get(0).getAsJsonObject(), "url"));
        }
    }

    @Test
    public void aGifIsRefusedBeforeAnyUpload() throws Exception {
        PostingActivity posting = openWithZone(0);
        posting.titleEdit.setText("我的新帖");
        posting.contentEdit.setText("动图");
        // Only the GIF signature bytes are written; the refusal must come before anything is sent.
        posting.albumFiles.add(picture("moving.gif", "GIF89a".getBytes()));

        posting.postButton.performClick();

        Backend.waitUntil(() -> "暂不支持上传动图".equals(lastToast()));
        // Neither the upload nor the publish endpoint was called, so the check runs on the device
        // before the upload step.
        assertNull(server.lastCall("POST api/picture/upload"));
        assertNull(server.lastCall("POST api/community/post/publish"));
        assertFalse(posting.isFinishing());
    }

    @Test
    public void theEmojiGridOpensHiddenAndTheEmojiIconShowsIt() {
        // Built directly rather than through openWithZone, since no zone is needed to test the
        // emoji grid.
        PostingActivity posting = Robolectric.buildActivity(PostingActivity.class).setup().get();
        assertEquals(View.GONE, posting.emojiView.getVisibility());

        posting.emojiButton.performClick();

        // Advances the main looper's clock by 100 ms so that posted and delayed view changes run
        // before the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, posting.emojiView.getVisibility());
    }

    @Test
    public void anEmptyTitleIsRefused() {
        PostingActivity posting = openWithZone(0);
        // A whitespace-only title must count as empty, so the activity trims the title before
        // checking it.
        posting.titleEdit.setText("   ");
        posting.contentEdit.setText("内容");

        posting.postButton.performClick();

        Backend.waitUntil(() -> posting.getString(R.string.community_please_import_title).equals(lastToast()));
        assertNull(server.lastCall("POST api/community/post/publish"));
        assertFalse(posting.isFinishing());
    }

    @Test
    public void noZoneIsRefused() {
        PostingActivity posting = openWithZone(0);
        // A second tap on the picked zone clears the choice.
        layOut(posting.zoneRecyclerView);
        posting.zoneRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        posting.titleEdit.setText("我的新帖");
        posting.contentEdit.setText("内容");

        posting.postButton.performClick();

        Backend.waitUntil(() -> posting.getString(R.string.community_select_zone).equals(lastToast()));
        assertNull(server.lastCall("POST api/community/post/publish"));
    }

    @Test
    public void aServerRefusalKeepsTheScreen() {
        // Makes the stub refuse publishing with this message; the test expects that message
        // verbatim as the toast.
        server.fail("POST api/community/post/publish", 1, "发帖太频繁");
        PostingActivity posting = openWithZone(0);
        posting.titleEdit.setText("我的新帖");
        posting.contentEdit.setText("内容");

        posting.postButton.performClick();

        Backend.waitUntil(() -> "发帖太频繁".equals(lastToast()));
        assertFalse(posting.isFinishing());
        // No post was stored under the title.
        assertNull(newestPost());
    }
}
