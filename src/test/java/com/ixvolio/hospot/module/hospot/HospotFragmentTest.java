/*
 * Opens the news home through the main screen and checks what the server's tab rows drive: the
 * pages and tab titles, the live-score (MQTT) connection, the update check, a restart of live
 * scores after the network returns, and error handling. Before each test it marks the server's
 * last request, so that calls counts only this test's requests. It also binds Paho's MqttService
 * so the message service can connect inside Robolectric; Live.close runs after every test. Tests
 * that check live scores first put appPrivacy and deviceCode into SPUtils.
 */
package com.ixvolio.hospot.module.hospot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.hospot.NewsTests;
import com.ixvolio.hospot.module.tab.main.MainFragment;
import com.ixvolio.hospot.module.tab.special.SpecialFragment;
import com.ixvolio.hospot.module.tab.video.VideoFragment;
import com.ixvolio.match.Live;
import com.ixvolio.match.Screens;
import com.ixvolio.message.arouterInterf.MessageServiceImpl;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Json;
import stub.server.StubServer;

/** The news home: tab 0 of the main screen, its pages from the server's tab rows. */
@RunWith(AppTestRunner.class)
public class HospotFragmentTest {

    private StubServer server;
    /**
     * The server's last request before this test. calls counts only the requests after it.
     */
    private stub.server.Req before;

    @Before
    public void setUp() {
        server = Backend.server();
        before = NewsTests.mark(server);
        // The host's part: binding to Paho's MqttService, which the manifest declares.
        Application app = RuntimeEnvironment.getApplication();
        // Registers the service's binder, so a bindService to MqttService during the test is
        // answered with it.
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
    }

    @After
    public void tearDown() throws Exception {
        Live.close();
    }

    private static HospotFragment open() {
        HospotFragment news = NewsTests.newsHome();
        // Ends when the pages exist or the error view shows, so the failure tests can use open as
        // well.
        Backend.waitUntil(() -> news.fragments != null || NewsTests.showsError(news.errorUi));
        return news;
    }

    /** Requests on that route since the test began (the server keeps them across tests). */
    private long calls(String route) {
        return NewsTests.callsSince(server, before, route);
    }

    /**
     * Collects the texts of every tab view in tab order.
     */
    private static List<String> titles(View indicator) {
        List<String> out = new ArrayList<>();
        for (View tab : Screens.tabs(indicator)) {
            out.addAll(Screens.texts(tab));
        }
        return out;
    }

    @Test
    public void displayedTabRowsBecomeTheNewsPagesUnderTheMainScreensTabBar() {
        HospotFragment news = open();

        // Three tab rows give three pages, in the order main, video, special. The titles are read
        // from the tab layout the presenter service holds.
        assertEquals(3, news.viewPager.getAdapter().getCount());
        assertTrue(news.fragments.get(0) instanceof MainFragment);
        assertTrue(news.fragments.get(1) instanceof VideoFragment);
        assertTrue(news.fragments.get(2) instanceof SpecialFragment);
        View tabBar = news.presenterService.getHospotTabLayout();
        assertEquals(Arrays.asList("热点", "视频", "专题"), titles(tabBar));
        // Clicking the third tab moves the pager to index 2.
        Screens.tabs(tabBar).get(2).performClick();
        assertEquals(2, news.viewPager.getCurrentItem());
    }

    @Test
    public void tournamentRowSwitchesLiveScoresOnAndAppRowChecksForUpdates() {
        SPUtils.getInstance().put("appPrivacy", "8");
        SPUtils.getInstance().put("deviceCode", "dev-news");
        open();

        // With these preferences set before opening, live scores are switched on, the stored MQTT
        // bean includes the device code, and exactly one update check is made.
        assertEquals(1, SPUtils.getInstance().getInt("mqttSwitch"));
        MessageServiceImpl mqtt = (MessageServiceImpl) Router.navigation("/message/service");
        Backend.waitUntil(mqtt::mqttIsConnected);
        assertTrue(SPUtils.getInstance().getString("mqttBean").contains("dev-news"));
        assertEquals(1, calls("GET api/login/update"));
    }

