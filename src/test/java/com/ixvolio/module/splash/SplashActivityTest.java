/*
 * Robolectric tests for SplashActivity's path to Main2Activity: the first-start consent dialog,
 * the ad the server returns, and the skip and tap handling. A test that is not about consent first
 * puts "appPrivacy" into SPUtils, so no dialog appears. ads() replaces the server's ad list before
 * the activity asks for it. Because the ad loads in the background, tests poll with
 * Backend.waitUntil and then read the activity's fields and the next started intent.
 */
package com.ixvolio.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.view.dialog.AppHintDialog;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.ixvolio.test.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /**
     * setup() runs create, start and resume, so any request the splash makes on start is already
     * under way when this returns.
     */
    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void ads(String json) {
        synchronized (server.state().lock) {
            // "{base}" is replaced with the server's base URL, so image addresses point at this
            // server. The list is stored under the state lock because server threads read it.
            server.state().put("screen_ads", JsonParser.parseString(json.replace("{base}", server.baseUrl())));
        }
    }

    /**
     * This pops the next started intent from the application, and returns null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean opensMain(Intent intent) {
        // A null intent counts as not opening main, and so does any other component class.
        return intent != null && Main2Activity.class.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void firstStartAsksConsentThenShowsTheServersAdWithItsCountdown() {
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppHintDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_affirm).performClick();

        // Accepting stores the same value that the later tests put in beforehand to skip the
        // dialog.
        assertEquals("8", SPUtils.getInstance().getString("appPrivacy"));
        Backend.waitUntil(() -> splash.adImage.getVisibility() == View.VISIBLE);
        // The countdown text, link and skippable flag all come from the server's default ad, since
        // this test does not call ads().
        assertEquals("3", splash.countDownView.getText().toString());
        assertEquals("https://www.example.com/ad/1", splash.jumpLink);
        assertTrue(splash.skippable);
    }

    @Test
    public void laterStartSkipsConsentAndSkipOpensMain() {
        SPUtils.getInstance().put("appPrivacy", "8");
        SplashActivity splash = start();
        assertNull(ShadowDialog.getLatestDialog());
        Backend.waitUntil(() -> splash.adImage.getVisibility() == View.VISIBLE);

        splash.skipLayout.performClick();

        assertTrue(opensMain(nextStarted()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadedAdShowsWithItsSkipAndATapOpensItsLink() {
        SPUtils.getInstance().put("appPrivacy", "8");
        org.robolectric.android.controller.ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Backend.waitUntil(() -> splash.adLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.skipLayout.getVisibility());
        assertTrue(splash.adImage.getDrawable() != null);

        // Tapping the ad opens its jump link as the intent's data. Pausing and resuming stands for
        // coming back from that link, and only then does the splash go on to main.
        splash.adImage.performClick();

        assertEquals("https://www.example.com/ad/1", nextStarted().getDataString());
        controller.pause().resume();
        assertTrue(opensMain(nextStarted()));
    }

    @Test
    public void nonSkippableAdIgnoresSkip() {
        SPUtils.getInstance().put("appPrivacy", "8");
        // This one ad has is_skip "0" and an empty jump_link, so skippable turns false and the
        // skip button is GONE.
        ads("[{\"id\":\"9\",\"images\":\"{base}files/ad-splash.png\",\"jump_link\":\"\",\"time\":\"5\","
                + "\"display_status\":\"1\",\"display_order\":\"1\",\"is_skip\":\"0\",\"is_login\":\"0\"}]");
        SplashActivity splash = start();
        Backend.waitUntil(() -> splash.adImage.getVisibility() == View.VISIBLE);
        assertFalse(splash.skippable);
        assertEquals(View.GONE, splash.skipButton.getVisibility());

        splash.skipLayout.performClick();

        // With skipping off, the click neither starts main nor finishes the splash.
        assertFalse(opensMain(nextStarted()));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void noAdGoesStraightToMain() {
        SPUtils.getInstance().put("appPrivacy", "8");
        ads("[]");
        SplashActivity splash = start();
        Backend.waitUntil(splash::isFinishing);
        assertTrue(opensMain(nextStarted()));
        assertEquals(View.GONE, splash.adImage.getVisibility());
    }

    @Test
    public void serverFailureGoesStraightToMain() {
        SPUtils.getInstance().put("appPrivacy", "8");
        // The ad endpoint is set to fail, so the splash must fall back to main instead of showing
        // an ad.
        server.fail("GET api/ad/screen", 1, "closed");
        SplashActivity splash = start();
        Backend.waitUntil(splash::isFinishing);
        assertTrue(opensMain(nextStarted()));
    }

    @Test
    public void noNetworkGoesStraightToMainWithoutAsking() {
        SPUtils.getInstance().put("appPrivacy", "8");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The call count is taken before start. An equal count afterwards shows that the splash
        // made no request while offline. Because isFinishing is asserted without waiting, the
        // offline decision is made during setup.
        int calls = server.calls().size();
        SplashActivity splash = start();
        assertTrue(splash.isFinishing());
        assertTrue(opensMain(nextStarted()));
        assertEquals(calls, server.calls().size());
    }
}
