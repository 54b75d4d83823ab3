/*
 * Tests the follow screen, whose view pager holds a list of players followed (tab 0) and a list of
 * fans (tab 1), against the stub server. follows() logs in the given account and opens the screen
 * on a tab. tab() waits until that tab's loading indicator is gone. followButton() and
 * serverFollows() compare the follow button of a row with the follow records in the server state.
 * The tests cover follow, unfollow, a refused follow, paging, navigation and the empty states.
 */
package com.ixvolio.me.module.follow;

import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.row;
import static com.ixvolio.me.MeBScreens.started;
import static com.ixvolio.me.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvolio.commonlibrary.componentBean.meBean.FansBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.R;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.me.module.follow.tab.fans.FansFragment;
import com.ixvolio.me.module.search.SearchFriendsActivity;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stub.server.Follows;
import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class FollowActivityTest {

    /**
     * The stub backend; its follow records are changed and read only while holding state().lock.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** As the main screen and the drawer open it: 0 the players followed, 1 the fans. */
    private static FollowActivity follows(String account, int position) {
        // Logging in here rather than in setUp lets each test choose the account, such as one with
        // no follows at all.
        LoginTests.logIn(account, "test1234");
        return open(Router.build("/me/follow").withInt("position", position), FollowActivity.class);
    }

    private static FansFragment tab(FollowActivity follow, int index) {
        FansFragment tab = (FansFragment) follow.fragments.get(index);
        // The tab is ready once its error UI exists and the loading indicator is hidden; until
        // then the adapter may still be empty.
        Backend.waitUntil(() -> tab.errorUi != null && tab.errorUi.ivLoading.getVisibility() == View.GONE);
        return tab;
    }

    private static List<String> domains(FansFragment tab) {
        List<String> out = new ArrayList<>();
        // Domains are read in adapter order, so assertions also check that the newest follow comes
        // first.
        for (FansBean f : tab.adapter.items) {
            out.add(f.getDomain());
        }
        return out;
    }

    private static TextView followButton(FansFragment tab, int position) {
        // The button is looked up inside the row at the given position, so the position must
        // already be on screen.
        return row(tab.recyclerView, position).findViewById(R.id.tv_follow);
    }

    private boolean serverFollows(String follower, String followed) {
        synchronized (server.state().lock) {
            // Answers from the server state, not the UI, so the tests can check that a follow
            // change reached the server.
            return Follows.follows(server.state(), follower, followed);
        }
    }

    @Test
    public void theFirstTabListsThePlayersFollowedNewestFirst() {
        FollowActivity follow = follows("13800000001", 0);
        FansFragment following = tab(follow, 0);

        assertEquals(0, follow.viewPager.getCurrentItem());
        // Domain 62 sits at index 2; the unfollow test relies on this position.
        assertEquals(List.of("42", "41", "62", "63", "61"), domains(following));
        assertEquals("已关注", followButton(following, 2).getText().toString());
        assertEquals(View.VISIBLE, following.recyclerView.getVisibility());
    }

    @Test
    public void theFansTabFollowsAFanBack() {
        FollowActivity follow = follows("13800000001", 1);
        FansFragment fans = tab(follow, 1);
        assertEquals(1, follow.viewPager.getCurrentItem());
        assertEquals(List.of("41", "66", "65", "63", "61"), domains(fans));
        // Fan 66 at index 1 is not followed back yet, so its button offers a follow.
        assertEquals("+ 关注", followButton(fans, 1).getText().toString());

        followButton(fans, 1).performClick();

        // A follow status of 2 marks the row as followed; the label and the server record are
        // checked only after it changes.
        Backend.waitUntil(() -> fans.adapter.items.get(1).getFollow_status() == 2);
        assertEquals("已关注", followButton(fans, 1).getText().toString());
        assertTrue(serverFollows("1", "66"));
    }

    @Test
    public void unfollowingFromTheFirstTab() {
        FansFragment following = tab(follows("13800000001", 0), 0);

        followButton(following, 2).performClick();

        // After an unfollow the row stays in the list with status -1, and its button again offers
        // a follow.
        Backend.waitUntil(() -> following.adapter.items.get(2).getFollow_status() == -1);
        assertEquals("+ 关注", followButton(following, 2).getText().toString());
        assertFalse(serverFollows("1", "62"));
    }

    @Test
    public void aRefusedFollowToastsAndKeepsTheRow() {
        server.fail("POST api/me/follow/add", 1, "关注失败");
        FansFragment fans = tab(follows("13800000001", 1), 1);

        followButton(fans, 1).performClick();

        Backend.waitUntil(() -> "关注失败".equals(LoginTests.toast()));
        // The status stays at -1 and the server has no record, so a refused follow changes nothing
        // on either side.
        assertEquals(-1, fans.adapter.items.get(1).getFollow_status());
        assertFalse(serverFollows("1", "66"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        synchronized (server.state().lock) {
            // Eight follows are added to the player's five, giving 13 in all. They are newer, so
            // 61 stays the oldest.
            for (String d : new String[]{"11", "12", "13", "21", "31", "32", "43", "64"}) {
                server.state().add("follows", Json.obj("follower", "1", "followed", d));
            }
        }
        FansFragment following = tab(follows("13800000001", 0), 0);
        // The first page holds 10 entries, so loading more should add only the remaining 3 (10 + 3
        // = 13) and advance page to 2.
        assertEquals(10, following.items.size());

        following.refreshLayout.autoLoadMore();

        Backend.waitUntil(() -> following.items.size() == 13);
        assertEquals(2, following.page);
        // Index 12 is the last of the 13, the oldest follow, which is 61.
        assertEquals("61", following.items.get(12).getDomain());
    }

    @Test
    public void aRowOpensThePlayerAndTheSearchBarTheFriendSearch() {
        FansFragment following = tab(follows("13800000001", 0), 0);

        row(following.recyclerView, 0).performClick();
        Intent profile = started();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        // Row 0 is domain 42, the newest follow, and its domain goes to the profile screen.
        assertEquals("42", profile.getStringExtra("domain"));

        click(following.searchLayout);
        assertEquals(SearchFriendsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void withoutFollowsTheFirstTabLeadsToTheMainScreenAndTheFansTabSaysSo() {
        // This account follows nobody and has no fans, so both tabs show their empty states.
        FollowActivity follow = follows("13800000064", 0);
        FansFragment following = tab(follow, 0);
        FansFragment fans = tab(follow, 1);

        assertEquals(View.GONE, following.recyclerView.getVisibility());
        assertEquals("暂无关注用户\n快去发现更多感兴趣的人吧", following.errorUi.tvEmpty.getText().toString());
        assertEquals("暂无关注粉丝", fans.errorUi.tvEmpty.getText().toString());

        following.errorUi.tvEmptyGo.performClick();

        Intent main = started();
        assertEquals(Main2Activity.class.getName(), main.getComponent().getClassName());
        // The empty state's button opens the main screen on tab 0.
        assertEquals(0, main.getIntExtra("openTab", -1));
    }
}
