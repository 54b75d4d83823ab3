/*
 * Builds the splash screen, whose first dialog must be AppHintDialog; setUp fails otherwise.
 * Agreeing stores "8" under appPrivacy, closes the dialog and runs the deferred start, which
 * registers a broadcast receiver that the test looks for. Each terms link opens an in-app web page
 * through the app's own scheme and host, with the target address in alias and sharing hidden.
 * After the links the dialog stays open and no consent is stored.
 */
package com.ixvolio.commonlibrary.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.module.splash.SplashActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The first-start consent dialog as the splash screen shows it. */
@RunWith(AppTestRunner.class)
public class AppHintDialogTest {

    private StubServer server;
    private AppHintDialog dialog;

    @Before
    public void setUp() {
        server = Backend.server();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof AppHintDialog);
        dialog = (AppHintDialog) shown;
    }

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    /**
     * Scans the receivers registered on the application for an intent filter with the share SDK's
     * refresh action. The test uses this registration to tell whether the deferred start has run.
     */
    private static boolean weChatRefreshRegistered() {
        for (ShadowApplication.Wrapper w : shadowOf((Application) RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void agreeingStoresTheConsentAndRunsTheDeferredStart() {
        assertFalse(weChatRefreshRegistered());
        dialog.tvAffirm.performClick();
        // The receiver must be missing before the tap and present after, so the deferred start
        // runs only on agreement.
        assertEquals("8", SPUtils.getInstance().getString("appPrivacy"));
        assertTrue(weChatRefreshRegistered());      // LibApplication.afterInit registered the share SDKs
        assertFalse(dialog.isShowing());
    }

    /**
     * Checks the next started intent's Uri: scheme and host from the library's string resources,
     * path "/web/content", the page address in the alias query parameter and isHideShare set to
     * "true".
     */
    private static void assertOpensPage(String url) {
        Intent link = LibTests.nextStarted();
        Uri uri = link.getData();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.library_scheme), uri.getScheme());
        assertEquals(app.getString(R.string.library_host), uri.getHost());
        assertEquals("/web/content", uri.getPath());
        assertEquals(url, uri.getQueryParameter("alias"));
        assertEquals("true", uri.getQueryParameter("isHideShare"));
    }

    @Test
    public void theTermsLinksOpenTheirPagesWithoutShareAndTheDialogStays() {
        dialog.tvPremiss.performClick();
        assertOpensPage("https://csgo.app.example/page/privacy");
        dialog.tvService.performClick();
        assertOpensPage("https://csgo.app.example/page/service");
        dialog.tvProtectHint.performClick();
        assertOpensPage("https://csgo.app.example/page/privacyguidelines");
        assertTrue(dialog.isShowing());
        // SPUtils returns "" for a key never written, so this proves that opening the links stored
        // no consent.
        assertEquals("", SPUtils.getInstance().getString("appPrivacy"));
    }
}
