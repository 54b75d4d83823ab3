/*
 * Robolectric tests for MainFragment inside Main2Activity. Each test starts the activity through
 * MainScreen.start, taps bottom tab items with click, and then asserts which fragment and which
 * header views are showing. Click waits out the tap debounce and idles the main looper, so
 * fragment switches have run when it returns; work that hits the server is polled with
 * Backend.waitUntil. setUp prepares the MQTT binding and media player before any activity starts.
 * tearDown settles background requests so they do not leak into the next test. A test that needs a
 * signed-in user calls logIn before main(), or posts "1000" afterwards so the screen re-reads it.
 */
package com.ixvolio.module.main.tab;

import static com.ixvolio.module.main.tab.MainScreen.click;
import static com.ixvolio.module.main.tab.MainScreen.logIn;
import static com.ixvolio.module.main.tab.MainScreen.nextStarted;
import static com.ixvolio.module.main.tab.MainScreen.service;
import static com.ixvolio.module.main.tab.MainScreen.start;
import static com.ixvolio.module.main.tab.MainScreen.startedClass;
import static com.ixvolio.module.main.tab.MainScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.community.module.community.CommunityFragment;
import com.ixvolio.hospot.module.hospot.HospotFragment;
import com.ixvolio.login.utils.UserInfoUtils;
import com.ixvolio.match.Screens;
import com.ixvolio.me.MeTab;
import com.ixvolio.match.module.match.MatchFragment;
import com.ixvolio.me.module.me.MeFragment;
import com.ixvolio.me.module.search.SearchFriendsActivity;
import com.ixvolio.message.module.message.MessageCenterActivity;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.module.main.R;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.ixvolio.video.module.VideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class MainFragmentTest {

    /**
     * The server for this test run, kept so a test can change its stored data before the screen
     * asks for it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // This must come before start(), because the news tab binds to MqttService and the video
        // tab plays clips while the activity is being set up.
        MainScreen.hostServices();
    }

    /**
     * Each call builds and sets up a new Main2Activity, so two calls in one test give two live
     * screens.
     */
    private static MainFragment main() {
        return start().get().mainFragment;
    }

    /**
     * The item is found inside bottomTabLayout by its id, so the tap goes through the bar's own
     * click handling, just as a user's tap would.
     */
    private static void tab(MainFragment main, int itemId) {
        click(main.bottomTabLayout.findViewById(itemId));
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both return false.
     */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @After
    public void tearDown() throws Exception {
        // Without this, Rx threads from one test could still be running when the next test's
        // application starts.
        MainScreen.settle();
    }

    @Test
    public void fiveTabsFromTheServicesAndTheirBarsAndTitlesHandedOver() {
        MainFragment main = main();

        // The list order fixes the index that currentTab reports: 0 news, 1 match, 2 video, 3
        // community, 4 me.
        assertEquals(5, main.fragments.size());
        assertTrue(main.fragments.get(0) instanceof HospotFragment);
        assertTrue(main.fragments.get(1) instanceof MatchFragment);
        assertTrue(main.fragments.get(2) instanceof VideoFragment);
        assertTrue(main.fragments.get(3) instanceof CommunityFragment);
        assertTrue(main.fragments.get(4) instanceof MeFragment);
        // assertSame checks that the service holds the very bar views the fragment owns, not
        // copies of them.
        PresenterService service = service();
        assertSame(main.hospotIndicator, service.getHospotTabLayout());
        assertSame(main.homeIndicator, service.getMatchTabLayout());
        assertSame(main.videoIndicator, service.getVideoTabLayout());
        assertSame(main.meIndicator, service.getMeTabLayout());
        assertEquals(Arrays.asList("赛程", "赛事"), service.getMatchTitles());
        assertEquals(Arrays.asList("推荐", "关注"), service.getVideoTitles());
        assertEquals(Arrays.asList("战绩", "动态"), service.getMeTitles());

        // The news tab is up, and it has filled the handed-over bar with the server's tabs.
        assertTrue(main.fragments.get(0).isVisible());
        // The news titles come from the server after the tab loads, so the bar is polled until one
        // of them appears.
        Backend.waitUntil(() -> texts(main.hospotIndicator).contains("热点"));
        assertSame(main.hospotTitles, service.getHospotTitles());
        assertTrue(shown(main.hospotIndicator) && shown(main.liveIcon));
        assertTrue(!shown(main.homeIndicator) && !shown(main.videoIndicator) && !shown(main.meIndicator));
        // The red dot on the me tab is there, hidden.
        assertEquals(View.GONE, main.messageDot.getVisibility());
    }

    @Test
    public void eachTabSwitchesItsFragmentAndTheHeader() {
        MainFragment main = main();

        // The assertions fix each id's index: zhsj is 1, zhsp is 2, cycx is 3, grzx is 4 and zhtx
        // is 0.
        tab(main, R.id.zhsj);
        assertEquals(1, main.currentTab);
        assertTrue(main.fragments.get(1).isVisible() && main.fragments.get(0).isHidden());
        assertTrue(shown(main.homeIndicator) && !shown(main.hospotIndicator) && !shown(main.liveIcon));
        assertTrue(texts(main.homeIndicator).containsAll(Arrays.asList("赛程", "赛事")));

        tab(main, R.id.zhsp);
        assertEquals(2, main.currentTab);
        assertTrue(main.fragments.get(2).isVisible() && main.fragments.get(1).isHidden());
        assertTrue(shown(main.videoIndicator) && !shown(main.homeIndicator));
        assertTrue(texts(main.videoIndicator).containsAll(Arrays.asList("推荐", "关注")));

        tab(main, R.id.cycx);
        assertEquals(3, main.currentTab);
        assertTrue(main.fragments.get(3).isVisible());
        // The community tab shows the plain titleView and no indicator.
        assertTrue(shown(main.titleView) && !shown(main.videoIndicator));

        // Logged out, the me tab keeps the content bar and shows the top icon.
        tab(main, R.id.grzx);
        assertEquals(4, main.currentTab);
        assertTrue(main.fragments.get(4).isVisible());
        // The me tab decides its header only after a check that finishes later, so the test waits
        // for the icon before asserting the rest.
        Backend.waitUntil(() -> shown(main.mTabIconIv));
        assertTrue(shown(main.fragmentContent));
        assertTrue(!shown(main.meIndicator) && !shown(main.moreIcon) && !shown(main.messageLayout));

        tab(main, R.id.zhtx);
        assertEquals(0, main.currentTab);
        assertTrue(main.fragments.get(0).isVisible() && main.fragments.get(4).isHidden());
        assertTrue(shown(main.hospotIndicator) && !shown(main.mTabIconIv));
    }

    @Test
    public void meTabLoggedInShowsTheMeBarAndTheMessageIconOpensTheMessageCentre() {
        logIn();
        MainFragment main = main();
        tab(main, R.id.grzx);

        Backend.waitUntil(() -> shown(main.meIndicator));
        assertTrue(shown(main.moreIcon) && shown(main.messageLayout));
        // Once logged in, the me bar takes the place of the content bar, so fragmentContent is
        // GONE rather than hidden.
        assertEquals(View.GONE, main.fragmentContent.getVisibility());
        assertTrue(!shown(main.mTabIconIv) && !shown(main.titleView));
        Backend.waitUntil(() -> texts(main.meIndicator).containsAll(Arrays.asList("战绩", "动态")));

        click(main.messageLayout);
        // nextStarted pops the next intent the application started; startedClass turns a missing
        // intent into null, so the assertion fails if nothing was opened.
        assertEquals(MessageCenterActivity.class.getName(), startedClass(nextStarted()));
    }

    @Test
    public void meTabLoggedInTitlesStandOutFromTheHeader() {
        logIn();
        MainFragment main = main();
        tab(main, R.id.grzx);
        Backend.waitUntil(() -> texts(main.meIndicator).containsAll(Arrays.asList("战绩", "动态")));
        // the strip colours its titles in its first layout pass
        Backend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return Screens.tabs(main.meIndicator).stream().allMatch(title -> title.getWidth() > 0);
        });

        for (View title : Screens.tabs(main.meIndicator)) {
            assertTrue(((TextView) title).getText() + " stands out", MeTab.contrast((TextView) title) >= 4.5);
        }
    }

    @Test
    public void moreDialogOpensFriendSearch() {
        logIn();
        MainFragment main = main();
        tab(main, R.id.grzx);
        Backend.waitUntil(() -> shown(main.moreIcon));

        click(main.moreIcon);
        // getLatestDialog returns the dialog the more icon just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.ixvolio.commonlibrary.R.id.ll_search).performClick();

        assertTrue(!dialog.isShowing());
        assertEquals(SearchFriendsActivity.class.getName(), startedClass(nextStarted()));
    }

    @Test
    public void aBannedAccountStillGetsTheMeHeader() {
        // Server threads read this state concurrently, so the change is made under its lock,
        // before logIn fetches the user.
        synchronized (server.state().lock) {
            server.state().find("users", "account", MainScreen.ACCOUNT).addProperty("banned", true);
        }
        logIn();
        MainFragment main = main();
        tab(main, R.id.grzx);
        Backend.waitUntil(() -> shown(main.meIndicator));
        assertTrue(shown(main.messageLayout));
    }

    @Test
    public void withoutNetworkTheMeTabShowsTheLoggedOutHeader() {
        logIn();
        MainFragment main = main();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. It is set after main(), so only the
        // me tab's later check runs without a connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        tab(main, R.id.grzx);
        Backend.waitUntil(() -> shown(main.mTabIconIv));
        assertTrue(!shown(main.meIndicator) && !shown(main.messageLayout));
    }

    @Test
    public void reselectingNewsOrVideoPostsTheirRefreshEvents() {
        MainFragment main = main();
        // try-with-resources unregisters the bus listener on close, so it cannot record events
        // from later tests.
        try (MainScreen.Bus bus = new MainScreen.Bus()) {
            // Traced: the screen opens on tab 0, so zhtx is a reselect and posts 1001. The first
            // zhsp switches to tab 2, and the second is a reselect that posts 1018. Both zhsj taps
            // post nothing that Bus records. The expected tags are therefore exactly 1001 then
            // 1018.
            tab(main, R.id.zhtx);
            tab(main, R.id.zhsp);
            tab(main, R.id.zhsp);
            tab(main, R.id.zhsj);
            tab(main, R.id.zhsj);
            Backend.waitUntil(() -> bus.tags.size() >= 2);
            assertEquals(Arrays.asList("1001", "1018"), bus.tags);
            assertEquals(1, main.currentTab);
        }
    }

    @Test
    public void event1019OpensTheVideoTabAnd1000ReappliesTheLoginHeader() {
        MainFragment main = main();
        tab(main, R.id.grzx);
        Backend.waitUntil(() -> shown(main.mTabIconIv));

        logIn();
        // Logging in after the screen is up changes nothing until "1000" tells it to apply the
        // login header again.
        RxBus.get().post("1000", this);
        Backend.waitUntil(() -> shown(main.meIndicator));
        assertTrue(!shown(main.mTabIconIv) && shown(main.messageLayout));

        RxBus.get().post("1019", this);
        Backend.waitUntil(() -> main.currentTab == 2);
        assertTrue(main.fragments.get(2).isVisible() && shown(main.videoIndicator));
    }

    @Test
    public void aClosedMainScreenNoLongerTakesTheEvents() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected here instead of being thrown; the
        // finally block resets the handler to null so later tests get the default behaviour.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<Main2Activity> closed = start();
            // The first screen goes through pause, stop and destroy, so it should no longer react
            // to bus events; the second screen from main() stays live.
            closed.pause().stop().destroy();
            MainFragment main = main();

            RxBus.get().post("1019", this);
            // Waiting for the live screen to switch tabs shows that the events really went out
            // while the closed screen was still around.
            Backend.waitUntil(() -> main.currentTab == 2);
            RxBus.get().post("1000", this);
            RxBus.get().post("1024", this);
            // The main looper is drained so that any crash from the destroyed screen reaches the
            // handler before the list is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void loggingOutOnTheMeTabShowsTheContentAgain() {
        logIn();
        MainFragment main = main();
        tab(main, R.id.grzx);
        Backend.waitUntil(() -> shown(main.meIndicator));
        assertEquals(View.GONE, main.fragmentContent.getVisibility());

        // as the login part logs out
        UserInfoUtils.clearInfo();
        RxBus.get().post("1000", this);
        Backend.waitUntil(() -> shown(main.mTabIconIv));
        assertEquals(View.VISIBLE, main.fragmentContent.getVisibility());
    }
}
