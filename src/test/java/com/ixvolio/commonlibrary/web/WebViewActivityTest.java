/*
 * Covers how WebViewActivity is reached and what it does with its arguments: a deep link through
 * URLActivity or a /web/content route, the token header and the share-button flag, sharing, the
 * payment-centre close event, and the return from an AliH5Pay flow. Both helpers take the activity
 * through setup and return its controller, so tests can drive later lifecycle steps such as pause,
 * resume and destroy.
 */
package com.ixvolio.commonlibrary.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixvolio.commonlibrary.BuildConfig;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.url.URLActivity;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.view.dialog.AffirmPayDialog;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

    /**
     * Has a query string, so the deep-link test can check that an encoded ? and = reach the web
     * view decoded.
     */
    private static final String PAGE = "https://www.example.com/page?a=1";

    @Before
    public void setUp() {
        Backend.server();
    }

    private static Intent nextStarted() {
        // Pops the next started intent, so each call consumes one; a second call for the same
        // launch gives null.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Follows a deep link the way the system does: URLActivity, then the screen it routes to. */
    private static ActivityController<WebViewActivity> viaDeepLink(Map<String, String> params) {
        Intent link = MyIntentUtils.createSchemeIntent(RuntimeEnvironment.getApplication(), "3", params);
        URLActivity dispatcher = Robolectric.buildActivity(URLActivity.class, link).setup().get();
        // URLActivity must have finished itself after forwarding, and the intent it started is
        // picked up on the next line.
        assertTrue(dispatcher.isFinishing());
        return Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup();
    }

    private static ActivityController<WebViewActivity> viaRoute(String alias) {
        Router.build("/web/content").withString("alias", alias).navigation();
        return Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup();
    }

    @Test
    public void deepLinkLoadsTheAliasWithTheTokenHeader() {
        Map<String, String> params = new HashMap<>();
        params.put("alias", PAGE.replace("?", "%3F").replace("=", "%3D"));
        params.put("token", "seed-token-1");
        WebViewActivity web = viaDeepLink(params).get();

        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("seed-token-1", shadowOf(web.webView).getLastAdditionalHttpHeaders().get("app_token"));
        assertEquals(View.VISIBLE, web.shareButton.getVisibility());
    }

    @Test
    public void withoutTokenNoHeaderAndHideShareHidesTheShareButton() {
        Map<String, String> params = new HashMap<>();
        params.put("alias", PAGE);
        params.put("isHideShare", "true");
        WebViewActivity web = viaDeepLink(params).get();

        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web.webView).getLastAdditionalHttpHeaders();
        // Without a token there may be no header map at all, so both null and a map lacking
        // app_token are accepted.
        assertTrue(headers == null || !headers.containsKey("app_token"));
        assertEquals(View.GONE, web.shareButton.getVisibility());
    }

    @Test
    public void shareWithStoragePermissionSharesThePage() {
        // Storage permissions are granted before the page opens; a non-null shareHandler after the
        // tap is then taken as proof that sharing started.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity web = viaRoute(PAGE).get();
        web.shareButton.performClick();
        assertNotNull(web.shareHandler);
    }

    @Test
    public void closingThePaymentCentrePosts1024() {
        Bus bus = new Bus();
        // The subscriber is unregistered in finally, so a failed assertion does not leave it
        // receiving posts in later tests.
        RxBus.get().register(bus);
        try {
            ActivityController<WebViewActivity> pay = viaRoute(BuildConfig.payUrl);
            assertTrue(pay.get().isPaymentCenter);
            pay.pause().stop().destroy();
            // The post is awaited rather than asserted at once, because it may arrive after
            // destroy returns.
            Backend.waitUntil(() -> bus.got1024 == 1);

            ActivityController<WebViewActivity> other = viaRoute(PAGE);
            assertFalse(other.get().isPaymentCenter);
            other.pause().stop().destroy();
            // Idling the main looper delivers anything the ordinary page posted, so a count still
            // at 1 shows that closing it posted nothing.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, bus.got1024);
        } finally {
            RxBus.get().unregister(bus);
        }
    }

    @Test
    public void backFromAliH5PayAsksForTheOutcomeAndOpensThePaymentCentre() {
        ActivityController<WebViewActivity> controller = viaRoute(PAGE);
        controller.pause();
        // The flag is set between pause and resume so that resume is what finds it; resume must
        // then show the dialog and clear the flag.
        controller.get().webView.setAliH5Pay(true);
        controller.resume();

        AffirmPayDialog dialog = (AffirmPayDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(controller.get().webView.isAliH5Pay());
        // Tapping success starts another WebViewActivity, which must open as the payment centre.
        dialog.tvSuccess.performClick();

        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity payment = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertTrue(payment.isPaymentCenter);
    }

    /**
     * Counts every post tagged 1024 while it is registered with RxBus.
     */
    public static class Bus {
        int got1024;

        @Subscribe(tags = @Tag("1024"))
        public void on1024(Object event) {
            got1024++;
        }
    }
}
