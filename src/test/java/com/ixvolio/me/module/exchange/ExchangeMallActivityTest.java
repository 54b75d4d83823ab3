/*
 * Tests the exchange mall screen against the stub server, with one player logged in before each
 * test. mall() opens the screen by its route and waits for the goods to load. exchange() taps a
 * grid row and confirms its dialog. goods() and stock() read back the grid order and the server
 * inventory. Each test then compares the ticket count, the grid, toasts, dialogs or started
 * screens with the stub data.
 */
package com.ixvolio.me.module.exchange;

import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.row;
import static com.ixvolio.me.MeBScreens.started;
import static com.ixvolio.me.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.dialog.ExchangeFailDialog;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.module.task.TaskCenterActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class ExchangeMallActivityTest {

    /**
     * The stub backend for this test; its shared state is read and changed only while holding
     * state().lock.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // Every test here needs a logged-in player, because the ticket count and the exchanges are
        // per player.
        LoginTests.logIn("13800000001", "test1234");
    }

    /** As the stats screen and the task centre open it; waits for the goods. */
    private static ExchangeMallActivity mall() {
        ExchangeMallActivity mall = open(Router.build("/me/exchangeMall"), ExchangeMallActivity.class);
        // Waits for at least one item so that goods() and row() see the loaded list rather than an
        // empty adapter.
        Backend.waitUntil(() -> mall.adapter.getItemCount() > 0);
        return mall;
    }

    private static List<String> goods(ExchangeMallActivity mall) {
        List<String> ids = new ArrayList<>();
        // Returns the ids in adapter order, which is display order, so assertions also check
        // sorting and filtering.
        for (ExChangeMallBean.GoodsListBean g : mall.adapter.goods) {
            ids.add(g.getGoods_id());
        }
        return ids;
    }

    /** Taps an item of the grid and confirms the exchange in its dialog. */
    private static void exchange(ExchangeMallActivity mall, String goodsId) {
        // The row index comes from the current adapter order, so it stays correct after a filter
        // or re-sort moves the item.
        row(mall.rv, goods(mall).indexOf(goodsId)).performClick();
        // The confirmation is the most recent dialog that the row tap opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_affirm).performClick();
    }

    private String stock(String goodsId) {
        // The lock keeps the stub server from changing the goods table while it is read.
        synchronized (server.state().lock) {
            return Json.str(server.state().find("me_goods", "goods_id", goodsId), "inventory_num");
        }
    }

    @Test
    public void showsTheTicketsAndTheGoodsInStockCheapestFirst() {
        ExchangeMallActivity mall = mall();

        // The player starts with 120 tickets in the stub data; the other tests compare against
        // this figure.
        assertEquals("120", mall.tvTicket.getText().toString());
        // 104 is sold out.
        assertEquals(List.of("103", "105", "102", "101"), goods(mall));
    }

    @Test
    public void exchangingLowersTheTicketsShownAndTheStock() {
        ExchangeMallActivity mall = mall();

        exchange(mall, "105");

        // The tickets drop from 120 to 70, so item 105 costs 50.
        Backend.waitUntil(() -> "70".equals(mall.tvTicket.getText().toString()));
        assertEquals("兑换成功，您可以在平台端进行取回", LoginTests.toast());
        // Item 105 had one left, so one exchange takes its stock to 0 and it drops out of the
        // grid.
        assertEquals("0", stock("105"));
        // The last case is gone from the grid.
        assertEquals(List.of("103", "102", "101"), goods(mall));
    }

    @Test
    public void tooFewTicketsShowTheFailDialogWhichLeadsToTheTaskCentre() {
        ExchangeMallActivity mall = mall();

        exchange(mall, "101");

        // The fail dialog appears only after the server answers, so the test waits for it rather
        // than checking at once.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ExchangeFailDialog);
        Dialog fail = ShadowDialog.getLatestDialog();
        // Stock "2" and tickets "120" both unchanged show that the refused exchange took nothing
        // on either side.
        assertEquals("2", stock("101"));
        assertEquals("120", mall.tvTicket.getText().toString());

        fail.findViewById(R.id.tv_affirm).performClick();

        assertEquals(TaskCenterActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anItemSoldOutMeanwhileIsRefusedWithTheServersMessage() {
        ExchangeMallActivity mall = mall();
        synchronized (server.state().lock) {
            // The server sells out item 103 while the client still lists it in stock, so the
            // refusal must come from the server.
            server.state().find("me_goods", "goods_id", "103").addProperty("inventory_num", "0");
        }

        exchange(mall, "103");

        Backend.waitUntil(() -> "商品已兑完".equals(LoginTests.toast()));
        // The refusal is shown as the server's toast, not as the too-few-tickets dialog.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ExchangeFailDialog));
        assertEquals("120", mall.tvTicket.getText().toString());
    }

    @Test
    public void affordableOnlyAndPriceOrderFilterTheGrid() {
        ExchangeMallActivity mall = mall();

        // Turning on the affordable-only filter drops 101, the one item priced above the 120
        // tickets.
        click(mall.exchangeLayout);
        assertEquals(List.of("103", "105", "102"), goods(mall));

        // The price toggle reverses the order to most expensive first.
        click(mall.priceLayout);
        assertEquals(List.of("102", "105", "103"), goods(mall));

        // A second tap turns affordable-only off again, so 101 returns at the head of the
        // descending list.
        click(mall.exchangeLayout);
        assertEquals(List.of("101", "102", "105", "103"), goods(mall));
    }

    @Test
    public void aCategoryFromThePopupKeepsOnlyItsGoods() {
        ExchangeMallActivity mall = mall();

        click(mall.mallTypeLayout);
        assertTrue(mall.popup.isShowing());
        // 全部, 刀具, 手套, 印花
        row(mall.popup.recyclerView, 3).performClick();
        mall.popup.tvAffirm.performClick();

        assertEquals("3", mall.mallTypeId);
        assertEquals(List.of("103", "105"), goods(mall));
    }

    @Test
    public void aRefusedTicketRequestToastsAndLoadsNoGoods() {
        server.fail("GET api/me/ticket", 30001, "请先登录");
        // The mall request count is recorded before opening, so the later comparison shows the
        // goods were never asked for after the ticket request failed.
        long asked = LoginTests.calls(server, "GET api/me/mall");

        ExchangeMallActivity mall = open(Router.build("/me/exchangeMall"), ExchangeMallActivity.class);

        Backend.waitUntil(() -> "请先登录".equals(LoginTests.toast()));
        assertEquals(asked, LoginTests.calls(server, "GET api/me/mall"));
        assertEquals(0, mall.adapter.getItemCount());
    }
}
