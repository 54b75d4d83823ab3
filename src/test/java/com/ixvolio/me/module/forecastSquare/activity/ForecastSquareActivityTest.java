/*
 * Tests the forecast square screen, whose three tabs each list forecasts, against the stub server.
 * square() opens the screen by route, and tab() takes one of its fragments. ids() drops the
 * screen's built-in sample so that only forecasts from the server are compared. awaitIds() waits
 * until a tab's list matches, because each tab loads on its own. The tests cover the tab contents,
 * the ended-status filter, opening a detail screen and a refused request.
 */
package com.ixvolio.me.module.forecastSquare.activity;

import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.pick;
import static com.ixvolio.me.MeBScreens.row;
import static com.ixvolio.me.MeBScreens.started;
import static com.ixvolio.me.MeTab.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.forecast.module.myforecastdetail.MyForecastDetailActivity;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.module.forecastSquare.fragment.ForecastSquareFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class ForecastSquareActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // The square is opened as a logged-in player.
        LoginTests.logIn("13800000001", "test1234");
    }

    /** As the forecast dialog opens it. */
    private static ForecastSquareActivity square() {
        return open(Router.build("/me/forecastSquare"), ForecastSquareActivity.class);
    }

    private static ForecastSquareFragment tab(ForecastSquareActivity square, int index) {
        return (ForecastSquareFragment) square.fragments.get(index);
    }

    /** The forecasts of a tab from the server (the list also starts with the screen's built-in sample, id 6). */
    private static List<String> ids(ForecastSquareFragment tab) {
        List<String> ids = new ArrayList<>();
        for (ForecastBean f : tab.forecastList) {
            // The built-in sample with id 6 is always in the list, so it is skipped here to keep
            // the expected lists to server data only.
            if (!"6".equals(f.getId())) {
                ids.add(f.getId());
            }
        }
        return ids;
    }

    private static void awaitIds(ForecastSquareFragment tab, List<String> expected) {
        // forecastList may still be null before a tab's first answer, so the null check comes
        // before the comparison.
        Backend.waitUntil(() -> tab.forecastList != null && expected.equals(ids(tab)));
    }

    @Test
    public void theTabsListAllRewardedAndOpenToAllRunningForecasts() {
        ForecastSquareActivity square = square();

        // Tab 0 lists all forecasts, tab 1 only those with a reward and tab 2 only the open ones;
        // 101 is the only rewarded running forecast.
        awaitIds(tab(square, 0), List.of("103", "101", "2", "1"));
        awaitIds(tab(square, 1), List.of("101"));
        awaitIds(tab(square, 2), List.of("103", "2", "1"));
        assertEquals(List.of("全部", "有奖励预测", "无门槛预测"), square.titles);
    }

    @Test
    public void theEndedStateFromTheStatusFilterReloadsEveryTab() {
        ForecastSquareActivity square = square();
        // every tab's first load answers before the filter reloads them
        awaitIds(tab(square, 0), List.of("103", "101", "2", "1"));
        awaitIds(tab(square, 1), List.of("101"));
        awaitIds(tab(square, 2), List.of("103", "2", "1"));

        // Picking entry 1 in the status filter selects the ended forecasts and reloads every tab,
        // not just the visible one.
        click(square.statusLayout);
        pick(1);

        assertEquals("已结束", square.statusText.getText().toString());
        awaitIds(tab(square, 0), List.of("102", "3", "4"));
        awaitIds(tab(square, 1), List.of("102"));
        awaitIds(tab(square, 2), List.of("3", "4"));
        // After the filter reload, tab 0's category id is "-1".
        assertEquals("-1", tab(square, 0).categoryId);

        click(square.statusLayout);
        // Picking entry 0 returns to running forecasts, and tab 1 again shows only 101.
        pick(0);

        awaitIds(tab(square, 1), List.of("101"));
    }

    @Test
    public void aRowOpensTheForecastDetail() {
        ForecastSquareActivity square = square();
        ForecastSquareFragment all = tab(square, 0);
        awaitIds(all, List.of("103", "101", "2", "1"));

        // The last row belongs to forecast 1, the last id in tab 0's list, and its id goes to the
        // detail screen.
        row(all.recyclerView, all.forecastList.size() - 1).performClick();

        Intent detail = started();
        assertEquals(MyForecastDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("forecastId"));
    }

    @Test
    public void aRefusedListShowsTheServersMessage() {
        server.fail("GET api/me/forecast/square", 1, "预测暂不可用");
        ForecastSquareActivity square = square();

        Backend.waitUntil(() -> "预测暂不可用".equals(LoginTests.toast()));
        // With the list refused, tab 0 holds no server forecasts; only the built-in sample could
        // remain.
        assertEquals(List.of(), ids(tab(square, 0)));
    }
}