    @Test
    public void switchRowsSetOtherwiseLeaveLiveScoresAndUpdatesAlone() {
        SPUtils.getInstance().put("appPrivacy", "8");
        SPUtils.getInstance().put("deviceCode", "dev-news");
        // Under the lock, the tournament row's id is set to 2 and the app row is removed. As a
        // result the switch reads 0, and neither the MQTT route nor the update route is called.
        synchronized (server.state().lock) {
            JsonObject tournament = server.state().find("news_tabs", "name", "tournament");
            tournament.addProperty("id", 2);
            server.state().remove("news_tabs", t -> Json.same(t, "name", "app"));
        }
        open();

        assertEquals(0, SPUtils.getInstance().getInt("mqttSwitch"));
        assertEquals(0, calls("GET api/message/mqtt"));
        assertEquals(0, calls("GET api/login/update"));
    }

    @Test
    public void networkComingBackRestartsLiveScoresWhenSwitchedOn() {
        SPUtils.getInstance().put("appPrivacy", "8");
        SPUtils.getInstance().put("deviceCode", "dev-news");
        // The first MQTT request fails. Waiting until it has been made once ensures the failure is
        // used up before failures are cleared.
        server.fail("GET api/message/mqtt", 1, "busy");
        open();
        Backend.waitUntil(() -> calls("GET api/message/mqtt") == 1);
        server.clearFailures();
        MessageServiceImpl mqtt = (MessageServiceImpl) Router.navigation("/message/service");
        assertTrue(!mqtt.mqttIsConnected());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Kept so the same connected network can be put back after the disconnect.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // Reports Wi-Fi as disconnected, broadcasts the change and lets 1100 ms pass. It then
        // restores the network and broadcasts again. The second MQTT request and the new
        // connection show that the reconnect started live scores again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        NewsTests.advance(1100);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        NewsTests.advance(1100);

        Backend.waitUntil(mqtt::mqttIsConnected);
        assertEquals(2, calls("GET api/message/mqtt"));
    }

    @Test
    public void moreOnTheFeedsTopicsRowOpensTheTopicsPage() {
        HospotFragment news = open();
        MainFragment feed = (MainFragment) news.fragments.get(0);
        // Row 4 is the topics row, so the feed must hold more than four rows before it is used.
        Backend.waitUntil(() -> feed.adapter.getItemCount() > 4);

        View topicsRow = Screens.row(feed.recyclerView, 4);
        topicsRow.findViewById(com.ixvolio.hospot.R.id.ll_more).performClick();
        // The 10 ms step lets the posted page switch run before the pager is checked.
        NewsTests.advance(10);

        assertEquals(2, news.viewPager.getCurrentItem());
    }

    @Test
    public void serverFailureShowsItsMessageAndRetryLoadsTheTabs() {
        // The tabs route fails with the server's message, which appears as a toast alongside the
        // error view. Retrying after clearing failures restores the three pages.
        server.fail("GET api/news/tabs", 1, "资讯维护中");
        HospotFragment news = open();

        assertEquals("资讯维护中", NewsTests.toast());
        assertTrue(NewsTests.showsError(news.errorUi));

        server.clearFailures();
        news.errorUi.tvRefresh.performClick();
        Backend.waitUntil(() -> news.fragments != null);
        assertEquals(View.VISIBLE, news.dataLayout.getVisibility());
        assertEquals(3, news.viewPager.getAdapter().getCount());
    }

    @Test
    public void noNetworkSaysSoAndShowsTheErrorView() {
        // Without a network, the fragment shows its own message and the error view without making
        // any tabs request.
        NewsTests.noNetwork();
        HospotFragment news = open();

        assertEquals("网络不可用，请检查网络设置", NewsTests.toast());
        assertTrue(NewsTests.showsError(news.errorUi));
        assertEquals(0, calls("GET api/news/tabs"));
    }
}
