/*
 * Checks the full-screen web activity two ways. Opened from the presenter service's live search,
 * it must load its own url field. Opened by route, a reported load error must show the error
 * layout, whose refresh reloads the page.
 */
package com.ixvolio.commonlibrary.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class NoBarWebActivityTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void liveSearchOpensTheFullScreenPageOnItsUrl() {
        ((PresenterService) Router.navigation("/presenter/service")).startToLiveSearchUI();
        // The service only starts an intent; the activity is built from it below so that its
        // loaded URL can be checked.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoBarWebActivity.class.getName(), intent.getComponent().getClassName());

        NoBarWebActivity web = Robolectric.buildActivity(NoBarWebActivity.class, intent).setup().get();

        assertEquals("https://live.example/webview/live_search", web.url);
        // webView is a wrapper, so its platform WebView is reached through getView() before
        // shadowing.
        assertEquals(web.url, shadowOf((android.webkit.WebView) web.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadShowsTheErrorUiAndItsRefreshReloads() {
        Router.build("/library/activity/noBarWeb").withString("alias", "https://www.example.com/x").navigation();
        NoBarWebActivity web = Robolectric.buildActivity(NoBarWebActivity.class,
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        // The client's error callback is invoked directly for the page's own URL, the way the web
        // view reports a failed load.
        web.webView.client.onReceivedError(web.webView, -2, "offline", "https://www.example.com/x");

        assertEquals(View.VISIBLE, web.errorUi.llNetError.getVisibility());
        web.errorUi.tvRefresh.performClick();
        // The single tap must cause exactly one reload.
        assertEquals(1, shadowOf((android.webkit.WebView) web.webView.getView()).getReloadInvocations());
    }
}
