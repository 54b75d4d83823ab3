/*
 * Shows the community tab as the main screen gets it, from the community service inside a host
 * activity, and waits on its views while server calls finish. Which view is visible follows the
 * login and network state. Logged out it shows the login layout; with no network or a failing list
 * call, the error view; for a banned account, the ban message; otherwise, one pager page per
 * community. Bus posts are then used to reload the tab and to switch to a community's page.
 */
package com.ixvolio.community.module.community;

import static com.ixvolio.community.CommunityTestSupport.communityTab;
import static com.ixvolio.community.CommunityTestSupport.logIn;
import static com.ixvolio.community.CommunityTestSupport.nextStarted;
import static com.ixvolio.community.CommunityTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.ixvolio.community.module.community.tab.TabFragment;
import com.ixvolio.community.module.posting.PostingActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.CommunityRoutes;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class CommunityFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @Test
    public void loggedOutShowsTheLoginLayout() {
        CommunityFragment tab = show((CommunityFragment) communityTab());
        // The login layout appears only after asynchronous loading, so it is waited for before the
        // other views are checked.
        Backend.waitUntil(() -> tab.noLoginLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.contentLayout.getVisibility());
        assertEquals(View.GONE, tab.floatButton.getVisibility());
        assertEquals(View.GONE, tab.errorUi.getVisibility());
    }

    @Test
    public void loggingInReloadsTheTab() {
        CommunityFragment tab = show((CommunityFragment) communityTab());
        Backend.waitUntil(() -> tab.noLoginLayout.getVisibility() == View.VISIBLE);

        // The login part posts "1000" once the user is stored.
        tab.presenterService.implicitLogin("13800000001", "test1234", tab, result -> { });

        // A non-null pager adapter marks that the community list loaded after the login event.
        Backend.waitUntil(() -> tab.pagerAdapter != null);
        assertEquals(View.VISIBLE, tab.contentLayout.getVisibility());
        assertEquals(View.GONE, tab.noLoginLayout.getVisibility());
    }

    @Test
    public void loggedOutWithoutNetworkShowsTheErrorView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network before the tab is shown, the error view wins over the login
        // layout even though nobody is logged in.
        shadowOf(cm).setActiveNetworkInfo(null);
        CommunityFragment tab = show((CommunityFragment) communityTab());
        Backend.waitUntil(() -> tab.errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.errorUi.getVisibility());
        assertEquals(View.GONE, tab.noLoginLayout.getVisibility());
    }

    @Test
    public void bannedUserSeesTheBanMessage() {
        logIn(server, "13800000032");
        CommunityFragment tab = show((CommunityFragment) communityTab());
        // The account used here is expected to be banned by the stub server: the tab shows the ban
        // text and keeps the content hidden.
        Backend.waitUntil(() -> tab.errorUi.llBan.getVisibility() == View.VISIBLE);
        assertEquals("您的账户已被封禁，无法浏览社区", tab.errorUi.tvban.getText().toString());
        assertEquals(View.GONE, tab.contentLayout.getVisibility());
    }

    @Test
    public void loggedInShowsOneTabPerCommunity() {
        logIn(server, "13800000001");
        CommunityFragment tab = show((CommunityFragment) communityTab());
        Backend.waitUntil(() -> tab.pagerAdapter != null);
        assertEquals(View.VISIBLE, tab.contentLayout.getVisibility());
        // Three communities become three pages in list order, and index 1 carries gid 2 in its
        // arguments.
        assertEquals(3, tab.pagerAdapter.getCount());
        assertEquals("CS:GO综合", tab.communities.get(0).getName());
        assertEquals("2", ((TabFragment) tab.pagerAdapter.getItem(1)).getArguments().getString("gid"));
    }

    @Test
    public void publishedEventSwitchesToThatCommunity() {
        logIn(server, "13800000001");
        CommunityFragment tab = show((CommunityFragment) communityTab());
        Backend.waitUntil(() -> tab.pagerAdapter != null);

        // Posting gid 3 under tag 1003 must move the pager to index 2, the third community.
        RxBus.get().post("1003", "3");

        Backend.waitUntil(() -> tab.viewPager.getCurrentItem() == 2);
    }

    @Test
    public void floatButtonOpensPostingWhenLoggedIn() {
        logIn(server, "13800000001");
        CommunityFragment tab = show((CommunityFragment) communityTab());
        Backend.waitUntil(() -> tab.pagerAdapter != null);

        tab.floatButton.performClick();

        Intent[] started = new Intent[1];
        // nextStarted consumes the intent it returns, so the non-null one is kept in an array the
        // lambda can write to.
        Backend.waitUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(PostingActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void communityListFailureShowsTheErrorView() {
        logIn(server, "13800000001");
        // The list call fails with code 1 before the tab is shown, so the pager adapter stays
        // null.
        server.fail("GET api/community/list", 1, "closed");
        CommunityFragment tab = show((CommunityFragment) communityTab());
        Backend.waitUntil(() -> tab.errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertTrue(tab.pagerAdapter == null);
    }

    @Test
    public void afterAReloadWithAnotherOrderTheEventStillOpensThatCommunitysTab() {
        logIn(server, "13800000001");
        CommunityFragment tab = show((CommunityFragment) communityTab());
        Backend.waitUntil(() -> tab.pagerAdapter != null);
        // the first community now comes last
        synchronized (server.state().lock) {
            // With gid 1 moved last the order becomes 2, 3, 1, so gid 3 now sits at index 1
            // instead of 2.
            server.state().find(CommunityRoutes.GROUPS, "gid", "1").addProperty("sort", 99);
        }

        RxBus.get().post("1000", this);
        // The wait needs both a second list call and visible content, so the reload has rebuilt
        // the pages before the switch event is posted.
        Backend.waitUntil(() -> server.calls().stream().filter(r -> "GET api/community/list".equals(r.route)).count() == 2
                && tab.contentLayout.getVisibility() == View.VISIBLE);
        RxBus.get().post("1003", "3");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The page's gid is read instead of an index, so the test passes only if the switch
        // followed gid 3 through the new order.
        TabFragment shown = (TabFragment) tab.pagerAdapter.getItem(tab.viewPager.getCurrentItem());
        assertEquals("3", shown.getArguments().getString("gid"));
    }
}
