/*
 * Tests the task centre against the stub server. tasks logs in with the given account, opens the
 * screen by its route and waits for the three day tasks and the ticket count. For the seed player,
 * the day, week and month lists show statuses, progress bars and a countdown, and claiming one or
 * all rewards raises the ticket count. An account without priority gets a locked claim and a VIP
 * offer, and a player allowed to buy is sent to the payment page. The remaining tests inject state
 * or failures through the server state and check their effect.
 */
package com.ixvolio.me.module.task;

import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.row;
import static com.ixvolio.me.MeBScreens.started;
import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixvolio.commonlibrary.BuildConfig;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.commonlibrary.view.dialog.CreditVipDialog;
import com.ixvolio.commonlibrary.web.WebViewActivity;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.R;
import com.ixvolio.me.module.credit.CreditActivity;
import com.ixvolio.me.module.exchange.ExchangeMallActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class TaskCenterActivityTest {

    /**
     * Fetched in setUp, before tasks logs in, so a test can add records or failures ahead of
     * opening the screen.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** As the stats screen and the exchange fail dialog open it; waits for the tasks. */
    private static TaskCenterActivity tasks(String account) {
        LoginTests.logIn(account, "test1234");
        TaskCenterActivity tasks = open(Router.build("/me/taskCenter"), TaskCenterActivity.class);
        // The screen is ready only when all three day tasks and a non-empty ticket count have
        // loaded.
        Backend.waitUntil(() -> tasks.dayAdapter.getItemCount() == 3 && tasks.tv_ticket.getText().length() > 0);
        return tasks;
    }

    private static View day(TaskCenterActivity tasks, int position) {
        // row fetches the day list's view at that adapter position.
        return row(tasks.rv_day, position);
    }

    @Test
    public void showsTheTasksOfTheDayWeekAndMonthWithProgressAndTickets() {
        TaskCenterActivity tasks = tasks("13800000001");

        assertEquals("120", tasks.tv_ticket.getText().toString());
        assertEquals("Tester", tasks.tv_name.getText().toString());
        assertEquals(2, tasks.weekAdapter.getItemCount());
        assertEquals(1, tasks.monthAdapter.getItemCount());
        // The three day rows cover the three statuses in order: claimable, not finished and
        // finished.
        assertEquals("领取", text(day(tasks, 0), R.id.tv_status));
        assertEquals("未完成", text(day(tasks, 1), R.id.tv_status));
        assertEquals("已完成", text(day(tasks, 2), R.id.tv_status));
        assertEquals("(1/3)", text(day(tasks, 1), R.id.tv_task_num));
        // A finished task draws a full bar, one under way a split one.
        MyPercentageView done = day(tasks, 0).findViewById(R.id.mpv_task);
        // A finished task's bar gets a single colour entry, so the bar is drawn full.
        assertArrayEquals(new int[]{R.color.library_7c8aff}, done.mColorArray);
        MyPercentageView going = day(tasks, 1).findViewById(R.id.mpv_task);
        // Progress (1/3) is split into 1 done and 2 remaining.
        assertArrayEquals(new float[]{1f, 2f}, going.mNumArray, 0f);
        // The day ends within a day: a running countdown.
        assertEquals(View.VISIBLE, tasks.rv_time_day.getVisibility());
        assertEquals("一键领取", tasks.tv_bottom_go.getText().toString());
    }

    @Test
    public void claimingATaskRewardAddsItsTicketsAndMarksItDone() {
        TaskCenterActivity tasks = tasks("13800000001");

        day(tasks, 0).findViewById(R.id.rl_status).performClick();

        // Claiming the first day task adds 10 tickets: 120 + 10 = 130.
        Backend.waitUntil(() -> "130".equals(tasks.tv_ticket.getText().toString()));
        assertEquals("领取成功", LoginTests.toast());
        // The row's mission_status becomes 1 after the claim, and the row's label then reads
        // finished.
        Backend.waitUntil(() -> tasks.dayAdapter.dayBeans.get(0).getMission_status() == 1);
        assertEquals("已完成", text(day(tasks, 0), R.id.tv_status));
    }

    @Test
    public void claimingAllTakesEveryRewardThenThereIsNoneLeft() {
        TaskCenterActivity tasks = tasks("13800000001");
        assertTrue(tasks.hasClaimable);

        click(tasks.tv_bottom_go);

        // 10 for the day's match, 50 for the week's ten matches.
        Backend.waitUntil(() -> "180".equals(tasks.tv_ticket.getText().toString()));
        assertEquals("一键领取成功", LoginTests.toast());
        Backend.waitUntil(() -> tasks.weekAdapter.dayBeans.get(0).getMission_status() == 1);
        // After a claim-all nothing is left to claim, so a second press shows the no-rewards
        // toast.
        assertFalse(tasks.hasClaimable);

        click(tasks.tv_bottom_go);

        assertEquals("暂无奖励可以领取", LoginTests.toast());
    }

    @Test
    public void withoutAPriorityAccountRewardsStayLockedAndTheButtonOffersTheVip() {
        TaskCenterActivity tasks = tasks("13800000062");
        // For this account the bottom button offers opening priority instead of claim-all.
        assertEquals("立即开通", tasks.tv_bottom_go.getText().toString());

        // A claim without priority is refused with a toast and sends no reward.
        day(tasks, 0).findViewById(R.id.rl_status).performClick();
        assertEquals("您需要开通优先账户后才可领取任务", LoginTests.toast());

        click(tasks.tv_bottom_go);

        // The dialog opens asynchronously; its confirm button starts CreditActivity.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreditVipDialog);
        Dialog vip = ShadowDialog.getLatestDialog();
        vip.findViewById(com.ixvolio.commonlibrary.R.id.tv_affirm).performClick();
        assertEquals(CreditActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aPriorityPlayerWithoutTicketsYetStillClaimsAfterOpeningTheTaskCentre() {
        // Player 66 has a priority account and no tickets row; his first day task is done.
        synchronized (server.state().lock) {
            // A progress row with user_value 1 and received false makes mission d1 claimable. With
            // no tickets row yet, the count goes from nothing to "10".
            server.state().add("me_task_progress", Json.obj("domain", "66", "mission_id", "d1", "user_value", 1, "received", false));
        }
        TaskCenterActivity tasks = tasks("13800000066");

        day(tasks, 0).findViewById(R.id.rl_status).performClick();

        Backend.waitUntil(() -> "10".equals(tasks.tv_ticket.getText().toString()));
        assertEquals("领取成功", LoginTests.toast());
    }

    @Test
    public void aPlayerWhoMayBuyPriorityGoesToThePaymentPage() {
        synchronized (server.state().lock) {
            // Setting credit5_status to 1 on domain 62's credit record makes the bottom button
            // open the payment page. That page is a WebViewActivity with BuildConfig.payUrl in its
            // "alias" extra.
            server.state().find("me_credit", "domain", "62").addProperty("credit5_status", 1);
        }
        TaskCenterActivity tasks = tasks("13800000062");

        click(tasks.tv_bottom_go);

        Intent pay = started();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(BuildConfig.payUrl, pay.getStringExtra("alias"));
    }

    @Test
    public void theExchangeEntryOpensTheMall() {
        TaskCenterActivity tasks = tasks("13800000001");

        click(tasks.rl_go_exchange);

        assertEquals(ExchangeMallActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aRefusedClaimShowsTheServersMessage() {
        // The first claim request fails with the server's message, so the toast shows it and the
        // ticket count stays at 120.
        server.fail("POST api/me/task/receive", 1, "任务未完成");
        TaskCenterActivity tasks = tasks("13800000001");

        day(tasks, 0).findViewById(R.id.rl_status).performClick();

        Backend.waitUntil(() -> "任务未完成".equals(LoginTests.toast()));
        assertEquals("120", tasks.tv_ticket.getText().toString());
    }
}
