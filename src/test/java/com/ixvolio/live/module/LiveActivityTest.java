/*
 * Robolectric tests for the live index screen. open starts it through the router path the main
 * screen's live icon uses, then builds the activity from the intent the router started. The tests
 * check the index URL loaded into its WebView, the web screen and URL the search button opens, and
 * that the return button finishes the screen.
 */
package com.ixvolio.live.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.web.NoBarWebActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The live index: the screen the main screen's live icon opens. */
@RunWith(AppTestRunner.class)
public class LiveActivityTest {

    /**
     * The URL the live screen loads first, and the prefix its search page URL shares.
     */
    private static final String INDEX = "https://live.example/webview/live_index";

    @Before
    public void setUp() {
        // Only the stub server's setup is needed here; the returned server is not used.
        Backend.server();
    }

    private static Intent nextStarted() {
        // Each call takes the next started intent from the shadow application's queue, so calls
        // must follow the order activities were started.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** As the main screen's live icon does it. */
    private static LiveActivity open() {
        Router.navigate("/live/activity");
        // Building from the router's own intent gives the screen exactly what the router put in
        // it.
        return Robolectric.buildActivity(LiveActivity.class, nextStarted()).setup().get();
    }

    private static String lastLoaded(com.tencent.smtt.sdk.WebView webView) {
        // The wrapped WebView is a platform WebView exposed through getView, so the Robolectric
        // shadow can report the last loaded URL.
        return shadowOf((WebView) webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void liveIconOpensTheLiveIndexPageAndSearchOpensTheLiveSearchPage() {
        LiveActivity live = open();
        assertEquals(INDEX, lastLoaded(live.webView));
        assertEquals(View.VISIBLE, live.searchButton.getVisibility());

        live.searchButton.performClick();

        Intent search = nextStarted();
        assertEquals(NoBarWebActivity.class.getName(), search.getComponent().getClassName());
        // The search page's URL travels in the "alias" extra of NoBarWebActivity.
        assertEquals("https://live.example/webview/live_search", search.getStringExtra("alias"));
    }

    @Test
    public void returnClosesTheScreen() {
        LiveActivity live = open();

        live.returnButton.performClick();

        // isFinishing is true once finish has been called, so the click alone is enough to check.
        assertTrue(live.isFinishing());
    }
}
