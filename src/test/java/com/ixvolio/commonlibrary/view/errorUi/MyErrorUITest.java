/*
 * Checks the error panel inside real screens: an article page whose detail request fails, and the
 * following-highlights list opened while logged out. Each test sets the stub server to fail or
 * not, builds the screen, and polls with Backend.waitUntil until the panel reaches the expected
 * visibility before asserting. tearDown lets the server settle.
 */
package com.ixvolio.commonlibrary.view.errorUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.hospot.module.articleDetail.ArticleDetailActivity;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.ixvolio.video.module.tab.recommend.RecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The error panel as the screens that embed it show it. */
@RunWith(AppTestRunner.class)
public class MyErrorUITest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    @Test
    public void aFailedPageShowsTheNetworkErrorAndRefreshLoadsItAgain() {
        // Every detail request answers 503 until clearFailures, so the page's first load fails.
        server.failStatus("GET api/news/detail", 503);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("alias", "news-1");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        MyErrorUI errorUi = article.findViewById(R.id.error_ui);
        // Waits on the network-error part and not the panel as a whole, since the panel also holds
        // the empty and login states.
        Backend.waitUntil(() -> errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, errorUi.getVisibility());
        assertEquals(View.GONE, errorUi.llEmpty.getVisibility());

        // Failures are cleared before the refresh, so the reload succeeds, the whole panel hides
        // and the data layout shows.
        server.clearFailures();
        errorUi.tvRefresh.performClick();
        Backend.waitUntil(() -> errorUi.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, article.findViewById(R.id.ll_data).getVisibility());
    }

    @Test
    public void theLoginPanelsLinkOpensTheLoginScreen() {
        // The "following" highlights list asks a logged-out player to log in.
        AppCompatActivity host = LibTests.host();
        RecommendFragment following = new RecommendFragment();
        Bundle args = new Bundle();
        // videoSource "2" selects the following list; no player is logged in, so its login part
        // appears.
        args.putString("videoSource", "2");
        following.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, following).commitNow();
        MyErrorUI errorUi = following.getView().findViewById(R.id.error_ui);
        Backend.waitUntil(() -> errorUi.llLogin.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, errorUi.llNetError.getVisibility());

        errorUi.tvLoginDesc.performClick();
        // Tapping the login description must start LoginActivity.
        assertTrue(LibTests.opens(LibTests.nextStarted(), LoginActivity.class));
    }
}
