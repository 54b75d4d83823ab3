/*
 * Tests the player search screen, opened the way other screens open it: through the presenter
 * service, then started from the captured intent. Tests type words and press Enter, then wait for
 * the stub server's answer in resultAdapter. They check case-insensitive matching, the search
 * history kept in SPUtils under "searchContent", history tags, opening a result, clearing the
 * search and a refused search.
 */
package com.ixvolio.me.module.search;

import static com.ixvolio.me.MeBScreens.row;
import static com.ixvolio.me.MeBScreens.start;
import static com.ixvolio.me.MeBScreens.started;
import static com.ixvolio.me.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.bean.SearchBean;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class SearchFriendsActivityTest {

    /**
     * Used only to refuse a search in the last test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LoginTests.logIn("13800000001", "test1234");
    }

    /** As the follow lists, the friends and the stats screens open it: through the me service. */
    private static SearchFriendsActivity search() {
        ((PresenterService) Router.navigation("/presenter/service")).startToSearchFriendUI();
        // The service only requests the start; the activity is built from the intent it recorded.
        return start(started(), SearchFriendsActivity.class);
    }

    /** Types the words and presses Enter. */
    private static void enter(SearchFriendsActivity search, String words) {
        search.searchInput.setText(words);
        // The search fires on the Enter key, so both key-down and key-up are sent, as a real
        // keyboard would.
        search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static List<String> names(SearchFriendsActivity search) {
        List<String> out = new ArrayList<>();
        // resultList stays null until a search answers, so call this only after waiting for it.
        for (SearchBean.ListBean p : search.resultAdapter.resultList) {
            out.add(p.getUsername());
        }
        return out;
    }

    @Test
    public void findsASeededPlayerWhateverTheCaseAndKeepsTheWordsInTheHistory() {
        SearchFriendsActivity search = search();
        assertEquals(View.VISIBLE, search.historyLayout.getVisibility());

        // An all-caps query must still find "SniperWolf", so matching is case-insensitive.
        enter(search, "SNIPER");

        Backend.waitUntil(() -> search.resultAdapter.resultList != null);
        assertEquals(List.of("SniperWolf"), names(search));
        assertEquals(View.VISIBLE, search.resultLayout.getVisibility());
        assertEquals(List.of("SNIPER"), search.historyAdapter.history);
        // Each word is stored with a leading comma, so one search gives ",SNIPER".
        assertEquals(",SNIPER", SPUtils.getInstance().getString("searchContent"));

        // The next visit lists the words searched before.
        enter(search, "rush");
        Backend.waitUntil(() -> names(search).equals(List.of("RushB")));
        search.finish();
        // After finish, a fresh screen rebuilds its history from the stored string, oldest word
        // first.
        assertEquals(List.of("SNIPER", "rush"), search().historyAdapter.history);
    }

    @Test
    public void aHistoryTagSearchesItsWordsAgain() {
        // Seeds two stored words; tag 1 is "smokey".
        SPUtils.getInstance().put("searchContent", ",flash,smokey");
        SearchFriendsActivity search = search();

        row(search.flexRecycler, 1).performClick();

        // A tag fills the input with its words and runs the search with them.
        assertEquals("smokey", search.searchInput.getText().toString());
        Backend.waitUntil(() -> search.resultAdapter.resultList != null);
        assertEquals(List.of("Smokey"), names(search));
    }

    @Test
    public void aResultOpensThePlayer() {
        SearchFriendsActivity search = search();
        enter(search, "clutch");
        Backend.waitUntil(() -> search.resultAdapter.resultList != null);

        row(search.resultRecycler, 0).performClick();

        Intent profile = started();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The "clutch" result belongs to domain 63, which the profile intent must carry.
        assertEquals("63", profile.getStringExtra("domain"));
    }

    @Test
    public void noMatchListsNobodyAndClearingBringsTheHistoryBack() {
        SearchFriendsActivity search = search();
        enter(search, "nobody-here");
        Backend.waitUntil(() -> search.resultAdapter.resultList != null);
        assertTrue(names(search).isEmpty());

        // Clearing empties the input, hides the results and shows the history again.
        click(search.clearIcon);

        assertEquals("", search.searchInput.getText().toString());
        assertEquals(View.VISIBLE, search.historyLayout.getVisibility());
        assertEquals(View.GONE, search.resultLayout.getVisibility());
    }

    @Test
    public void aRefusedSearchShowsTheServersMessage() {
        server.fail("GET api/me/search/user", 1, "搜索太频繁");
        SearchFriendsActivity search = search();

        enter(search, "sniper");

        Backend.waitUntil(() -> "搜索太频繁".equals(LoginTests.toast()));
        // The refused search leaves resultList null rather than empty.
        assertEquals(null, search.resultAdapter.resultList);
    }
}
