/*
 * Opens article "news-12" with no player logged in, since setUp skips the login the composer tests
 * do. It waits for the article's three vote options, taps the first, and captures the AlertDialog
 * that appears. The positive button, under the no-login message, starts LoginActivity after a 10
 * ms clock advance. The negative button only closes the prompt: nothing is started, and the
 * server's vote record with id "1" holds no votes.
 */
package com.ixvolio.commonlibrary.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.hospot.module.articleDetail.ArticleDetailActivity;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The login prompt as an article's vote opens it for a logged-out player. */
@RunWith(AppTestRunner.class)
public class NoLoginDialogTest {

    private StubServer server;
    private AlertDialog prompt;

    @Before
    public void setUp() {
        server = Backend.server();
        ArticleDetailActivity article = LibTests.article("news-12");
        RecyclerView options = article.findViewById(R.id.rv_vote);
        // Waits for exactly three options, the number the stub data gives this article's vote,
        // before tapping row 0.
        Backend.waitUntil(() -> options.getAdapter().getItemCount() == 3);
        LibTests.row(options, 0).performClick();
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    @Test
    public void loginOpensTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.library_dialog_desc_no_login),
                ((android.widget.TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LibTests.advance(10);
        assertTrue(LibTests.opens(LibTests.nextStarted(), LoginActivity.class));
    }

    @Test
    public void notNowJustClosesThePrompt() {
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        LibTests.advance(10);
        assertTrue(!prompt.isShowing());
        assertNull(LibTests.nextStarted());
        synchronized (server.state().lock) {
            // The votes object on the record is empty, so the logged-out tap recorded no vote.
            assertEquals(0, server.state().find("news_votes", "id", "1").getAsJsonObject("votes").size());
        }
    }
}
