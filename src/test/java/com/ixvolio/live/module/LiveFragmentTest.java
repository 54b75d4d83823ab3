/*
 * Checks the live tab handed out by the live service through the router. Once shown, its web view
 * loads the live index page. A post on the bus tag "1006" then makes the tab run the page's
 * getList(1,0) script. Backend.server() is called only for its effect; its result is not kept.
 */
package com.ixvolio.live.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.hwangjr.rxbus.RxBus;
import com.ixvolio.commonlibrary.arounter.interf.LiveService;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.community.CommunityTestSupport;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The live index as a tab (/live/fragment, from the live service). */
@RunWith(AppTestRunner.class)
public class LiveFragmentTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void liveTabShowsTheLiveIndexAndReloadsItsListOnRequest() {
        LiveFragment tab = CommunityTestSupport.show((LiveFragment) ((LiveService) Router.navigation("/live/service")).getFragment());
        WebView page = (WebView) tab.webView.getView();
        assertEquals("https://live.example/webview/live_index", shadowOf(page).getLastLoadedUrl());

        // The empty payload is enough, since only the tag is checked. The reload reaches the web
        // view only after the main looper is idled, so the URL is read after that.
        RxBus.get().post("1006", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:window.app.getList(1,0)", shadowOf(page).getLastLoadedUrl());
    }
}
