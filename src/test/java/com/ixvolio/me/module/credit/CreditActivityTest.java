/*
 * Robolectric tests for the credit evaluation screen, whose status field and main button follow
 * the server's credit record. Statuses seen here are 0 for not evaluated, 1 for running, 2 for
 * passed, 3 for failed and -1 when the status request was refused. Each test logs in a different
 * account through the credit helper because the outcome depends on that player's data. Depending
 * on the status, the button starts an evaluation, opens the tips dialog, goes on to face
 * verification or opens the priority token screen. The last three tests check how refused and
 * failed requests leave the state.
 */
package com.ixvolio.me.module.credit;

import static com.ixvolio.me.MeBScreens.awaitInTime;
import static com.ixvolio.me.MeBScreens.open;
import static com.ixvolio.me.MeBScreens.started;
import static com.ixvolio.me.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.dialog.CreditIncreaseDialog;
import com.ixvolio.faceverify.module.secondVerify.SecondVerifyActivity;
import com.ixvolio.faceverify.module.token.TokenActivity;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class CreditActivityTest {

    /**
     * Fetched per test; used to seed credit records, fail endpoints and count requests.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** As the credit dialogs and the drawer open it. */
    private static CreditActivity credit(String account, String password) {
        // Login comes before the screen opens so its first status request belongs to the chosen
        // account.
        LoginTests.logIn(account, password);
        return open(Router.build("/me/credit"), CreditActivity.class);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void aFirstEvaluationScoresThePlayerAndShowsThePassedGrade() {
        CreditActivity credit = credit("13800000001", "test1234");
        // The status arrives asynchronously, so the button's start-evaluation label is awaited
        // before asserting status 0.
        Backend.waitUntil(() -> "开始评估".equals(text(credit.affirmButton)));
        assertEquals(0, credit.status);
        assertEquals(View.GONE, credit.gradeLayout.getVisibility());

        click(credit.affirmButton);

        // 40, plus 24 for 12 days registered, 10 for the VIP, 10 for this season's ten matches.
        awaitInTime(() -> credit.status == 2 && "84".equals(text(credit.gradeText)));
        assertEquals("您的评分已达标", text(credit.resultText));
        assertEquals(View.VISIBLE, credit.gradeLayout.getVisibility());
        assertEquals("已完成", text(credit.csgoStatusText));
    }

    @Test
    public void aFailedGradeOffersTheTipsOnRaisingIt() {
        // This account's stored evaluation failed with 35 points, status 3, so the button offers
        // the tips on raising the grade.
        CreditActivity credit = credit("13800000062", "test1234");
        awaitInTime(() -> credit.status == 3 && "35".equals(text(credit.gradeText)));
        assertEquals("您的评分未达标", text(credit.resultText));
        assertEquals("看看如何涨分", text(credit.affirmButton));

        click(credit.affirmButton);

        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof CreditIncreaseDialog);
        assertTrue(tips.isShowing());
        // The tips dialog's content view holds one container whose first child is the title text.
        android.view.ViewGroup box = (android.view.ViewGroup) ((android.view.ViewGroup) tips.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("如何提升信用分", text((android.widget.TextView) box.getChildAt(0)));
    }

    @Test
    public void aPassedPlayerWithoutABoundDeviceGoesOnToFaceVerification() {
        CreditActivity credit = credit("13800000061", "test1234");
        awaitInTime(() -> credit.status == 2 && "88".equals(text(credit.gradeText)));
        // Passed at 88 but without a bound device, so needFaceVerify is set and the button starts
        // SecondVerifyActivity.
        assertTrue(credit.needFaceVerify);
        assertEquals("前往扫脸", text(credit.affirmButton));

        click(credit.affirmButton);

        assertEquals(SecondVerifyActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aPassedVerifiedPlayerOnHisBoundDeviceSeesHisPriorityToken() {
        // Player 21's credit record is written before login so the screen's first status request
        // already sees a passed, verified player.
        synchronized (server.state().lock) {
            server.state().add("me_credit", Json.obj("domain", "21", "credit5", 75, "points_status", 2,
                    "credit5_value_status", true, "credit_score_value_status", true, "is_can", 1, "credit5_status", 1));
        }
        // The local device code is stored before the screen opens, so the screen sees the player
        // on his bound device and offers the priority token.
        SPUtils.getInstance().put("deviceCode", "device-21");
        CreditActivity credit = credit("13800000021", "verified21");

        Backend.waitUntil(() -> "查看优先令牌".equals(text(credit.affirmButton)));
        click(credit.affirmButton);

        assertEquals(TokenActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aRunningEvaluationShowsItsProgressWithoutTheUpdateEntry() {
        CreditActivity credit = credit("13800000066", "test1234");

        // Status 1 shows the running evaluation and hides the update entry.
        Backend.waitUntil(() -> credit.status == 1);
        assertEquals("评估中…", text(credit.affirmButton));
        assertEquals(View.VISIBLE, credit.doingText.getVisibility());
        assertEquals(View.GONE, credit.updateText.getVisibility());
    }

    @Test
    public void aRefusedStatusShowsTheBusyStateAndTheButtonEvaluatesAgain() {
        server.fail("GET api/me/credit/status", 1, "busy");
        CreditActivity credit = credit("13800000001", "test1234");
        // The refused status request sets status -1 with the busy text, and the button turns into
        // a retry.
        Backend.waitUntil(() -> credit.status == -1);
        assertEquals("当前系统繁忙，请稍后重新评估", text(credit.resultText));
        assertEquals("重新评估", text(credit.affirmButton));
        // Failures are cleared before the click so the retried evaluation succeeds and yields the
        // same 84 as the first test.
        server.clearFailures();

        click(credit.affirmButton);

        awaitInTime(() -> credit.status == 2);
        assertEquals("84", text(credit.gradeText));
    }

    @Test
    public void aRefusedEvaluationToastsAndKeepsTheState() {
        // The evaluation is refused with code 1; the server's message is toasted and status stays
        // at 0.
        server.fail("POST api/me/credit/evaluate", 1, "暂时不能重新评估");
        CreditActivity credit = credit("13800000001", "test1234");
        Backend.waitUntil(() -> "开始评估".equals(text(credit.affirmButton)));

        click(credit.affirmButton);

        Backend.waitUntil(() -> "暂时不能重新评估".equals(LoginTests.toast()));
        assertEquals(0, credit.status);
    }

    @Test
    public void aFailedEvaluationRequestChangesNothing() {
        server.failStatus("POST api/me/credit/evaluate", 503);
        CreditActivity credit = credit("13800000001", "test1234");
        Backend.waitUntil(() -> "开始评估".equals(text(credit.affirmButton)));
        // the button shows the layout's text from the start: count once the screen's own status request came in
        Backend.waitUntil(() -> LoginTests.calls(server, "GET api/me/credit/status") > 0);
        long asked = LoginTests.calls(server, "GET api/me/credit/status");

        click(credit.affirmButton);

        Backend.waitUntil(() -> LoginTests.calls(server, "POST api/me/credit/evaluate") > 0);
        long answered = System.currentTimeMillis() + 500;
        // Half a second after the evaluation request is seen, the screen has had time to handle
        // the 503 answer; status stays 0 and no further status request was made.
        Backend.waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(0, credit.status);
        assertEquals(asked, LoginTests.calls(server, "GET api/me/credit/status"));
    }
}
