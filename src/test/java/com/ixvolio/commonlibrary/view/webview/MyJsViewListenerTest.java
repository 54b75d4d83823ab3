/*
 * Exercises the two script bridges that WebViewActivity registers on its web view. Each test looks
 * a bridge up by name through the Robolectric shadow and calls its methods directly, as page
 * script would. Every test first opens the page through the /web/content route, so the activity
 * and its bridges exist before any lookup. The stub server from Backend is created before each
 * test and passed to LibTests.settle after it. Results are read from what the app does next: bus
 * posts, finishing, returned JSON, dialogs, stored preferences and started intents.
 */
package com.ixvolio.commonlibrary.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.dialog.AppPrivacyDialog;
import com.ixvolio.commonlibrary.web.WebViewActivity;
import com.ixvolio.login.LoginTests;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The page bridges (window.viewlistener and window.imagelistener) of the web page screen's web view. */
@RunWith(AppTestRunner.class)
public class MyJsViewListenerTest {

    private StubServer server;
    private WebViewActivity page;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    private void open() {
        // Routing only records a started intent. The next line takes that intent and builds the
        // activity from it, and setup() takes the activity through create, start and resume so the
        // web view and its bridges exist.
        Router.build("/web/content").withString("alias", "https://www.example.com/h5/task").navigation();
        page = Robolectric.buildActivity(WebViewActivity.class, LibTests.nextStarted()).setup().get();
    }

    private MyJsViewListener viewListener() {
        return (MyJsViewListener) shadowOf(page.webView).getJavascriptInterface("viewlistener");
    }

    private MJavascriptInterface imageListener() {
        return (MJavascriptInterface) shadowOf(page.webView).getJavascriptInterface("imagelistener");
    }

    @Test
    public void refreshUserInfoTellsTheAppToReloadTheUser() {
        open();
        // The counter is created before the call and closed after it, so only posts made by
        // refreshUserInfo are counted, and exactly one is expected.
        LoginTests.Bus1000 bus = new LoginTests.Bus1000();
        viewListener().refreshUserInfo();
        bus.close();
        assertEquals(1, bus.posts);
    }

    @Test
    public void finishClosesThePage() {
        open();
        viewListener().finish();
        assertTrue(page.isFinishing());
    }

    @Test
    public void getAppInfoDescribesTheApp() {
        open();
        JsonObject info = JsonParser.parseString(viewListener().getAppInfo()).getAsJsonObject();
        assertEquals("android", info.get("platform").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), info.get("package_name").getAsString());
    }

    @Test
    public void getUserInfoGivesTheLoggedInUserOnly() {
        open();
        // Before any login the bridge returns null rather than JSON; after Players.logInTester the
        // same call returns the stored user.
        assertNull(viewListener().getUserInfo());
        Players.logInTester();
        JsonObject user = JsonParser.parseString(viewListener().getUserInfo()).getAsJsonObject();
        assertEquals("Tester", user.get("username").getAsString());
    }

    @Test
    public void rollbackPrivacyAsksForConsentAgainAndAgreeingStoresIt() {
        open();
        SPUtils.getInstance().put("appPrivacy", "8");
        viewListener().rollbackPrivacy();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppPrivacyDialog);
        assertTrue(dialog.isShowing());

        // Clearing the stored value before tapping affirm means the check below can pass only if
        // agreeing writes "8" back itself.
        SPUtils.getInstance().put("appPrivacy", "");
        dialog.findViewById(R.id.tv_affirm).performClick();
        assertEquals("8", SPUtils.getInstance().getString("appPrivacy"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rollbackPrivacyCalledOnTheBridgeThreadShowsTheDialog() throws InterruptedException {
        open();
        // The web view calls its bridges on a thread of its own.
        MyJsViewListener bridge = viewListener();
        // join waits until rollbackPrivacy has returned on the other thread. The dialog is checked
        // only after the main looper is idled, so work the bridge posts to the main thread runs
        // first.
        Thread caller = new Thread(bridge::rollbackPrivacy);
        caller.start();
        caller.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppPrivacyDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aTappedPicturePreviewsThePagesPicturesAndALinkOpens() {
        open();
        // getImage hands over the page's picture URLs and imagePosition names the tapped one;
        // together they start the gallery, which is the next started intent.
        imageListener().getImage(new String[]{"https://img.example/1.png", "https://img.example/2.png"});
        imageListener().imagePosition("https://img.example/2.png");
        assertTrue(LibTests.opens(LibTests.nextStarted(), GalleryActivity.class));

        // link opens the URL as a plain ACTION_VIEW intent carrying it as data.
        imageListener().link("https://www.example.com/other");
        Intent link = LibTests.nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/other", link.getDataString());
    }
}
