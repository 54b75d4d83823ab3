/*
 * Tests the inventory detail screen against the stub server, each test logged in as the seed
 * player and opening the screen through the router with a player domain. The first load shows ten
 * items, their total value and the player's ranking. A load-more appends the rest, and a pull-down
 * refresh starts again from page one, picking up a record added to the server state in between.
 * The last two tests cover a player with no items (empty state) and a list request that fails once
 * and then succeeds through the error view's retry.
 */
package com.ixvolio.me.module.stock;

import static com.ixvolio.me.MeBScreens.awaitInTime;
import static com.ixvolio.me.MeBScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class StockActivityTest {

    /**
     * Fetched anew in setUp, so each test adds records or failures to the stub server it then
     * reads back.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LoginTests.logIn("13800000001", "test1234");
    }

    /** As the stats screen opens it for a player. */
    private static StockActivity stock(String domain) {
        // Builds the same route the app uses, with the player's domain as the "domain" extra, and
        // returns the started activity for the test to inspect.
        return open(Router.build("/me/stock/detail").withString("domain", domain), StockActivity.class);
    }

    @Test
    public void showsTheItemsWithTheirTotalValueAndItsRanking() {
        StockActivity stock = stock("1");

        // The list arrives asynchronously, so every check waits for it first; ten items are the
        // first page.
        Backend.waitUntil(() -> stock.inventoryList.size() == 10);
        assertEquals(View.VISIBLE, stock.dataLayout.getVisibility());
        assertEquals("￥450.80", stock.priceText.getText().toString());
        // Player 61's knife is worth more.
        assertEquals("2", stock.rankingText.getText().toString());
        assertEquals("AK-47 | Redline", stock.inventoryList.get(0).getName());
        assertEquals(10, stock.stockAdapter.getItemCount());
    }

    @Test
    public void loadMoreAppendsAndPullingDownStartsAgain() {
        StockActivity stock = stock("1");
        Backend.waitUntil(() -> stock.inventoryList.size() == 10);

        // Load-more fetches the remaining three items, giving 13 and moving pageIndex to 2.
        stock.refreshLayout.autoLoadMore();
        Backend.waitUntil(() -> stock.inventoryList.size() == 13);
        assertEquals(2, stock.pageIndex);

        // Every change to the stub server's records is made while holding its state lock.
        synchronized (server.state().lock) {
            // A 1200.00 item raises the total from 450.80 to 1650.80 and puts this player first in
            // the ranking.
            server.state().add("me_inventory", Json.obj("domain", "1", "name", "M4A4 | Howl", "image_url", "",
                    "price", "1200.00", "exterior", "0", "name_color", "EB4B4B"));
        }
        // autoRefresh is asserted to return true, so the layout must first be idle again after the
        // load-more.
        awaitInTime(() -> stock.refreshLayout.getState() == RefreshState.None);
        assertTrue(stock.refreshLayout.autoRefresh());

        awaitInTime(() -> "￥1650.80".equals(stock.priceText.getText().toString()));
        // A refresh resets paging: pageIndex returns to 1 and the list is replaced by the first
        // ten items instead of being appended to.
        assertEquals(1, stock.pageIndex);
        assertEquals(10, stock.inventoryList.size());
        assertEquals("1", stock.rankingText.getText().toString());
    }

    @Test
    public void aPlayerWithoutItemsSeesTheEmptyState() {
        StockActivity stock = stock("62");

        Backend.waitUntil(() -> stock.errorUi.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stock.dataLayout.getVisibility());
    }

    @Test
    public void aRefusedListShowsTheErrorWhoseRetryLoadsAgain() {
        // Only the first stock request fails, and clearFailures runs before the retry, so the
        // retry's request succeeds.
        server.fail("GET api/me/stock", 1, "库存暂不可用");
        StockActivity stock = stock("1");
        Backend.waitUntil(() -> stock.errorUi.llNetError.getVisibility() == View.VISIBLE);
        assertEquals("库存暂不可用", LoginTests.toast());
        server.clearFailures();

        // The retry button in the network-error view triggers the reload that fills the list
        // again.
        stock.errorUi.tvRefresh.performClick();

        Backend.waitUntil(() -> stock.inventoryList.size() == 10);
        assertEquals(View.VISIBLE, stock.dataLayout.getVisibility());
    }
}
