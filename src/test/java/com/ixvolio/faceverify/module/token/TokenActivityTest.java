/*
 * Robolectric tests of the token page, which shows a six-digit code made from the server's secret
 * and counts down the seconds left in the current 30-second window. setUp replaces the RxJava
 * computation scheduler with a TestScheduler so that tick moves the countdown by hand, and
 * tearDown restores it. The other tests cover the error panel: its errorState, its text and where
 * btnError leads for another bound device, an unverified player and no login. The last test shows
 * how a login post on the bus replaces the panel with the code.
 */
package com.ixvolio.faceverify.module.token;

import static com.ixvolio.faceverify.FaceVerifyTests.SECRET;
import static com.ixvolio.faceverify.FaceVerifyTests.totp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.faceverify.R;
import com.ixvolio.faceverify.module.firstVerify.FirstVerifyActivity;
import com.ixvolio.faceverify.module.secondVerify.SecondVerifyActivity;
import com.ixvolio.login.LoginTests;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class TokenActivityTest {

    private StubServer server;
    /** Drives the page's one-second countdown (RxJava's computation scheduler). */
    private final TestScheduler ticks = new TestScheduler();

    @Before
    public void setUp() {
        server = Backend.server();
        // Every request for the computation scheduler now gets ticks, so the countdown moves only
        // when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        FaceVerifyTests.allowDevice();
    }

    @After
    public void tearDown() {
        // Passing null restores the default scheduler for later tests.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    private static TokenActivity open() {
        return Robolectric.buildActivity(TokenActivity.class).setup().get();
    }

    private static String shown(TokenActivity token) {
        // Joins the six boxes in order into the code as shown on screen.
        return "" + token.tvFirst.getText() + token.tvSecond.getText() + token.tvThird.getText()
                + token.tvFour.getText() + token.tvFive.getText() + token.tvSix.getText();
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** Starts the test at least 8 s before a 30-s window ends, so it runs inside one window. */
    private static void awayFromWindowEnd() throws InterruptedException {
        // Milliseconds left in the current window. For example, at 25 000 ms into a window, left
        // is 5 000, which is below 8 000, so the test sleeps 5 100 ms into the next window.
        long left = 30_000 - System.currentTimeMillis() % 30_000;
        if (left < 8_000) {
            Thread.sleep(left + 100);
        }
    }

    private void tick(long seconds) {
        // Advancing virtual time runs the countdown steps that are due, and idling the main looper
        // then delivers their UI updates.
        ticks.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheCodeOfTheServersSecretAndRefreshesWhenTheWindowEnds() throws Exception {
        LoginTests.logIn(FaceVerifyTests.VERIFIED_ACCOUNT, FaceVerifyTests.VERIFIED_PASSWORD);
        awayFromWindowEnd();
        long startSecond = nowSeconds();
        TokenActivity token = open();
        Backend.waitUntil(() -> {
            // triggerActions runs work due at the current virtual time without advancing it, so
            // the first countdown step can land while the code loads.
            ticks.triggerActions();
            return shown(token).matches("\\d{6}") && token.progressBar.getProgress() < 30;
        });

        long checkSecond = nowSeconds();
        // The code must be the TOTP of the secret for the 30-second step that contains the check
        // time.
        assertEquals(totp(SECRET, checkSecond / 30), shown(token));
        assertEquals(View.VISIBLE, token.llData.getVisibility());
        assertEquals("Verified", token.tvName.getText().toString());
        // The countdown starts from the seconds left in the window.
        int left = token.progressBar.getProgress() + 1;
        // The bound follows from the window positions. For example, with startSecond % 30 = 10 and
        // checkSecond % 30 = 12, left must be between 18 and 20.
        assertTrue(left <= 30 - startSecond % 30 && left >= 30 - checkSecond % 30);

        // The boxes are blanked here so the next drawing shows.
        for (android.widget.TextView box : new android.widget.TextView[]{token.tvFirst, token.tvSecond,
                token.tvThird, token.tvFour, token.tvFive, token.tvSix}) {
            box.setText("-");
        }
        // After left - 1 ticks the bar reaches 0 but the window has not ended, so the blanked
        // boxes stay as they were set.
        tick(left - 1);
        assertEquals(0, token.progressBar.getProgress());
        assertEquals("------", shown(token));

        // The next tick ends the window: the bar returns to 29 and the boxes are redrawn.
        tick(1);
        assertEquals(29, token.progressBar.getProgress());
        // The page redraws from the current time, so the expected code is computed from nowSeconds
        // here rather than from the following window.
        assertEquals(totp(SECRET, nowSeconds() / 30), shown(token));
    }

    @Test
    public void anotherBoundDeviceShowsNoCodeAndLeadsToTheSecondVerification() {
        synchronized (server.state().lock) {
            server.state().add("device_bindings", Json.obj("uid", "21", "device_code", "ANOTHER-PHONE"));
        }
        LoginTests.logIn(FaceVerifyTests.VERIFIED_ACCOUNT, FaceVerifyTests.VERIFIED_PASSWORD);
        long secretCalls = LoginTests.calls(server, "GET api/faceverify/secret");
        TokenActivity token = open();
        Backend.waitUntil(() -> token.llError.getVisibility() == View.VISIBLE);

        // errorState 2 is the other-device case; the unverified case below gives 1.
        assertEquals(2, token.errorState);
        assertEquals(View.GONE, token.llData.getVisibility());
        assertEquals(token.getString(R.string.library_toast_no_verify_face), token.tvDesc.getText().toString());
        // The secret is not fetched at all in this case.
        assertEquals(secretCalls, LoginTests.calls(server, "GET api/faceverify/secret"));

        LoginTests.click(token.btnError);
        Backend.waitUntil(() -> LoginTests.opens(LoginTests.nextStarted(), SecondVerifyActivity.class));
    }

    @Test
    public void anUnverifiedPlayerIsSentToTheFirstVerification() {
        LoginTests.logIn("13800000001", "test1234");
        TokenActivity token = open();
        Backend.waitUntil(() -> token.llError.getVisibility() == View.VISIBLE);
        assertEquals(1, token.errorState);

        LoginTests.click(token.btnError);
        Backend.waitUntil(() -> LoginTests.opens(LoginTests.nextStarted(), FirstVerifyActivity.class));
    }

    @Test
    public void withoutLoginItLeadsToTheLoginPage() {
        TokenActivity token = open();
        Backend.waitUntil(() -> token.llError.getVisibility() == View.VISIBLE);
        assertEquals(token.getString(R.string.library_toast_no_login), token.tvDesc.getText().toString());

        LoginTests.click(token.btnError);
        Backend.waitUntil(() -> LoginTests.opens(LoginTests.nextStarted(), LoginActivity.class));
    }

    @Test
    public void loggingInWhileTheErrorPanelShowsBringsUpTheCode() {
        TokenActivity token = open();
        Backend.waitUntil(() -> token.llError.getVisibility() == View.VISIBLE);

        LoginTests.logIn(FaceVerifyTests.VERIFIED_ACCOUNT, FaceVerifyTests.VERIFIED_PASSWORD);
        // The page reloads on a post with tag "1000", so the test sends that post after logging
        // in.
        RxBus.get().post("1000", this);
        Backend.waitUntil(() -> shown(token).matches("\\d{6}"));
        assertEquals(View.VISIBLE, token.llData.getVisibility());
        assertEquals(View.GONE, token.llError.getVisibility());
    }
}
